/*
 * Holds one cape's metadata, read through Gson by the serialized names, and turns its sprite sheet
 * into encoded frame images on demand. writeTo builds resource paths from the id, reads the sheet
 * through the supplied loader, cuts it into equal vertical frames and encodes each one. For
 * parallax capes it also loads an extra image and, when present, an overlay. Frames stay null
 * until writeTo succeeds, so the frame getter is only meaningful after that call. createLoader
 * wraps this cape in a PackHolder that builds CapeSkin instances.
 */
package app;

import com.google.gson.annotations.SerializedName;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import net.minecraft.class_310;

import org.jetbrains.annotations.Nullable;

public final class AnimatedCape implements ResourceLoader {
   public static int flowGuard = 0;
   @SerializedName("id")
   private final String capeId;
   @SerializedName("name")
   private final String displayName;
   @SerializedName("renderType")
   private final CapeType renderType;
   @SerializedName("animationFrameDelay")
   private final int animationFrameDelay;
   @SerializedName("animateOnlyWhenMusic")
   private final boolean animateOnlyWhenMusic;
   /**
    * Filled only by writeTo; transient, like the two byte arrays below, so Gson skips it.
    */
   private transient List<byte[]> frames;
   @Nullable
   private transient byte[] parallaxBytes;
   @Nullable
   private transient byte[] overlayBytes;

   public AnimatedCape(String capeId, String displayName, CapeType renderType, int animationFrameDelay, boolean animateOnlyWhenMusic) {
      this.capeId = capeId;
      this.displayName = displayName;
      this.renderType = renderType;
      this.animationFrameDelay = animationFrameDelay;
      this.animateOnlyWhenMusic = animateOnlyWhenMusic;
   }

   /**
    * Runs at most once per instance: once frames is non-null, later calls return at once without
    * reading anything. The imageLoader maps each derived path to raw image bytes.
    */
   @Override
   public void writeTo(KeyFunction imagePipeline, Function<String, byte[]> imageLoader) throws IOException {
      if (this.frames != null) {
         return;
      }

      // The base name is a fixed prefix, the cape id and a fixed suffix. Each resource path below
      // appends its own fixed suffix to this base.
      String baseName = decodeJoinedA(this.capeId);
      String sheetName = decodeJoinedB(baseName);
      // ImageIO.read returns null when no reader accepts the bytes, and requireNonNull turns that
      // into a NullPointerException carrying a fixed message.
      BufferedImage sheet = Objects.requireNonNull(ImageIO.read(new ByteArrayInputStream(imageLoader.apply(sheetName))), decodeLabelA());
      this.frames = new ArrayList<>();
      // Frames are stacked vertically, each half as tall as the sheet is wide
      int frameCount = sheet.getHeight() / (sheet.getWidth() / 2);
      // A sheet shorter than half its width, or not a whole number of frames tall, is refused.
      if (frameCount < 1 || sheet.getHeight() % (sheet.getWidth() / 2) != 0) {
         throw new IllegalStateException(decodeLabelB());
      }

      // Example: a 64x96 sheet gives 96 / 32 = 3 frames, each 32 tall. A 64x40 sheet fails the
      // check above, since 40 % 32 = 8. A sheet 0 or 1 pixel wide makes the divisor 0 and throws
      // ArithmeticException. The height is taken before frameCount may drop to 1, so a lone frame
      // is still one slice tall, not the whole sheet.
      int frameHeight = sheet.getHeight() / frameCount;
      // Without animated capes only the first frame is kept
      if (!((DataProvider) class_310.method_1551().field_1690).provideData().animatedCapes) {
         frameCount = 1;
      }

      // Slices are encoded in parallel, but the range stream is ordered, so the collected list
      // keeps frame 0 first.
      this.frames = IntStream.range(0, frameCount).parallel().mapToObj(frameIndex ->
            ImageEncoder.toImageBytes(sheet.getSubimage(0, frameIndex * frameHeight, sheet.getWidth(), frameHeight))
      ).collect(Collectors.toList());
      // Extra layers exist only for PARALLAX capes; for other types both arrays stay null.
      if (this.renderType == CapeType.PARALLAX) {
         this.parallaxBytes = imageLoader.apply(decodeJoinedC(baseName));
         // The overlay is loaded only when the pipeline reports holding its derived key; otherwise
         // overlayBytes stays null.
         if (imagePipeline.contains(decodeJoinedD(baseName))) {
            this.overlayBytes = imageLoader.apply(decodeJoinedE(baseName));
         }
      }
   }

   /**
    * Each call returns a new holder that refers to this same cape.
    */
   public PackHolder<AnimatedCape, CapeSkin> createLoader(KeyFunction pipeline, Function<String, byte[]> defaultImageProvider) {
      return new PackHolder<>(this, pipeline, defaultImageProvider, CapeSkin::new);
   }

   @Override
   public String getName() {
      return this.capeId;
   }

   public String getDisplayName() {
      return this.displayName;
   }

