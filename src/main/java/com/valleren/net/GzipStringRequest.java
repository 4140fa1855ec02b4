/*
 * A POST request that sends the parameters as a URL-encoded body, asks for gzip, and gunzips the
 * response into a single string. NetRequest.postStringCallback pairs it with
 * StringResponseListener, which reads the string as a status code or a plain result. It matches
 * GzipJsonRequest line for line; only the listeners it is used with differ.
 */
package com.valleren.net;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

final class GzipStringRequest extends StringRequest{

    final RequestParams params ;
    GzipStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorLis,RequestParams params) {
        super(method, url, listener, errorLis);
        this.params = params;
    }


    @Override
    public byte[] getBody() {
       // With null params no body is sent; otherwise the encoded string is converted with the
       // platform's default charset.
       return params !=null?params.encodeUrl().getBytes():null;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Accept-Encoding", "gzip");
        return map;
    }


    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed = "";
        try {
            Log.v(NetRequest.TAG , "gzipdata length = "+response.data.length);
            // A body that is not gzip makes this stream throw IOException, which becomes a
            // ParseError for StringErrorListener.
            GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(response.data));
            InputStreamReader isr = new InputStreamReader(gis, "utf-8");
            BufferedReader br = new BufferedReader(isr);
            String log = "";
            // Line terminators are lost here, so multi-line bodies come out joined with no
            // separator.
            while ((log = br.readLine()) != null) {
                parsed += log;
            }
            isr.close();
            br.close();
            gis.close();
        } catch (IOException e) {
            return Response.error(new ParseError());
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
