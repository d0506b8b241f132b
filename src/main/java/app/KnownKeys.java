package app;

import java.util.List;

// The keys the game writes to its options file, in its order; ConfigEntry writes a key found here
// as its index
public final class KnownKeys {
    public static final List<String> keys = List.of(
            "version", "autoJump", "autoSuggestions", "chatColors", "chatLinks", "chatLinksPrompt",
            "enableVsync", "entityShadows", "forceUnicodeFont", "discrete_mouse_scroll", "invertYMouse",
            "realmsNotifications", "reducedDebugInfo", "showSubtitles", "touchscreen", "fullscreen",
            "bobView", "toggleCrouch", "toggleSprint", "darkMojangStudiosBackground", "hideLightningFlashes",
            "mouseSensitivity", "fov", "screenEffectScale", "fovEffectScale", "gamma", "renderDistance",
            "simulationDistance", "entityDistanceScaling", "guiScale", "particles", "maxFps", "difficulty",
            "graphicsMode", "ao", "prioritizeChunkUpdates", "biomeBlendRadius", "renderClouds",
            "resourcePacks", "incompatibleResourcePacks", "lastServer", "lang", "soundDevice",
            "chatVisibility", "chatOpacity", "chatLineSpacing", "textBackgroundOpacity",
            "backgroundForChatOnly", "hideServerAddress", "advancedItemTooltips", "pauseOnLostFocus",
            "overrideWidth", "overrideHeight", "heldItemTooltips", "chatHeightFocused", "chatDelay",
            "chatHeightUnfocused", "chatScale", "chatWidth", "mipmapLevels", "useNativeTransport",
            "mainHand", "attackIndicator", "narrator", "tutorialStep", "mouseWheelSensitivity",
            "rawMouseInput", "glDebugVerbosity", "skipMultiplayerWarning", "hideMatchedNames",
            "joinedFirstServer", "hideBundleTutorial", "syncChunkWrites", "showAutosaveIndicator",
            "allowServerListing",
            "key_key.attack", "key_key.use", "key_key.forward", "key_key.left", "key_key.back",
            "key_key.right", "key_key.jump", "key_key.sneak", "key_key.sprint", "key_key.drop",
            "key_key.inventory", "key_key.chat", "key_key.playerlist", "key_key.pickItem",
            "key_key.command", "key_key.socialInteractions", "key_key.screenshot",
            "key_key.togglePerspective", "key_key.smoothCamera", "key_key.fullscreen",
            "key_key.spectatorOutlines", "key_key.swapOffhand", "key_key.saveToolbarActivator",
            "key_key.loadToolbarActivator", "key_key.advancements", "key_key.hotbar.1",
            "key_key.hotbar.2", "key_key.hotbar.3", "key_key.hotbar.4", "key_key.hotbar.5",
            "key_key.hotbar.6", "key_key.hotbar.7", "key_key.hotbar.8", "key_key.hotbar.9",
            "soundCategory_master", "soundCategory_music", "soundCategory_record",
            "soundCategory_weather", "soundCategory_block", "soundCategory_hostile",
            "soundCategory_neutral", "soundCategory_player", "soundCategory_ambient",
            "soundCategory_voice", "modelPart_cape", "modelPart_jacket", "modelPart_left_sleeve",
            "modelPart_right_sleeve", "modelPart_left_pants_leg", "modelPart_right_pants_leg",
            "modelPart_hat");

    private KnownKeys() {
    }
}
