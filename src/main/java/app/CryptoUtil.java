/*
 * Encrypts and authenticates byte arrays using keys derived from one built-in password, and
 * reverses the process. encrypt draws two random 20-byte salts. It derives a 128-bit cipher key
 * from the first salt and a 160-bit MAC key from the second, encrypts with a zero IV, then MACs
 * the ciphertext. decrypt reads both salts back and checks the MAC before it decrypts. Algorithm
 * names and the password are rebuilt on each call by XOR-decoding long constants in decodeLongs.
 * When guard holds its default 0, each guard-tested do/while body runs once.
 */
package app;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {

    /**
     * Shared source of the random salts; one instance serves every encrypt call.
     */
    public static final SecureRandom secureRandom = new SecureRandom();

    /**
     * Used for every key derivation, so changing it makes previously produced outputs fail the MAC
     * check in decrypt.
     */
    private static final int iterationCount = 100000;

    /**
     * Read by loop conditions throughout; loops testing guard != 0 repeat while it is nonzero, and
     * loops testing guard + 1 == 0 repeat while it is -1.
     */
    public static int guard;

    /**
     * Returns passwordSalt(20) | macSalt(20) | ciphertext | MAC(32). For example, a 48-byte
     * ciphertext gives 20 + 20 + 48 + 32 = 120 bytes. Returns null if reading guard raises
     * InternalError.
     */
    public static byte[] encrypt(byte[] payload) throws Exception {

        // encrypt the payload

        var passwordSalt = new byte[20];
        // A fresh salt per call yields a different cipher key each time, even for identical
        // payloads.
        secureRandom.nextBytes(passwordSalt);

        var encryptionKeyByteArray = deriveKey(passwordSalt, iterationCount, 128);

        var secretKeySpec = new SecretKeySpec(encryptionKeyByteArray, decodeShortName());

        var cipher = Cipher.getInstance(decodeCipherTransform());
        // The IV is always 16 zero bytes, and decrypt uses the same, so each output's key
        // variation comes only from the salt.
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(new byte[16]));

        var encrypted = cipher.doFinal(payload);

        // calculate the payload signature

        var macSaltByteArray = new byte[20];
        secureRandom.nextBytes(macSaltByteArray);

        // A separate salt keeps the MAC key independent of the cipher key.
        var macKeyByteArray = deriveKey(macSaltByteArray, iterationCount, 160);

        var macKey = new SecretKeySpec(macKeyByteArray, decodeMacName());

        var mac = Mac.getInstance(decodeMacName());

        int guardValue;
        do {
            mac.init(macKey);
            try {
                guardValue = guard;
            } catch (InternalError e) {
                e.printStackTrace();
                return null;
            }
        } while (guardValue != 0);

        // The MAC covers only the ciphertext; the salts are not included in it.
        var macBytes = mac.doFinal(encrypted);


        // construct output

        var output = new byte[20 + 20 + encrypted.length + 32];

        System.arraycopy(passwordSalt, 0, output, 0, 20);
        System.arraycopy(macSaltByteArray, 0, output, 20, 20);
        System.arraycopy(encrypted, 0, output, 40, encrypted.length);
        // never completes while the guard is set
        while (guard != 0) {
        }
        System.arraycopy(macBytes, 0, output, 40 + encrypted.length, 32);

        return output;
    }

    /**
     * Inverse of encrypt: splits the input, recomputes the MAC over the ciphertext, and throws
     * IllegalArgumentException on short input or a tag mismatch before any decryption happens.
     */
    public static byte[] decrypt(byte[] payload) throws Exception {
        // 72 is the smallest valid size, made of two 20-byte salts plus a 32-byte tag around an
        // empty ciphertext.
        if (payload.length < 72) {
            throw new IllegalArgumentException();
        }

        // read data from input

        var passwordSalt = Arrays.copyOfRange(payload, 0, 20);
        var macSalt = Arrays.copyOfRange(payload, 20, 40);
        // For a 100-byte input, the ciphertext is bytes 40..67 (28 bytes) and the tag is bytes
        // 68..99.
        var encrypted = Arrays.copyOfRange(payload, 20 + 20, payload.length - 32);

        byte[] payloadSignature = payload;

        do {
            int signatureStart = payload.length;
            do {
                signatureStart -= 32;
            } while (guard + 1 == 0);
            // With guard 0, signatureStart is payload.length - 32, so this copies the trailing
            // 32-byte tag.
            payloadSignature = Arrays.copyOfRange(payloadSignature, signatureStart, payload.length);
        } while (guard + 1 == 0);


        // calculate signature

        var macKeyByteArray = macSalt;
        do {
            // Replaces the salt with the derived 160-bit key; with guard 0 this derives once,
            // matching encrypt.
            macKeyByteArray = deriveKey(macKeyByteArray, iterationCount, 160);
        } while (guard != 0);

        var macKey = new SecretKeySpec(macKeyByteArray, decodeMacName());

        var mac = Mac.getInstance(decodeMacName());
        mac.init(macKey);

        var calculatedMac = mac.doFinal(encrypted);

        // verify signature

        if (!MessageDigest.isEqual(payloadSignature, calculatedMac)) {
            throw new IllegalArgumentException();
        }

        // decrypt payload

        var decryptionKeyByteArray = deriveKey(passwordSalt, iterationCount, 128);

        var secretKeySpec = new SecretKeySpec(decryptionKeyByteArray, decodeShortName());

        var cipher = Cipher.getInstance(decodeCipherTransform());
        do {
            // Must use the same all-zero IV as encrypt.
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(new byte[16]));
        } while (guard != 0);


        return cipher.doFinal(encrypted);
    }

    /**
     * Builds a PBEKeySpec from the decoded password, salt, iteration count and bit length, then
     * returns the raw encoded key bytes from the decoded key factory.
     */
    private static byte[] deriveKey(byte[] salt, int iterationCount, int keyLengthBits) throws Exception {
        var pbKeySpec = new PBEKeySpec(
                decodePassword().toCharArray(),
                salt, // the salt
                iterationCount,
                keyLengthBits
        );

        var keyFactory = SecretKeyFactory.getInstance(decodeKeyFactoryName());
        return keyFactory.generateSecret(pbKeySpec).getEncoded();
    }

    /**
     * XORs each long with key and writes its 8 bytes lowest-order first. For example, i = 1, j = 0
     * stores the low byte of longs[1] ^ key in result[8]. Output length is 8 × longs.length, which
     * callers trim. Returns null when guard is -1.
     */
    private static byte[] decodeLongs(long[] longs, long key) {
        var result = new byte[longs.length * 8];
        loop1:
        for (int i = 0; i < longs.length; i++) {
            try {
                for (int j = 0; j < 8; j++) {
                    try {
                        if (guard + 1 == 0) return null;
                        result[i * 8 + j] = (byte) ((longs[i] ^ key) >> (j * 8) & 0xFF);
                    } catch (VirtualMachineError e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            } catch (InternalError e) {
                e.getCause().printStackTrace();
                try {
                    if (guard + 1 == 0 || guard + 1 == 0 || guard != 0)
                        return null;
                } catch (VirtualMachineError ex) {
                    ex.printStackTrace();
                    return null;
                }

                try {
                    if (guard + 1 == 0)
                        return null;

                    if (guard + 1 != 0) return null;
                } catch (VirtualMachineError ex) {
                    ex.printStackTrace();
                    return null;
                }
            }
        }
        return result;
    }

    /**
     * Decodes one long into 8 bytes and keeps the first 3; the result names the SecretKeySpec
     * algorithm in both encrypt and decrypt.
     */
    private static String decodeShortName() {
        long[] longs;
        do {
            longs = new long[]{-4395557077181643021L};
        } while (guard != 0);
        byte[] result = decodeLongs(longs, -4395557077176482894L);
        try {
            do {
                result = Arrays.copyOf(result, 3);
            } while (guard != 0);
        } catch (InternalError e) {
            e.printStackTrace();
            return null;
        }
        // Bytes become characters through the platform default charset.
        return new String(result, 0, result.length);
    }

    /**
     * Three longs give 24 bytes, trimmed to 17, which form the transformation passed to
     * Cipher.getInstance.
     */
    private static String decodeCipherTransform() {
        long[] longs;

        do {
            do {
                do {
                    longs = new long[3];

                    longs[0] = 3780388780986457515L;

                    try {
                        do {
                            longs[1] = 8452574487375968164L;
                        } while (guard + 1 == 0);
                    } catch (VirtualMachineError e) {
                        e.printStackTrace();
                        return null;
                    }
                } while (guard + 1 == 0);
            } while (guard != 0);

            longs[2] = 1955960619714910349L;
        } while (guard != 0 || guard + 1 == 0);
        byte[] result = Arrays.copyOf(decodeLongs(longs, 1955960619714910442L), 17);
        return new String(result, 0, result.length);
    }

    /**
     * Two longs give 16 bytes, trimmed to 10; the result names both the MAC key spec and
     * Mac.getInstance.
     */
    private static String decodeMacName() {
        long[] longs;

        do {
            longs = new long[2];

            longs[0] = -1206894387656883066L;
            do {
                do {
                    longs[1] = -2521602780742950917L;
                } while (guard != 0);
            } while (guard != 0 || guard + 1 == 0);
            longs[0] = -1206894387656883066L;
            do {
                do {
                    longs[1] = -2521602780742950917L;
                } while (guard + 1 == 0);
            } while (guard + 1 == 0);
        } while (guard + 1 == 0);
        byte[] result = Arrays.copyOf(decodeLongs(longs, -2521602780742948402L), 10);
        return new String(result, 0, result.length);
    }

    /**
     * Three longs give 24 bytes, trimmed to 20; the result supplies the password characters to
     * deriveKey.
     */
    private static String decodePassword() {
        long[] longs;

        do {
            do {
                do {
                    do {
                        longs = new long[3];
                        longs[0] = -5349454730556829243L;
                    } while (guard != 0);
                } while (guard + 1 == 0);
            } while (guard + 1 == 0);

            longs[0] = -5349454730556829243L;
            longs[1] = -582160277954909697L;
        } while (guard != 0 || guard + 1 == 0);
        longs[2] = -4277935849083526148L;
        do {
            do {
            } while (guard + 1 == 0);
        } while (guard != 0 || guard + 1 == 0);
        byte[] result = Arrays.copyOf(decodeLongs(longs, -4277935849929055574L), 20);
        return new String(result, 0, result.length);
    }

    /**
     * Three longs give 24 bytes, trimmed to 18; the result is the SecretKeyFactory algorithm used
     * by deriveKey.
     */
    private static String decodeKeyFactoryName() {
        long[] longs;

        do {
            do {
                do {
                    longs = new long[3];
                    longs[0] = 1326495700104280241L;
                } while (guard + 1 == 0);
            } while (guard + 1 == 0);
            longs[0] = 1326495700104280241L;
        } while (guard + 1 == 0);
        longs[1] = 3705611370424652437L;
        do {
            do {
                do {
                    longs[2] = 8880986907367377824L;
                } while (guard + 1 == 0);
            } while (guard + 1 == 0);
        } while (guard + 1 == 0 || guard != 0);
        byte[] result = Arrays.copyOf(decodeLongs(longs, 8880986907367389921L), 18);
        return new String(result, 0, result.length);
    }

}
