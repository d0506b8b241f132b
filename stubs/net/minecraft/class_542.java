// Stand-in for Minecraft's RunArgs: what the client is started with, its run directory and session.
package net.minecraft;

import java.io.File;

public class class_542 {
    public final File runDirectory;
    public final class_320 session;

    public class_542(File runDirectory, class_320 session) {
        this.runDirectory = runDirectory;
        this.session = session;
    }
}
