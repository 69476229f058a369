/*
 * Box2D collision filter constants: one-bit category flags, combined into mask bits, and a
 * negative group index.
 */
package com.talsadex.physics;

public class PhysicsCollisionLayers {
  public static final int GROUP_ROPE = -1;

  public static final short LAYER_UFO = 0B10;
  public static final short LAYER_CLAW = 0B100;
  public static final short LAYER_CRITTER = 0B1000;
  public static final short LAYER_GROUND = 0B10000;
  public static final short LAYER_SMASHEDCAR = 0B100000;
}
