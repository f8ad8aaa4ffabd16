// Local stand-in for the chain's servers, for tests and the start command. Not part of the app.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One in-process HTTP server on 127.0.0.1 standing in for every server the app calls. Path
 * prefixes, relative to {@link #baseUrl()}:
 * <ul>
 * <li>{@code api/v2/} the REST API: FoodBasicsApi's base URL is {@code baseUrl() + "api/v2/"}.</li>
 * <li>{@code flyerkit/} the flyer API: FlyerApi's paths are absolute, so its base URL is
 * {@code baseUrl()}.</li>
 * <li>{@code flyer-pages/{id}.sfml} the flyer page content behind each flyer's sfml_url.</li>
 * <li>{@code identity/} the identity endpoint: NetworkApi's base URL is
 * {@code baseUrl() + "identity/"}.</li>
 * <li>{@code analytics/} the analytics SDK: its server URL is {@code baseUrl() + "analytics/"}, so
 * calls arrive at {@code analytics/webservices/ofc4/mobile.ashx?method=...}.</li>
 * <li>{@code pages/} small HTML pages for the web-view URLs in the data; {@code media/} a
 * placeholder PNG for the image URLs in the data.</li>
 * </ul>
 * State lives in memory, seeded from /stubs/data/ on the class path at each start.
 */
public final class StubServer {

    /** One request as received, for tests. Header names are case-insensitive. */
    public record Recorded(String method, String path, String query, Map<String, String> headers, String body) {
        public String header(String name) {
            return headers.get(name);
        }
    }

    /** An error answer: HTTP status plus {"errorCode": code, "errorDescription": message}. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final int errorCode;

        HttpError(int status, int errorCode, String message) {
            super(message);
            this.status = status;
            this.errorCode = errorCode;
        }
    }

    /** A parsed request; path is what follows the API's prefix. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> params;
        final Map<String, String> headers;
        final String body;

        Req(String method, String path, Map<String, String> params, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        String header(String name) {
            return headers.get(name);
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new HttpError(400, 400000, "Body is not a JSON object");
            }
        }
    }

    /** An answer: status, body (null for none), content type and extra headers. */
    record Resp(int status, String body, String contentType, Map<String, String> headers) {
        static Resp json(int status, Object json) {
            return new Resp(status, json == null ? null : json.toString(), "application/json; charset=utf-8", Map.of());
        }
    }

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAAAAADhZOFXAAAADklEQVR4nGM4AQUMlDEACLEyAaio5RMAAAAASUVORK5CYII=";
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{\\{(base|date|datetime)(?::([+-]?\\d+))?}}");
    private static final ZoneId ZONE = ZoneId.of("America/Toronto");

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final List<Recorded> received = new CopyOnWriteArrayList<>();
    private final RestApi rest;
    private final FlyerStub flyers;
    private final SdkStub sdk = new SdkStub();

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        rest = new RestApi(this);
        flyers = new FlyerStub(this);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1 on a free port and serves until {@link #stop()} or the JVM ends. */
    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            // The dispatcher thread inherits the daemon flag of the thread that starts the server.
            Thread starter = new Thread(s.server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** For example "http://127.0.0.1:41234/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** Raises (or lowers) the oldest app version the REST API serves, as the chain does to force an update. */
    public void requireAppVersion(String version) {
        rest.minimumAppVersion = version;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Every request received so far, oldest first. */
    public List<Recorded> received() {
        return List.copyOf(received);
    }

    /** The requests whose path starts with the given prefix, e.g. "/analytics/". */
    public List<Recorded> received(String pathPrefix) {
        List<Recorded> out = new ArrayList<>();
        for (Recorded r : received) {
            if (r.path().startsWith(pathPrefix)) out.add(r);
        }
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            String path = ex.getRequestURI().getPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(new Recorded(ex.getRequestMethod(), path, rawQuery,
                    Collections.unmodifiableMap(headers), body));
            try {
                resp = route(ex.getRequestMethod(), path, params(rawQuery), headers, body);
            } catch (HttpError e) {
                JsonObject err = new JsonObject();
                err.addProperty("errorCode", e.errorCode);
                err.addProperty("errorDescription", e.getMessage());
                resp = Resp.json(e.status, err);
            }
        } catch (RuntimeException e) {
            JsonObject err = new JsonObject();
            err.addProperty("errorCode", 500000);
            err.addProperty("errorDescription", String.valueOf(e));
            resp = Resp.json(500, err);
        }
        resp.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        byte[] bytes = resp.body() == null ? null
                : resp.contentType().startsWith("image/") ? Base64.getDecoder().decode(resp.body())
                : resp.body().getBytes(StandardCharsets.UTF_8);
        if (bytes == null || resp.status() == 204 || resp.status() == 304) {
            ex.sendResponseHeaders(resp.status(), -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", resp.contentType());
            ex.sendResponseHeaders(resp.status(), bytes.length);
            ex.getResponseBody().write(bytes);
        }
        ex.close();
    }

    private Resp route(String method, String path, Map<String, String> params, Map<String, String> headers, String body) {
        if (path.startsWith("/api/v2/")) {
            return rest.handle(new Req(method, path.substring("/api/v2/".length()), params, headers, body));
        }
        if (path.startsWith("/flyerkit/") || path.startsWith("/flyer-pages/")) {
            return flyers.handle(new Req(method, path, params, headers, body));
        }
        if (path.startsWith("/identity/")) {
            return sdk.identity(new Req(method, path.substring("/identity/".length()), params, headers, body));
        }
        if (path.startsWith("/analytics/")) {
            return sdk.analytics(new Req(method, path.substring("/analytics/".length()), params, headers, body));
        }
        if (path.startsWith("/pages/") && method.equals("GET")) {
            String name = path.substring("/pages/".length()).replaceAll("[^A-Za-z0-9_-]", "");
            return new Resp(200, "<!DOCTYPE html><html><head><title>" + name + "</title></head><body><h1>" + name
                    + "</h1><p>Local stand-in page.</p><p>"
                    + params.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</p></body></html>",
                    "text/html; charset=utf-8", Map.of());
        }
        if (path.startsWith("/media/") && method.equals("GET")) {
            return new Resp(200, PNG, "image/png", Map.of());
        }
        throw new HttpError(404, 404000, "No such path: " + path);
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> out = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return out;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    /**
     * Reads /stubs/data/NAME and fills its placeholders: {{base}} is baseUrl(), {{date:+N}} is
     * today plus N days (yyyy-MM-dd) and {{datetime:+N}} that day at midnight, Toronto time.
     */
    String data(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubs/data/" + name)) {
            if (in == null) throw new IllegalStateException("Missing data file /stubs/data/" + name);
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = PLACEHOLDER.matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String value;
                if (m.group(1).equals("base")) {
                    value = baseUrl;
                } else {
                    LocalDate day = LocalDate.now(ZONE).plusDays(m.group(2) == null ? 0 : Long.parseLong(m.group(2)));
                    value = m.group(1).equals("date") ? day.toString()
                            : day.atStartOfDay(ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"));
                }
                m.appendReplacement(sb, Matcher.quoteReplacement(value));
            }
            m.appendTail(sb);
            return sb.toString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    JsonObject dataJson(String name) {
        return JsonParser.parseString(data(name)).getAsJsonObject();
    }
}
