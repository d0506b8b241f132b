// Stand-in for the mod's backend: an HTTP server on 127.0.0.1 and a free port answering from the entries and asset files it is handed.
package stub.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

/**
 * Answers each request path from a plain map of paths to bodies, 404 for a path it lacks, and 403
 * to everything while told to refuse. The mod asks for:
 * <ul>
 * <li>{@code /players/NAME/cosmetics}: the player's cosmetic entries (JSON: cape, hat, backpack, skin);</li>
 * <li>{@code /players/NAME/joined}: whether the player uses the mod (JSON {@code true} or {@code false});</li>
 * <li>{@code /capes/ID}, {@code /hats/ID}, {@code /backpacks/ID}: one cosmetic's entry (JSON), for the store's previews;</li>
 * <li>{@code /assets}: the index, a JSON list of the asset files handed under {@code /assets/NAME}, each
 * with its {@code NAME.sha1} sidecar beside it;</li>
 * <li>{@code /assets/NAME} and {@code /assets/NAME.sha1}: a file, and the hex SHA-1 of it;</li>
 * <li>{@code /emotes}: the account's emote entries (JSON list: id, slots);</li>
 * <li>{@code /emotes/ID}: one emote's entry (JSON), for the store's previews;</li>
 * <li>{@code PUT /emotes/slots/SLOT}, {@code DELETE /emotes/slots/SLOT}: an emote (JSON id) assigned to a
 * slot of the emote wheel, or the slot cleared;</li>
 * <li>{@code PUT /emotes/selection}: the emote (JSON id) the player plays.</li>
 * </ul>
 * A PUT keeps its body as the answer to its path, and a DELETE drops the path's answer; both answer
 * 200 with no body.
 */
public final class BackendServer implements AutoCloseable {
    private static final String ASSETS = "/assets/";
    private static final String SIDECAR = ".sha1";
    private final Map<String, byte[]> answers = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private volatile boolean refusing;

    public BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** Serves a folder: each file is answered at its path under the folder. Prints the base URL. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer();
        Path root = Path.of(args[0]);
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                backend.put("/" + root.relativize(file).toString().replace('\\', '/'), Files.readAllBytes(file));
            }
        }
        System.out.println(backend.url());
    }

    /** The base URL of this server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void put(String path, byte[] body) {
        answers.put(path, body);
    }

    public void refuse(boolean refusing) {
        this.refusing = refusing;
    }

    /** The paths asked for so far, in order. */
    public List<String> requests() {
        return requests;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        byte[] body = refusing ? new byte[0] : switch (exchange.getRequestMethod()) {
            case "PUT" -> {
                answers.put(path, exchange.getRequestBody().readAllBytes());
                yield new byte[0];
            }
            case "DELETE" -> {
                answers.remove(path);
                yield new byte[0];
            }
            default -> find(path);
        };
        int status = refusing ? 403 : body == null ? 404 : 200;
        if (body == null) {
            body = new byte[0];
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] find(String path) {
        if (path.equals("/assets")) {
            return new Gson().toJson(answers.keySet().stream().filter(name -> name.startsWith(ASSETS))
                    .map(name -> name.substring(ASSETS.length()))
                    .flatMap(name -> Stream.of(name, name + SIDECAR)).sorted().toList()).getBytes(StandardCharsets.UTF_8);
        }
        byte[] body = answers.get(path);
        if (body == null && path.startsWith(ASSETS) && path.endsWith(SIDECAR)) {
            byte[] file = answers.get(path.substring(0, path.length() - SIDECAR.length()));
            return file == null ? null : sha1(file);
        }
        return body;
    }

    private static byte[] sha1(byte[] file) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(file)).getBytes(StandardCharsets.UTF_8);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
