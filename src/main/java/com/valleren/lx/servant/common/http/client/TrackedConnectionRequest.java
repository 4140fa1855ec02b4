/*
 * Wraps a pool's connection request so each connection it yields comes back as a TrackedConnection
 * tied to the same manager.
 */
package com.valleren.lx.servant.common.http.client;

import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ClientConnectionRequest;
import org.apache.http.conn.ManagedClientConnection;

class TrackedConnectionRequest implements ClientConnectionRequest {

    public TrackedConnectionRequest(final TrackingConnectionManager manager, final ClientConnectionRequest req) {
        this.manager = manager;
        this.delegate = req;
    }

    public void abortRequest() {
        // Before getConnection has run this field is null, so the tracker is asked to remove null.
        manager.tracker.removeConnection(connection);
        delegate.abortRequest();
    }

    public ManagedClientConnection getConnection(final long timeout, final TimeUnit unit) throws InterruptedException, org.apache.http.conn.ConnectionPoolTimeoutException {

        connection = delegate.getConnection(timeout, unit);

        // A null result from the delegate is passed back unwrapped.
        if (connection != null) {
            connection = new TrackedConnection(manager, connection);
        }

        return connection;
    }

    final TrackingConnectionManager manager;

    /**
     * Holds the most recently returned wrapped connection, which abortRequest untracks.
     */
    ManagedClientConnection connection;

    private ClientConnectionRequest delegate;
}
