/*
 * Compares two instances of class_591 channel by channel and prints the result to standard output.
 * runComparison builds one model from layer class_5602.field_27577 with flag false and one from
 * field_27581 with flag true. It reads every BodyPart and Channel pair from both models through
 * the enums' getter functions. When the two values match it prints a single-value line, and when
 * they differ it prints a two-value line; two banner lines come before these lines and two closing
 * lines come after. Every label and banner comes from a private decoder that XORs a packed long
 * array with a key through decodeBytes and trims the bytes to a fixed length, while resetModelPose
 * separately writes fixed pose values into six parts of a given model.
 */
package app;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;

/**
 * Holds only static members; there is no instance state, and guard is the one mutable value shared
 * between methods.
 */
public final class PoseDiffDumper {
   // Control-flow guard; every check in this class expects it to stay zero.
   public static int guard = 0;

   /**
    * Writes the same six float fields and both scale setters on each of six parts, one part after
    * another. The model must also implement ModelPartHolder, or the casts at the two isSlim()
    * calls throw ClassCastException, and each of the six part fields must be non-null. Offsets are
    * symmetric: field_3401 and field_27433 get -5.0F and 5.0F in field_3657, and field_3392 and
    * field_3397 get -1.9F and 1.9F, with 12.0F in field_3656 for both.
    */
   public static void resetModelPose(class_591<?> model) {
      model.field_3398.field_3657 = 0.0F;
      model.field_3398.field_3656 = 0.0F;
      model.field_3398.field_3655 = 0.0F;
      model.field_3398.field_3675 = 0.0F;
      model.field_3398.field_3654 = 0.0F;
      model.field_3398.field_3674 = 0.0F;
      // Both scale setters receive 0.0F for every part, whatever isSlim() returns.
      ModelPartAccessor.of(model.field_3398).setScaleX(0.0F);
      ModelPartAccessor.of(model.field_3398).setScaleY(0.0F);
      model.field_3391.field_3657 = 0.0F;
      model.field_3391.field_3656 = 0.0F;
      model.field_3391.field_3655 = 0.0F;
      model.field_3391.field_3675 = 0.0F;
      model.field_3391.field_3654 = 0.0F;
      model.field_3391.field_3674 = 0.0F;
      ModelPartAccessor.of(model.field_3391).setScaleX(0.0F);
      ModelPartAccessor.of(model.field_3391).setScaleY(0.0F);
      model.field_3401.field_3657 = -5.0F;
      // The only input-dependent value: isSlim() picks 2.5F over 2.0F here and for field_27433,
      // so both parts always share the same field_3656.
      model.field_3401.field_3656 = ((ModelPartHolder)model).isSlim() ? 2.5F : 2.0F;
      model.field_3401.field_3655 = 0.0F;
      model.field_3401.field_3675 = 0.0F;
      model.field_3401.field_3654 = 0.0F;
      model.field_3401.field_3674 = 0.0F;
      ModelPartAccessor.of(model.field_3401).setScaleX(0.0F);
      ModelPartAccessor.of(model.field_3401).setScaleY(0.0F);
      model.field_27433.field_3657 = 5.0F;
      model.field_27433.field_3656 = ((ModelPartHolder)model).isSlim() ? 2.5F : 2.0F;
      model.field_27433.field_3655 = 0.0F;
      model.field_27433.field_3675 = 0.0F;
      model.field_27433.field_3654 = 0.0F;
      model.field_27433.field_3674 = 0.0F;
      ModelPartAccessor.of(model.field_27433).setScaleX(0.0F);
      ModelPartAccessor.of(model.field_27433).setScaleY(0.0F);
      model.field_3392.field_3657 = -1.9F;
      model.field_3392.field_3656 = 12.0F;
      model.field_3392.field_3655 = 0.0F;
      model.field_3392.field_3675 = 0.0F;
      model.field_3392.field_3654 = 0.0F;
      model.field_3392.field_3674 = 0.0F;
      ModelPartAccessor.of(model.field_3392).setScaleX(0.0F);
      ModelPartAccessor.of(model.field_3392).setScaleY(0.0F);
      model.field_3397.field_3657 = 1.9F;
      model.field_3397.field_3656 = 12.0F;
      model.field_3397.field_3655 = 0.0F;
      model.field_3397.field_3675 = 0.0F;
      model.field_3397.field_3654 = 0.0F;
      model.field_3397.field_3674 = 0.0F;
      ModelPartAccessor.of(model.field_3397).setScaleX(0.0F);
      ModelPartAccessor.of(model.field_3397).setScaleY(0.0F);
   }

