package com.syvarix.huahua.utils;

import android.view.View;

public class C {
	static View rootView2;
	
	public static void setRootView(View view) {
		rootView2 = view;
	}

	/**
	 * Returns null until setRootView has been given a non-null view.
	 */
	public static View v(int id) {
		return rootView2 != null ? rootView2.findViewById(id) : null;
	}

}
