package app;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1158;
import net.minecraft.class_1159;
import net.minecraft.class_1160;
import net.minecraft.class_1162;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_4581;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_753;
import net.minecraft.class_783;
import net.minecraft.class_785;
import net.minecraft.class_789;
import net.minecraft.class_793;
import net.minecraft.class_809;

import org.jetbrains.annotations.Nullable;

/**
 * Flattens a model's elements into per-vertex records once, then redraws them every frame with the
 * texture's current frame.
 */
public final class ModelRenderer {
   private final class_793 model;
   private final List<PulseGlow> vertices;
   private final AnimatedTexture texture;
   private boolean glowing;

   public ModelRenderer(class_793 model, AnimatedTexture texture) {
      this.model = model;
      this.texture = texture;
      this.vertices = new ArrayList<>();

      for (class_785 element : this.model.method_3433()) {
         class_1160 start = element.field_4228;
         class_1160 end = element.field_4231;
         // Six slots, one per direction, hold the element's from and to corners. Division by 16
         // maps model units to block units, e.g. 8 becomes 0.5.
         float[] corners = new float[class_2350.values().length];
         corners[class_753.class_754.field_3967] = start.method_4943() / 16.0F;
         corners[class_753.class_754.field_3968] = start.method_4945() / 16.0F;
         corners[class_753.class_754.field_3969] = start.method_4947() / 16.0F;
         corners[class_753.class_754.field_3970] = end.method_4943() / 16.0F;
         corners[class_753.class_754.field_3971] = end.method_4945() / 16.0F;
         corners[class_753.class_754.field_3972] = end.method_4947() / 16.0F;

         for (Map.Entry<class_2350, class_783> face : element.field_4230.entrySet()) {
            class_2350 direction = face.getKey();
            class_783 texInfo = face.getValue();

            // Four vertices per face, in the order method_3163(direction) gives. Each vertex picks
            // its x, y and z from the six slots.
            for (int i = 0; i < 4; i++) {
               class_753.class_755 vertex = class_753.method_3163(direction).method_3162(i);
               class_1160 position = new class_1160(corners[vertex.field_3975], corners[vertex.field_3974], corners[vertex.field_3973]);
               applyRotation(position, element.field_4232);
               // Snapping comes after rotation so coordinates that land within 1e-6 of 0 or 1
               // become exact.
               snapVector(position);

               class_2382 normal = direction.method_10163();
               // The list holds four entries per face, stored in vertex order.
               vertices.add(new PulseGlow(
                       position.method_4943(),
                       position.method_4945(),
                       position.method_4947(),
                       texInfo.field_4227.method_3415(i) / 16.0F,
                       texInfo.field_4227.method_3416(i) / 16.0F,
                       normal.method_10263(), normal.method_10264(), normal.method_10260()
               ));
            }
         }
      }
   }

   public void render(class_4587 matrices, class_4597 buffers, int light) {
      // The model's display transform for field_4316 is applied before recentring.
      this.model.method_3443().method_3503(class_809.class_811.field_4316).method_23075(false, matrices);
      // Shifts the 0–1 model cube so it is centred on the pose origin.
      matrices.method_22904(-0.5D, -0.5D, -0.5D);

      class_4587.class_4665 pose = matrices.method_23760();
      class_1159 matrix = pose.method_23761();
      class_4581 normalMatrix = pose.method_23762();
      class_4588 consumer = buffers.getBuffer(class_1921.method_23689(texture.currentTexture()));

      // One timestamp for the whole pass gives every vertex the same time value in a frame.
      long time = System.nanoTime();
      for (PulseGlow vertex : vertices) {
         vertex.render(consumer, matrix, normalMatrix, light, glowing, time);
      }
   }

   public void setGlowing(boolean glowing) {
      this.glowing = glowing;
   }

   /**
    * Rescale factor k = 1/cos(angle) - 1: about 0.0824 for 22.5 degrees and 0.4142 for 45 degrees.
    */
   private static final float ROTATION_SCALE_22 = 1.0F / (float) Math.cos(0.39269909262657166D) - 1.0F;
   private static final float ROTATION_SCALE_45 = 1.0F / (float) Math.cos(0.7853981852531433D) - 1.0F;

   private static void applyRotation(class_1160 point, @Nullable class_789 rotation) {
      if (rotation != null) {
         class_1160 axis;
         class_1160 scale;
         switch (rotation.field_4239) {
            case field_11048:
               axis = new class_1160(1.0F, 0.0F, 0.0F);
               scale = new class_1160(0.0F, 1.0F, 1.0F);
               break;
            case field_11052:
               axis = new class_1160(0.0F, 1.0F, 0.0F);
               scale = new class_1160(1.0F, 0.0F, 1.0F);
               break;
            case field_11051:
               axis = new class_1160(0.0F, 0.0F, 1.0F);
               scale = new class_1160(1.0F, 1.0F, 0.0F);
               break;
            default:
               throw new IllegalArgumentException(invalidAxisMessage());
         }

         // The angle is given in degrees, as the true flag indicates.
         class_1158 quaternion = new class_1158(axis, rotation.field_4237, true);
         if (rotation.field_4238) {
            // Any angle other than exactly ±22.5 uses the 45-degree factor.
            if (Math.abs(rotation.field_4237) == 22.5F) {
               scale.method_4942(ROTATION_SCALE_22);
            } else {
               scale.method_4942(ROTATION_SCALE_45);
            }

            // (0,1,1)*k + 1 gives (1, 1+k, 1+k): only the axes perpendicular to the rotation axis
            // are stretched.
            scale.method_4948(1.0F, 1.0F, 1.0F);
         } else {
            // Without rescale, the scale is reset to 1 on all axes.
            scale.method_4949(1.0F, 1.0F, 1.0F);
         }

         rotateAround(point, rotation.field_4236.method_23850(), new class_1159(quaternion), scale);
      }
   }

   private static void rotateAround(class_1160 point, class_1160 origin, class_1159 matrix, class_1160 scale) {
      // Translate to the pivot, rotate, scale, then translate back. w = 1 keeps the vector a
      // point.
      class_1162 vec4 = new class_1162(point.method_4943() - origin.method_4943(), point.method_4945() - origin.method_4945(), point.method_4947() - origin.method_4947(), 1.0F);
      vec4.method_22674(matrix);
      vec4.method_4954(scale);
      point.method_4949(vec4.method_4953() + origin.method_4943(), vec4.method_4956() + origin.method_4945(), vec4.method_4957() + origin.method_4947());
   }

   private static void snapVector(class_1160 vector) {
      vector.method_4949(snap(vector.method_4943()), snap(vector.method_4945()), snap(vector.method_4947()));
   }

   private static float snap(float value) {
      // Only values within 1e-6 of 0 or 1 are snapped. Everything else passes through unchanged.
      if (value > -1.0E-6F && value < 1.0E-6F) {
         return 0.0F;
      }
      return value > 0.999999F && value < 1.000001F ? 1.0F : value;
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

   private static String invalidAxisMessage() {
      return new String(Arrays.copyOf(unpackBytes(new long[] {
              8848147060121541264L, 4290725200741028513L, 624820336842183652L
      }, 624820272999133892L), 21), 0, 21);
   }
}
