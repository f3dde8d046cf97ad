package com.lantania.soulawakening.tools;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.quickgame.android.sdk.QuickGameManager;

import java.util.ArrayList;
import java.util.List;

public class GameCountry {
    private DataTool dataTool;
    /**
     * Asks Play for one SKU and stores its currency through setCurrency. An empty result stores
     * "1", the same as getCurrency's unset default, so the two cases cannot be told apart. Cast or
     * callback failures are caught and only printed.
     */
    public void data(Activity activity, QuickGameManager manager){
        List<String> skuList = new ArrayList<>();
        skuList.add("10000101");
        manager.queryGoogleSku(skuList, googleSkuInfos -> {
            try {
                dataTool = new DataTool();
                if(googleSkuInfos.size()==0){
                    dataTool.setCurrency(activity,"1");
                }else{
                    SkuDetails skuDetails = (SkuDetails) googleSkuInfos.get(0);
                    dataTool.setCurrency(activity,skuDetails.getPriceCurrencyCode());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }
}
