// Stand-in for the weather API (api.openweathermap.org), which can't be had here. It answers
// GET /data/2.5/weather?q=CITY&units=metric&APPID=KEY on 127.0.0.1 from the small table of cities
// below, with the JSON fields the launcher reads, and 404 for a city it lacks. The launcher reaches
// it through the JVM's http.proxyHost / http.proxyPort, so its fixed host stays as it is.
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class WeatherServer {
    /** City name -> {condition, temperature in Celsius}. */
    private static final Map<String, String[]> CITIES = new LinkedHashMap<>();

    static {
        CITIES.put("London", new String[]{"Clouds", "12.3"});
        CITIES.put("Paris", new String[]{"Rain", "9.6"});
        CITIES.put("New York", new String[]{"Clear", "21.7"});
        CITIES.put("Tokyo", new String[]{"Clear", "17.2"});
        CITIES.put("Cairo", new String[]{"Clear", "31.4"});
    }

    private final HttpServer server;

    /** Listens on 127.0.0.1 at port, or at a free port when port is 0. */
    public WeatherServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String city = null;
        String query = exchange.getRequestURI().getRawQuery();
        if ("/data/2.5/weather".equals(exchange.getRequestURI().getPath()) && query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("q=")) city = URLDecoder.decode(pair.substring(2), "UTF-8");
            }
        }
        String[] weather = null;
        for (Map.Entry<String, String[]> entry : CITIES.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(city)) {
                city = entry.getKey();
                weather = entry.getValue();
            }
        }
        byte[] body = (weather == null ? "{\"cod\":\"404\",\"message\":\"city not found\"}"
                : "{\"name\":\"" + city + "\",\"weather\":[{\"main\":\"" + weather[0] + "\"}],\"main\":{\"temp\":" + weather[1] + "}}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(weather == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server on the port given, 8089 by default, until the process ends. */
    public static void main(String[] args) throws IOException {
        WeatherServer server = new WeatherServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("weather stand-in on 127.0.0.1:" + server.port());
    }
}
