/*
 * Hooks the screenshot-grabbing method in three places. The second File local, as it is stored, is
 * replaced by a directory named by a system property when that property is set. The third File
 * local is kept in a static field. The message-callback argument is wrapped so that after the
 * original receiver gets a message, the saved image is read back and put on the system clipboard
 * if the options' data enables it. The static field links the store hook and the wrapped callback,
 * so the copy uses the file stored most recently.
 */
package app.mixin;

import app.DataProvider;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_318;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_318.class)
public final class GameDirectoryMixin {

  // A system property, when set, replaces the stored directory.
  @ModifyVariable(
      method =
          "_grab",
      at = @At("STORE"),
      ordinal = 1)
  private static File overrideGameDirectory(final File originalGameDirectory) {
    // The property name is rebuilt from packed constants on every call; an unset property leaves
    // the game's value in place.
    final String gameDir = System.getProperty(decodePropertyName());
    if (gameDir != null) {
      System.out.println(gameDir);
      return new File(gameDir);
    }
    return originalGameDirectory;
  }

  // The screenshot's own file, the third File local, kept until the game reports it saved.
  @Unique
  private static File screenshotFile;

  @ModifyVariable(method = "_grab", at = @At("STORE"), ordinal = 2)
  private static File rememberScreenshotFile(final File file) {
    screenshotFile = file;
    return file;
  }

  // The game reports a screenshot once it is saved; with the option on, the image then goes to the
  // system clipboard too.
  @ModifyVariable(method = "_grab", at = @At("HEAD"), argsOnly = true)
  private static Consumer<class_2561> copyScreenshotToClipboard(final Consumer<class_2561> messageReceiver) {
    return message -> {
      messageReceiver.accept(message);
      // Read once into a local, so the existence check and the image read use the same file even
      // if another grab stores a new one.
      final File file = screenshotFile;
      if (file != null && file.exists()
          && ((DataProvider) class_310.method_1551().field_1690).provideData().copyScreenshotsToClipboard) {
        try {
          final Image image = ImageIO.read(file);
          // The transferable offers only the image flavor and returns the image whatever flavor is
          // asked for; no clipboard owner is registered.
          Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new Transferable() {
            public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] { DataFlavor.imageFlavor }; }
            public boolean isDataFlavorSupported(final DataFlavor flavor) { return DataFlavor.imageFlavor.equals(flavor); }
            public Object getTransferData(final DataFlavor flavor) { return image; }
          }, null);
        } catch (final IOException e) {
          // A failed read is only printed; the message has already gone to the original receiver.
          System.out.println(e);
        }
      }
    };
  }

  // XORs each long with the key and unpacks it into little-endian bytes.
  @Unique
  private static byte[] longsToBytes(final long[] longs, final long key) {
    // Each long yields eight bytes, lowest first, so three longs give 24 bytes. The mask keeps
    // eight bits despite the sign-extending shift.
    final byte[] bytes = new byte[longs.length * 8];
    for (int i = 0; i < longs.length; i++) {
      for (int j = 0; j < 8; j++) {
        bytes[i * 8 + j] = (byte) (((longs[i] ^ key) >> (j * 8)) & 0xFF);
      }
    }
    return bytes;
  }

  @Unique
  private static String decodePropertyName() {
    // The 24 unpacked bytes are cut to the first 17, and the string is built with the platform
    // default charset.
    final byte[] bytes = Arrays.copyOf(longsToBytes(new long[] { -7982050018993830048L,
        -7193077884620631940L, -483748106437172127L }, -483748106437172205L), 17);
    return new String(bytes, 0, 17);
  }

}
