// Stand-in for Minecraft's SinglePreparationResourceReloader: a reload listener that prepares a value of type T, then applies it.
package net.minecraft;

public abstract class class_4080<T> {
}
