package com.quickgame.android.sdk;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.SkuDetails;
import com.quickgame.android.sdk.bean.QGOrderInfo;
import com.quickgame.android.sdk.bean.QGRoleInfo;
import com.quickgame.android.sdk.bean.QGUserBindInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sign-in and payment SDK, which no registry serves; only the members the app
 * calls. Sign-in answers with the player set here, billing answers unpaid, and the Play SKUs
 * answered are those listed here. Lifecycle calls do nothing.
 */
public class QuickGameManager {
    public interface LoginCallback { void onLogin(String uid, String token); }
    public interface PayCallback { void onPayResult(String orderId, boolean paid, String message); }
    public interface SkuCallback { void onResult(List<Object> googleSkuInfos); }

    private static final QuickGameManager instance = new QuickGameManager();
    private String uid = "guest", token = "guest-token";
    private QGUserBindInfo bindInfo = new QGUserBindInfo();
    private final List<SkuDetails> googleSkus = new ArrayList<>();
    private QGOrderInfo orderInfo;
    private QGRoleInfo roleInfo;
    private String roleUid;

    public static QuickGameManager getInstance(){
        return instance;
    }
    public void onCreate(Activity activity){}
    public void onStart(Activity activity){}
    public void onResume(Activity activity){}
    public void onPause(Activity activity){}
    public void onStop(Activity activity){}
    public void onDestroy(Activity activity){}
    public void onActivityResult(int requestCode, int resultCode, Intent data){}

    /** Signs in a new player, with nothing bound. */
    public void setUser(String uid, String token){
        this.uid = uid;
        this.token = token;
        bindInfo = new QGUserBindInfo();
    }
    public void login(Activity activity, LoginCallback callback){
        callback.onLogin(uid, token);
    }
    public QGUserBindInfo getUserBindInfo(){
        return bindInfo;
    }
    /** The player's Play SKUs that queryGoogleSku answers from; empty until filled. */
    public List<SkuDetails> getGoogleSkus(){
        return googleSkus;
    }
    public void queryGoogleSku(List<String> skus, SkuCallback callback){
        List<Object> found = new ArrayList<>();
        for (SkuDetails skuDetails : googleSkus) {
            if(skus.contains(skuDetails.getSku())){
                found.add(skuDetails);
            }
        }
        callback.onResult(found);
    }
    /** No billing here: every order is answered unpaid. */
    public void pay(Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo, PayCallback callback){
        this.orderInfo = orderInfo;
        this.roleInfo = roleInfo;
        callback.onPayResult(orderInfo.getProductOrderId(), false, "unpaid");
    }
    public void submitRoleInfo(String uid, QGRoleInfo roleInfo){
        roleUid = uid;
        this.roleInfo = roleInfo;
    }
    public QGOrderInfo getOrderInfo(){
        return orderInfo;
    }
    public QGRoleInfo getRoleInfo(){
        return roleInfo;
    }
    public String getRoleUid(){
        return roleUid;
    }
}
