/*
 * Calls the Page methods that the game page reaches as window.game, on a GameUi that Robolectric
 * started, then checks what reached the SDK stub, the page and DataTool's stored strings. Before
 * launch, each test puts one Play SKU with a currency into the stub, because the stored currency
 * depends on whether the app finds the SKU with id 10000101.
 */
package com.lantania.soulawakening;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.SkuDetails;
import com.lantania.soulawakening.modules.GameModule;
import com.lantania.soulawakening.tools.DataTool;
import com.lantania.soulawakening.ui.GameUi;
import com.quickgame.android.sdk.QuickGameManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game page's calls, made through the interface GameModule registers on GameUi's web view. */
@RunWith(RobolectricTestRunner.class)
public class GamePageTest {
    /**
     * One stub instance is shared by all tests, so player() resets it before each one: setUser
     * also clears the bindings, and the SKU list is emptied.
     */
    private final QuickGameManager sdk = QuickGameManager.getInstance();
    private final DataTool dataTool = new DataTool();

    @Before
    public void player(){
        sdk.setUser("u1", "t1");
        sdk.getGoogleSkus().clear();
    }
    private GameUi launch(String sku, String currency) throws Exception {
        // Built from the JSON fields that SkuDetails reads: type, productId and
        // price_currency_code.
        sdk.getGoogleSkus().add(new SkuDetails("{\"type\":\"inapp\",\"productId\":\"" + sku + "\",\"price_currency_code\":\"" + currency + "\"}"));
        return Robolectric.buildActivity(GameUi.class).setup().get();
    }
    private static GameModule.Page page(GameUi ui){
        // Fetches the object that GameModule registered under "game", through the shadow of the
        // web view that GameUiTest.web finds.
        return (GameModule.Page) shadowOf(GameUiTest.web(ui)).getJavascriptInterface("game");
    }

    @Test
    public void payTakesGoodsIdAndStoredCurrencyAndTellsPageUnpaid() throws Exception {
        GameUi ui = launch("10000101", "TWD");
        assertEquals("TWD", dataTool.getCurrency(ui));
        // Price 31 maps to goods id 10000101, while 8.0 below gives no goods id. The stub answers
        // every order unpaid, so the page gets false with the order id quoted.
        page(ui).pay("o1", "Gems", "31", "r1", "s1", "3");
        assertEquals("10000101", sdk.getOrderInfo().getGoodsId());
        assertEquals("TWD", sdk.getOrderInfo().getSuggestCurrency());
        assertEquals("payResult(\"o1\",false)", shadowOf(GameUiTest.web(ui)).getLastEvaluatedJavascript());
        page(ui).pay("o2", "Gems", "8.0", "r1", "s1", "3");
        assertNull(sdk.getOrderInfo().getGoodsId());
    }

    @Test
    public void roleUploadSendsStoredUidAndRole() throws Exception {
        GameUi ui = launch("10000101", "HKD");
        page(ui).role("12", "r9", "Hero", "S2");
        assertEquals("u1", sdk.getRoleUid());
        assertEquals("r9", sdk.getRoleInfo().getRoleId());
        assertEquals("Hero", sdk.getRoleInfo().getRoleName());
        // role() takes no VIP argument, so the "1" checked here is filled in by the app itself.
        assertEquals("1", sdk.getRoleInfo().getVipLevel());
    }

    @Test
    public void accountDataFollowsBindingsAndCurrency() throws Exception {
        GameUi ui = launch("other", "TWD");
        // When no SKU with id 10000101 is found, the stored currency is "1", which the account
        // data turns into region HK; TWD later gives TW.
        assertEquals("1", dataTool.getCurrency(ui));
        JSONObject none = new JSONObject(page(ui).account());
        assertEquals("google", none.getString("account_type"));
        assertEquals("", none.getString("account_name"));
        assertFalse(none.getBoolean("account_google") || none.getBoolean("account_facebook"));
        assertEquals("HK", none.getString("region"));
        sdk.getUserBindInfo().bindGoogle("g@mail");
        sdk.getUserBindInfo().bindFacebook("fb name");
        dataTool.setCurrency(ui, "TWD");
        JSONObject both = new JSONObject(page(ui).account());
        // With both accounts bound, Facebook decides the account type and name.
        assertEquals("facebook", both.getString("account_type"));
        assertEquals("fb name", both.getString("account_name"));
        assertTrue(both.getBoolean("account_google") && both.getBoolean("account_facebook"));
        assertEquals("TW", both.getString("region"));
    }

    @Test
    public void storedStringsStayApartAndJsonErrorsComeBackAsNull() throws Exception {
        GameUi ui = launch("10000101", "USD");
        page(ui).page("2");
        assertEquals("2", dataTool.getPageState(ui));
        assertEquals("USD", dataTool.getCurrency(ui));
        assertEquals("x", dataTool.gJsonData("{\"data\":\"x\"}"));
        // gJsonData returns the data field, or null when that field is missing.
        assertNull(dataTool.gJsonData("{}"));
    }
}
