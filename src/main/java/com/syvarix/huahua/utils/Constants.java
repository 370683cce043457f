/*
 * Shared string keys, format patterns, result codes and small helpers for the app. Most fields are
 * field names used in queries, such as _MOBILEPHONENUMBER in the friend search, or patterns meant
 * for String.format. The helpers translate role and sex labels to codes, build file and recording
 * paths, and check whether a package is installed. The role indices 0 to 3 line up with the
 * "<occ>_<n>" keys and getOccDressList in DressUtils.
 */
package com.syvarix.huahua.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.syvarix.huahua.R;

import java.util.List;

public class Constants {
	/**
	 * Selection strings with a ? placeholder, each to be bound to one argument.
	 */
	public static final String OBJECTID = "OBJECTID = ?";
	public static final String PHONENO = "telnem = ?";
	public static final String USERTYPE = "usertype = ?";

	public static final String _OCC = "occ";
	public static final String _AGE = "age";
	public static final String NV = "女";
	public static final String NAN = "男";
	public static final String USER = "_User";

	public static final String GETDANMUMESSAGELIST = "getDanmuMessageList";
	public static final String SENDDANMUMESSAGE = "sendDanmuMessage";
	public static final String CREATED_AT = "createdAt";
	public static final String UPDATED_AT = "updatedAt";
	public static final String OBJECT_ID = "objectId";
	public static final String IMAGENAME = "imageName";
	public static final String MSG = "msg";
	public static final String CAN = "can";
	public static final String CIV_BORDER = "border";
	public static final String MORENHUAHUA = "联系花花客服";

	//当前用户表字段名
	public static final String _USERNAME = "username";
	public static final String _NAME = "nickName";
	public static final String _RNAME = "realName";
	public static final String _NAMEPINYIN = "nickNamePinyin";
	public static final String _LTIME = "ltime";
	public static final String _LOCATION= "location";
	public static final String _WHERE = "where";
	public static final String _SEX = "sex";
	public static final String _VOICE = "voiceUrl";
	public static final String _VOICETIME = "voiceTime";
	public static final String _SIGN = "sign";
	public static final String _AVATAR = "avatar";
	public static final String _PUSHTOKEN = "pushToken";
	public static final String _PUSHTYPE = "pushType";
	public static final String _LIKECOUNT = "likeCount";
	public static final String _ISROBOT = "isRobot";
	public static final String _AUTHDATA = "authData";
	public static final String _skin = "skin";
	public static final String _MOBILEPHONENUMBER = "mobilePhoneNumber";
	public static final String _TELNEM = "telnem";
	public static final String _EMAIL="email";
	public static final String _mobilePhoneVerified="mobilePhoneVerified";
	public static final String _EMAILVERIFIED="emailVerified";
	public static final String _PASSWORD="password";
	public static final String _QQ="qq";
	public static final String _WX="wx";
	public static final String _DRESS="dress";
	public static final String _MONEY1="money1";
	public static final String _MONEY3="money3";
	public static final String _PIC="pic";
	public static final String _MONEY2="money2";
	public static final String _DRESSID="dressId";
	public static final String _DEVICEINFO="deviceInfo";
	public static final String _FRIENDS = "friends";
	public final static String VIEW = "View";
	public final static int BUTTON = -101;
	public final static String GUIDE = "Guide";
	/**
	 * The public English values and the private Chinese labels below are separate; getOcc and
	 * getOccStr match only the Chinese ones.
	 */
	public final static String _WZ = "prince";//王子
	public final static String _GZ = "princess";//公主
	public final static String _NW = "queue";//女王
	public final static String _QS = "knight";//骑士
	private final static String WZ = "王子";//王子
	private final static String GZ = "公主";//公主
	private final static String NW = "女王";//女王
	private final static String QS = "骑士";//骑士

	/**
	 * One follower counter field name for each of the four roles.
	 */
	public final static String _KNIGHTFOLLOWERCOUNT="knightFollowerCount";
	public final static String _PRINCEFOLLOWERCOUNT="princeFollowerCount";
	public final static String _PRINCESSFOLLOWERCOUNT="princessFollowerCount";
	public final static String _QUEUEFOLLOWERCOUNT="queueFollowerCount";


