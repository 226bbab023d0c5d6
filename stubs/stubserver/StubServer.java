package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's servers, which can't be reached here: the config server, the suggestion
 * service and both song searches. One HTTP server on 127.0.0.1 answers for all their hosts from
 * stubs/catalogue.json; start() points the JVM's HTTP proxy at it, so the app's addresses stay.
 */
public final class StubServer {
    /** What the answers are computed from; a run may change it. */
    public final JsonObject catalogue;
    /** Each request's URL, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    private StubServer() throws IOException {
        try (FileReader reader = new FileReader("stubs/catalogue.json", UTF_8)) {
            catalogue = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server and sends the JVM's HTTP requests to it. */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
        return stub;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        requests.add("http://" + host + uri.getPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
        Map<String, String> query = query(uri.getRawQuery());
        JsonElement answer = null;
        boolean refused = false;
        switch (host + uri.getPath()) {
            case "songsearch.example/config/check.php":
                answer = catalogue.getAsJsonObject("apps").get(String.valueOf(query.get("package")));
                break;
            // The real suggestion service completes queries from web searches; here the
            // completions are the catalogue's track titles containing q, sent after the echoed
            // query.
            case "suggestqueries.google.com/complete/search":
                JsonArray titles = new JsonArray();
                for (JsonElement track : tracks(query.get("q"), query.get("limit"), false)) {
                    titles.add(track.getAsJsonObject().get("title"));
                }
                JsonArray reply = new JsonArray();
                reply.add(query.get("q"));
                reply.add(titles);
                answer = reply;
                break;
            case "songsearch.example/jamendo/api2.php":
                answer = tracks(query.get("q"), query.get("limit"), true);
                break;
            case "api.soundcloud.com/tracks.json":
                refused = !clientIdKnown(query.get("client_id"));
                if (!refused) answer = tracks(query.get("q"), query.get("limit"), true);
                break;
        }
        int status = answer != null ? 200 : refused ? 401 : 404;
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The tracks whose title (or, with byGenre, genre) holds q, at most limit of them. */
    private JsonArray tracks(String q, String limit, boolean byGenre) {
        String wanted = q == null ? "" : q.toLowerCase(Locale.ROOT);
        int most = limit == null ? Integer.MAX_VALUE : Integer.parseInt(limit);
        JsonArray found = new JsonArray();
        for (JsonElement track : catalogue.getAsJsonArray("tracks")) {
            JsonObject fields = track.getAsJsonObject();
            boolean match = fields.get("title").getAsString().toLowerCase(Locale.ROOT).contains(wanted)
                    || byGenre && fields.get("genre").getAsString().toLowerCase(Locale.ROOT).contains(wanted);
            if (match && found.size() < most) found.add(track);
        }
        return found;
    }

    /** Whether the config hands out this client id to any app. */
    private boolean clientIdKnown(String clientId) {
        for (Map.Entry<String, JsonElement> app : catalogue.getAsJsonObject("apps").entrySet()) {
            JsonElement known = app.getValue().getAsJsonObject().get("client_id");
            if (known != null && known.getAsString().equals(clientId)) return true;
        }
        return false;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return values;
    }
}
