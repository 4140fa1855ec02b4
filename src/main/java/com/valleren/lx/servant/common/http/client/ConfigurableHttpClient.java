/*
 * Wraps the given connection manager before handing it to DefaultHttpClient, and supplies its own
 * request executor. Both collaborators hold a reference back to this client, which owns the map
 * from connections to requests.
 */
package com.valleren.lx.servant.common.http.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpClientConnection;
import org.apache.http.HttpRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpRequestExecutor;

/**
 * The shared HTTP client: it hands out its connections through a TrackingConnectionManager and
 * runs requests through a TrackingRequestExecutor, so that it knows which request each open
 * connection is serving until the connection is released.
 */
public class ConfigurableHttpClient extends DefaultHttpClient {

	/** The request that each open connection runs */
	final Map<HttpClientConnection, HttpRequest> requests = new ConcurrentHashMap<HttpClientConnection, HttpRequest>();

	public ConfigurableHttpClient(ClientConnectionManager connectionManager, HttpParams params) {
		// super must be the first statement, so the wrapping happens in a static helper. The
		// back-reference can be set only after the superclass has stored the manager.
		super(track(connectionManager), params);
		((TrackingConnectionManager) getConnectionManager()).tracker = this;
	}

	private static ClientConnectionManager track(ClientConnectionManager connectionManager) {
		return new TrackingConnectionManager(connectionManager);
	}

	@Override
	protected HttpRequestExecutor createRequestExecutor() {
		// The superclass calls this hook when it builds its request executor.
		return new TrackingRequestExecutor(this);
	}

	void removeConnection(HttpClientConnection connection) {
		// The check is needed because ConcurrentHashMap rejects null keys.
		if (connection != null) {
			requests.remove(connection);
		}
	}
}
