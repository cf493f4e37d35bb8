/*
 * Abstract base for an HTTP response tied to a request path, holding its status, last-modified
 * time and an optional ResponseWriter worker thread. Subclasses supply open, writeTo and
 * closeContext, and shutdown tears a response down by interrupting the worker before calling
 * closeContext. Static helpers rebuild text at run time from char arrays and static tables: one
 * walks a table of per-char deltas, one shifts, rotates and can reverse an array, and one runs a
 * 16-round block cipher over char pairs. The constructor, getLastModified and getMimeType use
 * these helpers for their log text, exception message and suffix and MIME strings.
 */
package com.dalvilia.tms4webserver.http2;

import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.Date;

public abstract class ResponseBase {

    private static final char xorMask = 0x9e37 ;
    private static int shiftAmount = 26;
    private static int cipherKeyB = -1447652002;
    private static int cipherKeyA = -1903661969;

    private static byte[] byteTable = {};
    private static short[] shortTable;

    private static final int blockRounds = 16;
    private static char roundKeyC = '\ucb68';
    private static char roundKeyB = '\u96a7';
    private static char roundKeyD = '\u1fe9';
    private static char roundKeyA = '\u9a91';
    private  boolean debug = true;
    private static int stepSize = 1;
    private static int stateA = 0;
    private static int stateB = 1;

    private int status;


    /**
     * Zero means the value has not been set, which getLastModified rejects.
     */
    long lastModified;
    public int bufferSize;

    int port = 1852;
    ResponseWriter worker = null;
    String path;
    ResponseType type;


    /**
     * Sets only the path, and with debug on writes an error-level log entry whose tag and message
     * are rebuilt by the two decode helpers.
     */
    ResponseBase(String path) {
        this.path = path;

        if (debug) {
            Log.e(decodeString((byte) -28, (short) 0, 1903662034, 1447652002, -27).intern(), decryptString(new char[]{}).intern());
        }

    }

    // 16-round TEA-style decryption of one two-char block
    private static void decryptBlock(char[] block, char k0, char k1, char k2, char k3) {
        // 0xE370 is 16 times 0x9E37 cut to 16 bits, the delta that encryptBlock reaches after its
        // last round, so the rounds here step that delta back down and undo encryptBlock's rounds
        // in reverse order.
        char delta = (char) 0xE370;
        for (int i = 0; i < 16; i++) {
            block[1] -= ( (block[0] << 4) + k2 ) ^ (block[0] + delta) ^ ( (block[0] >>> 5) + k3 );
            block[0] -= ( (block[1] << 4) + k0 ) ^ (block[1] + delta) ^ ( (block[1] >>> 5) + k1 );
            delta -= 0x9E37;
        }
    }

    // Rebuilds a string char by char, walking the lookup table backwards from its end
    private static String decodeString(byte shapeOffset, short byteOffset, int shortOffsetConst, int shapeOffsetConst, int actionOffsetConst){
      StringBuilder result = new StringBuilder();
        // In the constructor's call this is -27 + 26 = -1, which selects a length read from the
        // table.
        int keyEvaluationIndex = actionOffsetConst + shiftAmount;
        // -1 means the length is stored in the table itself
        boolean lengthFromTable = keyEvaluationIndex == -1;
        if (lengthFromTable) {
            stateB = ((stateA + 59) % 128);
        } else {
            stateA = ((stateB + 73) % 128);
        }
        int length;
        if (lengthFromTable) {
            int parity = stateA + 53;
            stateB = parity % 128;
            if (byteTable != null) {
                if (parity % 2 != 0) {
                    stateA = ((stateB + 51) % 128);
                }
                // cipherKeyB plus shapeOffsetConst cancel to slot 0 for the constructor's
                // arguments, so the length comes from the first table entry plus shiftAmount.
                length = (byte) (byteTable[cipherKeyB + shapeOffsetConst] + shiftAmount);
                stateA = ((stateB + 37) % 128);
            } else {
                length = (short) (shortTable[cipherKeyB + shapeOffsetConst] + shiftAmount);
                stateA = ((stateB + 65) % 128);
            }
        } else {
            length = keyEvaluationIndex;
        }
        // A zero or negative length yields an empty string before any table slot past the length
        // entry is read.
        if (length <= 0) {
            return result.toString();
        }
        // With the constants cancelling, the first delta sits at length - 2, or at length - 1 when
        // the length came from the table, one slot past the length entry.
        int tableIndex = shapeOffsetConst + length - 2 + cipherKeyB;
        if (lengthFromTable) {
            stateA = ((stateB + 71) % 128);
            tableIndex++;
        }
        char previousChar = (char) (shortOffsetConst + cipherKeyA);
        result.append(previousChar);
        for (int rebuildIndex = 1; rebuildIndex < length; rebuildIndex++) {
            stateB = ((stateA + 1) % 128);
            if (byteTable != null) {
                stateB = ((stateA + 57) % 128);
                // Each char is the previous one plus a delta, so the string is rebuilt as a
                // running sum over the table read backwards.
                previousChar += (byte) (byteTable[tableIndex] + byteOffset) ^ shapeOffset;
            } else {
                previousChar += (short) (shortTable[tableIndex] + byteOffset) ^ shapeOffset;
                stateA = ((stateB + 19) % 128);
            }
            tableIndex--;
            result.append(previousChar);
            stateB = ((stateA + 71) % 128);
        }
        return result.toString();
    }

