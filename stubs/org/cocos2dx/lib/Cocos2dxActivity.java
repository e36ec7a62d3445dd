/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity (the engine is not on any registry and is
 * not rebuilt here): a plain Activity without GL view or Lua VM that registers itself with
 * Cocos2dxHelper.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }
}
