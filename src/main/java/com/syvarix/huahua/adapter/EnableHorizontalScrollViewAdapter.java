/*
 * Builds one outfit cell per position for a horizontal strip and reuses a passed-in view when
 * there is one. The cell count comes from imageIds, so dressProduct needs at least as many entries
 * as imageIds. A product with isbuy 1 shows the owned text. Any other value shows the price string
 * filled with its money.
 */
package com.syvarix.huahua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvarix.huahua.R;
import com.syvarix.huahua.model.DressProduct;

import java.util.List;

/**
 * Views of the outfit strip in My info: one per outfit image, with its price in coins or the
 * owned mark. Position i shows image imageIds[i] and the product dressProduct[i].
 */
public class EnableHorizontalScrollViewAdapter {
    private final LayoutInflater inflater;
    private final List<Integer> imageIds;
    private final List<DressProduct.ListEntity> dressProduct;

    public EnableHorizontalScrollViewAdapter(Context context, List<Integer> imageIds, List<DressProduct.ListEntity> dressProduct) {
        this.inflater = LayoutInflater.from(context);
        this.imageIds = imageIds;
        this.dressProduct = dressProduct;
    }

    public int getCount() {
        return imageIds.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; a reused one is rebound in full below, price text
        // included.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dress, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_dress_item)).setImageResource(imageIds.get(position));
        TextView price = (TextView) convertView.findViewById(R.id.tv_dress_price);
        DressProduct.ListEntity dress = dressProduct.get(position);
        if (dress.getIsbuy() == 1) {
            price.setText(R.string.dress_owned);
        } else {
            price.setText(convertView.getResources().getString(R.string.dress_price, dress.getMoney()));
        }
        return convertView;
    }
}
