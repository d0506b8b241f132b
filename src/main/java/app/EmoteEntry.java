package app;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_2960;

/**
 * An emote's runtime part: its id, the slots of the emote wheel it is assigned to, its icon and its
 * animation. The entry's assets must be loaded first; the icon is registered on the render thread.
 */
public final class EmoteEntry {
    private final String id;
    private final List<Integer> slots;
    private final EmoteIcon icon;
    private final PackUpdate emote;

    public EmoteEntry(PackData data) throws IOException {
        id = data.getId();
        slots = data.getSlots();
        icon = new EmoteIcon(TextureHandle.fromBytes(new class_2960("welvizo", "emotes/" + id.toLowerCase(Locale.ROOT)), data.getIcon()));
        emote = data.getEmote();
    }

    public String getId() {
        return id;
    }

    public List<Integer> getSlots() {
        return slots;
    }

    public EmoteIcon getIcon() {
        return icon;
    }

    public PackUpdate getEmote() {
        return emote;
    }

    /** The emote's icon, a registered texture. */
    public static final class EmoteIcon {
        private final TextureHandle texture;

        private EmoteIcon(TextureHandle texture) {
            this.texture = texture;
        }

        public class_2960 getTexture() {
            return texture.getLocation();
        }
    }
}
