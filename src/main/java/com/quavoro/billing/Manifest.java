/*
 * Holds one permission name as a compile-time constant that javac inlines into every caller.
 */
package com.quavoro.billing;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.gamedog.monsterhunter.permission.C2D_MESSAGE";
  }
}
