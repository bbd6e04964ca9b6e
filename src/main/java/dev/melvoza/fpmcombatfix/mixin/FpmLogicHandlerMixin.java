/*
 * Short-circuits three LogicHandler methods of the first-person mod at their head while
 * isAttacking is true. Both lookingDown variants report false, and calculateBodyRot reports 0.
 * Otherwise the original methods run unchanged. The target is named by string with remapping off,
 * so the method names and descriptors must match the target class as loaded.
 */
package dev.melvoza.fpmcombatfix.mixin;

import dev.melvoza.fpmcombatfix.AttackStateHelper;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "dev.tr7zw.firstperson.LogicHandler", remap = false)
public class FpmLogicHandlerMixin {

    /**
     * Blocks lookingDown() and lookingDown(LivingEntity) during attacks.
     */
    @Inject(method = "lookingDown()Z", at = @At("HEAD"), cancellable = true)
    private void fpmcombatfix_neverLookingDown(CallbackInfoReturnable<Boolean> cir) {
        // Setting a return value at HEAD skips the original body for this call only.
        if (AttackStateHelper.isAttacking()) {
            cir.setReturnValue(false);
        }
    }

    /**
     * The full descriptor picks the overload that takes a class_1309, while the injector above
     * with ()Z matches only the no-argument overload.
     */
    @Inject(method = "lookingDown(Lnet/minecraft/class_1309;)Z", at = @At("HEAD"), cancellable = true)
    private void fpmcombatfix_neverLookingDownEntity(class_1309 entity,
                                                     CallbackInfoReturnable<Boolean> cir) {
        if (AttackStateHelper.isAttacking()) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Makes calculateBodyRot return 0 during attacks.
     */
    @Inject(method = "calculateBodyRot", at = @At("HEAD"), cancellable = true)
    private static void fpmcombatfix_noBodyRot(float bodyYaw, float headYaw,
                                               CallbackInfoReturnable<Float> cir) {
        // The injector is static because calculateBodyRot is static; returning 0 skips the
        // original calculation entirely.
        if (AttackStateHelper.isAttacking()) {
            cir.setReturnValue(0f);
        }
    }
}
