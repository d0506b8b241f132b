// Stand-in for Minecraft's TranslatableText: a translation key and its arguments; with no language loaded it reads as its key.
package net.minecraft;

public class class_2588 extends class_2554 {
    private final String key;
    private final Object[] args;

    public class_2588(String key) {
        this(key, new Object[0]);
    }

    public class_2588(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String method_11022() {
        return key;
    }

    public Object[] getArgs() {
        return args;
    }

    @Override
    public String asString() {
        return key;
    }
}
