package com.dalvilia.tms4webserver.http2;

import android.util.Log;

import com.cipher.tables.SBoxTable;
import com.dalvilia.tms4encrypt.TMS4Encrypt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;

public class EncryptedMediaSource extends ResponseBase {


    private boolean logEnabled = true;
    private String logTag = decryptString(new char[]{}).intern();


    private long contentLength;
    private long lastModified2;
    // bytes at the end of the remote content that hold its header
    private final int headerSize = 1024;
    private long context;

    EncryptedMediaSource(String s) {
        super(s);
        bufferSize = Defaults.BUFFER_SIZE;
        type = ResponseType.STREAM;
        Log.e(logTag, decryptString(new char[]{}).intern());
    }

    private final static char SEED_CHAR = '\u7fce';
    private static short[] keyShorts;
    private static final char MAX_CHAR = '\uffff';
    private static long decodeMask = -5337148329285549115L;
    private static char gridWidth = '\u0006';
    private static char[] grid = {};
    private static long xorMultiplier = -4912385983077519472L;
    private static char[] xorTable = {};
    private static boolean useCharInput = true;
    private static char[] substitutionTable = {};
    private static boolean useByteInput = true;
    private static int substitutionOffset = 257;
    private final static long SEED_LONG = -5640601203210783539L;
    private static char[] sourceChars = {'k'};
    private static int[] blowfishKey = {};
    private static int lengthBias = 16;
    private static int indexBias = 704460916;
    private static int charBias = 660212564;
    private static byte[] keyBytes = {};
    private static int charShift = 12;
    private static int stateG = 0;
    private static char stateH = '\u8655';
    private static long stateF = 0L;

    // Each character is the previous one plus a table entry, read backwards from the end of the string's slot.
    private static String decryptText(byte xorKey, short addend, int firstChar, int index, int lengthCode) {

        StringBuilder sb = new StringBuilder();

        int length = lengthCode + lengthBias;
        // a length of -1 means the real length is stored in the table
        boolean storedLength = length == -1;
        if (storedLength) {
            if (keyBytes != null) {
                length = (byte) (keyBytes[indexBias + index] + lengthBias);
            } else {
                length = (short) (keyShorts[indexBias + index] + lengthBias);
            }
        }

        if (length > 0) {
            int position = index + length - 2 + indexBias + (storedLength ? 1 : 0);
            char c = (char) (firstChar + charBias);
            sb.append(c);
            for (int i = 1; i < length; i++) {
                if (keyBytes != null) {
                    c += (byte) (keyBytes[position] + addend) ^ xorKey;
                } else {
                    c += (short) (keyShorts[position] + addend) ^ xorKey;
                }
                position--;
                sb.append(c);
            }
        }
        return sb.toString();
    }

    // Playfair-style decoding of character pairs over the grid table.
    private static String decodePairs(byte shift, char[] input, int length) {
        char[] table = grid;
        char width = gridWidth;
        char[] output = new char[length];
        int pairsEnd = length;
        if (length % 2 != 0) {
            pairsEnd = length - 1;
            output[pairsEnd] = (char) (input[pairsEnd] - shift);
        }
        for (int i = 0; i < pairsEnd; i += 2) {
            char first = input[i];
            char second = input[i + 1];
            if (first == second) {
                output[i] = (char) (first - shift);
                output[i + 1] = (char) (second - shift);
                continue;
            }
            int firstRow = rowOf(first, width);
            int firstColumn = columnOf(first, width);
            int secondRow = rowOf(second, width);
            int secondColumn = columnOf(second, width);
            if (firstColumn == secondColumn) {
                int firstPrevious = previousWrapped(firstRow, width);
                int secondPrevious = previousWrapped(secondRow, width);
                output[i] = table[cellIndex(firstPrevious, firstColumn, width)];
                output[i + 1] = table[cellIndex(secondPrevious, secondColumn, width)];
            } else if (firstRow == secondRow) {
                int firstPrevious = previousWrapped(firstColumn, width);
                int secondPrevious = previousWrapped(secondColumn, width);
                output[i] = table[cellIndex(firstRow, firstPrevious, width)];
                output[i + 1] = table[cellIndex(secondRow, secondPrevious, width)];
            } else {
                output[i] = table[cellIndex(firstRow, secondColumn, width)];
                output[i + 1] = table[cellIndex(secondRow, firstColumn, width)];
            }
        }
        return new String(output);
    }

