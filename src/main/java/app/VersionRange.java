package app;

import java.util.Arrays;

/**
 * An inclusive integer range, given by its bounds or parsed from a string.
 */
public final class VersionRange {

    // Inclusive lower bound.
    private final int lower;

    // Inclusive upper bound.
    private final int upper;

    // Opaque control flag; expected to stay zero.
    public static int trapCounter;

    /**
     * Creates a range from its bounds.
     *
     * @throws IllegalArgumentException when lo is greater than hi
     */
    public VersionRange(int lo, int hi) {
        this.lower = lo;
        this.upper = hi;
        // The fields are set before the check because final fields must be assigned on every path.
        // The throw still leaves no instance.
        if (lo > hi) throw new IllegalArgumentException(formatRange(lo, hi));
    }

    /**
     * Parses a range from a string: either a single value, or two values
     * joined by the separator.
     *
     * @param arg raw range string to parse
     * @throws IllegalArgumentException when format is invalid or bounds are inverted
     */
    public VersionRange(String arg) {
        String bound = buildRegexPattern();

        // String.matches needs the whole string to match; a null arg throws NullPointerException
        // here. A single bound sets both ends to the same value, so no inversion check is needed.
        if (arg.matches(bound)) {
            this.lower = parsePart(arg);
            this.upper = parsePart(arg);
            return;
        }

        // The separator goes into the regex unescaped, so its characters are read as regex syntax.
        String pair = joinWith(bound, bound);
        if (arg.matches(pair)) {
            int sep = arg.indexOf('-');
            // When the first '-' directly follows '{', the split point moves to the next '-' after
            // it.
            if (arg.charAt(sep - 1) == '{') {
                sep = arg.indexOf('-', sep + 1);
            }
            this.lower = parsePart(arg.substring(0, sep));
            this.upper = parsePart(arg.substring(sep + 1));

            if (lower > upper) throw new IllegalArgumentException(formatMessage(arg));
            return;
        }

        throw new IllegalArgumentException(formatDetail(arg));
    }

    /**
     * Parses one side of a range string. A value starting with the prefix
     * character has its first and last characters removed before parsing.
     */
    private int parsePart(String s) {
        if (s.startsWith(buildPrefixChar())) {
            // Strip the enclosing first and last characters.
            s = s.substring(1, s.length() - 1);
        }

        // Non-numeric text or a value outside the int range throws NumberFormatException, which is
        // an IllegalArgumentException, as the constructors declare.
        return Integer.parseInt(s);
    }

    /**
     * Tests whether a value falls within this range, bounds included.
     */
    public boolean contains(int v) {
        // Both ends are inclusive: for 3..5, values 3 and 5 are inside and 6 is not.
        if (v >= this.lower && v <= this.upper) {
            return true;
        }

        return false;
    }

    /**
     * Formats the error message for inverted bounds.
     */
    private static String formatRange(int lo, int hi) {
        StringBuilder sb = new StringBuilder();
        sb.append(buildDelimiter())
                .append(lo)
                .append(buildSeparatorChar())
                .append(hi)
                .append(buildTemplate());
        return sb.toString();
    }

    /**
     * Joins two regex pattern strings with the separator, giving the pattern
     * for a pair of bounds.
     */
    private static String joinWith(String left, String right) {
        StringBuilder sb = new StringBuilder();
        sb.append(left).append(buildSeparatorChar()).append(right);
        return sb.toString();
    }

    /**
     * Formats the error message for a parsed range whose bounds are inverted.
     */
    private static String formatMessage(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(buildDelimiter())
          .append(s)
          .append(buildTemplate());
        return sb.toString();
    }

    /**
     * Formats the error message for a string that matches no range notation.
     */
    private static String formatDetail(String s) {
        StringBuilder sb = new StringBuilder();
        sb
          .append(buildAltTemplate())
          .append(s);
        return sb.toString();
    }

