/*
 * Stand-in for the vendor's native libraries behind JNICollection (Robolectric shadow).
 * MPEngineStart / callControlStart start the engine stand-in (stubs/engine) in this process, as the real
 * libraries do, and return once it listens. AESSecEncrypt / AESSecDecrypt are a real reversible AES cipher,
 * which the engine also uses to read the stored passwords the app hands it.
 * initCa keeps the certificate delegate it is handed, so the engine stand-in can have a server certificate
 * verified by the app. The video, camera and codec natives only record their arguments (see calls()).
 */
package shadows;

import android.hardware.Camera;
import android.view.Surface;

import com.rallavex.cmad.mobile.android.JNICollection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each shadowed native appends its name and arguments to one shared list, guarded by a lock on
 * that list, and calls() copies out the matching entries without the name. Both start natives set
 * the engine's password decryptor before starting the engine, and they log a failed start instead
 * of throwing it. initCa picks the delegate method by comparing a JVM descriptor built from
 * reflection, so a signature such as "([BZI)Z" must match exactly. AESSecDecrypt gives an empty
 * string, not an exception, for input it cannot decrypt, and glRenderShow always returns 0.
 */
@Implements(JNICollection.class)
public class ShadowJNICollection {
	private static final Logger LOGGER = Logger.getLogger(ShadowJNICollection.class.getName());
	/** SIP, in the delegate's sslVerificationFrom (1 LDAP, 2 SIP). */
	private static final int SSL_FROM_SIP = 2;
	private static final List<Object[]> CALLS = new ArrayList<Object[]>();

	/** The recorded calls of one native, oldest first; each entry holds the arguments. */
	public static List<Object[]> calls(String method) {
		List<Object[]> result = new ArrayList<Object[]>();
		synchronized (CALLS) {
			for (Object[] call : CALLS) {
				if (call[0].equals(method)) {
					result.add(Arrays.copyOfRange(call, 1, call.length));
				}
			}
		}
		return result;
	}

	private static void record(String method, Object... args) {
		Object[] call = new Object[args.length + 1];
		call[0] = method;
		System.arraycopy(args, 0, call, 1, args.length);
		synchronized (CALLS) {
			CALLS.add(call);
		}
	}

	@Implementation
	protected static void MPEngineStart(int engineType) {
		record("MPEngineStart", engineType);
		engine.Engine.passwordDecryptor = ShadowJNICollection::AESSecDecrypt;
		try {
			engine.Engine.startMedia();
		} catch (Exception e) {
			LOGGER.severe("media engine stand-in did not start: " + e);
		}
	}

	@Implementation
	protected static void callControlStart() {
		record("callControlStart");
		engine.Engine.passwordDecryptor = ShadowJNICollection::AESSecDecrypt;
		try {
			engine.Engine.startCallControl();
		} catch (Exception e) {
			LOGGER.severe("call control stand-in did not start: " + e);
		}
	}

	@Implementation
	protected static void initCa(String host, String target, String ca, String cert, String key,
			String password, String extra) {
		record("initCa", host, target, ca, cert, key, password, extra);
		// As the native side does: find the delegate's static method by class path, name and signature.
		try {
			Class<?> delegate = Class.forName(host.replace('/', '.'), true, JNICollection.class.getClassLoader());
			final Method verify = findStatic(delegate, target, ca);
			engine.Engine.certificateVerifier = certBytes -> {
				try {
					return (Boolean) verify.invoke(null, certBytes, true, SSL_FROM_SIP);
				} catch (ReflectiveOperationException e) {
					LOGGER.severe("certificate delegate failed: " + e);
					return false;
				}
			};
		} catch (ReflectiveOperationException e) {
			LOGGER.severe("initCa: no delegate " + host + "#" + target + ca + ": " + e);
		}
	}

	private static Method findStatic(Class<?> c, String name, String signature) throws NoSuchMethodException {
		for (Method m : c.getDeclaredMethods()) {
			if (m.getName().equals(name) && descriptor(m).equals(signature)) {
				m.setAccessible(true);
				return m;
			}
		}
		throw new NoSuchMethodException(name + signature);
	}

	private static String descriptor(Method m) {
		StringBuilder sb = new StringBuilder("(");
		for (Class<?> p : m.getParameterTypes()) {
			sb.append(descriptor(p));
		}
		return sb.append(')').append(descriptor(m.getReturnType())).toString();
	}

