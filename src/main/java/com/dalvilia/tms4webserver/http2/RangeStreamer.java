/*
 * Streams a stretch of a file, read through TMS4Encrypt, to an output stream on the thread that
 * calls run. run first picks a buffer size from the device model and Android SDK level. It then
 * seeks to the inherited offset and sends the inherited header together with the first read in a
 * single write. After that it copies further reads until the data runs out, a write fails or the
 * thread is interrupted, and finally closes the stream. The static helpers rebuild the log text,
 * the log tag and the two model strings from encoded arrays, using the class's static tables and
 * constants.
 */
package com.dalvilia.tms4webserver.http2;

import android.os.Build;
import android.util.Log;

import com.cipher.tables.SBoxTable;
import com.dalvilia.tms4encrypt.TMS4Encrypt;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public class RangeStreamer extends ResponseWriter {

	/**
	 * Tables read by the string helpers: cipherText by decodeSlice, lookupTable by
	 * decodeWithTables, roundKeys by intsToString and symbolTable by decodeSymbols.
	 */
	private static char[] cipherText = {	};
	private static char[] lookupTable = {	};
	private static int[] roundKeys = {	};
	private static char[] symbolTable = {	};
	/**
	 * The helpers XOR these longs into chars, so only their low 16 bits reach the output, except
	 * in permuteByMask, which reads key bit by bit.
	 */
	private static long key = -7683776399931941258l;
	private static long xorSeed = -3273354399924985390l;
	private static long xorSalt = -5689623964065954789l;
	private static int charShift = 149;
	/**
	 * Round count shared by encipherPair and decipherPair; the two must agree for a pair to
	 * round-trip.
	 */
	private static final int blockRounds = 16;
	private static int xorMaskE = 0x00000000;
	private static char alphabetSize = 5;
	/**
	 * decryptString passes these to decipherPair in the order D, B, C, A.
	 */
	private static char mixKeyD = 0xCB6B;
	private static char mixKeyB = 0x4293;
	private static char mixKeyC = 0x17C4;
	private static final char keyG = 0xFFFF;
	private static char xorMaskH = 0x0000;
	private static char mixKeyA = 0x2292;
	private static int shiftAmount = 28;
	private static final char keyB = 0x7FCE;
	/**
	 * decodeWithTables picks its branch from these: with useCharMode true, the byte-array branch
	 * is taken and useFirstPath is not consulted.
	 */
	private static boolean useFirstPath = true;
	/**
	 * Per-round delta. Sixteen rounds sum to 0x9E37 * 16 = 0x9E370, which truncates to 0xE370, the
	 * start value in decipherPair.
	 */
	private static final char seedChar = 0x9E37;
	private static int guardIndex = 0x00000001;
	private static int guardCounter = 0x00000000;
	private static boolean useCharMode = true;

	RangeStreamer(long position, long length, String name, OutputStream stream) {
		super(position, length, name, stream);
	}

	/**
	 * Reverses a digraph substitution over a square table that is
	 * alphabetSize symbols wide.
	 */
	private static String decodeSymbols(byte roundId, char[] blockKey, int fixedLen) {
		char[] blockData = symbolTable;
		char alphaSize = alphabetSize;
		// Each symbol value encodes a table cell: row is value / alphaSize and column is value %
		// alphaSize. For example, with width 5, the value 13 gives row 2, column 3.
		char[] outPlain = new char[fixedLen];

		// an odd trailing symbol is only shifted back
		if (fixedLen % 2 != 0) {
			// With fixedLen 5, index 4 is only shifted back by roundId, and pairs (0,1) and (2,3)
			// go through the table.
			fixedLen--;
			outPlain[fixedLen] = (char) (blockKey[fixedLen] - roundId);
		}

		if (fixedLen > 1) {
			for (int refPtr1 = 0; refPtr1 < fixedLen; refPtr1 += 2) {
				char first = blockKey[refPtr1];
				char second = blockKey[refPtr1 + 1];
				// An equal pair has no distinct cells, so it is only shifted back by roundId and
				// skips the table.
				if (first == second) {
					outPlain[refPtr1] = (char) (first - roundId);
					outPlain[refPtr1 + 1] = (char) (second - roundId);
					continue;
				}
				int row0 = divide(first, alphaSize);
				int col0 = modulo(first, alphaSize);
				int row1 = divide(second, alphaSize);
				int col1 = modulo(second, alphaSize);
				// Sharing both row and column implies equal symbols, which are handled above, so
				// the order of these tests cannot misroute a pair.
				if (col0 == col1) {
					// same column: step one row back
					int up0 = indexDec(row0, alphaSize);
					// indexDec wraps row 0 to alphaSize - 1.
					int up1 = indexDec(row1, alphaSize);
					outPlain[refPtr1] = blockData[cellIndex(up0, col0, alphaSize)];
					outPlain[refPtr1 + 1] = blockData[cellIndex(up1, col1, alphaSize)];
				} else if (row0 == row1) {
					// same row: step one column back
					int left0 = indexDec(col0, alphaSize);
					int left1 = indexDec(col1, alphaSize);
					outPlain[refPtr1] = blockData[cellIndex(row0, left0, alphaSize)];
					outPlain[refPtr1 + 1] = blockData[cellIndex(row1, left1, alphaSize)];
				} else {
					// rectangle: swap the columns
					outPlain[refPtr1] = blockData[cellIndex(row0, col1, alphaSize)];
					// Example with width 5: cells (1,2) and (3,0) map to indices 1*5+0 = 5 and
					// 3*5+2 = 17.
					outPlain[refPtr1 + 1] = blockData[cellIndex(row1, col0, alphaSize)];
				}
			}
		}

		return new String(outPlain);
	}

	/**
	 * Streams the file from the current offset: the first buffer is the header
	 * followed by file data, after that raw file data until the end or an interrupt.
	 */
	@Override
	public void run() {
		if (logEnabled) Log.d(logTag, unscrambleString(28, 1, new char[] {  }, 240, false).intern() + fileName + intsToString(new int[] {  }, 13).intern() + this.getId() + intsToString(new int[] {  }, 12).intern() + TMS4Encrypt.TMS4ETellFile(fileName));
		String model = Build.MODEL;
		if (logEnabled) Log.d(logTag, decodeSlice(true, null, new int[] {  }).intern() + model);


		// ICE_CREAM_SANDWICH_MR1 is API level 15. A model that matches both checks on exactly
		// level 15 ends up with 1024, because the second check runs later.
		if (excludedModel.equals(model)) {
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				// 512*1024*4 = 2,097,152 bytes.
				bufferSize = (512*1024) *4;
			}
		}
		if (model.startsWith(modelPrefix)) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				bufferSize = 1024;
			}
		}



		if (logEnabled) Log.e(logTag, decryptString(new char[] {  }).intern() + bufferSize);

		// Header plus tail fill exactly bufferSize, so the header must be no longer than
		// bufferSize.
		byte[] mixed = new byte[bufferSize];
		byte[] head = header.getBytes();
		if (logEnabled) Log.d(logTag, xorWithSeed(new char[] {  }).intern() + header);
		byte[] tail = new byte[bufferSize-head.length];
		if (logEnabled) Log.e(logTag, intsToString(new int[] {  },35).intern() +tail.length);
		int bread;


		//Seek position to current offset
		TMS4Encrypt.TMS4ESeekFile(fileName , offset, 0);
		// A result of zero or less is treated as no data below.
		bread = TMS4Encrypt.TMS4EReadFile(tail,tail.length, fileName);

		System.arraycopy(head, 0, mixed, 0, head.length);
		System.arraycopy(tail, 0,mixed, head.length,tail.length);

		try {
			if (logEnabled) {
				Log.d(logTag, decodeWithTables(null, 127, null, new byte[] {  }).intern() + offset + intsToString(new int[] {  }, 14).intern() + bread);
				Log.e(logTag, unscrambleString(12, 12, new char[] {  }, 234, false).intern() + bytesToHex(head));
				Log.e(logTag, decodeSlice(true, new byte[] {  }, new int[] {  }).intern() + bytesToHex(tail));
			}
			// Example: header 200 bytes, bufferSize 1024, so tail is 824 bytes; a read of 500
			// writes 700 bytes. A negative read still sends the header alone.
			out.write(mixed, 0, head.length + Math.max(bread, 0));
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// offset advances by the bytes actually read, so it matches the file position after the
		// first read.
		long position = offset + Math.max(bread, 0);
		offset = position;
		while (true) {
			if (Thread.interrupted()) {
				break;
			}
			if (Thread.interrupted()) {
				if (logEnabled) Log.e(logTag, decodeWithKeys(0, '\0', new char[] {  }, new char[] {  }, new char[] {  }).intern());
			}
			// Reads continue from where the previous read stopped, with no fresh seek, and now
			// fill the whole buffer because the header has already been sent.
			bread = TMS4Encrypt.TMS4EReadFile(mixed, mixed.length, fileName);
			if (bread <= 0) {
				if (logChunks) Log.d(logTag, unscrambleString(16, 12, new char[] {  }, 237, false).intern() + Integer.toString(bread));
				break;
			}
			position = position + bread;
			try {
				if (logChunks) {
					Log.d(logTag, decodeWithTables(null, 127, null, new byte[] {  }).intern() + position + intsToString(new int[] {  }, 14).intern() + bread);
					Log.e(logTag, unscrambleString(12, 12, new char[] {  }, 234, false).intern() + bytesToHex(head));
					Log.e(logTag, decodeSlice(true, new byte[] {  }, new int[] {  }).intern() + bytesToHex(tail));
				}
				out.write(mixed, 0, bread);
				out.flush();
			} catch (IOException e) {
				e.printStackTrace();
				// A failed write here ends streaming; the stream is still closed below.
				break;
			}
		}
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (logEnabled) Log.d(logTag, decodeWithKeys(0, '\u9911', new char[] {  }, new char[] {  }, new char[] {  }).intern() + fileName + intsToString(new int[] {  }, 13).intern() + this.getId());
	}


	private static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);

		for (byte b: bytes) { // loop over each byte
			// Each byte is formatted with the pattern that xorWithSeed rebuilds; the capacity
			// assumes two chars per byte.
			sb.append(String.format(xorWithSeed(new char[] {  }).intern(), b));
		}
		return sb.toString();
	}

	/**
	 * Logging flag. If true then progress is logged.
	 */
	private boolean logEnabled = true;
	/**
	 * Logging flag. If true then chunk bodies will be logged.
	 */
	private boolean logChunks = false;
	/**
	 * The logger tag for this streamer.
	 */
	private String logTag = xorWithKey(new char[] {  }).intern();
	/**
	 * Compared with Build.MODEL using equals; modelPrefix below is matched with startsWith. Both
	 * are built once per instance, as field initialisers.
	 */
	private String excludedModel = decodeSymbols((byte) 70, new char[] {  }, 19).intern();
	private String modelPrefix = decodeSymbols((byte) 4, new char[] {  }, 4).intern();

	private static String unscrambleString(int length, int rotation, char[] data, int add, boolean reverse) {
		// Requires data.length >= length and 0 <= rotation <= length.
		char[] out = new char[length];
		for (int i = 0; i < length; i++) {
			// Char arithmetic wraps modulo 65536, so add and charShift may together exceed a
			// char's range.
			out[i] = (char) (data[i] + add);
			out[i] -= charShift;
		}
		// rotate left by the given amount
		if (rotation > 0) {
			// Example: rotation 2 turns "abcde" into "cdeab".
			char[] head = Arrays.copyOfRange(out, 0, rotation);
			char[] rest = Arrays.copyOfRange(out, rotation, length);
			int restLength = length - rotation;
			System.arraycopy(rest, 0, out, 0, restLength);
			System.arraycopy(head, 0, out, restLength, rotation);
		}
		if (reverse) {
			char[] reversed = new char[length];
			for (int i = 0; i < length; i++) {
				reversed[i] = out[length - i - 1];
			}
			out = reversed;
		}
		return new String(out);
	}

	/**
	 * Decodes a slice of cipherText described by params: start, length,
	 * shift and rotation.
	 */
	private static String decodeSlice(boolean reverse, byte[] bits, int[] params) {
		char previous = '\0';
		// params holds start, length, shift and rotation, in that order; start + length must lie
		// within cipherText.
		int start = params[0];
		int length = params[1];
		int shift = params[2];
		int rotation = params[3];
		char[] slice = new char[length];
		System.arraycopy(cipherText, start, slice, 0, length);
		if (bits != null) {
			// each symbol is rebuilt from its doubled value, the extra bit and the previous symbol
			char[] rebuilt = new char[length];
			for (int i = 0; i < length; i++) {
				if (bits[i] == 1) {
					// Example: slice 5, bit 1 and previous 3 give (5<<1)+1-3 = 8, which becomes
					// the next previous.
					rebuilt[i] = (char) ((slice[i] << 1) + 1 - previous);
				} else {
					rebuilt[i] = (char) ((slice[i] << 1) - previous);
				}
				previous = rebuilt[i];
			}
			slice = rebuilt;
		}
		if (rotation > 0) {
			char[] head = Arrays.copyOfRange(slice, 0, rotation);
			char[] rest = Arrays.copyOfRange(slice, rotation, length);
			int restLength = length - rotation;
			System.arraycopy(rest, 0, slice, 0, restLength);
			System.arraycopy(head, 0, slice, restLength, rotation);
		}
		char[] result;
		if (reverse) {
			result = new char[length];
			for (int i = 0; i < length; i++) {
				result[i] = slice[length - i - 1];
			}
		} else {
			result = slice;
		}
		// The shift is applied last, after the optional bit rebuild, the rotation and the
		// reversal.
		if (shift > 0) {
			for (int i = 0; i < length; i++) {
				result[i] -= params[2];
			}
		}
		return new String(result);
	}

	private static boolean isPrime(int n) {
		// Math.abs(Integer.MIN_VALUE) stays negative, so that input returns false.
		n = Math.abs(n);
		if (n < 2)
			return false;
		if (n < 4)
			return true;
		// Trial division up to sqrt(n)+1. For example, n = 9 tries 2 and then 3, which divides it.
		for (int i = 2; i < Math.sqrt(n) + 1; i++) {
			if (n % i == 0) {
				return false;
			}
		}
		return true;
	}

	private static char[] permuteByMask(long keySeed, char[] in) {
		char[] out = new char[in.length];

		int lowPtr = 0;
		int highPtr = 4;
		for (int i = 0; i < in.length; i++) {
			// set bits fill the first four slots, the rest go behind them
			if ((keySeed >>> i & 1) == 1 && lowPtr < 4 || highPtr >= out.length) {
				// Example: six chars with key bits 0,1,0,1,0,0 give [in1,in3,in4,in5,in0,in2].
				// Once the high slots are full, in4 and in5 fall back into the low slots.
				out[lowPtr++] = in[i];
			} else {
				out[highPtr++] = in[i];
			}
		}
		return out;
	}

	private static char[] interleaveByMask(char[] distilledKey, long keySeed, char[] in) {
		// Places the four chars of distilledKey among the chars of in, using the same bit rule as
		// permuteByMask, so the result is four chars longer than in.
		char[] seed = new char[in.length + 4];

		int lowPtr = 0;
		int highPtr = 0;
		for (int i = 0; i < seed.length; i++) {
			if ((keySeed >>> i & 1) == 1 && lowPtr < 4 || highPtr >= in.length) {
				seed[i] = distilledKey[lowPtr++];
			} else {
				seed[i] = in[highPtr++];
			}
		}
		return seed;
	}


	private static char[] longToChars(long key) {
		// Splits a long into four 16-bit chars, low word first. For example, 0x0001000200030004
		// gives [4,3,2,1].
		char[] out = new char[4];
		for (int i = 0; i < 4; i++)
			out[i] = (char) (key >> (i << 4));
		return out;
	}



	private static char[] longToCharsCopy(long key) {
		char[] out = new char[4];
		for (int i = 0; i < 4; i++)
			out[i] = (char) (key >> (i << 4));
		return out;
	}

	private static String xorWithKey(char[] text) {
		// text needs at least four chars: the permuted first four act as the key, and the rest are
		// the payload.
		char[] perm = permuteByMask(key, text);
		char[] distilledKey = Arrays.copyOfRange(perm, 0, 4);
		char[] buff = Arrays.copyOfRange(perm, 4, perm.length);
		for (int i = 0; i < buff.length; i++) {
			// Char i is XORed with key char i % 4 and with the low 16 bits of i * key.
			buff[i] = (char) (buff[i] ^ distilledKey[i % 4] ^ i * key);
		}
		return new String(buff);
	}

	private static String xorWithSeed(char[] blo) {

		// The first char is a per-string key, so the result is one char shorter than the input.
		char xorKey = blo[0];
		char[] byteList = new char[blo.length-1] ;


		for (int i=1; i < blo.length; i++) {
			byteList[i-1] = (char) (blo[i] ^ (i * xorKey) ^ xorSeed);
		}

		return new String(byteList);
	}

	private static String decodeWithTables(char[] blockOffset, int op, int[] key, byte[] data) {
		char[] tableBase = lookupTable;
		int shift = shiftAmount;


		if (useCharMode) {
			char[] cbuf = new char[data.length];
			for (int i = 0; i < cbuf.length; i++) {
				// Chars are read back to front, and each byte plus op indexes lookupTable. With op
				// 127, bytes -127..127 map to indices 0..254.
				cbuf[i] = (char) (tableBase[data[cbuf.length - 1 - i] + op] - shift);
			}

			return new String(cbuf);
		} else if (useFirstPath) {
			char[] cbuf = new char[blockOffset.length];
			for (int i = 0; i < cbuf.length; i++) {
				cbuf[i] = (char) (tableBase[blockOffset[cbuf.length - 1 - i] - op] - shift);
			}

			return new String(cbuf);
		} else {
			int[] rv = key;
			char[] s = new char[rv.length];
			for (int i = 0; i < rv.length; i++) {
				s[i] = (char) (tableBase[rv[rv.length - 1 - i] - op] - shift);
			}
			return new String(s);
		}

	}

	private static String decodeWithKeys(int stride, char start,char[] dX, char[] k, char[] seed) {

		// All three arrays are changed in place, so each call needs its own arrays.
		seed[0] = (char) (start ^ seed[0]);
		dX[2] += (char) stride;
		for (int i = 0; i < k.length; i++) {
			mixWords(seed, dX, i);
			k[i] = (char) (k[i] ^ seed[(i+3)%4] ^ xorSalt ^ xorMaskE ^ xorMaskH);
		}
		return new String(k);
	}


	private static void encipherPair(char[] block, char key0, char key1, char key2, char key3) {
		char sum = 0;

		for (int i = 0; i < blockRounds; i++) {
			sum += seedChar;
			// Because + binds tighter than ^, each update is (b1+sum) ^ ((b1<<4)+key0) ^
			// ((b1>>>5)+key1), truncated back to a char.
			block[0] += block[1] + sum ^ (block[1] << 4) + key0 ^ (block[1] >>> 5) + key1;
			block[1] += block[0] + sum ^ (block[0] << 4) + key2 ^ (block[0] >>> 5) + key3;
		}

	}

	private static String intsToString(int[] blocks, int length) {
		char[] block = new char[4];
		char[] out = new char[blocks.length << 1];
		// Copied so that the reversal inside feistelBlock works on the copy and never touches the
		// static table.
		int[] keys = roundKeys.clone();
		// blocks must have an even length, and length may not exceed twice its size; each pair of
		// ints yields four chars.
		for (int i = 0; i < blocks.length; i += 2) {
			// split two ints into four 16-bit halves
			block[0] = (char) (blocks[i] >>> 16);
			block[1] = (char) blocks[i];
			block[2] = (char) (blocks[i + 1] >>> 16);
			block[3] = (char) blocks[i + 1];
			feistelBlock(block, keys, false);
			int pos = i << 1;
			out[pos] = block[0];
			out[pos + 1] = block[1];
			out[pos + 2] = block[2];
			out[pos + 3] = block[3];
		}
		return new String(Arrays.copyOfRange(out, 0, length));
	}

	/**
	 * Sixteen Feistel rounds followed by output whitening; with flag false
	 * the round keys are used in reverse order.
	 */
	private static int[] feistelBlock(char[] a, int[] roundKeys, boolean flag) {

		// roundKeys must hold at least 18 entries: 16 rounds plus two whitening keys at indices 16
		// and 17.
		int l0 = (a[0] << 16) + (a[1]);
		int r0 = (a[2] << 16) + (a[3]);
		if (!flag) {
			reverseInts(roundKeys);
		}
		for (int i = 0; i < 16; i++) {
			int t = (l0 ^ roundKeys[i]);
			int fval = sboxMix(t);
			l0 = (r0 ^ fval);
			r0 = t;
		}

		l0 ^= roundKeys[16];
		r0 ^= roundKeys[17];

		// The halves come back swapped, r0 before l0, both here and in a.
		int[] retval = {r0,l0};


		a[0] = (char) (r0 >>> 16);
		a[1] = (char) (r0);
		a[2] = (char) (l0 >>> 16);
		a[3] = (char) (l0);
		if (!flag) {
			// Reversing a second time restores the caller's key order before returning.
			reverseInts(roundKeys);
		}
		return retval;

	}

	private static String decryptString(char[] outPlain) {
		char[] sbuff = new char[outPlain.length];
		char[] chunk = new char[2];

		// outPlain must have an even length, because chars are taken in pairs.
		for (int i=0; i<outPlain.length; i+=2) {
			chunk[0] = outPlain[i];
			chunk[1] = outPlain[i+1];
			decipherPair(chunk, mixKeyD, mixKeyB, mixKeyC, mixKeyA);
			sbuff[i]=chunk[0];
			sbuff[i+1]=chunk[1];
		}
		// the first decoded char holds the length
		char slength = sbuff[0];
		// Example: a first char of 5 returns chars 1 through 5.
		return new String(Arrays.copyOfRange(sbuff, 1, slength+1));
	}


	private static void decipherPair(char[] b4, char key0, char key1, char key2, char key3) {
		// unpacking pairs back to two char halves
		char y2 = b4[0], z2 = b4[1];
		char sum = '\ue370';// the delta summed over all rounds

		int i;

		for (i = blockRounds; i > 0; i--) {
			// reverse of encipher: reverse updates with same delta values
			z2 -= y2 + sum ^ (y2 << 4) + key2 ^ (y2 >>> 5) + key3;
			y2 -= z2 + sum ^ (z2 << 4) + key0 ^ (z2 >>> 5) + key1;
			sum -= seedChar;
		}

		b4[0] = y2;
		b4[1] = z2;
	}

	private static int sboxMix(int t) {
		SBoxTable sb = SBoxTable.INSTANCE;
		int u = (t >>> 24);
		int v = (t >>> 16) & 0x000000FF;
		int w = (t >>> 8) & 0x000000FF;
		int x = (t) & 0x000000FF;
		// Combines the four bytes as ((S0[u] + S1[v]) ^ S2[w]) + S3[x]; int overflow wraps.
		int y = sb.sBoxes[0][u] + sb.sBoxes[1][v];
		y ^= sb.sBoxes[2][w];
		y = y + sb.sBoxes[3][x];
		return y;
	}

	private static int indexInc(int idx, int len) {
		// Wraps forward, so len - 1 goes to 0.
		return (idx + 1) % len;
	}

	private static int indexDec(int idx, int len) {
		// Adding len before subtracting keeps the result non-negative: indexDec(0, 5) is 4.
		return (idx + len - 1) % len;
	}

	private static int halfEven(int len) {
		int k;
		if (len % 2 == 0) {
			// The result is always even and at least len / 2. For example, 6 gives 4, 8 gives 4, 5
			// gives 4 and 7 gives 4.
			k = len % 4 == 0 ? len / 2: len / 2 + 1;
		} else {
			k = (len / 2 + 1) % 2 == 0 ? len / 2 + 1: len / 2 + 2;
		}
		return k;
	}

	private static int cellIndex(int row, int col, int width) {
		// Row-major cell index: row 2, column 3 in width 5 is 13.
		return row * width + col;
	}

	private static int modulo(int l,int r) {
		return l%r;
	}

	private static int divide(int l,int r) {
		return l/r;
	}


	private static void mixWords(char[] word0, char[] word1, int qRound) {
		// Example: qRound 1 gives idx0 1, idx1 3 and idx2 0. Only the idx2 slots of both arrays
		// are written.
		int idx0 = qRound % 4;
		int idx1 = (qRound + 2) % 4;
		int idx2 = (qRound + 3) % 4;

		int v1 = (word0[idx0]) * 32718;
		v1 = (v1 + word1[idx1]);
		// The remainder comes from word0[idx0], while the quotient below comes from word0[idx2];
		// both add word1[idx1].
		int remainder = v1 % 65535;
		v1 = (word0[idx2]) * 32718;
		v1 = (v1 + word1[idx1]);
		v1 = v1 / 65535;

		word1[idx2] = (char) (v1);
		word0[idx2] = (char) (remainder);
	}


	private static void reverseInts(int[] a) {
		// Reverses in place; for odd lengths the middle element stays where it is.
		for (int i = 0; i < a.length / 2; i++) {
			int t = a[i];
			a[i] = a[a.length - i - 1];
			a[a.length - i - 1] = t;
		}
	}
}
