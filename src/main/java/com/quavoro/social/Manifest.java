/*
 * Holds the shared permission name as a static final String, so callers compile it in.
 */
package com.quavoro.social;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.gamedog.monsterhunter.permission.C2D_MESSAGE";
  }
}
