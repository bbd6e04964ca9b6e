// Stand-in for Minecraft's model part (intermediary names).
package net.minecraft;

public class class_630 {
    /** Pivot Y. */
    public float field_3656;
    /** Pitch, in radians. */
    public float field_3654;
}
