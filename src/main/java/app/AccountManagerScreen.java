/*
 * Builds a screen that shows a scrolling list over a shared server list and places up to four
 * action buttons beside the selected row. The constructor loads the list and creates an inner
 * class_500 subclass whose selection and join callbacks feed back into this screen. It then
 * creates a ScrollList and wires both into the inner screen through Poseable. Selection changes
 * and scrolling queue rebuildButtons, which swaps the old buttons for new ones on visible rows.
 * The edit and remove flows open a child screen, apply changes to serverList only on confirm,
 * refill the list and come back here.
 */
package app;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1131;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_410;
import net.minecraft.class_412;
import net.minecraft.class_4185;
import net.minecraft.class_422;
import net.minecraft.class_4267;
import net.minecraft.class_4587;
import net.minecraft.class_500;
import net.minecraft.class_5244;
import net.minecraft.class_639;
import net.minecraft.class_641;
import net.minecraft.class_642;

public final class AccountManagerScreen extends BaseScreen {
    /**
     * One list object is shared by this screen, by the inner screen through setServerList and by
     * listWidget's rows through method_20125, so changes made here show in all three.
     */
    private final class_641 serverList;
    private final ScrollList listWidget;
    private final class_500 multiplayerScreen;
    /**
     * Starts as an empty list so the first rebuild has nothing to remove; each rebuild replaces it
     * with a fresh ArrayList.
     */
    private List<class_4185> buttons = Collections.emptyList();

    /**
     * Static, so it is shared by every instance; the do-while loops in method_25393 and
     * renderContents repeat while it is nonzero.
     */
    public static int sentinel;

    public AccountManagerScreen() {
        super(new class_2588(decodeTitle()));
        this.serverList = new class_641(field_22787);
        // Filled here, before method_20125 at the end of the constructor copies its entries into
        // listWidget.
        this.serverList.method_2981();
        this.multiplayerScreen = new class_500(this){

            @Override
            public void method_2531(class_4267.class_504 entry) {
                AccountManagerScreen.this.listWidget.method_20122(entry);
                AccountManagerScreen.this.scheduleRebuild();
            }

            @Override
            public void method_2536() {
                // Only two entry kinds lead to a connect: class_4270 passes its class_642 as is,
                // and class_4269 is turned into a new class_642. Any other entry, including null,
                // does nothing.
                class_4267.class_504 entry = this.field_3043.method_25334();
                if (entry instanceof class_4267.class_4270) {
                    this.connect(((class_4267.class_4270)entry).method_20133());
                } else if (entry instanceof class_4267.class_4269) {
                    class_1131 server = ((class_4267.class_4269)entry).method_20132();
                    this.connect(new class_642(server.method_4813(), server.method_4812(), true));
                }
            }

            private void connect(class_642 entry) {
                // The address string field_3761 is parsed by class_639.method_2950, and this outer
                // screen is passed as the parent.
                class_412.method_36877(AccountManagerScreen.this, field_22787, class_639.method_2950(entry.field_3761), entry);
            }
        };
        this.multiplayerScreen.method_25423(this.field_22787, this.field_22789, this.field_22790);
        this.listWidget = new ScrollList(this.multiplayerScreen, this, this.field_22787){

            @Override
            public void method_25307(double delta) {
                super.method_25307(delta);
                AccountManagerScreen.this.scheduleRebuild();
            }
        };
        // Both setters target the inner screen, so its own handlers work on the same listWidget
        // and serverList as this screen.
        Poseable.from(this.multiplayerScreen).setServerListWidget(this.listWidget);
        Poseable.from(this.multiplayerScreen).setServerList(this.serverList);
        this.listWidget.method_20125(this.serverList);
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // Ticks multiplayerScreen at least once per call and keeps ticking while sentinel is
        // nonzero. At its default of 0 this is a single tick.
        do {
            this.multiplayerScreen.method_25393();
        } while (sentinel != 0);
    }

    @Override
    protected boolean isListScreen() {
        return true;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int listTop = 84;
        int bottomMargin = 48;
        // The list sits at x 48 and y 84 and is two button widths plus 8 wide; with a button width
        // of 100 and a height of 480, that gives 208 wide and 480 - 84 - 48 = 348 tall.
        this.listWidget.setBounds(48, listTop, (int)(this.getButtonWidth() * 2.0f + 8.0f), this.field_22790 - listTop - bottomMargin);
        this.method_25429(this.listWidget);
        this.rebuildButtons();
    }

    private void scheduleRebuild() {
        // Hands the rebuild to field_22787 through method_18858 rather than running it inside the
        // selection or scroll callback that asked for it.
        this.field_22787.method_18858(this::rebuildButtons);
    }

