package com.lantania.soulawakening.tools;

import android.app.Activity;
import android.app.AlertDialog;

import com.lantania.soulawakening.R;

public class KeyDownTool {
    private final Activity activity;
    public KeyDownTool(Activity activity){
        this.activity = activity;
    }
    /**
     * Asks whether to leave the game: yes finishes the activity, no only closes the dialog.
     */
    public void askToLeave(){
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_game)
                .setPositiveButton(R.string.yes, (dialog, which) -> activity.finish())
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
