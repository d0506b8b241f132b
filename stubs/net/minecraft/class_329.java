// Stand-in for Minecraft's InGameHud: the in-game overlay, holding the chat.
package net.minecraft;

public class class_329 {
    private final class_338 chatHud;

    public class_329(class_310 client) {
        this.chatHud = new class_338(client);
    }

    public class_338 method_1743() {
        return chatHud;
    }
}
