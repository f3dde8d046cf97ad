/*
 * Hosts the game in a WebView and forwards each lifecycle and activity-result callback to the
 * QuickGame SDK and then to GameLog. onCreate resets the page state to "1", sets up the WebView,
 * wraps it and the two image views in a GameModule and starts that module with init. On API 27 and
 * up, init runs only when net() returns 0 or 1, and onResume reacts to a return of 2 through
 * ViewTool and TipsTool. The back key reads the page state to choose between asking to leave and
 * closing a page.
 */
package com.lantania.soulawakening.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.quickgame.android.sdk.QuickGameManager;
import com.lantania.soulawakening.R;
import com.lantania.soulawakening.logs.GameLog;
import com.lantania.soulawakening.modules.GameModule;
import com.lantania.soulawakening.net.Net;
import com.lantania.soulawakening.tool.TipsTool;
import com.lantania.soulawakening.tools.DataTool;
import com.lantania.soulawakening.tools.KeyDownTool;
import com.lantania.soulawakening.tools.ViewTool;

import java.util.Objects;

public class GameUi extends Activity {
    private QuickGameManager sdkInstance;
    private GameLog log;
    private WebView gameView;
    private ImageView flashView,flashDrawView;
    private GameModule gameModule;
    private Net net;
    /**
     * Used only for the page-state flag that onCreate resets and onKeyDown reads.
     */
    private DataTool dataTool;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        sdkInstance = QuickGameManager.getInstance();
        // The SDK gets onCreate before GameModule is built; each later lifecycle method calls
        // super first, then sdkInstance, then log.
        sdkInstance.onCreate(this);
        log = new GameLog(this);
        net = new Net(this);
        log.onCreate();
        dataTool = new DataTool();
        // Reset on every create, so a value left from an earlier run cannot make the back key
        // close a page instead of asking to leave.
        dataTool.setPageState(this,"1");
        gameView = findViewById(R.id.root_web_view);
        flashView = findViewById(R.id.gameBg);
        flashDrawView = findViewById(R.id.login_ing);
        //保持亮屏
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final WebSettings settings = gameView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //不阻止加载网络图片
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        //设置缓存
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        // 关闭WebView调试
        WebView.setWebContentsDebuggingEnabled(false);
        //DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // 开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        // 自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 设置编码格式
        settings.setDefaultTextEncodingName("UTF-8");
        // 页面内容缩放百分比
        settings.setTextZoom(100);
        // 网页排版方式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Blocks HTTP subresources on HTTPS pages; the version check is there because
            // setMixedContentMode exists only from API 21.
            gameView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        gameView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        // Replaces the transparent color set just before with the bg drawable, which shows behind
        // the page until the page draws over it.
        gameView.setBackgroundResource(R.drawable.bg);
        gameView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        gameModule = new GameModule(this,sdkInstance,gameView,flashView,flashDrawView);
        // Below API 27 the net check is skipped and init always runs. From API 27 up, any code
        // other than 0 or 1 skips init here; for example code 2 skips it, and onResume then passes
        // gameModule to the TipsTool path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            int code = net.net();
            if(code==0||code==1){
                gameModule.init();
            }
        }else{
            gameModule.init();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        sdkInstance.onStart(this);
        log.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkInstance.onResume(this);
        log.onResume();
        // Runs on every resume, including the first one right after onCreate, so a code of 2 gets
        // handled even when onCreate skipped init.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            int code = net.net();
            if(code==2){
                ViewTool viewTool = new ViewTool(gameView, flashView, flashDrawView);
                viewTool.image();
                viewTool.start();
                TipsTool tipsTool = new TipsTool();
                tipsTool.gameNotNet(this,net,gameModule);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkInstance.onPause(this);
        log.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdkInstance.onStop(this);
        log.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdkInstance.onDestroy(this);
        log.onDestroy();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdkInstance.onActivityResult(requestCode, resultCode, data);
        log.onActivityResult();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed by returning true: page state "1" asks to leave, any other value
        // closes the page through GameModule, and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(Objects.equals(dataTool.getPageState(this), "1")){
                KeyDownTool keyDownTool = new KeyDownTool(this);
                keyDownTool.askToLeave();
            }else{
                gameModule.closePage();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