   public CapeType getRenderType() {
      return this.renderType;
   }

   public int getAnimationFrameDelay() {
      return this.animationFrameDelay;
   }

   public boolean isAnimateOnlyWhenMusic() {
      return this.animateOnlyWhenMusic;
   }

   /**
    * Returns the list itself, not a copy, and null before writeTo has run.
    */
   public List<byte[]> getFrames() {
      return this.frames;
   }

   @Nullable
   public byte[] getParallaxBytes() {
      return this.parallaxBytes;
   }

   @Nullable
   public byte[] getOverlayBytes() {
      return this.overlayBytes;
   }

   /**
    * Surrounds the name with two fixed pieces; the other joiners only append one piece after it.
    */
   private static String decodeJoinedA(String name) {
      StringBuilder result = new StringBuilder();
      result.append(decodeLabelC());
      result.append((Object) name);
      result.append(decodeLabelD());
      return result.toString();
   }

   private static String decodeJoinedB(String name) {
      StringBuilder result = new StringBuilder();
      result.append((Object) name);
      result.append(decodeLabelE());
      return result.toString();
   }

   private static String decodeJoinedC(String name) {
      StringBuilder result = new StringBuilder();
      result.append((Object) name);
      result.append(decodeLabelF());
      return result.toString();
   }

   private static String decodeJoinedD(String name) {
      StringBuilder result = new StringBuilder();
      result.append((Object) name);
      result.append(decodeLabelG());
      return result.toString();
   }

   private static String decodeJoinedE(String name) {
      StringBuilder result = new StringBuilder();
      result.append((Object) name);
      result.append(decodeLabelH());
      return result.toString();
   }

   // XORs each long with the key and spreads it little-endian into eight bytes
   private static byte[] xorLongsToBytes(long[] values, long key) {
      // Example: three longs give 24 bytes, and byte i*8+k holds bits 8k to 8k+7 of the i-th XORed
      // value.
      byte[] resultLong = new byte[values.length * 8];
      for (int i = 0; i < values.length; i++) {
         for (int shiftPart = 0; shiftPart < 8; shiftPart++) {
            resultLong[i * 8 + shiftPart] = (byte) ((int) ((values[i] ^ key) >> shiftPart * 8 & 255L));
         }
      }

      return resultLong;
   }

   /**
    * Each label getter XORs its constants with one key, keeps only the first N bytes and builds a
    * String from them with the platform default charset. Later bytes in the final long are
    * dropped.
    */
   private static String decodeLabelA() {
      long[] array = new long[3];
      array[0] = -3829010093740231828L;
      array[1] = -7863985512959411130L;
      array[2] = -1533204130972145583L;
      // 20 bytes are kept of the 24 produced, so the last four bytes of array[2] are ignored.
      return new String(Arrays.copyOf(xorLongsToBytes(array, -1533204131592004315L), 20), 0, 20);
   }

   private static String decodeLabelB() {
      long[] array = new long[4];
      array[0] = -8180174807047439306L;
      array[1] = -2991741355772841188L;
      array[2] = -2487335998483962101L;
      array[3] = -5877153123413950960L;
      return new String(Arrays.copyOf(xorLongsToBytes(array, -5900200164150209921L), 31), 0, 31);
   }

   private static String decodeLabelC() {
      long[] array = new long[1];
      array[0] = -5978405452241649655L;
      return new String(Arrays.copyOf(xorLongsToBytes(array, -5978405678353440406L), 5), 0, 5);
   }

   private static String decodeLabelD() {
      long[] array = new long[1];
      array[0] = -6397270227000869585L;
      return new String(Arrays.copyOf(xorLongsToBytes(array, -6397270227000869520L), 1), 0, 1);
   }

   private static String decodeLabelE() {
      long[] array = new long[2];
      array[0] = -5780005234264883236L;
      array[1] = -9102837346400652072L;
      return new String(Arrays.copyOf(xorLongsToBytes(array, -9102837346398217560L), 11), 0, 11);
   }

   private static String decodeLabelF() {
      long[] array = new long[3];
      array[0] = -8408836959099728008L;
      array[1] = -7179084901986317225L;
      array[2] = -915412380962701187L;
      return new String(Arrays.copyOf(xorLongsToBytes(array, -924184353748210168L), 23), 0, 23);
   }

   private static String decodeLabelG() {
      long[] array = new long[4];
      array[0] = 7894558315806088930L;
      array[1] = 7822500661705986253L;
      array[2] = 8396404826168512444L;
      array[3] = 1580330924817006499L;
      return new String(Arrays.copyOf(xorLongsToBytes(array, 1580330924817006482L), 25), 0, 25);
   }

   private static String decodeLabelH() {
      long[] array = new long[3];
      array[0] = -2038297900481807977L;
      array[1] = -2110355589075863624L;
      array[2] = -7217037404446168887L;
      return new String(Arrays.copyOf(xorLongsToBytes(array, -7217037404901140249L), 20), 0, 20);
   }
}
