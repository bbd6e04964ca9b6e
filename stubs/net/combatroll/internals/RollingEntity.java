// Stand-in for Combat Roll's rolling entity.
package net.combatroll.internals;

public interface RollingEntity {
    RollManager getRollManager();
}
