package com.dalvilia.tms4encrypt;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the native TMS4 DRM library, which can't be had here; only the members the app
 * calls. It reads the named file as it is (a plain file stands for a decrypted one), and its
 * contexts are handles that live until they are closed. Results: 0 or a count, -1 on failure.
 */
public class TMS4Encrypt {

    private static final int ERROR = -1;

    private static final Set<Long> contexts = new HashSet<>();
    private static final Map<String, RandomAccessFile> files = new HashMap<>();
    private static long nextContext = 1;

    public static synchronized int TMS4ECreateContext(byte[] header, long offset, long[] context) {
        if (header == null || context == null || context.length == 0) {
            return ERROR;
        }
        context[0] = nextContext++;
        contexts.add(context[0]);
        return 0;
    }

    // a plain file needs no key
    public static int TMS4ECreateContextEx(byte[] header, long offset, String key, String extra, long flags,
            long[] context) {
        return TMS4ECreateContext(header, offset, context);
    }

    public static synchronized int TMS4ECloseContext(long context) {
        return contexts.remove(context) ? 0 : ERROR;
    }

    public static synchronized long TMS4ETellFile(String name) {
        try {
            return file(name).getFilePointer();
        } catch (IOException e) {
            return ERROR;
        }
    }

    /**
     * @param whence 0 from the start, 1 from the current position, 2 from the end
     * @return the new position
     */
    public static synchronized long TMS4ESeekFile(String name, long offset, int whence) {
        try {
            RandomAccessFile file = file(name);
            long base = whence == 1 ? file.getFilePointer() : whence == 2 ? file.length() : 0L;
            file.seek(base + offset);
            return file.getFilePointer();
        } catch (IOException e) {
            return ERROR;
        }
    }

    /**
     * Reads up to length bytes from the file's position.
     *
     * @return the bytes read, 0 at the end of the file
     */
    public static synchronized int TMS4EReadFile(byte[] buffer, int length, String name) {
        try {
            RandomAccessFile file = file(name);
            int total = 0;
            while (total < length) {
                int read = file.read(buffer, total, length - total);
                if (read < 0) {
                    break;
                }
                total += read;
            }
            return total;
        } catch (IOException e) {
            return ERROR;
        }
    }

    private static RandomAccessFile file(String name) throws IOException {
        RandomAccessFile file = files.get(name);
        if (file == null) {
            file = new RandomAccessFile(name, "r");
            files.put(name, file);
        }
        return file;
    }

}
