package app;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.Nullable;

/**
 * Requests to the mod's backend, under the base URL that the system property {@value #PROPERTY}
 * names. JSON answers are read with Gson. An answer other than 2xx fails as an HttpException,
 * after ErrorScreen has seen it (a refused one, 403, locks the mod).
 */
public final class BackendHttp {
    static final String PROPERTY = "welvizo.backend";
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    private static final Gson GSON = new Gson();

    public static <T> T getJson(String path, @Nullable String query, Class<T> type) throws IOException {
        return GSON.fromJson(new String(get(path, query), StandardCharsets.UTF_8), type);
    }

    /** The answer's body; the path and query are quoted where they need it. */
    public static byte[] get(String path, @Nullable String query) throws IOException {
        return send("GET", path, query, null);
    }

    /** {@link #get}, by the given method and with the body (if any) sent as JSON. */
    public static byte[] send(String method, String path, @Nullable String query, @Nullable Object body) throws IOException {
        URI base = URI.create(System.getProperty(PROPERTY));
        try {
            return send(method, new URI(base.getScheme(), base.getAuthority(), base.getPath() + path, query, null), body);
        } catch (URISyntaxException e) {
            throw new IOException(e);
        } catch (HttpException failure) {
            ErrorScreen.handleError(failure);
            throw failure;
        }
    }

    /** The answer's body from a full URL, under the base or not; ErrorScreen sees none of its failures. */
    public static byte[] get(URI uri) throws IOException {
        return send("GET", uri, null);
    }

    private static byte[] send(String method, URI uri, @Nullable Object body) throws IOException {
        HttpRequest.BodyPublisher json = body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(GSON.toJson(body));
        HttpResponse<byte[]> response;
        try {
            response = CLIENT.send(HttpRequest.newBuilder(uri).method(method, json).header("Content-Type", "application/json").build(), HttpResponse.BodyHandlers.ofByteArray());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException();
        }
        if (response.statusCode() / 100 != 2) {
            throw new HttpException(response.statusCode(), new String(response.body(), StandardCharsets.UTF_8), null);
        }
        return response.body();
    }
}
