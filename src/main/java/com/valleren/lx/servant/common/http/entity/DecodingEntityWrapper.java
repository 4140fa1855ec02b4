/*
 * Base for entities that decode a wrapped HTTP body; subclasses supply the decoded stream through
 * getContent, and writeTo copies that stream out.
 */
package com.valleren.lx.servant.common.http.entity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

abstract class DecodingEntityWrapper extends HttpEntityWrapper {

    public DecodingEntityWrapper(HttpEntity wrapped) {
        super(wrapped);
    }

    /**
     * Copies the decoded stream in 2048-byte chunks until read returns -1, so the output receives
     * decoded bytes, not the raw body.
     */
    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        if (outstream == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        InputStream instream = getContent();
        byte[] buffer = new byte[0x800];
        int l;
        while ((l = instream.read(buffer)) != -1) {
            outstream.write(buffer, 0, l);
        }
    }

}
