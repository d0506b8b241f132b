// Stand-in for Minecraft's MutableText: a text whose style can be set and to which siblings can be appended.
package net.minecraft;

public interface class_5250 extends class_2561 {
    class_5250 method_10862(class_2583 style);

    class_5250 method_10852(class_2561 sibling);

    default class_5250 method_27693(String text) {
        return method_10852(new class_2585(text));
    }

    default class_5250 method_27696(class_2583 style) {
        return method_10862(style.method_27702(method_10866()));
    }

    default class_5250 method_27692(class_124 formatting) {
        return method_10862(method_10866().method_10977(formatting));
    }
}
