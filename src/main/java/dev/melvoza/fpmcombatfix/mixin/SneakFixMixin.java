/*
 * Runs after AnimationApplier.updatePart finishes, and adjusts the part further only when the
 * player is both attacking and crouching. It adds 1.5 to the head's field_3656, subtracts 1.5 from
 * each leg's field_3656, and adds 0.15 to the torso's field_3654. Because it injects at TAIL,
 * these offsets sit on top of whatever values the animation update just set.
 */
package dev.melvoza.fpmcombatfix.mixin;

import dev.melvoza.fpmcombatfix.AttackStateHelper;
import dev.kosmx.playerAnim.impl.animation.AnimationApplier;

import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AnimationApplier.class, remap = false)
public class SneakFixMixin {

    @Inject(method = "updatePart", at = @At("TAIL"))
    private void fpmcombatfix_sneakFix(String modelName, class_630 part, CallbackInfo ci) {
        // Both conditions must hold; crouching alone or attacking alone leaves the part untouched.
        if (!AttackStateHelper.isAttacking()) return;
        if (!AttackStateHelper.isCrouching()) return;

        if ("head".equals(modelName)) {
            // This is an increment, not an assignment, so the result depends on the value
            // updatePart left on this part.
            part.field_3656 += 1.5f;
        }
        if ("rightLeg".equals(modelName) || "leftLeg".equals(modelName)) {
            part.field_3656 -= 1.5f;
        }
        if ("torso".equals(modelName)) {
            part.field_3654 += 0.15f;
        }
    }
}
