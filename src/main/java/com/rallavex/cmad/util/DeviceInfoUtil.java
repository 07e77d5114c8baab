package com.rallavex.cmad.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Device profile values (CPU cores and speed, RAM, free internal storage) read from the Linux
 * /sys and /proc files and StatFs. A value that cannot be read is "NA".
 */
public class DeviceInfoUtil {

	private static final Logger LOGGER = Logger.getLogger(DeviceInfoUtil.class.getName());

	private static final String NA = "NA";

	/**
	 * Number of cpuN entries under /sys/devices/system/cpu (offline cores included); the
	 * runtime's processor count when that directory cannot be listed.
	 */
	public static int getCPUCoresNum() {
		final Pattern cpuDir = Pattern.compile("cpu[0-9]+");
		File[] cpus = new File("/sys/devices/system/cpu").listFiles(new FileFilter() {
			@Override
			public boolean accept(File f) {
				return cpuDir.matcher(f.getName()).matches();
			}
		});
		if (cpus == null || cpus.length == 0) {
			return Runtime.getRuntime().availableProcessors();
		}
		return cpus.length;
	}

	/**
	 * Maximum clock of cpu0, e.g. "1800 MHz".
	 */
	public static String getCPUSpeed() {
		String khz = readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
		try {
			return khz == null ? NA : (Long.parseLong(khz.trim()) / 1000) + " MHz";
		} catch (NumberFormatException e) {
			return NA;
		}
	}

	/**
	 * Total RAM from the MemTotal line of /proc/meminfo, e.g. "1872 MB".
	 */
	public static String getRAMSize() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/meminfo"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("MemTotal:")) {
					String kb = line.substring("MemTotal:".length()).replace("kB", "").trim();
					return (Long.parseLong(kb) / 1024) + " MB";
				}
			}
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Cannot read /proc/meminfo", e);
		} catch (NumberFormatException e) {
			LOGGER.log(Level.WARNING, "Unexpected MemTotal line", e);
		} finally {
			close(reader);
		}
		return NA;
	}

	/**
	 * Free space of the data partition available to the app, e.g. "5120 MB".
	 */
	@SuppressWarnings("deprecation")
	public static String getAvailableInternalMemorySize() {
		try {
			StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
			long bytes = (long) stat.getAvailableBlocks() * stat.getBlockSize();
			return (bytes / (1024 * 1024)) + " MB";
		} catch (RuntimeException e) {
			LOGGER.log(Level.WARNING, "Cannot read the data partition size", e);
			return NA;
		}
	}

	private static String readFirstLine(String path) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(path));
			return reader.readLine();
		} catch (IOException e) {
			LOGGER.log(Level.FINE, "Cannot read " + path, e);
			return null;
		} finally {
			close(reader);
		}
	}

	private static void close(BufferedReader reader) {
		if (reader != null) {
			try {
				reader.close();
			} catch (IOException ignored) {
				// nothing to do
			}
		}
	}
}
