/*
 * Maps each HTTP verb to code that builds an Apache HttpClient request from a base URI, query
 * fields and an optional body. Every builder appends the string from getParams to the URI text.
 * The list overloads turn name-value parts into a multipart body through getEntity, while the
 * entity overloads attach a caller-built entity as is. A malformed combined URI is only printed,
 * so the request uses the base URI. GET and DELETE send no body, and the DELETE entity overload
 * returns no request at all.
 */
package com.valleren.lx.servant.common.http.client;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;

import com.valleren.lx.servant.common.http.entity.NamedValue;
import com.valleren.lx.servant.common.http.entity.form.TextFormField;

public enum HttpMethod {
    GET {
        @Override
        public HttpRequestBase getHttpRequestBase(URI requestUri, List<NamedValue> params, List<TextFormField> queryParams) {
            String query = getParams(queryParams);
            try {
                requestUri = new URI(requestUri.toString() + query);
            } catch (URISyntaxException e) {
                // On failure the assignment is skipped, so requestUri keeps the base value and the
                // query is lost without an exception reaching the caller.
                e.printStackTrace();
            }
            return new HttpGet(requestUri);
        }

        @Override
        public HttpRequestBase getHttpRequestBase(URI requestUri, HttpEntity params, List<TextFormField> queryParams) {
            // The cast to List selects the list overload, since a bare null would match both
            // overloads and not compile; the entity argument is dropped.
            return getHttpRequestBase(requestUri, (List<NamedValue>) null, queryParams);
        }

    },
    POST {
        @Override
        public HttpRequestBase getHttpRequestBase(URI requestUri, List<NamedValue> params, List<TextFormField> queryParams) {
            String query = getParams(queryParams);
            try {
                requestUri = new URI(requestUri.toString() + query);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            HttpPost post = new HttpPost(requestUri);
            // getEntity returns null for a null or empty list, and the request then goes out with
            // no body.
            final MultipartEntity entity = getEntity(params);
            if (entity != null) {
                post.setEntity(entity);
            }
            return post;
        }

        @Override
        public HttpRequestBase getHttpRequestBase(URI requestUri, HttpEntity params, List<TextFormField> queryParams) {
            String query = getParams(queryParams);
            try {
                requestUri = new URI(requestUri.toString() + query);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            HttpPost post = new HttpPost(requestUri);
            if (params != null) {
                post.setEntity(params);
            }
            return post;
        }
    },
    PUT {
        @Override
        public HttpRequestBase getHttpRequestBase(URI requestUri, List<NamedValue> params, List<TextFormField> queryParams) {
            String query = getParams(queryParams);
            try {
                requestUri = new URI(requestUri.toString() + query);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            HttpPut put = new HttpPut(requestUri);
            final MultipartEntity entity = getEntity(params);
            if (entity != null) {
                put.setEntity(entity);
            }
            return put;
        }

        @Override
        public HttpRequestBase getHttpRequestBase(URI requestUri, HttpEntity params, List<TextFormField> queryParams) {
            // When queryParams is null both branches produce the same URI text, because getParams
            // also returns an empty string for null.
            try {
                if (queryParams == null) {
                    requestUri = new URI(requestUri.toString());

                } else {
                    String query = getParams(queryParams);
                    requestUri = new URI(requestUri.toString() + query);
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            HttpPut put = new HttpPut(requestUri);
            if (params != null) {
                put.setEntity(params);
            }
            return put;
        }
    },
    DELETE {
        @Override
        public HttpRequestBase getHttpRequestBase(URI requestUri, List<NamedValue> params, List<TextFormField> queryParams) {
            String query = getParams(queryParams);
            try {
                requestUri = new URI(requestUri.toString() + query);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return new HttpDelete(requestUri);
        }

        @Override
        public HttpRequestBase getHttpRequestBase(URI requestUri, HttpEntity params, List<TextFormField> queryParams) {
            // Callers that pass an HttpEntity for DELETE get null back and must check for it
            // before executing.
            return null;
        }
    };

    /**
     * Each part's value is cast to ContentBody, so parts must come from something like
     * FileFormField; a TextFormField value is a String and the cast throws ClassCastException.
     * When the list has no parts this returns null rather than an empty multipart entity.
     */
    private static MultipartEntity getEntity(List<NamedValue> params) {
        if (params != null && params.size() > 0) {
            MultipartEntity entity = new MultipartEntity();
            for (NamedValue p : params) {
                entity.addPart(p.getName(), (ContentBody) p.getValue());
            }
            return entity;
        }
        return null;
    }

    public static final String QUESTION_MARK = "?";

    /**
     * Joins the fields as name=value pairs behind a leading question mark, URL-encoding each value
     * as UTF-8 but never the name.
     */
    private static String getParams(List<TextFormField> params) {
        StringBuilder builder = new StringBuilder("");
        if (params != null) {
            try {
                if (params.size() > 0) {
                    builder.append(QUESTION_MARK);
                    for (TextFormField p : params) {
                        // Null entries are skipped; a null value is sent as the text "null".
                        if (p != null)
                            builder.append(p.getName() + "=" + URLEncoder.encode(String.valueOf(p.getValue()), "utf-8") + "&");
                    }
                    // Drops the trailing separator, so "?a=1&b=2&" becomes "?a=1&b=2"; if every
                    // entry was null the builder holds just "?" and the result is the empty
                    // string.
                    return builder.toString().substring(0, builder.length() - 1);
                }
            } catch (Exception e) {
                // Any exception during encoding lands here, and the builder is discarded and
                // rebuilt so no half-written pair survives.
                e.printStackTrace();
                builder = new StringBuilder();
                builder.append(QUESTION_MARK);
                // Fallback builds unencoded "?a=1&b=2&" and then trims its last character.
                if (params != null && params.size() > 0) {
                    for (TextFormField p : params) {
                        builder.append(p.getName() + "=" + p.getValue() + "&");
                    }
                    return builder.toString().substring(0, builder.length() - 1);
                }
            }
        }
        // Reached for a null or empty list, giving "" so the caller's URI stays unchanged.
        return builder.toString();
    }

    public abstract HttpRequestBase getHttpRequestBase(URI requestUri, List<NamedValue> params, List<TextFormField> queryParams);
    
    public abstract HttpRequestBase getHttpRequestBase(URI requestUri, HttpEntity params, List<TextFormField> queryParams);
}
