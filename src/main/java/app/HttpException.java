/*
 * An IOException that carries an HTTP status code plus response and error bodies, with a message
 * that joins all three using a separator produced by decodeString.
 */
package app;

import java.io.IOException;
import java.util.Arrays;
import java.util.Optional;

import lombok.Getter;

public final class HttpException extends IOException {

    @Getter
    private final int statusCode;
    private final String responseBody, errorBody;

    public HttpException(int statusCode, String responseBody, String errorBody) {
        super(buildMessage(statusCode, responseBody, errorBody));
        this.statusCode = statusCode;
        this.responseBody = responseBody;
        this.errorBody = errorBody;
    }

    public Optional<String> getErrorBody() {
        // Prefers the error body and falls back to the response body, so the Optional is empty
        // only when both are null.
        return Optional.ofNullable(errorBody != null ? errorBody : responseBody);
    }

    private static String buildMessage(int statusCode, String responseBody, String errorBody) {
        return new StringBuilder()
                .append(statusCode)
                .append(decodeString())
                .append(responseBody)
                .append(decodeString())
                .append(errorBody)
                .toString();
    }

    /**
     * Each long is XORed with iv and split into eight bytes, lowest byte first, so the output is
     * always eight times the input length.
     */
    private static byte[] toBytesXor(final long[] svector, final long iv) {
        final byte[] ovector = new byte[svector.length * 8];
        for (var i = 0; i < svector.length; i++) {
            for (var j = 0; j < 8; j++)
                ovector[i * 8 + j] = (byte) ((svector[i] ^ iv) >> (j * 8) & 0xffL);
        }
        return ovector;
    }

    private static String decodeString() {
        // Only the first two decoded bytes are kept, and new String turns them into text with the
        // platform default charset.
        return new String(Arrays.copyOf(toBytesXor(new long[]{ 1909080037930579486L, }, 1909080037930571314L), 2));
    }

}
