// Stand-in for Minecraft's Session: the signed-in user's name, id and access token.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_320 {
    private final String username;
    private final String uuid;
    private final String accessToken;

    public class_320(String username, String uuid, String accessToken) {
        this.username = username;
        this.uuid = uuid;
        this.accessToken = accessToken;
    }

    /** An offline session: its id is derived from the name, as the game does for offline players. */
    public static class_320 offline(String username) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + username).getBytes(StandardCharsets.UTF_8));
        return new class_320(username, id.toString().replace("-", ""), "0");
    }

    public String method_1674() {
        return accessToken;
    }

    public GameProfile method_1677() {
        String hex = uuid.replace("-", "");
        UUID id = new UUID(Long.parseUnsignedLong(hex.substring(0, 16), 16), Long.parseUnsignedLong(hex.substring(16), 16));
        return new GameProfile(id, username);
    }
}
