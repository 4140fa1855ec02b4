/*
 * Decodes a deflate-encoded response body, which may arrive either with a zlib header or as raw
 * deflate data.
 */
package com.valleren.lx.servant.common.http.entity;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class DeflateEntity extends DecodingEntityWrapper {
    
    public DeflateEntity(HttpEntity wrapped) {
        super(wrapped);
    }
    /**
     * Probes the first bytes to choose between zlib-wrapped and raw deflate data.
     */
    @Override
    public InputStream getContent() throws IOException {
        InputStream wrappedin = wrappedEntity.getContent();
        // Up to six bytes are read for the probe, and the pushback buffer holds exactly that many
        // so all can be returned.
        int size = 6;
        byte[] buffer = new byte[size];
        PushbackInputStream pushback = new PushbackInputStream(wrappedin, buffer.length);
        int reads = pushback.read(buffer);
        if (reads == -1) {
            throw new IOException("Unable to read the response");
        }
        byte[] outBuffer = new byte[1];
        Inflater inf = new Inflater();

        try {
            int readed;
            // Asks for one output byte at a time and feeds the probe bytes when input runs out; a
            // bad zlib header throws DataFormatException and switches to the raw branch.
            while ((readed = inf.inflate(outBuffer)) == 0) {
                if (inf.finished()) {
                    throw new IOException("Unable to read the response");
                }
                // A preset-dictionary request still means a valid zlib header was seen, so the
                // probe stops and the data is treated as zlib.
                if (inf.needsDictionary()) {
                    break;
                }
                if (inf.needsInput()) {
                    inf.setInput(buffer);
                }
            }
            if (readed == -1) {
                throw new IOException("Unable to read the response");
            }
            // The probe bytes are pushed back so the returned stream decodes the body from its
            // first byte.
            pushback.unread(buffer, 0, reads);
            return new InflaterInputStream(pushback);
        } catch (DataFormatException e) {
            pushback.unread(buffer, 0, reads);
            // Inflater(true) expects raw deflate data with no zlib header or checksum.
            return new InflaterInputStream(pushback, new Inflater(true));
        }
    }

    /**
     * -1 because the decoded size differs from the wrapped length and is not known in advance.
     */
    @Override
    public long getContentLength() {
        return -1;
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

}