   /**
    * Builds both label maps and both models, prints the two opening banners, runs the nested part
    * and channel loops, and prints the two closing lines last. Nothing is returned; all results go
    * to System.out. With guard at zero each guarded return inside the loops is skipped, so every
    * pair is printed once.
    */
   private static void runComparison() {
      // Raw maps keyed by enum constant. A BodyPart or Channel in ALL without an entry here
      // gives a null name, which StringBuilder appends as the text "null".
      Map partNames = new HashMap();
      partNames.put(BodyPart.HEAD, decodeHeadName());
      partNames.put(BodyPart.TORSO, decodeTorsoName());
      partNames.put(BodyPart.LEFT_ARM, decodeLeftArmName());
      partNames.put(BodyPart.RIGHT_ARM, decodeRightArmName());
      partNames.put(BodyPart.LEFT_LEG, decodeLeftLegName());
      partNames.put(BodyPart.RIGHT_LEG, decodeRightLegName());
      Map fieldNames = new HashMap();
      fieldNames.put(Channel.X, decodeXName());
      fieldNames.put(Channel.Y, decodeYName());
      fieldNames.put(Channel.Z, decodeZName());
      fieldNames.put(Channel.YAW, decodeYawName());
      fieldNames.put(Channel.PITCH, decodePitchName());
      fieldNames.put(Channel.ROLL, decodeRollName());
      fieldNames.put(Channel.BEND_AXIS, decodeBendAxisName());
      fieldNames.put(Channel.BEND, decodeBendName());
      System.out.println(decodeBannerOne());
      System.out.println(decodeBannerTwo());
      // The object from class_310.method_1551().method_1561() must implement ModelLayerAccess, or
      // this cast throws ClassCastException before any model is built; the two banners are already
      // printed by then.
      class_5617.class_5618 context = ((ModelLayerAccess)class_310.method_1551().method_1561()).getRendererContext();
      // The two models differ in the class_5602 layer passed to method_32167 and in the boolean
      // constructor argument, false here and true for slimModel; every difference printed below
      // comes from these two inputs.
      class_591 wideModel = new class_591(context.method_32167(class_5602.field_27577), false);
      class_591 slimModel = new class_591(context.method_32167(class_5602.field_27581), true);
      // Output follows the order of BodyPart.ALL, and inside each part the order of Channel.ALL.
      BodyPart[] parts = BodyPart.ALL;
      int partCount = parts.length;
      int partIndex = 0;

      while(partIndex < partCount) {
         BodyPart part = parts[partIndex];
         Channel[] fields = Channel.ALL;
         int fieldCount = fields.length;
         int fieldIndex = 0;

         while(fieldIndex < fieldCount) {
            Channel field = fields[fieldIndex];
            // Each value is read in two steps: part.getter picks a part out of the model, and
            // field.getter reads one float from that part. The same pair of getters is applied to
            // both models, so the two values are directly comparable.
            float wideValue = field.getter.apply(part.getter.apply(wideModel));
            float slimValue = field.getter.apply(part.getter.apply(slimModel));
            // Plain float comparison: NaN never equals itself, so a NaN in either model always
            // yields a diff line, while 0.0F and -0.0F compare equal and yield one value line. For
            // example, wideValue 2.0F and slimValue 2.5F print as a diff line with 2.5 before 2.0,
            // because formatDiffLine takes the slim value first.
            if (wideValue != slimValue) {
               // The label is decoded again for every differing pair rather than once before the
               // loops.
               String diffLabel = decodeBannerThree();
               System.out.println(formatDiffLine((String)partNames.get(part), (String)fieldNames.get(field), diffLabel, slimValue, wideValue));
               // guard is copied to a local before the test; with guard at 0 the test is 1 == 0
               // and the loop carries on. The same pattern follows each channel and each part.
               int diffGuard = guard;

               try {
                  if (diffGuard + 1 == 0) {
                     return;
                  }
               } catch (InternalError e) {
                  e.getCause().printStackTrace();
                  return;
               }
            } else {
               System.out.println(formatValueLine((String)partNames.get(part), (String)fieldNames.get(field), wideValue));
            }

            ++fieldIndex;
            int fieldGuard = guard;

            try {
               if (fieldGuard + 1 == 0) {
                  return;
               }
            } catch (InternalError e) {
               e.getCause().printStackTrace();
               return;
            }
         }

         // Moves on to the next part after all Channel.ALL entries; the inner index restarts at 0
         // because fieldIndex is declared inside this loop.
         ++partIndex;
         int partGuard = guard;

         try {
            if (partGuard + 1 == 0) {
               return;
            }
         } catch (InternalError e) {
            e.getCause().printStackTrace();
            return;
         }
      }

      // The do-while prints line once and then swaps in the footer; with guard at 0 its condition
      // is false, so it exits after one pass and the println after the loop prints the footer.
      // Output order is therefore header, then footer.
      PrintStream out = System.out;
      String line = decodeHeaderLine();

      do {
         out.println(line);
         out = System.out;
         line = decodeFooterLine();
      } while(guard + 1 == 0);

      out.println(line);
   }