    /**
     * Decodes an XOR-encoded long array into bytes.
     * Each long holds 8 bytes, least significant first, XOR'd with the provided key.
     * @param enc Array of XOR-encoded long values
     * @param key XOR key for decoding
     * @return Decoded bytes
     */
    private static byte[] xorDecodeBytes(long[] enc, long key) {
        byte[] bytes = new byte[enc.length * 8];

        for (int i = 0; i < enc.length; i++) {
            for (int j = 0; j < 8; j++) {
                // The key is XORed with the whole long, so all 8 bytes of a word share one key.
                // The output has enc.length * 8 bytes, with the low byte first.
                long decoded = enc[i] ^ key;
                bytes[i * 8 + j] = (byte)((decoded >> (j * 8)) & 0xFF);
            }
        }

        return bytes;
    }

    /**
     * Builds the regex that a single bound must match.
     * @return Decoded pattern string
     */
    private static String buildRegexPattern() {
        long[] enc = new long[3];

        enc[0] = -8463213280878870924L;
        enc[1] = -7659356198862664083L;
        enc[2] = -1015327389090065625L;

        byte[] decodedBytes = xorDecodeBytes(enc, -1015284212705271204L);
        // Three longs give 24 bytes, and only the first 22 are kept.
        byte[] patternLengthArr = Arrays.copyOf(decodedBytes, 22);

        // Bytes become text through the platform default charset.
        return new String(patternLengthArr, 0, 22);
    }

    /**
     * Builds the prefix character that marks an enclosed bound.
     * @return Prefix character string
     */
    private static String buildPrefixChar() {
        long[] enc = new long[1];
        enc[0] = -3468743485715570927L;

        byte[] decoded = xorDecodeBytes(enc, -3468743485715570838L);
        byte[] xarArr = Arrays.copyOf(decoded, 1);

        return new String(xarArr, 0, 1);
    }

    /**
     * Builds the leading text of error messages.
     * @return Leading text string
     */
    private static String buildDelimiter() {
        long[] enc = new long[2];
        enc[0] = -743398747542766862L;
        enc[1] = -3041438492771600951L;

        long key = -3041473825737255749L;
        byte[] decoded = xorDecodeBytes(enc, key);
        // Keeps 14 of the 16 decoded bytes.
        byte[] dslArr = Arrays.copyOf(decoded, 14);

        return new String(dslArr, 0, 14);
    }

    /**
     * Builds the separator character between two bounds.
     * @return Separator text string
     */
    private static String buildSeparatorChar() {
        long[] enc = new long[1];

        enc[0] = 7069162677593232086L;

        byte[] decoded = xorDecodeBytes(enc, 7069162677593232123L);
        byte[] hslArr = Arrays.copyOf(decoded, 1);

        return new String(hslArr, 0, 1);
    }

    /**
     * Builds the trailing text of error messages for inverted bounds.
     * @return Trailing text string
     */
    private static String buildTemplate() {
        long[] enc = new long[5];

        enc[0] = 6470005706339614168L;
        enc[1] = 6168876981679499416L;
        enc[2] = 6259260157492408219L;
        enc[3] = 6115120453071876308L;
        enc[4] = 4088199218344376449L;


        byte[] decoded = xorDecodeBytes(enc, 4088199218344386036L);
        // Keeps 34 of the 40 decoded bytes.
        byte[] fbkArr = Arrays.copyOf(decoded, 34);

        return new String(fbkArr, 0, 34);
    }


    /**
     * Builds the leading text of the error message for invalid notation.
     * @return Leading text string
     */
    private static String buildAltTemplate() {

        long[] enc = new long[3];

        enc[0] = 7578985965250708516L;

        enc[1] = 2751627481255021343L;

        enc[2] = 5280926691259549471L;

        long xor_mask = 5280926829967239789L;

        byte[] decoded = xorDecodeBytes(enc, xor_mask);
        // Keeps 21 of the 24 decoded bytes.
        byte[] f2bArr = Arrays.copyOf(decoded, 21);

        return new String(f2bArr, 0, 21);

    }
}
