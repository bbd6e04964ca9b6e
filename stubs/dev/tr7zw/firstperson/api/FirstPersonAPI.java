// Stand-in for First Person Model's API.
package dev.tr7zw.firstperson.api;

public class FirstPersonAPI {
    public static boolean enabled = true;
    /** True only while the first-person body is being drawn. */
    public static boolean renderingPlayer;

    public static boolean isEnabled() { return enabled; }

    public static boolean isRenderingPlayer() { return renderingPlayer; }
}
