// Stand-in for Minecraft's client start: sets up the client and its local player from the
// arguments, then renders one first-person frame and prints each answer, one per line.
package net.minecraft.client.main;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.core.util.Vec3f;
import dev.tr7zw.firstperson.LogicHandler;
import dev.tr7zw.firstperson.api.FirstPersonAPI;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_630;
import net.minecraft.class_742;

public class Main {
    private static final String[] PARTS = {"head", "body", "torso", "rightArm", "leftArm", "rightLeg", "leftLeg"};

    public static void main(String[] args) {
        class_742 player = new class_742();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--pitch" -> player.pitch = Float.parseFloat(args[++i]);
                case "--velocity" -> {
                    String[] v = args[++i].split(",");
                    player.velocity = new class_243(Double.parseDouble(v[0]), Double.parseDouble(v[1]), Double.parseDouble(v[2]));
                }
                case "--sneaking" -> player.sneaking = true;
                case "--attacking" -> player.playAttackAnimation();
                case "--casting" -> player.castingSpell = true;
                case "--rolling" -> player.getRollManager().rolling = true;
                case "--fpm-off" -> FirstPersonAPI.enabled = false;
            }
        }
        new class_310().field_1724 = player;

        FirstPersonAPI.renderingPlayer = FirstPersonAPI.enabled;
        LogicHandler logic = new LogicHandler();
        System.out.println("lookingDown() = " + logic.lookingDown());
        System.out.println("lookingDown(player) = " + logic.lookingDown(player));
        System.out.println("calculateBodyRot = " + LogicHandler.calculateBodyRot(0f, 30f));
        for (String name : PARTS) {
            for (TransformType type : TransformType.values()) {
                Vec3f v = player.animation.get3DTransform(name, type, new Vec3f(0, 0, 0));
                System.out.println(name + " " + type + " = " + v.getX() + " " + v.getY() + " " + v.getZ());
            }
            class_630 part = new class_630();
            player.animation.updatePart(name, part);
            System.out.println(name + " pivotY = " + part.field_3656);
            System.out.println(name + " pitch = " + part.field_3654);
        }
        FirstPersonAPI.renderingPlayer = false;
    }
}
