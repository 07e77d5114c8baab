/*
 * Declares static native entry points into the media and call stack: call control start and stop,
 * the media engine lifecycle, codec and certificate setup, per-channel GL rendering, camera
 * preview, people and content video, and string encryption and decryption. The class holds no Java
 * state. Every call goes straight to native code, so the bodies and any ordering rules live there.
 */
package com.rallavex.cmad.mobile.android;

import android.hardware.Camera;
import android.view.Surface;

public class JNICollection {

	public static native void setMachineType(String machineType);

	public static native void setPackageName(String packageName);

	public static native void callControlStart();
	public static native void callControlStop();

	/**
	 * Takes eleven string arguments, which Java passes through to native code unchanged.
	 */
	public static native void initHWCodec(String md5, String cryptoJ,
			String cryptoUtil, String cryptoSSL, String cryptoCrypto,
			String xml2, String decAac, String decH264, String decAmrnb,
			String decCpxl, String miscGnustl);

	public static native void MPEngineStart(int engine);
	public static native void MPEngineStop();

	public static native void initCa(String host, String target, String ca,
			String cert, String key, String password, String extra);

	/**
	 * The glRender methods and glVideoViewDetach all take an int channel as their first argument.
	 */
	public static native void glRenderInit(int channel);

	public static native int glRenderShow(int channel, int show);

	public static native void glRenderResize(int channel, int x, int y);

	public static native void glRenderLayout(int channel, int layer,
			int xoffset, int yoffset, int width, int height, int alpha,
			int orientation, int srctype);

	public static native void glRenderRepaint(int channel);

	public static native void glVideoViewDetach(int channel);

	public static native void setCamera(Camera camera);

	public static native void setPreviewSurfaceHolder(Surface holder);		
	/**
	 * Both the start and the stop of the local preview take a switchCamera flag.
	 */
	public static native void startLocalPreview(Surface holder,boolean switchCamera,int rotate,int contentType);
	public static native void stopLocalPreview(boolean switchCamera);

	public static native void setContentSuface(int x,Surface holder);
	public static native void setPeopleSuface(int x,Surface holder);
	public static native void resizeContentVideo(int width, int height);
	public static native void resizePeopleVideo(int width, int height);
	public static native void startContentVideo(Surface holder);
	public static native void startPeopleVideo(Surface holder);
	public static native void stopContentVideo();
	public static native void stopPeopleVideo();
	public static native void switchPeopleContent();
	public static native String AESSecEncrypt(String credential);
	public static native String AESSecDecrypt(String credential);	
}
