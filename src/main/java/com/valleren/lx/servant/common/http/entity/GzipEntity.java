/*
 * Decodes a gzip-encoded body by wrapping the inner content stream in a GZIPInputStream; that
 * stream reads the gzip header when created, so a non-gzip body fails in getContent with an
 * IOException.
 */
package com.valleren.lx.servant.common.http.entity;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class GzipEntity extends DecodingEntityWrapper {

    public GzipEntity(HttpEntity wrapped) {
        super(wrapped);
    }

    @Override
    public InputStream getContent() throws IOException {
        InputStream wrappedin = wrappedEntity.getContent();
        return new GZIPInputStream(wrappedin);
    }

    @Override
    public long getContentLength() {
        return -1;
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

}
