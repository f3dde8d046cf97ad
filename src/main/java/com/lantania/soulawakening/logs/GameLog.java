/*
 * Logs one info line under the GameLog tag for each lifecycle callback it is told of, such as
 * "GameUi onResume": the activity's simple class name, then the callback.
 */
package com.lantania.soulawakening.logs;

import android.app.Activity;
import android.util.Log;

/**
 * Writes one log line for each lifecycle event of the activity it is given.
 */
public class GameLog {
    private static final String TAG = "GameLog";
    private final String name;
    public GameLog(Activity activity){
        // Taken once here, so each line names the activity this logger was built for.
        name = activity.getClass().getSimpleName();
    }
    public void onCreate(){ Log.i(TAG, name + " onCreate"); }
    public void onStart(){ Log.i(TAG, name + " onStart"); }
    public void onResume(){ Log.i(TAG, name + " onResume"); }
    public void onPause(){ Log.i(TAG, name + " onPause"); }
    public void onStop(){ Log.i(TAG, name + " onStop"); }
    public void onDestroy(){ Log.i(TAG, name + " onDestroy"); }
    public void onActivityResult(){ Log.i(TAG, name + " onActivityResult"); }
}
