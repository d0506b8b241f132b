package app;

import org.jetbrains.annotations.Nullable;

/**
 * setSkin takes a SkinInfo, while getEmoteAnimator returns a ModelAnimator.
 */
public interface SettingsAccess {
    CapeSkin getCape();

    BackpackPartsData getHat();

    BackpackRenderer getBackpack();

    void setCape(CapeSkin cape);

    void setHat(BackpackPartsData hat);

    void setBackpack(BackpackRenderer backpack);

    void setSkin(SkinInfo skin);

    /**
     * id may be null.
     */
    void setEmote(PackUpdate emote, @Nullable String id);

    ModelAnimator getEmoteAnimator();
}
