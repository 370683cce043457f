/*
 * Static lookup tables that turn role and item codes into drawable ids, a deduplicating list of
 * user ids, and sorting for shop items. Role codes follow Constants.getOccStr, 0 knight, 1 queen,
 * 2 prince, 3 princess, each with seven outfit images. The tables are mutable statics shared
 * across the app. The sort helpers reorder the caller's list in place before returning it.
 */
package com.syvarix.huahua.utils;

import com.syvarix.huahua.R;
import com.syvarix.huahua.model.DressProduct;
import com.syvarix.huahua.model.LoudSpeakPro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class DressUtils {
	//衣服信息
	private  static  String TAG = "DressUtils";
	/**
	 * Seven outfit ids per role, in outfit order; getOccDressList hands these lists out directly.
	 */
	private static List<Integer> mWangZi = new ArrayList<Integer>(Arrays.asList(R.mipmap.img_wangzi_1,
			R.mipmap.img_wangzi_2, R.mipmap.img_wangzi_3, R.mipmap.img_wangzi_4,
			R.mipmap.img_wangzi_5, R.mipmap.img_wangzi_6, R.mipmap.img_wangzi_7));

	private static List<Integer> mGongZhu = new ArrayList<Integer>(Arrays.asList(R.mipmap.img_gongzhu_1,
			R.mipmap.img_gongzhu_2, R.mipmap.img_gongzhu_3, R.mipmap.img_gongzhu_4,
			R.mipmap.img_gongzhu_5, R.mipmap.img_gongzhu_6, R.mipmap.img_gongzhu_7));

	private static List<Integer> mNvWang = new ArrayList<Integer>(Arrays.asList(R.mipmap.img_nvwang_1,
			R.mipmap.img_nvwang_2, R.mipmap.img_nvwang_3, R.mipmap.img_nvwang_4,
			R.mipmap.img_nvwang_5, R.mipmap.img_nvwang_6, R.mipmap.img_nvwang_7));

	private static List<Integer> mQiShi = new ArrayList<Integer>(Arrays.asList(R.mipmap.img_qishi_1,
			R.mipmap.img_qishi_2, R.mipmap.img_qishi_3, R.mipmap.img_qishi_4,
			R.mipmap.img_qishi_5, R.mipmap.img_qishi_6, R.mipmap.img_qishi_7));


	public static ArrayList<LoudSpeakPro> getLoudSpeak = new ArrayList<>();

	/**
	 * Each entry pairs an icon id with a button selector id; labaMap indexes the same four lists
	 * by counts 1, 5, 10 and 50.
	 */
	public static ArrayList<List<Integer>> labaList = new ArrayList<>(Arrays.asList(new ArrayList<Integer>(Arrays.asList(R.mipmap.laba_1, R.drawable.buylaba10_selector)),
			new ArrayList<Integer>(Arrays.asList(R.mipmap.laba_5, R.drawable.buylaba50_selector)),
			new ArrayList<Integer>(Arrays.asList(R.mipmap.laba_10, R.drawable.buylaba90_selector)),
			new ArrayList<Integer>(Arrays.asList(R.mipmap.laba_50, R.drawable.buylaba400_selector))));

	/**
	 * Double-brace initialisation makes an anonymous HashMap subclass whose values are the
	 * labaList entries themselves, so a change made through one shows through the other.
	 */
	public static HashMap<Integer,List<Integer>> labaMap = new HashMap<Integer,List<Integer>>(){
		{
			put(1,labaList.get(0));
			put(5,labaList.get(1));
			put(10,labaList.get(2));
			put(50,labaList.get(3));
		}
	};

	/**
	 * Keys are "<role>_<outfit>", e.g. role 2 outfit 3 is "2_3" and gives img_wangzi_3; an unknown
	 * key returns null.
	 */
	public static HashMap<String,Integer> getDressMap = new HashMap<String,Integer>(){
		{
			put("0_1", R.mipmap.img_qishi_1);
			put("0_2",R.mipmap.img_qishi_2);
			put("0_3",R.mipmap.img_qishi_3);
			put("0_4",R.mipmap.img_qishi_4);
			put("0_5",R.mipmap.img_qishi_5);
			put("0_6",R.mipmap.img_qishi_6);
			put("0_7",R.mipmap.img_qishi_7);
			put("1_1",R.mipmap.img_nvwang_1);
			put("1_2",R.mipmap.img_nvwang_2);
			put("1_3",R.mipmap.img_nvwang_3);
			put("1_4",R.mipmap.img_nvwang_4);
			put("1_5",R.mipmap.img_nvwang_5);
			put("1_6",R.mipmap.img_nvwang_6);
			put("1_7",R.mipmap.img_nvwang_7);
			put("2_1",R.mipmap.img_wangzi_1);
			put("2_2",R.mipmap.img_wangzi_2);
			put("2_3",R.mipmap.img_wangzi_3);
			put("2_4",R.mipmap.img_wangzi_4);
			put("2_5",R.mipmap.img_wangzi_5);
			put("2_6",R.mipmap.img_wangzi_6);
			put("2_7",R.mipmap.img_wangzi_7);
			put("3_1",R.mipmap.img_gongzhu_1);
			put("3_2",R.mipmap.img_gongzhu_2);
			put("3_3",R.mipmap.img_gongzhu_3);
			put("3_4",R.mipmap.img_gongzhu_4);
			put("3_5",R.mipmap.img_gongzhu_5);
			put("3_6",R.mipmap.img_gongzhu_6);
			put("3_7",R.mipmap.img_gongzhu_7);
		}
	};

	/**
	 * Keys share the "<group>_<n>" form; groups 0 to 3 use the role codes with n of 1 and 4 only,
	 * while groups 4 to 6 have their own n values such as 4_350.
	 */
	public static HashMap<String,Integer> qdMap = new HashMap<String,Integer>(){
		{
			put("0_1", R.mipmap.img_qd_qishi_1);
			put("0_4",R.mipmap.img_qd_qishi_2);
			put("1_1",R.mipmap.img_qd_nvwang_1);
			put("1_4",R.mipmap.img_qd_nvwang_2);
			put("2_1",R.mipmap.img_qd_wangzi_1);
			put("2_4",R.mipmap.img_qd_wangzi_2);
			put("3_1",R.mipmap.img_qd_gongzhu_1);
			put("3_4",R.mipmap.img_qd_gongzhu_2);
			put("4_10",R.mipmap.img_xgb_10);
			put("4_20",R.mipmap.img_xgb_20);
			put("4_50",R.mipmap.img_xgb_50);
			put("4_30",R.mipmap.img_xgb_30);
			put("4_350",R.mipmap.img_xgb_350);
			put("5_1",R.mipmap.img_laba_1);
			put("5_2",R.mipmap.img_laba_2);
			put("5_3",R.mipmap.img_laba_3);
			put("6_1",R.mipmap.img_sunshine_xgb);
			put("6_2",R.mipmap.img_sunshine_pifu);
		}
	};

	/**
	 * Holds each user id at most once, in insertion order; emptied only by
	 * clearActionMiPushMessage.
	 */
	private static List<String> actionMiPushMessage = new ArrayList<String>();

	/**
	 * Returns the live list, not a copy.
	 */
	public static List<String> getActionMiPushMessage() {
		return actionMiPushMessage;
	}

	public static void clearActionMiPushMessage() {
		if (actionMiPushMessage != null) {
			actionMiPushMessage.clear();
		}
	}
	/**
	 * True only when the id is newly added; a null id or one already present leaves the list
	 * unchanged and returns false, so two calls with "u1" give true then false.
	 */
	public static boolean miPushAddParams(String userId) {
		boolean flag = false;
		if (userId != null) {
			if (actionMiPushMessage.contains(userId)) {
			} else {
				actionMiPushMessage.add(userId);
				flag = true;
			}
		}
		return flag;

	}


	/**
	 * Returns the shared static list itself, so a caller that modifies it changes it for everyone;
	 * indices outside 0 to 3 fall back to the knight set, as getOccStr does.
	 */
	public static List<Integer> getOccDressList(int occ) {
		List<Integer> data = new ArrayList<Integer>();
		if(occ==0){
			data = mQiShi;
		}else if (occ == 1) {
			data = mNvWang;
		} else if (occ == 2) {
			data = mWangZi;
		} else if (occ == 3) {
			data = mGongZhu;
		}else{
			data = mQiShi;
		}
		return data;
	}




	//商城信息
	public static List<DressProduct.ListEntity> dressProductSort(List<DressProduct.ListEntity> list) {
		// Sorts the given list in place, logs each entry, and returns that same list.
		list = dressProductSortByIsBuy(list);
		for (DressProduct.ListEntity entity:list){
			TLog.e(TAG,"dressProductSort entity : "+entity.toString());
		}
		return list;
	}

	private static List<DressProduct.ListEntity> dressProductSortByIsBuy(List<DressProduct.ListEntity> list) {
		Comparator<DressProduct.ListEntity> comparator =new Comparator<DressProduct.ListEntity>(){
			@Override
			public int compare(DressProduct.ListEntity lhs, DressProduct.ListEntity rhs) {
				// The negated difference puts larger isbuy first: lhs 0 and rhs 1 gives 1, so the
				// bought item moves ahead. Collections.sort is stable, so items with equal isbuy
				// keep their order.
				return -(lhs.getIsbuy() - rhs.getIsbuy());
			}
		};
		Collections.sort(list,comparator);
		for (DressProduct.ListEntity entity:list){
			TLog.e(TAG,"dressProductSortByIsBuy entity : "+entity.toString());
		}
		return list;
	}

	private static List<DressProduct.ListEntity> dressProductSortByDressId(List<DressProduct.ListEntity> list) {
		Comparator<DressProduct.ListEntity> comparator =new Comparator<DressProduct.ListEntity>(){
			@Override
			public int compare(DressProduct.ListEntity lhs, DressProduct.ListEntity rhs) {
				// Sorts by numeric dressId ascending, e.g. "2" before "10" though string order
				// would put "10" first; a non-numeric id makes parseInt throw.
				return Integer.parseInt(lhs.getDressId()) - Integer.parseInt(rhs.getDressId());
			}
		};
		Collections.sort(list,comparator);
		for (DressProduct.ListEntity entity:list){
			TLog.e(TAG,"dressProductSortByDressId entity : "+entity.toString());
		}
		return list;
	}
}
