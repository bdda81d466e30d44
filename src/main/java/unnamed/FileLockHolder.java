/*
 * Guards a file with an exclusive NIO lock taken on a FileOutputStream's channel. Call open first
 * to create the stream, which creates or truncates the file. runWhenLocked or tryLock2 then take
 * the lock, and lockWithRetry retries while this same process holds an overlapping lock. unlock
 * drops the lock, and close drops both lock and stream. Every public method is synchronized on the
 * instance, so the two fields change only under that monitor.
 */
package unnamed;

import android.os.SystemClock;

import java.io.FileOutputStream;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/**
 * Holds an exclusive lock on a file opened for writing.
 */
public class FileLockHolder {

    private FileOutputStream outputStream;

    private FileLock fileLock;

    /**
     * When current is true, FileChannel.lock blocks until the lock is free. When false, tryLock
     * returns null if another process holds the lock, which yields false. Exceptions are rethrown
     * so the caller can sort them.
     */
    private boolean acquireLock(boolean current) throws Throwable {
        try {
            if (current) {
                fileLock = outputStream.getChannel().lock();
            } else {
                fileLock = outputStream.getChannel().tryLock();
            }
            return fileLock != null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * The runnable runs only once the lock is held, and the lock stays held afterwards; the caller
     * must call unlock or close.
     */
    public synchronized void runWhenLocked(Runnable runnable, boolean current) {
        if (tryLock2(current)) {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Blocking mode gets a 1000 ms deadline and try mode 500 ms, with 16 ms between attempts.
     */
    public synchronized boolean tryLock2(boolean z) {
        long currentTimeMillis;
        if (z) {
            currentTimeMillis = 1000;
        } else {
            currentTimeMillis = 500;
        }
        return lockWithRetry(z, currentTimeMillis, 16);
    }

    public synchronized boolean lockWithRetry(boolean current, long timeout, long interval) {
        // Without a stream (before open, after close or after a failed attempt), no lock can be
        // taken.
        if (this.outputStream == null) {
            return false;
        }
        try {
            return acquireLock(current);
        } catch (Throwable th) {
            // Only OverlappingFileLockException, thrown when this JVM already holds an overlapping
            // lock, is retried. Other errors are logged and go straight to cleanup.
            if (timeout > 0 && (th instanceof OverlappingFileLockException)) {
                // With a 500 ms timeout and a 16 ms interval, this allows about 31 attempts before
                // the deadline.
                long currentTime = SystemClock.elapsedRealtime() + timeout;
                // Retry while the lock is held elsewhere in this process, until the deadline passes
                do {
                    boolean flag;
                    if (timeout > 0) {
                        try {
                            Thread.sleep(interval);
                        } catch (Throwable th2) {
                        }
                        try {
                            // Remaining time is measured before the attempt, so the flag is
                            // returned only for attempts that began before the deadline.
                            timeout = currentTime - SystemClock.elapsedRealtime();
                            flag = acquireLock(current);
                        } catch (Throwable th3) {
                            if (th3 instanceof OverlappingFileLockException) {
                                if (timeout <= 0) {
                                    LogHelper.getInstance().logMessage("OverlappingFileLockException and timeout");
                                }
                                continue;
                            }
                            LogHelper.getInstance().logThrowable(th);
                            // A different error ends retrying by forcing the remaining time
                            // negative, so the next pass breaks out.
                            timeout = -1;
                            continue;
                        }
                    } else {
                        flag = false;
                    }
                    // A lock obtained after the deadline counts as failure: the loop exits, and
                    // the cleanup below releases it again.
                    if (timeout <= 0) {
                        break;
                    }
                    return flag;
                } while (true);
            } else {
                LogHelper.getInstance().logThrowable(th);
            }
            // Every failure path closes the stream too, so open must be called again before the
            // next lock attempt.
            if (this.fileLock != null) {
                try {
                    this.fileLock.release();
                } catch (Throwable th4) {
                }
                this.fileLock = null;
            }
            if (this.outputStream != null) {
                try {
                    this.outputStream.close();
                } catch (Throwable th5) {
                }
                this.outputStream = null;
            }
            return false;
        }
    }

    /**
     * Releases the lock before closing the stream whose channel owns it.
     */
    public synchronized void close() {
        if (this.outputStream == null) {
            return;
        }
        unlock();
        try {
            this.outputStream.close();
        } catch (Throwable th) {
        }
        this.outputStream = null;
    }

    public synchronized void open(String file) {
        try {
            this.outputStream = new FileOutputStream(file);
        } catch (Throwable th) {
            // If creating the stream fails, a stream left from an earlier open is closed and
            // cleared, so later lock attempts return false.
            if (this.outputStream != null) {
                try {
                    this.outputStream.close();
                } catch (Throwable th2) {
                }
                this.outputStream = null;
            }
        }
    }

    public synchronized void unlock() {
        if (this.fileLock == null) {
            return;
        }
        try {
            this.fileLock.release();
        } catch (Throwable th) {
        }
        this.fileLock = null;
    }

}
