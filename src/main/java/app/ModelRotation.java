/*
 * Gson-mapped bag of eight nullable Float values read from the JSON keys x, y, z, yaw, pitch,
 * roll, axis and bend. None of the shown methods set the fields, and a key absent from the input
 * leaves its field null, so callers of the getters must handle null. equals and hashCode cover all
 * eight fields and treat null as a value of its own.
 */
package app;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ModelRotation {
   @SerializedName("x")
   private Float offsetX;
   @SerializedName("y")
   private Float offsetY;
   @SerializedName("z")
   private Float offsetZ;
   @SerializedName("yaw")
   private Float yaw;
   @SerializedName("pitch")
   private Float pitch;
   @SerializedName("roll")
   private Float roll;
   @SerializedName("axis")
   private Float axis;
   @SerializedName("bend")
   private Float bend;

   public Float getOffsetX() {
      return this.offsetX;
   }

   public Float getOffsetY() {
      return this.offsetY;
   }

   public Float getOffsetZ() {
      return this.offsetZ;
   }

   public Float getYaw() {
      return this.yaw;
   }

   public Float getPitch() {
      return this.pitch;
   }

   public Float getRoll() {
      return this.roll;
   }

   public Float getAxis() {
      return this.axis;
   }

   public Float getBend() {
      return this.bend;
   }

   @Override
   public boolean equals(final Object o) {
      if (this == o) {
         return true;
      }
      // The getClass comparison rejects anything but an exact ModelRotation.
      if (o == null || this.getClass() != o.getClass()) {
         return false;
      }
      final ModelRotation that = (ModelRotation)o;
      // Objects.equals defers to Float.equals, so NaN equals NaN while 0.0f and -0.0f differ.
      return Objects.equals(this.offsetX, that.offsetX)
         && Objects.equals(this.offsetY, that.offsetY)
         && Objects.equals(this.offsetZ, that.offsetZ)
         && Objects.equals(this.yaw, that.yaw)
         && Objects.equals(this.pitch, that.pitch)
         && Objects.equals(this.roll, that.roll)
         && Objects.equals(this.axis, that.axis)
         && Objects.equals(this.bend, that.bend);
   }

   @Override
   public int hashCode() {
      // A 31-based polynomial with 0 for each null, so an all-null instance hashes to 0, matching
      // equals.
      int result = this.offsetX != null ? this.offsetX.hashCode() : 0;
      result = 31 * result + (this.offsetY != null ? this.offsetY.hashCode() : 0);
      result = 31 * result + (this.offsetZ != null ? this.offsetZ.hashCode() : 0);
      result = 31 * result + (this.yaw != null ? this.yaw.hashCode() : 0);
      result = 31 * result + (this.pitch != null ? this.pitch.hashCode() : 0);
      result = 31 * result + (this.roll != null ? this.roll.hashCode() : 0);
      result = 31 * result + (this.axis != null ? this.axis.hashCode() : 0);
      result = 31 * result + (this.bend != null ? this.bend.hashCode() : 0);
      return result;
   }
}
