/*
 * Decorates another connection manager so that connection requests return tracked wrappers and
 * released connections are first removed from a ConfigurableHttpClient tracker. Pool maintenance,
 * the scheme registry and shutdown pass straight through to the delegate.
 */
package com.valleren.lx.servant.common.http.client;

import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ClientConnectionRequest;
import org.apache.http.conn.ManagedClientConnection;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.SchemeRegistry;

class TrackingConnectionManager implements ClientConnectionManager {

    public TrackingConnectionManager(final ClientConnectionManager delegate) {
        this.delegate = delegate;
    }

    public void closeExpiredConnections() {
        delegate.closeExpiredConnections();
    }

    public void closeIdleConnections(final long idletime, final TimeUnit unit) {
        delegate.closeIdleConnections(idletime, unit);
    }

    public SchemeRegistry getSchemeRegistry() {
        return delegate.getSchemeRegistry();
    }

    public void releaseConnection(final ManagedClientConnection connection, final long busyTime, final TimeUnit unit) {

        // The connection is untracked before it goes back to the delegate pool.
        tracker.removeConnection(connection);

        delegate.releaseConnection(connection, busyTime, unit);
    }

    public ClientConnectionRequest requestConnection(final HttpRoute route, final Object state) {

        final ClientConnectionRequest c = delegate.requestConnection(route, state);

        // A null request from the delegate is returned as null instead of being wrapped.
        return c != null ? new TrackedConnectionRequest(this, c) : c;
    }

    public void shutdown() {
        delegate.shutdown();
    }

    /**
     * The constructor does not set this field, so it must be assigned before any connection is
     * released, aborted or closed, because those paths dereference it.
     */
    ConfigurableHttpClient tracker;

    private ClientConnectionManager delegate;
}
