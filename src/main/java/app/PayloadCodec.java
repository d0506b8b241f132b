package app;

import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Reads and writes payloads as JSON objects whose "type" field names the payload's class.
 */
public final class PayloadCodec {
    private static final Gson GSON = new Gson();

    private static final Map<String, Class<? extends CustomPayload>> TYPES = Map.of(
            "channel_list", ChannelList.class,
            "message_list", MessageList.class
    );

    public static CustomPayload read(Reader reader) {
        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
        String type = json.get("type").getAsString();
        Class<? extends CustomPayload> payloadClass = TYPES.get(type);
        if (payloadClass == null) {
            throw new JsonParseException("Unknown payload type: " + type);
        }
        return GSON.fromJson(json, payloadClass);
    }

    public static void write(CustomPayload payload, Writer writer) {
        JsonObject json = GSON.toJsonTree(payload).getAsJsonObject();
        for (var entry : TYPES.entrySet()) {
            if (entry.getValue() == payload.getClass()) {
                json.addProperty("type", entry.getKey());
            }
        }
        GSON.toJson(json, writer);
    }
}
