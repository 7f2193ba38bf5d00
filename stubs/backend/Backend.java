/*
 * Stand-in for the app's backend, for trying the app's calls on this machine; it is not the real
 * server. Run: java stubs/backend/Backend.java PORT, then start the app with -Dapi.url=http://localhost:PORT/
 *
 * PUT /user/locations needs a Bearer token (401 without), keeps the posted ids per token and
 * X-Map-ID and answers 204. POST /purchases/verify always answers 402: no purchase is ever paid.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    private static final Pattern LOCATIONS = Pattern.compile("\"locations\"\\s*:\\s*\\[([^\\]]*)\\]");

    /** Found location ids, keyed by token and map id. */
    private static final Map<String, Set<Integer>> kept = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/user/locations", Backend::updateFoundLocations);
        server.createContext("/purchases/verify", exchange -> {
            printRequest(exchange);
            respond(exchange, "POST".equals(exchange.getRequestMethod()) ? 402 : 405);
        });
        server.start();
        System.out.println("Backend stand-in on port " + args[0]);
    }

    private static void updateFoundLocations(HttpExchange exchange) throws IOException {
        printRequest(exchange);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (!"PUT".equals(exchange.getRequestMethod())) {
            respond(exchange, 405);
            return;
        }
        if (auth == null || !auth.startsWith("Bearer ")) {
            respond(exchange, 401);
            return;
        }
        Matcher matcher = LOCATIONS.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!matcher.find()) {
            respond(exchange, 400);
            return;
        }
        Set<Integer> ids = new TreeSet<>();
        for (String id : matcher.group(1).split(",")) {
            if (!id.isBlank()) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        String mapId = exchange.getRequestHeaders().getFirst("X-Map-ID");
        kept.put(auth.substring("Bearer ".length()) + " " + mapId, ids);
        System.out.println("kept for map " + mapId + ": " + ids);
        respond(exchange, 204);
    }

    private static void printRequest(HttpExchange exchange) {
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        exchange.getRequestHeaders().forEach((name, values) -> System.out.println("  " + name + ": " + String.join(", ", values)));
    }

    private static void respond(HttpExchange exchange, int status) throws IOException {
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