    private void rebuildButtons() {
        for (class_4185 button : this.buttons) {
            this.method_37066(button);
        }
        this.buttons = new ArrayList<class_4185>();
        class_4267.class_504 selected = this.listWidget.method_25334();
        // Only class_4270 rows get buttons; a null or other selection leaves the button list empty
        // after the old buttons are removed.
        if (!(selected instanceof class_4267.class_4270 serverEntry)) {
            return;
        }
        // This is 8 px right of the list's right edge (48 + 2w + 8); with a width of 100, baseX =
        // 264.
        int baseX = (int)(48.0f + this.getButtonWidth() * 2.0f + 16.0f);
        int baseY = this.listWidget.method_25337(this.listWidget.method_25396().indexOf(selected));
        int width = (int)this.getButtonWidth();
        int spacing = 2;
        // The rows stack 22 px apart (20 high plus 2 spacing), so a baseY of 100 gives rows at
        // 100, 122, 144 and 166, each added only if visible.
        if (this.isRowVisible(baseY)) {
            // Reuses the inner screen's method_2536, so this button follows the same connect path
            // as the join callback.
            this.buttons.add(new class_4185(baseX, baseY, width, 20, new class_2588(decodeAddText()), button -> this.multiplayerScreen.method_2536()));
        }
        baseY += 20 + spacing;
        if (this.isRowVisible(baseY)) {
            this.buttons.add(new class_4185(baseX, baseY, width, 20, new class_2588(decodeEditText()), button -> this.field_22787.method_1507(new AccountManagerScreen())));
        }
        baseY += 20 + spacing;
        if (this.isRowVisible(baseY)) {
            // Opens the copy-and-confirm editor in editServer for this entry.
            this.buttons.add(new class_4185(baseX, baseY, width, 20, new class_2588(decodeRemoveText()), button -> this.editServer(serverEntry)));
        }
        baseY += 20 + spacing;
        if (this.isRowVisible(baseY)) {
            // listed addresses can only be removed when they are not the first entry
            boolean canRemove = !AccountFilter.DEFAULT_ADDRESSES.contains(serverEntry.method_20133().field_3761.toLowerCase())
                    || this.indexOfServer(this.serverList, serverEntry.method_20133()) != 0;
            // indexOfServer returns -1 when the entry is no longer in serverList. That also counts
            // as "not first", so the button is shown.
            if (canRemove) {
                // For example, an address in DEFAULT_ADDRESSES (compared in lower case) at index 0
                // gets no fourth button, while the same address at index 3 does.
                this.buttons.add(new class_4185(baseX, baseY, width, 20, new class_2588(decodeCancelText()), button -> this.confirmRemove(serverEntry)));
            }
        }
        // Buttons are registered only after all of them are built, so a rebuild that returns early
        // registers none.
        this.buttons.forEach(this::method_37063);
    }

    private boolean isRowVisible(int row) {
        // 20 is the button height used for each row above.
        return this.listWidget.isRowVisible(row, 20);
    }

    private void editServer(class_4267.class_4270 entry) {
        class_642 server = entry.method_20133();
        // Edits go to a copy, so cancelling leaves the stored server untouched. Fields are copied
        // back only on confirm.
        class_642 updated = new class_642(server.field_3752, server.field_3761, false);
        updated.method_2996(server);
        // The class_422 callback gets a boolean; the edited copy is passed in, so the dialog works
        // on updated, not on the stored server.
        this.field_22787.method_1507(new class_422(this, res -> {
            if (res) {
                server.field_3752 = updated.field_3752;
                server.field_3761 = updated.field_3761;
                server.method_2996(updated);
                // After a change, the selection is cleared and the rows are refilled from
                // serverList.
                this.serverList.method_2987();
                this.listWidget.method_20122(null);
                this.listWidget.method_20125(this.serverList);
            }
            // Runs on both confirm and cancel, so the dialog always returns to this screen.
            this.field_22787.method_1507(this);
        }, updated));
    }

    private void confirmRemove(class_4267.class_4270 entry) {
        String serverName = entry.method_20133().field_3752;
        // An entry whose field_3752 is null opens no dialog, and nothing is removed.
        if (serverName == null) {
            return;
        }
        class_2588 title = new class_2588(decodeSaveText());
        String messageKey = decodeHintText();
        Object[] args = new Object[1];
        args[0] = serverName;
        // The decoded key is used as a translation key with the server name as its single format
        // argument.
        class_2588 message = new class_2588(messageKey, args);
        class_2588 confirmText = new class_2588(decodeErrorText());
        class_2561 cancelText = class_5244.field_24335;
        this.field_22787.method_1507(new class_410(result -> {
            if (result) {
                // On confirm the entry is removed with method_2983, method_2987 is called, the
                // selection is cleared and the rows are refilled; on cancel only the return below
                // happens.
                this.serverList.method_2983(entry.method_20133());
                this.serverList.method_2987();
                this.listWidget.method_20122(null);
                this.listWidget.method_20125(this.serverList);
            }
            this.field_22787.method_1507(this);
        }, title, message, confirmText, cancelText));
    }

    @Override
    protected void renderContents(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // The list is drawn first, so whatever drawElements draws ends up on top of it.
        this.listWidget.method_25394(matrices, mouseX, mouseY, delta);
        do {
            this.drawElements(mouseX, mouseY, delta);
        } while (sentinel != 0);
    }

