/*
 * Writes a debug log entry under the owning server thread's tag each time a TLS handshake
 * completes, but only while that thread's debug flag is set. The message is rebuilt on each call
 * by a private static decoder, which reads from a byte table and a few static constants.
 */
package com.dalvilia.tms4webserver.http2;

import android.util.Log;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;

class HandshakeLogger implements
        HandshakeCompletedListener {

    final ServerThread owner;

    HandshakeLogger(ServerThread owner) {
        this.owner = owner;
    }
    @Override
    public void handshakeCompleted(HandshakeCompletedEvent event) {
        // The text is built only when debug is set, so nothing is decoded otherwise.
        if (owner.debug)
            Log.d(owner.tag, decodeString((byte) 0, (short) 0, 615163677, 214117881, -66).intern());
    }

    private static byte[] byteTable = {-67, -1, -15, 15, -7, -4, 3, -2, 44, 35, -69, -6, 10, -7, -11, 15, -10, 13, 25,
            40, -33, -2, 35, -84, 5, 0, 29, 50, -68, -1, -9, 7, -2, 22, 38, -57, -6, 7, 18, 51, -61, 15, 9, -15, -1, 3,
            13, -15, -7, 0};
    private static short[] shortTable;
    private static int shift = 116;
    private static int keyOffset = -214117881;
    private static int charBias = -615163586;

    // Decodes an obfuscated string: each char is the previous one plus a table delta, read backwards.
    private static String decodeString(byte xorKey, short delta, int firstChar, int indexBase, int lengthSeed) {
        StringBuilder builder = new StringBuilder();
        // The length is lengthSeed plus shift. Only a sum of -1 switches to reading the length
        // from the table at keyOffset + indexBase.
        int length = lengthSeed + shift;
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            if (byteTable != null) {
                // The byte or short cast keeps the length in that type's range. A large value
                // wraps negative and then yields an empty string.
                length = (byte) (byteTable[keyOffset + indexBase] + shift);
            } else {
                length = (short) (shortTable[keyOffset + indexBase] + shift);
            }
        }
        // A length of zero or less returns an empty string.
        if (length > 0) {
            // Reading starts at the last of length-1 deltas and walks backwards. When the length
            // came from the table, one is added to step past that length entry.
            int index = indexBase + length - 2 + keyOffset + (lengthFromTable ? 1 : 0);
            char current = (char) (firstChar + charBias);
            builder.append(current);
            for (int count = 1; count < length; count++) {
                if (byteTable != null) {
                    // Each entry plus delta is cast to byte and XORed with xorKey, then added to
                    // the running char, so chars wrap modulo 65536.
                    current += (byte) (byteTable[index] + delta) ^ xorKey;
                } else {
                    current += (short) (shortTable[index] + delta) ^ xorKey;
                }
                index--;
                builder.append(current);
            }
        }
        return builder.toString();
    }

    /**
     * Returns true when every difference between neighbouring chars fits a signed byte, -128 to
     * 127. For example, "az" differs by 25 and passes, and strings shorter than two chars pass
     * trivially.
     */
    private static boolean isByteRange(String str) {
        for (int i = 1; i < str.length(); i++) {
            int diff = str.charAt(i) - str.charAt(i - 1);
            if (diff != (byte) diff)
                return false;
        }
        return true;
    }
}
