package app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class CryptoUtilTest {
    @Test
    void encryptedBytesDecryptBackAndAChangedByteOrAShortInputIsRefused() throws Exception {
        byte[] plain = "secret".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = CryptoUtil.encrypt(plain);
        assertArrayEquals(plain, CryptoUtil.decrypt(sealed));
        assertArrayEquals(new byte[0], CryptoUtil.decrypt(CryptoUtil.encrypt(new byte[0])));

        sealed[40] ^= 1;
        assertThrows(IllegalArgumentException.class, () -> CryptoUtil.decrypt(sealed));
        assertThrows(IllegalArgumentException.class, () -> CryptoUtil.decrypt(new byte[71]));
    }
}
