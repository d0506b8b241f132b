package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_1044;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_339;

import org.junit.jupiter.api.Test;

class ServerInfoScreenTest {
    @Test
    void panelIsCentredAndShowsTheIconAndAmountAndItsButtonRunsTheCloseAction() throws Exception {
        PurchaseRecord record = new PurchaseRecord(1, 100, 250, 0L, "https://example.com/icons/coins.png");
        class_2960 iconId = ServerInfoScreen.iconIdFor(record);
        assertEquals(iconId, ServerInfoScreen.iconIdFor(new PurchaseRecord(2, 5, 5, 0L, record.getIconUrl())));
        assertNotEquals(iconId, ServerInfoScreen.iconIdFor(new PurchaseRecord(1, 100, 250, 0L, "https://example.com/other.png")));
        TextureHandle icon = TextureHandle.fromSupplier(iconId, () -> new class_1044() {
        });
        AtomicInteger closed = new AtomicInteger();

        ServerInfoScreen panel = new ServerInfoScreen(1000, 700, record, icon, closed::incrementAndGet);

        assertEquals(List.of(352, 202, 296, 296), List.of(panel.field_22760, panel.field_22761, panel.method_25368(), panel.method_25364()));
        List<class_339> children = read(WidgetContainer.class, panel, "children");
        assertEquals(iconId, read(TextureButton.class, children.get(2), "texture"));
        class_2561 amount = children.get(3).method_25369();
        assertTrue(amount.getString().startsWith("250"));
        List<class_2561> parts = amount.method_10855();
        assertEquals(AccountFilter.FONT, parts.get(parts.size() - 1).method_10866().method_27708());

        assertTrue(panel.method_25402(352 + 148, 202 + 258, 0));
        assertEquals(1, closed.get());
    }

    @SuppressWarnings("unchecked")
    private static <T> T read(Class<?> owner, Object target, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(target);
    }
}
