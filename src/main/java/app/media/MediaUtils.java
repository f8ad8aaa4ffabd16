/*
 * Small static helpers for media code: hex formatting of bytes, widening of int or long arrays,
 * and thin wrappers over MediaMetadataRetriever and android.system.Os calls. The Os wrappers keep
 * ErrnoException on close and dup, but seek throws any failure unchecked.
 */
package app.media;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;
import java.io.Serializable;

public final class MediaUtils {

    /**
     * Each byte becomes exactly two lowercase hex digits, and a negative byte is formatted as its
     * unsigned value, so (byte) -1 gives "ff". An empty array gives "". The builder is sized at
     * two characters per byte.
     */
    public static String toHexString(byte[] data) {
        StringBuilder builder = new StringBuilder(2 * data.length);
        for (int i = 0; i < data.length; i++)
            builder.append(String.format("%02x", data[i]));
        return builder.toString();
    }

    /**
     * An int[] is copied element by element into a new long[], so {1, -2} becomes {1L, -2L}. A
     * long[] is returned as the same array, not a copy. Any other value, including null, yields
     * null.
     */
    public static long[] toLongArray(Serializable array) {
        long[] result = null;
        if (array instanceof int[]) {
            int[] ints = (int[]) array;
            result = new long[ints.length];
            for (int i = 0; i < ints.length; i++) {
                result[i] = ints[i];
            }
        } else if (array instanceof long[]) {
            result = (long[]) array;
        }
        return result;
    }

    public static final class MediaRetrieverCompat {
        public static void setDataSource(MediaMetadataRetriever retriever, MediaDataSource dataSource) {
            retriever.setDataSource(dataSource);
        }
    }

    public static final class OsCompat {
        public static void close(FileDescriptor fd) throws ErrnoException {
            Os.close(fd);
        }

        public static FileDescriptor dup(FileDescriptor fd) throws ErrnoException {
            return Os.dup(fd);
        }

        /**
         * Returns the new offset from Os.lseek, with whence naming the reference point. rethrow
         * never returns normally; writing "throw rethrow(...)" only satisfies the compiler's
         * return check while the checked ErrnoException escapes undeclared.
         */
        public static long seek(FileDescriptor fd, long offset, int whence) {
            try {
                return Os.lseek(fd, offset, whence);
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

}
