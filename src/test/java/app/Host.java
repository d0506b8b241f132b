package app;

import app.mixin.AbstractWidgetMixin;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import net.minecraft.class_2585;
import net.minecraft.class_339;

/**
 * Plays the host's part for the mod's mixins: game objects whose mixin interfaces are handed to an
 * instance of the mod's own mixin class, sharing the fields that mixin shadows.
 */
final class Host {
    private Host() {
    }

    /**
     * Runs the call on the mixin with the host's values of the mixin's fields (its shadows), then
     * copies them back to the host.
     */
    static <T> T shared(Object host, Object mixin, Supplier<T> call) {
        Field[] shadows = mixin.getClass().getSuperclass().getDeclaredFields();
        try {
            for (Field shadow : shadows) {
                shadow.setAccessible(true);
                shadow.set(mixin, hostField(host, shadow.getName()).get(host));
            }
            T result = call.get();
            for (Field shadow : shadows) {
                hostField(host, shadow.getName()).set(host, shadow.get(mixin));
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field hostField(Object host, String name) throws NoSuchFieldException {
        for (Class<?> c = host.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** A widget as the game has it with AbstractWidgetMixin applied: a BackpackSettings. */
    static class Widget extends class_339 implements BackpackSettings {
        private final AbstractWidgetMixin mixin = new AbstractWidgetMixin() {
        };

        Widget(int x, int y, int width, int height) {
            super(x, y, width, height, class_2585.field_24366);
        }

        void setAlpha(float alpha) {
            field_22765 = alpha;
        }

        @Override
        public int getRows() {
            return shared(this, mixin, mixin::getRows);
        }

        @Override
        public int getColumns() {
            return shared(this, mixin, mixin::getColumns);
        }

        @Override
        public boolean isLocked() {
            return shared(this, mixin, mixin::isLocked);
        }

        @Override
        public void setColumns(int value) {
            shared(this, mixin, () -> {
                mixin.setColumns(value);
                return null;
            });
        }

        @Override
        public void setRows(int value) {
            shared(this, mixin, () -> {
                mixin.setRows(value);
                return null;
            });
        }

        @Override
        public void setLocked(boolean value) {
            shared(this, mixin, () -> {
                mixin.setLocked(value);
                return null;
            });
        }

        @Override
        public float getScale() {
            return shared(this, mixin, mixin::getScale);
        }
    }
}
