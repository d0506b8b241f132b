/*
 * Builds one identifier at class load from two strings unpacked from fixed words and keys, and
 * wraps it in the class_3414 object held by SOUND_EVENT. register() then passes both to
 * class_2378.method_10230 with class_2378.field_11156.
 */
package app;

import java.util.Arrays;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;

public final class ModSounds {
    private static final class_2960 id = new class_2960(namespace(), path());

    public static final class_3414 SOUND_EVENT;
    
    public static void register() {
        
        class_2378.method_10230(class_2378.field_11156, id, SOUND_EVENT);
        
    }

    // XORs each word with the key and splits it into bytes, lowest byte first.
    private static byte[] unpackBytes(final long[] words, final long key) {
        byte[] data = new byte[words.length * 8];
        int index = 0;
        for (long word : words) {
            for (int i = 0; i < 8; i++) {
                long val = word ^ key;
                // The mask below makes the sign-extending shift harmless: i = 1 keeps bits 8 to 15
                // of the XORed word.
                val = val >> (8 * i);
                val = val & 0xFF;
                byte b = (byte)val;
                data[(index * 8) + i] = b;
            }
            index++;
        }
        return data;
    }

    private static String namespace() {
        long[] data = new long[2];
        data[0] = -7850721311453701008L;
        data[1] = -981574029360332683L;
        long key = -981558238239920640L;
        byte[] bytes = unpackBytes(data, key);
        // Two words give 16 bytes, but only the first 14 form the string, which is decoded with
        // the platform default charset.
        bytes = Arrays.copyOf(bytes, 14);
        return new String(bytes, 0, 14);
    }

    private static String path() {
        long[] data = new long[2];
        data[0] = -32122963280494073L;
        data[1] = -7001722696932554213L;
        long key = -7015608511364668555L;
        byte[] bytes = unpackBytes(data, key);
        bytes = Arrays.copyOf(bytes, 15);
        return new String(bytes, 0, 15);
    }

    static {
        // Static initializers run in text order, so id is already set here; moving this block
        // above id would pass null.
        SOUND_EVENT = new class_3414(id);
    }
}
