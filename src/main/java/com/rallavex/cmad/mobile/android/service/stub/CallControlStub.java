/*
 * Sends call-control requests as XML over one Android local socket and blocks each caller until
 * the reply with the same message id arrives. getInstance hands out one shared stub, and its
 * constructor connects the socket and starts a CallControlResponseListener that reads from it.
 * Each request method takes an id from IDGenerator, builds its request object, tells the listener
 * which response class to expect for that id, marshals the request onto the socket's output
 * stream, flushes, and then waits on the listener's queue monitor until getResponse yields an
 * object for the id. The reply is cast to its response type and one of its fields is returned. Any
 * caught exception is logged, and the method then returns null, false, -1 or nothing, depending on
 * its return type.
 */
package com.rallavex.cmad.mobile.android.service.stub;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import com.rallavex.cmad.mobile.android.util.IDGenerator;
import com.rallavex.cmad.mobile.android.util.SimpleXmlUtil;
import com.rallavex.cmad.mobile.android.xml.request.AnswerTerminalReq;
import com.rallavex.cmad.mobile.android.xml.request.CallOverReq;
import com.rallavex.cmad.mobile.android.xml.request.ChangeCallModeReq;
import com.rallavex.cmad.mobile.android.xml.request.ConfigChangedReq;
import com.rallavex.cmad.mobile.android.xml.request.CreateCallReq;
import com.rallavex.cmad.mobile.android.xml.request.DialTerminalReq;
import com.rallavex.cmad.mobile.android.xml.request.EndCallReq;
import com.rallavex.cmad.mobile.android.xml.request.ExitControlReq;
import com.rallavex.cmad.mobile.android.xml.request.ForceReConfigReq;
import com.rallavex.cmad.mobile.android.xml.request.GDSInitReq;
import com.rallavex.cmad.mobile.android.xml.request.GetCPULevelReq;
import com.rallavex.cmad.mobile.android.xml.request.GetCallInfoReq;
import com.rallavex.cmad.mobile.android.xml.request.GetCallStatisticsReq;
import com.rallavex.cmad.mobile.android.xml.request.GetContactsReq;
import com.rallavex.cmad.mobile.android.xml.request.GetControlLogLevelReq;
import com.rallavex.cmad.mobile.android.xml.request.GetGroupNamesReq;
import com.rallavex.cmad.mobile.android.xml.request.GetInitCapsReq;
import com.rallavex.cmad.mobile.android.xml.request.GetLocalIPReq;
import com.rallavex.cmad.mobile.android.xml.request.GetTerminalInfoReq;
import com.rallavex.cmad.mobile.android.xml.request.HangUpTerminalReq;
import com.rallavex.cmad.mobile.android.xml.request.HoldCallReq;
import com.rallavex.cmad.mobile.android.xml.request.InitStackReq;
import com.rallavex.cmad.mobile.android.xml.request.LDAPInitReq;
import com.rallavex.cmad.mobile.android.xml.request.LoginProvisionServerReq;
import com.rallavex.cmad.mobile.android.xml.request.LoginReq;
import com.rallavex.cmad.mobile.android.xml.request.LogoutProvisionServerReq;
import com.rallavex.cmad.mobile.android.xml.request.LogoutReq;
import com.rallavex.cmad.mobile.android.xml.request.MuteCallReq;
import com.rallavex.cmad.mobile.android.xml.request.ProvisionDeviceEventReq;
import com.rallavex.cmad.mobile.android.xml.request.ResumeCallReq;
import com.rallavex.cmad.mobile.android.xml.request.RoomDeviceCommandReq;
import com.rallavex.cmad.mobile.android.xml.request.RoomDeviceDiscoverReq;
import com.rallavex.cmad.mobile.android.xml.request.SendConfPasswordReq;
import com.rallavex.cmad.mobile.android.xml.request.SendContentReq;
import com.rallavex.cmad.mobile.android.xml.request.SendDTMFKeyReq;
import com.rallavex.cmad.mobile.android.xml.request.SetCallSettingsReq;
import com.rallavex.cmad.mobile.android.xml.request.SetConfigContentReq;
import com.rallavex.cmad.mobile.android.xml.request.SetConfigFilePathReq;
import com.rallavex.cmad.mobile.android.xml.request.SetControlLogLevelReq;
import com.rallavex.cmad.mobile.android.xml.request.StopContentReq;
import com.rallavex.cmad.mobile.android.xml.request.UninitStackReq;
import com.rallavex.cmad.mobile.android.xml.request.UninitializeReq;
import com.rallavex.cmad.mobile.android.xml.response.AnswerTerminalResp;
import com.rallavex.cmad.mobile.android.xml.response.CallOverResp;
import com.rallavex.cmad.mobile.android.xml.response.ChangeCallModeResp;
import com.rallavex.cmad.mobile.android.xml.response.ConfigChangedResp;
import com.rallavex.cmad.mobile.android.xml.response.CreateCallResp;
import com.rallavex.cmad.mobile.android.xml.response.DialTerminalResp;
import com.rallavex.cmad.mobile.android.xml.response.EndCallResp;
import com.rallavex.cmad.mobile.android.xml.response.ExitControlResp;
import com.rallavex.cmad.mobile.android.xml.response.ForceReConfigResp;
import com.rallavex.cmad.mobile.android.xml.response.GDSInitResp;
import com.rallavex.cmad.mobile.android.xml.response.GetCPULevelResp;
import com.rallavex.cmad.mobile.android.xml.response.GetCallInfoResp;
import com.rallavex.cmad.mobile.android.xml.response.GetCallStatisticsResp;
import com.rallavex.cmad.mobile.android.xml.response.GetContactsResp;
import com.rallavex.cmad.mobile.android.xml.response.GetControlLogLevelResp;
import com.rallavex.cmad.mobile.android.xml.response.GetGroupNamesResp;
import com.rallavex.cmad.mobile.android.xml.response.GetInitCapsResp;
import com.rallavex.cmad.mobile.android.xml.response.GetLocalIPResp;
import com.rallavex.cmad.mobile.android.xml.response.GetTerminalInfoResp;
import com.rallavex.cmad.mobile.android.xml.response.HangUpTerminalResp;
import com.rallavex.cmad.mobile.android.xml.response.HoldCallResp;
import com.rallavex.cmad.mobile.android.xml.response.InitStackResp;
import com.rallavex.cmad.mobile.android.xml.response.LDAPInitResp;
import com.rallavex.cmad.mobile.android.xml.response.LoginProvisionServerResp;
import com.rallavex.cmad.mobile.android.xml.response.LoginResp;
import com.rallavex.cmad.mobile.android.xml.response.LogoutProvisionServerResp;
import com.rallavex.cmad.mobile.android.xml.response.LogoutResp;
import com.rallavex.cmad.mobile.android.xml.response.MuteCallResp;
import com.rallavex.cmad.mobile.android.xml.response.ProvisionDeviceEventResp;
import com.rallavex.cmad.mobile.android.xml.response.ResumeCallResp;
import com.rallavex.cmad.mobile.android.xml.response.RoomDeviceCommandResp;
import com.rallavex.cmad.mobile.android.xml.response.RoomDeviceDiscoverResp;
import com.rallavex.cmad.mobile.android.xml.response.SendConfPasswordResp;
import com.rallavex.cmad.mobile.android.xml.response.SendContentResp;
import com.rallavex.cmad.mobile.android.xml.response.SendDTMFKeyResp;
import com.rallavex.cmad.mobile.android.xml.response.SetCallSettingsResp;
import com.rallavex.cmad.mobile.android.xml.response.SetConfigContentResp;
import com.rallavex.cmad.mobile.android.xml.response.SetConfigFilePathResp;
import com.rallavex.cmad.mobile.android.xml.response.SetControlLogLevelResp;
import com.rallavex.cmad.mobile.android.xml.response.StopContentResp;
import com.rallavex.cmad.mobile.android.xml.response.UninitStackResp;
import com.rallavex.cmad.mobile.android.xml.response.UninitializeResp;
import com.rallavex.cmad.mobile.android.xml.schema.AddressType;
import com.rallavex.cmad.mobile.android.xml.schema.Call;
import com.rallavex.cmad.mobile.android.xml.schema.CallMode;
import com.rallavex.cmad.mobile.android.xml.schema.CallSettingsType;
import com.rallavex.cmad.mobile.android.xml.schema.CallType;
import com.rallavex.cmad.mobile.android.xml.schema.DTMFKey;
import com.rallavex.cmad.mobile.android.xml.schema.GdsConfig;
import com.rallavex.cmad.mobile.android.xml.schema.LdapConfig;
import com.rallavex.cmad.mobile.android.xml.schema.LogLevel;
import com.rallavex.cmad.mobile.android.xml.schema.LoginInfo;
import com.rallavex.cmad.mobile.android.xml.schema.MediaStatistics;
import com.rallavex.cmad.mobile.android.xml.schema.ProvisionEventType;
import com.rallavex.cmad.mobile.android.xml.schema.RegType;
import com.rallavex.cmad.mobile.android.xml.schema.TerminalInfo;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Description: To abstract all function call into CallControl for easy  usage
 */
