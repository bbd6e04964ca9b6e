// Stand-in for Spell Engine's spell caster.
package net.spell_engine.internals.casting;

public interface SpellCasterEntity {
    boolean isCastingSpell();
}
