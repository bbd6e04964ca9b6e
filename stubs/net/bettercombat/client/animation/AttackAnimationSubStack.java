// Stand-in for Better Combat's attack animation layers, with one sample swing as stand-in data.
package net.bettercombat.client.animation;

import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.util.Vec3f;

public class AttackAnimationSubStack {
    /** A swing pose: POSITION, ROTATION and BEND of every part. */
    public static final Vec3f[] SWING = {new Vec3f(1f, 2f, 3f), new Vec3f(0.4f, 0.5f, 0.6f), new Vec3f(0.2f, 0.3f, 0.1f)};

    public final ModifierLayer base = new ModifierLayer();
}
