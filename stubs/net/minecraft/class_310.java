// Stand-in for Minecraft's client (intermediary names).
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    /** The local player; null until a world is joined. */
    public class_742 field_1724;

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }
}
