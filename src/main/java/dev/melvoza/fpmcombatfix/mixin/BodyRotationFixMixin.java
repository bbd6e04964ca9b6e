/*
 * Rewrites the part transforms that the player-animation processor returns, but only while the
 * player is attacking in first-person rendering and not rolling. Body and torso keep only their y
 * rotation, get their position reset, slightly lowered when crouching, and lose their bend. Arm
 * pitch shifts with the camera pitch. Leg rotation is cleared while moving horizontally, otherwise
 * only its x component is dropped. Other parts and transform types pass through unchanged.
 */
package dev.melvoza.fpmcombatfix.mixin;

import dev.melvoza.fpmcombatfix.AttackStateHelper;
import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.impl.AnimationProcessor;
import dev.kosmx.playerAnim.core.util.Vec3f;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AnimationProcessor.class, remap = false)
public class BodyRotationFixMixin {

    @Unique
    private static final Vec3f ZERO = new Vec3f(0, 0, 0);

    /**
     * Injecting at RETURN with cancellable set lets setReturnValue replace the value the processor
     * computed.
     */
    @Inject(method = "get3DTransform", at = @At("RETURN"), cancellable = true)
    private void fpmcombatfix_fixBody(String modelName, TransformType type,
                                       Vec3f value, CallbackInfoReturnable<Vec3f> cir) {
        if (!AttackStateHelper.isAttacking()) return;
        if (AttackStateHelper.isRolling()) return; // don't interfere with rolling spins

        Vec3f result = cir.getReturnValue();
        if (result == null) return;

        boolean crouching = AttackStateHelper.isCrouching();
        // When crouching, body position becomes (0, -0.1, 0) instead of (0, 0, 0).
        float crouchPush = crouching ? -0.1f : 0f;

        // Body: keep only Y rotation, reset position and bend
        if ("body".equals(modelName) || "torso".equals(modelName)) {
            if (type == TransformType.ROTATION) {
                float bodyRotY = result.getY();
                cir.setReturnValue(new Vec3f(0, bodyRotY, 0));
            } else if (type == TransformType.POSITION) {
                cir.setReturnValue(new Vec3f(0, crouchPush, 0));
            } else if (type == TransformType.BEND) {
                cir.setReturnValue(ZERO);
            }
        }

        // Arms fix
        if ("rightArm".equals(modelName) || "leftArm".equals(modelName)) {
            if (type == TransformType.ROTATION) {
                float pitchRad = AttackStateHelper.getCameraPitchRad();
                // Example: a camera pitch of 45 degrees is about 0.785 radians, so armX = x +
                // 0.393 - 0.15, about x + 0.243; at pitch 0 the arm still shifts by -0.15.
                float armX = result.getX() + pitchRad * 0.5f - 0.15f;
                cir.setReturnValue(new Vec3f(armX, result.getY(), result.getZ()));
            } else if (type == TransformType.POSITION) {
                // Only the arm's z position is cleared; x and y stay as computed.
                cir.setReturnValue(new Vec3f(result.getX(), result.getY(), 0));
            }
        }

        // Legs
        if ("rightLeg".equals(modelName) || "leftLeg".equals(modelName)) {
            if (type == TransformType.ROTATION) {
                // Moving means horizontal speed squared above 0.0001, as isMoving defines it.
                if (AttackStateHelper.isMoving()) {
                    cir.setReturnValue(ZERO);
                } else {
                    cir.setReturnValue(new Vec3f(0, result.getY(), result.getZ()));
                }
            }
        }
    }
}
