/*
 * Decides whether a TLS connection's host name is acceptable by handing every check to the
 * platform's default HttpsURLConnection verifier; the stored connector plays no part in the
 * answer.
 */
package com.dalvilia.tms4webserver.http2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks a connection's host name with the platform's verifier.
 */
class CertHostnameVerifier implements HostnameVerifier {

    final HttpsConnector connector;

    CertHostnameVerifier(HttpsConnector connector) {
        this.connector = connector;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

}