    private static String decodeXor(int length, int offset, char key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (xorTable[offset + i] ^ i * xorMultiplier ^ key);
        }
        return new String(chars);
    }

    // spec holds offset, length, delta and rotation of the string within sourceChars.
    private static String decodeShifted(boolean reverse, byte[] oddBits, int[] spec) {
        int offset = spec[0];
        int length = spec[1];
        int delta = spec[2];
        int rotation = spec[3];
        char[] source = sourceChars;
        char[] chars = new char[length];
        System.arraycopy(source, offset, chars, 0, length);
        if (oddBits != null) {
            char[] decoded = new char[length];
            char previous = 0;
            for (int i = 0; i < length; i++) {
                if (oddBits[i] == 1) {
                    decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                } else {
                    decoded[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = decoded[i];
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
        char[] result;
        if (reverse) {
            result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = chars[length - i - 1];
            }
        } else {
            result = chars;
        }
        if (delta > 0) {
            for (int i = 0; i < length; i++) {
                result[i] -= delta;
            }
        }
        return new String(result);
    }

    private static String decodeKeyed(char[] input) {
        char[] chars = deinterleave(SEED_LONG, input);
        char[] key = Arrays.copyOfRange(chars, 0, 4);
        char[] data = Arrays.copyOfRange(chars, 4, chars.length);
        for (int i = 0; i < data.length; i++) {
            data[i] = (char) (int) (data[i] ^ key[i % 4] ^ i * SEED_LONG);
        }
        return new String(data);
    }

    private static char[] interleave(char[] key, long mask, char[] data) {
        char[] result = new char[data.length + 4];
        int keyPosition = 0;
        int dataPosition = 0;
        for (int i = 0; i < result.length; i++) {
            if ((mask >>> i & 1L) == 1L && keyPosition < 4 || dataPosition >= data.length) {
                result[i] = key[keyPosition];
                keyPosition++;
            } else {
                result[i] = data[dataPosition];
                dataPosition++;
            }
        }
        return result;
    }

    private static int nextWrapped(int value, int modulus) {
        return (value + 1) % modulus;
    }

    private static boolean isPrime(int value) {
        int abs = Math.abs(value);
        int divisor = 2;
        if (abs < 2) {
            return false;
        }
        if (abs < 4) {
            return true;
        }
        for (; divisor < Math.sqrt(abs) + 1.0; divisor++) {
            if (abs % divisor == 0) {
                return false;
            }
        }
        return true;
    }

    private static char[] splitToChars(long value) {
        char[] chars = new char[4];
        for (int i = 0; i < 4; i++) {
            chars[i] = (char) (int) (value >> (i << 4));
        }
        return chars;
    }

    // Moves the four key characters selected by the mask to the front.
    private static char[] deinterleave(long mask, char[] input) {
        char[] result = new char[input.length];
        int keyPosition = 0;
        int dataPosition = 4;
        for (int i = 0; i < input.length; i++) {
            if ((mask >>> i & 1L) == 1L && keyPosition < 4 || dataPosition >= result.length) {
                result[keyPosition] = input[i];
                keyPosition++;
            } else {
                result[dataPosition] = input[i];
                dataPosition++;
            }
        }
        return result;
    }

    private static int columnOf(int value, int width) {
        return value % width;
    }

    private static String decodeGenerated(int increment, char seed, char[] carries, char[] data, char[] values) {
        values[0] = (char) (seed ^ values[0]);
        carries[2] += (char) increment;
        for (int i = 0; i < data.length; i++) {
            advanceGenerator(values, carries, i);
            data[i] = (char) (int) (data[i] ^ values[(i + 3) % 4] ^ stateF ^ stateG ^ stateH);
        }
        return new String(data);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format(decodeRotated(5, 4, new char[]{}, 69, true)
                    .intern(), Byte.valueOf(b)));
        }
        return builder.toString();
    }

    private static String decodeSubstituted(char[] chars, int offset, int[] codes, byte[] bytes) {
        char[] table = substitutionTable;
        int base = substitutionOffset;
        if (useByteInput) {
            int length = bytes.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (table[bytes[length - 1 - i] + offset] - base);
            }
            return new String(result);
        }
        if (useCharInput) {
            int length = chars.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (table[chars[length - 1 - i] - offset] - base);
            }
            return new String(result);
        }
        int length = codes.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (table[codes[length - 1 - i] - offset] - base);
        }
        return new String(result);
    }

    // Multiply-with-carry step over four 16-bit lanes.
    private static void advanceGenerator(char[] values, char[] carries, int step) {
        int product = values[step % 4] * 32718;
        int carryIndex = (step + 2) % 4;
        char next = (char) ((product + carries[carryIndex]) % 65535);
        int target = (step + 3) % 4;
        carries[target] = (char) ((values[target] * 32718 + carries[carryIndex]) / 65535);
        values[target] = next;
    }

    private static char[] splitSeed(long value) {
        char[] chars = new char[4];
        for (int i = 0; i < 4; i++) {
            chars[i] = (char) (int) (value >> (i << 4));
        }
        return chars;
    }

    private static int halfStep(int value) {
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

    private static int rowOf(int value, int width) {
        return value / width;
    }

    private int createContext(String key) {
        if (logEnabled) {
            Log.e(logTag, decodePairs((byte) 94, new char[]{},
                    9).intern() + path);
        }
        String target = path;
        try {
            String name = target.substring(target.lastIndexOf(decodeXor(1, 0, '\0').intern()) + 1, target.length());
            target = target.substring(0, target.lastIndexOf(decodeXor(1, 0, '\0').intern()) + 1) + URLEncoder.encode(name,
                    decodeSubstituted(null, 127, null, new byte[]{}).intern())
                    .replace(decodeKeyed(new char[]{}).intern(),
                    decodePairs((byte) 77, new char[]{}, 3).intern())
                    .replace(decodeShifted(false, new byte[]{}, new int[]{}).intern(),
                    decodeSubstituted(null, 127, null, new byte[]{}).intern())
                    .replace(decryptString(new char[]{}).intern(),
                    decodeBlocks(new int[]{}, 1).intern());
        } catch (UnsupportedEncodingException e) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.e(logTag, writer.toString());
        }

        if (target.endsWith(decryptText((byte) 0, (short) -15, -660212518, -704460916, -17).intern())) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
                connection.connect();
                if (connection.getResponseCode() != 200) {
                    connection.disconnect();
                    return 2;
                }
                contentLength = Long.parseLong(connection.getHeaderField(decryptText((byte) 0, (short) 117, -660212497,
                        -704460912, -17).intern()));
                lastModified2 = connection.getLastModified();
                connection.disconnect();
                return 0;
            } catch (IOException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // The header is read from the last headerSize bytes of the content.
        byte[] header = null;
        long offset = 0L;
        int received = 0;
        try {
            if (target.startsWith(decryptText((byte) 0, (short) -38, -660212460, -704460898,
                    -17).intern())) {
                HttpsConnector connector = new HttpsConnector();
                HttpsURLConnection connection = connector.openConnection(target, HttpsConnector.DEFAULT_TIMEOUT, HttpsConnector.DEFAULT_READ_TIMEOUT);
                connection.connect();
                if (connection.getResponseCode() != 200) {
                    connection.disconnect();
                    return 2;
                }
                contentLength = Long.parseLong(connection.getHeaderField(decryptText((byte) 0, (short) 117,
                        -660212497, -704460912, -17).intern()));
                lastModified2 = connection.getLastModified();
                header = new byte[headerSize];
                offset = contentLength - header.length;

                connection.disconnect();
                HttpsURLConnection rangeConnection = connector.openConnection(target, HttpsConnector.DEFAULT_TIMEOUT, HttpsConnector.DEFAULT_READ_TIMEOUT);
                rangeConnection.setRequestProperty(decryptText((byte) 0, (short) -44, -660212482, -704460890, -17)
                        .intern(),
                        decodePairs((byte) 10, new char[]{}, 6)
                        .intern() + Long.toString(offset) + decodeRotated(1, 1, new char[]{}, 57, false).intern());
                rangeConnection.connect();
                try (BufferedInputStream stream = new BufferedInputStream(rangeConnection.getInputStream())) {
                    while (received < headerSize) {
                        int read = stream.read(header, received, headerSize - received);
                        if (read < 0) {
                            throw new EOFException();
                        }
                        received += read;
                    }
                } finally {
                    rangeConnection.disconnect();
                }
            } else {
                URL address = new URL(target);
                HttpURLConnection connection = (HttpURLConnection) address.openConnection();
                connection.connect();
                if (connection.getResponseCode() != 200) {
                    connection.disconnect();
                    return 2;
                }
                contentLength = Long.parseLong(connection.getHeaderField(decryptText((byte) 0,
                        (short) 117, -660212497, -704460912,
                        -17).intern()));
                lastModified2 = connection.getLastModified();
                if (logEnabled) {
                    Log.e(logTag, decodeBlocks(new int[]{}, 9).intern() + Long.toString(contentLength));
                    Log.e(logTag, decryptText((byte) 0, (short) 75, -660212453, -704460885, -17).intern()
                            + address.getPath() + decodeGenerated(-290047007, '\u7484',
                            new char[]{}, new char[]{},
                            new char[]{}).intern()
                            + connection.getURL());
                }
                header = new byte[headerSize];
                offset = contentLength - header.length;

                if (logEnabled) {
                    Log.e(logTag, decodeRotated(9, 9,
                            new char[]{}, 83, true).intern()
                            + Long.toString(offset));
                }
                connection.disconnect();
                HttpURLConnection rangeConnection = (HttpURLConnection) address.openConnection();
                rangeConnection.setRequestProperty(decryptText((byte) 0, (short) -44, -660212482,
                        -704460890, -17).intern(),
                        decodePairs((byte) 10,
                        new char[]{}, 6)
                        .intern() + Long.toString(offset)
                        + decodeRotated(1, 1, new char[]{}, 57, false).intern());
                rangeConnection.connect();
                if (logEnabled) {
                    Log.e(logTag, decodePairs((byte) 79,
                            new char[]{}, 39).intern());
                }
                try (BufferedInputStream stream = new BufferedInputStream(rangeConnection.getInputStream())) {
                    while (received < headerSize) {
                        if (logEnabled) {
                            Log.e(logTag, decodePairs((byte) 25,
                                    new char[]{}, 29).intern());
                        }
                        int read = stream.read(header, received, headerSize - received);
                        if (logEnabled) {
                            Log.e(logTag, decodeSubstituted(null, 127, null,
                                    new byte[]{}).intern() + read);
                        }
                        if (read < 0) {
                            throw new EOFException();
                        }
                        received += read;
                    }
                } finally {
                    rangeConnection.disconnect();
                }
            }
        } catch (IOException | NumberFormatException e) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.e(logTag, writer.toString());
            // a header that could not be read whole is no header
            header = null;
        }

        if (logEnabled) {
            Log.e(logTag, decryptText((byte) 0, (short) -106, -660212453, -704460876, -17).intern() + received);
        }
        long[] contextHolder = new long[1];
        if (header == null) {
            return 39;
        }
        String headerHex = toHex(header);
        if (logEnabled) {
            Log.e(logTag, decodeXor(36, 1, '\0').intern() + headerHex);
        }
        int result;
        if (key == null) {
            result = TMS4Encrypt.TMS4ECreateContext(header, offset, contextHolder);
        } else {
            result = TMS4Encrypt.TMS4ECreateContextEx(header, offset, key, "", 0L, contextHolder);
        }
        String hex = toHex(header);
        if (logEnabled) {
            Log.e(logTag, decodeKeyed(new char[]{})
                    .intern() + hex);
        }
        if (logEnabled) {
            Log.e(logTag, decodeXor(9, 37, '\0').intern() + Integer.toString(result)
                    + decryptString(new char[]{}).intern() + Long.toString(contextHolder[0]));
        }
        if (result == 0) {
            context = contextHolder[0];
            return result;
        }
        if (logEnabled) {
            Log.e(logTag, decodeKeyed(new char[]{}).intern()
                    + Integer.toString(result));
        }
        contextHolder[0] = 0L;
        return result;
    }

    private static String decryptString(char[] input) {
        char key = input[0];
        char[] chars = new char[input.length - 1];
        for (int i = 1; i < input.length; i++) {
            chars[i - 1] = (char) (int) (input[i] ^ i * key ^ decodeMask);
        }
        return new String(chars);
    }

    // Blowfish-decrypts pairs of ints and keeps the first length characters.
    private static String decodeBlocks(int[] data, int length) {
        char[] block = new char[4];
        char[] chars = new char[data.length << 1];
        int[] keys = blowfishKey.clone();
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >>> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >>> 16);
            block[3] = (char) data[i + 1];
            cryptBlock(block, keys, false);
            int position = i << 1;
            chars[position] = block[0];
            chars[position + 1] = block[1];
            chars[position + 2] = block[2];
            chars[position + 3] = block[3];
        }
        return new String(Arrays.copyOfRange(chars, 0, length));
    }

    private static void reverse(int[] values) {
        for (int i = 0; i < values.length / 2; i++) {
            int temp = values[i];
            values[i] = values[values.length - i - 1];
            values[values.length - i - 1] = temp;
        }
    }

    // Blowfish round function.
    private static int feistel(int value) {
        SBoxTable table = SBoxTable.INSTANCE;
        return (table.sBoxes[0][value >>> 24] + table.sBoxes[1][value >>> 16 & 0xff] ^ table.sBoxes[2][value >>> 8 & 0xff]) + table.sBoxes[3][value & 0xff];
    }

    private static int previousWrapped(int value, int modulus) {
        return (value + modulus - 1) % modulus;
    }

    private static int cellIndex(int row, int column, int width) {
        return row * width + column;
    }

    private static String decodeRotated(int length, int rotation, char[] input, int addend, boolean reverse) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (input[i] + addend);
            chars[i] -= charShift;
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
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            return new String(reversed);
        }
        return new String(chars);
    }

    private static boolean hasSmallSteps(String text) {
        for (int i = 1; i < text.length(); i++) {
            int step = text.charAt(i) - text.charAt(i - 1);
            if (step != (byte) step) {
                return false;
            }
        }
        return true;
    }

    // Encrypts or, with the key schedule reversed, decrypts one 64-bit block in place.
    private static int[] cryptBlock(char[] block, int[] keys, boolean encrypt) {
        int left = (block[0] << 16) + block[1];
        int right = (block[2] << 16) + block[3];
        if (!encrypt) {
            reverse(keys);
        }
        int round = 0;
        while (round < 16) {
            int mixed = left ^ keys[round];
            left = right ^ feistel(mixed);
            round++;
            right = mixed;
        }
        int outRight = keys[16] ^ left;
        int outLeft = keys[17] ^ right;
        int[] result = {outLeft, outRight};
        block[0] = (char) (outLeft >>> 16);
        block[1] = (char) outLeft;
        block[2] = (char) (outRight >>> 16);
        block[3] = (char) outRight;
        if (!encrypt) {
            reverse(keys);
        }
        return result;
    }

    public int open(String key) {
        return createContext(key);
    }

    @Override
    public int closeContext() {
        int result;
        if (context != 0L) {
            result = TMS4Encrypt.TMS4ECloseContext(context);
            context = 0L;
        } else {
            result = 0;
        }
        return result;
    }

    @Override
    public void writeTo(OutputStream stream, LineReader request, int outputBufferSize) {
        Log.e(logTag, decodeGenerated(181208056, '\u18d0', new char[]{},
                new char[]{},
                new char[]{}).intern());
        if (this.worker != null && request.hasRange()) {
            stopWorker();
        }
        this.worker = new EncryptedResponseWriter(context, request.getRangeStart(),
                request.createHeader(context, contentLength - headerSize, formatDate(lastModified2), getMimeType()),
                new BufferedOutputStream(stream));
        this.worker.setBufferSize(outputBufferSize);
        ((EncryptedResponseWriter) this.worker).setSource(request.getRangeStart(), path);
        this.worker.start();
    }

    @Override
    public int open() {
        return createContext(null);
    }

}
