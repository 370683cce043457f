/*
 * Keeps one root view statically so v() can find child views by id, giving null when none is set.
 */
package com.syvarix.huahua.utils;

import android.view.View;

public class C {
	static View rootView;
	
	public static void setRootView(View view) {
		rootView = view;
	}

	public static View v(int id) {
		return rootView != null ? rootView.findViewById(id) : null;
	}

}
