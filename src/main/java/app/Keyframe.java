package app;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Represents a keyframe in an animation.
 * <p>
 * Keyframes define the rotation of body parts at a specific tick in an animation.
 */
public final class Keyframe {
  /** The tick at which this keyframe occurs */
  @SerializedName("tick")
  private int tick;

  /** The easing function name for interpolation to this keyframe */
  @SerializedName("easing")
  private String easing;

  /** Head rotation at this keyframe */
  @SerializedName("head")
  private ModelRotation head;

  /** Torso rotation at this keyframe */
  @SerializedName("torso")
  private ModelRotation torso;

  /** Right arm rotation at this keyframe */
  @SerializedName("rightArm")
  private ModelRotation rightArm;

  /** Left arm rotation at this keyframe */
  @SerializedName("leftArm")
  private ModelRotation leftArm;

  /** Right leg rotation at this keyframe */
  @SerializedName("rightLeg")
  private ModelRotation rightLeg;

  /** Left leg rotation at this keyframe */
  @SerializedName("leftLeg")
  private ModelRotation leftLeg;

  /** Cached easing curve (transient, not serialized) */
  private transient EasingCurve easingCurve;

  /**
   * Creates a new Keyframe.
   */
  public Keyframe() {
  }

  /**
   * Returns the tick at which this keyframe occurs.
   *
   * @return the tick number
   */
  public int getTick() {
    return this.tick;
  }

  /**
   * Sets the tick at which this keyframe occurs.
   *
   * @param tick the new tick number
   */
  public void setTick(int tick) {
    this.tick = tick;
  }

  /**
   * Returns the easing curve for interpolation to this keyframe.
   * The curve is lazily initialized from the easing name.
   *
   * @return the easing curve
   */
  public EasingCurve getEasingCurve() {
    // The curve is resolved from the easing name and then cached, so later calls return that same
    // curve object until setEasing changes the name.
    if (this.easingCurve == null) {
      this.easingCurve = EasingRegistry.fromName(this.easing);
    }
    return this.easingCurve;
  }

  /**
   * Sets the easing function name.
   *
   * @param easing the easing function name
   */
  public void setEasing(String easing) {
    this.easing = easing;
    this.easingCurve = null;
  }

  /**
   * Returns the head rotation at this keyframe.
   *
   * @return the head rotation
   */
  public ModelRotation getHead() {
    return this.head;
  }

  /**
   * Sets the head rotation at this keyframe.
   *
   * @param head the head rotation to set
   */
  public void setHead(ModelRotation head) {
    this.head = head;
  }

  /**
   * Returns the torso rotation at this keyframe.
   *
   * @return the torso rotation
   */
  public ModelRotation getTorso() {
    return this.torso;
  }

  /**
   * Sets the torso rotation at this keyframe.
   *
   * @param torso the torso rotation to set
   */
  public void setTorso(ModelRotation torso) {
    this.torso = torso;
  }

  /**
   * Returns the right arm rotation at this keyframe.
   *
   * @return the right arm rotation
   */
  public ModelRotation getRightArm() {
    return this.rightArm;
  }

  /**
   * Sets the right arm rotation at this keyframe.
   *
   * @param rightArm the right arm rotation to set
   */
  public void setRightArm(ModelRotation rightArm) {
    this.rightArm = rightArm;
  }

  /**
   * Returns the left arm rotation at this keyframe.
   *
   * @return the left arm rotation
   */
  public ModelRotation getLeftArm() {
    return this.leftArm;
  }

  /**
   * Sets the left arm rotation at this keyframe.
   *
   * @param leftArm the left arm rotation to set
   */
  public void setLeftArm(ModelRotation leftArm) {
    this.leftArm = leftArm;
  }

  /**
   * Returns the right leg rotation at this keyframe.
   *
   * @return the right leg rotation
   */
  public ModelRotation getRightLeg() {
    return this.rightLeg;
  }

  /**
   * Sets the right leg rotation at this keyframe.
   *
   * @param rightLeg the right leg rotation to set
   */
  public void setRightLeg(ModelRotation rightLeg) {
    this.rightLeg = rightLeg;
  }

  /**
   * Returns the left leg rotation at this keyframe.
   *
   * @return the left leg rotation
   */
  public ModelRotation getLeftLeg() {
    return this.leftLeg;
  }

  /**
   * Sets the left leg rotation at this keyframe.
   *
   * @param leftLeg the left leg rotation to set
   */
  public void setLeftLeg(ModelRotation leftLeg) {
    this.leftLeg = leftLeg;
  }

  /**
   * Compares the tick, the easing name and all six rotations with null-safe equality, plus the
   * curves the names resolve to, so a filled cache changes neither equality nor hash.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Keyframe keyframe = (Keyframe) o;

    return tick == keyframe.tick &&
            Objects.equals(easing, keyframe.easing) &&
            Objects.equals(head, keyframe.head) &&
            Objects.equals(torso, keyframe.torso) &&
            Objects.equals(rightArm, keyframe.rightArm) &&
            Objects.equals(leftArm, keyframe.leftArm) &&
            Objects.equals(rightLeg, keyframe.rightLeg) &&
            Objects.equals(leftLeg, keyframe.leftLeg) &&
            getEasingCurve() == keyframe.getEasingCurve();
  }

  @Override
  public int hashCode() {
    // Folds the fields in the order equals compares them, with null counting as 0. With tick 1 and
    // every field null the result is 31^8, which wraps to -1807454463 because int overflow is
    // silent.
    int result = tick;
    result = 31 * result + (easing != null ? easing.hashCode() : 0);
    result = 31 * result + (head != null ? head.hashCode() : 0);
    result = 31 * result + (torso != null ? torso.hashCode() : 0);
    result = 31 * result + (rightArm != null ? rightArm.hashCode() : 0);
    result = 31 * result + (leftArm != null ? leftArm.hashCode() : 0);
    result = 31 * result + (rightLeg != null ? rightLeg.hashCode() : 0);
    result = 31 * result + (leftLeg != null ? leftLeg.hashCode() : 0);
    result = 31 * result + getEasingCurve().ordinal();
    return result;
  }
}
