// Stand-in for Minecraft's RecipeBookCategory: the kinds of recipe book a player has.
package net.minecraft;

public enum class_5421 {
    field_25763,
    field_25764,
    field_25765,
    field_25766
}
