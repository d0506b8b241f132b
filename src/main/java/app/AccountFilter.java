package app;

import java.util.Set;

import net.minecraft.class_2960;

// The mod's text font and the server addresses it pins
public final class AccountFilter {
    /**
     * The font of the mod's symbols, such as the currency and the mod-user badge.
     */
    public static final class_2960 FONT = new class_2960("welvizo", "symbols");

    /**
     * Server addresses that stay at the top of the list; none is pinned.
     */
    public static final Set<String> DEFAULT_ADDRESSES = Set.of();

    private AccountFilter() {
    }
}