	private static String descriptor(Class<?> c) {
		if (c.isArray()) {
			return c.getName().replace('.', '/');
		}
		if (!c.isPrimitive()) {
			return "L" + c.getName().replace('.', '/') + ";";
		}
		String[][] prims = { { "int", "I" }, { "boolean", "Z" }, { "byte", "B" }, { "char", "C" }, { "short", "S" },
				{ "long", "J" }, { "float", "F" }, { "double", "D" }, { "void", "V" } };
		for (String[] p : prims) {
			if (p[0].equals(c.getName())) {
				return p[1];
			}
		}
		throw new IllegalArgumentException(c.getName());
	}

	@Implementation
	protected static String AESSecEncrypt(String credential) {
		try {
			return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(
					credential.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Implementation
	protected static String AESSecDecrypt(String credential) {
		try {
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(credential)),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Not something AESSecEncrypt wrote.
			LOGGER.warning("AESSecDecrypt: cannot decrypt: " + e);
			return "";
		}
	}

	private static Cipher cipher(int mode) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(
				"device stand-in credential key".getBytes(StandardCharsets.US_ASCII));
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"),
				new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
		return c;
	}

	@Implementation
	protected static void setMachineType(String machineType) {
		record("setMachineType", machineType);
	}

	@Implementation
	protected static void setPackageName(String packageName) {
		record("setPackageName", packageName);
	}

	@Implementation
	protected static void callControlStop() {
		record("callControlStop");
	}

	@Implementation
	protected static void MPEngineStop() {
		record("MPEngineStop");
	}

	@Implementation
	protected static void initHWCodec(String md5, String cryptoJ, String cryptoUtil, String cryptoSSL,
			String cryptoCrypto, String xml2, String decAac, String decH264, String decAmrnb, String decCpxl,
			String miscGnustl) {
		record("initHWCodec", md5, cryptoJ, cryptoUtil, cryptoSSL, cryptoCrypto, xml2, decAac, decH264, decAmrnb,
				decCpxl, miscGnustl);
	}

	@Implementation
	protected static void glRenderInit(int channel) {
		record("glRenderInit", channel);
	}

	@Implementation
	protected static int glRenderShow(int channel, int show) {
		record("glRenderShow", channel, show);
		return 0;
	}

	@Implementation
	protected static void glRenderResize(int channel, int x, int y) {
		record("glRenderResize", channel, x, y);
	}

	@Implementation
	protected static void glRenderLayout(int channel, int layer, int xoffset, int yoffset, int width, int height,
			int alpha, int orientation, int srctype) {
		record("glRenderLayout", channel, layer, xoffset, yoffset, width, height, alpha, orientation, srctype);
	}

	@Implementation
	protected static void glRenderRepaint(int channel) {
		record("glRenderRepaint", channel);
	}

	@Implementation
	protected static void glVideoViewDetach(int channel) {
		record("glVideoViewDetach", channel);
	}

	@Implementation
	protected static void setCamera(Camera camera) {
		record("setCamera", camera);
	}

	@Implementation
	protected static void setPreviewSurfaceHolder(Surface holder) {
		record("setPreviewSurfaceHolder", holder);
	}

	@Implementation
	protected static void startLocalPreview(Surface holder, boolean switchCamera, int rotate, int contentType) {
		record("startLocalPreview", holder, switchCamera, rotate, contentType);
	}

	@Implementation
	protected static void stopLocalPreview(boolean switchCamera) {
		record("stopLocalPreview", switchCamera);
	}

	@Implementation
	protected static void setContentSuface(int x, Surface holder) {
		record("setContentSuface", x, holder);
	}

	@Implementation
	protected static void setPeopleSuface(int x, Surface holder) {
		record("setPeopleSuface", x, holder);
	}

	@Implementation
	protected static void resizeContentVideo(int width, int height) {
		record("resizeContentVideo", width, height);
	}

	@Implementation
	protected static void resizePeopleVideo(int width, int height) {
		record("resizePeopleVideo", width, height);
	}

	@Implementation
	protected static void startContentVideo(Surface holder) {
		record("startContentVideo", holder);
	}

	@Implementation
	protected static void startPeopleVideo(Surface holder) {
		record("startPeopleVideo", holder);
	}

	@Implementation
	protected static void stopContentVideo() {
		record("stopContentVideo");
	}

	@Implementation
	protected static void stopPeopleVideo() {
		record("stopPeopleVideo");
	}

	@Implementation
	protected static void switchPeopleContent() {
		record("switchPeopleContent");
	}
}
