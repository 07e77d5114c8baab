// Stand-in for the vendor's native call/media engine (test host only; not the product's code).
// Answers each request by its root name and does the engine's work: stack configuration and
// registration, calls and media, provisioning sign-in, the LDAP directory and room systems.
package engine;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * All state sits behind this object's lock. Requests are answered at once; whatever follows from them
 * (registration, ring-back, connect, sign-in results, search results, room events) is pushed later
 * from the timer thread, so no request waits for the app.
 */
final class Dispatcher {
	private static final Logger LOGGER = Logger.getLogger(Dispatcher.class.getName());

	private static final String CONNECTED = "CONNECTED";
	private static final String DISCONNECTED = "DISCONNECTED";
	/**
	 * Far-end video channels sent at most: the tablet's layout table places 6 tiles, of which the local
	 * preview and a content tile take two. Nothing in the app asks for a count (no SetSvcRemoteChannel).
	 */
	private static final int MAX_CHANNELS = 4;

	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "engine-timer");
		t.setDaemon(true);
		return t;
	});
	private final Properties farEnds = Data.properties("farends.properties");
	private final Properties roomData = Data.properties("rooms.properties");
	private final Element provisioning = Data.xml("provisioning.xml");
	private final Element directory = Data.xml("directory.xml");

	/** Leaf elements of the configuration file: name to texts in document order; null before it is read. */
	private Map<String, List<String>> config;
	private String configPath;
	private final Map<String, String> regStates = new HashMap<>();
	private int regGeneration;
	private final Map<String, String> values = new HashMap<>();

	private int lastId;
	private final Map<String, List<Term>> calls = new LinkedHashMap<>();
	private final Map<String, Term> terms = new LinkedHashMap<>();

	private final Map<String, Set<String>> devicesOfUser = new HashMap<>();
	private Element ldapServer;
	/** What a search answers while no server is bound: the last LDAPInit's error, REGISTER_ERROR before any. */
	private String ldapError = "REGISTER_ERROR";

	private final Map<String, Room> rooms = new LinkedHashMap<>();
	private Room paired;

	/** One far end in a call (the engine's terminal). */
	private static final class Term {
		String id;
		String callId;
		String address;
		String addressType;
		String callType;
		String name;
		String status = "IDLE";
		String cause;
		boolean incoming;
		boolean answered;
		boolean aes;
		boolean avc;
		boolean muted;
		boolean contentSending;
		int rate;
		int parties = 1;
		int number;
		long connectedAt;
		final StringBuilder dtmf = new StringBuilder();
	}

	/** A room system and its state as the engine sees it. */
	private static final class Room {
		String ip;
		Map<String, String> data;
		int volume;
		boolean mute;
		String ringing;
		String call;
		String callAddress;
		int wrongPasswords;
		boolean awaitingPassword;
	}

	Dispatcher() {
		for (String ip : roomData.stringPropertyNames()) {
			Room r = new Room();
			r.ip = ip;
			r.data = Data.attributes(roomData.getProperty(ip));
			r.volume = number(r.data.get("volume"), 50);
			r.mute = "on".equals(r.data.get("mute"));
			rooms.put(ip, r);
		}
	}

	void shutdown() {
		timer.shutdownNow();
	}

	/** Runs r under the lock after ms milliseconds on the timer thread. */
	void later(long ms, Runnable r) {
		try {
			timer.schedule(() -> {
				synchronized (this) {
					try {
						r.run();
					} catch (RuntimeException e) {
						LOGGER.log(Level.WARNING, "engine task failed", e);
					}
				}
			}, ms, TimeUnit.MILLISECONDS);
		} catch (java.util.concurrent.RejectedExecutionException e) {
			LOGGER.fine("engine stopped");
		}
	}

	private long timing(String name, long def) {
		return number(farEnds.getProperty("timing." + name), (int) def);
	}

	// ------------------------------------------------------------------ requests

	synchronized Xml handle(Element req) {
		String name = Xml.name(req);
		String base = name.endsWith("Req") ? name.substring(0, name.length() - 3) : name;
		Xml resp = Xml.response(base + "Resp");
		LOGGER.fine("request " + name);
		switch (base) {
		case "SetControlLogLevel":
		case "SetMPLogLevel":
			values.put(base, Xml.text(req, "LogLevel"));
			break;
		case "GetControlLogLevel":
		case "GetMPLogLevel":
			resp.add("LogLevel", values.getOrDefault("S" + base.substring(1), "LOG_INFO")); // as last set
			break;
		case "SetConfigFilePath":
			configPath = Xml.text(req, "path");
			readConfig();
			register();
			break;
		case "ConfigChanged":
		case "ForceReConfig":
			readConfig();
			register();
			break;
		case "CreateCall":
			String callId = "call" + (++lastId);
			calls.put(callId, new ArrayList<>());
			resp.add("callId", callId);
			break;
		case "DialTerminal":
			resp.add("terminalId", dial(req));
			break;
		case "AnswerTerminal":
			answer(terms.get(Xml.text(req, "terminalId")));
			break;
		case "HangUpTerminal":
			hangUp(Xml.text(req, "callId"), Xml.text(req, "terminalId"));
			break;
		case "EndCall":
			hangUp(Xml.text(req, "callId"), null);
			break;
		case "CallOver":
			for (Term t : calls.getOrDefault(Xml.text(req, "callId"), Collections.emptyList())) {
				if (DISCONNECTED.equals(t.status)) {
					terms.remove(t.id);
				}
			}
			break;
		case "MuteCall":
			Term muted = terms.get(Xml.text(req, "terminalId"));
			if (muted != null) {
				muted.muted = Boolean.parseBoolean(Xml.text(req, "muted"));
			}
			break;
		case "SendDTMFKey":
			Term keyed = terms.get(Xml.text(req, "terminalId"));
			if (keyed != null && !DISCONNECTED.equals(keyed.status)) {
				keyed.dtmf.append(Xml.text(req, "DTMFKey"));
			}
			break;
		case "SendContent":
		case "StopContent":
			content(terms.get(Xml.text(req, "terminalId")), base.equals("SendContent"));
			break;
		case "GetCallStatistics":
		case "GetSVCMediaStatistics":
			statistics(resp, terms.get(Xml.text(req, "callId")));
			break;
		case "GetCallInfo":
			List<Term> inCall = calls.getOrDefault(Xml.text(req, "callId"), Collections.emptyList());
			if (!inCall.isEmpty()) {
				resp.add(callXml(inCall.get(0)));
			}
			break;
		case "GetTerminalInfo":
			Term info = terms.get(Xml.text(req, "terminalId"));
			if (info != null) {
				resp.add(terminalXml(info));
			}
			break;
		case "LoginProvisionServer":
			signIn(Xml.child(req, "LoginInfo"));
			break;
		case "LogoutProvisionServer":
			// The server forgets the session; nothing is pushed.
			break;
		case "LDAPInit":
			ldapInit(Xml.child(req, "LdapConfig"));
			break;
		case "Uninitialize":
			ldapServer = null;
			ldapError = "REGISTER_ERROR";
			break;
		case "GetContacts":
			search(Xml.text(req, "type"), Xml.text(req, "pattern"));
			break;
		case "GetGroupNames":
			later(100, () -> Engine.push(Engine.CALL_NOTIFY, Xml.request("GroupsResultNotifyReq").add(
					"DirectoryServiceErrorCode", ldapServer == null ? "CONNECTION_ERROR" : "SUCCESS"), null));
			break;
		case "RoomDeviceDiscover":
			discover("start".equals(Xml.text(req, "value")));
			break;
		case "RoomDeviceCommand":
			roomCommand(Xml.text(req, "type"), Xml.text(req, "value"));
			break;
		case "SetMicphoneVolume":
		case "SetCameraProperties":
			Element first = Xml.child(req, null);
			values.put(base, first == null ? null : first.getTextContent().trim());
			break;
		case "GetCurrentMicVolume":
			resp.add("volume", number(values.get("SetMicphoneVolume"), 50));
			break;
		case "GetCameraProperties":
			resp.add("properties", values.getOrDefault("SetCameraProperties", ""));
			break;
		case "GetCPUInfo":
			resp.add("cpuInfo", System.getProperty("os.arch") + ", " + Runtime.getRuntime().availableProcessors() + " cores");
			break;
		case "GetCPULevel":
			resp.add("cpuLevel", Runtime.getRuntime().availableProcessors());
			break;
		case "GetLocalIP":
			resp.add("ipAddress", localIp());
			break;
		case "GetProvisioningServerAddress":
			resp.add("address", cfg("provisionServer", 0));
			break;
		case "OpenContentFile":
			String file = Xml.text(req, "fileName");
			resp.add("ret", file != null && new File(file).isFile() ? 0 : -1);
			break;
		case "CloseContentFile":
			resp.add("ret", 0);
			break;
		case "DoActivate":
			// The licence module refuses every activation.
			resp.add("valid", 0);
			break;
		default:
			// Everything else is acknowledged with the empty response.
		}
		return resp;
	}

	// ------------------------------------------------------------------ configuration and registration

	private void readConfig() {
		if (configPath == null) {
			return;
		}
		try (InputStream in = new FileInputStream(configPath)) {
			Map<String, List<String>> c = new HashMap<>();
			collect(Xml.parse(in.readAllBytes()), c);
			config = c;
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "cannot read configuration " + configPath, e);
			config = null;
		}
	}

	private static void collect(Element e, Map<String, List<String>> out) {
		List<Element> children = Xml.children(e, null);
		if (children.isEmpty()) {
			out.computeIfAbsent(Xml.name(e), k -> new ArrayList<>()).add(e.getTextContent().trim());
		}
		for (Element c : children) {
			collect(c, out);
		}
	}

	/** The i-th element of that name in the configuration file, or "". */
	private String cfg(String name, int i) {
		List<String> l = config == null ? null : config.get(name);
		return l == null || l.size() <= i ? "" : l.get(i);
	}

	private boolean enabled(String callType) {
		return "enable".equals(cfg("SIP".equals(callType) ? "enableSIP" : "enableH323", 0));
	}

	/** The template's first rate pair is SIP's, the second H.323's. */
	private int rate(String callType, boolean inbound) {
		return number(cfg(inbound ? "inboundCallRate" : "outboundCallRate", "SIP".equals(callType) ? 0 : 1),
				number(cfg("networkCallRate", 0), 512));
	}

	private void register() {
		int generation = ++regGeneration;
		String gk = cfg("gatekeeperAddress", 0);
		String registrar = cfg("sipRegistarServer", 0).isEmpty() ? cfg("sipProxyServer", 0) : cfg("sipRegistarServer", 0);
		registerOne(generation, "H323", cfg("gatekeeperType", 0), gk);
		registerOne(generation, "SIP", cfg("sipServerType", 0), registrar);
	}

	private void registerOne(int generation, String type, String mode, String server) {
		boolean h323 = "H323".equals(type);
		String last = regStates.get(type);
		if (!enabled(type) || !"specify".equals(mode)) {
			// No server to register with: report unregistered once (if enabled, or if it was registered).
			if ((enabled(type) || last != null) && !"State_UnRegistered".equals(last)) {
				regState(type, "State_UnRegistered", null, null);
			}
			return;
		}
		regState(type, "State_Registering", null, null);
		String host = host(server);
		String entry = host.isEmpty() ? null : farEnds.getProperty((h323 ? "gatekeeper." : "registrar.") + host);
		String reason = null;
		long delay = 300;
		String regId;
		if (h323) {
			String alias = cfg("h323alias", 0);
			String e164 = cfg("e164number", 0);
			regId = alias.isEmpty() ? e164 : alias;
			if (!alias.isEmpty() && farEnds.containsKey(alias.toLowerCase()) || !e164.isEmpty() && farEnds.containsKey(e164)) {
				reason = "RegFail_DuplicateAlias";
			}
		} else {
			String user = cfg("authorizationName", 0).isEmpty() ? cfg("userName", 0) : cfg("authorizationName", 0);
			regId = cfg("userName", 0) + "@" + (cfg("domain", 0).isEmpty() ? host : cfg("domain", 0));
			if (entry != null && !"down".equals(entry) && !passwordMatches(Data.attributes(entry.replace(',', ';')
					.replace(':', '=')).get(user.toLowerCase()), cfg("password", 0))) {
				reason = "RegFail_AuthFailed";
			}
		}
		if (host.isEmpty()) {
			reason = "RegFail_ConfigError";
		} else if (entry == null || "down".equals(entry)) {
			reason = "RegFail_Timeout";
			delay = timing("timeout", 2000);
		}
		String failure = reason;
		later(delay, () -> {
			if (generation == regGeneration) {
				regState(type, failure == null ? "State_Registered" : "State_RegisterFailed", failure,
						failure == null ? regId : null);
			}
		});
	}

	private void regState(String type, String state, String reason, String regId) {
		regStates.put(type, state);
		Engine.push(Engine.CALL_NOTIFY, Xml.request("RegStateChangedReq").add("CallType", type).add("RegState", state)
				.add("RegFailReason", reason).add("regId", regId), null);
	}

	// ------------------------------------------------------------------ calls

	private String dial(Element req) {
		String callId = Xml.text(req, "callId");
		String address = Xml.text(req, "address");
		String addressType = Xml.text(req, "AddressType");
		String callType = "SIP".equals(Xml.text(req, "CallType")) ? "SIP" : "H323";
		if (!calls.containsKey(callId)) {
			return "exception";
		}
		if (config == null || !enabled(callType)) {
			return "exception_STACKINITIALIZATIONFAIL";
		}
		for (Term t : terms.values()) {
			if (!DISCONNECTED.equals(t.status)) {
				return "exception_InACall";
			}
		}
		if (!wellFormed(address, addressType)) {
			return "exception_InvalidFormat";
		}
		Map<String, String> far = farEnd(address);
		String answer = far.getOrDefault("answer", "connect");
		if ("unknownhost".equals(answer)) {
			return "exception_HostUnknown";
		}
		Term t = newTerm(callId, address, addressType, callType, far);
		t.rate = Math.min(Math.min(number(Xml.text(req, "rate"), 512), rate(callType, false)),
				number(far.get("rate"), Integer.MAX_VALUE));
		if ("busy".equals(answer)) {
			later(300, () -> disconnect(t, "BUSY"));
		} else if ("unreachable".equals(answer)) {
			later(timing("timeout", 2000), () -> disconnect(t, "UNREACHABLE"));
		} else {
			later(300, () -> status(t, "RINGBACK", null));
			if ("noanswer".equals(answer)) {
				later(300 + timing("noanswer", 4000), () -> disconnect(t, "NOANSWER"));
			} else if ("on".equals(cfg("aesEcription", 0)) && !t.aes) {
				later(300 + timing("ring", 1000), () -> disconnect(t, "SECURITYDENIED"));
			} else {
				later(300 + timing("ring", 1000), () -> connect(t));
			}
		}
		return t.id;
	}

	private Term newTerm(String callId, String address, String addressType, String callType, Map<String, String> far) {
		Term t = new Term();
		t.number = ++lastId;
		t.id = "term" + t.number;
		t.callId = callId;
		t.address = address;
		t.addressType = addressType;
		t.callType = callType;
		t.name = far.getOrDefault("name", address);
		t.parties = Math.max(1, number(far.get("parties"), 1));
		t.avc = "no".equals(far.get("svc"));
		// Media encryption: "on"/"auto" use AES when the far end supports it; "off" never does.
		t.aes = !"no".equals(far.get("aes")) && !"off".equals(cfg("aesEcription", 0));
		terms.put(t.id, t);
		calls.computeIfAbsent(callId, k -> new ArrayList<>()).add(t);
		return t;
	}

	synchronized boolean ringFrom(String address) {
		String a = address == null ? "" : address.trim();
		String type = addressTypeOf(a);
		String callType = type.equals("SIP_URL") ? "SIP" : "H323";
		if (config == null || !enabled(callType) || a.isEmpty()) {
			return false;
		}
		String callId = "call" + (++lastId);
		Term t = newTerm(callId, a, type, callType, farEnd(a));
		t.incoming = true;
		t.status = "OFFERING";
		t.rate = rate(callType, true);
		Engine.push(Engine.CALL_NOTIFY, Xml.request("IncomingCallReq").add(callXml(t)).add(terminalXml(t)), null);
		later(timing("incoming", 30000), () -> {
			if ("OFFERING".equals(t.status) && !t.answered) {
				disconnect(t, "NOANSWER");
			}
		});
		return true;
	}

	private void answer(Term t) {
		if (t != null && t.incoming && "OFFERING".equals(t.status) && !t.answered) {
			t.answered = true;
			later(200, () -> connect(t));
		}
	}

	private void hangUp(String callId, String terminalId) {
		Term one = terms.get(terminalId);
		List<Term> ended = one != null ? Collections.singletonList(one)
				: new ArrayList<>(calls.getOrDefault(callId, Collections.emptyList()));
		// Ended here, not by the far end: the engine reports it as aborted (HANGUP is the far end's).
		for (Term t : ended) {
			if (t.incoming && "OFFERING".equals(t.status) && otherCallActive(t)) {
				// Turned away while the app is in another call: the caller hears busy; the app's
				// status notifications stay with the call it holds.
				t.status = DISCONNECTED;
				t.cause = "BUSY";
				continue;
			}
			later(100, () -> disconnect(t, "ABORTED"));
		}
	}

	private boolean otherCallActive(Term t) {
		for (Term o : terms.values()) {
			if (o != t && !DISCONNECTED.equals(o.status) && !(o.incoming && "OFFERING".equals(o.status))) {
				return true;
			}
		}
		return false;
	}

	synchronized boolean farEndHangUp() {
		boolean any = false;
		for (Term t : new ArrayList<>(terms.values())) {
			if (!DISCONNECTED.equals(t.status)) {
				disconnect(t, "HANGUP");
				any = true;
			}
		}
		for (Room r : rooms.values()) {
			if (r.call != null) {
				roomHangUp(r);
				any = true;
			}
		}
		return any;
	}

	private void connect(Term t) {
		if (DISCONNECTED.equals(t.status)) {
			return;
		}
		t.connectedAt = System.currentTimeMillis();
		// The app answers CONNECTED once its conversation screen is up; the video layout follows then.
		status(t, CONNECTED, () -> media(t));
	}

	private void disconnect(Term t, String cause) {
		if (DISCONNECTED.equals(t.status)) {
			return;
		}
		t.cause = cause;
		t.contentSending = false;
		status(t, DISCONNECTED, null);
	}

	private void status(Term t, String status, Runnable onAck) {
		if (DISCONNECTED.equals(t.status)) {
			return;
		}
		t.status = status;
		Engine.push(Engine.CALL_NOTIFY, Xml.request("TerminalStatusChangedReq").add(callXml(t)).add(terminalXml(t))
				.add("TerminalStatus", status).add("DisconnectCause", t.cause), onAck);
	}

	private Xml callXml(Term t) {
		return Xml.schema("Call").add("callId", t.callId).add("rate", t.rate).add("encrypted", t.aes)
				.add("maxTerms", 1).add("numTerms", 1).add("terminalId", t.id);
	}

	private Xml terminalXml(Term t) {
		String field;
		switch (t.addressType == null ? "" : t.addressType) {
		case "IPADDRESS": field = "ipAddress"; break;
		case "E_164_NUMBER": field = "e164Number"; break;
		case "SIP_URL": field = "sipAddress"; break;
		default: field = "SIP".equals(t.callType) ? "sipAddress" : "h323Alias";
		}
		return Xml.schema("TerminalInfo").add("terminalId", t.id).add("srcDisplayName", t.name)
				.add("CallType", t.callType).add(field, t.address).add("TerminalStatus", t.status)
				.add("DisconnectCause", t.cause).add("muted", t.muted).add("callRate", t.rate)
				.add("isEarlyMedia", "SIP".equals(t.callType) && !t.incoming && "RINGBACK".equals(t.status))
				.add("CallMode", "CallMode_AudioVideo");
	}

	private void content(Term t, boolean send) {
		if (t == null || !CONNECTED.equals(t.status)) {
			return;
		}
		boolean allowed = "TRUE".equalsIgnoreCase(cfg("contentEnable", 0));
		t.contentSending = send && allowed;
		String status = !allowed ? "UnSupported" : send ? "isSending" : "idle";
		later(100, () -> Engine.push(Engine.CALL_NOTIFY, Xml.request("SetContentStatusReq").add("terminalId", t.id)
				.add("ContentStatus", status), null));
	}

	/**
	 * The far end of the app's call in progress acts: "share" (its content starts or stops: the content
	 * channel's status, then the content's size), "video" (it stops sending video: no-video picture and the
	 * audio-only flag; on again: the flag cleared) or "mute" (it mutes this side: FarSiteMuteChanged, 1 or 0).
	 * False when no call is connected.
	 */
	synchronized boolean farEndDoes(String what, boolean on) {
		Term t = null;
		for (Term c : terms.values()) {
			if (CONNECTED.equals(c.status)) {
				t = c;
			}
		}
		if (t == null) {
			return false;
		}
		switch (what) {
		case "share":
			// contentEnable is this side's sending; a far end's content is received either way, and the
			// channel then returns to what this side may do with it
			Term shared = t;
			t.contentSending &= !on; // one content at a time
			int[] size = size(farEnd(t.address).get("content"), new int[] {1024, 768});
			String after = "TRUE".equalsIgnoreCase(cfg("contentEnable", 0)) ? "idle" : "UnSupported";
			Engine.push(Engine.CALL_NOTIFY, Xml.request("SetContentStatusReq").add("terminalId", t.id)
					.add("ContentStatus", on ? "isReceiving" : after), !on ? null
					: () -> pushMedia(Xml.request("ResolutionChangedReq").add("terminalId", shared.id)
							.add("WindowId", "CONTENT").add("ssrc", 0).add("width", size[0]).add("height", size[1])));
			return true;
		case "video":
			if (!on) {
				Engine.push(Engine.CALL_NOTIFY, Xml.request("ShowNoVideoPictureReq").add("terminalId", t.id), null);
			}
			Engine.push(Engine.CALL_NOTIFY, Xml.request("SetAudioOnlyFlagReq").add("terminalId", t.id).add("flag", !on), null);
			return true;
		case "mute":
			pushMedia(Xml.request("FarSiteMuteChangedReq").add("terminalId", t.id).add("status", on ? 1 : 0));
			return true;
		default:
			throw new IllegalArgumentException("farend share|video|mute on|off");
		}
	}

	/** "WIDTHxHEIGHT", else def. */
	private static int[] size(String s, int[] def) {
		String[] p = s == null ? new String[0] : s.trim().split("x");
		return p.length == 2 ? new int[] {number(p[0], def[0]), number(p[1], def[1])} : def;
	}

	/** Video layout for the far end's participants: SVC channels when SVC is on, else one AVC stream. */
	private void media(Term t) {
		if (!CONNECTED.equals(t.status)) {
			return;
		}
		content(t, false); // the content channel's first status: idle, or UnSupported when content is off
		int video = videoRate(t);
		int[] local = resolution(video);
		pushMedia(Xml.request("ResolutionChangedReq").add("terminalId", t.id).add("WindowId", "LOCAL_VIDEO")
				.add("ssrc", 0).add("width", local[0]).add("height", local[1]));
		boolean svc = "TRUE".equalsIgnoreCase(cfg("enableSVC", 0));
		int n = svc && !t.avc ? Math.min(t.parties, MAX_CHANNELS) : 1;
		if (svc) {
			Xml layout = Xml.request("SVCRefreshLayoutReq").add("SvcLayoutModeType", t.avc ? "SVC_LAYOUT_MODE_AVC" : layout(n))
					.add("chanNum", n).add("speakerSSRC", ssrc(t, 0));
			for (int i = 0; i < n; i++) {
				layout.add(channel(t, i));
			}
			pushMedia(layout.add("terminalId", t.id));
		}
		int[] remote = resolution(video / n);
		for (int i = 0; i < n; i++) {
			if (svc) {
				pushMedia(Xml.request("ChannelStatusChangedReq").add(channel(t, i)));
			}
			// remote sizes go packed as CroppedLength reads them: crop before (8 bits), size (16), crop after (8)
			pushMedia(Xml.request("ResolutionChangedReq").add("terminalId", t.id).add("WindowId", "REMOTE_VIDEO")
					.add("ssrc", svc ? ssrc(t, i) : 0).add("width", remote[0] << 8).add("height", remote[1] << 8));
		}
		if (svc) {
			pushMedia(Xml.request("SVCRefreshActiveSpeakerReq").add("ssrc", ssrc(t, 0)).add("isActive", true));
		}
	}

	private static void pushMedia(Xml message) {
		Engine.push(Engine.MEDIA_NOTIFY, message, null);
	}

	private static String layout(int n) {
		return n <= 1 ? "SVC_LAYOUT_MODE_1_X_1" : n == 2 ? "SVC_LAYOUT_MODE_1_X_2" : n == 3 ? "SVC_LAYOUT_MODE_1_P_2"
				: "SVC_LAYOUT_MODE_2_X_2";
	}

	private static Xml channel(Term t, int i) {
		return Xml.schema("SvcVideoChannelParam").add("ssrc", ssrc(t, i))
				.add("displayName", i == 0 ? t.name : t.name + " (" + (i + 1) + ")").add("viewId", i);
	}

	private static int ssrc(Term t, int i) {
		return t.number * 100 + i + 1;
	}

	private static int audioRate(Term t) {
		return t.rate >= 256 ? 64 : 32;
	}

	private static int videoRate(Term t) {
		return Math.max(0, t.rate - audioRate(t));
	}

	/** Picture size a video stream of that rate (kbit/s) carries. */
	private static int[] resolution(int kbps) {
		return kbps >= 900 ? new int[] {1280, 720} : kbps >= 400 ? new int[] {640, 360}
				: kbps >= 150 ? new int[] {320, 180} : new int[] {160, 90};
	}

	/** Statistics worked out from the call's rate and how long it has been connected. */
	private void statistics(Xml resp, Term t) {
		if (t == null || !CONNECTED.equals(t.status)) {
			return;
		}
		long secs = Math.max(1, (System.currentTimeMillis() - t.connectedAt) / 1000);
		int audio = audioRate(t);
		long audioPackets = 50 * secs;
		long audioLost = audioPackets / 1000;
		boolean svc = "TRUE".equalsIgnoreCase(cfg("enableSVC", 0)) && !t.avc;
		int n = svc ? Math.min(t.parties, MAX_CHANNELS) : 1;
		int video = videoRate(t);
		// The sender's estimate climbs to the full rate over the first five seconds.
		int used = (int) Math.min(video, video * secs / 5);
		String encrypted = String.valueOf(t.aes);
		for (String channel : new String[] {"ATX", "ARX"}) {
			resp.add(Xml.schema("MediaStatistics").add("channelName", channel).add("strParticipantName", t.name)
					.add("callRate", t.rate).add("audioProtocol", "G.722.1C").add("audioRate", audio)
					.add("audioPacketsLost", audioLost).add("packetLoss", audioLost * 100 / audioPackets)
					.add("audioJitter", "2ms").add("audioReceivedPacket", audioPackets).add("audioEncrypt", encrypted));
		}
		List<String[]> channels = new ArrayList<>();
		channels.add(new String[] {"PVTX", "0", "1"});
		for (int i = 0; i < n; i++) {
			channels.add(new String[] {"PVRX", String.valueOf(ssrc(t, i)), String.valueOf(n)});
		}
		if (t.contentSending) {
			channels.add(new String[] {"CVTX", "0", "1"});
		}
		for (String[] c : channels) {
			int share = used / Integer.parseInt(c[2]);
			int[] size = resolution(video / Integer.parseInt(c[2]));
			long packets = Math.max(1, share * 1000L / 8 / 1200) * secs;
			long lost = packets / 500;
			resp.add(Xml.schema("MediaStatistics").add("channelName", c[0]).add("strParticipantName", t.name)
					.add("strSSRC", c[1]).add("remoteSystemId", c[0].equals("PVRX") ? t.name : null)
					.add("callRate", t.rate).add("videoProtocol", svc ? "H.264 SVC" : "H.264")
					.add("videoRate", video / Integer.parseInt(c[2])).add("videoRateUsed", share)
					.add("videoFrameRate", t.rate >= 384 ? 30 : 15).add("videoPacketsLost", lost)
					.add("packetLoss", lost * 100 / packets).add("videoJitter", "3ms")
					.add("videoFormat", size[0] + "x" + size[1]).add("errorConcealment", lost)
					.add("videoEncrypt", encrypted).add("feccEncrypt", c[0].equals("PVRX") ? encrypted : null)
					.add("roundTripTime", 40));
		}
	}

	// ------------------------------------------------------------------ addresses

	static String addressTypeOf(String a) {
		String s = a.toLowerCase(Locale.ROOT);
		if (s.startsWith("sip:") || s.contains("@")) {
			return "SIP_URL";
		}
		if (s.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
			return "IPADDRESS";
		}
		return s.matches("[0-9*#+]+") ? "E_164_NUMBER" : "H_323_ALIAS";
	}

	private static final String HOST = "[a-z0-9]([a-z0-9-]*[a-z0-9])?(\\.[a-z0-9]([a-z0-9-]*[a-z0-9])?)*(:\\d{1,5})?";

	static boolean wellFormed(String address, String type) {
		if (address == null || address.trim().isEmpty()) {
			return false;
		}
		String a = address.trim().toLowerCase(Locale.ROOT);
		switch (type == null ? addressTypeOf(a) : type) {
		case "IPADDRESS":
			if (!a.matches("\\d{1,3}(\\.\\d{1,3}){3}(:\\d{1,5})?")) {
				return false;
			}
			for (String part : a.replaceFirst(":.*", "").split("\\.")) {
				if (Integer.parseInt(part) > 255) {
					return false;
				}
			}
			return true;
		case "E_164_NUMBER":
			return a.matches("[0-9*#+]+");
		case "SIP_URL":
		case "URL":
		case "H_323_URL":
			String rest = a.replaceFirst("^(sips?|h323):", "");
			int at = rest.lastIndexOf('@');
			return (at < 0 || rest.substring(0, at).matches("[^\\s@]+")) && rest.substring(at + 1).matches(HOST);
		default:
			return !a.matches(".*[\\p{Cntrl}].*");
		}
	}

	/** Host part of a server setting ("sip:host:port", "ldap://host") in lower case. */
	private static String host(String server) {
		return server == null ? "" : server.trim().toLowerCase(Locale.ROOT).replaceFirst("^[a-z]+:(//)?", "")
				.replaceFirst("[:/].*$", "");
	}

	/** The data file's entry for that address (a SIP address also by its user, then its host part), or an empty map. */
	private Map<String, String> farEnd(String address) {
		String a = address.trim().toLowerCase(Locale.ROOT).replaceFirst("^(sips?|h323|tel):", "");
		String v = farEnds.getProperty(a);
		if (v == null && a.contains("@")) {
			v = farEnds.getProperty(a.substring(0, a.lastIndexOf('@')));
		}
		if (v == null && a.contains("@")) {
			v = farEnds.getProperty(a.substring(a.lastIndexOf('@') + 1));
		}
		return Data.attributes(v);
	}

	private static boolean passwordMatches(String expected, String given) {
		if (expected == null || given == null) {
			return false;
		}
		if (expected.equals(given)) {
			return true;
		}
		try {
			return expected.equals(Engine.passwordDecryptor.apply(given));
		} catch (RuntimeException e) {
			return false;
		}
	}

	private static int number(String s, int def) {
		try {
			return s == null ? def : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private static String localIp() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress a : Collections.list(ni.getInetAddresses())) {
					if (a instanceof Inet4Address && !a.isLoopbackAddress()) {
						return a.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			LOGGER.fine("no interface address: " + e);
		}
		return "127.0.0.1";
	}

	/** Asks the certificate verifier on its own thread (it may wait for the user), then continues under the lock. */
	private void verifyCertificate(String file, Consumer<Boolean> then) {
		byte[] cert = Data.certificate(file);
		Thread th = new Thread(() -> {
			boolean ok;
			try {
				Predicate<byte[]> v = Engine.certificateVerifier;
				ok = cert != null && v != null && v.test(cert);
			} catch (RuntimeException e) {
				LOGGER.log(Level.WARNING, "certificate verifier failed", e);
				ok = false;
			}
			boolean accepted = ok;
			later(0, () -> then.accept(accepted));
		}, "engine-certificate");
		th.setDaemon(true);
		th.start();
	}

	// ------------------------------------------------------------------ provisioning sign-in

	private void signIn(Element login) {
		String server = host(Xml.text(login, "serverAddress"));
		String user = Xml.text(login, "userName");
		user = user == null ? "" : user.replaceFirst("^.*[\\\\/]", "").toLowerCase(Locale.ROOT);
		String password = Xml.text(login, "password");
		String serial = Xml.text(login, "serialNumber");
		Element srv = null;
		for (Element s : Xml.children(provisioning, "server")) {
			if (s.getAttribute("address").equalsIgnoreCase(server)) {
				srv = s;
			}
		}
		if (srv == null) {
			provisionResult(600, "INVALID_SERVER", null, null);
		} else if ("down".equals(srv.getAttribute("state"))) {
			provisionResult(timing("timeout", 2000), "NETWORK_ERROR", srv, null);
		} else if (!srv.getAttribute("certificate").isEmpty()) {
			Element s = srv;
			String u = user;
			verifyCertificate(srv.getAttribute("certificate"), ok -> {
				if (ok) {
					checkUser(s, u, password, serial);
				} else {
					provisionResult(0, "PEER_CERT_ERROR", s, null);
				}
			});
		} else {
			checkUser(srv, user, password, serial);
		}
	}

	private void checkUser(Element srv, String user, String password, String serial) {
		Element account = null;
		for (Element u : Xml.children(provisioning, "user")) {
			if (u.getAttribute("name").equalsIgnoreCase(user)) {
				account = u;
			}
		}
		Set<String> devices = devicesOfUser.computeIfAbsent(user, k -> new HashSet<>());
		int maxDevices = account == null ? 0 : number(account.getAttribute("maxDevices"), Integer.MAX_VALUE);
		if (account == null || !passwordMatches(account.getAttribute("password"), password)) {
			provisionResult(400, "INVALID_CREDENTIAL", srv, null);
		} else if ("inactive".equals(account.getAttribute("status"))) {
			provisionResult(400, "INACTIVE_USER", srv, null);
		} else if ("unlicensed".equals(account.getAttribute("status"))) {
			provisionResult(400, "LICENSE_ERROR", srv, null);
		} else if (!devices.contains(serial) && devices.size() >= maxDevices) {
			provisionResult(400, "EXCEED_DEVICE_COUNT_PER_USER", srv, null);
		} else {
			devices.add(serial);
			provisionResult(200, "LOGIN_SUCCESS", srv, null);
			provisionResult(300, "PROVISION_START", srv, null);
			provisionResult(500, "PROVISION_SUCCESS", srv, account);
		}
	}

	/** Pushes a ProvisionResult; settings go with PROVISION_SUCCESS only (from the user's data element). */
	private void provisionResult(long delay, String status, Element srv, Element account) {
		Xml setting = Xml.schema("ProvisionSetting").add("ProvisionStatus", status)
				.add("ServerType", srv == null || srv.getAttribute("type").isEmpty() ? "UNKNOWN" : srv.getAttribute("type"))
				.add("AESEncryptionType", account == null || account.getAttribute("aes").isEmpty() ? "AUTO"
						: account.getAttribute("aes"));
		if (account != null) {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT);
			setting.add("expireTime", f.format(new Date(System.currentTimeMillis() + 86400000L)))
					.add("systemName", account.getAttribute("systemName"));
			for (Element part : Xml.children(account, null)) {
				Xml x = Xml.schema(Xml.name(part));
				NamedNodeMap attrs = part.getAttributes();
				for (int i = 0; i < attrs.getLength(); i++) {
					String name = attrs.item(i).getNodeName();
					String value = attrs.item(i).getNodeValue();
					// The app decrypts a provisioned LDAP-type password before LDAPInit, so it goes out encrypted.
					boolean ldapPassword = "password".equals(name) && "LDAP".equals(part.getAttribute("LDAPServerType"));
					x.add(name, ldapPassword ? Engine.passwordEncryptor.apply(value) : value);
				}
				setting.add(x);
			}
		}
		later(delay, () -> Engine.push(Engine.CALL_NOTIFY, Xml.request("ProvisionResultReq").add(setting), null));
	}

	// ------------------------------------------------------------------ directory

	private void ldapInit(Element cfg) {
		String server = host(Xml.text(cfg, "serverAddressDirectory"));
		String user = Xml.text(cfg, "userName");
		String password = Xml.text(cfg, "password");
		boolean anonymous = "ANONYMOUS".equals(Xml.text(cfg, "LDAPAuthenticationType"));
		if ("LDAP".equals(Xml.text(cfg, "LDAPServerType")) && password != null) {
			try {
				password = new String(Base64.getMimeDecoder().decode(password), StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				LOGGER.fine("LDAP password is not Base64");
			}
		}
		ldapServer = null;
		Element srv = null;
		for (Element s : Xml.children(directory, "server")) {
			if (s.getAttribute("address").equalsIgnoreCase(server)) {
				srv = s;
			}
		}
		boolean known = false;
		for (Element a : Xml.children(srv, "account")) {
			known |= a.getAttribute("userName").equalsIgnoreCase(user) && passwordMatches(a.getAttribute("password"), password);
		}
		Element found = srv;
		if (srv == null || "down".equals(srv.getAttribute("state"))) {
			directoryNotify(timing("timeout", 2000), "CONNECTION_ERROR");
		} else if (!anonymous && !known) {
			directoryNotify(300, "AUTHENTICATE_ERROR");
		} else if (Boolean.parseBoolean(Xml.text(cfg, "bUsingSSL")) && !srv.getAttribute("certificate").isEmpty()) {
			verifyCertificate(srv.getAttribute("certificate"), ok -> {
				ldapServer = ok ? found : null;
				directoryNotify(0, ok ? "SUCCESS" : "FAILVERIFY_SRVCERT");
			});
		} else {
			ldapServer = srv;
			directoryNotify(300, "SUCCESS");
		}
	}

	private void directoryNotify(long delay, String code) {
		ldapError = code;
		later(delay, () -> Engine.push(Engine.CALL_NOTIFY, Xml.request("DirectoryServiceNotifyReq")
				.add("DirectoryServiceOperationType", "REGISTER").add("DirectoryServiceErrorCode", code), null));
	}

	/** Type names the match: "FUZZY" finds the text anywhere in a name (else at its start), "HASDEVICE" needs a device. */
	private void search(String type, String pattern) {
		Xml message = Xml.request("ContactsResultNotifyReq");
		String code;
		if (ldapServer == null) {
			code = ldapError;
		} else if (!ldapServer.getAttribute("searchError").isEmpty()) {
			code = ldapServer.getAttribute("searchError");
		} else {
			String text = "";
			try {
				text = new String(Base64.getMimeDecoder().decode(pattern == null ? "" : pattern), StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				LOGGER.fine("pattern is not Base64");
			}
			text = text.replace("*", "").trim().toLowerCase(Locale.ROOT);
			boolean fuzzy = type == null || type.contains("FUZZY");
			boolean needsDevice = type != null && type.contains("HASDEVICE");
			int limit = number(ldapServer.getAttribute("sizeLimit"), Integer.MAX_VALUE);
			int count = 0;
			for (Element c : Xml.children(ldapServer, "DirectoryContact")) {
				if (needsDevice && Xml.children(c, "LdapDevice").isEmpty() || !matches(c, text, fuzzy)) {
					continue;
				}
				if (++count <= limit) {
					Xml contact = Xml.schema("DirectoryContact").addAttributes(c);
					for (Element d : Xml.children(c, "LdapDevice")) {
						contact.add(Xml.schema("LdapDevice").addAttributes(d));
					}
					message.add(contact);
				}
			}
			code = count > limit ? "SIZELIMIT_EXCEEDED" : "SUCCESS";
		}
		message.add("DirectoryServiceErrorCode", code).add("pattern", pattern);
		later(code.equals("CONNECTION_ERROR") ? 100 : 400, () -> Engine.push(Engine.CALL_NOTIFY, message, null));
	}

	private static boolean matches(Element contact, String text, boolean fuzzy) {
		for (String field : new String[] {"ldapUserName", "ldapFirstName", "ldapLastName", "ldapAccount", "ldapEmail"}) {
			String v = contact.getAttribute(field).toLowerCase(Locale.ROOT);
			if (!v.isEmpty() && (fuzzy ? v.contains(text) : v.startsWith(text))) {
				return true;
			}
		}
		return false;
	}

	// ------------------------------------------------------------------ room systems

	private void discover(boolean start) {
		Xml update = Xml.request("RoomDeviceArrayUpdateReq");
		if (start) {
			List<Room> heard = new ArrayList<>();
			for (Room r : rooms.values()) {
				if (!"no".equals(r.data.get("discoverable"))) {
					heard.add(r);
				}
			}
			heard.sort((a, b) -> number(b.data.get("snr"), 0) - number(a.data.get("snr"), 0));
			for (Room r : heard) {
				update.add(Xml.schema("RoomDevice").add("name", r.data.get("name")).add("ip", r.ip)
						.add("snr", number(r.data.get("snr"), 0)));
			}
		}
		later(300, () -> Engine.push(Engine.CALL_NOTIFY, update, null));
	}

	private void roomEvent(Room r, String type, String value) {
		if (r == paired) {
			Engine.push(Engine.CALL_NOTIFY, Xml.request("RoomDeviceNotifyReq").add("type", type).add("value", value), null);
		}
	}

	private void roomCommand(String type, String value) {
		String v = value == null ? "" : value.trim();
		if ("connectAuto".equals(type) || "connectManual".equals(type)) {
			Room r = rooms.get(v);
			paired = r;
			if (r == null) {
				later(timing("timeout", 2000), () -> Engine.push(Engine.CALL_NOTIFY, Xml.request("RoomDeviceNotifyReq")
						.add("type", "connect").add("value", "unreachable"), null));
				return;
			}
			r.wrongPasswords = 0;
			r.awaitingPassword = r.data.getOrDefault("password", "").length() > 0;
			later(300, () -> {
				if (r.awaitingPassword) {
					roomEvent(r, "password", "need");
				} else {
					roomPaired(r);
				}
			});
			return;
		}
		Room r = paired;
		if (r == null) {
			return;
		}
		switch (type == null ? "" : type) {
		case "password":
			if (!r.awaitingPassword) {
				return;
			}
			if (r.data.get("password").equals(v)) {
				r.awaitingPassword = false;
				later(200, () -> roomPaired(r));
			} else if (++r.wrongPasswords >= 3) {
				later(200, () -> {
					roomEvent(r, "password", "reject");
					paired = null;
				});
			} else {
				later(200, () -> {
					roomEvent(r, "password", "wrong");
					roomEvent(r, "password", "need");
				});
			}
			break;
		case "disconnect":
			later(100, () -> {
				roomEvent(r, "disconnect", "local");
				paired = null;
			});
			break;
		case "outgoingCall":
			later(100, () -> roomDial(r, v));
			break;
		case "hangup":
			later(100, () -> roomHangUp(r));
			break;
		case "incomingCall":
			later(100, () -> {
				if ("answer".equals(v)) {
					roomAnswer(r);
				} else if (r.ringing != null) {
					roomEvent(r, "incomingCall", "disconnected " + r.ringing);
					r.ringing = null;
				}
			});
			break;
		case "mute":
			if (!"get".equals(v)) {
				r.mute = "on".equals(v);
			}
			later(100, () -> roomEvent(r, "mute", r.mute ? "on" : "off"));
			break;
		case "volume":
			r.volume = Math.max(0, Math.min(100, number(v, r.volume)));
			later(100, () -> roomEvent(r, "volume", String.valueOf(r.volume)));
			break;
		case "deviceName":
			later(100, () -> roomEvent(r, "deviceName", r.data.getOrDefault("name", r.ip)));
			break;
		case "callinfo":
			later(100, () -> roomEvent(r, "callinfo", r.call != null ? "yes" : "no"));
			break;
		case "autoanswer":
			later(100, () -> roomEvent(r, "autoanswer", "yes".equals(r.data.get("autoanswer")) ? "yes" : "no"));
			break;
		default:
			// DTMF and the rest change nothing the app is told about.
		}
	}

	private void roomPaired(Room r) {
		if (paired != r) {
			return;
		}
		roomEvent(r, "connect", "success");
		// the room then reports its state, a moment later as over the network
		later(300, () -> roomState(r));
	}

	private void roomState(Room r) {
		if (paired != r) {
			return;
		}
		roomEvent(r, "deviceName", r.data.getOrDefault("name", r.ip));
		roomEvent(r, "autoanswer", "yes".equals(r.data.get("autoanswer")) ? "yes" : "no");
		roomEvent(r, "volume", String.valueOf(r.volume));
		roomEvent(r, "mute", r.mute ? "on" : "off");
		roomEvent(r, "callinfo", r.call != null ? "yes" : "no");
		if (r.ringing != null) {
			roomEvent(r, "incomingCall", "ringing " + r.ringing);
		}
	}

	private void roomDial(Room r, String address) {
		if (r.call != null || r.ringing != null) {
			roomEvent(r, "outgoingCall", "disconnected busy");
			return;
		}
		if (!wellFormed(address, null)) {
			roomEvent(r, "outgoingCall", "disconnected invalid");
			return;
		}
		String answer = farEnd(address).getOrDefault("answer", "connect");
		roomEvent(r, "outgoingCall", "dialing " + address);
		r.call = "dialing";
		r.callAddress = address;
		if ("connect".equals(answer)) {
			later(timing("ring", 1000), () -> {
				if ("dialing".equals(r.call) && address.equals(r.callAddress)) {
					r.call = "outgoing";
					roomEvent(r, "callinfo", "yes");
					roomEvent(r, "outgoingCall", "connected " + address);
				}
			});
		} else {
			later("busy".equals(answer) ? 300 : timing("noanswer".equals(answer) ? "noanswer" : "timeout", 2000), () -> {
				if ("dialing".equals(r.call) && address.equals(r.callAddress)) {
					r.call = null;
					roomEvent(r, "outgoingCall", "disconnected " + answer);
				}
			});
		}
	}

	private void roomHangUp(Room r) {
		if (r.call == null) {
			return;
		}
		String kind = "incoming".equals(r.call) ? "incomingCall" : "outgoingCall";
		boolean wasConnected = !"dialing".equals(r.call);
		r.call = null;
		if (wasConnected) {
			roomEvent(r, "callinfo", "no");
		}
		roomEvent(r, kind, "disconnected " + r.callAddress);
	}

	private void roomAnswer(Room r) {
		if (r.ringing == null) {
			return;
		}
		r.call = "incoming";
		r.callAddress = r.ringing;
		r.ringing = null;
		roomEvent(r, "incomingCall", "connected " + r.callAddress);
		roomEvent(r, "callinfo", "yes");
	}

	synchronized boolean roomRing(String roomIp, String address) {
		Room r = rooms.get(roomIp);
		if (r == null || r.call != null || r.ringing != null || address == null || address.trim().isEmpty()) {
			return false;
		}
		String a = address.trim();
		r.ringing = a;
		roomEvent(r, "incomingCall", "ringing " + a);
		if ("yes".equals(r.data.get("autoanswer"))) {
			later(500, () -> roomAnswer(r));
		} else {
			later(timing("incoming", 30000), () -> {
				if (a.equals(r.ringing)) {
					r.ringing = null;
					roomEvent(r, "incomingCall", "disconnected " + a);
				}
			});
		}
		return true;
	}
}