public class CallControlStub {

    /**
     * Failures caught anywhere in this class are recorded through this java.util.logging logger at
     * SEVERE or WARNING instead of being rethrown, so callers see them only in the log and through
     * the fallback return values.
     */
    private final static Logger log = Logger.getLogger(CallControlStub.class.getName());
    /**
     * Single shared stub. It is created lazily in getInstance, and built again when startUp failed
     * to connect.
     */
    private static CallControlStub instance;
    /**
     * Connection that all request methods share. Each request calls getOutputStream on it again
     * rather than keeping a stream, so a socket swapped in through setSocket is used by the very
     * next request.
     */
    private LocalSocket socket;
    /**
     * Reader of replies from the connection. Its queue object is the monitor every waiting caller
     * locks, and getInstance treats a null value here as a start that failed and builds a new
     * stub.
     */
    private CallControlResponseListener listener;

    /**
     * Private, so instances come only from getInstance. The connection attempt runs inside this
     * constructor, and therefore inside getInstance's class lock, so other threads calling
     * getInstance wait until connect has finished or failed.
     */
    private CallControlStub() {
            startUp();
    }

    /**
     * Synchronized on the class object. Two threads calling at once get the same stub, and at most
     * one construction, with its connection attempt, runs at a time.
     */
    public synchronized static CallControlStub getInstance() {
            // A null listener means startUp threw before the listener field was assigned, for
            // example when connect found nobody listening. The stub is then replaced by a fresh
            // one that tries to connect again. A stub whose listener was set is reused as it is,
            // with no check of whether its socket still works.
            if (instance == null || instance.listener == null) {
                instance = new CallControlStub();
            }
            // The stub returned may hold a closed socket and a null listener after a second failed
            // attempt. Its request methods then fail inside their try blocks and return their
            // fallback values instead of throwing.
            return instance;
    }

