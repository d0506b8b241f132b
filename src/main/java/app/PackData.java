package app;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Function;

/**
 * An emote's JSON entry: its id and the slots of the emote wheel it is assigned to. writeTo loads
 * its icon and its animation from the asset files named after the id, once.
 */
public final class PackData implements ResourceLoader {
    private static final Gson GSON = new Gson();
    @SerializedName("id")
    private String id;
    @SerializedName("slots")
    private List<Integer> slots = List.of();
    private transient byte[] icon;
    private transient PackUpdate emote;

    @Override
    public void writeTo(KeyFunction keys, Function<String, byte[]> loader) throws IOException {
        if (emote != null) {
            return;
        }
        icon = loader.apply("emotes/" + id + ".png");
        emote = GSON.fromJson(new String(loader.apply("emotes/" + id + ".json"), StandardCharsets.UTF_8), PackUpdate.class);
    }

    @Override
    public String getName() {
        return id;
    }

    public String getId() {
        return id;
    }

    public List<Integer> getSlots() {
        return slots;
    }

    public byte[] getIcon() {
        return icon;
    }

    public PackUpdate getEmote() {
        return emote;
    }
}
