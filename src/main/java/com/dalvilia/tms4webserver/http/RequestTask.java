/*
 * Sends a string body by HTTP POST to a URL on an AsyncTask background thread and reads the whole
 * reply. It then parses the reply as JSON into a Book and inspects the first page's status code.
 * Status 1 returns that page's content type as a token, any other status returns the code as text,
 * and any exception returns null. The header name and value, the request method, the charset, the
 * line separator and the log tags are built at run time by private static helpers. Those helpers
 * read the shared static keys and tables at the bottom of the class.
 */
package com.dalvilia.tms4webserver.http;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONObject;

public class RequestTask extends AsyncTask {

	/**
	 * When true, the response length and, on success, the token length are written to logcat.
	 */
	boolean debugLogging = true;

	/**
	 * args[0] is the target URL and args[1] is the request body. Only a null array is screened, so
	 * an array with fewer than two entries throws here, before the try block can catch it.
	 */
	protected String postRequest(String... args) {
		if(args==null) return null;

		String url = args[0];
		String data = args[1];
		StringBuilder sb = new StringBuilder();
		HttpURLConnection connection = null;
		BufferedReader reader = null;

		try
		{
			connection =  (HttpURLConnection)new URL(url).openConnection();
			// Only the connect phase is bounded, at five seconds. No read timeout is set here.
			connection.setConnectTimeout(5000);
			connection.setRequestProperty(decodeBytesWithKeys((byte) 66, (short) 0, 1702991285, 237335097, -75).intern(),
					decryptBlocks(new char[]{}).intern());
			// These settings and the request method must be in place before getOutputStream, which
			// opens the connection.
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestMethod(decodeRotate(4, 1, new char[]{}, 226, false).intern());

			OutputStream os = connection.getOutputStream();
			byte[] charDataBytes = new byte[]{};
			// The body is encoded with a charset name produced at run time. An unknown name throws
			// UnsupportedEncodingException, which the catch turns into null.
			os.write(data.getBytes(decodeIndexed(null, 127, null, charDataBytes).intern()));
			// Closing the stream ends the request body before the response is read.
			os.close();

			// For HTTP error statuses, HttpURLConnection.getInputStream throws an IOException, so
			// such replies also end in the catch and return null.
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),
					decryptBlocks(new char[]{}).intern()));

			String line;
			while ((line = reader.readLine()) != null)
			{
				// readLine strips line terminators, so a one-char string from the table is
				// appended after each line.
				sb.append(line).append(decodeXor(1, 0, '\0').intern());
			}

			if(debugLogging)
			{
				Log.d(decodeIndexed(null, 127, null, charDataBytes).intern(), decodeIndexed(null, 127, null,
						charDataBytes).intern() + sb.length());
			}

			// The whole body must be a single JSON object. Otherwise JSONException ends in the
			// catch.
			Book book = Book.fromJson(new JSONObject(sb.toString()));

			if(book==null) {
				return null;
			}
			else {
				// Only the first page is examined. If it is not an HttpResponse, a
				// ClassCastException ends in the catch.
				int statusCode = ((HttpResponse) book.getPages().get(0)).getStatusCode();
				switch (statusCode){
					case 1: {
						String token = ((HttpResponse) book.getPages().get(0)).getContentType();
						if(token == null){
							return null;
						}
						else {
							if(debugLogging)
							{
								Log.d(decodeIndexed(null, 127, null, charDataBytes).intern(),
										decryptBlocks(new char[]{}).intern() + token.length());
							}
							reader.close();
							connection.disconnect();
							return token;
						}

					}
					// Any status other than 1 comes back as its decimal text, for example 0
					// becomes "0".
					default: return String.valueOf(statusCode);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
		finally
		{
			// Runs on every exit, including after the early disconnect on the success path.
			if (connection != null) connection.disconnect();
		}
	}

	/**
	 * params must be a String[] holding the URL and then the body. The String result is handed to
	 * AsyncTask as an Object.
	 */
	@Override
	protected Object doInBackground(Object[] params) {
		return postRequest((String[]) params);
	}

	// Each output char is the table char XOR its index times the multiplier XOR the key.
	private static String decodeXor(int length, int offset, char key) {
		char[] result = new char[length];
		for (int index = 0; index < length; index++) {
			// The index times multiplier product is computed as a long and then truncated with the
			// rest to a char. At index 0 that term is zero, so the first char is just the table
			// char XOR key. cipherData must hold offset plus length entries.
			result[index] = (char) (cipherData[offset + index] ^ index * multiplier ^ key);
		}
		return new String(result);
	}

	// Shifts every char, rotates the result left by the given amount and optionally reverses it.
	private static String decodeRotate(int length, int rotation, char[] chars, int shift, boolean reverse) {
		char[] shifted = new char[length];
		for (int index = 0; index < length; index++) {
			shifted[index] = (char) (shift + chars[index]);
			shifted[index] = (char) (shifted[index] - subtractKey);
		}
		// rotation must lie between 0 and length. For example, with length 4 and rotation 1,
		// [a,b,c,d] becomes head [a] and tail [b,c,d], giving [b,c,d,a].
		if (rotation > 0) {
			char[] head = Arrays.copyOfRange(shifted, 0, rotation);
			char[] tail = Arrays.copyOfRange(shifted, rotation, length);
			int tailLength = length - rotation;
			System.arraycopy(tail, 0, shifted, 0, tailLength);
			System.arraycopy(head, 0, shifted, tailLength, rotation);
		}
		char[] result = shifted;
		if (reverse) {
			char[] reversed = new char[length];
			for (int index = 0; index < length; index++) {
				reversed[index] = shifted[(length - index) - 1];
			}
			result = reversed;
		}
		return new String(result);
	}

	// Deciphers the data in two-char blocks; the first clear char holds the text length.
	private static String decryptBlocks(char[] data) {
		char[] workingBlock = new char[data.length];
		char[] cipherBlock = new char[2];
		int position = 0;
		// data.length must be even, because each step reads position and position + 1. Every block
		// is deciphered independently with the same four keys.
		while (position < data.length) {
			cipherBlock[0] = data[position];
			cipherBlock[1] = data[position + 1];
			decipherBlock(cipherBlock, key1, key2, key3, key4);
			workingBlock[position] = cipherBlock[0];
			workingBlock[position + 1] = cipherBlock[1];
			position += 2;
		}
		// The stored length must be less than data.length, or copyOfRange pads the result with
		// zero chars.
		int clearTextLength = (int) workingBlock[0];
		char[] clearText = Arrays.copyOfRange(workingBlock, 1, clearTextLength + 1);
		return new String(clearText);
	}

	// Looks up chars in reverse order of the given indices, taken from bytes, chars or ints depending on the flags.
	private static String decodeIndexed(char[] chars, int offset, int[] indices, byte[] bytes) {
		char[] table = lookupChars;
		int decodeIndexed_subtractKey = subtractOffset;
		// This flag is tested first and adds offset, while the other two branches subtract it. For
		// example, bytes {2,5} with offset 127 read table[132] and then table[129], and
		// subtractOffset is taken from each char.
		if (useIndexMode) {
			int length = bytes.length;
			char[] result = new char[length];
			for (int index = 0; index < length; index++) {
				result[index] = (char) (table[bytes[length - 1 - index] + offset] - decodeIndexed_subtractKey);
			}
			return new String(result);
		}
		if (useCharArray) {
			int length = chars.length;
			char[] result = new char[length];
			for (int index = 0; index < length; index++) {
				result[index] = (char) (table[chars[length - 1 - index] - offset] - decodeIndexed_subtractKey);
			}
			return new String(result);
		}
		int length = indices.length;
		char[] result = new char[length];
		for (int index = 0; index < length; index++) {
			result[index] = (char) (table[indices[length - 1 - index] - offset] - decodeIndexed_subtractKey);
		}
		return new String(result);
	}


	/**
	 * Forward rounds that decipherBlock undoes: sum grows by delta before each round, v[0] changes
	 * from v[1], then v[1] changes from the new v[0]. All char arithmetic wraps modulo 65536.
	 */
	private static void encipherBlock(char[] v, char k0, char k1, char k2, char k3) {
		char sum = 0;
		char delta = 40503;
		for (int i = 0; i < BLOCK_ROUNDS; i += 1) {
			sum += delta;
			v[0] += ((v[1] << 4) + k0) ^ (v[1] + sum) ^ ((v[1] >>> 5) + k1);
			v[1] += ((v[0] << 4) + k2) ^ (v[0] + sum) ^ ((v[0] >>> 5) + k3);
		}
	}

	private static boolean isByteRange(String target) {
		// checks that every difference between neighbouring chars fits in a byte
		for (int i = 1; i < target.length(); i++) {
			final int dif = target.charAt(i) - target.charAt(i - 1);
			// For example, a neighbour 200 higher fails, since 200 is outside -128 to 127.
			if (dif != (byte) dif)
				return false;
		}
		return true;
	}

	// Builds a string from a start char and running deltas read backwards from the byte table, or the short table when there is none.
	private static String decodeBytesWithKeys(byte byteToDecode, short shortToDecode, int baseValue, int shortByteArrayLength, int difBetweenIntAndByte) {
		StringBuilder sb = new StringBuilder();
		// A sum of -1 is a sentinel that reads the length from the table instead. For example, a
		// last argument of -88 plus 87 gives -1.
		int length = difBetweenIntAndByte + byteShift;
		boolean lengthFromTable = length == -1;
		if (lengthFromTable) {
			if (byteTable != null) {
				length = (byte) (byteTable[keyOffset + shortByteArrayLength] + byteShift);
			} else {
				length = (short) (shortTable[keyOffset + shortByteArrayLength] + byteShift);
			}
		}
		// A zero or negative length yields an empty string.
		if (length <= 0) {
			return sb.toString();
		}
		// index starts at the last delta and moves down by one per appended char, so deltas are
		// consumed in reverse table order.
		int index = shortByteArrayLength + length - 2 + keyOffset + (lengthFromTable ? 1 : 0);
		char target = (char) (baseValue + charBase);
		sb.append(target);
		for (int count = 1; count < length; count++) {
			if (byteTable != null) {
				// Each delta is the table value plus shortToDecode, cast to byte and XORed with
				// byteToDecode. It is added to the running char, which wraps.
				target += (byte) (byteTable[index] + shortToDecode) ^ byteToDecode;
			} else {
				target += (short) (shortTable[index] + shortToDecode) ^ byteToDecode;
			}
			index--;
			sb.append(target);
		}
		return sb.toString();
	}

	/**
	 * Decrypts one two-char block with a TEA-style cipher.
	 *
	 * @param v  the two-char block, decrypted in place.
	 * @param k0 the four key values.
	 * @param k1 the four key values.
	 * @param k2 the four key values.
	 * @param k3 the four key values.
	 */
	private static void decipherBlock(char[] v, char k0, char k1, char k2, char k3) {
		char y, z, sum;
		char delta = 40503;
		y = v[0];
		z = v[1];
		// sum starts where encipherBlock's sum ends, delta times the round count truncated to
		// char. Each round updates z before y and lowers sum afterwards, mirroring encipherBlock
		// in reverse.
		sum = (char) (delta * BLOCK_ROUNDS);
		for (int i = 0; i < BLOCK_ROUNDS; i += 1) {
			z -= ((y << 4) + k2) ^ (y + sum) ^ ((y >>> 5) + k3);
			y -= ((z << 4) + k0) ^ (z + sum) ^ ((z >>> 5) + k1);
			sum -= delta;
		}
		v[0] = y;
		v[1] = z;
	}

	/**
	 * These mutable statics are shared by every helper, so changing any of them changes every
	 * string the helpers produce.
	 */
	private static int keyOffset = -237335097;
	private static int byteShift = 87;
	private static int charBase = -1702991218;
	private static final char unusedChar = '\u9e37';
	private static char[] lookupChars = {};
	private static char key1 = '\ufe1d';
	private static char key2 = '\u3e0f';
	private static char key3 = '\u67e3';
	private static char key4 = '\uf349';
	private static final int BLOCK_ROUNDS = 16;
	private static int subtractKey = 145;
	private static char[] cipherData = {'\n'};
	private static byte[] byteTable = {};
	private static int subtractOffset = 255;
	private static long multiplier = -5308599645444087280L;
	/**
	 * Because useIndexMode is true, decodeIndexed never reaches its char or int branches.
	 */
	private static boolean useIndexMode = true;
	private static boolean useCharArray = true;
	/**
	 * Left null and read only when byteTable is null.
	 */
	private static short[] shortTable;
}
