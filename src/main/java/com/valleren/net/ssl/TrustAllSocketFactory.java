/*
 * TLS socket factory for Apache HttpClient that serves plain connects through SocketFactory and
 * layers TLS over an open socket through LayeredSocketFactory. Both paths draw sockets from one
 * SSLContext per instance, created on first use. Before returning a socket, both check the server
 * certificate against the requested host with the browser-compatible verifier. connectSocket also
 * applies the connect and read timeouts taken from the HttpParams.
 */
package com.valleren.net.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 
 * Apache HttpClient 使用的 TLS 套接字工厂,
 * SSLContext 使用平台默认的 TrustManager 初始化.
 * 
 */
public class TrustAllSocketFactory implements LayeredSocketFactory,
        SocketFactory {
    /**
     * Null until getSslContext first runs, and reused afterwards.
     */
    private SSLContext sslContext = null;

    private static SSLContext createTrustAllContext() throws IOException {
        SSLContext ctx;
        try {
            ctx = SSLContext.getInstance("TLS");
            // Null arguments let the installed providers supply the default key managers and
            // random source.
            ctx.init(null, null, null);
        } catch (Exception ex) {
            // Any setup failure surfaces as an IOException carrying only the original message.
            throw new IOException(ex.getMessage());
        }
        return ctx;
    }

    private SSLContext getSslContext() throws IOException {
        if (this.sslContext == null) {
            this.sslContext = createTrustAllContext();
        }
        return this.sslContext;
    }

    @Override
    public Socket connectSocket(Socket sock, String host, int port,
            InetAddress localAddress, int localPort, HttpParams params)
            throws IOException {
        int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
        int soTimeout = HttpConnectionParams.getSoTimeout(params);
        InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
        // A passed-in socket must already be an SSLSocket or the cast throws, while null makes a
        // fresh one from the context.
        SSLSocket sslsock = (SSLSocket) ((sock != null) ? sock
                : createSocket());
        // Binds only when a local address or a positive local port is given.
        if ((localAddress != null) || (localPort > 0)) {
            // we need to bind explicitly
            if (localPort < 0) {
                localPort = 0; // indicates "any"
            }
            InetSocketAddress isa = new InetSocketAddress(localAddress,
                    localPort);
            sslsock.bind(isa);
        }
        // Per Socket.connect, a connect timeout of 0 waits without limit. The read timeout is
        // applied once connected.
        sslsock.connect(remoteAddress, connTimeout);
        sslsock.setSoTimeout(soTimeout);
        try {
            // On a host name mismatch the socket is closed before the exception is rethrown, so no
            // open connection is returned.
            SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sslsock);
        } catch (IOException ex) {
            try {
                sslsock.close();
            } catch (Exception ignore) {
            }
            throw ex;
        }
        return sslsock;
    }

    @Override
    public Socket createSocket() throws IOException {
        return getSslContext().getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
            boolean autoClose) throws IOException {
        // Wraps the existing socket in TLS for the given host and then runs the same host name
        // check as connectSocket.
        SSLSocket sslSocket = (SSLSocket) getSslContext().getSocketFactory().createSocket(socket, host,
                port, autoClose);
        SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public boolean equals(Object obj) {
        // All instances compare equal and share a class-based hash, so registrations holding
        // different instances match.
        return (obj != null)
                && obj.getClass().equals(TrustAllSocketFactory.class);
    }

    @Override
    public int hashCode() {
        return TrustAllSocketFactory.class.hashCode();
    }

    @Override
    public boolean isSecure(Socket sock) {
        // Reports every socket as secure without inspecting it.
        return true;
    }
}
