/*
 * Picks the user API service from a system property, not the session. With no property it returns
 * the offline service. Otherwise it passes the value to createUserApiService and falls back to
 * offline, after logging, on an AuthenticationException.
 */
package app.mixin;

import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.minecraft.UserApiService;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import java.util.Arrays;

import net.minecraft.class_310;
import net.minecraft.class_542;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_310.class)
public abstract class UserApiServiceProvider {

    @Shadow @Final private static Logger field_1762;

    @Overwrite
    private UserApiService method_31382(YggdrasilAuthenticationService yggdrasilAuthenticationService, class_542 session) {
        String property = System.getProperty(getUserApiProperty());

        if (property == null) {
            return UserApiService.OFFLINE;
        } else {
            try {
                // The property value is passed as is, so an empty string still reaches this call.
                return yggdrasilAuthenticationService.createUserApiService(property);
            } catch (AuthenticationException e) {
                field_1762.error(getErrorMessage(), e);
                return UserApiService.OFFLINE;
            }
        }
    }

    @Unique
    private static byte[] decodeBytes(long[] data, long key) {
        byte[] out = new byte[data.length * 8];

        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < 8; j++) {
                // Each long XORed with the key yields eight bytes, lowest first.
                out[i * 8 + j] = (byte) ((data[i] ^ key) >> (j * 8) & 0xFF);
            }
        }

        return out;
    }

    @Unique
    private static String getUserApiProperty() {
        long[] data = {-7119364666698727236L, -7270806837355771214L, -111595068495827009L};

        byte[] out = decodeBytes(data, -111595068495826991L);

        // Three longs give 24 bytes, and the first 17 form the property name.
        out = Arrays.copyOf(out, 17);

        return new String(out, 0, out.length);
    }

    @Unique
    private static String getErrorMessage() {
        long[] data = {-4100542293440204499L, -3868029587571560444L, -4081963790032441013L, -5523109078016986366L};

        byte[] out = decodeBytes(data, -5532787698027294613L);

        // Four longs give 32 bytes, cut to 31 for the log message.
        out = Arrays.copyOf(out, 31);

        return new String(out, 0, out.length);
    }
}
