/*
 * Before the standard HttpCore executor runs the exchange, stores the request being sent in the
 * tracker's requests map, keyed by its connection.
 */
package com.valleren.lx.servant.common.http.client;

import org.apache.http.HttpClientConnection;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestExecutor;

class TrackingRequestExecutor extends HttpRequestExecutor {

    TrackingRequestExecutor(final ConfigurableHttpClient client) {
        tracker = client;
    }

    @Override
    public HttpResponse execute(final HttpRequest request, final HttpClientConnection conn, final HttpContext context) throws java.io.IOException, org.apache.http.HttpException {
        // Clears whatever the tracker holds for this connection before the new request is stored
        // under it.
        tracker.removeConnection(conn);
        tracker.requests.put(conn, request);
        return super.execute(request, conn, context);
    }

    final ConfigurableHttpClient tracker;
}
