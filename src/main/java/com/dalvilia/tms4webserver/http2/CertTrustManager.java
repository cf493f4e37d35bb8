/*
 * Decides whether a server's certificate chain is accepted. The leaf certificate must be inside
 * its validity period, and only then is the whole chain handed to the platform's default X509
 * trust manager. Client chains pass without any check, and no accepted issuers are advertised. A
 * private static helper rebuilds the message text for the date failure from a char table.
 */
package com.dalvilia.tms4webserver.http2;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class CertTrustManager implements X509TrustManager {

    final HttpsConnector connector;

    CertTrustManager(HttpsConnector connector){this.connector=connector;}

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType){
    }
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Only chain[0], the leaf, has its dates checked. A null or empty chain also fails inside
        // this try, so it ends in the same CertificateException.
        try {
            chain[0].checkValidity();
        } catch (Exception e) {
            throw new CertificateException(decodeText(true,new byte[]{0,0,1,1,1,0,1,0,0,0,1,1,0,1,1,1,1,0,0,1,1,0,1,1,1,0,0,1,1,1,0,1,0},new int[]{0,33,158,0}).intern());
        }
        // This is reached only when the leaf is in date. The platform manager then checks the path
        // and anchors, and its exception propagates unchanged.
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    /**
     * A new factory is built on every call and nothing is cached. The first X509TrustManager among
     * its managers is returned.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust anchors.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager)
                    return (X509TrustManager) manager;
            }
        } catch (GeneralSecurityException e) {
            // Setup failures are wrapped so that callers only ever see a CertificateException. A
            // factory with no X509 manager falls through to the throw below.
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }
    @Override
    public X509Certificate[] getAcceptedIssuers(){
        // An empty array means no issuer list is offered to peers.
        return new X509Certificate[0];
    }

    private static char[] encodedChars = new char[]{'f', 231, 258, 266, 273, 274, 273, 273, 232, 231, 270, 229, 224, 260, 264, 260, 265, 233, 232, 271, 268, 229, 224, 266, 264, 256, 260, 261, 261, 268, 273, 265, 242};

    // Decodes an obfuscated string from encodedChars using the given low bits, rotation, reversal and key.
    private static String decodeText(boolean reverse, byte[] lowBits, int[] params) {
        // params holds the offset, length, subtraction key and left rotation, in that order. The
        // offset plus the length must lie within encodedChars.
        int offset = params[0], length = params[1], key = params[2], shiftSize = params[3];
        char[] source = new char[length];
        System.arraycopy(encodedChars, offset, source, 0, length);
        char[] b;
        if (lowBits != null) {
            b = new char[length];
            char previous = 0;
            for (int i = 0; i < length; i++) {
                if (lowBits[i] == 1) {
                    // Each output char is twice its source char plus its low bit, minus the
                    // previous output char. For example, source {3,5} with bits {1,0} gives 7,
                    // then 10-7=3.
                    b[i] = (char) ((source[i] << 1) + 1 - previous);
                } else {
                    b[i] = (char) ((source[i] << 1) - previous);
                }
                previous = b[i];
            }
        } else {
            b = source;
        }
        // For example, length 5 with shiftSize 2 turns abcde into cdeab. shiftSize must not exceed
        // length.
        if (shiftSize > 0) { // rotate left by shiftSize
            char[] b1 = Arrays.copyOfRange(b, 0, shiftSize);
            char[] b2 = Arrays.copyOfRange(b, shiftSize, length);
            int tailLength = length - shiftSize;
            System.arraycopy(b2, 0, b, 0, tailLength);
            System.arraycopy(b1, 0, b, tailLength, shiftSize);
        }
        // Reversal runs after the rotation, so swapping these two steps changes the result.
        if (reverse) {
            char[] d = new char[length];
            for (int i = 0; i < length; i++)
                d[i] = b[length - i - 1];
            b = d;
        }
        // The key is subtracted from every char last, after the order has been fixed.
        if (key > 0) {
            for (int i = 0; i < length; i++)
                b[i] -= key;
        }
        return new String(b);
    }
}
