/* Small helpers shared by the stand-in server's handlers: request body, query, JSON answers, data files. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Handlers read the body once through body or bodyText, which close the stream. JSON goes out
 * through a Gson that keeps null fields, and an empty answer is sent with length -1, the
 * HttpServer sign for no body.
 */
public final class StubHttp {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public static byte[] body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    public static String bodyText(HttpExchange ex) throws IOException {
        return new String(body(ex), StandardCharsets.UTF_8);
    }

    public static Map<String, String> query(HttpExchange ex) {
        Map<String, String> out = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return out;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** Sends any object as JSON (a String is sent as it is). */
    public static void send(HttpExchange ex, int code, Object body) throws IOException {
        byte[] bytes = (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        sendBytes(ex, code, "application/json; charset=utf-8", bytes);
    }

    public static void sendBytes(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads a data file of stubs/server/data (on the test class path under stubdata/). */
    public static String data(String name) throws IOException {
        try (InputStream in = StubHttp.class.getResourceAsStream("/stubdata/" + name)) {
            if (in == null) throw new IOException("no data file " + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private StubHttp() {
    }
}
