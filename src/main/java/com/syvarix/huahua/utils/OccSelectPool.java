package com.syvarix.huahua.utils;

import java.util.List;

public class OccSelectPool {

	/**
	 * 根据职业获取图片
	 * @param occ
	 * @return
	 */
	public List<Integer> getOccImage(int occ){
		// Always returns null, so callers must handle null.
		return null;
	}

}