	/**
	 * Patterns take %s arguments; PAY_DRESS takes two, filled in order.
	 */
	public static final String xgb = "%s星光币";
	public static final String rmb = "%s元";
	public static final String PAY_DRESS="确定购买%s吗，这将花费您%s星光币";
	public static String TAG="Constants";
	public static String MINEXGB="我的星光币:%s";
	public static String CREATEAT="CREATEAT";
	public static final String give = "(赠送%s星光币)";

	public static final int TAKE_PHOTO = 1;
	public static final String param1 = "param1";
	public static final String param2 = "param2";

	/**
	 * Negative values keep these codes apart from each other and from TAKE_PHOTO.
	 */
	public static final int SEYHEY = -100;
	public static final int UPDATE = -102;


	public static String ALIPAY="com.eg.android.AlipayGphone";

	//bugly
	public static String BUGLY_APPID = "YOUR_BUGLY_APPID";

	//leancloud
	public static String AVOSCLOUD_APPID = "YOUR_AVOSCLOUD_APPID";
	public static String AVOSCLOUD_APPKEY = "YOUR_AVOSCLOUD_APPKEY";

	public static final int PAGE_SIZE = 10;

	//时间
	public static final String VOICE_TIME = "%s'";

	/**
	 * Appends the .amr extension, so "a/b" becomes "a/b.amr"; a null url yields "null.amr".
	 */
	public static String getRecordUrl(String url) {
		return url + ".amr";
	}
	/**
	 * Evaluated once when Constants is initialised, so the four chart colours are read at the
	 * first access to a non-constant member of this class.
	 */
	public static int[] imageBounds = new int[]{UIUtils.getColor(R.color.charts1),
			UIUtils.getColor(R.color.charts2),UIUtils.getColor(R.color.charts3),
			UIUtils.getColor(R.color.charts4)};
	public final static int NICKNAME_LENGTH = 5;

	/**
	 * Maps the Chinese role label to its index: 骑士 0, 女王 1, 王子 2, 公主 3; any other label also gives
	 * 0, and a null occ throws.
	 */
	public static int getOcc(String occ) {
		TLog.e(TAG,"occ :" +occ);
		int mOcc=0;
		if(occ.equals(QS)){
			mOcc=0;
		}else  if(occ.equals(NW)){
			mOcc=1;
		}else  if(occ.equals(WZ)){
			mOcc=2;
		}else  if(occ.equals(GZ)){
			mOcc=3;
		}
		return mOcc;
	}

	/**
	 * Inverse of getOcc for 0 to 3; any other index falls back to the knight label, so
	 * getOccStr(7) equals getOccStr(0).
	 */
	public static String getOccStr(int occ) {
		String mOcc = "";
		switch (occ){
			case 0:
				mOcc=QS;
				break;
			case 1:
				mOcc=NW;
				break;
			case 2:
				mOcc=WZ;
				break;
			case 3:
				mOcc=GZ;
				break;
			default:
				mOcc=QS;
		}
		return mOcc;
	}


	/**
	 * Returns "1" only for the female label; the male label and any other input give "0".
	 */
	public static String getSex(String sex) {
		String data="0";
		if(sex.equals(NAN)){
			data = "0";

		}else if(sex.equals(NV)){
			data = "1";
		}
		return data;
	}

	/**
	 * Builds <external storage root>/Huahua/<filename>; the directory is not created here.
	 */
	public static String getHuahuaFile(String filename) {
		String filePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		return filePath + "/Huahua/" + filename;
	}

	/**
	   * 判断该应用是不是已经安装了
	   *
	   * @param context 应用上下文
	   * @param packageName 包名
	   * @return 返回这个应用是否安装
	   */
	  public static boolean isAppAvilible(Context context, String packageName) {
	    // Scans the installed packages one by one, returning true on the first exact name match
	    // (e.g. ALIPAY) and false when the list is null or holds no match.
	    PackageManager packageManager = context.getPackageManager();

	    //获取所有已安装程序的包信息
	    List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
	    if (pinfo != null) {
		      for (int i=0; i<pinfo.size();i++){
			        String pn = pinfo.get(i).packageName;
			        if (pn.equals(packageName)) {
				          return true;
			        }
		      }
	    }
	    return false;
	  }
}
