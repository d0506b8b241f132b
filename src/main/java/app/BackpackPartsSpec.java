package app;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.Nullable;

/**
 * The hat's JSON entry. Its assets are named and split as a backpack's are, so writeTo loads them
 * through a backpack entry made from the same fields.
 */
public final class BackpackPartsSpec implements ResourceLoader {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("model")
    private String model;
    private transient PlayerModelEntry assets;

    @Override
    public void writeTo(KeyFunction keys, Function<String, byte[]> loader) throws IOException {
        if (assets == null) {
            assets = new PlayerModelEntry(id, name, model, 0.0, false);
        }
        assets.writeTo(keys, loader);
    }

    @Override
    public String getName() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public List<byte[]> getLoadedBytes() {
        return assets.getLoadedBytes();
    }

    @Nullable
    public ModelTransform getTiming() {
        return assets.getTiming();
    }
}
