package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's content server, whose back end is not to be had. It listens on
 * 127.0.0.1 and serves the files of a data folder:
 * GET main/{username} and navigation/{username} from apps/{username}/, GET screen/{screenId} from
 * screens/ and GET image/{name} from images/, 404 when there is no
 * such file; POST token/{username} takes a push token; POST user/login and user/update answer
 * from users.json, kept in memory. "{server}" in a served file becomes the server's own address.
 * Usage: ContentServer PORT DATA_FOLDER (port 0 takes a free one).
 */
public class ContentServer {

    private static final String[] USER_FIELDS = {"name", "imageURL", "address"};
    private final HttpServer server;
    private final Path data;
    private final String address;
    private final JsonArray users;

    public ContentServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        users = new JsonParser().parse(read(data.resolve("users.json"))).getAsJsonArray();
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The base address for the app, ending in a slash.
     */
    public String getAddress() {
        return address + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{server}", address);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/", 2);
        String name = path.length > 1 ? Paths.get(path[1]).getFileName().toString() : "";
        Path file = null;
        String type = "application/json";
        byte[] body = null;
        switch (path[0]) {
            case "main":
            case "navigation":
                file = data.resolve("apps").resolve(name).resolve(path[0] + ".json");
                break;
            case "screen":
                file = data.resolve("screens").resolve(name + ".json");
                break;
            case "image":
                file = data.resolve("images").resolve(name);
                type = "image/png";
                break;
            case "token":
                body = new byte[0];
                break;
            case "user":
                JsonObject request = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                String answer = user(name, request);
                body = answer == null ? null : answer.getBytes(StandardCharsets.UTF_8);
                break;
            default:
        }
        if (file != null && Files.isRegularFile(file))
            body = type.equals("image/png") ? Files.readAllBytes(file) : read(file).getBytes(StandardCharsets.UTF_8);
        int status = body == null ? (path[0].equals("user") ? 401 : 404) : 200;
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /**
     * The user of the request's email and password, without its password, after an update has set
     * the request's fields; null for a wrong pair.
     */
    private synchronized String user(String action, JsonObject request) {
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (!request.has("email") || !request.has("password")
                    || !user.get("email").getAsString().equalsIgnoreCase(request.get("email").getAsString())
                    || !user.get("password").getAsString().equals(request.get("password").getAsString()))
                continue;
            if (action.equals("update")) {
                for (String field : USER_FIELDS) {
                    if (request.has(field))
                        user.add(field, request.get(field));
                }
                if (request.has("newPassword"))
                    user.add("password", request.get("newPassword"));
            }
            JsonObject answer = user.deepCopy();
            answer.remove("password");
            return answer.toString();
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        ContentServer contentServer = new ContentServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Content server at " + contentServer.getAddress());
    }
}
