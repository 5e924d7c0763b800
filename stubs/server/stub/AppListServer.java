/*
 * Stand-in for the two app-list servers the app asks (".../app_api/app_list.php" on the exit screen,
 * ".../api/save_api.php" on the shared screen), which can't be reached here. On this machine's
 * loopback it answers either path with {"api":[{"image","name","path"}]} read from apps.json beside
 * it, each "image" turned into the URL of an icon that it serves from icons/.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AppListServer {

    public final File dir;
    public final HttpServer server;

    /** Serves the list and icons in dir on a free loopback port until stop(). */
    public AppListServer(File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type;
        if (path.endsWith("/app_list.php") || path.endsWith("/save_api.php")) {
            body = list().getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else {
            File icon = new File(dir, "icons/" + new File(path).getName());
            if (!icon.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(icon.toPath());
            type = "image/png";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String list() throws IOException {
        try {
            JSONObject list = new JSONObject(new String(Files.readAllBytes(new File(dir, "apps.json").toPath()),
                    StandardCharsets.UTF_8));
            JSONArray apps = list.getJSONArray("api");
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                app.put("image", url("/icons/" + app.getString("image")));
            }
            return list.toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
