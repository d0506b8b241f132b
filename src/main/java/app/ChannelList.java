/*
 * Carries a list of channel names under the JSON key channels, with equality and hashing on that
 * list alone. toString wraps the list's text between a 19-byte prefix and a one-byte suffix, both
 * built at run time by longsToBytes.
 */
package app;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * Holds a list of channel identifiers.
 */
public final class ChannelList extends CustomPayload {
   @SerializedName("channels")
   private final List<String> channels;

   public ChannelList(List<String> channels) {
      this.channels = channels;
   }

   public List<String> getChannels() {
      return this.channels;
   }

   @Override
   public String toString() {
      return new StringBuilder().append(createTag())
         .append(this.getChannels())
         .append(createDelimiter())
         .toString();
   }

   @Override
   public boolean equals(final Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof ChannelList)) {
         return false;
      } else {
         ChannelList that = (ChannelList)o;
         if (!that.canEqual(this)) {
            return false;
         } else {
            // Lists compare by List.equals, so order and duplicates matter, and two null lists
            // count as equal.
            List<String> ownChannels = this.getChannels();
            List<String> otherChannels = that.getChannels();
            if (ownChannels == null) {
               if (otherChannels != null) {
                  return false;
               }
            } else if (!ownChannels.equals(otherChannels)) {
               return false;
            }

            return true;
         }
      }
   }

   protected boolean canEqual(final Object other) {
      return other instanceof ChannelList;
   }

   @Override
   public int hashCode() {
      byte PRIME = 59;
      int result = 1;
      List<String> $channels = this.getChannels();
      // Null channels give 59 + 43 = 102; an empty list, whose hashCode is 1, gives 60.
      result = result * PRIME + ($channels == null ? 43 : $channels.hashCode());
      return result;
   }

   private static String createTag() {
      // Decodes three longs to 24 bytes and keeps the first 19, read in the platform default
      // charset.
      return new String(Arrays.copyOf(longsToBytes(new long[]{1932643646816837945L, 2149691648390446095L, 8699638688104179462L}, 8699638688101733482L), 19), 0, 19);
   }

   private static String createDelimiter() {
      return new String(Arrays.copyOf(longsToBytes(new long[]{1486261906150904366L}, 1486261906150904327L), 1), 0, 1);
   }

   /**
    * XORs each long with keyHc and writes its eight bytes low byte first, so n longs yield 8n
    * bytes.
    */
   private static byte[] longsToBytes(long[] lArray, long keyHc) {
      byte[] bArray = new byte[lArray.length * 8];

      for (int i = 0; i < lArray.length; i++) {
         for (int j = 0; j < 8; j++) {
            long l = lArray[i];
            bArray[i * 8 + j] = (byte)((int)((l ^ keyHc) >> j * 8 & 0xFFL));
         }
      }

      return bArray;
   }
}
