// Stand-in for the app-list server that the start screen asks for its list of other apps (not
// reachable here): answers a POST on /apps with the list kept in stubs/server/apps.json. It runs on
// a free port of localhost; the start and the tests point Ad_Constant.APP_LIST_URL at url().
package appstore;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AppListServer {
    private final HttpServer server;

    public AppListServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/apps", exchange -> {
            byte[] body = "POST".equals(exchange.getRequestMethod())
                    ? Files.readAllBytes(Paths.get("stubs/server/apps.json")) : new byte[0];
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 405, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }
}
