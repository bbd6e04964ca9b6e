/*
 * Resolves by reflection, once, the game and companion-mod members it needs, then answers
 * questions about the local player: attacking, casting, crouching, rolling, moving, and camera
 * pitch. init() fills static Method and Field handles in four separate try blocks. The first block
 * is required by every player query, because getPlayer() returns null unless it fully succeeded.
 * The other three blocks only enable their own query. Each query re-reads the current player and
 * turns any reflective failure into false, 0 or null instead of throwing.
 */
package dev.melvoza.fpmcombatfix;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AttackStateHelper {

    /**
     * Set before any lookup, so init() runs its body at most once and failed lookups are never
     * retried.
     */
    private static boolean initialized = false;
    /**
     * True only when every lookup in the first try block succeeded; while false, every player
     * query returns its fallback.
     */
    private static boolean ready = false;

    private static Method getInstanceMethod = null;
    private static Field  playerField = null;
    private static Field  attackAnimationField = null;
    private static Field  baseField = null;
    private static Method isActiveMethod = null;
    private static Method isCrouchingMethod = null;
    private static Method getXRotMethod = null;
    private static Method getDeltaMovementMethod = null;

    /**
     * The x and z components of the vector returned by getDeltaMovementMethod; isMoving never
     * reads y.
     */
    private static Field vecXField = null;
    private static Field vecZField = null;

    /**
     * Each presence flag becomes true only after all of that block's handles resolved, so a true
     * flag means its handles are non-null.
     */
    private static boolean combatRollPresent = false;
    private static Method  getRollManagerMethod = null;
    private static Method  isRollingMethod = null;

    private static boolean spellEnginePresent = false;
    private static Method  isCastingSpellMethod = null;

    private static boolean fpmPresent = false;
    private static Method  fpmIsEnabledMethod = null;
    private static Method  fpmIsRenderingPlayerMethod = null;

    /**
     * getField and getMethod find public members, including inherited ones; attackAnimation is the
     * one exception, handled below.
     */
    private static void init() {
        if (initialized) return;
        initialized = true;

        try {
            Class<?> minecraftClazz = Class.forName("net.minecraft.class_310");
            getInstanceMethod = minecraftClazz.getMethod("method_1551");
            playerField = minecraftClazz.getField("field_1724");

            Class<?> entityClazz = Class.forName("net.minecraft.class_1297");
            getXRotMethod = entityClazz.getMethod("method_36455");
            getDeltaMovementMethod = entityClazz.getMethod("method_18798");

            Class<?> vec3Clazz = Class.forName("net.minecraft.class_243");
            vecXField = vec3Clazz.getField("field_1352");
            vecZField = vec3Clazz.getField("field_1350");

            Class<?> livingEntityClazz = Class.forName("net.minecraft.class_1309");
            isCrouchingMethod = livingEntityClazz.getMethod("method_18276");

            Class<?> abstractClientClazz = Class.forName("net.minecraft.class_742");
            // getDeclaredField finds the field only if it is declared directly on class_742,
            // whatever its access; setAccessible lets later get calls read it.
            attackAnimationField = abstractClientClazz.getDeclaredField("attackAnimation");
            attackAnimationField.setAccessible(true);

            Class<?> subStackClazz = Class.forName(
                    "net.bettercombat.client.animation.AttackAnimationSubStack");
            baseField = subStackClazz.getField("base");

            Class<?> layerClazz = Class.forName(
                    "dev.kosmx.playerAnim.api.layered.ModifierLayer");
            isActiveMethod = layerClazz.getMethod("isActive");

            // Reached only if no lookup above threw; any exception skips this line and leaves
            // ready false.
            ready = true;
        } catch (Exception ignored) { ready = false; }

        // An exception here leaves combatRollPresent false but does not affect ready or the later
        // blocks.
        try {
            Class<?> rollingClazz = Class.forName("net.combatroll.internals.RollingEntity");
            getRollManagerMethod = rollingClazz.getMethod("getRollManager");

            Class<?> rollMgrClazz = Class.forName("net.combatroll.internals.RollManager");
            isRollingMethod = rollMgrClazz.getMethod("isRolling");

            combatRollPresent = true;
        } catch (Exception ignored) { combatRollPresent = false; }

        try {
            Class<?> spellCasterClazz = Class.forName(
                    "net.spell_engine.internals.casting.SpellCasterEntity");
            isCastingSpellMethod = spellCasterClazz.getMethod("isCastingSpell");

            spellEnginePresent = true;
        } catch (Exception ignored) { spellEnginePresent = false; }

        try {
            Class<?> fpmApiClazz = Class.forName("dev.tr7zw.firstperson.api.FirstPersonAPI");
            fpmIsEnabledMethod = fpmApiClazz.getMethod("isEnabled");

            fpmIsRenderingPlayerMethod = fpmApiClazz.getMethod("isRenderingPlayer");

            fpmPresent = true;
        } catch (Exception ignored) {
            fpmPresent = false;
        }
    }

    /**
     * Calls the static method_1551 with a null receiver, then reads field_1724 from the returned
     * object; returns null when not ready, when that object is null, or on any reflective error.
     */
    public static Object getPlayer() {
        init();
        if (!ready) return null;
        try {
            Object mc = getInstanceMethod.invoke(null);
            if (mc == null) return null;
            return playerField.get(mc);
        } catch (Exception ignored) { return null; }
    }

    /**
     * Falls back to true when the API is absent or the call fails, unlike isFpmRenderingPlayer,
     * which falls back to false.
     */
    public static boolean isFpmEnabled() {
        init();
        if (!fpmPresent) return true;
        try {
            return (boolean) fpmIsEnabledMethod.invoke(null);
        } catch (Exception ignored) { return true; }
    }

    /**
     * Because the fallback is false, isAttacking is false whenever this API is missing, so every
     * mixin check that starts with isAttacking does nothing.
     */
    public static boolean isFpmRenderingPlayer() {
        init();
        if (!fpmPresent) return false;
        try {
            return (boolean) fpmIsRenderingPlayerMethod.invoke(null);
        } catch (Exception ignored) { return false; }
    }

    /**
     * The rendering check runs first, so the attack and spell lookups are skipped unless the
     * player is being rendered; it also runs init() before isCastingSpell reads its flag.
     */
    public static boolean isAttacking() {
        if (!isFpmRenderingPlayer()) return false;
        return isBCAttacking() || isCastingSpell();
    }

    /**
     * Follows player to attackAnimation to base to isActive(); a null anywhere in that chain gives
     * false.
     */
    public static boolean isBCAttacking() {
        init();
        if (!ready) return false;
        try {
            Object player = getPlayer();
            if (player == null) return false;
            Object subStack = attackAnimationField.get(player);
            if (subStack == null) return false;
            Object base = baseField.get(subStack);
            if (base == null) return false;
            return (boolean) isActiveMethod.invoke(base);
        } catch (Exception ignored) { return false; }
    }

    /**
     * Does not call init() itself, so it returns false if called before init() has run;
     * isAttacking always runs init() first through isFpmRenderingPlayer.
     */
    public static boolean isCastingSpell() {
        if (!spellEnginePresent) return false;
        try {
            Object player = getPlayer();
            if (player == null) return false;
            return (boolean) isCastingSpellMethod.invoke(player);
        } catch (Exception ignored) { return false; }
    }

    /**
     * Has no ready check of its own; getPlayer() runs init() and returns null when not ready, so
     * the handle is never invoked before it is set.
     */
    public static boolean isCrouching() {
        try {
            Object player = getPlayer();
            if (player == null) return false;
            return (boolean) isCrouchingMethod.invoke(player);
        } catch (Exception ignored) { return false; }
    }

    /**
     * xRot is in degrees. For example, 90 becomes about 1.5708 radians; 0 is returned when there
     * is no player.
     */
    public static float getCameraPitchRad() {
        try {
            Object player = getPlayer();
            if (player == null) return 0f;
            float xRot = (float) getXRotMethod.invoke(player);
            return (float) Math.toRadians(xRot);
        } catch (Exception ignored) { return 0f; }
    }

    /**
     * Like isCastingSpell, this depends on init() having already run for combatRollPresent to be
     * set.
     */
    public static boolean isRolling() {
        if (!combatRollPresent) return false;
        try {
            Object player = getPlayer();
            if (player == null) return false;
            Object rollMgr = getRollManagerMethod.invoke(player);
            if (rollMgr == null) return false;
            return (boolean) isRollingMethod.invoke(rollMgr);
        } catch (Exception ignored) { return false; }
    }

    public static boolean isMoving() {
        init();
        if (!ready) return false;
        try {
            Object player = getPlayer();
            if (player == null) return false;
            Object movement = getDeltaMovementMethod.invoke(player);
            if (movement == null) return false;
            // The casts unbox to double, so a field of any other type throws and the method
            // returns false.
            double x = (double) vecXField.get(movement);
            double z = (double) vecZField.get(movement);
            // Only horizontal motion counts, so falling straight down is not moving. The test is
            // strict: x=0.01, z=0 gives exactly 0.0001, which is not moving.
            return (x * x + z * z) > 0.0001;
        } catch (Exception ignored) { return false; }
    }
}
