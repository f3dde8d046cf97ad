package com.quickgame.android.sdk.bean;

/** Stand-in bean of the sign-in and payment SDK: the accounts bound to the player. */
public class QGUserBindInfo {
    private boolean bindGoogle, bindFacebook;
    private String googleAccountName, fbAccountName;

    public void bindGoogle(String name){ bindGoogle = true; googleAccountName = name; }
    public void bindFacebook(String name){ bindFacebook = true; fbAccountName = name; }
    public boolean isBindGoogle(){ return bindGoogle; }
    public boolean isBindFacebook(){ return bindFacebook; }
    public String getGoogleAccountName(){ return googleAccountName; }
    public String getFbAccountName(){ return fbAccountName; }
}
