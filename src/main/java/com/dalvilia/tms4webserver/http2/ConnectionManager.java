/*
 * Keeps the response sources, file connections and encrypted media sources, that a socket server
 * hands requests to, and sends each request to one of them. With singleMode true every registered
 * source goes into the per-instance list, replacing entries of the same path; with it false only
 * the latest one is held in the static current field. Each register method runs the source's setup
 * steps in order and registers it only when they all return 0. handleSocket then reads the request
 * URI, picks a source and lets it write the response. Private static helpers build the log and
 * exception texts from key tables and arrays.
 */
package com.dalvilia.tms4webserver.http2;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;

public class ConnectionManager {
	// tables and keys used by the string decoding helpers below
	private static short[] shortTable;
	private static long maskLong;
	private static char maskChar = '\uf86b';
	private static int maskInt;
	private static long mixKey = -7939508548641326161L;
	private static char teaKey2 = '\uc2a6';
	private static char teaKey1 = '\u7740';
	private static char teaKey3 = '\u410b';
	private static long rangeKey = 2801131518134445872L;
	private static char teaKey4 = '\ubbf6';
	private static char[] rangeChars = {};
	private static boolean useCharIndices = true;
	private static char[] lookupTable = {};
	private static boolean useByteIndices = true;
	private static int lookupDelta = 84;
	private static int shiftDelta = 165;
	private static int lengthBias = 117;
	private static int indexBias = -730489420;
	private static int charBias = -1392287010;
	private static byte[] byteTable = {};
	private static char[] sourceChars = {};

	/**
	 * Static, so every ConnectionManager instance reads and replaces the same object, unlike the
	 * per-instance connections list.
	 */
	static ResponseBase current = null; // use for storing current connection
										// when "singleMode" is disable

	public int bufferSize = Defaults.BUFFER_SIZE;
	public String rootPath = "";
	boolean debugLogging = true;
	/**
	 * Built once per instance by decodeSeeded with offset 0 and interned.
	 */
	String logTag = decodeSeeded(0, '\u0736', new char[] {}, new char[] {}, new char[] {}).intern();
	boolean singleMode = false; // store current ResponseBase into list when true, store into "current" variable when false
	/**
	 * Insertion order matters: handleSocket keeps the last match, and currentFileConnection
	 * returns the last element.
	 */
	final ArrayList<ResponseBase> connections = new ArrayList<ResponseBase>();

	/**
	 * Works on two chars at a time, so data needs an even length or data[pos + 1] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static String decodeTea(char[] data) {
		char[] result = new char[data.length];
		char[] pair = new char[2];
		for (int pos = 0; pos < data.length; pos += 2) {
			pair[0] = data[pos];
			pair[1] = data[pos + 1];
			decipherPair(pair, teaKey1, teaKey2, teaKey3, teaKey4);
			result[pos] = pair[0];
			result[pos + 1] = pair[1];
		}
		// the first decoded char holds the length of the text
		return new String(Arrays.copyOfRange(result, 1, result[0] + 1));
	}

	/**
	 * Runs 16 rounds on the pair in place: each round subtracts a mix of the first char, sum, key3
	 * and key4 from the second char, then a mix of the new second char, sum, key1 and key2 from
	 * the first. sum then drops by 40503, and all char arithmetic wraps at 65536.
	 */
	private static void decipherPair(char[] pair, char key1, char key2, char key3, char key4) {
		char sum = '\ue370';
		for (int round = 0; round < 16; round++) {
			pair[1] -= (pair[0] + sum) ^ ((pair[0] << 4) + key3) ^ ((pair[0] >>> 5) + key4);
			char first = pair[0];
			int mixed = (pair[1] + sum) ^ ((pair[1] << 4) + key1);
			pair[0] = (char) (first - (((pair[1] >>> 5) + key2) ^ mixed));
			sum -= 40503;
		}
	}

	/**
	 * Puts the key chars first and the rest after slot 4. A char goes to a key slot when its mask
	 * bit is set and fewer than four are taken, or when the data area is full. With bits 0 and 2
	 * set, "abcdef" becomes "acefbd".
	 */
	private static char[] splitKey(long mask, char[] data) {
		char[] result = new char[data.length];
		int keyPos = 0;
		int dataPos = 4;
		for (int index = 0; index < data.length; index++) {
			if ((mask >>> index & 1L) == 1L && keyPos < 4 || dataPos >= result.length) {
				result[keyPos] = data[index];
				keyPos++;
			} else {
				result[dataPos] = data[index];
				dataPos++;
			}
		}
		return result;
	}

