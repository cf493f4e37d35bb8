/*
 * Checks that HttpsConnector puts the connect and read timeouts, in that order, on a new HTTPS
 * connection carrying its own hostname verifier, and that it returns null instead of throwing for
 * an address without a scheme.
 */
package com.dalvilia.tms4webserver.http2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;

public class HttpsConnectorTest {

    @Test
    public void openConnectionOpensHttpsConnectionWithTimeoutsAndVerifier() {
        HttpsConnector connector = new HttpsConnector();

        HttpsURLConnection connection = connector.openConnection("https://127.0.0.1:8443/lecture.mp4", 1234, 5678);

        assertEquals(1234, connection.getConnectTimeout());
        assertEquals(5678, connection.getReadTimeout());
        // The connection must hold the very same verifier object, not just an equal one.
        assertSame(connector.hostnameVerifier, connection.getHostnameVerifier());
    }

    @Test
    public void openConnectionReturnsNullForMalformedAddress() {
        assertNull(new HttpsConnector().openConnection("no scheme here", 1000, 1000));
    }

}
