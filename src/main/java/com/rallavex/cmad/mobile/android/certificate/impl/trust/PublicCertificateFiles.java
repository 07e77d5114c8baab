/*
 * Stores public certificates as a ring of numbered files in one directory and reads them back. An
 * install takes an in-process lock, then an exclusive OS lock on a lock file. It then reads the
 * next slot number from a generation file, overwrites that slot's file, and advances the
 * generation file modulo the maximum file count. Both locks are released in reverse order. The
 * lock fields are filled by lock() and cleared by unlock(), so those calls must bracket each
 * install. Reading certificates back takes neither lock.
 */
package com.rallavex.cmad.mobile.android.certificate.impl.trust;

import com.rallavex.cmad.util.ByteUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;
import java.util.logging.Logger;

class PublicCertificateFiles {

    private static final Logger LOGGER = Logger.getLogger(PublicCertificateFiles.class.getName());
    
    /**
     * Comes from LockRepository for the directory's absolute path and serializes threads in this
     * process. The file lock can't do that, because Java file locks are held per process and an
     * overlapping tryLock from the same JVM throws OverlappingFileLockException.
     */
    private final Lock memoryLockForCertDirectory;
    private FileLock certLock;
    private FileChannel certLockFileChannel;
    private RandomAccessFile certLockFile;
    
    private final File certDir;
    private int certFileNextNo;
    private File nextCertFileToInstall;
    
    /**
     * The thread lock comes first, so only one thread at a time opens the lock file and tries the
     * OS lock.
     */
    private void lock() throws IOException {
        lockInMomoryForCertDirectory();
        lockCertDirectory();
    }
    
    private void unlock() {
        unlockCertDirectory();
        unlockInMomoryForCertDirectory();
    }
    
    private void lockInMomoryForCertDirectory() {
        memoryLockForCertDirectory.lock();
    }
    
    /**
     * Opens the lock file in "rws" mode and tries once without blocking. If another process holds
     * the lock, tryLock returns null and the IOException makes installPublicCert return false.
     */
    private void lockCertDirectory() throws IOException {
        certLockFile = new RandomAccessFile(FileSystemCertRepositorySetting.getCertLockFile(certDir), "rws");
        certLockFileChannel = certLockFile.getChannel();
        certLock = certLockFileChannel.tryLock();
        if (certLock == null) {
            throw new IOException("cannot get lock for "
                    + FileSystemCertRepositorySetting.getCertLockFile(certDir));
        }
    }
    
    /**
     * Releases the lock, then closes the channel, then the file. Each step ignores errors and
     * nulls its field, so a call after a partial lockCertDirectory closes only what was opened.
     */
    private void unlockCertDirectory() {
        if (certLock != null) {
            FileSystemUtil.closeResourceIgnoreException(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    certLock.release();
                    return null;
                }
            });
            certLock = null;
        }
        if (certLockFileChannel != null) {
            FileSystemUtil.closeResourceIgnoreException(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    certLockFileChannel.close();
                    return null;
                }
            });
            certLockFileChannel = null;
        }
        if (certLockFile != null) {
            FileSystemUtil.closeResourceIgnoreException(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    certLockFile.close();
                    return null;
                }
            });
            certLockFile = null;
        }
    }
    
    private void unlockInMomoryForCertDirectory() {
        memoryLockForCertDirectory.unlock();
    }
    
    private void install(byte[] certBytes) throws IOException {
        FileSystemUtil.writeBytes(nextCertFileToInstall, certBytes);
    }

    
    /**
     * Runs only after the slot was written, so a failed write leaves the number unchanged and the
     * next install reuses that slot. Example: with a maximum of 5 and slot 4 just written, the
     * file receives 0, so the slot-0 file is overwritten next.
     */
    private void updateGenFileForNextInstall() {
        FileSystemUtil.writeInt(FileSystemCertRepositorySetting.getCertGenFile(certDir),
                (certFileNextNo + 1) % FileSystemCertRepositorySetting.getCertFileMaxCount());
    }
    
    /**
     * Builds the file name as prefix + slot number + suffix and creates the file if it is absent.
     * An existing file is kept and overwritten by install, which is how old certificates rotate
     * out.
     */
    private void preaparePublicCertFileToInstall() throws IOException {
        certFileNextNo = FileSystemUtil.readInt(FileSystemCertRepositorySetting.getCertGenFile(certDir), 0);
        nextCertFileToInstall = new File(certDir, FileSystemCertRepositorySetting.getCertFilePrefix() + certFileNextNo
                + FileSystemCertRepositorySetting.getCertFileSuffix());
        if (!nextCertFileToInstall.exists() && !nextCertFileToInstall.createNewFile()) {
            throw new IOException(nextCertFileToInstall + "cannot be created");
        }
    }
    
    public PublicCertificateFiles(File certDir) {
        super();
        this.certDir = certDir;
        memoryLockForCertDirectory = LockRepository.getLock(certDir.getAbsolutePath());
    }
    
    /**
     * Returns true only when every step finished. Any Throwable, including a lock held elsewhere,
     * is logged and becomes false, and the finally block releases the locks.
     */
    public boolean installPublicCert(byte[] cert) {
        try {
            lock();
            preaparePublicCertFileToInstall();
            install(cert);
            updateGenFileForNextInstall();
            LOGGER.info("Install public cert successfully");
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.fine("The installed certs is " + ByteUtils.toHexString(cert));
            }
            return true;
        } catch (Throwable e) {
            LOGGER.throwing(PublicCertificateFiles.class.getName(), "installPublicCert(byte[] cert)", e);
            return false;
        } finally {
            unlock();
        }
    }
    
    /**
     * Returns one byte array per file listed for the directory, in the listed order.
     */
    public List<byte[]> getPublicCerts() {
        File[] certFiles = FileSystemCertRepositorySetting.getCertFiles(certDir);
        List<byte[]> result = new ArrayList<byte[]>(certFiles.length);
        for (File certFile : certFiles) {
            result.add(FileSystemUtil.getBytesFromFile(certFile, new byte[0]));
        }
        return result;
    }
    
    @Override
    public String toString() {
        return PublicCertificateFiles.class.getName() + "[certDir=" + certDir + ", certFile=" + nextCertFileToInstall
                + ", nextCertFileNo=" + certFileNextNo + "]";
    }
}
