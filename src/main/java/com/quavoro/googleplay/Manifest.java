/*
 * Holds the same permission name string as the other Manifest classes, inlined at compile time.
 */
package com.quavoro.googleplay;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.gamedog.monsterhunter.permission.C2D_MESSAGE";
  }
}
