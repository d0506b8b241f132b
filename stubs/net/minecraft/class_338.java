// Stand-in for Minecraft's ChatHud: the chat messages added to the screen, newest first.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_338 {
    private final class_310 field_2062;
    private final List<class_2561> messages = new ArrayList<>();

    public class_338(class_310 client) {
        this.field_2062 = client;
    }

    public void method_1812(class_2561 message) {
        addMessage(message, 0);
    }

    public void addMessage(class_2561 message, int messageId) {
        messages.add(0, message);
    }

    public List<class_2561> getMessages() {
        return Collections.unmodifiableList(messages);
    }
}
