/*
 * Stateless stream, byte and file descriptor helpers: hex encoding, quiet closing, widening sample
 * time arrays to long, copying streams in 8192-byte chunks and prefix matching on byte arrays,
 * plus thin wrappers around Os and MediaMetadataRetriever calls.
 */
package unnamed;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class IoUtils {
    static String toHex(byte[] hash) {
        // Writes two hex digits per byte; %02x formats a Byte as unsigned, so {0x0A, -1} yields
        // "0aff".
        StringBuilder sb = new StringBuilder(hash.length * 2);
        for (int index = 0; index < hash.length; index++) {
            sb.append(String.format("%02x", new Object[]{Byte.valueOf(hash[index])}));
        }
        return sb.toString();
    }

    static void closeFileDescriptor(FileDescriptor fd) {
        // Any failure from Os.close, including ErrnoException, is swallowed.
        try {
            OsApi21.close(fd);
        } catch (Exception e) {
        }
    }

    /**
     * A null closeable is ignored; runtime exceptions from close propagate, while checked ones
     * such as IOException are dropped.
     */
    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e2) {
            }
        }
    }

    /**
     * An int[] is widened into a new array, e.g. {1, 2} becomes {1L, 2L}; a long[] is returned as
     * the same instance; any other type, including null, gives null.
     */
    static long[] toLongArray(Object dtsTimesOfSample) {
        if (dtsTimesOfSample instanceof int[]) {
            int[] timeValues = (int[]) dtsTimesOfSample;
            long[] longValues = new long[timeValues.length];
            for (int index = 0; index < timeValues.length; index++) {
                longValues[index] = timeValues[index];
            }
            return longValues;
        } else if (dtsTimesOfSample instanceof long[]) {
            return (long[]) dtsTimesOfSample;
        } else {
            return null;
        }
    }

    /**
     * Reads until -1 and returns the number of bytes written; neither stream is closed or flushed.
     */
    static int copyStream(InputStream in, OutputStream out) throws IOException {
        int total = 0;
        byte[] buffer = new byte[8192];
        while (true) {
            int bytesRead = in.read(buffer);
            if (bytesRead == -1) {
                return total;
            }
            total += bytesRead;
            out.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Each read must return exactly the requested chunk, and a short read or end of stream throws
     * IOException. For length 10000 the chunks are 8192 and 1808; a length of zero or less copies
     * nothing.
     */
    static void copyExactly(InputStream in, OutputStream out, int length) throws IOException {
        byte[] buffer = new byte[8192];
        int bytesToCopy = length;
        while (bytesToCopy > 0) {
            int chunkSize = Math.min(bytesToCopy, 8192);
            int bytesRead = in.read(buffer, 0, chunkSize);
            if (bytesRead != chunkSize) {
                throw new IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.");
            }
            bytesToCopy -= bytesRead;
            out.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Returns false if either array is null or cur is shorter than needle; an empty needle matches
     * any non-null cur.
     */
    static boolean startsWith(byte[] cur, byte[] needle) {
        if (cur == null || needle == null) {
            return false;
        }
        if (cur.length < needle.length) {
            return false;
        }
        for (int index = 0; index < needle.length; index++) {
            if (cur[index] != needle[index]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Pass-throughs to android.system.Os that let ErrnoException reach the caller.
     */
    static class OsApi21 {
        OsApi21() {
        }

        static void close(FileDescriptor fd) throws ErrnoException {
            Os.close(fd);
        }

        static FileDescriptor dup(FileDescriptor fileDescriptor) throws ErrnoException {
            return Os.dup(fileDescriptor);
        }

        static long lseek(FileDescriptor fileDescriptor, long offset, int whence) throws ErrnoException {
            return Os.lseek(fileDescriptor, offset, whence);
        }
    }

    static class DataSourceApi23 {
        DataSourceApi23() {
        }

        static void setDataSource(MediaMetadataRetriever retriever, MediaDataSource dataSource) {
            retriever.setDataSource(dataSource);
        }
    }
}
