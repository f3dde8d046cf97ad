/*
 * Sorts the activity's active network into three codes that callers such as TipsTool compare
 * against.
 */
package com.lantania.soulawakening.net;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Net {
    private final Activity activity;
    public Net(Activity activity){
        this.activity = activity;
    }
    /**
     * 0 on Wi-Fi, 1 on any other connection, 2 with none.
     */
    public int net(){
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as none, so a disconnected Wi-Fi
        // network gives 2, not 0.
        if(info == null || !info.isConnected()){
            return 2;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 0 : 1;
    }
}
