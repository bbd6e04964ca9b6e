// Stand-in for playerAnimator's applier: writes the animation onto the model's parts.
package dev.kosmx.playerAnim.impl.animation;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.impl.AnimationProcessor;
import dev.kosmx.playerAnim.core.util.Vec3f;
import net.minecraft.class_630;

public class AnimationApplier extends AnimationProcessor {

    public AnimationApplier(ModifierLayer animation) { super(animation); }

    /** Pivot Y from the POSITION transform's Y, pitch from the ROTATION transform's X. */
    public void updatePart(String modelName, class_630 part) {
        part.field_3656 = get3DTransform(modelName, TransformType.POSITION, new Vec3f(0, part.field_3656, 0)).getY();
        part.field_3654 = get3DTransform(modelName, TransformType.ROTATION, new Vec3f(part.field_3654, 0, 0)).getX();
    }
}