    public void method_25419() {
        // Leaving this screen opens a new CosmeticsScreen rather than going back to an earlier
        // one.
        this.field_22787.method_1507(new CosmeticsScreen());
    }

    public void method_25432() {
        // Forwarded to the inner multiplayerScreen, which owns the resources set up in the
        // constructor.
        this.multiplayerScreen.method_25432();
    }

    private int indexOfServer(class_641 serverList, class_642 server) {
        int i = 0;
        // This is a linear scan by index over method_2984 entries.
        while (i < serverList.method_2984()) {
            // Objects.equals also matches null entries. The first match wins, and -1 means the
            // server was not found.
            if (Objects.equals(serverList.method_2982(i), server)) {
                return i;
            }
            ++i;
        }
        return -1;
    }

    // XORs each long with the key and splits it into eight little-endian bytes
    private static byte[] decodeBytes(long[] data, long key) {
        byte[] bytes = new byte[data.length * 8];
        int i = 0;
        while (i < data.length) {
            int j = 0;
            while (j < 8) {
                // The key is XORed in first, then byte j comes from bits 8j to 8j+7; the & 255
                // mask drops the bits carried in by the arithmetic shift, so the lowest byte comes
                // first.
                bytes[i * 8 + j] = (byte)((data[i] ^ key) >> j * 8 & 255L);
                ++j;
            }
            ++i;
        }
        return bytes;
    }

    private static String decodeTitle() {
        long[] array = new long[3];
        array[0] = -8379453520304908454L;
        array[1] = -7067429358685759671L;
        array[2] = -533574935182945448L;
        // Three longs give 24 bytes and copyOf keeps the first 21. The String is built with the
        // platform default charset.
        byte[] bytes = Arrays.copyOf(AccountManagerScreen.decodeBytes(array, -533575267273464534L), 21);
        return new String(bytes, 0, 21);
    }

    private static String decodeAddText() {
        long[] array = new long[4];
        array[0] = 1160847524193241189L;
        array[1] = 450757668855089270L;
        array[2] = 887606785750600807L;
        array[3] = 7147854363420267643L;
        // Four longs give 32 bytes, trimmed to 29. The other decoders below follow the same
        // pattern with lengths 29, 26, 28, 27, 26 and 25.
        byte[] bytes = Arrays.copyOf(AccountManagerScreen.decodeBytes(array, 7147854552946014741L), 29);
        return new String(bytes, 0, 29);
    }

    private static String decodeEditText() {
        long[] array = new long[4];
        array[0] = -227541914462768536L;
        array[1] = -1546182937057873285L;
        array[2] = -1545901449011710358L;
        array[3] = -8072151710394142082L;
        byte[] bytes = Arrays.copyOf(AccountManagerScreen.decodeBytes(array, -8072151880806940648L), 29);
        return new String(bytes, 0, 29);
    }

    private static String decodeRemoveText() {
        long[] array = new long[4];
        array[0] = 7403262670205673912L;
        array[1] = 8133761746210841003L;
        array[2] = 8212011742273660346L;
        array[3] = 1554801082720053153L;
        byte[] bytes = Arrays.copyOf(AccountManagerScreen.decodeBytes(array, 1554801082720031688L), 26);
        return new String(bytes, 0, 26);
    }

    private static String decodeCancelText() {
        long[] array = new long[4];
        array[0] = 5359763440828840856L;
        array[1] = 6646456984980716427L;
        array[2] = 6641671957336063898L;
        array[3] = 4129760210000637060L;
        byte[] bytes = Arrays.copyOf(AccountManagerScreen.decodeBytes(array, 4129760209416817128L), 28);
        return new String(bytes, 0, 28);
    }

    private static String decodeSaveText() {
        long[] array = new long[4];
        array[0] = -473256048862240078L;
        array[1] = -1127948930231045709L;
        array[2] = -1707223559836011612L;
        array[3] = -7188347250383198040L;
        byte[] bytes = Arrays.copyOf(AccountManagerScreen.decodeBytes(array, -7188347250384402495L), 27);
        return new String(bytes, 0, 27);
    }

    private static String decodeHintText() {
        long[] array = new long[4];
        array[0] = 6786070445424017743L;
        array[1] = 6276583364284617294L;
        array[2] = 5913772903346704473L;
        array[3] = 4287289951045452626L;
        byte[] bytes = Arrays.copyOf(AccountManagerScreen.decodeBytes(array, 4287289951045477436L), 26);
        return new String(bytes, 0, 26);
    }

    private static String decodeErrorText() {
        long[] array = new long[4];
        array[0] = -2124161464588359657L;
        array[1] = -1462713115091518698L;
        array[2] = -1683653083539031807L;
        array[3] = -8658731010444276470L;
        byte[] bytes = Arrays.copyOf(AccountManagerScreen.decodeBytes(array, -8658731010444276380L), 25);
        return new String(bytes, 0, 25);
    }
}
