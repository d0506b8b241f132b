package app;

import org.jetbrains.annotations.Nullable;

/**
 * setListener takes a SkinInfo, while getListener returns a ModelAnimator.
 */
public interface SettingsAccess {
    CapeSkin getProfile();

    BackpackPartsData getConfig();

    BackpackRenderer getHandler();

    void setProfile(CapeSkin profile);

    void setConfig(BackpackPartsData config);

    void setHandler(BackpackRenderer handler);

    void setListener(SkinInfo demo);

    /**
     * label may be null.
     */
    void setLabel(PackUpdate emote, @Nullable String label);

    ModelAnimator getListener();
}
