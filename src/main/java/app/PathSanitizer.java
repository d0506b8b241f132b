package app;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Holds one regex for whole-string matching and one regex replacement, both built from packed
 * bytes.
 */
public final class PathSanitizer {
   /**
    * Compiled once at class load. matches() requires the entire input to match.
    */
   public static final Pattern PATTERN = Pattern.compile(patternSource());

   public static boolean matchesPattern(String input) {
      return PATTERN.matcher(input).matches();
   }

   public static String sanitize(String input) {
      // The first argument is a regex, and in the replacement "$" and "\" are special.
      return input.replaceAll(sanitizeRegex(), replacement());
   }

   private static byte[] unpackBytes(long[] words, long key) {
      byte[] out = new byte[words.length * 8];
      for (int i = 0; i < words.length; i++) {
         long word = words[i];
         for (int byteIndex = 0; byteIndex < 8; byteIndex++) {
            out[i * 8 + byteIndex] = (byte) ((word ^ key) >> (byteIndex * 8) & 255L);
         }
      }
      return out;
   }

   private static String sanitizeRegex() {
      return new String(unpackBytes(new long[] { 8097842955589065196L, 8602226472948689543L }, 3047828887567878071L));
   }

   private static String replacement() {
      return new String(Arrays.copyOf(unpackBytes(new long[] { 7122543964004108844L }, 7122543964004108915L), 1), 0, 1);
   }

   private static String patternSource() {
      // Only the first 22 of the 24 unpacked bytes form the pattern.
      return new String(Arrays.copyOf(unpackBytes(new long[] { -994376748277588855L, -5101377764548492033L, -4437994084029836829L }, -4437894063132443182L), 22), 0, 22);
   }
}
