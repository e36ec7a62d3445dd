package com.cyledex.gysj.android14;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
