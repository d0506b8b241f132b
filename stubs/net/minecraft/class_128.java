// Stand-in for Minecraft's CrashReport: a message and the throwable that caused the crash.
package net.minecraft;

import java.io.PrintWriter;
import java.io.StringWriter;

public class class_128 {
    private final String message;
    private final Throwable cause;

    public class_128(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public Throwable method_564() {
        return cause;
    }

    /** The report as text: its message and the cause's stack trace. */
    public String method_568() {
        StringWriter trace = new StringWriter();
        cause.printStackTrace(new PrintWriter(trace));
        return "---- Minecraft Crash Report ----\n\nDescription: " + message + "\n\n" + trace;
    }
}
