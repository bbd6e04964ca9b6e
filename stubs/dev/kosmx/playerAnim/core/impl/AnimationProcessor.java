// Stand-in for playerAnimator's animation processor.
package dev.kosmx.playerAnim.core.impl;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.util.Vec3f;

public class AnimationProcessor {
    private final ModifierLayer animation;

    public AnimationProcessor(ModifierLayer animation) { this.animation = animation; }

    /** The animation's transform of the part while it plays, else the value given. */
    public Vec3f get3DTransform(String modelName, TransformType type, Vec3f value) {
        return animation.get3DTransform(modelName, type, value);
    }
}