    /**
     * Opens the connection and starts the reply listener. Nothing is retried here; after a failure
     * the socket is closed and the next getInstance builds a new stub.
     */
    private void startUp() {
        try {
            // A new LocalSocket is made on each start, so nothing from an earlier failed attempt
            // is reused.
            socket = new LocalSocket();
            // The one-argument LocalSocketAddress constructor uses Android's abstract namespace,
            // so the peer must listen under exactly this name. If nothing is listening, connect
            // throws IOException, which the catch below handles.
            socket.connect(new LocalSocketAddress("50006"));
            // The listener gets the same socket the request methods write to, so replies are read
            // from the connection the requests went out on. The field is assigned only after
            // connect succeeded, which is how getInstance can recognise a failed connect by a null
            // listener.
            listener= new CallControlResponseListener(socket);
            // start is called only after the field is set. From here on, replies are collected
            // while callers wait on listener.queue.
            listener.start();
        } catch (Exception e) {
            // The exception is logged and swallowed. The constructor returns normally and leaves a
            // stub whose listener may still be null, so getInstance rebuilds it on the next call.
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
            // The socket is null here only if the LocalSocket constructor itself threw. After a
            // failed connect it is non-null and still needs closing.
            if (socket != null) {
                try {
                    // Closes the socket after the failed attempt so its descriptor is released.
                    // getSocket still returns this closed object until getInstance replaces the
                    // stub.
                    socket.close();
                } catch (Exception closeException) {
                    // A failure while closing is only logged at WARNING, and startUp still returns
                    // normally.
                    log.log(Level.WARNING, "Catch Exception: " + closeException.toString(), closeException);
                }
            }
        }
    }
    
	/**
	 * @return the socket
	 */
	public LocalSocket getSocket() {
		// Returns the field as it is. After a failed start it may be closed, and after setSocket
		// it is whatever was set, which need not be the socket the listener reads.
		return socket;
	}

	/**
	 * @param s
	 *            the socket to set
	 */
	public void setSocket(LocalSocket s) {
		// Only the write side changes. Later requests are marshalled onto s, while the listener
		// keeps reading the socket it was given in startUp. The old socket is neither closed here
		// nor connected to s.
		this.socket = s;
	}

