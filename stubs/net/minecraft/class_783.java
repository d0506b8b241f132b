// Stand-in for Minecraft's ModelElementFace: one face of a model element, with its texture uvs.
package net.minecraft;

public class class_783 {
    public final class_787 field_4227;

    public class_783(class_787 textureData) {
        this.field_4227 = textureData;
    }
}
