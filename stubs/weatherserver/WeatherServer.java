// Stand-in for the weather API (api.openweathermap.org), which can't be had here. It answers
// GET /data/2.5/weather?q=CITY&units=metric&APPID=KEY over HTTPS on 127.0.0.1 from the small table
// of cities below, with the JSON fields the launcher reads, and 404 for a city it lacks. The
// launcher reaches it through the JVM's https.proxyHost / https.proxyPort: the port takes the
// proxy's CONNECT and tunnels it to the HTTPS server, so the code's fixed host stays as it is. The
// server's certificate, made by the JDK's keytool once per process, names that host.
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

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

    private static final String HOST = "api.openweathermap.org";
    private static final char[] PASSWORD = "weather".toCharArray();
    private static File keyStore;
    /** Serves with the certificate and trusts it, so it is both ends' TLS context. */
    private static SSLContext tls;

    private final HttpsServer server;
    private final ServerSocket proxy;

    /** Takes the proxy's CONNECT on 127.0.0.1 at port, or at a free port when port is 0. */
    public WeatherServer(int port) throws IOException, GeneralSecurityException, InterruptedException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", this::answer);
        server.start();
        proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptTunnels);
        accept.setDaemon(true);
        accept.start();
    }

    private static synchronized SSLContext tls() throws IOException, GeneralSecurityException, InterruptedException {
        if (tls == null) {
            keyStore = File.createTempFile("weather", ".p12");
            keyStore.delete();
            keyStore.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", new String(PASSWORD),
                    "-alias", "weather", "-keyalg", "RSA", "-dname", "CN=" + HOST, "-ext", "san=dns:" + HOST,
                    "-validity", "2").inheritIO().start();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore)) {
                keys.load(in, PASSWORD);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(keys);
            tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        }
        return tls;
    }

    /** Points this process's HTTPS at the server: the proxy setting and trust in its certificate. */
    public void serveThisProcess() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port()));
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() throws IOException {
        proxy.close();
        server.stop(0);
    }

    /**
     * Each connection opens with "CONNECT host:443 HTTP/1.1" and headers up to an empty line. Once
     * it is answered, the bytes pass both ways between it and the HTTPS server.
     */
    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                InputStream in = client.getInputStream();
                for (int c, ends = 0; ends < 4 && (c = in.read()) != -1; ) {
                    ends = (c == '\r' || c == '\n') ? ends + 1 : 0;
                }
                Socket api = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                pass(in, api.getOutputStream(), client, api);
                pass(api.getInputStream(), client.getOutputStream(), client, api);
            } catch (IOException e) {
                // The proxy socket was closed by stop.
            }
        }
    }

    private static void pass(InputStream from, OutputStream to, Socket client, Socket api) {
        Thread copy = new Thread(() -> {
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = from.read(buffer)) != -1; ) {
                    to.write(buffer, 0, n);
                    to.flush();
                }
            } catch (IOException e) {
                // Either end closed.
            } finally {
                try {
                    client.close();
                    api.close();
                } catch (IOException ignored) {
                }
            }
        });
        copy.setDaemon(true);
        copy.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String city = null;
        String query = exchange.getRequestURI().getRawQuery();
        if ("/data/2.5/weather".equals(exchange.getRequestURI().getPath()) && query != null) {
            for (String pair : query.split("&")) {
                // Only q is read, so units and APPID are ignored: any key is accepted, and the
                // table's Celsius figures come back whatever units asks. The real API answers 401
                // to a bad key and gives Kelvin when units is left out.
                if (pair.startsWith("q=")) city = URLDecoder.decode(pair.substring(2), "UTF-8");
            }
        }
        String[] weather = null;
        for (Map.Entry<String, String[]> entry : CITIES.entrySet()) {
            // The whole of q must match a table name. A form the real API accepts, such as a city
            // followed by a comma and a country code, gets 404 here.
            if (entry.getKey().equalsIgnoreCase(city)) {
                city = entry.getKey();
                weather = entry.getValue();
            }
        }
        // On success the body has no cod field, while the real API's answer carries a cod of 200
        // among many more fields.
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
    public static void main(String[] args) throws Exception {
        WeatherServer server = new WeatherServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("weather stand-in on 127.0.0.1:" + server.port() + ", certificate in " + keyStore
                + " (password " + new String(PASSWORD) + ")");
    }
}