   /**
    * Assembles prefix, part name, separator, channel name, middle piece, diff label, field
    * separator, the slim value, value label, the wide value and the tail, in that order. Floats go
    * through StringBuilder.append(float), which uses Float.toString, so 2.5F prints as 2.5 and
    * 12.0F as 12.0.
    */
   private static String formatDiffLine(String partName, String fieldName, String diffLabel, float slimValue, float wideValue) {
      StringBuilder builder = new StringBuilder();
      builder.append(decodeLabelPrefix()).append(partName).append(decodeLabelSeparator()).append(fieldName).append(decodeLabelMiddle()).append(diffLabel).append(decodeFieldSeparator());
      builder.append(slimValue).append(decodeValueLabel()).append(wideValue).append(decodeLabelTail());
      return builder.toString();
   }

   /**
    * Uses the same prefix, separator, middle and tail as formatDiffLine, so equal and differing
    * pairs read alike up to the middle piece; here the single value follows it directly.
    */
   private static String formatValueLine(String partName, String fieldName, float value) {
      StringBuilder builder = new StringBuilder();
      builder.append(decodeLabelPrefix()).append(partName).append(decodeLabelSeparator()).append(fieldName).append(decodeLabelMiddle()).append(value);
      return builder.append(decodeLabelTail()).toString();
   }

   // XORs each long with the key and unpacks it into eight bytes, lowest byte first.
   private static byte[] decodeBytes(long[] encoded, long key) {
      // The output has eight bytes per long, so one long gives 8 bytes and three give 24; an empty
      // array gives an empty result. encoded.length is read outside the try, so a null array
      // throws NullPointerException to the caller instead of returning null.
      byte[] decoded = new byte[encoded.length * 8];

      try {
         for(int index = 0; index < encoded.length; ++index) {
            for(int byteIndex = 0; byteIndex < 8; ++byteIndex) {
               // The key is XORed into the whole long, then the shift selects one byte: byteIndex
               // 2 shifts right by 16 and the mask keeps bits 16 to 23. The arithmetic shift of a
               // negative long does not matter here because the mask drops the sign-filled upper
               // bits.
               decoded[index * 8 + byteIndex] = (byte)((int)((encoded[index] ^ key) >> byteIndex * 8 & 255L));
               // Returns null only when guard equals -1; at 0 both loops run to completion.
               if (guard + 1 == 0) {
                  return null;
               }
            }

            if (guard + 1 == 0) {
               return null;
            }
         }

         return decoded;
      } catch (InternalError e) {
         e.getCause().printStackTrace();
         return null;
      }
   }

   /**
    * With guard at 0 the first check does not break, the body decodes and returns on its first
    * pass, and the trailing loop condition is never reached; a nonzero guard breaks out to the
    * null return. The other guarded decoders follow this shape.
    */
   private static String decodeHeadName() {
      long[] encoded = new long[]{6108665285284604337L};
      long key = 6108665285756538073L;

      do {
         try {
            if ((guard | 0) != 0) {
               break;
            }
         } catch (InternalError e) {
            e.printStackTrace();
            return null;
         }

         byte[] decoded = decodeBytes(encoded, key);

         // Keeps the first 4 of the 8 decoded bytes; this copy loop runs once unless guard is -1.
         do {
            decoded = Arrays.copyOf(decoded, 4);
         } while(guard + 1 == 0);

         // new String(byte[], int, int) decodes with the platform default charset, as do the other
         // decoders.
         return new String(decoded, 0, 4);
      } while(guard + 1 != 0);

      return null;
   }

