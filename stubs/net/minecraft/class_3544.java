// Stand-in for Minecraft's ChatUtil: text helpers; strips the section-sign formatting codes.
package net.minecraft;

import java.util.regex.Pattern;

public class class_3544 {
    private static final Pattern FORMATTING_CODE = Pattern.compile("(?i)\u00a7[0-9a-fk-or]");

    public static String method_15440(String text) {
        return text == null ? null : FORMATTING_CODE.matcher(text).replaceAll("");
    }
}
