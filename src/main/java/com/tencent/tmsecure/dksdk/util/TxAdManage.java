/*
 * Holds one eagerly created instance that hands out shared AdManager and CoinManager objects. Each
 * is obtained from ManagerCreator on first request and reused afterwards. AdManager also gets
 * init() called once at creation, while CoinManager is returned without any init call.
 */
package com.tencent.tmsecure.dksdk.util;

import com.tmsdk.ManagerCreator;
import com.tmsdk.module.ad.AdManager;
import com.tmsdk.module.coin.CoinManager;

public class TxAdManage {
    private static TxAdManage manager = new TxAdManage();
    private AdManager mAdManager;
    private CoinManager mCoinManager;

    private TxAdManage() {
    }

    public static TxAdManage getInstance() {
        return manager;
    }

    public AdManager getAdManager(){
        if(mAdManager==null){
            mAdManager = (AdManager) ManagerCreator.getManager(AdManager.class);
            mAdManager.init();
        }
        return mAdManager;
    }

    public CoinManager getCoinManager(){
        if(mCoinManager==null){
            mCoinManager = (CoinManager) ManagerCreator.getManager(CoinManager.class);
        }
        return mCoinManager;
    }

}
