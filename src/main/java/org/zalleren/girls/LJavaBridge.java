package org.zalleren.girls;

import base.org.zalleren.girls.BaseLJavaBridge;

/**
 * The app's bridge for Lua; all of its members come from BaseLJavaBridge.
 */
public class LJavaBridge extends BaseLJavaBridge {
}
