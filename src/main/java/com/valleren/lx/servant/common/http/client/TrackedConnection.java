/*
 * Wraps a pooled client connection so that a ConfigurableHttpClient tracker, reached through the
 * owning TrackingConnectionManager, learns when the connection stops being in use. Each
 * connection-interface method forwards straight to the delegate. Only abortConnection, close,
 * releaseConnection and shutdown first call removeConnection on the tracker before forwarding.
 * equals and hashCode are both based on the delegate, so a wrapper stands in for its raw
 * connection in equality checks. TrackedConnectionRequest creates these wrappers when the pool
 * hands out a connection.
 */
package com.valleren.lx.servant.common.http.client;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSession;

import org.apache.http.HttpConnectionMetrics;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.conn.ManagedClientConnection;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

class TrackedConnection implements ManagedClientConnection {

    /**
     * Both arguments are stored without null checks; a null manager fails only later, when one of
     * the four closing methods reaches manager.tracker.
     */
    public TrackedConnection(final TrackingConnectionManager manager, final ManagedClientConnection delegate) {
        this.manager = manager;
        this.connection = delegate;
    }

    /**
     * The tracker entry is cleared before the abort, so it is dropped even if the abort throws
     * IOException.
     */
    public void abortConnection() throws java.io.IOException {
        manager.tracker.removeConnection(this);
        connection.abortConnection();
    }

    /**
     * Unlike the other closing methods, this passes the raw delegate rather than the wrapper to
     * removeConnection.
     */
    public void close() throws java.io.IOException {
        manager.tracker.removeConnection(connection);
        connection.close();
    }

    /**
     * When obj is another wrapper, obj.equals is called with this delegate and ends up comparing
     * the two delegates, so two wrappers are equal when their delegates are and a wrapper equals
     * its own delegate.
     */
    @Override
    public boolean equals(final Object obj) {
        return obj instanceof TrackedConnection ? obj.equals(connection) : connection.equals(obj);
    }

    public void flush() throws java.io.IOException {
        connection.flush();
    }

    public InetAddress getLocalAddress() {
        return connection.getLocalAddress();
    }

    public int getLocalPort() {
        return connection.getLocalPort();
    }

    public HttpConnectionMetrics getMetrics() {
        return connection.getMetrics();
    }

    public InetAddress getRemoteAddress() {
        return connection.getRemoteAddress();
    }

    public int getRemotePort() {
        return connection.getRemotePort();
    }

    public HttpRoute getRoute() {
        return connection.getRoute();
    }

    public String getId() {
        return connection.getId();
    }

    public void bind(final java.net.Socket socket) throws java.io.IOException {
        connection.bind(socket);
    }

    public java.net.Socket getSocket() {
        return connection.getSocket();
    }

    public SSLSession getSSLSession() {
        return connection.getSSLSession();
    }

    public int getSocketTimeout() {
        return connection.getSocketTimeout();
    }

    public Object getState() {
        return connection.getState();
    }

    /**
     * Matches equals by using the delegate's hash, so a wrapper and its delegate fall into the
     * same hash bucket.
     */
    @Override
    public int hashCode() {
        return connection.hashCode();
    }

    public boolean isMarkedReusable() {
        return connection.isMarkedReusable();
    }

    public boolean isOpen() {
        return connection.isOpen();
    }

    public boolean isResponseAvailable(final int timeout) throws java.io.IOException {
        return connection.isResponseAvailable(timeout);
    }

    public boolean isSecure() {
        return connection.isSecure();
    }

    public boolean isStale() {
        return connection.isStale();
    }

    public void layerProtocol(final HttpContext context, final HttpParams params) throws java.io.IOException {
        connection.layerProtocol(context, params);
    }

    public void markReusable() {
        connection.markReusable();
    }

    public void open(final HttpRoute route, final HttpContext context, final HttpParams params) throws java.io.IOException {
        connection.open(route, context, params);
    }

    public void receiveResponseEntity(final HttpResponse response) throws org.apache.http.HttpException, java.io.IOException {
        connection.receiveResponseEntity(response);
    }

    public HttpResponse receiveResponseHeader() throws org.apache.http.HttpException, java.io.IOException {
        return connection.receiveResponseHeader();
    }

    /**
     * Removal comes first, so the tracker stops seeing the connection before it goes back to the
     * pool and can be handed to another request.
     */
    public void releaseConnection() throws java.io.IOException {
        manager.tracker.removeConnection(this);
        connection.releaseConnection();
    }

    public void sendRequestEntity(final HttpEntityEnclosingRequest request) throws org.apache.http.HttpException, java.io.IOException {
        connection.sendRequestEntity(request);
    }

    public void sendRequestHeader(final HttpRequest request) throws org.apache.http.HttpException, java.io.IOException {
        connection.sendRequestHeader(request);
    }

    public void setIdleDuration(final long duration, final TimeUnit unit) {
        connection.setIdleDuration(duration, unit);
    }

    public void setSocketTimeout(final int timeout) {
        connection.setSocketTimeout(timeout);
    }

    public void setState(final Object state) {
        connection.setState(state);
    }

    /**
     * Same order as abortConnection: the tracker forgets the connection, then the delegate is shut
     * down.
     */
    public void shutdown() throws java.io.IOException {
        manager.tracker.removeConnection(this);
        connection.shutdown();
    }

    @Override
    public String toString() {
        return connection.toString();
    }

    public void tunnelProxy(final HttpHost next, final boolean secure, final HttpParams params) throws java.io.IOException {
        connection.tunnelProxy(next, secure, params);
    }

    public void tunnelTarget(final boolean secure, final HttpParams params) throws java.io.IOException {
        connection.tunnelTarget(secure, params);
    }

    public void unmarkReusable() {
        connection.unmarkReusable();
    }

    /**
     * Only its tracker field is read here, and only when the connection is released, aborted,
     * closed or shut down.
     */
    final TrackingConnectionManager manager;

    /**
     * Non-final and package-visible; it holds the delegate that every forwarded call goes to.
     */
    ManagedClientConnection connection;

}
