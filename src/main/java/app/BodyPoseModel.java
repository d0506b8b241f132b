/*
 * Builds two flat shapes from boxData rows, one the exact left-right reflection of the other, and
 * exposes both through method_22948. method_2819 chooses target angles from the entity's state and
 * writes them to primaryPart, easing through values kept on a class_742 player. It then copies
 * them to mirroredPart with sign flips that keep the reflection.
 */
package app;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_4592;
import net.minecraft.class_630;
import net.minecraft.class_742;

/**
 * Two mirrored wing-like parts built from stacked boxes, posed while gliding or sneaking.
 */
public final class BodyPoseModel<T extends class_1309> extends class_4592<T> {
   private final class_630 primaryPart;
   private final class_630 mirroredPart;
   private static final int BODY_SIZE = 12;

   /**
    * Rows are {edge offset, y, width, height}, and each box is one unit deep at z = 2.
    */
   private static final int[][] boxData = {
      {2, 0, 6, 2}, {8, 1, 1, 1}, {2, 2, 8, 7},
      {10, 5, 1, 4}, {2, 9, 10, 5}, {3, 14, 9, 3},
      {4, 17, 8, 2}, {5, 19, 7, 1}
   };

   public BodyPoseModel() {
      this.primaryPart = new class_630(new ArrayList<>(), new HashMap<>());
      int boxZ = 2;
      for (int[] box : boxData) {
         // The box's far edge lands at 3 - box[0]: for {2, 0, 6, 2}, x = -9 + (12 - 6 - 2) = -5,
         // spanning -5 to 1, the reflection of the mirrored box's -1 to 5.
         int x = -9 + (BODY_SIZE - box[2] - box[0]);
         int y = box[1];
         int width = box[2];
         int height = box[3];
         this.addCuboid(this.primaryPart, x, y, boxZ, width, height, 1.0F);
      }
      // A bar three deep (boxZ + 1) spanning -2 to 1; the mirrored bar at -1 spans -1 to 2.
      this.addCuboid(this.primaryPart, -2.0F, 0.0F, -1.0F, 3.0F, 1.0F, boxZ + 1);

      this.mirroredPart = new class_630(new ArrayList<>(), new HashMap<>());
      for (int[] box : boxData) {
         int mirroredOffset = box[0] - 3;
         int y = box[1];
         int width = box[2];
         int height = box[3];
         this.addCuboid(this.mirroredPart, mirroredOffset, y, boxZ, width, height, 1.0F);
      }
      this.addCuboid(this.mirroredPart, -1.0F, 0.0F, -1.0F, 3.0F, 1.0F, boxZ + 1);
   }

   private void addCuboid(class_630 part, float x, float y, float z, float width, float height, float depth) {
      CubeListAccess.of(part)
         .getCubes()
         .add(new class_630.class_628(0, 0, x, y, z, width, height, depth, 0.0F, 0.0F, 0.0F, false, 1.0F, 1.0F));
   }

   @Override
   protected Iterable<class_630> method_22946() {
      return ImmutableList.of();
   }

   @Override
   protected Iterable<class_630> method_22948() {
      return ImmutableList.of(this.primaryPart, this.mirroredPart);
   }

   @Override
   public void method_2819(T entity, float g, float h, float j, float k, float l) {
      float armPitch = 0.2617994F;
      float armRoll = -0.2617994F;
      float pivotY = 0.0F;
      float armYaw = 0.0F;
      if (entity.method_6128()) {
         float f = 1.0F;
         class_243 currentVelocity = entity.method_18798();
         if (currentVelocity.field_1351 < 0.0) {
            // Straight-down motion gives a normalized y of -1 and f = 0, keeping the defaults;
            // level or rising motion leaves f = 1 and the full 0.34906584 and -1.5707964.
            f = 1.0F - (float)Math.pow(-currentVelocity.method_1029().field_1351, 1.5);
         }
         armPitch = f * 0.34906584F + (1.0F - f) * armPitch;
         armRoll = f * -1.5707964F + (1.0F - f) * armRoll;
      } else if (entity.method_18276()) {
         armPitch = 0.6981317F;
         armRoll = -0.7853982F;
         pivotY = 3.0F;
         armYaw = 0.08726646F;
      }

      this.primaryPart.field_3657 = 5.0F;
      this.primaryPart.field_3656 = pivotY;

      if ((Object) entity instanceof class_742) {
         class_742 player = (class_742)(Object) entity;
         // Each call moves the stored value a tenth of the way toward its target: a stored 0 with
         // target 0.2617994 gives 0.02617994.
         player.field_3900 = (float)(player.field_3900 + (armPitch - player.field_3900) * 0.1);
         player.field_3899 = (float)(player.field_3899 + (armYaw - player.field_3899) * 0.1);
         player.field_3898 = (float)(player.field_3898 + (armRoll - player.field_3898) * 0.1);
         this.primaryPart.field_3654 = player.field_3900;
         this.primaryPart.field_3675 = player.field_3899;
         this.primaryPart.field_3674 = player.field_3898;
      } else {
         this.primaryPart.field_3654 = armPitch;
         this.primaryPart.field_3674 = armRoll;
         this.primaryPart.field_3675 = armYaw;
      }

      // Must run after primaryPart is set: field_3657, field_3675 and field_3674 are negated, and
      // the rest are copied.
      this.mirroredPart.field_3657 = -this.primaryPart.field_3657;
      this.mirroredPart.field_3675 = -this.primaryPart.field_3675;
      this.mirroredPart.field_3656 = this.primaryPart.field_3656;
      this.mirroredPart.field_3654 = this.primaryPart.field_3654;
      this.mirroredPart.field_3674 = -this.primaryPart.field_3674;
   }
}
