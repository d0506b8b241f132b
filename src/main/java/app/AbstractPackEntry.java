package app;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_4587;

import org.jetbrains.annotations.Nullable;

/**
 * The base of a screen that shows the account's emotes as a grid under its title, with a status
 * line between them. The grid joins the screen once its subclass has made it.
 */
public abstract class AbstractPackEntry extends BaseScreen {
    private static final int MARGIN = 20;
    private static final int STATUS_Y = 34;
    private static final int GRID_TOP = 48;

    /** The player's emotes, as last loaded; the emote wheel shows them. */
    static List<EmoteEntry> packEntries = new ArrayList<>();
    /** The emote the screen frames; never null, its id null when there is none. */
    static IdResponse selectedPackId = new IdResponse(null);
    static SharedState sharedState;

    List<PackHolder<PackData, EmoteEntry>> entries = new ArrayList<>();
    EntryList entryList;
    volatile boolean reloading;
    @Nullable
    private volatile class_2561 status;
    private ScreenState state;

    protected AbstractPackEntry(String titleKey, Object[] args) {
        super(new class_2588(titleKey, args));
    }

    /**
     * The account's emotes from the backend. On the client thread, their runtime parts become the
     * player's emotes, and the holders are handed on.
     */
    static void loadPackEntries(Consumer<List<PackHolder<PackData, EmoteEntry>>> then) throws IOException {
        List<PackHolder<PackData, EmoteEntry>> packs = PackRepository.instance.fetchEmotes();
        class_310.method_1551().method_18858(() -> {
            packEntries = packs.stream().map(PackHolder::getEntry).collect(Collectors.toList());
            then.accept(packs);
        });
    }

    /** Loads the emotes again, for the player and for this screen. */
    protected void fetchAllEntries() throws IOException {
        loadPackEntries(packs -> this.entries = packs);
    }

    @Override
    protected void method_25426() {
        this.updateLayout();
    }

    /** Puts the grid below the status line, across the screen less the margins. */
    protected void updateLayout() {
        if (this.entryList == null) {
            return;
        }
        this.entryList.setBounds(MARGIN, GRID_TOP, this.field_22789 - 2 * MARGIN, this.field_22790 - GRID_TOP - MARGIN);
        if (!this.method_25396().contains(this.entryList)) {
            this.method_37063(this.entryList);
        }
    }

    @Override
    protected void renderContents(class_4587 matrices, int mouseX, int mouseY, float delta) {
        this.drawBackground(matrices);
        this.drawElements(mouseX, mouseY, delta);
        class_2561 status = this.status;
        if (status != null) {
            method_27534(matrices, this.field_22793, status, this.field_22789 / 2, STATUS_Y, 0xFFFFFF);
        }
    }

    /** Shows the text as the status line; any thread may call it. */
    protected void setStatus(class_2561 text) {
        this.status = text;
    }

    protected void select(IdResponse selection) {
        selectedPackId = selection;
    }

    /** Hands the holder's runtime part to the consumer; it is built on first use, so on the render thread. */
    protected <R> void withEntry(PackHolder<?, R> holder, Consumer<R> consumer) {
        consumer.accept(holder.getEntry());
    }

    protected boolean hasEntries() {
        return !this.entries.isEmpty();
    }

    protected void applyState(ScreenState state) {
        this.state = state;
    }

    /** Whether the entry (a holder of this screen) is the selected one. */
    protected abstract boolean accepts(Object o);

    /** State the screens of this kind share. */
    static final class SharedState {
    }

    /** A state handed to the screen. */
    static final class ScreenState {
    }
}
