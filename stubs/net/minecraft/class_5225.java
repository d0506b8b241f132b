// Stand-in for Minecraft's TextHandler: measures styled text with a per-character width function, wraps it into lines, finds the style at an x.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_5225 {
    private final WidthRetriever widthRetriever;

    public class_5225(WidthRetriever widthRetriever) {
        this.widthRetriever = widthRetriever;
    }

    public float getWidth(class_5348 text) {
        float width = 0.0F;
        for (StyledChar c : chars(text, class_2583.field_24360)) {
            width += widthRetriever.getWidth(c.codePoint, c.style);
        }
        return width;
    }

    public float getWidth(class_5481 text) {
        float[] width = {0.0F};
        text.accept((index, style, codePoint) -> {
            width[0] += widthRetriever.getWidth(codePoint, style);
            return true;
        });
        return width[0];
    }

    /** The style of the character under x, or null when x is past the text. */
    public class_2583 method_27489(class_5348 text, int x) {
        float width = 0.0F;
        for (StyledChar c : chars(text, class_2583.field_24360)) {
            width += widthRetriever.getWidth(c.codePoint, c.style);
            if (x < width) {
                return c.style;
            }
        }
        return null;
    }

    /** Splits the text into lines no wider than maxWidth, breaking after the last space where possible and always at a newline. */
    public List<class_5348> method_27495(class_5348 text, int maxWidth, class_2583 style) {
        List<StyledChar> chars = chars(text, style);
        List<class_5348> lines = new ArrayList<>();
        int start = 0, lastSpace = -1;
        float width = 0.0F;
        for (int i = 0; i < chars.size(); i++) {
            StyledChar c = chars.get(i);
            if (c.codePoint == '\n') {
                lines.add(line(chars, start, i));
                start = i + 1;
                lastSpace = -1;
                width = 0.0F;
                continue;
            }
            float w = widthRetriever.getWidth(c.codePoint, c.style);
            if (c.codePoint == ' ' && width + w > maxWidth) {
                lines.add(line(chars, start, i));
                start = i + 1;
                lastSpace = -1;
                width = 0.0F;
                continue;
            }
            while (width + w > maxWidth && i > start) {
                int end = lastSpace >= 0 ? lastSpace : i;
                lines.add(line(chars, start, end));
                start = lastSpace >= 0 ? lastSpace + 1 : i;
                lastSpace = -1;
                width = 0.0F;
                for (int j = start; j < i; j++) {
                    width += widthRetriever.getWidth(chars.get(j).codePoint, chars.get(j).style);
                }
            }
            if (c.codePoint == ' ') {
                lastSpace = i;
            }
            width += w;
        }
        lines.add(line(chars, start, chars.size()));
        return lines;
    }

    private static class_5348 line(List<StyledChar> chars, int start, int end) {
        List<class_5348> runs = new ArrayList<>();
        StringBuilder run = new StringBuilder();
        class_2583 runStyle = null;
        for (int i = start; i < end; i++) {
            StyledChar c = chars.get(i);
            if (runStyle != null && !runStyle.equals(c.style)) {
                runs.add(class_5348.styled(run.toString(), runStyle));
                run.setLength(0);
            }
            runStyle = c.style;
            run.appendCodePoint(c.codePoint);
        }
        if (runStyle != null) {
            runs.add(class_5348.styled(run.toString(), runStyle));
        }
        return class_5348.concat(runs);
    }

    private static List<StyledChar> chars(class_5348 text, class_2583 style) {
        List<StyledChar> chars = new ArrayList<>();
        text.visit((runStyle, string) -> {
            string.codePoints().forEach(cp -> chars.add(new StyledChar(cp, runStyle)));
            return Optional.empty();
        }, style);
        return chars;
    }

    private record StyledChar(int codePoint, class_2583 style) {
    }

    @FunctionalInterface
    public interface WidthRetriever {
        float getWidth(int codePoint, class_2583 style);
    }
}
