// Stand-in for Minecraft's entity (intermediary names).
package net.minecraft;

public class class_1297 {
    /** In degrees; positive looks down. */
    public float pitch;
    public class_243 velocity = new class_243(0, 0, 0);

    public float method_36455() { return pitch; }

    public class_243 method_18798() { return velocity; }
}
