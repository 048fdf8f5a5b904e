package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One request as the stand-in received it: path (no leading "/"), query parameters, urlencoded form
 * fields (and the text parts of a multipart body), multipart parts, and the raw body.
 * A name sent more than once keeps its values joined by ",".
 */
public final class Req {
    /** One part of a multipart body; {@code filename} is null for a plain field. */
    public record Part(String name, String filename, String contentType, byte[] data) {
        public String text() {
            return new String(data, UTF_8);
        }
    }

    public final String method;
    public final String path;
    public final String contentType;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();
    public final List<Part> parts = new ArrayList<>();
    public final byte[] body;
    private final com.sun.net.httpserver.Headers headers;
    private JsonObject info;

    Req(HttpExchange ex, byte[] body) {
        this.method = ex.getRequestMethod();
        String p = ex.getRequestURI().getRawPath();
        this.path = URLDecoder.decode(p.startsWith("/") ? p.substring(1) : p, UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        this.contentType = type == null ? "" : type;
        this.body = body;
        this.headers = ex.getRequestHeaders();
        parseQuery(ex.getRequestURI().getRawQuery(), query);
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (contentType.startsWith("multipart/") && boundary.find()) {
            parseMultipart(boundary.group(1));
        } else if (!looksLikeJson()) {
            parseQuery(new String(body, UTF_8), form);
        }
    }

    /** Parses "a=1&b=2" (URL-encoded) into {@code into}. */
    public static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8);
            into.merge(k, v, (a, b) -> a + "," + b);
        }
    }

    public String q(String name) {
        return query.get(name);
    }

    /** A request header (first value), or null. */
    public String header(String name) {
        return headers.getFirst(name);
    }

    public String f(String name) {
        return form.get(name);
    }

    /** The JSON object of the "info" field (form, else query); empty when not sent or not JSON. */
    public JsonObject info() {
        if (info == null) {
            String raw = form.containsKey("info") ? form.get("info") : query.get("info");
            try {
                JsonElement e = raw == null ? null : JsonParser.parseString(raw);
                info = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                info = new JsonObject();
            }
        }
        return info;
    }

    /** A value sent under {@code name}: from "info" first, then the form, then the query. */
    public String arg(String name) {
        String v = StandInServer.str(info(), name);
        if (v == null) v = form.get(name);
        return v != null ? v : query.get(name);
    }

    /** The body as JSON (for @Body requests), or null when it is not JSON. */
    public JsonElement json() {
        try {
            return looksLikeJson() ? JsonParser.parseString(new String(body, UTF_8)) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public Part part(String name) {
        for (Part p : parts) if (p.name().equals(name)) return p;
        return null;
    }

    private boolean looksLikeJson() {
        String s = new String(body, UTF_8).trim();
        return s.startsWith("{") || s.startsWith("[");
    }

    private void parseMultipart(String boundary) {
        // ISO-8859-1 maps bytes 1:1 to chars, so file data survives the split unchanged.
        for (String chunk : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            if (chunk.startsWith("\r\n")) chunk = chunk.substring(2);
            int head = chunk.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = new String(chunk.substring(0, head).getBytes(ISO_8859_1), UTF_8);
            String data = chunk.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Part part = new Part(header(headers, "(?<![a-z])name=\"([^\"]*)\""), header(headers, "filename=\"([^\"]*)\""),
                    header(headers, "(?i)content-type:\\s*(\\S+)"), data.getBytes(ISO_8859_1));
            parts.add(part);
            if (part.filename() == null && part.name() != null) form.merge(part.name(), part.text(), (a, b) -> a + "," + b);
        }
    }

    private static String header(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    @Override
    public String toString() {
        return method + " " + path + " query=" + query + " form=" + form;
    }
}
