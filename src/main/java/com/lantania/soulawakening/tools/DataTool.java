/*
 * Helpers that turn game data into QuickGame SDK objects and keep a few strings in app-private
 * SharedPreferences. orderInfo turns a price string into a Google goods id through the googleShop
 * table before filling a QGOrderInfo. roleInfo and uploadRoleInfo fill QGRoleInfo objects,
 * gAccountData sums up the bound accounts as JSON, and gJsonData pulls one field out of a JSON
 * string. The set/get pairs use preference files "a", "b" and "c", and every getter returns "1"
 * for a key never written, so "1" means both a stored value and unset.
 */
package com.lantania.soulawakening.tools;

import android.app.Activity;
import android.content.SharedPreferences;

import com.quickgame.android.sdk.bean.QGOrderInfo;
import com.quickgame.android.sdk.bean.QGRoleInfo;
import com.quickgame.android.sdk.bean.QGUserBindInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields; every method works only on its arguments or on SharedPreferences, so a new
 * instance can be made wherever one is needed.
 */
public class DataTool {
    /**
     * URL-encodes the string as UTF-8, so a space becomes '+' and reserved characters become %XX
     * escapes, e.g. "a b&c" gives "a+b%26c"; if encoding throws, the input comes back unchanged.
     */
    public String token(String data){
        try {
            data = URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }
    /**
     * When both accounts are bound, the Facebook check runs second, so its type and name win while
     * both flags stay true. Region is "HK" unless currency is exactly "TWD". Any exception,
     * including a null currency or bindInfo, returns an empty or partly filled object instead of
     * throwing.
     */
    public JSONObject gAccountData(QGUserBindInfo bindInfo,String currency){
        JSONObject data = new JSONObject();
        try {
            String type = "";
            String name = "";
            boolean google=false,facebook=false;
            String region = "HK";
            // equals is case-sensitive, so "twd" still yields "HK".
            if(currency.equals("TWD")) {region = "TW";}
            if(bindInfo.isBindGoogle()){
                google = true;
                type = "google";
                name = bindInfo.getGoogleAccountName();
            }
            if(bindInfo.isBindFacebook()){
                facebook = true;
                type = "facebook";
                name = bindInfo.getFbAccountName();
            }
            // 未绑定任何账号时默认为google
            if(!(bindInfo.isBindFacebook()||bindInfo.isBindGoogle())){
                type="google";
                name="";
            }
            data.put("account_type",type);
            data.put("account_name",name);
            data.put("account_google",google);
            data.put("account_facebook",facebook);
            data.put("region",region);
        }catch (Exception ignored){}
        return data;
    }
    /**
     * The price must match a googleShop key as exact text: "8" finds "10000101", but "8.0" or "08"
     * leaves goodId null and the order is still built without a goods id. A non-numeric price then
     * throws NumberFormatException at parseDouble. orderId fills both the product order id and the
     * extras param.
     */
    public QGOrderInfo orderInfo(String orderId,String title,String price,String currency){
        String goodId = null;
        Map<String, String> shop = googleShop();
        // This loop gives the same result as shop.get(price), and the table is rebuilt on each
        // call.
        for (String key : shop.keySet()) {
            if(price.equals(key)){
                goodId = shop.get(key);
                break;
            }
        }
        QGOrderInfo info = new QGOrderInfo();
        info.setProductOrderId(orderId);
//        订单号
        info.setOrderSubject(title);
//        道具名称
        info.setGoodsId(goodId);
//        按金额对应的google道具code
        info.setAmount(Double.parseDouble(price));
//        金额
        info.setSuggestCurrency(currency);
//        建议货币类型
        info.setExtrasParams(orderId);
//        透传参数
        return info;
    }
    /**
     * The arguments land in differently named fields: roleID becomes the role name, vip the role
     * level and serverId the server name; no role id or VIP level is set.
     */
    public QGRoleInfo roleInfo(String roleID,String serverId,String vip){
        QGRoleInfo info = new QGRoleInfo();
        info.setRoleName(roleID);
//        角色名称
        info.setRoleLevel(vip);
//        角色等级
        info.setServerName(serverId);
//        所在区服
        return info;
    }
    /**
     * Unlike roleInfo, this sets the role id and fills each field from its own argument, while the
     * VIP level is always "1".
     */
    public QGRoleInfo uploadRoleInfo(String level,String roleId,String roleName,String serverName){
        QGRoleInfo info = new QGRoleInfo();
        info.setRoleId(roleId);
//        角色ID
        info.setRoleName(roleName);
//        角色名称
        info.setRoleLevel(level);
//        角色等级
        info.setServerName(serverName);
//        所在区服
        info.setVipLevel("1");
//        vip等级
        return info;
    }

    /**
     * Keys are price strings from two lists, and each goods id appears once in each list: "8" and
     * "31" both map to "10000101", and "788" and "3120" both map to "10000118".
     */
    private Map<String,String> googleShop(){
        Map<String,String> googleShop = new HashMap<>();
        googleShop.put("8","10000101");
        googleShop.put("15","10000102");
        googleShop.put("23","10000103");
        googleShop.put("38","10000104");
        googleShop.put("58","10000105");
        googleShop.put("68","10000106");
        googleShop.put("78","10000107");
        googleShop.put("118","10000108");
        googleShop.put("123","10000109");
        googleShop.put("138","10000110");
        googleShop.put("158","10000111");
        googleShop.put("168","10000112");
        googleShop.put("203","10000113");
        googleShop.put("218","10000114");
        googleShop.put("238","10000115");
        googleShop.put("398","10000116");
        googleShop.put("548","10000117");
        googleShop.put("788","10000118");
        googleShop.put("31","10000101");
        googleShop.put("60","10000102");
        googleShop.put("91","10000103");
        googleShop.put("150","10000104");
        googleShop.put("230","10000105");
        googleShop.put("270","10000106");
        googleShop.put("310","10000107");
        googleShop.put("470","10000108");
        googleShop.put("490","10000109");
        googleShop.put("550","10000110");
        googleShop.put("630","10000111");
        googleShop.put("670","10000112");
        googleShop.put("810","10000113");
        googleShop.put("860","10000114");
        googleShop.put("940","10000115");
        googleShop.put("1580","10000116");
        googleShop.put("2170","10000117");
        googleShop.put("3120","10000118");
        return googleShop;
    }
    /**
     * Returns the "data" field, or null on bad JSON or a missing field.
     */
    public String gJsonData(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            data =  jsonObject.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
            data = null;
        }
        return data;
    }
    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a getUid
     * right after this already sees the new value.
     */
    public void setUid(Activity activity,String data){
        SharedPreferences sharedPreferences = activity.getSharedPreferences("a", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("uid", data);
        editor.apply();
    }
    public String getUid(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences("a", Activity.MODE_PRIVATE);
        return sharedPreferences.getString("uid","1");
    }
    /**
     * Shares file "a" with the uid but uses key "a", so the two values do not overwrite each
     * other.
     */
    public void setCurrency(Activity activity,String data){
        SharedPreferences sharedPreferences = activity.getSharedPreferences("a", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("a", data);
        editor.apply();
    }
    public String getCurrency(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences("a", Activity.MODE_PRIVATE);
        return sharedPreferences.getString("a","1");
    }
    /**
     * Key "a" again but in file "b", so it never overwrites the currency value. GameUi resets it
     * to "1" in onCreate, and the back key reads it.
     */
    public void setPageState(Activity activity,String data){
        SharedPreferences sharedPreferences = activity.getSharedPreferences("b", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("a", data);
        editor.apply();
    }
    public String getPageState(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences("b", Activity.MODE_PRIVATE);
        return sharedPreferences.getString("a","1");
    }
    /**
     * Uses its own file "c" with key "b", and getB returns "1" until something is stored.
     */
    public void setB(Activity activity,String data){
        SharedPreferences sharedPreferences = activity.getSharedPreferences("c", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("b", data);
        editor.apply();
    }
    public String getB(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences("c", Activity.MODE_PRIVATE);
        return sharedPreferences.getString("b","1");
    }
}
