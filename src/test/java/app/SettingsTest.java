package app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.mixin.AutoSprintMixin;
import app.mixin.ChatComponentMixin;
import app.mixin.ChatTimestampVisibilityMixin;
import app.mixin.GameDirectoryMixin;
import app.mixin.LabelSourceMixin;
import app.mixin.OptionsMixin;
import app.mixin.TitleScreenMixin;

import com.mojang.authlib.GameProfile;

import java.awt.HeadlessException;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_316;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_742;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.thinkingstudio.ryoamiclights.gui.SettingsScreen;

class SettingsTest {
    @AfterEach
    void resetSettings() throws IllegalAccessException {
        CosmeticOption.FILE.delete();
        CosmeticOption defaults = new CosmeticOption();
        for (java.lang.reflect.Field field : CosmeticOption.class.getFields()) {
            if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                field.set(Host.settings(), field.get(defaults));
            }
        }
    }

    private static void click(class_364 widget) {
        class_339 button = (class_339) widget;
        assertTrue(button.method_25402(button.field_22760 + 1, button.field_22761 + 1, 0));
    }

    @Test
    void settingsLoadAndSaveWithTheGameOptions() throws IOException {
        CosmeticOption.FILE.delete();
        OptionsMixin options = new OptionsMixin() { };
        Host.call(options, "loadModSettings", Host.info());
        assertTrue(options.provideData().animatedCapes);
        assertFalse(options.provideData().autoSprint);

        Files.writeString(CosmeticOption.FILE.toPath(), "animatedCapes:false\nautoSprint:true\n");
        Host.call(options, "loadModSettings", Host.info());
        assertFalse(options.provideData().animatedCapes);
        assertTrue(options.provideData().autoSprint);

        options.provideData().displayHats = false;
        Host.call(options, "saveModSettings", Host.info());
        OptionsMixin reloaded = new OptionsMixin() { };
        Host.call(reloaded, "loadModSettings", Host.info());
        assertFalse(reloaded.provideData().displayHats);
        assertFalse(reloaded.provideData().animatedCapes);
        assertTrue(reloaded.provideData().autoSprint);
    }

    @Test
    void optionsScreenButtonOpensTheSettingsScreen() {
        class_310 client = Host.client();
        TitleScreenMixin screen = new TitleScreenMixin(new class_2585("Options")) { };
        Host.set(screen, "field_2502", client.field_1690);
        screen.method_25423(client, 400, 240);
        Host.call(screen, "addCustomButton", Host.info());

        click(screen.method_25396().get(screen.method_25396().size() - 1));
        assertInstanceOf(ConfigScreen.class, client.field_1755);
    }

    @Test
    void settingsScreenFlipsOptionsOpensOtherModsAndGoesBack() {
        class_310 client = Host.client();
        class_437 parent = new class_429(null, client.field_1690);
        client.method_1507(new ConfigScreen(parent, client.field_1690));
        class_437 screen = client.field_1755;
        List<? extends class_364> children = new ArrayList<>(screen.method_25396());
        assertEquals(11, children.size());
        assertInstanceOf(LabelWidget.class, children.get(7));

        boolean[] before = toggles(Host.settings());
        for (int i = 2; i <= 6; i++) {
            click(children.get(i));
        }
        boolean[] flipped = { !before[0], !before[1], !before[2], !before[3], !before[4] };
        assertArrayEquals(flipped, toggles(Host.settings()));

        click(children.get(8));
        assertInstanceOf(SettingsScreen.class, client.field_1755);
        client.field_1755.method_25419();
        assertSame(screen, client.field_1755);
        click(children.get(9));
        assertFalse(client.field_1755 instanceof ConfigScreen);
        client.field_1755.method_25419();
        assertSame(screen, client.field_1755);
        click(children.get(10));
        assertSame(parent, client.field_1755);
        // Leaving the screen saved the options: loaded again, they keep the flips
        assertArrayEquals(flipped, toggles(((DataProvider) new Host.Options(client, client.field_1697)).provideData()));
    }

    private static boolean[] toggles(CosmeticOption settings) {
        return new boolean[] { settings.animatedCapes, settings.parallaxCapes, settings.displayHats, settings.displayBackpacks,
                settings.copyScreenshotsToClipboard };
    }

    @Test
    void optionsExportToTheClipboardAndImportBack() {
        class_310 client = Host.client();
        client.method_1507(new ConfigScreen(null, client.field_1690));
        List<? extends class_364> children = new ArrayList<>(client.field_1755.method_25396());
        CosmeticToggleButton toggle = (CosmeticToggleButton) children.get(1);
        client.field_1690.field_1868 = 3;
        click(children.get(0));
        toggle.method_25394(new class_4587(), 0, 0, 0);
        assertTrue(toggle.field_22763);

        client.field_1690.field_1868 = 1;
        client.field_1690.method_1640();
        click(toggle);
        assertEquals(3, client.field_1690.field_1868);

        // An export whose last entry is cut off is no export: the toggle goes inactive, nothing changes
        byte[] export = Base64.getDecoder().decode(client.field_1774.method_1460());
        client.field_1774.method_1455(Base64.getEncoder().encodeToString(Arrays.copyOf(export, export.length + 1)));
        toggle.method_25394(new class_4587(), 0, 0, 0);
        assertFalse(toggle.field_22763);
        client.field_1690.field_1868 = 2;
        client.field_1690.method_1640();
        ScreenActions.importOptions();
        assertEquals(2, client.field_1690.field_1868);
    }

    private static int writtenTag(String key, String value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ConfigEntry(key, value).write(new DataOutputStream(bytes));
        ConfigEntry read = ConfigEntry.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(key, read.getKey());
        assertEquals(value, read.getValue());
        byte[] written = bytes.toByteArray();
        return written[0] == 0 ? written[3 + key.length()] : written[1];
    }

    @Test
    void configEntryRoundTripsEachKindAndRefusesAnUnknownTag() throws IOException {
        for (int tag = 0; tag < 4; tag++) {
            String value = (String) Host.call(ConfigEntry.class, new String[] { "tagZero", "tagOne", "tagTwo", "tagThree" }[tag]);
            assertEquals(tag, writtenTag("fov", value));
        }
        assertEquals(4, writtenTag("renderDistance", "12"));
        assertEquals(5, writtenTag("mouseSensitivity", "0.5"));
        assertEquals(6, writtenTag("lang", Host.call(ConfigEntry.class, "tagSixPrefix") + "rest"));
        assertEquals(7, writtenTag("some.other.key", "any text"));

        IOException refused = assertThrows(IOException.class,
                () -> ConfigEntry.read(new DataInputStream(new ByteArrayInputStream(new byte[] { 1, 8 }))));
        assertEquals(Host.call(ConfigEntry.class, "readFailureMessage"), refused.getMessage());
    }

    @Test
    void chatTimestampsAreListedAndPutBeforeMessagesWhileOn() {
        Host.set(ChatTimestampVisibilityMixin.class, "field_2352", new class_316[0]);
        Host.call(ChatTimestampVisibilityMixin.class, "appendTimestampVisibility", Host.info());
        assertArrayEquals(new class_316[] { CosmeticOption.CHAT_MESSAGE_TIMESTAMPS },
                (class_316[]) Host.get(ChatTimestampVisibilityMixin.class, "field_2352"));

        ChatComponentMixin chat = new ChatComponentMixin() { };
        Host.set(chat, "field_2062", Host.client());
        class_2561 message = new class_2585("hello");
        assertSame(message, Host.call(chat, "addTimestamp", message));

        Host.settings().chatMessageTimestamps = true;
        class_2561 stamped = (class_2561) Host.call(chat, "addTimestamp", message);
        assertEquals(2, stamped.method_10855().size());
        assertNotNull(stamped.method_10855().get(0).method_10866().method_10969());
        assertSame(message, stamped.method_10855().get(1));
    }

    @Test
    void autoSprintMakesThePlayerSprintWhileMovingForward() {
        class_742 player = new AutoSprintMixin(null, new GameProfile(UUID.randomUUID(), "Steve")) { };
        ((AutoSprintMixin) player).field_3913 = new net.minecraft.class_744();
        ((AutoSprintMixin) player).field_3913.field_3905 = 1.0F;
        Host.call(player, "autoSprint", Host.info());
        assertFalse(player.method_5624());

        click(CosmeticOption.AUTO_SPRINT.method_18520(Host.client().field_1690, 0, 0, 150));
        assertTrue(Host.settings().autoSprint);
        Host.call(player, "autoSprint", Host.info());
        assertTrue(player.method_5624());
    }

    @Test
    @SuppressWarnings("unchecked")
    void screenshotsGoToTheSetFolderAndToTheClipboard() throws IOException {
        Host.client();
        String property = (String) Host.call(GameDirectoryMixin.class, "decodePropertyName");
        File original = new File("screenshots");
        assertSame(original, Host.call(GameDirectoryMixin.class, "overrideGameDirectory", original));
        System.setProperty(property, "elsewhere");
        try {
            assertEquals(new File("elsewhere"), Host.call(GameDirectoryMixin.class, "overrideGameDirectory", original));
        } finally {
            System.clearProperty(property);
        }

        File shot = Files.createTempFile("shot", ".png").toFile();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", shot);
        Host.call(GameDirectoryMixin.class, "rememberScreenshotFile", shot);
        List<class_2561> received = new ArrayList<>();
        Consumer<class_2561> receiver = (Consumer<class_2561>) Host.call(GameDirectoryMixin.class,
                "copyScreenshotToClipboard", (Consumer<class_2561>) received::add);
        receiver.accept(new class_2585("saved"));
        assertEquals(1, received.size());

        Host.settings().copyScreenshotsToClipboard = true;
        assertThrows(HeadlessException.class, () -> receiver.accept(new class_2585("saved")));
        assertEquals(2, received.size());
    }

    @Test
    void optionLabelIsItsTranslationKey() {
        LabelSourceMixin option = new LabelSourceMixin() { };
        Host.set(option, "field_1966", new class_2588("options.some.key"));
        assertEquals("options.some.key", option.getLabel());
    }
}
