/*
 * Holds one permission name constant whose value matches the other Manifest classes exactly.
 */
package com.quavoro.mnp;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.gamedog.monsterhunter.permission.C2D_MESSAGE";
  }
}
