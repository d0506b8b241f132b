// Stand-in for Minecraft's VertexFormat: named elements with their byte sizes, the byte offset of each, and the vertex size.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

public class class_293 {
    private final List<String> names;
    private final IntList field_1597 = new IntArrayList();
    private final int size;

    /** names[i] takes sizes[i] bytes; elements follow one another. */
    public class_293(List<String> names, int... sizes) {
        this.names = List.copyOf(names);
        int offset = 0;
        for (int s : sizes) {
            field_1597.add(offset);
            offset += s;
        }
        this.size = offset;
    }

    public List<String> getElementNames() {
        return names;
    }

    /** Vertex size in ints. */
    public int method_1359() {
        return size / 4;
    }

    @Override
    public String toString() {
        return "format: " + names;
    }

    public enum class_5596 {
        field_27382
    }
}
