/*
 * Declares one app-specific permission string constant, nested in a class named permission.
 */
package com.zenbetec.sunshinemai;

public final class Manifest {
  public static final class permission {
    /**
     * 自定义用来收发Push消息的权限
     */
    public static final String JPUSH_MESSAGE = "com.zenbetec.sunshinemai.permission.JPUSH_MESSAGE";
  }
}
