package com.dalvilia.tms4webserver.http2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;

/**
 * The server's TLS keys: a PKCS#12 key store file named by the system property
 * tms4webserver.keystore, opened with tms4webserver.keystore.password (empty when unset).
 */
public class SslConfig {

    static final String KEY_STORE_PROPERTY = "tms4webserver.keystore";
    static final String PASSWORD_PROPERTY = "tms4webserver.keystore.password";

    /**
     * @throws java.io.FileNotFoundException when the setting names no readable file
     */
    public static KeyManager[] getKeyManagers() throws IOException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException, UnrecoverableKeyException {
        char[] password = System.getProperty(PASSWORD_PROPERTY, "").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty(KEY_STORE_PROPERTY, ""))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore, password);
        return factory.getKeyManagers();
    }

}