	/**
	 * Changes the caller's state and carry arrays, which need at least four elements. text is
	 * overwritten and also returned.
	 */
	private static String decodeSeeded(int offset, char seed, char[] carry, char[] text, char[] state) {
		state[0] = (char) (seed ^ state[0]);
		carry[2] += (char) offset;
		for (int index = 0; index < text.length; index++) {
			advanceState(state, carry, index);
			text[index] = (char) (text[index] ^ state[(index + 3) % 4] ^ maskLong ^ maskInt ^ maskChar);
		}
		return new String(text);
	}

	/**
	 * params holds offset, length, shift and rotate. Flags apply out = 2*in + flag - previous out:
	 * text {3,4} with flags {1,0} gives 7, then 8 - 7 = 1. Then come a left rotation, an optional
	 * reversal and a subtraction of shift.
	 */
	private static String decodeBytes(boolean reverse, byte[] flags, int[] params) {
		int offset = params[0];
		int length = params[1];
		int shift = params[2];
		int rotate = params[3];
		char[] text = new char[length];
		System.arraycopy(sourceChars, offset, text, 0, length);
		if (flags != null) {
			char[] decoded = new char[length];
			char previous = 0;
			for (int index = 0; index < length; index++) {
				if (flags[index] == 1) {
					decoded[index] = (char) ((text[index] << 1) + 1 - previous);
				} else {
					decoded[index] = (char) ((text[index] << 1) - previous);
				}
				previous = decoded[index];
			}
			text = decoded;
		}
		// Rotates left, so "abcde" with rotate 2 becomes "cdeab". rotate must not exceed length,
		// or copyOfRange(text, rotate, length) throws.
		if (rotate > 0) {
			char[] head = Arrays.copyOfRange(text, 0, rotate);
			char[] tail = Arrays.copyOfRange(text, rotate, length);
			System.arraycopy(tail, 0, text, 0, length - rotate);
			System.arraycopy(head, 0, text, length - rotate, rotate);
		}
		if (reverse) {
			char[] reversed = new char[length];
			for (int index = 0; index < length; index++) {
				reversed[index] = text[length - index - 1];
			}
			text = reversed;
		}
		if (shift > 0) {
			for (int index = 0; index < length; index++) {
				text[index] -= shift;
			}
		}
		return new String(text);
	}

	/**
	 * splitKey moves four key chars to the front. Each remaining char is XORed with key[index % 4]
	 * and the low 16 bits of index * mixKey.
	 */
	private static String decodeXorText(char[] data) {
		char[] mixed = splitKey(mixKey, data);
		char[] key = Arrays.copyOfRange(mixed, 0, 4);
		char[] text = Arrays.copyOfRange(mixed, 4, mixed.length);
		for (int index = 0; index < text.length; index++) {
			text[index] = (char) (text[index] ^ key[index % 4] ^ index * mixKey);
		}
		return new String(text);
	}

	/**
	 * Since useByteIndices starts true and this class never changes it, the byte path runs, so the
	 * chars and ints arguments may be null, as the callers pass them. Indices are read from the
	 * end, so the output comes out reversed. Byte indices add offset, while char and int indices
	 * subtract it.
	 */
	private static String decodeTable(char[] chars, int offset, int[] ints, byte[] bytes) {
		char[] table = lookupTable;
		int delta = lookupDelta;
		if (useByteIndices) {
			int length = bytes.length;
			char[] text = new char[length];
			for (int index = 0; index < length; index++) {
				text[index] = (char) (table[bytes[length - 1 - index] + offset] - delta);
			}
			return new String(text);
		}
		if (useCharIndices) {
			int length = chars.length;
			char[] text = new char[length];
			for (int index = 0; index < length; index++) {
				text[index] = (char) (table[chars[length - 1 - index] - offset] - delta);
			}
			return new String(text);
		}
		int length = ints.length;
		char[] text = new char[length];
		for (int index = 0; index < length; index++) {
			text[index] = (char) (table[ints[length - 1 - index] - offset] - delta);
		}
		return new String(text);
	}

	/**
	 * The two callers read adjacent slices of rangeChars, 19 chars from 0 and 24 from 19.
	 */
	private static String decodeRange(int length, int start, char key) {
		char[] text = new char[length];
		for (int index = 0; index < length; index++) {
			text[index] = (char) (rangeChars[start + index] ^ index * rangeKey ^ key);
		}
		return new String(text);
	}

	/**
	 * Each char gets offset added and shiftDelta subtracted, a net +91 for the caller's offset of
	 * 256. The text is then rotated left and optionally reversed, as in decodeBytes.
	 */
	private static String decodeShifted(int length, int rotate, char[] data, int offset, boolean reverse) {
		char[] text = new char[length];
		for (int index = 0; index < length; index++) {
			text[index] = (char) (data[index] + offset);
			text[index] -= shiftDelta;
		}
		if (rotate > 0) {
			char[] head = Arrays.copyOfRange(text, 0, rotate);
			char[] tail = Arrays.copyOfRange(text, rotate, length);
			System.arraycopy(tail, 0, text, 0, length - rotate);
			System.arraycopy(head, 0, text, length - rotate, rotate);
		}
		if (reverse) {
			char[] reversed = new char[length];
			for (int index = 0; index < length; index++) {
				reversed[index] = text[length - index - 1];
			}
			text = reversed;
		}
		return new String(text);
	}

