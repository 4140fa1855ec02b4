/*
 * Builds TLS sockets for the Apache HTTP client's connection layer. The constructor prepares one
 * TLS SSLContext with the default key and trust managers and keeps its socket factory.
 * connectSocket creates or reuses a socket, optionally binds it locally, connects with the
 * timeouts from HttpParams and checks the peer's host name with the browser-compatible verifier,
 * closing the socket if that check fails. createSocket with an existing socket layers TLS over it
 * and checks the host name too. getInstance returns a shared instance, though the public
 * constructor also allows separate ones.
 */
package com.valleren.lx.servant.common.http.client;

import android.annotation.SuppressLint;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.conn.scheme.HostNameResolver;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.AllowAllHostnameVerifier;
import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TrustingSocketFactory implements LayeredSocketFactory {

	public static final X509HostnameVerifier ALLOW_ALL_VERIFIER = (X509HostnameVerifier)new AllowAllHostnameVerifier();
	public static final X509HostnameVerifier BROWSER_COMPAT_VERIFIER = (X509HostnameVerifier)new BrowserCompatHostnameVerifier();

	public static final X509HostnameVerifier STRICT_VERIFIER = (X509HostnameVerifier)new StrictHostnameVerifier();

	private static final TrustingSocketFactory INSTANCE = new TrustingSocketFactory();

	/**
	 * Never assigned here, so it stays null and connectSocket resolves host names through
	 * InetSocketAddress.
	 */
	private HostNameResolver hostNameResolver;

	private SSLSocketFactory socketFactory;
	private SSLContext sslContext;

	private X509HostnameVerifier hostnameVerifier;

	public static TrustingSocketFactory getInstance() {
		return INSTANCE;
	}

	@SuppressLint("TrulyRandom")
	public TrustingSocketFactory() {
		this.hostnameVerifier = BROWSER_COMPAT_VERIFIER;

		// If context setup throws, the exception is only printed and socketFactory stays null, so
		// later createSocket calls throw NullPointerException.
		try {
			this.sslContext = SSLContext.getInstance("TLS");
			this.sslContext.init(null, null, new SecureRandom());

			this.socketFactory = sslContext.getSocketFactory();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public Socket connectSocket(Socket socket, String host, int port, InetAddress localAddress, int localPort, HttpParams params) throws IOException {
		if (host == null)
			throw new IllegalArgumentException("Target host may not be null.");

		if (params == null)
			throw new IllegalArgumentException("Parameters may not be null.");

		SSLSocket sock;
		if (socket != null) {
			// A passed-in socket must already be an SSLSocket; any other type fails this cast with
			// ClassCastException.
			sock = (SSLSocket) socket;
		} else {
			sock = (SSLSocket) createSocket();
		}

		// Binds only when a local address or a positive port is requested; a negative port given
		// with an address is clamped to 0, which means any free port.
		if ((localAddress != null) || (localPort > 0)) {
			if (localPort < 0)
				localPort = 0;

			InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);

			sock.bind(isa);
		}

		int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
		int soTimeout = HttpConnectionParams.getSoTimeout(params);

		InetSocketAddress remoteAddress;
		// A resolver, when set, picks the address; otherwise InetSocketAddress resolves the host
		// name itself.
		if (this.hostNameResolver != null)
			remoteAddress = new InetSocketAddress(this.hostNameResolver.resolve(host), port);
		else {
			remoteAddress = new InetSocketAddress(host, port);
		}

		// connTimeout bounds only the connect; 0 means no limit.
		sock.connect(remoteAddress, connTimeout);

		// The read timeout is applied after connecting, so it governs the handshake and later
		// reads.
		sock.setSoTimeout(soTimeout);

		// re-apply the enabled cipher suites
		String[] ciphers = sock.getEnabledCipherSuites();

		sock.setEnabledCipherSuites(ciphers);

		// If the verifier rejects the host, the socket is closed before the IOException is
		// rethrown, so no open connection is returned or left behind.
		try {
			hostnameVerifier.verify(host, sock);
		} catch (IOException iox) {
			try {
				sock.close();
			} catch (Exception x) {
			}
			throw iox;
		}

		return sock;
	}

	public Socket createSocket() throws IOException {
		return (SSLSocket) this.socketFactory.createSocket();
	}

	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) this.socketFactory.createSocket(socket, host, port, autoClose);

		this.hostnameVerifier.verify(host, sslSocket);

		return sslSocket;
	}

	/**
	 * Returns true for any open SSLSocket, and throws rather than returning false for null,
	 * non-SSL or closed sockets.
	 */
	public boolean isSecure(Socket socket) {
		if (socket == null) {
			throw new IllegalArgumentException("Socket may not be null.");
		}

		if (!(socket instanceof SSLSocket)) {
			throw new IllegalArgumentException("Socket not created by " + "this factory.");
		}

		if (socket.isClosed()) {
			throw new IllegalArgumentException("Socket is closed.");
		}

		return true;
	}

}
