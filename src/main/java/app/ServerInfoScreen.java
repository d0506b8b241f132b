package app;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_2583;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_4185;
import net.minecraft.class_4587;

import org.lwjgl.opengl.GL11;

/**
 * Fixed 296x296 panel centred on screen, showing a title, an icon, the record's amount with a
 * suffix, and a button that runs onClose.
 */
public final class ServerInfoScreen extends WidgetContainer {
   private static final int SIZE = 296;

   public ServerInfoScreen(int screenWidth, int screenHeight, PurchaseRecord record, TextureHandle iconHandle, Runnable onClose) {
      // Integer division centres the panel, e.g. a 1000-wide screen gives left 352. An odd
      // leftover pixel ends up on the right or bottom.
      super((screenWidth - SIZE) / 2, (screenHeight - SIZE) / 2, SIZE, SIZE);

      int width = SIZE;
      int height = SIZE;
      int left = (screenWidth - width) / 2;
      int top = (screenHeight - height) / 2;

      class_2588 title = new class_2588(titleKey());
      class_2585 amount = new class_2585(empty());
      amount.method_27693(String.valueOf(record.getAmount()))
              .method_27696(class_2583.field_24360.method_10977(class_124.field_1068));
      amount.method_10852(new class_2585(amountSuffix())
              .method_27696(class_2583.field_24360.method_10977(class_124.field_1068).method_27704(AccountFilter.FONT)));
      addChild(new TextureButton(left, top, width, height, new class_2960(texturePath())));
      addChild(new LabelWidget(left, top + 28, width, 24, LabelWidget.Alignment.CENTER, LabelWidget.Alignment.START, title, 2.0F, false));
      // (296 - 180) / 2 = 58 centres the icon horizontally.
      addChild(new TextureButton(left + (width - 180) / 2, top + 40, 180, 180, iconHandle.getLocation()));
      // Working up from the bottom: 28 margin, 20 button, 12 gap, then the 24-high label. The
      // label spans top+212 to top+236 and the button starts at top+248.
      addChild(new LabelWidget(left, top + height - 28 - 20 - 12 - 24, width, 24, LabelWidget.Alignment.CENTER, LabelWidget.Alignment.END, amount, 2.0F, false));
      addChild(new class_4185(left + (width - 80) / 2, top + height - 28 - 20, 80, 20, new class_2588(buttonKey()), button -> onClose.run()));
   }

   @Override
   public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
      // 256 is GL_DEPTH_BUFFER_BIT. The depth buffer is cleared so depth left by earlier drawing
      // cannot hide the widgets.
      GL11.glClear(256);
      super.method_25394(matrices, mouseX, mouseY, delta);
   }

   public static class_2960 iconIdFor(PurchaseRecord record) {
      return iconIdFor(record.getIconUrl());
   }

   /** The id of the texture downloaded from the URL. */
   static class_2960 iconIdFor(String url) {
      // Name-based UUID built from the URL's UTF-8 bytes, so the same URL always maps to the same
      // id.
      UUID uuid = UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8));
      // Occurrences of uuidReplaceTarget() are removed from the UUID text before it is prefixed.
      String path = uuid.toString().replace(uuidReplaceTarget(), empty());
      return new class_2960(prefixed(path));
   }

   private static String prefixed(String suffix) {
      return iconPrefix() + suffix;
   }

   /**
    * Each word is XORed with key and written low byte first, 8 bytes per word, so 3 words give 24
    * bytes.
    */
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

   private static String titleKey() {
      // All 24 bytes are kept and decoded with the platform default charset.
      return new String(unpackBytes(new long[] { -8768580172809307647L, -7205562765255312354L, -7200511597160437992L }, -1701848569721026447L));
   }

   private static String empty() {
      return new String();
   }

   private static String amountSuffix() {
      // Only the first 3 bytes are kept, and they are decoded as UTF-8.
      return new String(Arrays.copyOf(unpackBytes(new long[] { -282591783153103492L }, -282591783161515627L), 3), 0, 3, StandardCharsets.UTF_8);
   }

   private static String texturePath() {
      return new String(Arrays.copyOf(unpackBytes(new long[] {
              4918141361467847186L, 5135406327927634505L, 6365744188833363257L, 3981924823439669523L
      }, 3973808709935175526L), 31), 0, 31);
   }

   private static String buttonKey() {
      return new String(unpackBytes(new long[] { -342155535306583526L, -1008478385577061345L }, -7390965342594310038L));
   }

   private static String uuidReplaceTarget() {
      return new String(Arrays.copyOf(unpackBytes(new long[] { -7483971883518652660L }, -7483971883518652639L), 1), 0, 1);
   }

   private static String iconPrefix() {
      return new String(Arrays.copyOf(unpackBytes(new long[] {
              -1607832775962238106L, -961009833282080661L, -7066195455296652948L
      }, -7079453260717156862L), 23), 0, 23);
   }
}