	/**
	 * Each char after the first is the previous one plus the transformed table entry, so a wrong
	 * table entry corrupts every later char. With the caller's arguments the length is -103 + 117
	 * = 14, and start + indexBias cancels to 0, so position runs from 12 down to 0 for 13 reads.
	 */
	private static String decodeMixed(byte xorKey, short addKey, int firstChar, int start, int lengthBase) {
		StringBuilder builder = new StringBuilder();
		int length = lengthBase + lengthBias;
		// a length of -1 means the real length is stored in the table
		boolean lengthFromTable = length == -1;
		if (lengthFromTable) {
			// byteTable wins whenever it is non-null, and shortTable is used only when it is null.
			if (byteTable != null) {
				length = (byte) (byteTable[indexBias + start] + lengthBias);
			} else {
				length = (short) (shortTable[indexBias + start] + lengthBias);
			}
		}
		if (length > 0) {
			int position = start + length - 2 + indexBias + (lengthFromTable ? 1 : 0);
			char value = (char) (firstChar + charBias);
			builder.append(value);
			for (int index = 1; index < length; index++) {
				if (byteTable != null) {
					value += (byte) (byteTable[position--] + addKey) ^ xorKey;
				} else {
					value += (short) (shortTable[position--] + addKey) ^ xorKey;
				}
				builder.append(value);
			}
		}
		return builder.toString();
	}

	private static void advanceState(char[] state, char[] carry, int index) {
		int product = state[index % 4] * 32718;
		int carryIndex = (index + 2) % 4;
		char next = (char) ((product + carry[carryIndex]) % 65535);
		int target = (index + 3) % 4;
		carry[target] = (char) ((state[target] * 32718 + carry[carryIndex]) / 65535);
		state[target] = next;
	}

	/**
	 * Uses exact string equality, unlike the prefix test in handleSocket, and removes every
	 * matching entry, not just the first.
	 */
	private void closeByName(String path) {
		// iterate over a copy so entries can be removed from the list
		ArrayList<ResponseBase> temp = (ArrayList<ResponseBase>) connections.clone();
		for (ResponseBase rb : temp) {
			if (rb.getPath().equals(path)) {
				if (debugLogging) {
					Log.e(logTag, decodeTable(null, 127, null, new byte[] {}).intern() + rb.getPath());
				}
				rb.shutdown();
				connections.remove(rb);
			}
		}
	}

	/**
	 * Closes every connection in the list when singleMode is true, otherwise closes the "current" connection.
	 */
	public void closeAll() {
		// In non-single mode this clears the static current, which affects every instance.
		if (singleMode) {
			for (ResponseBase rb : connections) {
				rb.shutdown();
			}
			connections.clear(); // clear all connections objects out from list
									// collect
		} else {
			if (current != null) {
				current.shutdown();
				current = null;
			}
		}
	}

	/**
	 * Registers a file connection for the given url.
	 * 
	 * @return 0 on success, otherwise the error code of the step that failed
	 */
	public int registerSession(final String url, final String appRoot) {
		// The steps run in order prepare, resolve against rootPath, then getInfo. The first
		// nonzero code is returned and the connection is dropped unregistered, so rootPath must be
		// set before calling. The final return is always 0.
		FileConnection fc = new FileConnection(url);
		int err = fc.prepare(appRoot);
		if (err != 0) {
			return err;
		}
		err = fc.resolve(rootPath);
		if (err != 0) {
			return err;
		}

		err = fc.getInfo();
		if (err != 0) {
			return err;
		}

		if (singleMode == false) {
			current = fc;
		} else {
			// Closing before adding leaves at most one entry whose getPath equals url. The log
			// line then prints the new list size.
			closeByName(url); // close connections with the same path
			connections.add(fc);
			if (debugLogging) {
				Log.e(logTag, decodeXorText(new char[] {}).intern() + connections.size());
			}
		}

		return err;
	}

	/**
	 * Registers a file connection for the given url and session path.
	 * 
	 * @return 0 on success, otherwise the error code of the step that failed
	 */
	public int registerSessionPath(final String url, final String appRoot, final String sessionpath) {
		FileConnection fc = new FileConnection(url);
		// Same chain as registerSession, but prepare also receives sessionpath.
		int err = fc.prepare(appRoot, sessionpath);
		if (err != 0) {
			return err;
		}
		err = fc.resolve(rootPath);
		if (err != 0) {
			return err;
		}
		err = fc.getInfo();
		if (err != 0) {
			return err;
		}

		if (singleMode == false) {
			current = fc;
		} else {
			closeByName(url); // close connections with the same path
			connections.add(fc);
			if (debugLogging) {
				Log.e(logTag, decodeXorText(new char[] {}).intern() + connections.size());
			}
		}

		return err;
	}

