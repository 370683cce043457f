/*
 * Calls AVCloud cloud functions for three social features: adding a friend, fetching a leaderboard
 * and listing nearby users. Each method builds a parameter map keyed by the string constants below
 * and calls the function synchronously. It then turns the reply into a boolean or a Gson-parsed
 * bean. Any AVException is logged and swallowed, so callers see false or null instead of an
 * exception.
 */
package com.syvarix.huahua.utils;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.syvarix.huahua.model.NearBean;
import com.syvarix.huahua.model.TopNBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LeanServerFun {

	public static String TAG = LeanServerFun.class.getSimpleName();
	
	public static final String ADDFRIEND = "addFriend";
	
	// addFriend
	public static final String FROMID = "fromUserId";
	public static final String TOID = "toUserId";
	
	
	public static final String GETTOP = "getTopN";
	public static final String TOPTYPE = "type";
	public static final String LIMIT = "limit";
	public static final String SKIP = "skip";
	
	public static final String GETNEARBY = "getNearBy";
	public static final String PAGE = "page";
	
	public static final String CODE = "code";
	
	
	/**
	 * 添加好友
	 */
	public static boolean addFriend(String fromId, String toId){
		
		Map<String, String> params = new HashMap<String, String>();
		params.put(FROMID, fromId);
		params.put(TOID, toId);
		try {
			// The reply is read as a map, and success is decided only from its code entry; a reply
			// with no code entry falls through to false.
			Map<String, Object> map = AVCloud.<Map<String,Object>>callFunction(ADDFRIEND, params);
			if (map != null && map.containsKey(CODE)) {
				TLog.i(TAG, "AVException - addFriend success ----- " + map.toString());
				return map.get(CODE) == Integer.valueOf(0);
				
			}
		} catch (AVException e) {
			TLog.i(TAG, "AVException - addFriend" + e.toString());
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Selects which slice of the ranking getTopN requests.
	 */
	public enum TopTypeEnum { TOP3, TOP7 }
	
	/**
	 * 获取排行榜
	 * @return
	 */
	public static TopNBean getTopN(int type , TopTypeEnum typeEnum){
		
		TopNBean mTopNBean = null;
		
		Gson gson = new Gson();
		Map<String, Integer> params = new HashMap<String, Integer>();
		params.put(TOPTYPE, type);
		
		// TOP3 sends limit 3; TOP7 sends skip 3 and limit 7, asking for seven entries past the
		// first three.
		if(typeEnum == TopTypeEnum.TOP3){
			params.put(LIMIT, 3);
		}else if(typeEnum == TopTypeEnum.TOP7){
			params.put(SKIP, 3);
			params.put(LIMIT, 7);
		}
		
		try {
			// The function returns the ranking as a JSON string, which Gson parses here; a null
			// reply or an AVException leaves the result null.
			String result = AVCloud.<String>callFunction(GETTOP, params);
			if(result != null){
				TLog.i(TAG, " - getTopN success result -----" + result);
				Type mType = new TypeToken<TopNBean>(){}.getType();
				mTopNBean = gson.fromJson(result, mType);
				TLog.i(TAG, " - getTopN success mTopNBean ---- " + (mTopNBean == null || mTopNBean.getMap() == null ? null : mTopNBean.getMap().getKnight()));
			}
		} catch (AVException e) {
			TLog.i(TAG, "AVException - getTopN" + e.toString());
			e.printStackTrace();
		}
		return mTopNBean;
	}
	
	
	
	/**
	 * 获取周围的人
	 * @return
	 */
	public static NearBean getNearBy(int page){
		NearBean mNearBean = null;
		Gson gson = new Gson();
		Map<String, Integer> params = new HashMap<String, Integer>();
		params.put(PAGE, page);
		
		try {
			// Same pattern as getTopN: the page number is the only parameter, and null is returned
			// on a null reply or an AVException.
			String result = AVCloud.<String>callFunction(GETNEARBY, params);
			if(result != null){
				TLog.i(TAG, " - getNearBy success result -----" + result);
				Type mType = new TypeToken<NearBean>(){}.getType();
				mNearBean = gson.fromJson(result, mType);
				TLog.i(TAG, " - getNearBy success mNearBean ---- " + mNearBean);
				return mNearBean;
			}
		} catch (AVException e) {
			TLog.i(TAG, "AVException - getNearBy" + e.toString());
			e.printStackTrace();
		}
		return null;
	}

}
