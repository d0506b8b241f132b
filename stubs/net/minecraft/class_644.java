// Stand-in for Minecraft's MultiplayerServerListPinger: parses a server entry's address for a ping and keeps it (opening the connection is not stood in).
package net.minecraft;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class class_644 {
    private final List<class_639> pinged = new ArrayList<>();

    public void method_3003(class_642 entry, Runnable saver) throws UnknownHostException {
        class_639 address = class_639.method_2950(entry.field_3761);
        pinged.add(address);
    }

    /** The addresses pinged so far, oldest first. */
    public List<class_639> getPinged() {
        return pinged;
    }
}
