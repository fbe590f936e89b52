// Stand-in for Mob's MobSDK (ShareSDK's base, not served): init is where the app would register
// with the Mob share service; there is no such service here, so it has nothing to do.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
