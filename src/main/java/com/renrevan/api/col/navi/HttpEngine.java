package com.renrevan.api.col.navi;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends the navigation SDK's requests over HttpURLConnection: a GET with the parameters in the
 * query, or a POST of the body when there is one.
 */
public final class HttpEngine {
    private static volatile boolean released = true;

    private HttpEngine() {
    }

    public static void init() {
        released = false;
    }

    public static void release() {
        released = true;
    }

    /** Sends and fails with HttpException unless the server answers 2xx. */
    public static HttpResponse send(HttpRequest request) throws HttpException {
        HttpResponse response = sendRaw(request);
        // Example: 204 returns the response; 304 and 404 throw with that code, because they fall
        // outside 200-299.
        if (response.code < 200 || response.code >= 300) {
            throw new HttpException("http status " + response.code, response.code);
        }
        return response;
    }

    /** Sends and returns whatever the server answered. */
    public static HttpResponse sendRaw(HttpRequest request) throws HttpException {
        // Checked before any connection opens; the exception's code is -1.
        if (released) {
            throw new HttpException("http engine released", -1);
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(buildUrl(request)).openConnection();
            conn.setConnectTimeout(request.getConnectTimeout());
            conn.setReadTimeout(request.getReadTimeout());
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            byte[] body = request.getBody();
            // A body makes the request a POST. Without one, the connection keeps its default
            // method, GET.
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            HttpResponse response = new HttpResponse();
            response.code = conn.getResponseCode();
            // Statuses of 400 and above are read from the error stream, which may be null. The
            // body is then an empty array, never null.
            InputStream in = response.code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            response.data = in == null ? new byte[0] : readAll(in);
            return response;
        } catch (Exception e) {
            throw new HttpException(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String buildUrl(HttpRequest request) throws Exception {
        String url = request.getUrl();
        if (request.getProtocol() == HttpRequest.Protocol.HTTPS && url.startsWith("http://")) {
            url = "https://" + url.substring(7);
        }
        Map<String, String> params = request.getParams();
        if (params == null || params.isEmpty()) {
            return url;
        }
        // The first separator is '&' when the URL already holds a '?', else '?'. So "h/p?a=1" with
        // {b=2} gives "h/p?a=1&b=2".
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Puts '&' between pairs, but not straight after the leading separator.
            if (sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
                sb.append('&');
            }
            // Keys and values are URL-encoded as UTF-8. A null value becomes an empty one, so
            // {k=null} gives "k=".
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Reads until read returns -1 (or 0). Try-with-resources closes the stream even when
            // reading fails.
            while ((n = input.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