   private static String decodeTorsoName() {
      // Skips the leading guard check and trims to 4 bytes; it never returns null itself, since a
      // null from decodeBytes makes Arrays.copyOf throw NullPointerException.
      long[] encoded = new long[]{-7693473062554699181L};
      long key = -7693473064053926607L;
      byte[] decoded = decodeBytes(encoded, key);

      do {
         decoded = Arrays.copyOf(decoded, 4);
      } while(guard + 1 == 0);

      return new String(decoded, 0, 4);
   }

   /**
    * Same guarded shape as decodeHeadName, trimming to 7 bytes; its loops test (guard | 0) != 0,
    * which equals guard != 0 and is false at 0.
    */
   private static String decodeLeftArmName() {
      long[] encoded = new long[]{6125380016032561744L};
      long key = 6155517900125101884L;

      do {
         try {
            if ((guard | 0) != 0) {
               break;
            }
         } catch (InternalError e) {
            e.printStackTrace();
            return null;
         }

         byte[] decoded = decodeBytes(encoded, key);

         do {
            decoded = Arrays.copyOf(decoded, 7);
         } while((guard | 0) != 0);

         return new String(decoded, 0, 7);
      } while((guard | 0) != 0);

      return null;
   }

   /**
    * Builds the string from all 8 decoded bytes with no trimming, so every byte of the long
    * becomes part of the result.
    */
   private static String decodeRightArmName() {
      long[] encoded = new long[]{155162853539594828L};
      long key = 8022457671778511678L;

      do {
         try {
            if ((guard | 0) != 0) {
               break;
            }
         } catch (InternalError e) {
            e.printStackTrace();
            return null;
         }

         byte[] decoded = decodeBytes(encoded, key);
         return new String(decoded);
      } while(guard + 1 != 0);

      return null;
   }

   /**
    * Unguarded, and keeps 7 of the 8 bytes.
    */
   private static String decodeLeftLegName() {
      long[] encoded = new long[]{-6384450398815388273L};
      long key = -6412416150979241757L;
      byte[] decoded = decodeBytes(encoded, key);

      do {
         decoded = Arrays.copyOf(decoded, 7);
      } while((guard | 0) != 0);

      return new String(decoded, 0, 7);
   }

   /**
    * Unguarded and untrimmed: the string is built from all 8 decoded bytes.
    */
   private static String decodeRightLegName() {
      long[] encoded = new long[]{4263492540402633400L};
      long key = 6651741419203290058L;
      byte[] decoded = decodeBytes(encoded, key);
      return new String(decoded);
   }

   /**
    * The X, Y and Z channel names keep one byte each out of the 8 decoded.
    */
   private static String decodeXName() {
      long[] encoded = new long[]{2426692968982155109L};
      long key = 2426692968982155037L;

      do {
         try {
            if ((guard | 0) != 0) {
               break;
            }
         } catch (InternalError e) {
            e.printStackTrace();
            return null;
         }

         byte[] decoded = decodeBytes(encoded, key);

         do {
            decoded = Arrays.copyOf(decoded, 1);
         } while((guard | 0) != 0);

         return new String(decoded, 0, 1);
      } while((guard | 0) != 0);

      return null;
   }

   private static String decodeYName() {
      long[] encoded = new long[]{3999273783340064862L};
      long key = 3999273783340064807L;

      do {
         try {
            if ((guard | 0) != 0) {
               break;
            }
         } catch (InternalError e) {
            e.printStackTrace();
            return null;
         }

         byte[] decoded = decodeBytes(encoded, key);

         do {
            decoded = Arrays.copyOf(decoded, 1);
         } while(guard + 1 == 0);

         return new String(decoded, 0, 1);
      } while(guard + 1 != 0);

      return null;
   }

