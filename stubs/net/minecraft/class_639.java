// Stand-in for Minecraft's ServerAddress: a host and port parsed from "host", "host:port" or "[ipv6]:port" (default port 25565).
package net.minecraft;

public final class class_639 {
    private final String host;
    private final int port;

    public class_639(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public static class_639 method_2950(String address) {
        String text = address.trim();
        String host = text;
        String portText = null;
        if (text.startsWith("[")) {
            int close = text.indexOf(']');
            if (close > 0) {
                host = text.substring(1, close);
                if (text.length() > close + 1 && text.charAt(close + 1) == ':') {
                    portText = text.substring(close + 2);
                }
            }
        } else {
            int colon = text.lastIndexOf(':');
            if (colon >= 0 && colon == text.indexOf(':')) {
                host = text.substring(0, colon);
                portText = text.substring(colon + 1);
            }
        }
        int port = 25565;
        if (portText != null) {
            try {
                port = Integer.parseInt(portText);
            } catch (NumberFormatException e) {
                return new class_639("server.invalid", 25565);
            }
            if (port < 1 || port > 65535) {
                return new class_639("server.invalid", 25565);
            }
        }
        return new class_639(host, port);
    }

    public String method_2952() {
        return host;
    }

    public int method_2954() {
        return port;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
