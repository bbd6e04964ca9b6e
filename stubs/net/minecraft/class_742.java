// Stand-in for Minecraft's client player (intermediary names), with what Better Combat,
// playerAnimator, Combat Roll and Spell Engine add to it.
package net.minecraft;

import dev.kosmx.playerAnim.impl.animation.AnimationApplier;
import net.bettercombat.client.animation.AttackAnimationSubStack;
import net.combatroll.internals.RollManager;
import net.combatroll.internals.RollingEntity;
import net.spell_engine.internals.casting.SpellCasterEntity;

public class class_742 extends class_1309 implements RollingEntity, SpellCasterEntity {
    private final AttackAnimationSubStack attackAnimation = new AttackAnimationSubStack();
    /** playerAnimator's applier for this player, playing Better Combat's layer. */
    public final AnimationApplier animation = new AnimationApplier(attackAnimation.base);
    private final RollManager rollManager = new RollManager();
    public boolean castingSpell;

    public void playAttackAnimation() { attackAnimation.base.setAnimation(AttackAnimationSubStack.SWING); }

    @Override public RollManager getRollManager() { return rollManager; }

    @Override public boolean isCastingSpell() { return castingSpell; }
}
