// Stand-in for Minecraft's I18n: translates a key; with no language loaded, the key itself formatted with the args.
package net.minecraft;

import java.util.IllegalFormatException;

public class class_1074 {
    public static String method_4662(String key, Object... args) {
        try {
            return String.format(key, args);
        } catch (IllegalFormatException e) {
            return key;
        }
    }
}
