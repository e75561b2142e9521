/*
 * Stand-in for the portal content server: a small HTTP server on this machine that answers
 * GET <base>getportalcontent/?IDService=<id> from a catalogue (stubs/portal/catalogue.json maps
 * each service id to its Vertical and its games and videos, grouped by name). A service id that
 * the catalogue lacks gets a non-zero Error.
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortalServer {

    private final HttpServer server;
    private final JSONObject catalogue;

    /** Starts serving at baseUrl, e.g. http://localhost:8080/. */
    public PortalServer(String baseUrl, JSONObject catalogue) throws IOException {
        URI base = URI.create(baseUrl);
        this.catalogue = catalogue;
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext(base.getPath() + "getportalcontent/", this::answer);
        server.start();
    }

    public static JSONObject readCatalogue(String path) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String serviceId = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("IDService=")) {
                serviceId = URLDecoder.decode(pair.substring("IDService=".length()), "UTF-8");
            }
        }
        byte[] body;
        try {
            body = reply(serviceId).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Error 0 and the Vertical, with GamesResult unless it is Videos and VideosResult unless Games. */
    private JSONObject reply(String serviceId) throws JSONException {
        JSONObject service = serviceId == null ? null : catalogue.optJSONObject(serviceId);
        if (service == null) {
            return new JSONObject().put("Error", 1).put("Message", "Unknown service " + serviceId);
        }
        String vertical = service.getString("Vertical");
        JSONObject reply = new JSONObject().put("Error", 0).put("Vertical", vertical);
        if (!vertical.equalsIgnoreCase("Videos")) {
            reply.put("GamesResult", result("HTML5", service.getJSONObject("Games")));
        }
        if (!vertical.equalsIgnoreCase("Games")) {
            reply.put("VideosResult", result("Videos", service.getJSONObject("Videos")));
        }
        return reply;
    }

    /** {"Content": [{groupsKey: [{"Name": group, "Content": [items]}, ...]}]} */
    private static JSONObject result(String groupsKey, JSONObject groups) throws JSONException {
        JSONArray list = new JSONArray();
        Iterator<String> names = groups.keys();
        while (names.hasNext()) {
            String name = names.next();
            list.put(new JSONObject().put("Name", name).put("Content", groups.getJSONArray(name)));
        }
        return new JSONObject().put("Content", new JSONArray().put(new JSONObject().put(groupsKey, list)));
    }
}
