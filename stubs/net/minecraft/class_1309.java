// Stand-in for Minecraft's living entity (intermediary names).
package net.minecraft;

public class class_1309 extends class_1297 {
    public boolean sneaking;

    /** True while crouching. */
    public boolean method_18276() { return sneaking; }
}
