/*
 * Sets the splash's background and loading pictures and makes both visible over the game view;
 * GameModule's page-finished handler hides the same two views again.
 */
package com.lantania.soulawakening.tools;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lantania.soulawakening.R;

/**
 * The splash: a background and a loading picture laid over the game's web view.
 */
public class ViewTool {
    private final ImageView flashView,flashDrawView;
    public ViewTool(WebView gameView, ImageView flashView, ImageView flashDrawView){
        this.flashView = flashView;
        this.flashDrawView = flashDrawView;
    }
    public void image(){
        flashView.setImageResource(R.drawable.bg);
        flashDrawView.setImageResource(R.drawable.loading);
    }
    /**
     * image only sets the pictures, so GameModule.init calls it and then this to show them.
     */
    public void start(){
        flashView.setVisibility(View.VISIBLE);
        flashDrawView.setVisibility(View.VISIBLE);
    }
}
