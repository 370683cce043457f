/*
 * Callback for loading the dress product list: success gets the ListEntity items, failure gets no
 * details.
 */
package com.syvarix.huahua.listener;

import com.syvarix.huahua.model.DressProduct;

import java.util.List;

/**
 * 获取服装商品列表的回调接口。
 */
public interface GetDressProductListener {

    public void onGetDressProductSuccess(List<DressProduct.ListEntity> dressProducts);

    public void onGetDressProductFailed();
}
