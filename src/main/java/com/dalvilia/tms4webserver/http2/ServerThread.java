/*
 * Accepts connections for a local HTTP server on its own thread. The constructor opens one
 * listening socket, over TLS with SslConfig's key managers from Android 9 on and plain before
 * that, stepping to the next port while the bind fails. run() accepts until shutdown() closes the
 * socket and clears the volatile running flag, sets keep-alive and no-delay on each socket and
 * passes it to the ConnectionManager. Static helpers rebuild the log tag, the messages and the TLS
 * protocol name from stored keys and arrays.
 */
package com.dalvilia.tms4webserver.http2;

import android.os.Build;
import android.util.Log;

import com.dalvilia.tms4webserver.TMS4WebServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class ServerThread extends Thread {

    private static final char sentinelChar = '\u7fce'; // 32718
    private static final char maxChar = (char) 0xFFFF;               // 65535
    private static boolean enabled = true;

    private static int stateCounter = 0;
    private static int stateIndex = 1;
    private static long longKey = -1059333136098937996L;
    /**
     * This key and the next two are XORed into each char from decodeXor; the char cast keeps only
     * their low 16 bits.
     */
    private static long xorLongKey = -6440041910568247245L;
    private static int xorIntKey = 0;
    private static char xorCharKey = '\0';
    private static char[] charData = {};
    private static byte[] byteTable = {};
    /**
     * decodeString adds this to its s argument to form the first char; indexBase shifts every
     * table index and shiftOffset is added to each length.
     */
    private static int charKey = 1163502150;
    private static int indexBase = -1036268526;
    private static int shiftOffset = 117;
    /**
     * Nothing in this class assigns useCharTable or enabled, so decodeStrings always takes its
     * byte-array branch.
     */
    private static boolean useCharTable = true;
    private static int keyOffset = 179;
    private static char[] charTable = {};
    private static short[] shortTable;

    private volatile boolean running;
    private ConnectionManager handler;
    /**
     * Stays null when opening failed for a reason other than a taken port; run() then returns at
     * once and getLocalPort() throws.
     */
    private ServerSocket serverSocket = null;

    boolean debug = true;
    String tag = decodeStrings(null, 127,
            null, new byte[]{
            }).intern();
    int port;

    /**
     * The socket is opened before the handler is stored, and the bound port can be higher than the
     * one asked for, so read it back with getLocalPort().
     */
    public ServerThread(int port, ConnectionManager connectionManager) {
        openServerSocket(port);
        handler = connectionManager;
    }

    // Puts the chars whose bit is set in the mask (at most four) in front, the rest after them.
    private static char[] deinterleaveChars(long a, char[] b) {
        // With bits 0 and 2 set in a and b = {p,q,r,s,t,u}, p and r take slots 0 and 1, q and s
        // take 4 and 5, then t and u fill 2 and 3: {p,r,t,u,q,s}, undoing interleaveChars.
        char key[] = new char[b.length];
        int i = 0;
        int j = 4;
        for (int k = 0; k < b.length; k++) {
            if (((a >>> k) & 1) == 1 && i < 4 || j >= key.length) {
                key[i++] = b[k];
            } else {
                key[j++] = b[k];
            }
        }
        return key;
    }

    public void shutdown() {
        try {
            // Closing first makes a blocked accept() throw and wakes run(); if close() throws,
            // including the NullPointerException when no socket was opened, running stays true and
            // the throwable is rethrown unchecked.
            serverSocket.close();
            running = false;
        } catch (Throwable _t) {
            throw sneakyThrow(_t);
        }

    }

    public int getLocalPort() {
        switch(serverSocket == null?0:1) {
            case 0:
                throw new IllegalStateException(decodeSegment(true, new byte[] {
                }, new int[] {
                }).intern());
            case 1:
                return serverSocket.getLocalPort();
            default:
                return 0;
        }
    }

    private void openServerSocket(int port) {
        if (serverSocket != null)
            return;
        try {
            // run() repeats this version check to cast accepted sockets to SSLSocket, which holds
            // only because those sockets then come from an SSLContext factory; both checks must
            // agree.
            if (TMS4WebServer.isCheckPieVersion()) {
                SSLContext context = SSLContext.getInstance(
                        decodeString((byte) 0, (short) 0, -1163502066, 1036268526, -118).intern());
                context.init(SslConfig.getKeyManagers(), null, null);
                serverSocket = context.getServerSocketFactory().createServerSocket(port, 0, null);
            } else {
                serverSocket = new ServerSocket(port);
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (BindException iox) {
            // port taken: try the next one
            if (port > 65535) port -= 1000;
            // Tries the next port by recursion, so 8080 taken leads to 8081, until a bind succeeds
            // or another exception ends the attempt.
            openServerSocket(++port);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        running = true;
        if (debug && serverSocket != null)
            Log.e(tag, decodeWithKey(new char[]{
            }).intern() + serverSocket.getLocalPort());
        outer:
        while (serverSocket != null) {
            while (running) {
                if (Thread.currentThread().isInterrupted()) {
                    break outer;
                }
                // A closed socket sends control back to the outer check without accepting; the
                // loop spins there until shutdown() clears running.
                if (serverSocket.isClosed()) {
                    continue outer;
                }
                Socket socket = null;
                try {
                    socket = serverSocket.accept();
                    if (socket == null) {
                        continue;
                    }
                    if (TMS4WebServer.isCheckPieVersion()) {
                        ((SSLSocket) socket).addHandshakeCompletedListener(new HandshakeLogger(this));
                    }
                    // Devices whose model starts with a stored prefix, on API 15 or higher, get
                    // keep-alive and no-delay first; a failure there closes the socket and drops
                    // the connection.
                    if (Build.MODEL.startsWith(decodeXor(0, '\u3a5d', new char[]{

                    }, new char[]{
                    }, new char[]{
                    }).intern()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        try {
                            if (debug) {
                                Log.e(tag, decodeWithKey(new char[]{
                                }).intern() + socket.getKeepAlive());
                            }
                            socket.setKeepAlive(true);
                            socket.setTcpNoDelay(true);
                        } catch (IOException e) {
                            e.printStackTrace();
                            socket.close();
                            continue;
                        }
                    }

                    try {
                        if (!socket.getKeepAlive()) {
                            socket.setKeepAlive(true);
                            socket.setTcpNoDelay(true);
                        }
                        if (debug) {
                            Log.e(tag, decodeStrings(null, 127,
                                    null, new byte[]{
                                    }).intern() + socket.toString());
                        }
                        // From here the ConnectionManager owns the socket; this loop closes it
                        // only when this try block throws an IOException.
                        handler.handleSocket(socket);
                    } catch (IOException e) {
                        e.printStackTrace();
                        socket.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            break;
        }
        if(debug)
            Log.e(tag,decodeXor(0, '\0',new char[]{
            },new char[]{},new char[]{}).intern() + getId());
    }

    private static String decodeWithKey(char[] key) {
        // The mask picks four key chars out of the input and the rest is data, so the input needs
        // at least four chars.
        key = deinterleaveChars(longKey, key);
        char[] eKey = Arrays.copyOfRange(key, 0, 4);
        char[] finalData = Arrays.copyOfRange(key, 4, key.length);
        for (int i = 0; i < finalData.length; i++) {
            // Each data char is XORed with the key char at position i mod 4 and with i times
            // longKey, of which the char cast keeps the low 16 bits.
            finalData[i] = (char) (finalData[i] ^ eKey[i %
                    4] ^ i * longKey);
        }
        return new String(finalData);
    }

    // Advances the key stream: updates b[(c + 3) % 4] and a[(c + 3) % 4].
    private static void mixChars(char[] a, char[] b, int c) {
        // Held in t because b's new value must still read the old a[(c + 3) % 4]; with a[c % 4] =
        // 1 and b[(c + 2) % 4] = 2, t = (32718 + 2) % 65535 = 32720.
        char t = (char) ((a[c % 4] * 32718 + b[(c + 2) % 4]) % 65535);
        b[(c + 3) % 4] = (char) ((a[(c + 3) % 4] * 32718 + b[(c + 2) % 4]) / 65535);
        a[(c + 3) % 4] = t;
    }

    // Looks each index up in the char table, last index first.
    private static String decodeStrings(char[] data, int offset, int[] data_1, byte[] data_2) {
        char[] cData = charTable;
        if (useCharTable) {
            int length = data_2.length;
            char[] finalStr = new char[length];
            for (int i = 0; i < length; i++) {
                // Reads the bytes back to front, so for data_2 = {x, y} the first char comes from
                // y; byte plus offset indexes charTable, then keyOffset is taken off.
                finalStr[i] = (char) (cData[(data_2[(length - 1 - i)] + offset)] - keyOffset);
            }
            return new String(finalStr);
        } else if (enabled) {
            int length = data.length;
            char[] cStr = new char[length];
            for (int i = 0; i < length; i++) {
                cStr[i] = (char) (cData[(data[(length - 1 - i)] - offset)] - keyOffset);
            }
            return new String(cStr);
        } else {
            int length = data_1.length;
            char[] cStr = new char[length];
            for (int i = 0; i < length; i++) {
                cStr[i] = (char) (cData[(data_1[(length - 1 - i)] - offset)] - keyOffset);
            }
            return new String(cStr);
        }
    }

    /**
     * Splits the long into four 16-bit chars, lowest first: 0x0004000300020001L gives {1, 2, 3,
     * 4}; longToCharArray does the same.
     */
    private static char[] longToChars(long l) {
        int numberOfChars = 4;
        char[] arrayOfChar = new char[numberOfChars];
        for (int i = 0; i < numberOfChars; i++) {
            arrayOfChar[i] = (char) (l >> i * 16);
        }
        return arrayOfChar;
    }

    private static char[] longToCharArray(long l) {
        char[] arrayOfChar = new char[4];
        for (int i = 0; i < 4; i++) {
            arrayOfChar[i] = (char) (l >> i * 16);
        }
        return arrayOfChar;
    }

    private static String decodeXor(int l, char c, char[] arrayOfChar, char[] arrayOfChar1, char[] arrayOfChar2) {
        // All three arrays are changed in place, so every call needs freshly built arrays; c seeds
        // the first state char and l is added to the third.
        arrayOfChar2[0] = (char) (c ^ arrayOfChar2[0]);
        arrayOfChar[2] += (char) l;
        for (int i = 0; i < arrayOfChar1.length; i++) {
            mixChars(arrayOfChar2, arrayOfChar, i);
            arrayOfChar1[i] = (char) (arrayOfChar1[i] ^ arrayOfChar2[(i + 3) % 4] ^ xorLongKey ^ xorIntKey ^ xorCharKey);
        }
        return new String(arrayOfChar1);
    }

    private static boolean fitsInByte(String a) {
        // Empty and one-char strings pass; "az" steps by 25 and fits, while a step of 159 falls
        // outside -128..127 and fails.
        int sl = a.length();
        for (int i = 1; i < sl; i++) {
            int diff = a.charAt(i) - a.charAt(i - 1);
            if (diff != (byte) diff) {
                return false;
            }
        }
        return true;
    }

    // Merges a (at most four chars, at the positions set in the mask) with c.
    private static char[] interleaveChars(char[] a, long b, char[] c) {
        // The result is four chars longer than c and a must hold four; bits 0 and 2 with a =
        // {A,B,C,D}, c = {x,y} give {A,x,B,y,C,D}.
        char[] key = new char[c.length + 4];
        int i = 0;
        int j = 0;
        int k;
        for (k = 0; k < key.length; k++) {
            if (((b >>> k) & 1) == 1 && i < 4 || j >= c.length) {
                key[k] = a[i++];
            } else {
                key[k] = c[j++];
            }
        }
        return key;
    }

    // Each char after the first is the previous one plus a delta from the byte or short table.
    private static String decodeString(byte b, short b2, int s, int initial, int length) {
        StringBuilder sb = new StringBuilder();
        // A count of -1 means the length is stored in the table: the call in openServerSocket
        // passes -118, and -118 + 117 = -1.
        int count = length + shiftOffset;
        boolean stringNoLength = (count == -1);
        if (stringNoLength) {
            // the length is stored in the table
            if (byteTable != null) {
                count = (byte) (byteTable[indexBase + initial] + shiftOffset);
            } else {
                count = (short) (shortTable[indexBase + initial] + shiftOffset);
            }
        }
        if (count > 0) {
            // The count - 1 deltas follow the start index, one entry further on when the stored
            // length comes first, and are read from the last one back.
            int index = initial + count - 2 + indexBase + (stringNoLength ? 1 : 0);
            char ch = (char) (s + charKey);
            sb.append(ch);
            for (int length1 = 1; length1 < count; length1++) {
                short delta;
                if (byteTable != null) {
                    delta = (byte) (byteTable[index--] + b2);
                } else {
                    delta = (short) (shortTable[index--] + b2);
                }
                ch += delta ^ b;
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    private static String decodeSegment(boolean a, byte[] data, int[] data_1) {
        char[] cData = charData;
        int start = data_1[0];
        int length = data_1[1];
        int num = data_1[2];
        int num2 = data_1[3];
        char[] finalStr = new char[length];
        System.arraycopy(cData, start, finalStr, 0, length);

        if (data != null) {
            char[] flipStr = new char[length];
            char cp = 0;
            for (int i = 0; i < length; i++) {
                if (data[i] == 1) {
                    // Each char becomes twice the stored char plus its bit, minus the previous
                    // output char, so each output depends on the one before.
                    flipStr[i] = (char) ((finalStr[i] << 1) + 1 - cp);
                } else {
                    flipStr[i] = (char) ((finalStr[i] << 1) - cp);
                }
                cp = flipStr[i];
            }
            finalStr = flipStr;
        }

        // Rotates left, so length 5 with num2 = 2 turns abcde into cdeab; copy, bit step, rotate,
        // reverse and subtract must keep this order.
        if (num2 > 0) {
            // rotate left by num2
            char[] head = Arrays.copyOfRange(finalStr, 0, num2);
            char[] tail = Arrays.copyOfRange(finalStr, num2, length);
            System.arraycopy(tail, 0, finalStr, 0, length - num2);
            System.arraycopy(head, 0, finalStr, length - num2, num2);
        }

        if (a) {
            char[] ttt = new char[length];
            for (int i = 0; i < length; i++) {
                ttt[i] = finalStr[(length - 1 - i)];
            }
            finalStr = ttt;
        }

        if (num > 0) {
            for (int i = 0; i < length; i++) {
                finalStr[i] -= data_1[2];
            }
        }
        return new String(finalStr);
    }

    /**
     * T is inferred as RuntimeException at the call, so no throws clause is demanded, while the
     * erased cast rethrows the original object; the return type only lets callers write throw
     * sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
