/*
 * Starts GameUi with Robolectric and checks its own jobs: the game URL it loads after sign-in, the
 * splash, the offline tip and retry, the network codes, the back key and the lifecycle log.
 * GamePageTest shares these static helpers and reaches the page interface through web. Robolectric
 * loads no pages, so tests call the web view client's onPageFinished themselves to act as the
 * loaded page.
 */
package com.lantania.soulawakening;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lantania.soulawakening.modules.GameModule;
import com.lantania.soulawakening.net.Net;
import com.lantania.soulawakening.tools.DataTool;
import com.lantania.soulawakening.ui.GameUi;
import com.quickgame.android.sdk.QuickGameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/** GameUi's own jobs, on the activity as Robolectric builds it. */
@RunWith(RobolectricTestRunner.class)
public class GameUiTest {
    static ConnectivityManager connectivity(){
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
    static WebView web(GameUi ui){
        return ui.findViewById(R.id.root_web_view);
    }
    /**
     * Idling the main looper runs the work the click posted, such as the button's listener, before
     * the caller asserts on its effect.
     */
    static AlertDialog clickLatest(int button){
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void launchOnlineLoadsGameWithEncodedTokenAndHidesSplashWhenLoaded(){
        // A space and the signs +, / and = test the URL encoding: "u 1" becomes u+1 and "a+b/c="
        // becomes a%2Bb%2Fc%3D, while the stored uid stays raw.
        QuickGameManager.getInstance().setUser("u 1", "a+b/c=");
        GameUi ui = Robolectric.buildActivity(GameUi.class).setup().get();
        WebView web = web(ui);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(ui.getString(R.string.game_url) + "?uid=u+1&token=a%2Bb%2Fc%3D", url);
        assertEquals("u 1", new DataTool().getUid(ui));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // The loading picture stays up until the page reports finished.
        assertEquals(View.VISIBLE, ui.findViewById(R.id.login_ing).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, ui.findViewById(R.id.gameBg).getVisibility());
        assertEquals(View.GONE, ui.findViewById(R.id.login_ing).getVisibility());
        // setup() stops at resume, so only three lifecycle lines are logged.
        assertEquals(List.of("GameUi onCreate", "GameUi onStart", "GameUi onResume"),
                ShadowLog.getLogsForTag("GameLog").stream().map(item -> item.msg).toList());
    }

    @Test
    public void offlineLaunchShowsTipUntilRetryFindsNetwork(){
        // Kept so the test can later restore Robolectric's default connected network.
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        GameUi ui = Robolectric.buildActivity(GameUi.class).setup().get();
        assertNull(shadowOf(web(ui)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, ui.findViewById(R.id.gameBg).getVisibility());
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ui.getString(R.string.no_net), shadowOf(tip).getMessage().toString());
        clickLatest(AlertDialog.BUTTON_POSITIVE);
        // Retry while still offline shows a new tip instead of loading, because net() still gives
        // 2.
        assertNotSame(tip, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(web(ui)).getLastLoadedUrl());
        shadowOf(connectivity()).setActiveNetworkInfo(online);
        // With the network back, retry runs GameModule.init, which signs in and loads the game
        // URL.
        clickLatest(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(web(ui)).getLastLoadedUrl().startsWith(ui.getString(R.string.game_url)));
    }

    @Test
    public void netTellsWifiOtherConnectionAndNone(){
        // Net uses the activity only to get the connectivity service, so the activity is built
        // without setup.
        Net net = new Net(Robolectric.buildActivity(GameUi.class).get());
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(0, net.net());
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, net.net());
        // Disconnected Wi-Fi still gives 2, because the connection is checked before the type.
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(2, net.net());
    }

    @Test
    public void backKeyAsksToLeaveUntilPageOpensThenClosesPage(){
        GameUi ui = Robolectric.buildActivity(GameUi.class).setup().get();
        GameModule.Page page = (GameModule.Page) shadowOf(web(ui)).getJavascriptInterface("game");
        // Any state other than "1" marks an in-game page as open, so the first back key closes
        // that page instead of asking to leave.
        page.page("2");
        assertTrue(ui.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertEquals("closePage()", shadowOf(web(ui)).getLastEvaluatedJavascript());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // closePage stored "1", so this back key opens the leave dialog; the no button only
        // dismisses it.
        ui.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        clickLatest(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ui.isFinishing());
        ui.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        AlertDialog leave = clickLatest(AlertDialog.BUTTON_POSITIVE);
        assertEquals(ui.getString(R.string.exit_game), shadowOf(leave).getMessage().toString());
        assertTrue(ui.isFinishing());
    }
}
