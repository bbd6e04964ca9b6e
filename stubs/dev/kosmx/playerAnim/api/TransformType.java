// Stand-in for playerAnimator's transform kinds.
package dev.kosmx.playerAnim.api;

public enum TransformType { POSITION, ROTATION, BEND }
