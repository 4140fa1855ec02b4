/*
 * Describes a request by its URL and HTTP method, plus cacheable and retryable flags. Equality and
 * hash use only the URL and the method, so two descriptions of the same call can key the same map
 * entry. The two-argument constructor leaves both flags false.
 */
package com.valleren.lx.servant.common.http;

import com.valleren.lx.servant.common.core.HashUtils;
import com.valleren.lx.servant.common.http.client.HttpMethod;

public class RequestInfo {

    /**
     * Target request URL string.
     */
    protected String url;


    /**
     * Request method.
     */
    private HttpMethod httpMethod;
    /**
     * Set only by the four-argument constructor; it has no part in equality.
     */
    private boolean cacheable;
    private boolean retryable;

    public RequestInfo(String url, HttpMethod httpMethod) {

        this.url = url;
        this.httpMethod = httpMethod;
    }

    public RequestInfo(String url, HttpMethod httpMethod, boolean cacheable, boolean retryable) {
        this.url = url;
        this.httpMethod = httpMethod;
        this.cacheable = cacheable;
        this.retryable = retryable;
    }

    public String getUrl() {
        return this.url;
    }

    public HttpMethod getHttpMethod() {
        return this.httpMethod;
    }

    /**
     * Maps DELETE to 3, PUT to 2 and GET to 0; every other method, including null, maps to 1.
     */
    public int getMethodCode() {
        if (HttpMethod.DELETE == httpMethod) {
            return 3;
        } else if (HttpMethod.PUT == httpMethod) {
            return 2;
        } else if (HttpMethod.GET == httpMethod) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public boolean equals(Object object) {
        // Two requests are equal when their url and method match; the cacheable and retryable
        // flags are ignored. This agrees with hashCode.
        boolean equal = false;
        if (object instanceof RequestInfo) {
            RequestInfo request = (RequestInfo) object;
            // The other request's url and method must be non-null, or this line throws
            // NullPointerException.
            equal = request.url.equals(url) && request.httpMethod.equals(httpMethod);
        }
        return equal;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public boolean isRetryable() {
        return retryable;
    }

    @Override
    public int hashCode() {
        // Starts from 23 and folds in the url and then the method, each as seed * 37 plus its
        // hash, with null counting as 0. Example: a url hashing to 10 and a method hashing to 5
        // give (851 + 10) * 37 + 5 = 31862.
        return HashUtils.combine(HashUtils.combine(23, url), httpMethod);
    }
}
