// Stands in for the app's movie API server in local tests: every answer is computed
// from the data file beside it (stubs/server/movies.json); nothing is hard-coded here.
package movieapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MovieApiServer {
    public static final int PAGE_SIZE = 6;

    private final HttpServer server;
    private final String packageApp;
    private final JsonArray categories;
    private final List<JsonObject> movies = new ArrayList<>(); // data-file order, genres expanded
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private static final class BadRequest extends Exception {
        private static final long serialVersionUID = 1L;
        BadRequest(String msg) { super(msg); }
    }

    private MovieApiServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.packageApp = data.get("package_app").getAsString();
        this.categories = data.getAsJsonArray("categories");
        Map<Long, JsonObject> byId = new HashMap<>();
        for (JsonElement c : categories) byId.put(c.getAsJsonObject().get("_id").getAsLong(), c.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("movies")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            JsonArray genres = new JsonArray();
            for (JsonElement id : m.getAsJsonArray("genres")) {
                JsonObject cat = byId.get(id.getAsLong());
                if (cat != null) genres.add(cat.deepCopy());
            }
            m.add("genres", genres);
            m.addProperty("isNativeAds", false);
            movies.add(m);
        }
    }

    public static MovieApiServer start(int port, Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MovieApiServer s = new MovieApiServer(http, data);
        http.createContext("/", s::handle);
        http.start();
        return s;
    }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/movies.json");
        start(port, data);
        System.out.println("Movie API stand-in on http://localhost:" + port + "/api/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            if (!"GET".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, error("method not allowed"));
                return;
            }
            JsonElement body;
            try {
                body = route(path, q);
            } catch (BadRequest e) {
                send(ex, 400, error(e.getMessage()));
                return;
            }
            if (body == null) send(ex, 404, error("not found"));
            else send(ex, 200, body);
        } catch (RuntimeException e) {
            send(ex, 500, error(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private JsonElement route(String path, Map<String, String> q) throws BadRequest {
        switch (path) {
            case "/api/categories":
                return categories.deepCopy();
            case "/api/movies":
                return page(filter(q), q);
            case "/api/movies/top": {
                List<JsonObject> list = filter(q); // List.sort is stable: ties keep data-file order
                list.sort(Comparator.comparingLong((JsonObject m) -> m.get("views").getAsLong()).reversed());
                return page(list, q);
            }
            case "/api/movies/latest": {
                long since = number(q, "timestamp", 0);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject m : filter(q)) if (since <= 0 || created(m) >= since) list.add(m);
                list.sort(Comparator.comparingLong(MovieApiServer::created).reversed());
                return page(list, q);
            }
            case "/api/app/version": {
                JsonObject o = new JsonObject();
                o.addProperty("package_app", packageApp);
                o.addProperty("version", q.getOrDefault("version", ""));
                return o;
            }
            default:
                return null;
        }
    }

    private static long created(JsonObject m) {
        return Instant.parse(m.get("createdAt").getAsString()).toEpochMilli();
    }

    /** Movies of the requested category (cat_id absent, empty, "null" or "0": all), in data-file order. */
    private List<JsonObject> filter(Map<String, String> q) throws BadRequest {
        String raw = q.getOrDefault("cat_id", "");
        long cat = raw.isEmpty() || raw.equals("null") ? 0 : number(q, "cat_id", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : movies) {
            if (cat == 0) { out.add(m); continue; }
            for (JsonElement g : m.getAsJsonArray("genres")) {
                if (g.getAsJsonObject().get("_id").getAsLong() == cat) { out.add(m); break; }
            }
        }
        return out;
    }

    private JsonObject page(List<JsonObject> list, Map<String, String> q) throws BadRequest {
        long p = number(q, "page", 1);
        int current = p < 1 ? 1 : (int) Math.min(p, Integer.MAX_VALUE);
        int total = list.size();
        int totalPages = (total + PAGE_SIZE - 1) / PAGE_SIZE;
        boolean hasNext = current < totalPages;
        JsonObject o = new JsonObject();
        o.addProperty("totalRows", total);
        o.addProperty("totalPages", totalPages);
        o.addProperty("current", current);
        o.addProperty("hasNextPage", hasNext);
        o.addProperty("nextPage", hasNext ? current + 1 : 0);
        JsonArray pages = new JsonArray();
        for (int i = 1; i <= totalPages; i++) pages.add(i);
        o.add("pages", pages);
        JsonArray results = new JsonArray();
        long from = (long) (current - 1) * PAGE_SIZE;
        for (long i = from; i < Math.min(from + PAGE_SIZE, total); i++) results.add(list.get((int) i).deepCopy());
        o.add("results", results);
        return o;
    }

    private static long number(Map<String, String> q, String name, long dflt) throws BadRequest {
        String v = q.get(name);
        if (v == null || v.isEmpty()) return dflt;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest("bad number for '" + name + "': " + v);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.putIfAbsent(k, v);
        }
        return q;
    }

    private static JsonObject error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error", msg);
        return o;
    }

    private void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }
}
