/*
 * Holds one process-wide list of StyleAdEntity behind an eagerly created singleton. The list sits
 * in a public static field, so a set through any path replaces it for every reader.
 */
package com.tencent.tmsecure.dksdk.util;

import com.tmsdk.module.ad.StyleAdEntity;

import java.util.List;

public class AdEntityManage {

    private static AdEntityManage manager = new AdEntityManage();
    public static List<StyleAdEntity> myStyleAdEntity;

    private AdEntityManage() {
    }

    public static AdEntityManage getInstance() {
        return manager;
    }

    public void setMyStyleAdEntity(List<StyleAdEntity> mData) {
        myStyleAdEntity = mData;
    }

    public List<StyleAdEntity> getMyStyleAdEntity() {
        return myStyleAdEntity;
    }

}
