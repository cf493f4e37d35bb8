package com.dalvilia.tms4webserver.http;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Book {

    private List pages;
    private String title;
    private int count;
    private int index;
    private String author;
    private int version;

    private static int xorSeed = 175;
    private static long hashKey = -8591313193057029859L;
    private static char charOffset = '\u0004';
    private static short[] shortTable;
    private static char[] charTable = {};
    private static char[] charPool = {};
    private static int salt = 125;
    private static int base = -1012673159;
    private static int shift = 1131895350;
    private static byte[] byteTable = {};

    private static boolean isStepwise(String v) {
        for (int i = 1; i < v.length(); i++) {
            int diff = v.charAt(i) - v.charAt(i - 1);
            if (diff != (byte) diff) {
                return false;
            }
        }
        return true;
    }

    private static int previousIndex(int i, int a) {
        return (i + a - 1) % a;
    }

    public static Book fromJson(JSONObject jsonObject) {
        Book book1 = new Book();
        try {
            book1.setTitle(jsonObject.getString(decodeInterleaved(new char[]{}).intern()));
            book1.setCount(jsonObject.getInt(decodeShifted(6, 4, new char[]{}, 287,
                    false).intern()));
            book1.setIndex(jsonObject.getInt(decodePairs((byte) 114, new char[]{}, 4).intern()));
            book1.setAuthor(jsonObject.getString(decodeBits(false, new byte[]{}, new int[]{}).intern()));
            book1.setVersion(jsonObject.getInt(decodeShifted(5, 2, new char[]{}, 285, false).intern()));
            JSONArray array = jsonObject.getJSONArray(decodeBytes((byte) -101, (short) -13, -1131895250, 1012673159, -126)
                    .intern());
            List list = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jO = array.getJSONObject(i);
                HttpResponse response = new HttpResponse();
                response.setStatusCode(jO.getInt(decodePairs((byte) 85,
                        new char[]{}, 8).intern()));
                response.setLocation(jO.getString(decodeBits(true, new byte[]{}, new int[]{})
                        .intern()));
                response.setContentType(jO.getString(decodePairs((byte) 30,
                        new char[]{}, 11).intern()));
                list.add(response);
            }

            book1.setPages(list);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return book1;
    }

    // Decodes a string from the byte table (or the short table when the byte table is missing),
    // each character being a running sum of table entries starting from firstChar.
    private static String decodeBytes(byte key, short delta, int firstChar, int index, int lengthOffset) {
        StringBuilder sb = new StringBuilder();
        int length = lengthOffset + salt;
        boolean lookup = length == -1;
        if (lookup) {
            if (byteTable != null) {
                length = (byte) (byteTable[base + index] + salt);
            } else {
                length = (short) (shortTable[base + index] + salt);
            }
        }
        if (length > 0) {
            int position = index + length - 2 + base + (lookup ? 1 : 0);
            char c = (char) (firstChar + shift);
            sb.append(c);
            for (int count = 1; count < length; count++) {
                if (byteTable != null) {
                    c += (byte) (byteTable[position] + delta) ^ key;
                } else {
                    c += (short) (shortTable[position] + delta) ^ key;
                }
                position--;
                sb.append(c);
            }
        }
        return sb.toString();
    }

    // Decodes character pairs against a square lookup table (Playfair-like); equal pairs
    // and a trailing odd character are only shifted back by the offset.
    private static String decodePairs(byte offset, char[] in, int length) {
        char[] table = charTable;
        char size = charOffset;
        char[] out = new char[length];
        int pairs = length;
        if (length % 2 != 0) {
            pairs = length - 1;
            out[pairs] = (char) (in[pairs] - offset);
        }
        if (pairs > 1) {
            for (int p = 0; p < pairs; p += 2) {
                char first = in[p];
                char second = in[p + 1];
                if (first == second) {
                    out[p] = (char) (first - offset);
                    out[p + 1] = (char) (second - offset);
                } else {
                    int row1 = divide(first, size);
                    int col1 = remainder(first, size);
                    int row2 = divide(second, size);
                    int col2 = remainder(second, size);
                    if (col1 == col2) {
                        int up1 = previousIndex(row1, size);
                        int up2 = previousIndex(row2, size);
                        out[p] = table[multiplyAdd(up1, col1, size)];
                        out[p + 1] = table[multiplyAdd(up2, col2, size)];
                    } else if (row1 == row2) {
                        int left1 = previousIndex(col1, size);
                        int left2 = previousIndex(col2, size);
                        out[p] = table[multiplyAdd(row1, left1, size)];
                        out[p + 1] = table[multiplyAdd(row2, left2, size)];
                    } else {
                        out[p] = table[multiplyAdd(row1, col2, size)];
                        out[p + 1] = table[multiplyAdd(row2, col1, size)];
                    }
                }
            }
        }
        return new String(out);
    }

    // params: start in the pool, length, value to subtract, rotation
    private static String decodeBits(boolean reverse, byte[] bits, int[] params) {
        int start = params[0];
        int length = params[1];
        int subtract = params[2];
        int rotation = params[3];
        char[] chars = new char[length];
        System.arraycopy(charPool, start, chars, 0, length);
        if (bits != null) {
            char[] decoded = new char[length];
            char previous = '\0';
            for (int p = 0; p < length; p++) {
                if (bits[p] == 1) {
                    decoded[p] = (char) ((chars[p] << 1) + 1 - previous);
                } else {
                    decoded[p] = (char) ((chars[p] << 1) - previous);
                }
                previous = decoded[p];
            }
            chars = decoded;
        }
        if (rotation > 0) {
            char[] head = Arrays.copyOfRange(chars, 0, rotation);
            char[] tail = Arrays.copyOfRange(chars, rotation, length);
            int tailLength = length - rotation;
            System.arraycopy(tail, 0, chars, 0, tailLength);
            System.arraycopy(head, 0, chars, tailLength, rotation);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int p = 0; p < length; p++) {
                reversed[p] = chars[length - p - 1];
            }
            chars = reversed;
        }
        if (subtract > 0) {
            for (int p = 0; p < length; p++) {
                chars[p] -= subtract;
            }
        }
        return new String(chars);
    }

    private static char[] interleave(char[] key, long mask, char[] data) {
        char[] out = new char[data.length + 4];
        int keyIndex = 0;
        int dataIndex = 0;
        for (int p = 0; p < out.length; p++) {
            if ((mask >>> p & 1L) == 1L && keyIndex < 4 || dataIndex >= data.length) {
                out[p] = key[keyIndex];
                keyIndex++;
            } else {
                out[p] = data[dataIndex];
                dataIndex++;
            }
        }
        return out;
    }

    private static int nextIndex(int i, int a) {
        return (i + 1) % a;
    }

    // The first four de-interleaved characters are the XOR key for the rest.
    private static String decodeInterleaved(char[] in) {
        char[] ordered = deinterleave(hashKey, in);
        char[] key = Arrays.copyOfRange(ordered, 0, 4);
        char[] data = Arrays.copyOfRange(ordered, 4, ordered.length);
        for (int p = 0; p < data.length; p++) {
            data[p] = (char) (data[p] ^ key[p % 4] ^ p * hashKey);
        }
        return new String(data);
    }

    private static int divide(int value, int divisor) {
        return value / divisor;
    }

    private static int multiplyAdd(int a, int b, int c) {
        return a * c + b;
    }

    private static String decodeShifted(int length, int rotation, char[] in, int offset, boolean reverse) {
        char[] out = new char[length];
        for (int p = 0; p < length; p++) {
            out[p] = (char) (in[p] + offset);
            out[p] -= xorSeed;
        }
        if (rotation > 0) {
            char[] head = Arrays.copyOfRange(out, 0, rotation);
            char[] tail = Arrays.copyOfRange(out, rotation, length);
            int tailLength = length - rotation;
            System.arraycopy(tail, 0, out, 0, tailLength);
            System.arraycopy(head, 0, out, tailLength, rotation);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int p = 0; p < length; p++) {
                reversed[p] = out[length - p - 1];
            }
            out = reversed;
        }
        return new String(out);
    }

    private static char[] toChars(long value) {
        char[] out = new char[4];
        for (int p = 0; p < 4; p++) {
            out[p] = (char) (int) (value >> (p << 4));
        }
        return out;
    }

    private static int remainder(int value, int divisor) {
        return value - (value / divisor) * divisor;
    }

    private static char[] deinterleave(long mask, char[] in) {
        char[] out = new char[in.length];
        int keyIndex = 0;
        int dataIndex = 4;
        for (int p = 0; p < in.length; p++) {
            if ((mask >>> p & 1L) == 1L && keyIndex < 4 || dataIndex >= out.length) {
                out[keyIndex] = in[p];
                keyIndex++;
            } else {
                out[dataIndex] = in[p];
                dataIndex++;
            }
        }
        return out;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPages(List pages) {
        this.pages = pages;
    }

    public int getIndex() {
        return index;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List getPages() {
        return pages;
    }

}
