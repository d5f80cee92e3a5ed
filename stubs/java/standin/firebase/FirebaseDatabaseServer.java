// Stand-in for the app's Firebase Realtime Database, which can't be reached here: a server on
// this machine that answers the REST interface's GET of the database root ("/.json") with the
// JSON file kept beside it (database.json), the ad config that FirebaseDownloadService reads.
//
// Start it by hand with: java -cp target/classes standin.firebase.FirebaseDatabaseServer [port [file]]
package standin.firebase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FirebaseDatabaseServer {
    public static final String DATA = "stubs/java/standin/firebase/database.json";
    private final HttpServer server;

    /**
     * Serves file on the loopback address at port, or at a free port where port is 0.
     */
    public FirebaseDatabaseServer(int port, final Path file) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, file));
        server.start();
    }

    /** The database URL, to which the app adds ".json". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, Path file) throws IOException {
        byte[] body;
        int status;
        // Only GET of the root is answered here, unlike Firebase, which also serves each child
        // path ending in ".json" and accepts PUT, POST, PATCH and DELETE.
        if (!exchange.getRequestMethod().equals("GET")) {
            status = 405;
            body = "{\"error\":\"only GET is served\"}".getBytes("UTF-8");
        } else if (exchange.getRequestURI().getPath().equals("/.json")) {
            status = 200;
            body = Files.readAllBytes(file);
        } else {
            status = 404;
            body = "{\"error\":\"only the database root is served\"}".getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9000;
        Path file = Paths.get(args.length > 1 ? args[1] : DATA);
        System.out.println("Serving " + file + " at " + new FirebaseDatabaseServer(port, file).url() + ".json");
    }
}
