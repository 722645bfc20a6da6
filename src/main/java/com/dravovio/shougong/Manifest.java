package com.dravovio.shougong;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    /**
     * The name is prefixed with the application id; keep the two in step.
     */
    public static final String JPUSH_MESSAGE = "com.dravovio.shougong.permission.JPUSH_MESSAGE";
  }
}
