/*
 * Describes one player model entry read from JSON by Gson and loads its binary model data on
 * demand. writeTo builds a shared path stem from the id and derives two paths from it, a model
 * path and an animation path. It fetches the model bytes through the supplied loader and, if the
 * assets source contains the animation path, parses that file into a ModelTransform that splits
 * the bytes into frames. The paths and the error label come from private helpers that rebuild
 * fixed strings from masked long constants through unpackBytes. getLoadedBytes and getTiming stay
 * null until writeTo has run. The constructor, writeTo and every private helper also branch on the
 * static guard field, and only the guard-equals-zero path does the work described in these
 * comments.
 */
package app;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_3518;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public final class PlayerModelEntry implements ResourceLoader {
    /**
     * Used only once, to record an animation parse or split failure in writeTo together with the
     * label from constantLabel.
     */
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * writeTo turns this value into both resource paths, and getName returns it, so it acts as the
     * entry's key rather than its display text.
     */
    @SerializedName("id")
    private String id;
    /**
     * Returned by getDisplayName, not by getName.
     */
    @SerializedName("name")
    private String name;
    /**
     * Stored and returned by getModel only; writeTo builds its paths from id and never reads this
     * field.
     */
    @SerializedName("model")
    private String model;
    @SerializedName("menuScale")
    private double menuScale;
    @SerializedName("showCape")
    private boolean showCape;

    /**
     * Null until writeTo has received the model bytes from the loader, and the non-null value is
     * what makes later writeTo calls return at once. It then holds either one raw entry or the
     * list returned by splitFrames.
     */
    private transient List<byte[]> loadedBytes;
    /**
     * Set only when the animation path exists in assets and ModelTransform.parse yields a value;
     * otherwise it stays null.
     */
    @Nullable
    private transient ModelTransform timing;

    // Only ever read by the control-flow checks below; the normal paths run while it is 0.
    public static int guard;

    /**
     * Assigns the arguments to the matching fields in the order id, name, model, menuScale,
     * showCape. With guard at 0, each check falls through to the next assignment and the last one
     * returns. The branches fire only when guard is nonzero or, for the plus-one checks, when it
     * is -1; they jump back to an outer label.
     */
    public PlayerModelEntry(String id, String name, String model, double menuScale, boolean showCape) {
        l1:
        while (true) {
            String value = id;

            l2:
            while (true) {
                this.id = value;

                l3:
                while (true) {
                    value = name;

                    while (true) {
                        this.name = value;

                        while (true) {
                            int check;

                            try {
                                value = model;
                                // check is 0 only when guard is -1. At guard 0 it is 1, so the
                                // loop does not break here.
                                check = guard + 1;
                            } catch (VirtualMachineError ex) {
                                // An error while reading guard is printed and rethrown as
                                // IllegalStateException, so construction fails instead of
                                // returning.
                                ex.printStackTrace();
                                throw new IllegalStateException();
                            }

                            if (check == 0) {
                                break;
                            }

                            int state;

                            try {
                                state = guard;
                            } catch (InternalError ex) {
                                ex.printStackTrace();
                                throw new IllegalStateException();
                            }

                            // A nonzero guard goes back to l2, which stores id into this.id again
                            // before continuing.
                            if (state != 0) {
                                continue l2;
                            }

                            // Reached at guard 0 once id and name are set, so model and the two
                            // primitive fields are assigned together after them.
                            this.model = value;
                            this.menuScale = menuScale;
                            this.showCape = showCape;

                            int nextCheck;

                            try {
                                nextCheck = guard + 1;
                            } catch (VirtualMachineError ex) {
                                ex.printStackTrace();
                                throw new IllegalStateException();
                            }

                            // nextCheck is 1 at guard 0, so the constructor moves on to the final
                            // reads instead of returning to l3.
                            if (nextCheck == 0) {
                                continue l3;
                            }

                            int nextState;

                            try {
                                nextState = guard;
                            } catch (InternalError ex) {
                                ex.printStackTrace();
                                throw new IllegalStateException();
                            }

                            if (nextState == 0) {
                                int lastState;

                                try {
                                    lastState = guard;
                                } catch (InternalError ex) {
                                    ex.printStackTrace();
                                    throw new IllegalStateException();
                                }

                                // Normal exit: at guard 0 each re-read of guard leads here after
                                // all five fields have been set.
                                if (lastState == 0) {
                                    return;
                                }

                                continue l1;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the model bytes once. If assets reports the animation path, it also parses that file
     * and splits the model bytes into frames. Only the first call that gets past the loader does
     * any work. Animation failures are logged, not thrown.
     */
    @Override
    public void writeTo(KeyFunction assets, Function<String, byte[]> loader) throws IOException {
        //Do nothing if loadedBytes isn't null (as in it's already loaded)
        if (loadedBytes != null) {
            return;
        }

        // The result is constantPrefix(), then the id, then constantSeparator(). A null id is
        // appended by StringBuilder as the text null. This stem is shared by the model path and
        // the animation path.
        String idAsPath = joinSegments(id);
        // The model path is the stem followed by constantSuffix().
        String modelPath = joinSuffix(idAsPath);
        // The loader result goes unchanged into an immutable one-element list. If apply throws,
        // the assignment never happens, loadedBytes stays null, and a later writeTo call tries
        // again.
        loadedBytes = Collections.singletonList(
                loader.apply(modelPath)
        );

        // Starting from the stem makes the animation path share the prefix and id with the model
        // path. It ends with constantMiddle() instead of constantSuffix().
        String animationPath = idAsPath;

        int state;

        // The body runs once when guard is 0. Each extra pass with a nonzero guard would append
        // constantMiddle() again.
        do {
            animationPath = joinPrefix(animationPath);

            try {
                state = guard;
            } catch (InternalError ex) {
                ex.printStackTrace();
                // Returning here leaves loadedBytes set and timing null, the same state as a
                // missing animation file.
                return;
            }
        } while (state != 0);

        // A missing animation file is not an error. In that case timing stays null and loadedBytes
        // keeps the single raw entry.
        l1:
        while (assets.contains(animationPath)) {
            // Holds whichever step threw, the parse or the split, for the single log call after
            // the labelled block.
            Exception failure;

            l2:
            {
                try {
                    // The file bytes are decoded with the platform default charset. An empty
                    // Optional from parse leaves timing null, which skips the frame split below.
                    timing = ModelTransform.parse(class_3518.method_15285(new String(assets.read(animationPath)))).orElse(null);
                } catch (Exception ex) {
                    // A parse failure skips the frame split and goes straight to logging, so
                    // loadedBytes keeps the raw entry.
                    failure = ex;
                    break l2;
                }

                while (true) {
                    try {
                        if (timing != null) {
                            // Replaces the single raw entry with the split result. The raw bytes
                            // are always at index 0 here because loadedBytes was just created. If
                            // splitFrames throws, timing stays set but loadedBytes still holds the
                            // unsplit data.
                            loadedBytes = timing.splitFrames(loadedBytes.get(0));
                        }
                    } catch (Exception ex) {
                        failure = ex;
                        break;
                    }

                    // At guard 0, check + 1 is 1 and writeTo returns. The other branch returns as
                    // well, so a successful parse and split never reaches the logging below.
                    while (true) {
                        int check;

                        try {
                            check = guard;
                        } catch (VirtualMachineError ex) {
                            ex.printStackTrace();
                            return;
                        }

                        try {
                            if (check + 1 != 0) {
                                return;
                            }

                            return;
                        } catch (InternalError ex) {
                            // The nested reads of guard below can only lead to another return, a
                            // retry of the animation check through l1, or a break.
                            ex.getCause().printStackTrace();

                            int first;

                            try {
                                first = guard;
                            } catch (InternalError nested) {
                                nested.printStackTrace();
                                return;
                            }

                            if (first == 0) {
                                int second;

                                try {
                                    second = guard;
                                } catch (InternalError nested) {
                                    nested.printStackTrace();
                                    return;
                                }

                                if (second == 0) {
                                    int third;

                                    try {
                                        third = guard;
                                    } catch (InternalError nested) {
                                        nested.printStackTrace();
                                        return;
                                    }

                                    if (third == 0) {
                                        int last;

                                        try {
                                            last = guard + 1;
                                        } catch (VirtualMachineError nested) {
                                            nested.printStackTrace();
                                            return;
                                        }

                                        if (last != 0) {
                                            return;
                                        }

                                        return;
                                    }

                                    continue l1;
                                }

                                break;
                            }
                        }
                    }
                }
            }

            // Logged, not rethrown, so writeTo completes normally. A null getTiming() is then the
            // only sign that no animation was applied.
            LOGGER.error(constantLabel(), failure);
            // With guard at 0, the outer while body runs at most once: success returns inside it
            // and failure breaks here after logging. So assets.contains is checked once per
            // writeTo.
            break;
        }
    }

    /**
     * Passes this entry, the assets source, the loader and a BackpackRenderer constructor
     * reference to a new PackHolder. Nothing is loaded here.
     */
    public PackHolder<PlayerModelEntry, BackpackRenderer> createLoader(KeyFunction assets, Function<String, byte[]> loader) {
        return new PackHolder<>(this, assets, loader, BackpackRenderer::new);
    }

    @Override
    public String getName() {
        // Satisfies ResourceLoader with the id, the same value writeTo turns into paths. The JSON
        // name is exposed separately through getDisplayName.
        return id;
    }

    public String getDisplayName() {
        return name;
    }

    /**
     * Returns the model field exactly as Gson or the constructor set it.
     */
    public String getModel() {
        return model;
    }

    /**
     * A plain value from JSON; no code shown here reads it apart from this getter.
     */
    public double getMenuScale() {
        return menuScale;
    }

    public boolean isShowCape() {
        return showCape;
    }

    /**
     * Null before writeTo, when the animation path is absent, when parse returns an empty
     * Optional, or when parsing threw. It stays set if only splitFrames failed.
     */
    @Nullable
    public ModelTransform getTiming() {
        return timing;
    }

    /**
     * Null until writeTo has received the bytes. Afterwards it is either the immutable one-element
     * list of raw model bytes or the frame list from splitFrames, so callers should not assume a
     * single entry.
     */
    public List<byte[]> getLoadedBytes() {
        return loadedBytes;
    }

    /**
     * Concatenates constantPrefix(), the given location and constantSeparator() into one new
     * builder. For a location L the result is prefix + L + separator. An error while reading guard
     * makes it return null instead.
     */
    private static String joinSegments(String location) {
        StringBuilder stringBuilder = new StringBuilder();

        l1:
        while (true) {
            String segment = constantPrefix();

            l2:
            while (true) {
                stringBuilder = stringBuilder.append(segment);

                l3:
                while (true) {
                    segment = location;

                    while (true) {
                        stringBuilder = stringBuilder.append(segment);

                        while (true) {
                            // The separator is fetched before the guard checks but appended only
                            // after the first of them passes.
                            segment = constantSeparator();

                            int v;

                            try {
                                v = guard;
                            } catch (InternalError ex) {
                                ex.printStackTrace();
                                return null;
                            }

                            if (v != 0) {
                                break;
                            }

                            try {
                                if (guard + 1 == 0) {
                                    continue l2;
                                }
                            } catch (VirtualMachineError ex) {
                                ex.printStackTrace();
                                return null;
                            }

                            stringBuilder = stringBuilder.append(segment);

                            try {
                                if (guard + 1 == 0) {
                                    continue l3;
                                }
                            } catch (VirtualMachineError ex) {
                                ex.printStackTrace();
                                return null;
                            }

                            try {
                                if (guard + 1 == 0) {
                                    continue l1;
                                }
                            } catch (VirtualMachineError ex) {
                                ex.printStackTrace();
                                return null;
                            }

                            try {
                                if (guard + 1 != 0) {
                                    // Normal result: at guard 0, every -1 check above falls
                                    // through, so the builder holds exactly the three parts.
                                    return stringBuilder.toString();
                                }
                            } catch (VirtualMachineError ex) {
                                ex.printStackTrace();
                                return null;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns path followed by constantSuffix(). writeTo uses it to turn the shared stem into the
     * model path.
     */
    private static String joinSuffix(String path) {
        StringBuilder stringBuilder = new StringBuilder();

        l1:
        while (true) {
            String checkPointLabel = path;

            while (true) {
                stringBuilder = stringBuilder.append(checkPointLabel);

                while (true) {
                    checkPointLabel = constantSuffix();

                    try {
                        // guard + 1 is 0 only when guard is -1; at 0 the suffix is appended and
                        // the string returned on the first pass.
                        if (guard + 1 == 0) {
                            break;
                        }
                    } catch (VirtualMachineError ex) {
                        ex.printStackTrace();
                        return null;
                    }

                    stringBuilder = stringBuilder.append(checkPointLabel);

                    int v;

                    try {
                        v = guard;
                    } catch (InternalError ex) {
                        ex.printStackTrace();
                        return null;
                    }

                    if (v == 0) {
                        try {
                            if (guard + 1 != 0) {
                                return stringBuilder.toString();
                            }
                        } catch (VirtualMachineError ex) {
                            ex.printStackTrace();
                            return null;
                        }

                        continue l1;
                    }
                }
            }
        }
    }

    /**
     * Returns path with constantMiddle() appended after it. writeTo uses it to turn the shared
     * stem into the animation path that it checks with assets.contains.
     */
    private static String joinPrefix(String path) {
        StringBuilder stringBuilder = new StringBuilder();

        l1:
        while (true) {
            String checkPointLabel = path;

            while (true) {
                stringBuilder = stringBuilder.append(checkPointLabel);

                while (true) {
                    checkPointLabel = constantMiddle();

                    try {
                        if (guard + 1 == 0) {
                            break;
                        }
                    } catch (VirtualMachineError ex) {
                        ex.printStackTrace();
                        return null;
                    }

                    stringBuilder = stringBuilder.append(checkPointLabel);

                    try {
                        if (guard + 1 == 0) {
                            continue l1;
                        }
                    } catch (VirtualMachineError ex) {
                        ex.printStackTrace();
                        return null;
                    }

                    try {
                        // At guard 0 both checks pass and the single append is returned, so the
                        // result is always path + constantMiddle() on this path.
                        if (guard + 1 != 0) {
                            return stringBuilder.toString();
                        }
                    } catch (VirtualMachineError ex) {
                        ex.printStackTrace();
                        return null;
                    }
                }
            }
        }
    }

    // Unmasks each long with the key and spreads it into 8 little-endian bytes.
    private static byte[] unpackBytes(long[] longArray, long xor) {
        // The buffer is eight times the input length, and callers trim the unused tail with
        // Arrays.copyOf. An empty input gives an empty array.
        byte[] byteArray = new byte[longArray.length * 8];

        int i = 0;

        // Long i fills bytes i * 8 to i * 8 + 7, so the input order is kept in the output.
        while (i < longArray.length) {
            int j = 0;

            while (true) {
                // After the eighth byte, i advances and, at guard 0, the inner loop breaks so the
                // outer while can test i again.
                if (j >= 8) {
                    i++;

                    int next;

                    try {
                        next = guard + 1;
                    } catch (VirtualMachineError ex) {
                        ex.printStackTrace();
                        return null;
                    }

                    try {
                        if (next != 0) {
                            break;
                        }

                        return null;
                    } catch (InternalError ex) {
                        ex.getCause().printStackTrace();

                        int k;

                        try {
                            k = guard;
                        } catch (InternalError nested) {
                            nested.printStackTrace();
                            return null;
                        }

                        if (k == 0) {
                            int l;

                            try {
                                l = guard;
                            } catch (InternalError nested) {
                                nested.printStackTrace();
                                return null;
                            }

                            if (l != 0) {
                                return null;
                            }

                            int m;

                            try {
                                m = guard + 1;
                            } catch (VirtualMachineError nested) {
                                nested.printStackTrace();
                                return null;
                            }

                            if (m == 0) {
                                continue;
                            }

                            int n;

                            try {
                                n = guard;
                            } catch (InternalError nested) {
                                nested.printStackTrace();
                                return null;
                            }

                            if (n == 0) {
                                int o;

                                try {
                                    o = guard;
                                } catch (InternalError nested) {
                                    nested.printStackTrace();
                                    return null;
                                }

                                if (o == 0) {
                                    return null;
                                }

                                return null;
                            }
                        } else {
                            j++;
                        }
                    }
                } else {
                    // Example: if a long XORed with the key gives 0x0102, then j = 0 stores 0x02,
                    // j = 1 stores 0x01, and j = 2 to 7 store zero. The arithmetic shift can bring
                    // sign bits in from the top, but the 0xFF mask keeps only the eight bits
                    // starting at j * 8.
                    byteArray[i * 8 + j] = (byte) (((longArray[i] ^ xor) >> (j * 8)) & 0xFFL);
                    j++;
                }

                int check;

                try {
                    // At guard 0 check is 1, so the loop continues with the next j.
                    check = guard + 1;
                } catch (VirtualMachineError ex) {
                    ex.printStackTrace();
                    return null;
                }

                try {
                    if (check != 0) {
                        continue;
                    }

                    return null;
                } catch (InternalError ex) {
                    ex.getCause().printStackTrace();
                    return null;
                }
            }
        }

        // Reached when every long has been spread. Any error while reading guard returns null
        // before this point.
        return byteArray;
    }

    /**
     * Rebuilds the message that writeTo passes to LOGGER.error when the animation step fails. The
     * five longs unmask to 40 bytes, and the first 34 are kept.
     */
    private static String constantLabel() {
        long[] longArray = new long[5];

        l1:
        while (true) {
            // The five constants are stored at indexes 0 to 4 in order. The labelled loops repeat
            // these stores only when guard is nonzero.
            longArray[0] = 1969180170552394495L;

            l2:
            while (true) {
                longArray[1] = 5699017228903351254L;

                while (true) {
                    longArray[2] = 7598632878788056L;

                    while (true) {
                        longArray[3] = 79656317246931927L;
                        int v;

                        do {
                            longArray[4] = 8030914894313148638L;
                            try {
                                v = guard;
                            } catch (InternalError ex) {
                                ex.printStackTrace();
                                return null;
                            }

                        } while (v != 0);

                        try {
                            if (guard + 1 == 0) {
                                break;
                            }
                        } catch (VirtualMachineError ex) {
                            ex.printStackTrace();
                            return null;
                        }

                        try {
                            if (guard + 1 == 0) {
                                continue l1;
                            }
                        } catch (VirtualMachineError ex) {
                            ex.printStackTrace();
                            return null;
                        }

                        int w;

                        try {
                            w = guard;
                        } catch (InternalError ex) {
                            ex.printStackTrace();
                            return null;
                        }

                        if (w != 0) {
                            continue l2;
                        }

                        try {
                            if (guard + 1 != 0) {
                                // The key is applied to every long by unpackBytes. Arrays.copyOf
                                // then cuts the 40 bytes down to 34.
                                byte[] bytes = unpackBytes(longArray, 8030914894313137081L);
                                bytes = Arrays.copyOf(bytes, 34);
                                // The 34 bytes are decoded with the platform default charset.
                                return new String(bytes, 0, 34);
                            }
                        } catch (VirtualMachineError ex) {
                            ex.printStackTrace();
                            return null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Two longs unmask to 16 bytes, and the first 9 form the text that joinSegments puts before
     * the id.
     */
    private static String constantPrefix() {
        long[] longArray = new long[2];

        l1:
        while (true) {
            long[] target = longArray;

            l2:
            while (true) {
                int index = 0;

                l3:
                while (true) {
                    // At guard 0 this value goes into slot 0. index then becomes 1 and the second
                    // constant goes into slot 1 before unmasking.
                    long value = -3236497691391632700L;

                    while (true) {
                        target[index] = value;

                        while (true) {
                            int check;

                            try {
                                target = longArray;
                                check = guard + 1;
                            } catch (VirtualMachineError ex) {
                                ex.printStackTrace();
                                return null;
                            }

                            if (check == 0) {
                                continue l2;
                            }

                            int v;

                            try {
                                index = 1;
                                v = guard;
                            } catch (InternalError ex) {
                                ex.printStackTrace();
                                return null;
                            }

                            if (v != 0) {
                                continue l3;
                            }

                            int next;

                            try {
                                value = -5154713855177671687L;
                                next = guard + 1;
                            } catch (VirtualMachineError ex) {
                                ex.printStackTrace();
                                return null;
                            }

                            if (next == 0) {
                                break;
                            }

                            target[index] = value;

                            int q;

                            try {
                                q = guard;
                            } catch (InternalError ex) {
                                ex.printStackTrace();
                                return null;
                            }

                            if (q != 0) {
                                continue l1;
                            }

                            int r;

                            try {
                                r = guard;
                            } catch (InternalError ex) {
                                ex.printStackTrace();
                                return null;
                            }

                            if (r == 0) {
                                // The trailing 7 of the 16 unmasked bytes are dropped by the copy,
                                // and the rest is decoded with the platform default charset.
                                byte[] bytes = unpackBytes(longArray, -5154713855177671770L);
                                bytes = Arrays.copyOf(bytes, 9);
                                return new String(bytes, 0, 9);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One long unmasks to 8 bytes, and only the first becomes the single-character separator that
     * joinSegments appends after the id.
     */
    private static String constantSeparator() {
        long[] longArray = new long[1];

        int v;

        // The body runs once at guard 0 because v is then 1. It repeats only when guard is -1.
        do {
            longArray[0] = -2720235087916823352L;
            try {
                v = guard + 1;
            } catch (VirtualMachineError ex) {
                ex.printStackTrace();
                return null;
            }

        } while (v == 0);
        long xor = -2720235087916823401L;

        byte[] bytes = unpackBytes(longArray, xor);

        // Keeps the first unmasked byte only. This loop repeats only while guard is nonzero.
        do {
            bytes = Arrays.copyOf(bytes, 1);
            try {
                v = guard;
            } catch (InternalError ex) {
                ex.printStackTrace();
                return null;
            }

        } while (v != 0);

        return new String(bytes, 0, 1);
    }

    /**
     * Two longs unmask to 16 bytes, and the first 11 form the ending that joinSuffix adds to the
     * stem to make the model path.
     */
    private static String constantSuffix() {
        long[] longArray = new long[2];

        l1:
        while (true) {
            long[] target = longArray;

            l2:
            while (true) {
                int index = 0;

                l3:
                while (true) {
                    // At guard 0 this value fills slot 0, index moves to 1, and the second
                    // constant fills slot 1.
                    long value = 687169434305283683L;

                    while (true) {
                        target[index] = value;

                        while (true) {
                            int first;

                            try {
                                target = longArray;
                                first = guard + 1;
                            } catch (VirtualMachineError ex) {
                                ex.printStackTrace();
                                return null;
                            }

                            if (first == 0) {
                                continue l2;
                            }

                            int second;

                            try {
                                index = 1;
                                second = guard + 1;
                            } catch (VirtualMachineError ex) {
                                ex.printStackTrace();
                                return null;
                            }

                            if (second == 0) {
                                continue l3;
                            }

                            int third;

                            try {
                                value = 2876712198428347751L;
                                third = guard + 1;
                            } catch (VirtualMachineError ex) {
                                ex.printStackTrace();
                                return null;
                            }

                            if (third == 0) {
                                break;
                            }

                            target[index] = value;

                            try {
                                if (guard + 1 != 0) {
                                    try {
                                        if (guard + 1 != 0) {
                                            // Reached only after both longs are stored. The copy
                                            // keeps 11 of the 16 bytes, which are decoded with the
                                            // platform default charset.
                                            byte[] bytes = unpackBytes(longArray, 2876712198426436375L);
                                            bytes = Arrays.copyOf(bytes, 11);
                                            return new String(bytes, 0, 11);
                                        }
                                    } catch (VirtualMachineError nested) {
                                        nested.printStackTrace();
                                        return null;
                                    }

                                    continue l1;
                                }
                            } catch (VirtualMachineError ex) {
                                ex.printStackTrace();
                                return null;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Three longs unmask to 24 bytes, and the first 18 form the text that joinPrefix appends to
     * the stem to make the animation path.
     */
    private static String constantMiddle() {
        long[] longArray = new long[3];

        l1:
        while (true) {
            long[] target = longArray;

            l2:
            while (true) {
                // Slots 0, 1 and 2 are filled in order at guard 0, and the unmasking below runs
                // only after slot 2 is set.
                target[0] = -1776166720472521799L;

                l3:
                while (true) {
                    target = longArray;

                    while (true) {
                        target[1] = -6029799972067448643L;

                        while (true) {
                            int check;

                            try {
                                target = longArray;
                                check = guard + 1;
                            } catch (VirtualMachineError ex) {
                                ex.printStackTrace();
                                return null;
                            }

                            if (check == 0) {
                                break;
                            }

                            try {
                                if (guard + 1 == 0) {
                                    continue l2;
                                }
                            } catch (VirtualMachineError ex) {
                                ex.printStackTrace();
                                return null;
                            }

                            target[2] = -3946072799094413383L;

                            int v;

                            try {
                                v = guard;
                            } catch (InternalError ex) {
                                ex.printStackTrace();
                                return null;
                            }

                            if (v != 0) {
                                continue l3;
                            }

                            int state;

                            try {
                                state = guard;
                            } catch (InternalError ex) {
                                ex.printStackTrace();
                                return null;
                            }

                            if (state == 0) {
                                try {
                                    if (guard + 1 != 0) {
                                        // The copy keeps 18 of the 24 unmasked bytes, which are
                                        // decoded with the platform default charset.
                                        byte[] bytes = unpackBytes(longArray, -3946072799094438195L);
                                        bytes = Arrays.copyOf(bytes, 18);
                                        return new String(bytes, 0, 18);
                                    }
                                } catch (VirtualMachineError ex) {
                                    ex.printStackTrace();
                                    return null;
                                }

                                continue l1;
                            }
                        }
                    }
                }
            }
        }
    }
}
