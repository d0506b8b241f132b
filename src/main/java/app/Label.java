package app;

import net.minecraft.class_2561;

/**
 * Represents a UI label element with text, icons, sprites, and tooltips.
 */
public final class Label {
  /** Width of the label */
  private final int width;

  /** Height of the label */
  private final int height;

  /** Text content to display */
  private final class_2561 text;

  /** Scale factor for text rendering */
  private final float scale;

  /** Text color */
  private final int color;

  /** Icon displayed on the left side */
  private final Icon leftIcon;

  /** Icon displayed on the right side */
  private final Icon rightIcon;

  /** Padding around content */
  private final int padding;

  /** Spacing between elements */
  private final int spacing;

  /** Text alignment */
  private final int alignment;

  /** Background sprite */
  private final Sprite backgroundSprite;

  /** Background sprite for hover state */
  private final Sprite hoverSprite;

  /** Tooltip */
  private final Tooltip tooltip;

  /** Tooltip displayed on hover */
  private final Tooltip hoverTooltip;

  /** Opacity/alpha value */
  public float alpha;

  /**
   * Creates a new Label with the specified properties.
   *
   * @param width          the width
   * @param height         the height
   * @param text           the text content
   * @param scale          the text scale factor
   * @param color          the text color
   * @param leftIcon       the left icon
   * @param rightIcon      the right icon
   * @param padding        the padding
   * @param spacing        the spacing between elements
   * @param alignment      the text alignment
   * @param backgroundSprite the background sprite
   * @param hoverSprite    the hover sprite
   * @param tooltip        the tooltip
   * @param hoverTooltip   the hover tooltip
   */
  public Label(int width, int height, class_2561 text, float scale, int color,
               Icon leftIcon, Icon rightIcon, int padding, int spacing, int alignment,
               Sprite backgroundSprite, Sprite hoverSprite,
               Tooltip tooltip, Tooltip hoverTooltip
  ) {
    // Every field except alpha is final and is stored exactly as passed. Null icons, sprites,
    // tooltips or text are kept, with no checks on sizes or scale.
    this.width = width;
    this.height = height;
    this.text = text;
    this.scale = scale;
    this.color = color;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.padding = padding;
    this.spacing = spacing;
    this.alignment = alignment;
    this.backgroundSprite = backgroundSprite;
    this.hoverSprite = hoverSprite;
    this.tooltip = tooltip;
    // alpha is public and mutable and is never set here, so it starts at 0.0f until a caller
    // assigns it.
    this.hoverTooltip = hoverTooltip;
  }

  /**
   * Returns the width of this label.
   *
   * @return the width
   */
  public int getWidth() {
    return this.width;
  }

  /**
   * Returns the height of this label.
   *
   * @return the height
   */
  public int getHeight() {
    return this.height;
  }

  /**
   * Returns the text content of this label.
   *
   * @return the text component
   */
  public class_2561 getText() {
    return this.text;
  }

  /**
   * Returns the text scale factor.
   *
   * @return the scale value
   */
  public float getScale() {
    return this.scale;
  }

  /**
   * Returns the text color.
   *
   * @return the color value
   */
  public int getColor() {
    return this.color;
  }

  /**
   * Returns the left icon.
   *
   * @return the left icon
   */
  public Icon getLeftIcon() {
    return this.leftIcon;
  }

  /**
   * Returns the right icon.
   *
   * @return the right icon
   */
  public Icon getRightIcon() {
    return this.rightIcon;
  }

  /**
   * Returns the padding.
   *
   * @return the padding
   */
  public int getPadding() {
    return this.padding;
  }

  /**
   * Returns the spacing.
   *
   * @return the spacing
   */
  public int getSpacing() {
    return this.spacing;
  }

  /**
   * Returns the text alignment.
   *
   * @return the alignment constant
   */
  public int getAlignment() {
    // The raw int passed to the constructor, with no range check; its meaning is fixed by whoever
    // reads it.
    return this.alignment;
  }

  /**
   * Returns the background sprite.
   *
   * @return the background sprite
   */
  public Sprite getBackgroundSprite() {
    return this.backgroundSprite;
  }

  /**
   * Returns the hover sprite.
   *
   * @return the hover sprite
   */
  public Sprite getHoverSprite() {
    return this.hoverSprite;
  }

  /**
   * Returns the tooltip.
   *
   * @return the tooltip
   */
  public Tooltip getTooltip() {
    return this.tooltip;
  }

  /**
   * Returns the hover tooltip.
   *
   * @return the hover tooltip
   */
  public Tooltip getHoverTooltip() {
    return this.hoverTooltip;
  }
}
