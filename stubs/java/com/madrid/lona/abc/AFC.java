// Stand-in for the com.madrid.lona.abc ad library, which no registry here serves: an ad hook that
// shows nothing.
package com.madrid.lona.abc;

import android.app.Activity;

public class AFC {

    public static void add(Activity activity) {
    }
}
