// Stand-in for the YouTube Data API v3 server, which is not reachable here. It serves, on
// 127.0.0.1, GET playlistItems (by playlistId) and playlists (by channelId) from a JSON data file
// shaped {"playlistItems": {playlistId: [entry]}, "playlists": {channelId: [entry]}}, each entry
// {"id", "title", "description"} with "thumbnails": false for one that has none. Answers are
// pages of maxResults items in the API's JSON shape, with nextPageToken while more remain;
// thumbnail URLs point at this server, which serves no images.
package youtube.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class YouTubeDataServer {

    /** Starts the server on a free port and returns the API's base address on it. */
    public static String start(String dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/youtube/v3/", exchange -> answer(exchange, data, host));
        server.start();
        return host + "/youtube/v3/";
    }

    private static void answer(HttpExchange exchange, JsonObject data, String host) throws IOException {
        String list = exchange.getRequestURI().getPath().substring("/youtube/v3/".length());
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        // Parameters other than playlistId, channelId, pageToken and maxResults are ignored, so
        // part and key are not needed here, unlike the real API, which rejects a request lacking
        // part.
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        boolean videos = list.equals("playlistItems");
        String owner = query.get(videos ? "playlistId" : "channelId");
        if (!data.has(list) || owner == null) {
            send(exchange, 404, "{\"error\": {\"code\": 404, \"message\": \"Not found\"}}");
            return;
        }
        // An unknown playlistId gives an empty page here, where the real playlistItems endpoint
        // answers 404.
        JsonArray entries = data.getAsJsonObject(list).has(owner)
                ? data.getAsJsonObject(list).getAsJsonArray(owner) : new JsonArray();
        int first, max;
        try {
            // Page tokens here are plain item offsets and maxResults has no range check, while the
            // real API issues opaque tokens and accepts maxResults only from 0 to 50.
            first = Integer.parseInt(query.getOrDefault("pageToken", "0"));
            max = Integer.parseInt(query.getOrDefault("maxResults", "5"));
        } catch (NumberFormatException e) {
            send(exchange, 400, "{\"error\": {\"code\": 400, \"message\": \"Bad pageToken or maxResults\"}}");
            return;
        }
        JsonArray items = new JsonArray();
        for (int i = first; i < Math.min(first + max, entries.size()); i++) {
            JsonObject entry = entries.get(i).getAsJsonObject();
            String id = entry.get("id").getAsString();
            JsonObject snippet = new JsonObject();
            snippet.add("title", entry.get("title"));
            snippet.add("description", entry.get("description"));
            if (!entry.has("thumbnails") || entry.get("thumbnails").getAsBoolean()) {
                JsonObject thumbnails = new JsonObject();
                for (String size : new String[]{"default", "medium", "high"}) {
                    JsonObject thumbnail = new JsonObject();
                    thumbnail.addProperty("url", host + "/vi/" + id + "/" + size + ".jpg");
                    thumbnails.add(size, thumbnail);
                }
                snippet.add("thumbnails", thumbnails);
            }
            JsonObject item = new JsonObject();
            if (videos) {
                JsonObject resourceId = new JsonObject();
                resourceId.addProperty("kind", "youtube#video");
                resourceId.addProperty("videoId", id);
                snippet.add("resourceId", resourceId);
                item.addProperty("id", owner + "." + i);
            } else {
                item.addProperty("id", id);
            }
            item.add("snippet", snippet);
            items.add(item);
        }
        // Pages here carry no kind, etag or pageInfo fields.
        JsonObject page = new JsonObject();
        if (first + max < entries.size()) {
            page.addProperty("nextPageToken", String.valueOf(first + max));
        }
        page.add("items", items);
        send(exchange, 200, page.toString());
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
