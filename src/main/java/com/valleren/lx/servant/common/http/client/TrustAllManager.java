/*
 * Implements an X509 trust manager whose client and server checks return without inspecting the
 * chain, so no certificate is rejected.
 */
package com.valleren.lx.servant.common.http.client;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class TrustAllManager
        implements X509TrustManager
{
    /**
     * Never assigned, so getAcceptedIssuers always returns null.
     */
    private X509Certificate[] acceptedIssuers = null;

    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    public X509Certificate[] getAcceptedIssuers() {
        return this.acceptedIssuers;
    }
}
