/*
 * Opens HTTPS connections with caller-given connect and read timeouts and attaches a
 * CertHostnameVerifier built from this instance. Before opening, it installs a process-wide
 * default SSL socket factory whose context uses CertTrustManager. The SSLContext protocol name
 * comes from decryptToString. That method turns each pair of ints into four chars through the
 * 16-round routine processBlock, using a copy of the static key array and the SBoxTable lookups in
 * feistelF.
 */
package com.dalvilia.tms4webserver.http2;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import com.cipher.tables.SBoxTable;

public class HttpsConnector {

    /**
     * Ten seconds each, in milliseconds, the unit setConnectTimeout and setReadTimeout expect.
     */
    final static int DEFAULT_TIMEOUT = 10000;
    final static int DEFAULT_READ_TIMEOUT = 10000;

    /**
     * Eighteen keys: processBlock reads entries 0 to 15 in its rounds and entries 16 and 17 for
     * the final xors.
     */
    private static int[] roundKeys = new int[] { -145540682, 1470754910, -1785855275, 845551796, -1161215255, -1896324096, 1464964517, 992832383,
            1989496177, -1413829342, 1913114678, -177276372, 1210367891, -1423334011, 1175458480, 351134409, -822971973, -1312740941 };

    private static int flowState = 0;
    private static int flowSeed = 1;

    /**
     * Created once per connector; openConnection sets it on every connection it returns.
     */
    final HostnameVerifier hostnameVerifier = new CertHostnameVerifier(
            this);

    /**
     * Each pair of ints yields four chars, taken from the high and low 16 bits of each int, run
     * through processBlock in reverse-key mode and stored in order. The result is cut to
     * textLength, so blocks.length must be even and textLength at most twice blocks.length; two
     * ints give four chars, of which installCertTrustManager keeps three.
     */
    private static String decryptToString(int[] blocks, int textLength) {
        char[] b32 = new char[4];
        char[] tempArr = new char[blocks.length << 1];

        // Cloned because processBlock reverses the array in place in reverse-key mode, so the
        // static keys are never touched.
        int[] expansionKeys = roundKeys.clone();

        int xorIndex = 0;
        while (xorIndex < blocks.length) {
            flowState = (flowSeed + 65) % 128;
            boolean equals = ((flowSeed + 65) % 2 != 0);
            {
                b32[0] = (char) (blocks[xorIndex] >>> 16);
                b32[1] = (char) blocks[xorIndex];
                b32[2] = (char) (blocks[xorIndex + 1] >>> 16);
                b32[3] = (char) blocks[xorIndex + 1];
                processBlock(b32, expansionKeys, false);
                tempArr[xorIndex << 1] = b32[0];
                tempArr[(xorIndex << 1) + 1] = b32[1];
                tempArr[(xorIndex << 1) + 2] = b32[2];
                tempArr[(xorIndex << 1) + 3] = b32[3];
            }
            xorIndex += 2;
            flowState = (flowSeed + 25) % 128;
            equals = ((flowSeed + 25) % 2 != 0);
        }

        return new String(Arrays.copyOfRange(tempArr, 0, textLength));
    }

    // 16ラウンドのFeistel構造で1ブロック(64ビット)を変換する
    private static int[] processBlock(final char[] block, final int[] expansionKeys,
                                      final boolean encOrDec) {
        // The four 16-bit chars become two ints. With encOrDec false, the keys are reversed first,
        // so the rounds run the keys backwards and the final xors use the original keys 1 and 0.
        int xor = (block[0] << 16) + block[1];
        int head = (block[2] << 16) + block[3];
        int x1 = xor;
        int x2 = head;
        if (!encOrDec) {
            reverseArray(expansionKeys);
        }

        for (int i = 0; i < 16; i++) {

            int temp = expansionKeys[i] ^ x1;
            x1 = x2 ^ feistelF(temp);
            x2 = temp;
        }
        x1 ^= expansionKeys[16];
        x2 ^= expansionKeys[17];
        // Holds the halves in swapped order, the same values written back into block.
        int[] tstRet = {x2, x1};
        block[0] = (char) (x2 >>> 16);
        block[1] = (char) x2;
        block[2] = (char) (x1 >>> 16);
        block[3] = (char) x1;
        if (!encOrDec) {
            // Restoring the order lets decryptToString reuse the same key array for its next
            // block.
            reverseArray(expansionKeys);
        }
        return tstRet;
    }

    /**
     * Splits p into four bytes, most significant first, one per sBox, and combines them as ((S0 +
     * S1) xor S2) + S3 with int wraparound.
     */
    private static int feistelF(int p) {
        SBoxTable t = SBoxTable.INSTANCE;
        return ((((t.sBoxes)[0][p >>> 24] + (t.sBoxes)[1][(p >>> 16) & 0xff])
                ^ (t.sBoxes)[2][(p >>> 8) & 0xff]) + (t.sBoxes)[3][p & 0xff]);

    }

    private static void reverseArray(int[] array) {

        // Swaps from both ends inward; the middle element of an odd-length array stays in place.
        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;
        }
    }

    /**
     * For non-negative a, returns the smallest even number not below a/2 rounded up: 5 gives 4, 6
     * gives 4, 8 gives 4.
     */
    private static int ceilHalf(int a) {
        if (a % 2 == 0) {
            if (a % 4 == 0)
                return (a / 2);
            else
                return (a / 2 + 1);
        } else {
            if ((a / 2 + 1) % 2 == 0)
                return (a / 2 + 1);
            else
                return (a / 2 + 2);
        }
    }

    /**
     * プラットフォーム標準の証明書マネージャーを使うSSLソケットファクトリをデフォルトに設定
     */
    private void installCertTrustManager() {
        try {
            SSLContext sc = SSLContext.getInstance(decryptToString(new int[]{-1356889787, 1719729360}, 3).intern());
            // CertTrustManager checks the server's certificates (no key managers: a client); the
            // factory is then set process-wide for every later HttpsURLConnection.
            sc.init(null, new TrustManager[]{new CertTrustManager(this)}, new SecureRandom());
            HttpsURLConnection
                    .setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            // On failure the default factory is left unchanged, and openConnection carries on.
            e.printStackTrace();
        }

    }

    /**
     * HttpsURLConnectionを開く
     *
     * @param urlAddress 接続先URL
     * @param timeout 接続タイムアウト(ミリ秒)
     * @param readtimeout 読み込みタイムアウト(ミリ秒)
     * @return HttpsURLConnection型のコネクション<br>
     * null:問題があった時
     */
    public HttpsURLConnection openConnection(String urlAddress, int timeout,
                                             int readtimeout) {
        // Runs on every call, so the process-wide factory is replaced before each connection
        // object is made.
        installCertTrustManager();
        try {
            URL url = new URL(urlAddress);
            // urlAddress must use https, since this cast throws an uncaught ClassCastException for
            // other connection types.
            HttpsURLConnection connection = (HttpsURLConnection) url
                    .openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(readtimeout);
            connection.setHostnameVerifier(hostnameVerifier);
            return connection;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

}