   private static String decodeZName() {
      long[] encoded = new long[]{-2889854102907611010L};
      long key = -2889854102907611132L;
      byte[] decoded = decodeBytes(encoded, key);

      do {
         decoded = Arrays.copyOf(decoded, 1);
      } while((guard | 0) != 0);

      return new String(decoded, 0, 1);
   }

   /**
    * The yaw, pitch, roll and bend names keep 4 bytes each; of these, only decodeRollName skips
    * the leading guard check.
    */
   private static String decodeYawName() {
      long[] encoded = new long[]{-115247248434515465L};
      long key = -115247250378628210L;

      do {
         try {
            if ((guard | 0) != 0) {
               break;
            }
         } catch (InternalError e) {
            e.printStackTrace();
            return null;
         }

         byte[] decoded = decodeBytes(encoded, key);

         do {
            decoded = Arrays.copyOf(decoded, 4);
         } while((guard | 0) != 0);

         return new String(decoded, 0, 4);
      } while((guard | 0) != 0);

      return null;
   }

   private static String decodePitchName() {
      long[] encoded = new long[]{4988239214965071806L};
      long key = 4988239216241921478L;

      do {
         try {
            if ((guard | 0) != 0) {
               break;
            }
         } catch (InternalError e) {
            e.printStackTrace();
            return null;
         }

         byte[] decoded = decodeBytes(encoded, key);

         do {
            decoded = Arrays.copyOf(decoded, 4);
         } while(guard + 1 == 0);

         return new String(decoded, 0, 4);
      } while(guard + 1 != 0);

      return null;
   }

   private static String decodeRollName() {
      long[] encoded = new long[]{5683511940267637836L};
      long key = 5683511939930041910L;
      byte[] decoded = decodeBytes(encoded, key);

      do {
         decoded = Arrays.copyOf(decoded, 4);
      } while(guard + 1 == 0);

      return new String(decoded, 0, 4);
   }

   /**
    * Like decodeRightLegName, this is unguarded and built from all 8 bytes.
    */
   private static String decodeBendAxisName() {
      long[] encoded = new long[]{-4104778850380205767L};
      long key = -5448901299118320549L;
      byte[] decoded = decodeBytes(encoded, key);
      return new String(decoded);
   }

   private static String decodeBendName() {
      long[] encoded = new long[]{-4633103602949487255L};
      long key = -4633103601266106357L;

      do {
         try {
            if ((guard | 0) != 0) {
               break;
            }
         } catch (InternalError e) {
            e.printStackTrace();
            return null;
         }

         byte[] decoded = decodeBytes(encoded, key);

         do {
            decoded = Arrays.copyOf(decoded, 4);
         } while(guard + 1 == 0);

         return new String(decoded, 0, 4);
      } while(guard + 1 != 0);

      return null;
   }

   /**
    * Three longs decode to 24 bytes, of which the first 23 are kept.
    */
   private static String decodeBannerOne() {
      long[] encoded = new long[]{8838672423010526629L, 7828180809047621355L, 628350801148275439L};
      long key = 633929854478535306L;
      byte[] decoded = Arrays.copyOf(decodeBytes(encoded, key), 23);
      return new String(decoded, 0, 23);
   }

   /**
    * Eight longs give 64 bytes, trimmed to 63.
    */
   private static String decodeBannerTwo() {
      long[] encoded = new long[]{
         -5089024589619678472L, -6541931374877890820L, -8198464338009283615L, -5182464373783879187L, -2149001939601544727L, -6553522418135159848L, -6385969790104395028L, -3874392720026197017L
      };

      long key = -3873020430266677368L;
      byte[] decoded = decodeBytes(encoded, key);
      decoded = Arrays.copyOf(decoded, 63);
      return new String(decoded, 0, 63);
   }

   /**
    * Six longs give 48 bytes, trimmed to 43; this is the label placed in each diff line.
    */
   private static String decodeBannerThree() {
      long[] encoded = new long[]{-6586285935554723229L, -6292440314661935303L, -6517056543773736141L, -5580280127444728274L, -6301101262021507777L, -4476104440633621978L};
      long key = -4476104440636167605L;
      byte[] decoded = decodeBytes(encoded, key);
      decoded = Arrays.copyOf(decoded, 43);
      return new String(decoded, 0, 43);
   }

