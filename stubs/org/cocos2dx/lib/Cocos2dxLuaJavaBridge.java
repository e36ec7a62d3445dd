/*
 * Stand-in for the cocos2d-x engine's Lua bridge: there is no Lua VM here, so each call is logged
 * under this class's name, and a run shows what reached Lua.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    private static final String TAG = "Cocos2dxLuaJavaBridge";

    public static void retainLuaFunction(int luaFunctionId) {
        Log.i(TAG, "retainLuaFunction " + luaFunctionId);
    }

    public static void releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "releaseLuaFunction " + luaFunctionId);
    }

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, "callLuaFunctionWithString " + luaFunctionId + " " + value);
    }
}