	/**
	 * Only one setup step, open, runs, and there is no resolve against rootPath. The source is
	 * registered only when open returns 0.
	 */
	public int registerUrl(String videoUrl) {
		EncryptedMediaSource source = new EncryptedMediaSource(videoUrl);

		int err = source.open();

		if (err == 0) {
			if (singleMode == true) {
				closeByName(videoUrl); // close connections with the same path
				connections.add(source);
				if (debugLogging) {
					Log.e(logTag, decodeXorText(new char[] {}).intern() + connections.size());
				}
			} else {
				current = source;
			}
		}

		return err;
	}

	public void handleSocket(Socket socket) throws IOException {

		InputStream inputStream = socket.getInputStream();
		OutputStream outputStream = socket.getOutputStream();

		// getUri yields the request's URI, and a null result ends the method without writing
		// anything.
		LineReader lineReader = new LineReader(new BufferedReader(new InputStreamReader(inputStream)));
		String uri = lineReader.getUri();
		if (uri == null) {
			return;
		}

		ResponseBase rb;
		if (singleMode == true) {
			rb = null;
			for (ResponseBase candidate : connections) {
				String path = candidate.getPath();
				// The URI is decoded again for every candidate in the list.
				String requestPath = URLDecoder.decode(lineReader.getUri(), decodeTea(new char[] {}).intern());
				if (debugLogging) {
					Log.e(logTag, decodeRange(19, 0, '\u41e5').intern() + requestPath);
					Log.e(logTag, decodeTable(null, 127, null, new byte[] {}).intern() + requestPath);
				}
				// the last matching connection in the list is used
				if (path.startsWith(requestPath)) {
					rb = candidate;
				}
			}
		} else {
			rb = current;
		}

		if (rb == null) {
			// Thrown when nothing is registered or nothing matches. The socket is not closed here.
			throw new IllegalStateException(decodeShifted(37, 27, new char[] {}, 256, false).intern());
		}

		if (debugLogging) {
			Log.e(logTag, decodeMixed((byte) 102, (short) 43, 1392287122, 730489420, -103).intern() + rb.getPath());
		}

		if (debugLogging) {
			Log.e(logTag, decodeBytes(true, null, new int[] {}).intern() + bufferSize);
		}

		// The reader is passed along so the source can use the request it already parsed. Closing
		// the socket is left to the caller.
		rb.writeTo(outputStream, lineReader, bufferSize);
	}

	public int registerUrlWithParam(String videoUrl, String param) {
		EncryptedMediaSource source = new EncryptedMediaSource(videoUrl);
		// Same as registerUrl, except open receives param.
		int err = source.open(param);
		if (err != 0) {
			return err;
		}

		if (singleMode) {
			closeByName(videoUrl); // close connections with the same path
			connections.add(source);
			if (debugLogging) {
				Log.e(logTag, decodeXorText(new char[] {}).intern() + connections.size());
			}
			return err;
		}
		current = source;
		return err;
	}

	public int registerSessionWithOption(final String url, final String appRoot, final String sessionpath, int option) {
		FileConnection fc = new FileConnection(url);
		// Same chain as registerSessionPath, with option passed to prepareWithOption.
		int err = fc.prepareWithOption(appRoot, sessionpath, option);
		if (err != 0) {
			return err;
		}
		err = fc.resolve(rootPath);
		if (err != 0) {
			return err;
		}
		err = fc.getInfo();
		if (err != 0) {
			return err;
		}

		if (singleMode == false) {
			current = fc;
		} else {
			closeByName(url); // close connections with the same path
			connections.add(fc);
			if (debugLogging) {
				Log.e(logTag, decodeXorText(new char[] {}).intern() + connections.size());
			}
		}

		return err;
	}

	public FileConnection currentFileConnection() {
		ResponseBase rb;
		if (singleMode) {
			// In single mode the most recently added entry counts as current, whichever path it
			// has.
			rb = connections.isEmpty() ? null : connections.get(connections.size() - 1);
		} else {
			rb = current;
		}

		if (rb == null) {
			throw new IllegalStateException(decodeBytes(true, new byte[] {}, new int[] {}).intern());
		}
		// Stream sources are rejected before the cast to FileConnection.
		if (rb.type == ResponseType.STREAM) {
			throw new IllegalStateException(decodeRange(24, 19, '\u4db3').intern());
		}
		return (FileConnection) rb;
	}

	/**
	 * Switching modes moves no entries between the list and current, and closeAll only closes the
	 * storage of the active mode.
	 */
	public void setSingleMode(boolean singleMode) {
		this.singleMode = singleMode;
	}
}
