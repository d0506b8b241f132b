/*
 * A hexagonal picker of six emote slots around a center hex, showing one page at a time, where the
 * player picks an emote by clicking a slot or pressing keys 1 to 6. method_25426 refills the
 * six-entry list for the current page and rebuilds the slot geometry, and the render, hover,
 * click, scroll and key methods all read that state afterwards. Scrolling changes the page index
 * and then calls method_25426 again, so geometry and entries always match the page. Confirming an
 * entry hands it to the player, saves its id as a background task and raises the shared
 * selectionConfirmed flag.
 */
package app;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_156;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public final class PageSelectScreen extends class_437 {
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Set to true after a click or a 1 to 6 key confirms a filled slot. Nothing in this class
    * clears it.
    */
   public static boolean selectionConfirmed;
   /**
    * Each texture id is built once, when the class loads, from a namespace and a path that the
    * helper methods further down produce with decodeBytes.
    */
   private static final class_2960 SLOT_TEXTURE = new class_2960(textureNamespace(), slotTexturePath());
   private static final class_2960 BACKGROUND_TEXTURE = new class_2960(textureNamespace(), backgroundTexturePath());
   private static final class_2960 SELECTED_TEXTURE = new class_2960(textureNamespace(), selectedTexturePath());
   /**
    * Size of the whole wheel layout. computeSlotSize keeps this aspect ratio when it fits the
    * wheel to the screen.
    */
   private static final int LAYOUT_WIDTH = 671;
   private static final int LAYOUT_HEIGHT = 643;
   private static final int SLOTS_PER_PAGE = 6;
   /**
    * Always six items after method_25426 runs, one per ring slot in the same order as slots. A
    * null means the slot is empty.
    */
   private final List<EmoteEntry> entries;
   private PageSelectScreen.HexSlot centerSlot;
   private List<PageSelectScreen.HexSlot> slots;
   /**
    * Index into slots of the slot under the cursor, or -1 when the cursor is over no ring slot,
    * including when it is over the center hex.
    */
   private int selectedIndex;
   /**
    * The last value of selectedIndex that method_16014 has seen. It lets the hover sound play once
    * per change of slot rather than on every mouse move.
    */
   private int hoveredIndex;
   /**
    * 0 is the page built from each entry's own slot numbers. Pages 1 and up list the loaded
    * entries in order.
    */
   private int pageIndex;
   private LabelWidget titleWidget;
   public static int counter;

   public PageSelectScreen() {
      super(new class_2588(titleKey()));
      // The list starts empty. method_25426 fills it with six items before anything reads it by
      // index.
      this.entries = new ArrayList<EmoteEntry>(SLOTS_PER_PAGE);
      this.selectedIndex = -1;
      this.hoveredIndex = -1;
      this.pageIndex = 0;
      // Set here so that a callback from the loader can rebuild the screen before the usual screen
      // setup has run.
      this.field_22787 = class_310.method_1551();
      // Opened before the player's emotes were loaded: they load as the slot picker loads them,
      // and the wheel is filled again when they arrive.
      if(AbstractPackEntry.packEntries.isEmpty()) {
         class_156.method_27958().execute(() -> {
            try {
               AbstractPackEntry.loadPackEntries(packs -> this.method_25426());
            } catch (IOException e) {
               LOGGER.error("The emotes could not be loaded", e);
            }
         });
      }
   }

   /**
    * Refills the entries and rebuilds every slot and the title. It runs again whenever the page
    * changes and when the background load finishes, so it starts by clearing the entries.
    */
   @Override
   protected void method_25426() {
      super.method_25426();

      EmoteEntry entry;
      fill: {
         this.entries.clear();

         for(int slot = 0; slot < SLOTS_PER_PAGE; ++slot) {
            this.entries.add(null);
            if(counter + 1 == 0) {
               return;
            }
         }

         // On page 0 each entry is placed at every index its getSlots lists. A later entry
         // overwrites an earlier one at the same index, and an index outside 0 to 5 makes set
         // throw.
         if(this.pageIndex == 0) {
            Iterator entryIterator = AbstractPackEntry.packEntries.iterator();

            while(true) {
               if(!entryIterator.hasNext()) {
                  break fill;
               }

               entry = (EmoteEntry)entryIterator.next();
               Iterator slotIterator = entry.getSlots().iterator();

               while(slotIterator.hasNext()) {
                  Integer slotIndex = (Integer)slotIterator.next();
                  this.entries.set(slotIndex.intValue(), entry);
                  if(counter + 1 == 0) {
                     return;
                  }
               }

               if(counter + 1 == 0) {
                  return;
               }
            }
         } else {
            // Pages 1 and up list the player's emotes six at a time, so page 2 shows entries 6 to 11.
            // Slots past the end stay null.
            int firstIndex = (this.pageIndex - 1) * SLOTS_PER_PAGE;

            for(int slot = 0; slot < SLOTS_PER_PAGE; ++slot) {
               int index = firstIndex + slot;
               if(index < AbstractPackEntry.packEntries.size()) {
                  this.entries.set(slot, AbstractPackEntry.packEntries.get(index));
               }

               if(counter + 1 == 0) {
                  return;
               }
            }
         }
      }

      // Every hex is slotSize wide and 255/221 of that tall, so that a slot 221 units wide would
      // be 255 units tall.
      float slotSize = this.computeSlotSize();
      float slotHeight = slotSize * 255 / 221;
      // The center hex sits exactly in the middle of the screen, and the ring is placed relative
      // to its top-left corner.
      float left = (this.field_22789 - slotSize) / 2.0F;
      float top = (this.field_22790 - slotHeight) / 2.0F;
      this.centerSlot = new PageSelectScreen.HexSlot(left, top, slotSize);
      float gap = 2.0F;
      float halfSize = slotSize / 2.0F;
      // Rows above and below the center are shifted by this fraction of a hex height, so that
      // hexes in neighbouring rows overlap vertically.
      float rowOffset = slotHeight * 0.7529412F;
      // Ring order runs clockwise from the upper right: upper right, right, lower right, lower
      // left, left, upper left. Index n here matches entries index n and key n+1.
      this.slots = Arrays.asList(new PageSelectScreen.HexSlot(left + halfSize + gap / 2.0F, top - rowOffset - gap / 1.5F, slotSize), new PageSelectScreen.HexSlot(left + slotSize + gap, top, slotSize), new PageSelectScreen.HexSlot(left + halfSize + gap / 2.0F, top + rowOffset + gap / 1.5F, slotSize), new PageSelectScreen.HexSlot(left - halfSize - gap / 2.0F, top + rowOffset + gap / 1.5F, slotSize), new PageSelectScreen.HexSlot(left - slotSize - gap, top, slotSize), new PageSelectScreen.HexSlot(left - halfSize - gap / 2.0F, top - rowOffset - gap / 1.5F, slotSize));
      int pageCount = this.getPageCount();
      // The title shows the page as one-based, for example "3" of "3" on the last page when there
      // are 7 entries.
      class_2588 title = new class_2588(pageTitleKey(), new Object[]{Integer.valueOf(this.pageIndex + 1), Integer.valueOf(pageCount)});
      title.method_10852(new class_2585(separatorText()));
      title.method_10852(new class_2588(hintKey()));
      // The label fills the full width and the band above the top ring row, which ends slotHeight
      // times 0.8 above the center hex.
      this.titleWidget = new LabelWidget(0, 0, this.field_22789, (int)(top - slotHeight * 0.8F), LabelWidget.Alignment.CENTER, LabelWidget.Alignment.CENTER, title, 1.0F, true);
   }

   /**
    * Page 0 plus one page per six entries, rounded up. For example, 0 entries gives 1 page, 6
    * entries give 2 pages and 7 entries give 1 + ceil(7/6) = 3 pages.
    */
   private int getPageCount() {
      double pages = AbstractPackEntry.packEntries.size();
      pages /= SLOTS_PER_PAGE;
      pages = Math.ceil(pages);
      return (int)(1.0D + pages);
   }

   @Override
   public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
      RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
      RenderSystem.enableBlend();
      RenderSystem.defaultBlendFunc();
      RenderSystem.enableDepthTest();
      // The center hex is drawn first with the background texture and never shows an entry.
      this.centerSlot.render(matrices, BACKGROUND_TEXTURE);

      for(int index = 0; index < this.slots.size(); ++index) {
         PageSelectScreen.HexSlot slot = this.slots.get(index);
         EmoteEntry entry = this.entries.get(index);
         if(entry != null) {
            class_2960 frame = SLOT_TEXTURE;
            // The slot under the cursor gets the selected frame instead of the normal one. The
            // icon is then drawn over the frame in the same rectangle.
            if(this.selectedIndex == index) {
               frame = SELECTED_TEXTURE;
               if(counter + 1 == 0) {
                  return;
               }
            }

            slot.render(matrices, frame);
            slot.render(matrices, entry.getIcon().getTexture());
            if(counter + 1 == 0) {
               return;
            }
         } else {
            // An empty slot shows only the plain frame.
            slot.render(matrices, SLOT_TEXTURE);
            if(counter + 1 == 0) {
               return;
            }
         }
      }

      // The title is drawn after the hexes, so it sits on top of them.
      this.titleWidget.method_25394(matrices, mouseX, mouseY, delta);
   }

   // Fits the 671x643 layout into 40% of the width and 70% of the height, a third of that width per slot.
   private float computeSlotSize() {
      // Example with a 1000 by 500 screen: the limits are 400 and 350, 400 wide would need 383.3
      // high, so the width becomes 350 times 671/643, about 365.2, and each slot is about 121.7
      // wide.
      float maxWidth = this.field_22789 * 0.4F;
      float maxHeight = this.field_22790 * 0.7F;
      float width = maxWidth;
      float height = width * LAYOUT_HEIGHT / LAYOUT_WIDTH;
      if(height > maxHeight) {
         width = maxHeight * LAYOUT_WIDTH / LAYOUT_HEIGHT;
      }

      return width / 3.0F;
   }

   public void method_16014(double mouseX, double mouseY) {
      // The loop body runs at most once per call, because its update step makes hoveredIndex equal
      // to selectedIndex. The center hex and empty space both give -1, since the center is not in
      // slots.
      for(this.selectedIndex = this.slots.indexOf(this.findSlotAt(mouseX, mouseY)); this.selectedIndex != this.hoveredIndex; this.hoveredIndex = this.selectedIndex) {
         // The hover sound plays only when the cursor enters a filled ring slot.
         if(this.selectedIndex != -1 && this.entries.get(this.selectedIndex) != null) {
            this.field_22787.method_1483().method_4873(class_1109.method_4757(class_3417.field_15204, 2.0F, 0.1F));
         }

         if(counter + 1 == 0) {
            return;
         }
      }

   }

   @Override
   public boolean method_25402(double mouseX, double mouseY, int button) {
      // A click acts only on the slot under the cursor. Any button counts, and the event is always
      // reported as handled.
      if(this.selectedIndex != -1 && this.entries.get(this.selectedIndex) != null) {
         this.confirmSelection();
         selectionConfirmed = true;
      }

      return true;
   }

   /**
    * The hit boxes are rectangles around each hex, so neighbouring boxes overlap. This method
    * returns null when no box contains the point, and can return the center hex.
    */
   @Nullable
   private PageSelectScreen.HexSlot findSlotAt(double mouseX, double mouseY) {
      // The center is checked first, so it wins a tie in distance.
      List<PageSelectScreen.HexSlot> candidates = new ArrayList<>();
      if(this.centerSlot.contains(mouseX, mouseY)) {
         candidates.add(this.centerSlot);
      }

      for(PageSelectScreen.HexSlot slot : this.slots) {
         if(slot.contains(mouseX, mouseY)) {
            candidates.add(slot);
         }
      }

      // Of the overlapping slots, pick the one whose center is closest to the cursor.
      PageSelectScreen.HexSlot nearest = null;
      double nearestDistance = 0.0D;

      for(PageSelectScreen.HexSlot slot : candidates) {
         double dx = mouseX - (slot.x + slot.size / 2.0F);
         // The vertical center uses the slot height from getIconScale, because hexes are taller
         // than they are wide.
         double dy = mouseY - (slot.y + slot.getIconScale() / 2.0F);
         double distance = dx * dx + dy * dy;
         // Squared distances are compared directly, which needs no square root. Only a strictly
         // smaller distance replaces the current pick.
         if(nearest == null || distance < nearestDistance) {
            nearest = slot;
            nearestDistance = distance;
         }
      }

      return nearest;
   }

   /**
    * A negative amount goes to the next page and a positive one to the previous page. Both stop at
    * the ends without wrapping, and the screen is rebuilt only when the page really changes.
    */
   public boolean method_25401(double mouseX, double mouseY, double amount) {
      int pageCount = this.getPageCount();
      if(amount < 0.0D) {
         if(this.pageIndex < pageCount - 1) {
            ++this.pageIndex;
            this.method_25426();
         }
      } else if(amount > 0.0D && this.pageIndex > 0) {
         --this.pageIndex;
         this.method_25426();
      }

      return true;
   }

   public boolean method_25404(int keyCode, int scanCode, int modifiers) {
      boolean handled = false;
      // Key codes 49 to 54 are the digit keys 1 to 6, and they map to ring slots in the clockwise
      // order from the upper right. Any other key is reported as not handled.
      switch(keyCode) {
      case 49:
         this.selectSlot(1);
         return true;
      case 50:
         this.selectSlot(2);
         return true;
      case 51:
         this.selectSlot(3);
         return true;
      case 52:
         this.selectSlot(4);
         return true;
      case 53:
         this.selectSlot(5);
         return true;
      case 54:
         this.selectSlot(6);
         return true;
      default:
         if(counter + 1 == 0) {
            return handled;
         } else if(counter + 1 == 0) {
            return handled;
         } else {
            if(counter + 1 == 0) {
               return handled;
            }

            if(counter + 1 == 0) {
               return handled;
            }

            return handled;
         }
      }
   }

   /**
    * Takes a number from 1 to 6 only. Choosing an empty slot does nothing and leaves the screen
    * open.
    */
   private void selectSlot(int number) {
      int index = number - 1;
      EmoteEntry entry = this.entries.get(index);
      if(entry != null) {
         // selectedIndex is set first because confirmSelection reads the entry through it.
         this.selectedIndex = index;
         this.confirmSelection();
         if(counter + 1 == 0) {
            return;
         }

         selectionConfirmed = true;
         if(counter + 1 == 0) {
            return;
         }

         if(counter != 0) {
            return;
         }

         if(counter == 0) {
            return;
         }
      }

   }

   /**
    * The player is updated only when field_1724 is non-null, but the save is queued whenever an
    * entry exists.
    */
   public void confirmSelection() {
      if(this.selectedIndex != -1) {
         EmoteEntry entry = this.entries.get(this.selectedIndex);
         if(entry != null) {
            if(this.field_22787.field_1724 != null) {
               ((SettingsAccess)this.field_22787.field_1724).setEmote(entry.getEmote(), entry.getId());
            }

            // The save runs as a task on the executor from class_156, so file output does not
            // happen inside this call. An IOException is logged there and does not reach the
            // caller.
            class_156.method_27958().execute(() -> {
               try {
                  PackRepository.instance.saveSelection(entry.getId());
               } catch (IOException e) {
                  LOGGER.error(saveErrorMessage(), e);
               }
            });
         }
      }

      // Runs even when nothing was selected or the slot was empty.
      this.field_22787.method_1507(null);
   }

   // Each long is XOR-ed with the key and split into 8 bytes, lowest byte first.
   private static byte[] decodeBytes(long[] data, long key) {
      byte[] bytes = new byte[data.length * 8];

      for(int i = 0; i < data.length; ++i) {
         for(int j = 0; j < 8; ++j) {
            bytes[i * 8 + j] = (byte)(int)((data[i] ^ key) >> j * 8 & 0xffL);
         }
      }

      return bytes;
   }

   /**
    * This and the other string helpers below decode a fixed array of longs with decodeBytes and
    * keep the given number of leading bytes as the string. The key and the byte count have to stay
    * in step with the data.
    */
   private static String titleKey() {
      long[] data = new long[3];
      data[0] = 8900651984561695481L;
      data[1] = 7335861078190385898L;
      data[2] = 624711482695412966L;
      byte[] bytes = Arrays.copyOf(decodeBytes(data, 624620078629099657L), 22);
      return new String(bytes, 0, 22);
   }

   private static String pageTitleKey() {
      long[] data = new long[4];
      data[0] = -889309816900242737L;
      data[1] = -1304979062263991588L;
      data[2] = -1105469379037711152L;
      data[3] = -9185401387957180450L;
      byte[] bytes = Arrays.copyOf(decodeBytes(data, -9185401387963662145L), 27);
      return new String(bytes, 0, 27);
   }

   private static String separatorText() {
      long[] data = new long[1];
      data[0] = -6122021586698457388L;
      byte[] bytes = decodeBytes(data, -6122021586698457378L);
      bytes = Arrays.copyOf(bytes, 1);
      return new String(bytes, 0, 1);
   }

   private static String hintKey() {
      long[] data = new long[5];
      data[0] = 8368324757055979622L;
      data[1] = 7667662165954248821L;
      data[2] = 8584528419514730105L;
      data[3] = 7738102282640151927L;
      data[4] = 507829730661292898L;
      byte[] bytes = Arrays.copyOf(decodeBytes(data, 507829730653942294L), 35);
      return new String(bytes, 0, 35);
   }

   private static String saveErrorMessage() {
      long[] data = new long[3];
      data[0] = -7426510251448311653L;
      data[1] = -8507403866009427534L;
      data[2] = -1382686122899050832L;
      byte[] bytes = Arrays.copyOf(decodeBytes(data, -1382648914103434787L), 22);
      return new String(bytes, 0, 22);
   }

   private static String textureNamespace() {
      long[] data = new long[2];
      data[0] = -1185222035006012273L;
      data[1] = -8151194510063544182L;
      byte[] bytes = Arrays.copyOf(decodeBytes(data, -8151144091033323777L), 14);
      return new String(bytes, 0, 14);
   }

   private static String slotTexturePath() {
      long[] data = new long[4];
      data[0] = 6411745265759564831L;
      data[1] = 6051432737131804228L;
      data[2] = 6412853204214822410L;
      data[3] = 3143066461143858958L;
      byte[] bytes = Arrays.copyOf(decodeBytes(data, 3143066328766370155L), 29);
      return new String(bytes, 0, 29);
   }

   private static String backgroundTexturePath() {
      long[] data = new long[4];
      data[0] = 5429749445188685371L;
      data[1] = 4637091334884527200L;
      data[2] = 6222366100216056878L;
      data[3] = 4060070240662490683L;
      byte[] bytes = Arrays.copyOf(decodeBytes(data, 4053004572210293583L), 31);
      return new String(bytes, 0, 31);
   }

   private static String selectedTexturePath() {
      long[] data = new long[5];
      data[0] = -8743589246871782363L;
      data[1] = -8239162079655412098L;
      data[2] = -7374496239949234640L;
      data[3] = -7224376373878179276L;
      data[4] = -734661153653761738L;
      byte[] bytes = Arrays.copyOf(decodeBytes(data, -734661153653761711L), 33);
      return new String(bytes, 0, 33);
   }

   /**
    * One hex on the screen, stored as the top-left corner and width of its bounding box. Its
    * height always comes from getIconScale.
    */
   private static final class HexSlot {
      private final float x;
      private final float y;
      private final float size;

      private HexSlot(float x, float y, float size) {
         this.x = x;
         this.y = y;
         this.size = size;
      }

      public void render(class_4587 matrices, class_2960 texture) {
         RenderSystem.setShader(class_757::method_34542);
         RenderSystem.setShaderTexture(0, texture);
         matrices.method_22903();
         matrices.method_22904(this.x, this.y, 0.0D);
         // A 1 by 1 quad drawn at the origin becomes the whole slot once it is translated to the
         // corner and scaled by width and height.
         matrices.method_22905(this.size, this.getIconScale(), 1.0F);
         // Draws that unit quad from the 221 by 255 region at u 17 of a 255 by 255 texture, which
         // is the same ratio used for the slot height.
         class_332.method_25293(matrices, 0, 0, 1, 1, 17.0F, 0.0F, 221, 255, 255, 255);
         matrices.method_22909();
      }

      public boolean contains(double mouseX, double mouseY) {
         // The right and bottom edges are excluded, so a point on a shared edge belongs to only
         // one of two boxes that touch without overlapping.
         return mouseX >= this.x && mouseX < this.x + this.size && mouseY >= this.y && mouseY < this.y + this.getIconScale();
      }

      /**
       * Returns the slot's height, not a scale factor. For example, a slot 221 wide is 255 tall.
       */
      public float getIconScale() {
         return this.size * 255.0F / 221.0F;
      }

      public float getX() {
         return this.x;
      }

      public float getY() {
         return this.y;
      }

      public float getSize() {
         return this.size;
      }
   }
}
