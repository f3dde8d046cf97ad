package com.lantania.soulawakening.modules;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.quickgame.android.sdk.QuickGameManager;
import com.lantania.soulawakening.R;
import com.lantania.soulawakening.tools.DataTool;
import com.lantania.soulawakening.tools.GameCountry;
import com.lantania.soulawakening.tools.ViewTool;

import org.json.JSONObject;

/**
 * Joins the SDK, the game's web view and its splash: signs the player in, loads the game page and
 * answers the page's calls through the "game" JavaScript interface.
 */
public class GameModule {
    private final Activity activity;
    private final QuickGameManager sdkInstance;
    private final WebView gameView;
    private final ImageView flashView,flashDrawView;
    private final DataTool dataTool = new DataTool();
    public GameModule(Activity activity, QuickGameManager sdkInstance, WebView gameView, ImageView flashView, ImageView flashDrawView){
        this.activity = activity;
        this.sdkInstance = sdkInstance;
        this.gameView = gameView;
        this.flashView = flashView;
        this.flashDrawView = flashDrawView;
        gameView.addJavascriptInterface(new Page(), "game");
        gameView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                flashView.setVisibility(View.GONE);
                flashDrawView.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Shows the splash, signs the player in and loads the game page with the uid and token.
     */
    public void init(){
        ViewTool viewTool = new ViewTool(gameView, flashView, flashDrawView);
        viewTool.image();
        viewTool.start();
        sdkInstance.login(activity, (uid, token) -> {
            dataTool.setUid(activity, uid);
            new GameCountry().data(activity, sdkInstance);
            gameView.loadUrl(activity.getString(R.string.game_url) + "?uid=" + dataTool.token(uid) + "&token=" + dataTool.token(token));
        });
    }
    /**
     * Tells the page to close its open in-game page; the back key then goes to the leave dialog.
     */
    public void closePage(){
        gameView.evaluateJavascript("closePage()", null);
        dataTool.setPageState(activity, "1");
    }

    /** What the game page calls, as window.game. */
    public class Page {
        @JavascriptInterface
        public void pay(String orderId, String title, String price, String roleId, String serverId, String vip){
            sdkInstance.pay(activity, dataTool.orderInfo(orderId, title, price, dataTool.getCurrency(activity)), dataTool.roleInfo(roleId, serverId, vip),
                    (id, paid, message) -> activity.runOnUiThread(() ->
                            gameView.evaluateJavascript("payResult(" + JSONObject.quote(id) + "," + paid + ")", null)));
        }
        @JavascriptInterface
        public void role(String level, String roleId, String roleName, String serverName){
            sdkInstance.submitRoleInfo(dataTool.getUid(activity), dataTool.uploadRoleInfo(level, roleId, roleName, serverName));
        }
        @JavascriptInterface
        public String account(){
            return dataTool.gAccountData(sdkInstance.getUserBindInfo(), dataTool.getCurrency(activity)).toString();
        }
        /** "1" while no in-game page is open; any other value sends the back key to closePage. */
        @JavascriptInterface
        public void page(String state){
            dataTool.setPageState(activity, state);
        }
    }
}