    /**
     * Asks the peer for the Call with callId and returns the Call held in the reply. A null result
     * can come from the reply itself or from a caught exception, and the two cases look the same
     * to the caller.
     */
    public Call GetCallInfo(String callId){
        try{
            // These three checks only log and never return. A null socket or listener therefore
            // goes on to throw NullPointerException at its next use, and the catch at the end of
            // the method turns that into a logged error and a null result.
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            // The id ties request and reply together. The listener stores the reply under it and
            // getResponse looks it up by it, so it must not equal the id of any other request
            // still waiting.
            int msgId = IDGenerator.nextId();
            GetCallInfoReq p = new GetCallInfoReq();
            p.setCallId(callId);
            // Registered before the request is written, so the mapping already exists when a reply
            // with this id comes back. The listener is handed GetCallInfoResp as the class that
            // belongs to this id.
            listener.addMsgIdToClassMapping(msgId,GetCallInfoResp.class);
            // SimpleXmlUtil writes the request together with msgId to the stream, and the id is
            // what the matching reply carries back.
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            // Flushing makes sure any buffered bytes reach the peer before this thread starts
            // waiting for the answer.
            socket.getOutputStream().flush();
            Object resp = null;
            // getResponse is checked while holding the queue monitor. A notification sent by a
            // listener that also holds this monitor cannot slip in between the check and the wait,
            // so it is not missed.
            synchronized(listener.queue){
                // Loops because a wakeup may be meant for another caller's id, or may be spurious.
                // There is no timeout: without a matching reply, this thread waits until the
                // listener ends, and getResponse then throws.
                while((resp=listener.getResponse(msgId))==null){
                    // wait releases the monitor, so the listener can store replies and notify. An
                    // interrupt ends the wait with InterruptedException, which clears the thread's
                    // interrupt flag and goes to the catch below.
                    listener.queue.wait();
                }
            }
            // The cast relies on the listener having built the reply from the class registered
            // above. If the object has another type, the cast throws ClassCastException, which is
            // logged and gives null.
            GetCallInfoResp typedResp = (GetCallInfoResp) resp;
            return (typedResp.getCall());
        } catch (Exception e) {
            // Catches every Exception, including IOException from the stream, NullPointerException
            // after the null checks and InterruptedException from wait, and logs each with its
            // stack trace. Errors are not caught and still reach the caller.
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		// Reached only after a caught exception, because the success path returns inside the try.
		return null;
    }

    /**
     * Requests media statistics for callId, restricted by filter, and returns the list from the
     * reply. Null means an exception was caught or the reply held no list. An empty list from the
     * reply is returned as it is.
     */
    public List<MediaStatistics> GetCallStatistics(String callId,java.lang.String filter){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            GetCallStatisticsReq p = new GetCallStatisticsReq();
            p.setCallId(callId);
            // filter is copied into the request as given, null included. No check happens in this
            // class.
            p.setFilter(filter);
            // Each request type is paired with its own response class. Registering a different
            // class here would make the cast further down throw ClassCastException.
            listener.addMsgIdToClassMapping(msgId,GetCallStatisticsResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                // Several callers can wait on this monitor at once, each for its own id. Request
                // methods are not synchronized, so concurrent callers also write to the shared
                // output stream without any lock held by this class.
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            GetCallStatisticsResp typedResp = (GetCallStatisticsResp) resp;
            // Returns whatever getMediaStatistics gives for the decoded reply.
            return (typedResp.getMediaStatistics());
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		// Null here marks a failure, which is different from an empty list that a successful reply
		// may contain.
		return null;
    }
	

    /**
     * Reads the peer's current log level. The request has no fields of its own, so the message
     * carries only its type and the id attached by marshal.
     */
    public LogLevel GetControlLogLevel(){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            GetControlLogLevelReq p = new GetControlLogLevelReq();
            // GetControlLogLevelResp is the class expected for this id. SetControlLogLevel is the
            // method that sends a level in the other direction.
            listener.addMsgIdToClassMapping(msgId,GetControlLogLevelResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            GetControlLogLevelResp typedResp = (GetControlLogLevelResp) resp;
            // Returns the LogLevel exactly as the decoded reply holds it.
            return (typedResp.getLogLevel());
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		// Null on failure, so callers must check the result before they use the level.
		return null;
    }

    /**
     * Asks the peer to create a call and returns the call id string from the reply, or null after
     * any caught exception.
     */
    public String CreateCall(){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            CreateCallReq p = new CreateCallReq();
            // The response class is registered before marshal, so the mapping is in place before
            // any reply for this id can arrive.
            listener.addMsgIdToClassMapping(msgId,CreateCallResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            CreateCallResp typedResp = (CreateCallResp) resp;
            // Returns getCallId from the reply. A null here can also come from the reply itself
            // rather than from a failure.
            return (typedResp.getCallId());
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		// Null after a caught exception.
		return null;
    }

    /**
     * Sends a call id, a target address with its AddressType, a rate, a CallType and a CallMode,
     * then returns the terminal id from the reply. Because the method blocks until the reply
     * comes, calling it on Android's main thread holds up the UI for the whole round trip.
     */
    public String DialTerminal(java.lang.String callId,java.lang.String address,AddressType addressType,int rate,CallType callType,CallMode callMode){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            DialTerminalReq p = new DialTerminalReq();
            p.setCallId(callId);
            p.setAddress(address);
            p.setAddressType(addressType);
            // rate is an int copied as it is. No range check happens here, so zero or negative
            // values go to the peer unchanged.
            p.setRate(rate);
            p.setCallType(callType);
            p.setCallMode(callMode);
            listener.addMsgIdToClassMapping(msgId,DialTerminalResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            DialTerminalResp typedResp = (DialTerminalResp) resp;
            // Returns the reply's terminal id. That value is the only result, so no other detail
            // of the reply reaches the caller.
            return (typedResp.getTerminalId());
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		// Null after a caught exception, which also covers a null socket or listener.
		return null;
    }

    /**
     * Fetches a capabilities string and takes no arguments. The string is returned exactly as the
     * reply holds it, without being parsed here.
     */
    public String GetInitCaps(){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            GetInitCapsReq p = new GetInitCapsReq();
            listener.addMsgIdToClassMapping(msgId,GetInitCapsResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            GetInitCapsResp typedResp = (GetInitCapsResp) resp;
            // Returns getCaps from the decoded reply.
            return (typedResp.getCaps());
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		// Null after a caught exception.
		return null;
    }

    /**
     * Passes serverAddr to the peer and returns the address string the reply reports. Neither
     * string is parsed or checked in this class.
     */
    public String GetLocalIP(java.lang.String serverAddr){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            GetLocalIPReq p = new GetLocalIPReq();
            // serverAddr is copied into the request as given, null included.
            p.setServerAddr(serverAddr);
            listener.addMsgIdToClassMapping(msgId,GetLocalIPResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            GetLocalIPResp typedResp = (GetLocalIPResp) resp;
            // Returns getIpAddress from the decoded reply.
            return (typedResp.getIpAddress());
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		// Null after a caught exception.
		return null;
    }

    /**
     * Looks up the TerminalInfo for terminalId and returns it from the reply, or null after a
     * caught exception.
     */
    public TerminalInfo GetTerminalInfo(String terminalId){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            GetTerminalInfoReq p = new GetTerminalInfoReq();
            // terminalId is sent as given. Whether an unknown id produces an empty reply or an
            // error is up to the peer's reply.
            p.setTerminalId(terminalId);
            listener.addMsgIdToClassMapping(msgId,GetTerminalInfoResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            GetTerminalInfoResp typedResp = (GetTerminalInfoResp) resp;
            // Returns getTerminalInfo from the decoded reply.
            return (typedResp.getTerminalInfo());
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return null;
    }
	

    /**
     * Sends nine login fields and returns the reply's result. A false return covers both a reply
     * reporting false and any caught exception, so the caller cannot tell a refused login from a
     * broken connection.
     */
    public boolean Login(String gatekeeperIp,int gatekeeperPort,String e164Number,String h323Alias,String displayName,String srcIPAddress,int currentCallRate,int inboundCallRate,int outboundCallRate){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            LoginReq p = new LoginReq();
            p.setGatekeeperIp(gatekeeperIp);
            // gatekeeperPort and the three call rates below are ints copied without range checks.
            // For example, a port of 0 or -1 is sent exactly as given.
            p.setGatekeeperPort(gatekeeperPort);
            p.setE164Number(e164Number);
            p.setH323Alias(h323Alias);
            p.setDisplayName(displayName);
            p.setSrcIPAddress(srcIPAddress);
            p.setCurrentCallRate(currentCallRate);
            p.setInboundCallRate(inboundCallRate);
            p.setOutboundCallRate(outboundCallRate);
            // LoginResp is the class registered for this id, and the cast below relies on it.
            listener.addMsgIdToClassMapping(msgId,LoginResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            LoginResp typedResp = (LoginResp) resp;
            // Returns the reply's result as it is.
            return (typedResp.getResult());
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		// False after a caught exception, the same value a reply reporting failure gives.
		return false;
    }

    /**
     * Counterpart of Login with no fields. It returns the reply's result, or false after a caught
     * exception.
     */
    public boolean Logout(){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            LogoutReq p = new LogoutReq();
            listener.addMsgIdToClassMapping(msgId,LogoutResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            LogoutResp typedResp = (LogoutResp) resp;
            // Returns getResult from the decoded LogoutResp.
            return (typedResp.getResult());
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		// False after a caught exception.
		return false;
    }

    /**
     * Returns the CPU level from the reply, or -1 after a caught exception.
     */
    public int GetCPULevel(){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            GetCPULevelReq p = new GetCPULevelReq();
            listener.addMsgIdToClassMapping(msgId,GetCPULevelResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            GetCPULevelResp typedResp = (GetCPULevelResp) resp;
            // Returns getCpuLevel from the decoded reply.
            return (typedResp.getCpuLevel());
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		// -1 is the only failure marker, so a reply that itself held -1 would look the same as a
		// failure to the caller.
		return -1;
    }

    /**
     * Answers a terminal in a call with a CallMode plus authToken, cryptoSuiteType and srtpKey. It
     * blocks until the reply arrives and returns nothing, so the caller learns of a failure only
     * from the log.
     */
    public void AnswerTerminal(String callId,String terminalId,CallMode callMode,String authToken,String cryptoSuiteType,String srtpKey){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            AnswerTerminalReq p = new AnswerTerminalReq();
            p.setCallId(callId);
            p.setTerminalId(terminalId);
            p.setCallMode(callMode);
            // These strings go into the request and then onto the socket as given. Nothing in this
            // class checks them.
            p.setAuthToken(authToken);
            p.setCryptoSuiteType(cryptoSuiteType);
            p.setSrtpKey(srtpKey);
            listener.addMsgIdToClassMapping(msgId,AnswerTerminalResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast still checks the reply's type even though no field of it is read. A reply
            // of another type raises ClassCastException, which is logged.
            AnswerTerminalResp typedResp = (AnswerTerminalResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		// Reached after a caught exception. The method ends the same way as on success, so the
		// caller cannot tell the two apart.
		return ;
    }

    /**
     * Carries only callId. It still blocks until the reply for its own id arrives, like every
     * method here that returns nothing.
     */
    public void CallOver(String callId){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            CallOverReq p = new CallOverReq();
            // callId is copied as given, null included.
            p.setCallId(callId);
            listener.addMsgIdToClassMapping(msgId,CallOverResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a CallOverResp came back for this id. Its contents are not
            // read.
            CallOverResp typedResp = (CallOverResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * Sends a new CallMode for one terminal of a call. It returns nothing and blocks until the
     * reply arrives.
     */
    public void ChangeCallMode(String callId,String terminalId,CallMode callMode){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            ChangeCallModeReq p = new ChangeCallModeReq();
            p.setCallId(callId);
            p.setTerminalId(terminalId);
            // callMode is passed as the CallMode object it is. Whether null is allowed is up to
            // SimpleXmlUtil when it marshals the request.
            p.setCallMode(callMode);
            listener.addMsgIdToClassMapping(msgId,ChangeCallModeResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that the reply type is ChangeCallModeResp.
            ChangeCallModeResp typedResp = (ChangeCallModeResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }
	

    /**
     * A request with no fields that still waits for its reply. Failures are logged and not
     * reported to the caller.
     */
    public void ConfigChanged(){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            // The request object is new and empty. Only its type and msgId identify it on the
            // wire.
            ConfigChangedReq p = new ConfigChangedReq();
            listener.addMsgIdToClassMapping(msgId,ConfigChangedResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that the reply type is ConfigChangedResp.
            ConfigChangedResp typedResp = (ConfigChangedResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * Carries only callId and returns nothing. It blocks until the reply for its id arrives, or
     * until an exception ends the wait.
     */
    public void EndCall(String callId){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            EndCallReq p = new EndCallReq();
            // callId is copied as given.
            p.setCallId(callId);
            listener.addMsgIdToClassMapping(msgId,EndCallResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that an EndCallResp came back.
            EndCallResp typedResp = (EndCallResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * The request carries no fields. It still waits for the matching reply, so it blocks until the
     * connection closes if the peer never sends one.
     */
    public void ExitControl(){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            // A new id is taken for this exit request just as for any other, so its reply is
            // matched the same way.
            int msgId = IDGenerator.nextId();
            ExitControlReq p = new ExitControlReq();
            listener.addMsgIdToClassMapping(msgId,ExitControlResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that an ExitControlResp came back. Nothing in this method closes
            // the socket or stops the listener afterwards.
            ExitControlResp typedResp = (ExitControlResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * A request with no fields that returns nothing and waits for its reply like the others.
     */
    public void ForceReConfig(){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            // The request object is new and carries no settings of its own.
            ForceReConfigReq p = new ForceReConfigReq();
            listener.addMsgIdToClassMapping(msgId,ForceReConfigResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a ForceReConfigResp came back.
            ForceReConfigResp typedResp = (ForceReConfigResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * Puts the whole GdsConfig object into the request. How its fields appear in the XML is
     * decided by SimpleXmlUtil.
     */
    public void GDSInit(GdsConfig gdsConfig){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            GDSInitReq p = new GDSInitReq();
            // gdsConfig is stored as given, null included.
            p.setGdsConfig(gdsConfig);
            listener.addMsgIdToClassMapping(msgId,GDSInitResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a GDSInitResp came back.
            GDSInitResp typedResp = (GDSInitResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }
	

    /**
     * Copies group, type and pattern into the request and waits for the reply. The method returns
     * nothing.
     */
    public void GetContacts(java.lang.String group,java.lang.String type,java.lang.String pattern){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            GetContactsReq p = new GetContactsReq();
            p.setGroup(group);
            p.setType(type);
            // pattern is copied as given. Any matching rules belong to whatever handles the
            // request.
            p.setPattern(pattern);
            listener.addMsgIdToClassMapping(msgId,GetContactsResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that the reply type is GetContactsResp.
            GetContactsResp typedResp = (GetContactsResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * A request with no fields that waits for its reply and returns nothing.
     */
    public void GetGroupNames(){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            GetGroupNamesReq p = new GetGroupNamesReq();
            listener.addMsgIdToClassMapping(msgId,GetGroupNamesResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that the reply type is GetGroupNamesResp.
            GetGroupNamesResp typedResp = (GetGroupNamesResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * Sends the callId and terminalId pair for one terminal of a call. It returns nothing and
     * blocks until the reply arrives.
     */
    public void HangUpTerminal(String callId,String terminalId){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            HangUpTerminalReq p = new HangUpTerminalReq();
            p.setCallId(callId);
            // Both ids are copied as given, and no check ties the terminal to the call here.
            p.setTerminalId(terminalId);
            listener.addMsgIdToClassMapping(msgId,HangUpTerminalResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a HangUpTerminalResp came back.
            HangUpTerminalResp typedResp = (HangUpTerminalResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * Sends the same callId and terminalId pair as HangUpTerminal and ResumeCall. It returns
     * nothing.
     */
    public void HoldCall(String callId,String terminalId){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            HoldCallReq p = new HoldCallReq();
            p.setCallId(callId);
            // terminalId is copied as given. The pair is what identifies the terminal to be held.
            p.setTerminalId(terminalId);
            listener.addMsgIdToClassMapping(msgId,HoldCallResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a HoldCallResp came back.
            HoldCallResp typedResp = (HoldCallResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * Sends one RegType value. UninitStack sends the same field in its own request type.
     */
    public void InitStack(RegType regType){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            InitStackReq p = new InitStackReq();
            // regType is stored as given, null included.
            p.setRegType(regType);
            listener.addMsgIdToClassMapping(msgId,InitStackResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that an InitStackResp came back.
            InitStackResp typedResp = (InitStackResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * Puts the whole LdapConfig object into the request and waits for the reply.
     */
    public void LDAPInit(LdapConfig ldapConfig){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            LDAPInitReq p = new LDAPInitReq();
            // ldapConfig is stored as given. How it is written out is decided by SimpleXmlUtil.
            p.setLdapConfig(ldapConfig);
            listener.addMsgIdToClassMapping(msgId,LDAPInitResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that an LDAPInitResp came back.
            LDAPInitResp typedResp = (LDAPInitResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * Sends a LoginInfo object and returns nothing. Unlike Login, it gives the caller no result,
     * so success can be seen only from the absence of log entries.
     */
    public void LoginProvisionServer(LoginInfo loginInfo){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            LoginProvisionServerReq p = new LoginProvisionServerReq();
            // loginInfo is stored as given, null included.
            p.setLoginInfo(loginInfo);
            listener.addMsgIdToClassMapping(msgId,LoginProvisionServerResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a LoginProvisionServerResp came back.
            LoginProvisionServerResp typedResp = (LoginProvisionServerResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * A request with no fields, the counterpart of LoginProvisionServer. It waits for its reply
     * and returns nothing.
     */
    public void LogoutProvisionServer(){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            LogoutProvisionServerReq p = new LogoutProvisionServerReq();
            listener.addMsgIdToClassMapping(msgId,LogoutProvisionServerResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a LogoutProvisionServerResp came back.
            LogoutProvisionServerResp typedResp = (LogoutProvisionServerResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * Takes terminalId and the muted flag but no callId, unlike HoldCall and ResumeCall. Passing
     * false sends an unmute in the same request type.
     */
    public void MuteCall(java.lang.String terminalId,boolean muted){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            MuteCallReq p = new MuteCallReq();
            p.setTerminalId(terminalId);
            // muted is a primitive boolean, so the request always carries an explicit true or
            // false.
            p.setMuted(muted);
            listener.addMsgIdToClassMapping(msgId,MuteCallResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a MuteCallResp came back.
            MuteCallResp typedResp = (MuteCallResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }
	

    /**
     * Sends a ProvisionEventType with eventInfo and configuredServer, each copied as given, and
     * returns nothing.
     */
    public void ProvisionDeviceEvent(ProvisionEventType provisionEventType,java.lang.String eventInfo,java.lang.String configuredServer){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            ProvisionDeviceEventReq p = new ProvisionDeviceEventReq();
            p.setProvisionEventType(provisionEventType);
            p.setEventInfo(eventInfo);
            // configuredServer is a plain string. No parsing or checking of it happens in this
            // class.
            p.setConfiguredServer(configuredServer);
            listener.addMsgIdToClassMapping(msgId,ProvisionDeviceEventResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a ProvisionDeviceEventResp came back.
            ProvisionDeviceEventResp typedResp = (ProvisionDeviceEventResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * Sends the callId and terminalId pair that HoldCall also takes. It returns nothing.
     */
    public void ResumeCall(String callId,String terminalId){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            ResumeCallReq p = new ResumeCallReq();
            p.setCallId(callId);
            // Both ids are copied as given, null included.
            p.setTerminalId(terminalId);
            listener.addMsgIdToClassMapping(msgId,ResumeCallResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a ResumeCallResp came back.
            ResumeCallResp typedResp = (ResumeCallResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }
	

    /**
     * Sends a free-form type and value string pair and returns nothing. Neither string is checked
     * here.
     */
    public void RoomDeviceCommand(java.lang.String type,java.lang.String value){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            RoomDeviceCommandReq p = new RoomDeviceCommandReq();
            p.setType(type);
            // value is copied as given, null included.
            p.setValue(value);
            listener.addMsgIdToClassMapping(msgId,RoomDeviceCommandResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a RoomDeviceCommandResp came back.
            RoomDeviceCommandResp typedResp = (RoomDeviceCommandResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * Sends a single value string and waits for the reply. The method returns nothing.
     */
    public void RoomDeviceDiscover(java.lang.String value){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            RoomDeviceDiscoverReq p = new RoomDeviceDiscoverReq();
            // value is copied as given.
            p.setValue(value);
            listener.addMsgIdToClassMapping(msgId,RoomDeviceDiscoverResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a RoomDeviceDiscoverResp came back.
            RoomDeviceDiscoverResp typedResp = (RoomDeviceDiscoverResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }
	

    /**
     * Sends a password for a terminal along with a CallType. The password string is written into
     * the XML on the socket as given.
     */
    public void SendConfPassword(String terminalId,CallType callType,String password){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            SendConfPasswordReq p = new SendConfPasswordReq();
            p.setTerminalId(terminalId);
            p.setCallType(callType);
            // password is copied as given. Nothing in this class hides or encodes it before
            // marshal writes it.
            p.setPassword(password);
            listener.addMsgIdToClassMapping(msgId,SendConfPasswordResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a SendConfPasswordResp came back.
            SendConfPasswordResp typedResp = (SendConfPasswordResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }
	

    /**
     * Sends terminalId, the isZoomContent flag, monitorName and windowIDs, and returns nothing
     * after the reply arrives.
     */
    public void SendContent(String terminalId,boolean isZoomContent,String monitorName,String windowIDs){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            SendContentReq p = new SendContentReq();
            p.setTerminalId(terminalId);
            // isZoomContent is a primitive boolean, so an explicit true or false is always sent.
            p.setIsZoomContent(isZoomContent);
            p.setMonitorName(monitorName);
            // windowIDs is a single string. Any list inside it keeps whatever format the caller
            // gave it.
            p.setWindowIDs(windowIDs);
            listener.addMsgIdToClassMapping(msgId,SendContentResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a SendContentResp came back.
            SendContentResp typedResp = (SendContentResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * Takes the key first and the terminal second. SendConfPassword, SendContent, MuteCall and
     * StopContent take terminalId first instead.
     */
    public void SendDTMFKey(DTMFKey dtmfKey,String terminalId){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            SendDTMFKeyReq p = new SendDTMFKeyReq();
            // dtmfKey is stored as the DTMFKey object it is.
            p.setDtmfKey(dtmfKey);
            p.setTerminalId(terminalId);
            listener.addMsgIdToClassMapping(msgId,SendDTMFKeyResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a SendDTMFKeyResp came back.
            SendDTMFKeyResp typedResp = (SendDTMFKeyResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * Sends one setting, chosen by callSettingsType, with its value as a string. Any conversion of
     * the value is left to whoever reads the request.
     */
    public void SetCallSettings(CallSettingsType callSettingsType,String value){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            SetCallSettingsReq p = new SetCallSettingsReq();
            p.setCallSettingsType(callSettingsType);
            // value is copied as given, null included.
            p.setValue(value);
            listener.addMsgIdToClassMapping(msgId,SetCallSettingsResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a SetCallSettingsResp came back.
            SetCallSettingsResp typedResp = (SetCallSettingsResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * Sends a whole XML string as one field of the request. How it is embedded in the outgoing XML
     * is decided by SimpleXmlUtil.
     */
    public void SetConfigContent(String xml){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            SetConfigContentReq p = new SetConfigContentReq();
            // xml is copied as given. It is not parsed or checked here.
            p.setXml(xml);
            listener.addMsgIdToClassMapping(msgId,SetConfigContentResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a SetConfigContentResp came back.
            SetConfigContentResp typedResp = (SetConfigContentResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * Sends a file path as a string. No file access happens in this class, so the path is not
     * checked to exist.
     */
    public void SetConfigFilePath(String path){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            SetConfigFilePathReq p = new SetConfigFilePathReq();
            // path is copied as given, null included.
            p.setPath(path);
            listener.addMsgIdToClassMapping(msgId,SetConfigFilePathResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a SetConfigFilePathResp came back.
            SetConfigFilePathResp typedResp = (SetConfigFilePathResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * Sends a LogLevel and returns nothing. GetControlLogLevel reads the level back.
     */
    public void SetControlLogLevel(LogLevel logLevel){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            SetControlLogLevelReq p = new SetControlLogLevelReq();
            // logLevel is stored as given.
            p.setLogLevel(logLevel);
            listener.addMsgIdToClassMapping(msgId,SetControlLogLevelResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a SetControlLogLevelResp came back.
            SetControlLogLevelResp typedResp = (SetControlLogLevelResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * Carries only terminalId and returns nothing. It is sent in its own request type, separate
     * from SendContent.
     */
    public void StopContent(String terminalId){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            StopContentReq p = new StopContentReq();
            // terminalId is copied as given.
            p.setTerminalId(terminalId);
            listener.addMsgIdToClassMapping(msgId,StopContentResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that a StopContentResp came back.
            StopContentResp typedResp = (StopContentResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * Sends a RegType in the same way as InitStack, but in its own request type.
     */
    public void UninitStack(RegType regType){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            UninitStackReq p = new UninitStackReq();
            // regType is stored as given, null included.
            p.setRegType(regType);
            listener.addMsgIdToClassMapping(msgId,UninitStackResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that an UninitStackResp came back.
            UninitStackResp typedResp = (UninitStackResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		return ;
    }

    /**
     * A request with no fields that waits for its reply. Like ExitControl, it leaves the socket,
     * the listener and the shared instance in place afterwards.
     */
    public void Uninitialize(){
        try{
            if(socket==null){
                log.severe("socket is null");
            }
            if(socket.getOutputStream()==null){
                log.severe("socket.getOutputStream() is null");
            }
            if(listener==null){
                log.severe("listener is null");
            }
            int msgId = IDGenerator.nextId();
            UninitializeReq p = new UninitializeReq();
            listener.addMsgIdToClassMapping(msgId,UninitializeResp.class);
            SimpleXmlUtil.marshal(p, msgId, socket.getOutputStream());
            socket.getOutputStream().flush();
            Object resp = null;
            synchronized(listener.queue){
                while((resp=listener.getResponse(msgId))==null){
                    listener.queue.wait();
                }
            }
            // The cast confirms that an UninitializeResp came back.
            UninitializeResp typedResp = (UninitializeResp) resp;
            return ;
        } catch (Exception e) {
            log.log(Level.SEVERE,"Catch Exception: " + e.toString(),e);
        }
		// Reached after a caught exception, and it ends the same way as success does.
		return ;
    }
	
    /**
     * Creating the instance connects the socket and starts the listener. The returned stub is
     * discarded and no request is sent.
     */
    public static void main(String[] args) {
		CallControlStub.getInstance();
	}
}
