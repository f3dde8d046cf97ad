package com.lantania.soulawakening;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.lantania.soulawakening.ui.GameUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts GameUi under Robolectric, its host here, with the network up (Robolectric's default),
 * and plays the web view's part: it reports the game page finished. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start(){
        GameUi ui = Robolectric.buildActivity(GameUi.class).setup().get();
        WebView web = ui.findViewById(R.id.root_web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        System.out.println("GameUi loaded: " + url);
        System.out.println("Splash shows while loading: " + (ui.findViewById(R.id.gameBg).getVisibility() == View.VISIBLE));
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        System.out.println("Splash shows once loaded: " + (ui.findViewById(R.id.gameBg).getVisibility() == View.VISIBLE));
    }
}
