/*
 * Wraps the work that class_4080's reload passes to CompletableFuture.supplyAsync, so a class_148
 * it throws is inspected first. A match needs a class_1054 cause whose message contains the marker
 * text, and the tracker must not have marked the box as shown. On a match the details are logged,
 * a native message box appears and the process exits with status -1; anything else is rethrown.
 * The helpers below rebuild each string from a long array and a key.
 */
package app.mixin;

import app.RandomHolder;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

import net.minecraft.class_1054;
import net.minecraft.class_128;
import net.minecraft.class_148;
import net.minecraft.class_4080;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.util.tinyfd.TinyFileDialogs;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_4080.class)
public abstract class ReloadErrorHandler<S> {

    @Unique
    private static final Logger LOGGER = LogManager.getLogger();

    @Redirect(
            method = "reload(Lnet/minecraft/server/packs/resources/PreparableReloadListener$PreparationBarrier;Lnet/minecraft/server/packs/resources/ResourceManager;Lnet/minecraft/util/profiling/ProfilerFiller;Lnet/minecraft/util/profiling/ProfilerFiller;Ljava/util/concurrent/Executor;Ljava/util/concurrent/Executor;)Ljava/util/concurrent/CompletableFuture;",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/util/concurrent/CompletableFuture;supplyAsync(Ljava/util/function/Supplier;Ljava/util/concurrent/Executor;)Ljava/util/concurrent/CompletableFuture;"
            )
    )
    private <U> CompletableFuture<U> supplyAsyncGuarded(Supplier<U> supplier, Executor executor) {
        // The supplier still runs on the same executor; only its exceptions are intercepted, and
        // the unchecked cast passes its result through.
        return CompletableFuture.supplyAsync(() -> (U) getOrShowErrorDialog(supplier), executor);
    }

    private static Object getOrShowErrorDialog(Supplier supplier) {
        try {
            // Exceptions other than class_148 propagate untouched.
            return supplier.get();
        } catch (class_148 e) {
            class_128 report = e.method_631();
            Throwable cause = report.method_564();

            // All four must hold: the cause type, a non-null message, the message containing the
            // marker text, and the box not shown yet. The marker text is decoded again for each use.
            if (cause instanceof class_1054 && cause.getMessage() != null && cause.getMessage().contains(getMarkerText()) && !RandomHolder.tracker.getAndMarkShown()) {
                // The cause is logged under the marker text, then method_568's rendering of the
                // whole report, both before the box appears.
                LOGGER.error(getMarkerText(), cause);
                LOGGER.error(report.method_568());

                String message = getDialogMessage();

                // Arguments are title, message, dialog type and icon, and false selects the
                // default button.
                TinyFileDialogs.tinyfd_messageBox(
                        getDialogTitle(),
                        message,
                        getDialogButtons(),
                        getDialogIcon(),
                        false
                );

                // The reload never completes from here. The return below only satisfies the
                // compiler, because System.exit does not return normally.
                System.exit(-1);

                return null;
            } else {
                // Rethrowing the original means the future completes exceptionally, just as it
                // would without this wrapper.
                throw e;
            }
        }
    }

    @Unique
    private static byte[] decodeBytes(long[] data, long key) {
        byte[] out = new byte[data.length * 8];

        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < 8; j++) {
                // Each long XORed with the key gives eight bytes, lowest first.
                out[i * 8 + j] = (byte) ((data[i] ^ key) >> (j * 8) & 0xFF);
            }
        }

        return out;
    }

    @Unique
    private static String getMarkerText() {
        long[] data = {4995649374049353648L, 3563607050054955402L};

        byte[] out = decodeBytes(data, 3563607136615027173L);

        // Two longs give 16 bytes, cut to the first 13.
        out = Arrays.copyOf(out, 13);

        return new String(out, 0, out.length);
    }

    @Unique
    private static String getDialogMessage() {
        long[] data = {-7441828921061080086L, -154180853411188341L, -7368926695928598246L,
                7534048499034058936L, -154190751031553302L, -802713495335526678L, -7481542947354431509L,
                -9957128572342130L, -3900958037718003478L, 2845941418296154858L, 3126331458560644169L,
                -2459938951146781358L, -7481542946700058133L, -7440984315733184377L, -3828727935725965176L,
                -7382155122191815701L, -7440984277078150984L, -7440421314240286584L, -154247919322107766L,
                -3900961336991145493L, -1090932876320628758L, -514478721875541994L, -7371178023969809430L,
                5191665777187327679L};

        byte[] out = decodeBytes(data, 5191665777187332154L);

        // Twenty-four longs give 192 bytes; the first 186 are read as UTF-8, while the other
        // strings use the platform default charset.
        out = Arrays.copyOf(out, 186);

        return new String(out, 0, out.length, StandardCharsets.UTF_8);
    }

    @Unique
    private static String getDialogTitle() {
        long[] data = {2498509595624073086L, 4891014938629241691L};

        byte[] out = decodeBytes(data, 4890929300611306798L);

        out = Arrays.copyOf(out, 14);

        return new String(out, 0, out.length);
    }

    @Unique
    private static String getDialogButtons() {
        long[] data = {-150174845169067333L};

        byte[] out = decodeBytes(data, -150174845169045036L);

        out = Arrays.copyOf(out, 2);

        return new String(out, 0, out.length);
    }

    @Unique
    private static String getDialogIcon() {
        long[] data = {-6922395301934729748L};

        byte[] out = decodeBytes(data, -6922395103882737783L);

        out = Arrays.copyOf(out, 5);

        return new String(out, 0, out.length);
    }
}
