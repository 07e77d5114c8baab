/*
 * Device stand-in (not the product's code): which handset the app runs on under Robolectric.
 * The setting is the system property cmad.device, else the environment variable CMAD_DEVICE:
 *   tegra2         the Tegra 2 tablet this build is for: 2 cores, ARMv7 without NEON, board "tegra",
 *                  codec library present (decoder HARDWARE);
 *   tegra2-nocodec the same tablet without the codec library (decoder NOT_DEFINED);
 *   neon-phone     a phone with NEON and 2 cores (decoder SOFTWARE).
 * The CPU natives answer from here; layOut() gives it its two cameras and makes the files the app reads
 * (see stubs/device/setup.sh)
 * agree with the setting: the codec library file and the device name that /system/bin/getprop and
 * /system/bin/cat answer for.
 */
package shadows;

import android.os.Build;

import com.rallavex.cmad.mobile.android.MachineDetector;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Logger;

public enum Device {
	TEGRA2("tegra2", 2, 1 | 2, true),
	TEGRA2_NOCODEC("tegra2-nocodec", 2, 1 | 2, false),
	NEON_PHONE("neon-phone", 2, 1 | 2 | 4, false);

	private static final Logger LOGGER = Logger.getLogger(Device.class.getName());
	/** Where the device's /system/bin/getprop and /system/bin/cat read which device they are. */
	static final String STATE_FILE = "/data/local/tmp/cmad-device";
	/** android_getCpuFamily(): ANDROID_CPU_FAMILY_ARM. */
	static final int CPU_FAMILY_ARM = 1;

	final String settingName;
	final int cpuCount;
	/** android_getCpuFeatures() bits: 1 ARMv7, 2 VFPv3, 4 NEON. */
	final long cpuFeatures;
	final boolean codecLibrary;

	Device(String settingName, int cpuCount, long cpuFeatures, boolean codecLibrary) {
		this.settingName = settingName;
		this.cpuCount = cpuCount;
		this.cpuFeatures = cpuFeatures;
		this.codecLibrary = codecLibrary;
	}

	public static Device current() {
		String name = System.getProperty("cmad.device");
		if (name == null || name.isEmpty()) {
			name = System.getenv("CMAD_DEVICE");
		}
		if (name == null || name.isEmpty()) {
			return TEGRA2;
		}
		for (Device d : values()) {
			if (d.settingName.equals(name)) {
				return d;
			}
		}
		throw new IllegalArgumentException("cmad.device=" + name + ": use tegra2, tegra2-nocodec or neon-phone");
	}

	/** Lays out the device's files for the package: its data folder, the codec library (or none), the device name. */
	void layOut(String packageName) {
		// every device here has a back (id 0) and a front (id 1) camera
		for (int id = 0; id < 2; id++) {
			android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
			info.facing = id == 0 ? android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK
					: android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
			org.robolectric.shadows.ShadowCamera.addCameraInfo(id, info);
		}
		try {
			new File("/data/data/" + packageName).mkdirs();
			File lib = new File(String.format(libFormat(), packageName, Build.VERSION.SDK));
			if (codecLibrary) {
				lib.getParentFile().mkdirs();
				if (!lib.exists()) {
					Files.write(lib.toPath(), "codec library placeholder (device stand-in)\n".getBytes(StandardCharsets.US_ASCII));
				}
			} else {
				Files.deleteIfExists(lib.toPath());
			}
			File state = new File(STATE_FILE);
			state.getParentFile().mkdirs();
			Files.write(state.toPath(), (settingName + "\n").getBytes(StandardCharsets.US_ASCII));
		} catch (IOException | RuntimeException e) {
			LOGGER.warning("device stand-in: cannot lay out " + settingName + " (run stubs/device/setup.sh as root): " + e);
		}
	}

	private static String libFormat() {
		try {
			Field f = MachineDetector.class.getDeclaredField("LIB_FORMAT");
			f.setAccessible(true);
			return (String) f.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
