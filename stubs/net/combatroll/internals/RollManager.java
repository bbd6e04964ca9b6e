// Stand-in for Combat Roll's roll state.
package net.combatroll.internals;

public class RollManager {
    public boolean rolling;

    public boolean isRolling() { return rolling; }
}
