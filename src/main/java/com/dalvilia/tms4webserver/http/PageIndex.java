/*
 * PageIndex holds a page count and a list of HttpRequest entries and turns them into a JSON
 * string. The JSON property names are not literals; each is built at runtime by one of several
 * static routines from numeric arguments, shared static tables (charTable, byteTable, shortTable,
 * intTable) and static constants. These routines include a 16-round two-half mixer with its
 * inverse, a Feistel block routine using S-box lookups, and a multiply-and-carry mixer. Callers
 * set pages and entries through the chained setters before calling toJson.
 */
package com.dalvilia.tms4webserver.http;

import java.util.Arrays;
import java.util.List;

import com.cipher.tables.SBoxTable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageIndex {
    /**
     * The four 16-bit words that decodeWithKeys passes as k0..k3 to unscrambleBlock.
     */
    private static char keyFirst = '\u753c';
    private static char keySecond = '\udf96';
    private static char keyThird = '\u4ee7';
    private static char keyFourth = '\ube0c';
    /**
     * cipherBlock runs this many rounds and then reads k[16] and k[17], so its key array needs at
     * least 18 entries.
     */
    private static final int rounds = 16;
    private int pages;
    private List<HttpRequest> entries;
    public List<HttpRequest> getEntries() {
        return entries;
    }

    /**
     * Returns this so calls chain, e.g. new PageIndex().setPages(3).setEntries(list).
     */
    public PageIndex setPages(int pages) {
        this.pages = pages;
        return this;
    }

    public PageIndex setEntries(List<HttpRequest> entries) {
        this.entries = entries;
        return this;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Produces an object with the page count and an array holding one object per entry, in list
     * order. A JSONException prints its trace and yields an empty string, never partial JSON.
     * Entries must be set first, because iterating a null list throws a NullPointerException that
     * is not caught.
     */
    public String toJson() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(decodeWithKeys(new char[]{}).intern(),
                    getPages());
            for (HttpRequest httpRequest : getEntries()) {
                JSONObject jo = new JSONObject();
                jo.put(decodeChars(false, new byte[]{}, new int[]{}).intern(),
                        httpRequest.getUri());
                jo.put(decodeChunk(1880302950, '\0', new char[]{},
                                new char[]{}, new char[]{}).intern(),
                        httpRequest.getHost());
                jo.put(decodeName((byte) 14, (short) 71,
                                -1333314068, 743637004, -33).intern(),
                        httpRequest.getBody());
                jo.put(decodeChunk(97563185, '\u3190', new char[]{},
                                new char[]{}, new char[]{}).intern(),
                        httpRequest.getName());
                jsonArray.put(jo);
            }
            // Two ints unpack to four chars, and length 4 keeps all of them.
            jsonObject.put(intsToString(new int[]{1251835309, -59576462},
                    4).intern(), jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }

    private static final char sentinel = '\uffff';

    private static final char mask = '\u9e37';
    private static short[] shortTable;
    private static char[] charTable = {};

    private static final char pad = '\u7fce';

    private static int bias = 39;

    /**
     * Always returns an even number near half the input. Traces: 8 gives 4, 6 gives 3+1=4, 7 gives
     * half 3 and next 4 (even) so 4, and 5 gives half 2 and next 3 (odd) so 2+2=4.
     */
    private static int evenHalf(int value) {
        if (value % 2 == 0) {
            if (value % 4 == 0) {
                return value / 2;
            }
            return value / 2 + 1;
        }
        int half = value / 2;
        int next = half + 1;
        if (next % 2 == 0) {
            return next;
        }
        half += 2;
        return half;
    }

    // Builds a string from the first char and a run of table deltas read backwards.
    private static String decodeName(
            final byte hmac,
            final short count,
            final int intValue,
            final int codeValue,
            final int lengthValue) {
        // The requested length is shifted by bias. For example, lengthValue -33 with bias 39 gives
        // 6 characters.
        StringBuilder sb = new StringBuilder();
        int length = lengthValue + bias;
        // -1 means the length is stored in the table itself
        boolean lengthInTable = length == -1;
        if (lengthInTable) {
            if (byteTable != null) {
                // The byte or short cast keeps the stored entry's sign. byteTable is used whenever
                // it is non-null.
                length = (byte) (byteTable[base + codeValue] + bias);
            } else {
                length = (short) (shortTable[base + codeValue] + bias);
            }
        }
        if (length > 0) {
            // pos starts at the last delta of the run and moves backwards once per appended char.
            int pos = codeValue + length - 2 + base + (lengthInTable ? 1 : 0);
            char current = (char) (intValue + adjust);
            sb.append(current);
            for (int k = 1; k < length; k++) {
                if (byteTable != null) {
                    // Each step adds (entry + count) XOR hmac, and char arithmetic wraps modulo
                    // 65536.
                    current += (byte) (byteTable[pos] + count) ^ hmac;
                } else {
                    current += (short) (shortTable[pos] + count) ^ hmac;
                }
                pos--;
                sb.append(current);
            }
        }
        return sb.toString();
    }

    /**
     * Puts the lowest 16 bits first, e.g. 0x0004000300020001L gives {1, 2, 3, 4}.
     */
    private static char[] splitLong(final long longVal) {
        char[] temp = new char[4];

        for (int i = 0; i < temp.length; i++) {
            temp[i] = ((char)(longVal >> (i << 4)));
        }

        return temp;
    }


    private static void scrambleBlock(char[] v, char k0, char k1, char k2, char k3) {
        char sum = 0;
        // All arithmetic is on chars, so every sum and shift wraps to 16 bits.
        char delta = 0x9e37;

        for (char i = 0; i < 16; i++) {
            sum += delta;
            v[0] += ((v[1] << 4) + k0) ^ (v[1] + sum) ^ ((v[1] >>> 5) + k1);
            v[1] += ((v[0] << 4) + k2) ^ (v[0] + sum) ^ ((v[0] >>> 5) + k3);
        }
    }

    /**
     * True when each adjacent char difference fits a signed byte (-128..127). Strings shorter than
     * two chars return true.
     */
    private static boolean isByteRange(String s) {
        for (int i = 1; i < s.length(); i++) {
            int delta = s.charAt(i) - s.charAt(i - 1);
            if (delta != ((byte) delta)) {
                return false;
            }
        }

        return true;
    }

    private static int[] cipherBlock(char[] v, int[] k, boolean encrypt) {

        int v0, v1;
        // Packs the four chars high-half first into two ints.
        v0 = ((v[0] << 16) + v[1]);
        v1 = ((v[2] << 16) + v[3]);

        // decryption runs the key schedule backwards
        if (!encrypt) {
            // Reversing k in place runs the schedule backwards. It is reversed again before
            // returning, so callers see their order restored.
            reverseArray(k);
        }

        for (int i = 0; i < rounds; i++) {
            int temp = v0 ^ k[i];
            v0 = v1 ^ tableLookup(temp);
            v1 = temp;
        }

        int left = k[16] ^ v0;
        int right = k[17] ^ v1;

        // The halves come out swapped, both in the returned array and in v.
        int[] result = {right, left};

        v[0] = (char) (right >>> 16);
        v[1] = (char) right;
        v[2] = (char) (left >>> 16);
        v[3] = (char) left;

        if (!encrypt) {
            reverseArray(k);
        }

        return result;
    }

    private static void reverseArray(int[] x) {
        for (int i = 0; i < x.length / 2; i++) {
            int temp = x[i];
            x[i] = x[x.length - i - 1];
            x[x.length - i - 1] = temp;
        }
    }

    private static int tableLookup(int v0) {
        SBoxTable table = SBoxTable.INSTANCE;
        // Each byte of v0 indexes its own S-box, and they combine as ((s0 + s1) ^ s2) + s3 with
        // int overflow wrapping.
        return (((table.sBoxes[0][(v0 >>> 24)] + table.sBoxes[1][((v0 >>> 16) & 0xFF)]) ^ table.sBoxes[2][((v0 >>> 8) & 0xFF)]) + table.sBoxes[3][(v0 & 0xFF)]);
    }

    private static char tail = 0;
    private static long seed = 141610385128560495L;
    private static int salt = 0;

    private static void mixRound(char[] array, char[] other, int index) {
        // mix is the remainder of array * 32718 plus a carry word modulo 65535. The carry line
        // reads array[(index+3)%4] before it is overwritten, so these steps must stay in this
        // order. Both arrays need at least four entries.
        char mix = (char) (((array[index % 4]) * 32718 + other[(index + 2) % 4]) % 65535);
        other[(index + 3) % 4] = (char) (((array[(index + 3) % 4]) * 32718 + other[(index + 2) % 4]) / 65535);

        array[(index + 3) % 4] = mix;
    }

    private static String decodeChunk(final int magicNum, final char magicNum0, char[] t, char[] s, char[] p) {
        // t, s and p are all changed in place.
        p[0] = (char) (magicNum0 ^ p[0]);
        t[2] += magicNum;

        for (int index = 0; index < s.length; index++) {
            mixRound(p, t, index);
            // seed is a long, so the XOR is done in 64 bits and the cast keeps its low 16 bits.
            s[index] = (char) (s[index] ^ p[(index + 3) % 4] ^ seed ^ salt ^ tail);
        }

        return new String(s);
    }

    private static void unscrambleBlock(char[] v, char k0, char k1, char k2, char k3) {
        // 0xe370 is 16 × 0x9e37 mod 65536, the sum scrambleBlock reaches after 16 rounds. The
        // rounds here undo those steps in reverse order.
        char sum = 0xe370;
        char delta = 0x9e37;

        for (char i = 0; i < 16; i++) {
            v[1] -= ((v[0] << 4) + k2) ^ (v[0] + sum) ^ ((v[0] >>> 5) + k3);
            v[0] -= ((v[1] << 4) + k0) ^ (v[1] + sum) ^ ((v[1] >>> 5) + k1);

            sum -= delta;
        }
    }

    private static String decodeWithKeys(char[] cipherText) {
        char[] output = new char[cipherText.length];
        char[] temp = new char[2];

        // Works on pairs of chars, so cipherText must have even length.
        for (int pos = 0; pos < cipherText.length; pos += 2) {
            temp[0] = cipherText[pos];
            temp[1] = cipherText[pos + 1];
            unscrambleBlock(temp, keyFirst, keySecond, keyThird, keyFourth);
            output[pos] = temp[0];
            output[pos + 1] = temp[1];
        }

        // the first decoded char holds the text length
        char length = output[0];
        // The text is chars 1..length, so length must not exceed output.length - 1.
        return new String(Arrays.copyOfRange(output, 1, length + 1));
    }

    private static String intsToString(final int[] array, final int length) {
        char[] code = new char[4];
        char[] temp = new char[array.length << 1];
        // A clone, so the reversals inside cipherBlock never touch the shared intTable.
        int[] keys = intTable.clone();

        // Each pair of ints yields four chars, so array must have even length.
        for (int index = 0; index < array.length; index += 2) {
            code[0] = (char) (array[index] >>> 16);
            code[1] = (char) array[index];
            code[2] = (char) (array[index + 1] >>> 16);
            code[3] = (char) array[index + 1];

            cipherBlock(code, keys, false);

            temp[index << 1] = code[0];
            temp[(index << 1) + 1] = code[1];
            temp[(index << 1) + 2] = code[2];
            temp[(index << 1) + 3] = code[3];
        }

        return new String(Arrays.copyOfRange(temp, 0, length));
    }

    /**
     * Sums to -743637004. decodeName adds codeValue to it, so a codeValue of 743637004 indexes the
     * table from 0.
     */
    private static int base = -1522168698 + 778531694;

    private static int adjust = 1333314185;

    private static byte[] byteTable = {};

    private static int[] intTable = {};


    // Cuts a slice of the char table and undoes delta coding, rotation, reversal and offset.
    private static String decodeChars(boolean reverse, byte[] key, int[] keys) {
        // keys holds start, count, offset and rotation, in that order.
        int keyPos = keys[0];
        int keyLen = keys[1];

        int checksum = keys[2];

        int guess = keys[3];

        char[] str = charTable;

        char[] src = new char[keyLen];
        System.arraycopy(str, keyPos, src, 0, keyLen);

        if (key != null) {
            char[] v = new char[keyLen];
            char decrypted = 0;
            for (int iVar = 0; iVar < keyLen; iVar++) {
                if (key[iVar] == 1) {
                    // Each char is twice its source plus the key bit, minus the previous result.
                    // For example, src {3, 5} with key {1, 0} gives 7, then 10 - 7 = 3.
                    v[iVar] = (char) (((src[iVar] << 1) + 1) - decrypted);
                } else {
                    v[iVar] = (char) ((src[iVar] << 1) - decrypted);
                }
                decrypted = v[iVar];
            }
            src = v;
        }

        if (guess > 0) {
            // Moves the first guess chars to the end, e.g. "abcde" with guess 2 becomes "cdeab".
            char[] head = Arrays.copyOfRange(src, 0, guess);
            char[] rest = Arrays.copyOfRange(src, guess, keyLen);
            int restLen = keyLen - guess;
            System.arraycopy(rest, 0, src, 0, restLen);
            System.arraycopy(head, 0, src, restLen, guess);
        }

        char[] dense;
        if (reverse) {
            dense = new char[keyLen];
            for (int iVar = 0; iVar < keyLen; iVar++) {
                dense[iVar] = src[keyLen - iVar - 1];
            }
        } else {
            dense = src;
        }

        if (checksum > 0) {
            for (int iVar = 0; iVar < keyLen; iVar++) {
                // The offset is subtracted only when it is positive.
                dense[iVar] -= keys[2];
            }
        }

        return new String(dense);
    }

}