   /**
    * A single byte is kept, printed before the footer.
    */
   private static String decodeHeaderLine() {
      long[] encoded = new long[]{8756326564014485684L};
      long key = 8756326564014485705L;

      do {
         try {
            if ((guard | 0) != 0) {
               break;
            }
         } catch (InternalError e) {
            e.printStackTrace();
            return null;
         }

         byte[] decoded = decodeBytes(encoded, key);

         do {
            decoded = Arrays.copyOf(decoded, 1);
         } while((guard | 0) != 0);

         return new String(decoded, 0, 1);
      } while((guard | 0) != 0);

      return null;
   }

   /**
    * Three longs give 24 bytes, trimmed to 21.
    */
   private static String decodeFooterLine() {
      long[] encoded = new long[]{-5400765045259339618L, -6699476581364194352L, -4077500597530691628L};
      long key = -4077500753523484751L;
      byte[] decoded = decodeBytes(encoded, key);
      decoded = Arrays.copyOf(decoded, 21);
      return new String(decoded, 0, 21);
   }

   /**
    * Unlike the other guarded decoders, its outer loop repeats while guard + 1 == 0; at guard 0
    * the body returns on its first pass, so this has no effect. Seven bytes are kept.
    */
   private static String decodeLabelPrefix() {
      long[] encoded = new long[]{-7957100865889056268L};
      long key = -7945230938389764867L;

      do {
         try {
            if ((guard | 0) != 0) {
               break;
            }
         } catch (InternalError e) {
            e.printStackTrace();
            return null;
         }

         byte[] decoded = decodeBytes(encoded, key);

         do {
            decoded = Arrays.copyOf(decoded, 7);
         } while(guard + 1 == 0);

         return new String(decoded, 0, 7);
      } while(guard + 1 == 0);

      return null;
   }

   /**
    * One byte, placed between the part name and the channel name in both line formats.
    */
   private static String decodeLabelSeparator() {
      long[] encoded = new long[]{-8238817209281822711L};
      long key = -8238817209281822681L;
      byte[] decoded = decodeBytes(encoded, key);

      do {
         decoded = Arrays.copyOf(decoded, 1);
      } while(guard + 1 == 0);

      return new String(decoded, 0, 1);
   }

   /**
    * Three bytes, placed after the channel name in both line formats.
    */
   private static String decodeLabelMiddle() {
      long[] encoded = new long[]{2048411393015447120L};
      long key = 2048411393017529200L;
      byte[] decoded = decodeBytes(encoded, key);

      do {
         decoded = Arrays.copyOf(decoded, 3);
      } while(guard + 1 == 0);

      return new String(decoded, 0, 3);
   }

   /**
    * Three bytes, placed between the diff label and the slim value.
    */
   private static String decodeFieldSeparator() {
      long[] encoded = new long[]{-4042852670640401644L};
      long key = -4042852670642492364L;

      do {
         try {
            if ((guard | 0) != 0) {
               break;
            }
         } catch (InternalError e) {
            e.printStackTrace();
            return null;
         }

         byte[] decoded = decodeBytes(encoded, key);

         do {
            decoded = Arrays.copyOf(decoded, 3);
         } while((guard | 0) != 0);

         return new String(decoded, 0, 3);
      } while((guard | 0) != 0);

      return null;
   }

   /**
    * Four bytes, placed between the slim and wide values.
    */
   private static String decodeValueLabel() {
      long[] encoded = new long[]{-5035690529538279156L};
      long key = -5035690528999974582L;

      do {
         try {
            if ((guard | 0) != 0) {
               break;
            }
         } catch (InternalError e) {
            e.printStackTrace();
            return null;
         }

         byte[] decoded = decodeBytes(encoded, key);

         do {
            decoded = Arrays.copyOf(decoded, 4);
         } while(guard + 1 == 0);

         return new String(decoded, 0, 4);
      } while(guard + 1 == 0);

      return null;
   }

   /**
    * Two bytes, ending both line formats.
    */
   private static String decodeLabelTail() {
      long[] encoded = new long[]{5373925963301264871L};
      long key = 5373925963301267105L;
      byte[] decoded = decodeBytes(encoded, key);

      do {
         decoded = Arrays.copyOf(decoded, 2);
      } while(guard + 1 == 0);

      return new String(decoded, 0, 2);
   }
}
