// Stand-in for Minecraft's ScreenshotRecorder: picks the file a screenshot goes to under the game directory and reports it; no image is written.
package net.minecraft;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

public class class_318 {
    @Nullable
    public static File lastScreenshot;

    /** The save step the game runs for a screenshot: its second File local is the target file. */
    public static void method_22691(File gameDirectory, @Nullable String fileName, Consumer<class_2561> messageReceiver) {
        File screenshots = new File(gameDirectory, "screenshots");
        screenshots.mkdirs();
        File file = fileName == null ? method_1660(screenshots) : new File(screenshots, fileName);
        lastScreenshot = file;
        messageReceiver.accept(new class_2588("screenshot.success", file.getName()));
    }

    private static File method_1660(File directory) {
        String stamp = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date());
        File file = new File(directory, stamp + ".png");
        for (int i = 1; file.exists(); i++) {
            file = new File(directory, stamp + "_" + i + ".png");
        }
        return file;
    }
}
