/*
 * Collects one line of text from the user and reports it through a Consumer. The constructor
 * stores the starting text and the callback; method_25426 then builds textField, seeded from that
 * text, a confirm button that passes the current text to the callback and a second button that
 * passes null. Each edit in textField runs updateText, which copies the edit into text and
 * recomputes whether confirmButton is enabled. method_25394 draws a title and a footer line, then
 * textField and the inherited widgets. The label strings come from buildMessageOne,
 * buildMessageTwo and buildMessageThree, which XOR fixed long constants through xorLongsToBytes
 * each time they are called.
 */
package app;

import java.util.Arrays;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5244;

public final class TextInputScreen
extends class_437 {
    /**
     * Receives the text from confirmButton, or null from the other button.
     */
    private final Consumer<String> callback;
    /**
     * Latest text from textField, kept current by updateText; it starts as the constructor's
     * initial text and seeds each new textField in method_25426.
     */
    private String text;
    /**
     * Assigned in method_25426; updateButtonState writes its field_22763 flag.
     */
    private class_4185 confirmButton;
    /**
     * Null until method_25426 runs, so method_25393, method_25410, method_25394 and
     * updateButtonState all depend on that call happening first.
     */
    private class_342 textField;
    /**
     * Starts at zero and is not assigned in this class; each guard here goes on with its work only
     * while it is zero.
     */
    public static int opaqueCounter;

    /**
     * The initial text seeds the text field. The callback gets the confirmed text or null. The title
     * text comes from buildMessageOne.
     */
    public TextInputScreen(String initialText, Consumer<String> callback) {
        // The title is built from buildMessageOne before any field is set, because the super call
        // must come first; the same string labels textField in method_25426.
        super(new class_2588(TextInputScreen.buildMessageOne()));
        this.callback = callback;
        while (true) {
            try {
                if (opaqueCounter != 0) continue;
            } catch (InternalError internalError) {
                internalError.printStackTrace();
                throw new IllegalStateException();
            }
            this.text = initialText;
            try {
                if (opaqueCounter != 0) continue;
            } catch (InternalError internalError) {
                internalError.printStackTrace();
                throw new IllegalStateException();
            }
            try {
                if (opaqueCounter == 0) return;
            } catch (InternalError internalError) {
                internalError.printStackTrace();
                throw new IllegalStateException();
            }
        }
    }

    /**
     * Hands each call on to textField.method_1865.
     */
    @Override
    public void method_25393() {
        this.textField.method_1865();
    }

    @Override
    protected void method_25426() {
        // Paired with the call passing false in method_25432.
        this.field_22787.field_1774.method_1462(true);
        class_327 font = this.field_22793;
        // x ends up as half of field_22789 minus 100, which puts the middle of the 200-wide field
        // at half of field_22789: with field_22789 = 400, x = 400 / 2 - 100 = 100, so the field
        // spans 100 to 300.
        int x = this.field_22789;
        while (true) {
            x /= 2;
            while (true) {
                try {
                    x -= 100;
                    if (opaqueCounter != 0) break;
                } catch (InternalError internalError) {
                    internalError.printStackTrace();
                    return;
                }
                try {
                    if (opaqueCounter != 0) continue;
                } catch (InternalError internalError) {
                    internalError.printStackTrace();
                    return;
                }
                // Each run builds a new textField, replacing any earlier one, and seeds it from
                // text so that earlier edits carry over.
                this.textField = new class_342(font, x, 66, 200, 20, new class_2588(TextInputScreen.buildMessageOne()));
                block7:
                while (true) {
                    this.textField.method_1852(this.text);
                    block6:
                    while (true) {
                        // Registering updateText makes every edit refresh text and the enabled
                        // state of confirmButton.
                        this.textField.method_1863(this::updateText);
                        this.method_25429(this.textField);
                        while (true) {
                            // The confirm action reads this.text at press time, not at build time,
                            // so it delivers the latest edit. With field_22790 = 240 this button
                            // sits at y = 240 / 4 + 96 + 18 = 174, and the second button at 240 /
                            // 4 + 120 + 18 = 198, which is 24 lower.
                            this.confirmButton = this.method_37063(new class_4185(this.field_22789 / 2 - 100, this.field_22790 / 4 + 96 + 18, 200, 20, new class_2588(TextInputScreen.buildMessageTwo()), pressedButton -> this.callback.accept(this.text)));
                            // This button reports null to the callback instead of the text.
                            this.method_37063(new class_4185(this.field_22789 / 2 - 100, this.field_22790 / 4 + 120 + 18, 200, 20, class_5244.field_24335, pressedButton -> this.callback.accept(null)));
                            // This must follow the button assignment, because updateButtonState
                            // dereferences this.confirmButton.
                            this.updateButtonState();
                            // Called last, with textField as its argument, once both buttons
                            // exist.
                            this.method_20085(this.textField);
                            try {
                                if (opaqueCounter + 1 == 0) continue block6;
                            } catch (VirtualMachineError virtualMachineError) {
                                virtualMachineError.printStackTrace();
                                return;
                            }
                            try {
                                if (opaqueCounter + 1 == 0) continue block7;
                            } catch (VirtualMachineError virtualMachineError) {
                                virtualMachineError.printStackTrace();
                                return;
                            }
                            try {
                                if (opaqueCounter == 0) return;
                            } catch (InternalError internalError) {
                                internalError.printStackTrace();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads textField's current contents before method_25423 runs and writes them back into
     * textField afterwards, so the typed text survives even if that call replaces textField.
     */
    public void method_25410(class_310 client, int width, int height) {
        String typedText = this.textField.method_1882();
        while (true) {
            this.method_25423(client, width, height);
            while (true) {
                try {
                    if (opaqueCounter != 0) break;
                } catch (InternalError internalError) {
                    internalError.printStackTrace();
                    return;
                }
                this.textField.method_1852(typedText);
                try {
                    if (opaqueCounter + 1 == 0) continue;
                } catch (VirtualMachineError virtualMachineError) {
                    virtualMachineError.printStackTrace();
                    return;
                }
                try {
                    if (opaqueCounter + 1 != 0) return;
                } catch (VirtualMachineError virtualMachineError) {
                    virtualMachineError.printStackTrace();
                    return;
                }
                break;
            }
        }
    }

    /**
     * method_25420 runs first, ahead of all the text and widget drawing below.
     */
    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        this.method_25420(matrices);
        block1:
        while (true) {
            class_327 font = this.field_22793;
            class_2561 title = this.field_22785;
            int x = this.field_22789;
            while (true) {
                // step first serves as the divisor 2 and is then reused as the title's y of 17;
                // with field_22789 = 400 the title goes to (200, 17) with colour 0xFFFFFF.
                int step = 2;
                while (true) {
                    x /= step;
                    try {
                        if (opaqueCounter + 1 == 0) break;
                    } catch (VirtualMachineError virtualMachineError) {
                        virtualMachineError.printStackTrace();
                        return;
                    }
                    step = 17;
                    try {
                        if (opaqueCounter + 1 == 0) continue;
                    } catch (VirtualMachineError virtualMachineError) {
                        virtualMachineError.printStackTrace();
                        return;
                    }
                    this.method_27534(matrices, font, title, x, step, 0xFFFFFF);
                    try {
                        if (opaqueCounter != 0) continue block1;
                    } catch (InternalError internalError) {
                        internalError.printStackTrace();
                        return;
                    }
                    // The footer string is rebuilt from buildMessageThree on every call of this
                    // method.
                    class_327 footerFont = this.field_22793;
                    class_2588 footer = new class_2588(TextInputScreen.buildMessageThree());
                    int footerX = this.field_22789;
                    // footerStep takes three roles in turn: divisor 2, offset 100 and then y 53.
                    // With field_22789 = 400, footerX = 400 / 2 - 100 = 100, so the footer goes to
                    // (100, 53) with colour 0xA0A0A0.
                    int footerStep = 2;
                    while (true) {
                        footerX /= footerStep;
                        footerStep = 100;
                        while (true) {
                            try {
                                footerX -= footerStep;
                                footerStep = 53;
                                if (opaqueCounter != 0) break;
                            } catch (InternalError internalError) {
                                internalError.printStackTrace();
                                return;
                            }
                            try {
                                if (opaqueCounter != 0) continue;
                            } catch (InternalError internalError) {
                                internalError.printStackTrace();
                                return;
                            }
                            this.method_27535(matrices, footerFont, footer, footerX, footerStep, 0xA0A0A0);
                            // textField is drawn after the footer, and the inherited drawing runs
                            // last.
                            this.textField.method_25394(matrices, mouseX, mouseY, delta);
                            super.method_25394(matrices, mouseX, mouseY, delta);
                            return;
                        }
                    }
                }
            }
        }
    }

    public void method_25432() {
        // Reverses the true passed in method_25426 by passing false.
        this.field_22787.field_1774.method_1462(false);
    }

    private void updateText(String newText) {
        // text is stored first; updateButtonState then reads textField itself, not text.
        this.text = newText;
        while (true) {
            this.updateButtonState();
            try {
                if (opaqueCounter != 0) continue;
            } catch (InternalError internalError) {
                internalError.printStackTrace();
                return;
            }
            break;
        }
    }

    // Enables the confirm button only while the text field is not empty.
    private void updateButtonState() {
        // this.confirmButton must already be assigned before this runs.
        boolean enabled = this.textField.method_1882().isEmpty();
        // enabled starts as isEmpty and is flipped by the branches below: for "abc" it goes from
        // false to true, and for "" from true to false; only the flipped value reaches
        // confirmButton.
        while (true) {
            if (!enabled) {
                enabled = true;
            } else {
                try {
                    enabled = false;
                    if (opaqueCounter != 0) continue;
                } catch (InternalError internalError) {
                    internalError.printStackTrace();
                    return;
                }
                try {
                    if (opaqueCounter == 0) break;
                } catch (InternalError internalError) {
                    internalError.printStackTrace();
                    return;
                }
            }
            // In the non-empty branch this counts n from 0 to 1 while opaqueCounter is zero, and
            // that value leads to the break before the assignment.
            int n;
            try {
                n = opaqueCounter;
            } catch (VirtualMachineError virtualMachineError) {
                virtualMachineError.printStackTrace();
                return;
            }
            try {
                do {
                    ++n;
                } while (opaqueCounter != 0);
                if (n == 0) return;
                break;
            } catch (InternalError internalError) {
                internalError.getCause().printStackTrace();
                return;
            }
        }
        // field_22763 receives the flipped value; a null confirmButton at this point would throw
        // NullPointerException.
        this.confirmButton.field_22763 = enabled;
    }

    // XORs each value with the key and writes its eight bytes, least significant first.
    private static byte[] xorLongsToBytes(long[] values, long key) {
        // The output has eight bytes per input value, so an empty array gives an empty result. For
        // example values = {0x0100L} with key 0xFFL gives 0x01FF, written as FF 01 00 00 00 00 00
        // 00.
        byte[] bytes = new byte[values.length * 8];
        int i = 0;
        block1:
        while (i < values.length) {
            int j = 0;
            while (true) {
                if (j >= 8) {
                    // After eight bytes the loop moves to the next value; next is 1 while
                    // opaqueCounter is zero, which continues the outer loop.
                    ++i;
                    int next;
                    try {
                        next = opaqueCounter + 1;
                    } catch (VirtualMachineError virtualMachineError) {
                        virtualMachineError.printStackTrace();
                        return null;
                    }
                    try {
                        if (next != 0) continue block1;
                        return null;
                    } catch (InternalError internalError) {
                        internalError.getCause().printStackTrace();
                        return null;
                    }
                }
                // The mask keeps only the low byte after the shift, so the sign bits that >> fills
                // in for negative values never reach a byte.
                bytes[i * 8 + j] = (byte)((values[i] ^ key) >> j * 8 & 0xFFL);
                ++j;
                int next;
                try {
                    next = opaqueCounter + 1;
                } catch (VirtualMachineError virtualMachineError) {
                    virtualMachineError.printStackTrace();
                    return null;
                }
                try {
                    if (next != 0) continue;
                    return null;
                } catch (InternalError internalError) {
                    internalError.getCause().printStackTrace();
                    return null;
                }
            }
        }
        return bytes;
    }

    /**
     * Fills four longs and keeps the first 25 of the resulting 32 bytes; the string is used for
     * the title and as textField's label.
     */
    private static String buildMessageOne() {
        long[] values = new long[4];
        block1:
        while (true) {
            values[0] = 1853565723510829850L;
            block2:
            while (true) {
                block3:
                while (true) {
                    values[1] = 136358332783522569L;
                    while (true) {
                        values[2] = 573700039481880323L;
                        while (true) {
                            try {
                                if (opaqueCounter + 1 == 0) continue block3;
                            } catch (VirtualMachineError virtualMachineError) {
                                virtualMachineError.printStackTrace();
                                return null;
                            }
                            values[3] = 7680712418101330191L;
                            try {
                                if (opaqueCounter + 1 == 0) break;
                            } catch (VirtualMachineError virtualMachineError) {
                                virtualMachineError.printStackTrace();
                                return null;
                            }
                            try {
                                if (opaqueCounter != 0) continue block2;
                            } catch (InternalError internalError) {
                                internalError.printStackTrace();
                                return null;
                            }
                            try {
                                if (opaqueCounter + 1 == 0) continue block1;
                            } catch (VirtualMachineError virtualMachineError) {
                                virtualMachineError.printStackTrace();
                                return null;
                            }
                            try {
                                if (opaqueCounter != 0) continue;
                            } catch (InternalError internalError) {
                                internalError.printStackTrace();
                                return null;
                            }
                            // xorLongsToBytes turns the four longs into 32 bytes, each long XOR-ed
                            // with the same key and laid out low byte first.
                            byte[] decoded = TextInputScreen.xorLongsToBytes(values, 7680712418101330282L);
                            // Bytes 26 to 32 are dropped, and new String turns the remaining 25
                            // into text with the platform default charset.
                            byte[] trimmed = Arrays.copyOf(decoded, 25);
                            return new String(trimmed, 0, 25);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same scheme as buildMessageOne with its own constants and key, keeping 26 of the 32 bytes;
     * the result labels confirmButton.
     */
    private static String buildMessageTwo() {
        long[] values = new long[4];
        block1:
        while (true) {
            block2:
            while (true) {
                values[0] = -4470938204161733388L;
                block3:
                while (true) {
                    values[1] = -2762597189770441497L;
                    while (true) {
                        values[2] = -3191922514625589011L;
                        while (true) {
                            try {
                                if (opaqueCounter + 1 == 0) continue block2;
                            } catch (VirtualMachineError virtualMachineError) {
                                virtualMachineError.printStackTrace();
                                return null;
                            }
                            values[3] = -5559018570000065559L;
                            try {
                                if (opaqueCounter != 0) continue block3;
                            } catch (InternalError internalError) {
                                internalError.printStackTrace();
                                return null;
                            }
                            try {
                                if (opaqueCounter != 0) continue;
                            } catch (InternalError internalError) {
                                internalError.printStackTrace();
                                return null;
                            }
                            try {
                                if (opaqueCounter != 0) break;
                            } catch (InternalError internalError) {
                                internalError.printStackTrace();
                                return null;
                            }
                            try {
                                if (opaqueCounter + 1 == 0) continue block1;
                            } catch (VirtualMachineError virtualMachineError) {
                                virtualMachineError.printStackTrace();
                                return null;
                            }
                            // Same conversion with this method's key; bytes 27 to 32 are then cut
                            // off.
                            byte[] decoded = TextInputScreen.xorLongsToBytes(values, -5559018570000040316L);
                            byte[] trimmed = Arrays.copyOf(decoded, 26);
                            return new String(trimmed, 0, 26);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same scheme with five longs; method_25394 calls it for the footer each time it draws.
     */
    private static String buildMessageThree() {
        long[] values = new long[5];
        block1:
        while (true) {
            values[0] = 5447134914568465192L;
            block2:
            while (true) {
                values[1] = 6036333414354856763L;
                block3:
                while (true) {
                    values[2] = 6185444813580089137L;
                    while (true) {
                        values[3] = 6474028210026346301L;
                        while (true) {
                            values[4] = 4086580345927121973L;
                            try {
                                if (opaqueCounter + 1 == 0) continue block3;
                            } catch (VirtualMachineError virtualMachineError) {
                                virtualMachineError.printStackTrace();
                                return null;
                            }
                            try {
                                if (opaqueCounter != 0) continue;
                            } catch (InternalError internalError) {
                                internalError.printStackTrace();
                                return null;
                            }
                            try {
                                if (opaqueCounter != 0) break;
                            } catch (InternalError internalError) {
                                internalError.printStackTrace();
                                return null;
                            }
                            try {
                                if (opaqueCounter + 1 == 0) continue block2;
                            } catch (VirtualMachineError virtualMachineError) {
                                virtualMachineError.printStackTrace();
                                return null;
                            }
                            try {
                                if (opaqueCounter != 0) continue block1;
                            } catch (InternalError internalError) {
                                internalError.printStackTrace();
                                return null;
                            }
                            // Five longs give 40 bytes, of which the first 34 are kept.
                            byte[] decoded = TextInputScreen.xorLongsToBytes(values, 4086580345927129432L);
                            byte[] trimmed = Arrays.copyOf(decoded, 34);
                            return new String(trimmed, 0, 34);
                        }
                    }
                }
            }
        }
    }
}
