/*
 * Shows a grid of emote packs for one numbered slot and lets the user assign or clear that slot's
 * pack by clicking a cell. The constructor starts loadPacks on the class_156.method_27958
 * executor. That load then hands the result to a task passed to
 * class_310.method_1551().method_18858, which stores entries and packEntries, preselects and
 * builds the EntryList. Each EntryHolder keeps the bounds it was last drawn at so clicks can be
 * hit-tested, and a hit calls selectPack, which writes the slot on the executor while the
 * reloading flag blocks repeat clicks. The static selectedPackId decides which cell gets a thick
 * border.
 */
package app;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_156;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_4587;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class PackListScreen extends AbstractPackEntry {
	private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Zero-based slot number used for the repository calls and for the slot match in preselect.
     */
    private final int index;
    EmoteEntry entry;

    public PackListScreen(final int index) {
        // The title argument is one-based, so index 2 is shown as 3.
        super(decodeTextA(), new Object[] {index + 1});
        this.index = index;
        // loadPacks runs on the class_156.method_27958 executor. The constructor returns before
        // packs arrive, so the preselection below reads packEntries as it is at that moment; it
        // runs again once the loaded list is in place.
        class_156.method_27958().execute(() -> {

            try {
                this.loadPacks();
            } catch (final Exception e2) {
				LOGGER.error(decodeTextE(), e2);
                // On any load failure the exception's string form becomes the status argument, so
                // the user sees the error without the log.
                this.setStatus(new class_2588(decodeTextD(), new Object[] {String.valueOf(e2)}));
            }
        });
        this.preselect();
    }

    /**
     * Picks the id of the first entry whose slots contain this index; with no match, or an empty
     * list, the response holds null and matchesSelection is false for every cell.
     */
    private void preselect() {
        // Preselect the first entry that lists this index, or clear the selection
        this.select(new IdResponse(packEntries.stream().filter(entry -> entry.getSlots().contains(index)).findFirst().map(EmoteEntry::getId).orElse(null)));
    }

    private void loadPacks() throws IOException {
        final List<PackHolder<PackData, EmoteEntry>> packs = PackRepository.instance.fetchEmotes();
        // An empty result only sets a status; the task below still runs, installing an empty list
        // and a grid with no holders.
        if (packs.isEmpty()) {
            this.setStatus(new class_2588(decodeTextB()));
        }
        class_310.method_1551().method_18858(() -> {
            // Both lists are replaced inside the same task, and preselect runs after packEntries
            // is updated so it sees the loaded entries rather than the ones read in the
            // constructor.
            this.entries = packs;
            packEntries = this.entries.stream().map(PackHolder::getEntry).collect(Collectors.toList());
            this.preselect();
            this.buildEntryList();
        });
    }

    private void buildEntryList() {
        // The grid is built at most once per screen, so later calls keep the holders made from the
        // first entries list.
        if (this.entryList != null) {
            return;
        }
        List<EntryHolder> holders = this.entries.stream().map(holder -> new EntryHolder(this, holder)).collect(Collectors.toList());
        this.entryList = new EntryList(0, 0, 1, 1, new class_2588(decodeTextC()), 4, holders);
        this.updateLayout();
    }

    private void selectPack(final PackHolder<PackData, EmoteEntry> holder) {
        // A click while a slot write is still pending is ignored rather than queued.
        if (this.reloading) {
            return;
        }
        this.reloading = true;
        // The id is read here, before the task is submitted.
        final String packId = holder.getData().getId();
        class_156.method_27958().execute(() -> {
            try {
                // Selecting the already selected pack clears the selection
                if (packId.equals(PackListScreen.selectedPackId.getId())) {
                    PackRepository.instance.clearSlot(this.index);
                    PackListScreen.selectedPackId = new IdResponse(null);
                } else {
                    PackRepository.instance.assignSlot(this.index, packId);
                    PackListScreen.selectedPackId = new IdResponse(packId);
                }
                // Reloads entries after the slot changes so the grid reflects the repository's new
                // state.
                this.fetchAllEntries();
            }
            catch (IOException e) {
                LOGGER.error(slotErrorMessage(this.index), e);
                this.setStatus(new class_2588(decodeTextD(), new Object[] {String.valueOf(e)}));
            }
            finally {
                // Runs on failure too; without it, one IOException would leave reloading true and
                // every later click would be ignored.
                this.reloading = false;
            }
        });
    }

    protected boolean matchesSelection(final PackHolder<PackData, EmoteEntry> holder) {
        // String.equals returns false for a null argument, so a cleared selection matches no
        // holder.
        return holder.getData().getId().equals(PackListScreen.selectedPackId.getId());
    }

    final WrappedTextButton.RenderCallback entryUpdater(final PackHolder<PackData, EmoteEntry> holder) {
        return (entry, slot, top, tickDelta, x, y, width, height) -> {
            // The icon is drawn first and the border after it, so the border sits on top of the
            // texture.
            this.withEntry(holder, packEntry -> TextureButton.drawTexture(entry, x, y, width, height, packEntry.getIcon().getTexture()));
            if (this.matchesSelection(holder)) {
                Borders.drawThickBorder(entry, x, y, width, height);
            }
        };
    }

    @Override
    protected boolean accepts(final Object o) {
        // Raw cast: an argument that is not a PackHolder throws ClassCastException.
        return this.matchesSelection((PackHolder)o);
    }

    public static SharedState setSharedState(final SharedState sharedState) {
        // Returns the value it just stored, allowing the call to be chained.
        return PackListScreen.sharedState = sharedState;
    }

    public static boolean hasEntries(final PackListScreen screen) {
        return screen.hasEntries();
    }

    public static void pushUpdate(final PackListScreen screen, final ScreenState state) {
        screen.applyState(state);
    }

    /** A cell of the grid: drawn through entryUpdater where the grid puts it, and picks its emote when clicked there. */
    static final class EntryHolder implements ClickListener {
        private final PackListScreen screen;
        private final PackHolder<PackData, EmoteEntry> holder;
        private final WrappedTextButton.RenderCallback updater;
        /**
         * Bounds from the latest render call; all are zero before the first render, so a click
         * then always misses.
         */
        private int x, y, width, height;

        EntryHolder(final PackListScreen screen, final PackHolder<PackData, EmoteEntry> holder) {
            this.screen = screen;
            this.holder = holder;
            this.updater = screen.entryUpdater(holder);
        }

        @Override
        public void render(final class_4587 stack, final int mouseX, final int mouseY, final float tickDelta, final int x, final int y, final int width, final int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.updater.render(stack, mouseX, mouseY, tickDelta, x, y, width, height);
        }

        @Override
        public boolean mouseClicked(final double x, final double y, final int button) {
            // The hit test is half-open. With x 10 and width 20, a click at 29.9 hits and one at
            // 30 misses.
            if (x < this.x || x >= this.x + this.width || y < this.y || y >= this.y + this.height) {
                return false;
            }
            // Returning true tells the caller the click was consumed.
            this.screen.selectPack(this.holder);
            return true;
        }
    }

    /**
     * Appends the raw zero-based index, unlike the one-based title.
     */
    private static String slotErrorMessage(final int i) {
        StringBuilder builder = new StringBuilder();
        builder = builder.append(decodeTextF());
        builder = builder.append(i);
        return builder.toString();
    }

    // XORs each long with the key and unpacks it into 8 bytes, lowest byte first
    private static byte[] decodeBytes(long[] longs, long key) {
        // Each long yields exactly 8 bytes, so the buffer length is a multiple of 8.
        byte[] buffer = new byte[longs.length * 8];
        for (int i=0;i<longs.length;i++) {
            for (int j=0;j<8;j++) {
                // Shift by 8j and mask, so if longs[i] ^ key were 0x0102, bytes j=0 and j=1 would
                // be 0x02 and 0x01 and the other six would be zero.
                buffer[i*8+j] = (byte)((longs[i] ^ key)>>(j*8) & 0xFF);
            }
        }
        return buffer;
    }

    private static String decodeTextA() {
        long[] data = new long[3];
        data[0]=143375535606108892L;
        data[1]=2285047190609105615L;
        data[2]=8274010061124048067L;
        byte[] bytes = decodeBytes(data, 8274009984567074988L);
        // Three longs give 24 bytes; only the first 21 are kept.
        bytes = Arrays.copyOf(bytes, 21);
        // The bytes are decoded with the platform's default charset.
        String text = new String(bytes,0,bytes.length);
        return text;
    }

    private static String decodeTextB() {
        long[] data = new long[3];
        data[0]=2318606660466888333L;
        data[1]=4496309307551309193L;
        data[2]=5981685260426791053L;
        byte[] bytes = decodeBytes(data, 5981685260420955389L);
        // 24 decoded bytes are cut to 19.
        bytes = Arrays.copyOf(bytes, 19);
        String text = new String(bytes,0,bytes.length);
        return text;
    }

    private static String decodeTextC() {
        long[] data = new long[4];
        data[0]=8230324901663932781L;
        data[1]=7096260021171322994L;
        data[2]=9184804348465059379L;
        data[3]=1232178220398572398L;
        byte[] bytes = decodeBytes(data, 1232178220398572317L);
        // 32 decoded bytes are cut to 25.
        bytes = Arrays.copyOf(bytes, 25);
        String text = new String(bytes,0,bytes.length);
        return text;
    }

    private static String decodeTextD() {
        long[] data = new long[4];
        data[0]=-2319021247862489669L;
        data[1]=-2406488518939791681L;
        data[2]=-2766298217811304263L;
        data[3]=-5980990302715331143L;
        byte[] bytes = decodeBytes(data, -5980990302104727605L);
        // 32 decoded bytes are cut to 28.
        bytes = Arrays.copyOf(bytes, 28);
        String text = new String(bytes,0,bytes.length);
        return text;
    }

    private static String decodeTextE() {
        long[] data = new long[5];
        data[0]=-2489257491175651037L;
        data[1]=-4002466948842813430L;
        data[2]=-3731118474173429485L;
        data[3]=-4090556466090816187L;
        data[4]=-6245360300143957994L;
        byte[] bytes = decodeBytes(data, -6245360300143957915L);
        // 40 decoded bytes are cut to 33.
        bytes = Arrays.copyOf(bytes, 33);
        String text = new String(bytes,0,bytes.length);
        return text;
    }

    private static String decodeTextF() {
        long[] data = new long[6];
        data[0]=-2282607521692828688L;
        data[1]=-2300902334206084391L;
        data[2]=-1080426739541854826L;
        data[3]=-352516039989167422L;
        data[4]=-575958711414916392L;
        data[5]=-7749875921601679655L;
        byte[] bytes = decodeBytes(data, -7749875921599571274L);
        // 48 decoded bytes are cut to 43.
        bytes = Arrays.copyOf(bytes, 43);
        String text = new String(bytes,0,bytes.length);
        return text;
    }
}
