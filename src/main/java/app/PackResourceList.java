package app;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import net.minecraft.class_2960;

/**
 * Entries come from properties keys whose text after the last dot gives the order.
 */
public final class PackResourceList {
	public static final PackResourceList EMPTY = new PackResourceList(new class_2960(decodeFirst()), Collections.emptyList(), Collections.emptyList());

	private final class_2960 location;
	private final List<class_2960> extraLocations;
	private final List<PackEntry> entries;
	public static int flag;

	/**
	 * Each Properties is loaded separately, so entries are sorted within one Properties but not
	 * across them, and orders may repeat across them.
	 */
	public PackResourceList(class_2960 location, List<Properties> propertiesList, List<class_2960> extraLocations) {
		this.entries = new ArrayList<>();
		this.location = location;
		this.extraLocations = extraLocations;

		for (Properties properties : propertiesList) {
			loadProperties(properties);
		}
	}

	@SuppressWarnings("unchecked")
	private void loadProperties(Properties properties) {
		Set<Integer> orders = new HashSet<>();
		List<PackEntry> entries = new ArrayList<>();

		for (String key : (Set<String>) (Set) properties.keySet()) {
			// Keys without a dot have no order and are skipped without logging.
			int dot = key.lastIndexOf('.');
			if (dot == -1) {
				continue;
			}

			String numberPart = key.substring(dot + 1);
			int order;

			// Catch number format exceptions
			try {
				order = Integer.parseInt(numberPart);
			} catch (NumberFormatException ex) {
				ErrorLog.log(badOrderMessage(key));
				continue;
			}

			// Check that order is at least 1
			if (order < 1) {
				ErrorLog.log(orderTooLowMessage(key));
				continue;
			}

			// Check that order does not overlap
			if (!orders.add(order)) {
				continue;
			}

			// Register the entry
			try {
				// A failing entry is logged and skipped, but its order stays taken.
				entries.add(new PackEntry(this.location, order, properties));
			} catch (Exception ex) {
				ErrorLog.log(ex);
			}
		}

		entries.sort(Comparator.comparingInt(PackEntry::getOrder));
		this.entries.addAll(entries);
	}

	public List<class_2960> getExtraLocations() {
		return this.extraLocations;
	}

	/**
	 * Returns the live list, so changes by callers affect this object.
	 */
	public List<PackEntry> getEntries() {
		return this.entries;
	}

	private static String badOrderMessage(String param) {
		StringBuilder sb = new StringBuilder();
		sb.append(decodeSecond());
		sb.append(param);
		sb.append(decodeThird());
		return sb.toString();
	}

	private static String orderTooLowMessage(String param) {
		StringBuilder sb = new StringBuilder();
		sb.append(decodeFourth());
		sb.append(param);
		sb.append(decodeThird());
		return sb.toString();
	}

	// Unpacks each masked long into 8 little-endian bytes
	private static byte[] unpackBytes(long[] input, long mask) {
		final int bytesPerLong = 8;
		byte[] out = new byte[input.length * bytesPerLong];

		for (int value = 0; value < input.length; value++) {
			for (int i = 0; i < bytesPerLong; i++) {
				long unmasked = input[value] ^ mask;
				out[value * bytesPerLong + i] = (byte) (int) ((unmasked >> (8 * i)) & 0xFFL);
			}
		}

		return out;
	}

	// Decodes an embedded string
	private static String decodeFirst() {
		long[] defaultCapacity = new long[2];
		defaultCapacity[0] = -6520483161211210776L;
		defaultCapacity[1] = -3750731692823050517L;

		// Unpacking gives 16 bytes; only the first 9 are kept, read with the default charset.
		byte[] bytes = Arrays.copyOf(unpackBytes(defaultCapacity, -3750731692823050612L), 9);
		return new String(bytes, 0, 9);
	}

	// Decodes an embedded string
	private static String decodeSecond() {
		long[] defaultCapacity = new long[3];
		defaultCapacity[0] = 2157982057168950578L;
		defaultCapacity[1] = 5828985256458837552L;
		defaultCapacity[2] = 4437972334324666170L;

		byte[] bytes = Arrays.copyOf(unpackBytes(defaultCapacity, 4437972334825880411L), 20);
		return new String(bytes, 0, 20);
	}

	// Decodes an embedded string
	private static String decodeThird() {
		long[] defaultCapacity = new long[1];
		defaultCapacity[0] = -7011343679052682767L;

		byte[] bytes = Arrays.copyOf(unpackBytes(defaultCapacity, -7011343679052682797L), 1);
		return new String(bytes, 0, 1);
	}

	// Decodes an embedded string
	private static String decodeFourth() {
		long[] defaultCapacity = new long[4];
		defaultCapacity[0] = 5846514620126733672L;
		defaultCapacity[1] = 1524748154196606579L;
		defaultCapacity[2] = 1454019534772908900L;
		defaultCapacity[3] = 8162377943211600760L;

		byte[] bytes = Arrays.copyOf(unpackBytes(defaultCapacity, 8162377943213820673L), 27);
		return new String(bytes, 0, 27);
	}
}
