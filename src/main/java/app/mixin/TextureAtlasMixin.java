/*
 * At the start of the atlas's sprite-info gathering, expands the incoming set of sprite locations.
 * For each sprite it builds a variant whose path is the original path plus a suffix from
 * ResourceSuffixes. The variant is added when the resource manager finds a resource at the
 * variant's path wrapped in a decoded prefix and suffix. Each added variant is printed with its
 * source sprite. The set is changed in place and returned as the argument, so it must accept
 * additions.
 */
package app.mixin;

import app.ResourceSuffixes;

import java.util.Arrays;
import java.util.Set;

import net.minecraft.class_1059;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1059.class)
public abstract class TextureAtlasMixin {

  // Adds the suffixed variant of each sprite whose resource exists.
  @ModifyVariable(
      method =
          "getBasicSpriteInfos("
              + "Lnet/minecraft/server/packs/resources/ResourceManager;"
              + "Ljava/util/Set;"
              + ")Ljava/util/Collection;",
      at = @At("HEAD"),
      ordinal = 0,
      argsOnly = true)
  private Set<class_2960> addVariantSprites(final Set<class_2960> set) {
    // This is the client's resource manager, not the manager argument of the target method.
    final class_3300 rm = class_310.method_1551().method_1478();
    // Iterates over an array snapshot, so adding to the set during the loop is allowed and the new
    // variants are not expanded again.
    for (final class_2960 sprite : set.toArray(new class_2960[0])) {
      // The variant keeps the namespace; a path "a/b" with suffix S becomes "a/bS".
      final class_2960 variant =
          new class_2960(sprite.method_12836(),
              joinStrings(sprite.method_12832(), ResourceSuffixes.glowSuffix()));
      // Existence is tested on the wrapped lookup path, but only the bare variant location goes
      // into the set.
      if (rm.method_18234(
          new class_2960(variant.method_12836(), buildLookupPath(variant.method_12832())))) {
        System.out.println(buildLogMessage(variant, sprite));
        set.add(variant);
      }
    }
    return set;
  }

  @Unique
  private static String joinStrings(final String a, final String b) {
    return a + b;
  }

  @Unique
  private static String buildLookupPath(final String path) {
    // The prefix and suffix are decoded again on every call.
    return decodeConstantPrefix() + path + decodeConstantSuffix();
  }

  @Unique
  private static String buildLogMessage(final class_2960 variant,
      final class_2960 sprite) {
    return decodeLogPrefix() + variant + decodeLogSeparator() + sprite;
  }

  // XORs each long with the key and unpacks it into little-endian bytes.
  @Unique
  private static byte[] longsToBytes(final long[] longs, final long key) {
    // Each long yields eight bytes, lowest first; the mask keeps eight bits despite the
    // sign-extending shift.
    final byte[] bytes = new byte[longs.length * 8];
    for (int i = 0; i < longs.length; i++) {
      for (int j = 0; j < 8; j++) {
        bytes[i * 8 + j] = (byte) (((longs[i] ^ key) >> (j * 8)) & 0xFF);
      }
    }
    return bytes;
  }

  @Unique
  private static String decodeConstantPrefix() {
    // Two longs give 16 bytes, cut to 9 and decoded with the platform default charset.
    final byte[] bytes = Arrays.copyOf(longsToBytes(new long[] { -5106283615774210381L,
        -3870944560282999832L }, -3870944560282999865L), 9);
    return new String(bytes, 0, 9);
  }

  @Unique
  private static String decodeConstantSuffix() {
    // One long gives 8 bytes, cut to 4.
    final byte[] bytes =
        Arrays.copyOf(longsToBytes(new long[] { 7188458037029035161L }, 7188458037575986359L), 4);
    return new String(bytes, 0, 4);
  }

  @Unique
  private static String decodeLogPrefix() {
    // Six longs give 48 bytes, cut to 44.
    final byte[] bytes = Arrays.copyOf(longsToBytes(new long[] { -8007478984544784252L,
        -8951820913150172742L, -8803482428237649748L, -7647210712300498773L,
        -7726285684740825940L, -1822045546256973386L }, -1822045546796272161L), 44);
    return new String(bytes, 0, 44);
  }

  @Unique
  private static String decodeLogSeparator() {
    // One long gives 8 bytes, cut to 5.
    final byte[] bytes =
        Arrays.copyOf(longsToBytes(new long[] { -3087449656203402038L }, -3087449793871002902L), 5);
    return new String(bytes, 0, 5);
  }

}
