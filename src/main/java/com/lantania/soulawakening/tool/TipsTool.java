package com.lantania.soulawakening.tool;

import android.app.Activity;
import android.app.AlertDialog;

import com.lantania.soulawakening.R;
import com.lantania.soulawakening.modules.GameModule;
import com.lantania.soulawakening.net.Net;

public class TipsTool {
    /**
     * Tells that there is no network. Retry starts the game once a connection is back, else shows
     * the tip again.
     */
    public void gameNotNet(Activity activity, Net net, GameModule gameModule){
        new AlertDialog.Builder(activity)
                .setMessage(R.string.no_net)
                .setCancelable(false)
                .setPositiveButton(R.string.retry, (dialog, which) -> {
                    if(net.net() == 2){
                        gameNotNet(activity, net, gameModule);
                    }else{
                        gameModule.init();
                    }
                })
                .show();
    }
}
