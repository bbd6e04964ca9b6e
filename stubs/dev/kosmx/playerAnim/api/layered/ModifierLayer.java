// Stand-in for playerAnimator's animation layer: plays one pose while it has one.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.util.Vec3f;

public class ModifierLayer {
    private Vec3f[] pose;

    /** A transform for each TransformType, in its order, the same for every part; null stops. */
    public void setAnimation(Vec3f[] pose) { this.pose = pose; }

    public boolean isActive() { return pose != null; }

    public Vec3f get3DTransform(String modelName, TransformType type, Vec3f value) {
        return isActive() ? pose[type.ordinal()] : value;
    }
}
