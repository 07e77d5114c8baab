/*
 * Collects small static file helpers for certificate storage: reading and writing one int through
 * Java object streams, reading a whole file into memory, writing and copying bytes, listing files
 * by suffix, and null-tolerant delete and readability checks. Several helpers catch IOException,
 * log it and return a default or false, while writeBytes lets it propagate.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

import com.rallavex.cmad.util.ByteUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

class FileSystemUtil {
	private static final Logger LOGGER = Logger.getLogger(FileSystemUtil.class
			.getName());

	static int readInt(File f, int defaultValue) {
		ObjectInputStream in = null;
		FileInputStream fis = null;
		int result = defaultValue;
		try {
			try {
				fis = new FileInputStream(f);
				in = new ObjectInputStream(fis);
				// Expects the file to begin with an object-stream header as writeInt produces; a
				// missing file, bad header or short content all fall back to defaultValue.
				result = in.readInt();
			} finally {
				// Closing the outer stream closes fis too, so fis is closed directly only if the
				// ObjectInputStream constructor failed.
				if (in != null) {
					in.close();
				} else if (fis != null) {
					fis.close();
				}
			}
		} catch (IOException e) {
			LOGGER.throwing(FileSystemUtil.class.getName(),
					"read(File f,int defaultValue)", e);
			LOGGER.severe("Exception occurs , we return default value +"
					+ defaultValue);
			result = defaultValue;
		}
		return result;
	}

	static boolean writeInt(File f, int count) {
		ObjectOutputStream out = null;
		FileOutputStream fos = null;
		boolean result = true;
		try {
			try {
				fos = new FileOutputStream(f);
				out = new ObjectOutputStream(fos);
				// The file is truncated and rewritten, so it holds just this one int, and false
				// reports any IOException.
				out.writeInt(count);
				out.flush();
			} finally {
				if (out != null) {
					out.close();
				} else if (fos != null) {
					fos.close();
				}
			}
		} catch (IOException e) {
			LOGGER.throwing(FileSystemUtil.class.getName(),
					"write(File f,int count)", e);
			result = false;
		}
		return result;
	}

	static byte[] getBytesFromFile(File f, byte[] defaultValue) {
		FileInputStream fis = null;
		FileChannel fc = null;
		byte[] result = null;
		try {
			fis = new FileInputStream(f);
			fc = fis.getChannel();

			// Get the file's size
			long size = fc.size();
			// Create a read-only MappedByteBuffer
			MappedByteBuffer mbb = fc.map(FileChannel.MapMode.READ_ONLY, 0,
					size);
			// Maps the whole file read-only and copies it into an array of exactly the file's
			// size, so a 1200-byte file gives a 1200-byte array.
			result = new byte[mbb.remaining()];
			mbb.get(result);

		} catch (IOException e) {
			LOGGER.throwing(FileSystemUtil.class.getName(),
					"getBytesFromFile(File f,byte[] defaultValue)", e);
			LOGGER.severe("Exception occurs , we return default value +"
					+ ByteUtils.toHexString(defaultValue));
			// defaultValue is returned as given, so a caller passing null gets null for a missing
			// or unreadable file.
			result = defaultValue;
		} finally {
			// Channel and stream are closed in separate try blocks so a failure closing one still
			// lets the other close.
			try {
				if (fc != null) {
					fc.close();
				}
			} catch (IOException e) {
				// we can't do anything, so ignore
			}
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				// we can't do anything, so ignore
			}
		}
		return result;
	}

	static void writeBytes(File f, byte[] bytes) throws IOException {
		BufferedOutputStream out = null;
		try {
			// FileOutputStream truncates an existing file, so its content is replaced rather than
			// appended to.
			out = new BufferedOutputStream(new FileOutputStream(f));
			out.write(bytes);
			out.flush();
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}

	static boolean copyFile(File sourceFile, File destFile) {
		boolean result = false;
		// A null default makes an unreadable source come back as null, which ends the copy with
		// false.
		byte[] content = getBytesFromFile(sourceFile, null);
		if (content != null && destFile != null) {
			try {
				// The destination must exist or be creatable, and be writable; otherwise false is
				// returned without writing.
				if (destFile.exists() || destFile.createNewFile()) {
					if (destFile.canWrite()) {
						writeBytes(destFile, content);
						result = true;
					}
				}
			} catch (IOException e) {
				LOGGER.throwing(FileSystemUtil.class.getName(),
						"copyFile(File sourceFile, File destFile)", e);
			}
		}
		return result;
	}

	static File[] getFiles(File certDir, final String fileSuffix) {
		// listFiles returns null when certDir is not a directory or cannot be listed, and that
		// null goes straight to the caller.
		return certDir.listFiles(new FileFilter() {
			public boolean accept(File pathname) {
				return pathname.isFile()
						&& pathname.canRead()
						&& pathname.getPath().endsWith(
								fileSuffix);
			}
		});
	}

	static void closeResourceIgnoreException(
			Callable<Void> closeResourceTask) {
		try {
			// Any exception from the task, checked or unchecked, is logged and swallowed.
			closeResourceTask.call();
		} catch (Exception e) {
			LOGGER.throwing(FileSystemUtil.class.getName(),
					"closeResourceIgnoreException(Callable<Void> closeResourceTask)",
					e);
		}
	}

	static boolean deleteFile(File f) {
		// A null or already missing file counts as deleted and gives true; otherwise the result of
		// File.delete is returned.
		return (f != null && f.exists()) ? f.delete() : true;
	}

	static boolean canReadFile(File f) {
		// True only for an existing, readable regular file, so null and directories give false.
		return f != null && f.exists() && f.isFile() && f.canRead();
	}
}
