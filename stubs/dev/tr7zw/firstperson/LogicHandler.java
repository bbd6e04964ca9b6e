// Stand-in for First Person Model's logic handler.
package dev.tr7zw.firstperson;

import net.minecraft.class_1309;
import net.minecraft.class_310;

public class LogicHandler {

    public boolean lookingDown() { return lookingDown(class_310.method_1551().field_1724); }

    /** Past 35 degrees of pitch. */
    public boolean lookingDown(class_1309 entity) { return entity.method_36455() > 35f; }

    /** The body's turn toward the head, at most 50 degrees either way. */
    public static float calculateBodyRot(float bodyYaw, float headYaw) {
        return Math.max(-50f, Math.min(50f, headYaw - bodyYaw));
    }
}
