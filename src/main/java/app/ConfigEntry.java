/*
 * Packs a key/value pair into a compact byte form and reads it back. The key is written as one
 * byte holding its position in KnownKeys.keys plus one, or as a zero byte followed by the key in
 * UTF. One tag byte then says how the value is stored: tags 0 to 3 stand for fixed strings with no
 * payload, 4 an int, 5 a float, 6 the text after a fixed prefix, and 7 the whole value. read
 * consumes exactly the bytes write produces, in the same order, so the two must change together.
 */
package app;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class ConfigEntry
{
	public static int guard = 0;

	public ConfigEntry(String key, String value) {
		this.key = key;
		this.value = value;
	}
	
	private final String key;
	private final String value;
	
	public String getKey() {
		return key;
	}
	
	public String getValue() {
		return value;
	}
	
	public void write(DataOutputStream output) throws IOException {
		// Byte 0 means the key follows as text, so list position n is written as n + 1; for
		// example, position 2 becomes byte 3.
		int keyId = KnownKeys.keys.indexOf(key);
		if(keyId == -1) {
			output.write(0);
			output.writeUTF(key);
		} else {
			output.write(1 + keyId);
		}
		
		// The checks run in this order and the first match wins, so a value equal to one of the
		// fixed strings is never tested against the patterns.
		if(value.equals(tagZero())) {
			output.write(0);
		} else if(value.equals(tagOne())) {
			output.write(1);
		} else if(value.equals(tagTwo())) {
			output.write(2);
		} else if(value.equals(tagThree())) {
			output.write(3);
		} else if(value.matches(tagFourPattern())) {
			output.write(4);
			// The number is parsed only after the pattern matches; if a matching value still fails
			// to parse, the NumberFormatException reaches the caller.
			output.writeInt(Integer.parseInt(value));
		} else if(value.matches(tagFivePattern())) {
			output.write(5);
			output.writeFloat(Float.parseFloat(value));
		} else if(value.startsWith(tagSixPrefix())) {
			output.write(6);
			// Only the part after the prefix is stored; read restores the prefix through decode.
			output.writeUTF(value.substring(tagSixPrefix().length()));
		} else {
			output.write(7);
			output.writeUTF(value);
		}
	}
	
	public static ConfigEntry read(DataInputStream input) throws IOException {
		int keyID = input.readUnsignedByte();
		String key;
		String value;
		if(keyID == 0) {
			key = input.readUTF();
		} else {
			// Byte n maps back to list position n - 1, the reverse of write.
			key = KnownKeys.keys.get(keyID - 1);
		}
		
		switch(input.readUnsignedByte()) {
		case 0:
			value = tagZero();
			break;
		case 1:
			value = tagOne();
			break;
		case 2:
			value = tagTwo();
			break;
		case 3:
			value = tagThree();
			break;
		case 4:
			// The text returned is Integer.toString of the stored number, not the original string.
			value = Integer.toString(input.readInt());
			break;
		case 5:
			// Float.toString gives its own form, for example 2.5f as "2.5" and 1f as "1.0".
			value = Float.toString(input.readFloat());
			break;
		case 6:
			value = decode(input.readUTF());
			break;
		case 7:
			value = input.readUTF();
			break;
		default:
			// write never emits a tag above 7, so any such byte is treated as corrupt input.
			throw new IOException(readFailureMessage());
		}
		
		return new ConfigEntry(key, value);
	}

	/**
	 * Rebuilds a tag-6 value by putting the fixed prefix back in front of the stored remainder.
	 */
	private static String decode(String rawValue) {
		StringBuilder builder = new StringBuilder();
		builder = builder.append(tagSixPrefix());
		builder = builder.append((Object) rawValue);
		return builder.toString();
	}
	
	// Expands each long, XORed with the mask, into eight little-endian bytes.
	private static byte[] unpack(long[] data, long mask) {
		// For example, if data[i] ^ mask were 0x0102, the bytes for that long would be 0x02, 0x01
		// and then six zeros.
		byte[] bytes = new byte[data.length * 8];
		int i = 0;
		while(i < data.length) {
			for(int j = 0; j < 8; j++) {
				bytes[i * 8 + j] = (byte) ((data[i] ^ mask) >> (j * 8) & 0xFF);
			}
			i++;
		}
		return bytes;
	}
	
	private static String tagZero() {
		long mask = -5342656365440588277L;
		long[] data = new long[1];
		data[0] = -5342656363885865857L;
		byte[] bytes = unpack(data, mask);
		// Only the first four bytes are kept, and they are turned into a String with the platform
		// default charset; the methods below work the same way with other constants and lengths.
		bytes = Arrays.copyOf(bytes, 4);
		return new String(bytes, 0, 4);
	}
	
	private static String tagOne() {
		long mask = -4304194613450876036L;
		long[] data = new long[1];
		data[0] = -4304194772073956838L;
		byte[] bytes = unpack(data, mask);
		bytes = Arrays.copyOf(bytes, 5);
		return new String(bytes, 0, 5);
	}
	
	private static String tagTwo() {
		long mask = 1268084567336128176L;
		long[] data = new long[1];
		data[0] = 1268084567332987008L;
		byte[] bytes = unpack(data, mask);
		bytes = Arrays.copyOf(bytes, 3);
		return new String(bytes, 0, 3);
	}
	
	private static String tagThree() {
		long mask = -4887406550179465254L;
		long[] data = new long[1];
		data[0] = -4887406550179465238L;
		byte[] bytes = unpack(data, mask);
		bytes = Arrays.copyOf(bytes, 1);
		return new String(bytes, 0, 1);
	}
	
	private static String tagFourPattern() {
		long mask = 4026815125342270541L;
		long[] data = new long[2];
		data[0] = 1066841284300114784L;
		data[1] = 4026815125342270512L;
		byte[] bytes = unpack(data, mask);
		bytes = Arrays.copyOf(bytes, 9);
		return new String(bytes, 0, 9);
	}
	
	private static String tagFivePattern() {
		long mask = 173434796470155433L;
		long[] data = new long[2];
		data[0] = 6793247020075681668L;
		data[1] = 173434796470145997L;
		byte[] bytes = unpack(data, mask);
		bytes = Arrays.copyOf(bytes, 10);
		return new String(bytes, 0, 10);
	}
	
	private static String tagSixPrefix() {
		long mask = 2946739684346051451L;
		long[] data = new long[2];
		data[0] = 5376604482354765328L;
		data[1] = 2946739605485672980L;
		byte[] bytes = unpack(data, mask);
		bytes = Arrays.copyOf(bytes, 13);
		return new String(bytes, 0, 13);
	}
	
	/**
	 * Builds the message for an unknown value tag from three longs, cut to 23 bytes.
	 */
	private static String readFailureMessage() {
		long mask = 8124392955811623258L;
		long[] data = new long[3];
		data[0] = 350367254119128847L;
		data[1] = 1570287564092740927L;
		data[2] = 8127806780735035258L;
		byte[] bytes = unpack(data, mask);
		bytes = Arrays.copyOf(bytes, 23);
		return new String(bytes, 0, 23);
	}
	
}