    /**
     * Returns true when every difference between neighbouring chars fits a signed byte, -128 to
     * 127, for example 'a' to 'z' differs by 25 and passes, while a jump of 200 fails, and any
     * string of length 0 or 1 passes.
     */
    private static boolean isByteRange(String next) {
        for (int i = 1; i < next.length(); i++) {
            int delta = next.charAt(i) - next.charAt(i - 1);

            if (delta != (byte) delta) {
                return false;
            }
        }
        return true;
    }

    private static String rotateDecode(int arrayLength, int rotateIndex, char[] encodedArray, int keyOffsetConst, boolean reverseResult) {
        char[] decodedArray = new char[arrayLength];
        {
            stateA = ((stateB + 119) % 128);
        }
        {
            int decodeIndex = 0;
            while (decodeIndex < arrayLength) {
                // Each char is shifted by keyOffsetConst minus stepSize, with the sum cut to 16
                // bits by the char cast.
                decodedArray[decodeIndex] = (char) (encodedArray[decodeIndex] + keyOffsetConst);
                decodedArray[decodeIndex] -= stepSize;
                decodeIndex++;
            }
        }
        // Moves the first rotateIndex chars to the end, for example "abcde" with rotateIndex 2
        // becomes "cdeab". When rotateIndex equals arrayLength, as in getMimeType's first call
        // with 4 and 4, the order is unchanged.
        if (rotateIndex > 0) {
            char[] rightPart = Arrays.copyOfRange(decodedArray, 0, rotateIndex);
            char[] leftPart = Arrays.copyOfRange(decodedArray, rotateIndex, arrayLength);
            int leftLength = arrayLength - rotateIndex;
            System.arraycopy(leftPart, 0, decodedArray, 0, leftLength);
            System.arraycopy(rightPart, 0, decodedArray, leftLength, rotateIndex);
        }
        if (reverseResult) {
            {
                stateA = ((stateB + 1) % 128);
            }
            char[] reversedArray = new char[arrayLength];
            int reverseIndex = 0;
            while (reverseIndex < arrayLength) {
                int parity = stateB + 87;
                stateA = parity % 128;
                reversedArray[reverseIndex] = decodedArray[arrayLength - reverseIndex - 1];
                reverseIndex++;
                if (parity % 2 == 0) {
                    stateB = ((stateA + 63) % 128);
                }
            }
            decodedArray = reversedArray;
        }
        return new String(decodedArray);
    }

    private static String decryptString(char[] symbolSet){
        char[] decrypted = new char[symbolSet.length];
        { int i = 0;
            char[] blockBuffer = new char[2];

            stateA = ((stateB + 3) % 128);
            // The input is consumed two chars at a time, so its length must be even.
            for (;
                 i < symbolSet.length; ) {
                blockBuffer[0] = symbolSet[i];
                blockBuffer[1] = symbolSet[i + 1];

                decryptBlock(blockBuffer, roundKeyA, roundKeyB, roundKeyD, roundKeyC);

                decrypted[i] = blockBuffer[0];
                decrypted[i + 1] = blockBuffer[1];
                i += 2;
                stateB = ((stateA + 107) % 128);
            }
        }

        // first decrypted char holds the string length
        int length = decrypted[0];
        // Chars after the stated length are treated as padding and dropped.
        return new String(Arrays.copyOfRange(decrypted, 1, length + 1));
    }

    /**
     * Counterpart of decryptBlock: adds delta before each round and updates block[0] then
     * block[1], the reverse of decryptBlock's order.
     */
    private static void encryptBlock(char[] block, char k0, char k1, char k2, char k3) {
        char delta = (char) 0;
        for (int i = 0; i < 16; i++) {
            delta += 0x9E37;
            block[0] += ( (block[1] << 4) + k0 ) ^ (block[1] + delta) ^ ( (block[1] >>> 5) + k1 );
            block[1] += ( (block[0] << 4) + k2 ) ^ (block[0] + delta) ^ ( (block[0] >>> 5) + k3 );
        }
    }

    /**
     * Fails with IllegalStateException until a subclass or caller has set lastModified to a
     * nonzero value.
     */
    public long getLastModified() {
        if (lastModified == 0L) {
            throw new IllegalStateException(decryptString(new char[]{ }).intern());
        }

        return lastModified;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public abstract int closeContext();


    void stopWorker() {
        if (worker != null) {
            worker.interrupt();
        }
    }

    public abstract void writeTo(OutputStream out, LineReader reader, int outputBufferSize);

    public abstract int open();

    /**
     * Date.toString formats with the JVM's default time zone, not an HTTP date format.
     */
    String formatDate(long l) {
        return new Date(l).toString();
    }

    String getMimeType() {
        // When the path ends with the decoded suffix, a fixed decoded type is returned. Otherwise
        // the extension from the last '.' is looked up in MimeTypeMap, and a path with no '.' is
        // passed whole because lastIndexOf gives -1 and the max clamps it to 0.
        if (!path.endsWith(rotateDecode(4, 4, new char[]{ }, 80, true).intern())) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path.substring(Math.max(path.lastIndexOf('.'), 0))));
        }
        return rotateDecode(9, 7, new char[]{ }, 96, false).intern();
    }

    /**
     * The worker is interrupted before the context is closed, and the int that closeContext
     * returns is discarded.
     */
    public void shutdown() {
        stopWorker();
        closeContext();
    }

}
