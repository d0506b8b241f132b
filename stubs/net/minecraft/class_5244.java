// Stand-in for Minecraft's ScreenTexts: the shared Done and Cancel button texts.
package net.minecraft;

public class class_5244 {
    public static final class_2561 field_24332 = new class_2588("options.on");
    public static final class_2561 field_24333 = new class_2588("options.off");
    public static final class_2561 field_24334 = new class_2588("gui.done");
    public static final class_2561 field_24335 = new class_2588("gui.cancel");
}
