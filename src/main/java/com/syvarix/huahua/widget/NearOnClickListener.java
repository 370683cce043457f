/*
 * Callback for a click on a list item, giving the view, its position and the NearBean.ListEntity
 * list it belongs to.
 */
package com.syvarix.huahua.widget;

import android.view.View;

import com.syvarix.huahua.model.NearBean;

import java.util.ArrayList;

public interface NearOnClickListener {
    void onClick(View v, int position,ArrayList<NearBean.ListEntity> arrayList);
}
