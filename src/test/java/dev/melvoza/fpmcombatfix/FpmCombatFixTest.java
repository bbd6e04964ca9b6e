package dev.melvoza.fpmcombatfix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** Starts the stand-in game through the stand-in loader, as the README's start command does. */
class FpmCombatFixTest {

    /** The sample swing that the stand-in Better Combat plays: POSITION, ROTATION, BEND. */
    private static final float[] POS = {1f, 2f, 3f}, ROT = {0.4f, 0.5f, 0.6f};

    private static Map<String, String> start(String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.impl.launch.knot.KnotClient"));
        command.addAll(List.of(args));
        Process game = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, game.waitFor(), out);
        Map<String, String> frame = new HashMap<>();
        for (String line : out.split("\n")) {
            String[] keyValue = line.split(" = ", 2);
            frame.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        return frame;
    }

    private static void assertVec(Map<String, String> frame, String key, float... expected) {
        String[] values = frame.get(key).split(" ");
        float[] actual = new float[values.length];
        for (int i = 0; i < values.length; i++) actual[i] = Float.parseFloat(values[i]);
        assertArrayEquals(expected, actual, 1e-6f, key);
    }

    @Test
    void loadsTheModAndDrawsAFrame() throws Exception {
        Map<String, String> frame = start();
        assertTrue(frame.keySet().stream().anyMatch(l -> l.endsWith("[FPM Combat Fix] Loaded — by Jordan Vale")));
        assertEquals("false", frame.get("lookingDown()"));
        assertEquals("30.0", frame.get("calculateBodyRot"));
        assertVec(frame, "body ROTATION", 0, 0, 0);
        assertEquals("0.0", frame.get("leftLeg pitch"));
    }

    @Test
    void attackPoseKeepsBodyYawFollowsPitchWithArmsAndStillsLegs() throws Exception {
        // x 0.01 gives exactly the threshold, 0.0001, at which the player still stands
        Map<String, String> frame = start("--attacking", "--pitch", "30", "--velocity", "0.01,0,0");
        for (String body : List.of("body", "torso")) {
            assertVec(frame, body + " ROTATION", 0, ROT[1], 0);
            assertVec(frame, body + " POSITION", 0, 0, 0);
            assertVec(frame, body + " BEND", 0, 0, 0);
        }
        for (String arm : List.of("rightArm", "leftArm")) {
            assertVec(frame, arm + " ROTATION", ROT[0] + (float) Math.toRadians(30) * 0.5f - 0.15f, ROT[1], ROT[2]);
            assertVec(frame, arm + " POSITION", POS[0], POS[1], 0);
        }
        for (String leg : List.of("rightLeg", "leftLeg")) assertVec(frame, leg + " ROTATION", 0, ROT[1], ROT[2]);
        assertVec(frame, "head ROTATION", ROT);
    }

    @Test
    void attackPoseCrouchingLowersBodyAndMovingClearsLegs() throws Exception {
        Map<String, String> frame = start("--attacking", "--sneaking", "--velocity", "0.1,0,0");
        assertVec(frame, "body POSITION", 0, -0.1f, 0);
        assertVec(frame, "rightLeg ROTATION", 0, 0, 0);
    }

    @Test
    void firstPersonModelLogicIsNeutralWhileAttacking() throws Exception {
        Map<String, String> frame = start("--attacking", "--pitch", "80");
        assertEquals("false", frame.get("lookingDown()"));
        assertEquals("false", frame.get("lookingDown(player)"));
        assertEquals("0.0", frame.get("calculateBodyRot"));

        frame = start("--pitch", "80");
        assertEquals("true", frame.get("lookingDown()"));
        assertEquals("true", frame.get("lookingDown(player)"));
        assertEquals("30.0", frame.get("calculateBodyRot"));
    }

    @Test
    void sneakAttackShiftsHeadLegsAndTorso() throws Exception {
        Map<String, String> frame = start("--attacking", "--sneaking");
        assertEquals(POS[1] + 1.5f, Float.parseFloat(frame.get("head pivotY")), 1e-6f);
        assertEquals(POS[1] - 1.5f, Float.parseFloat(frame.get("rightLeg pivotY")), 1e-6f);
        assertEquals(POS[1] - 1.5f, Float.parseFloat(frame.get("leftLeg pivotY")), 1e-6f);
        assertEquals(0.15f, Float.parseFloat(frame.get("torso pitch")), 1e-6f);

        assertEquals("2.0", start("--attacking").get("head pivotY"));
        assertEquals("0.0", start("--sneaking").get("head pivotY"));
    }

    @Test
    void spellCountsAsAttackButNotWithoutFirstPersonBodyOrWhileRolling() throws Exception {
        Map<String, String> frame = start("--casting", "--pitch", "80");
        assertEquals("0.0", frame.get("calculateBodyRot"));
        assertVec(frame, "rightArm ROTATION", (float) Math.toRadians(80) * 0.5f - 0.15f, 0, 0);

        frame = start("--attacking", "--fpm-off");
        assertEquals("30.0", frame.get("calculateBodyRot"));
        assertVec(frame, "body ROTATION", ROT);

        assertVec(start("--attacking", "--rolling"), "body ROTATION", ROT);
    }
}
