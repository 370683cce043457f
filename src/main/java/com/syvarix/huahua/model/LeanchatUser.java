/*
 * Extends AVUser with static helpers that call named cloud functions, mostly on a fresh background
 * Thread per call, and report back through listener interfaces that are either passed in or held
 * in static fields set beforehand. Results for the current user, the four ranking categories and
 * the friend list are written to local tables (HuahuaUser, ChartsUser, HuaHuaFri, SayHeyUser) with
 * find, save and deleteAll, and converted records are also pushed into UserCacheUtils through
 * cacheUser. Shared static state includes the fetched user, the cached huahuaUser, the ranking
 * lists, friends, productList, heySet and the push token; DataCenterInit reloads heySet and the
 * cache from the tables.
 */
package com.syvarix.huahua.model;

import android.text.TextUtils;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.FollowCallback;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.SignUpCallback;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.ThirdPartUserUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.syvarix.huahua.listener.AddFriendListener;
import com.syvarix.huahua.listener.BuyLoudSpeakerListener;
import com.syvarix.huahua.listener.ByDressListener;
import com.syvarix.huahua.listener.CheckVersionListener;
import com.syvarix.huahua.listener.GetDanMuListenter;
import com.syvarix.huahua.listener.GetDressProductListener;
import com.syvarix.huahua.listener.GetLoudSpeakProListener;
import com.syvarix.huahua.listener.GetNearByListener;
import com.syvarix.huahua.listener.GetServerAction;
import com.syvarix.huahua.listener.GetTopNListener;
import com.syvarix.huahua.listener.HitLikeListener;
import com.syvarix.huahua.listener.OnGetHuahuaUser;
import com.syvarix.huahua.listener.OnGetMyFriendsListener;
import com.syvarix.huahua.listener.SayHeyListener;
import com.syvarix.huahua.listener.SendDanMuListenter;
import com.syvarix.huahua.listener.SignListener;
import com.syvarix.huahua.listener.UploadFileListener;
import com.syvarix.huahua.utils.DressUtils;
import com.syvarix.huahua.utils.TLog;
import com.syvarix.huahua.utils.TimeUtils;
import com.syvarix.huahua.utils.UserCacheUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Local Cache
 * 1.huahuaUser
 * 2.topN bean Table ChartsUser
 * 3.huahuaFriends table HuaHuaFri
 */
@AVClassName("LeanchatUser")
public class LeanchatUser extends AVUser {

    /**
     * Cloud function names handed to AVCloud.callFunction (ADDFRIEND, BUYDRESS, GETDRESSPRODUCT,
     * GETMYFRIENDS, GETNEARBY, GETTOP, HITLIKE, UPDATEOCC), keys of the parameter and result maps
     * (FROMID, TOID, LIMIT, PAGE, OCC, TOPTYPE, USERID, CODE, MSG) and user field keys (AVATAR,
     * INSTALLATION, LOCATION). Changing a value changes what the server receives or where a field
     * is read, so each must match the server side.
     */
    public static final String ADDFRIEND = "addFriend";
    public static final String AVATAR = "avatar";
    public static final String BUYDRESS = "buyDress";
    public static final String CODE = "code";
    public static final String FROMID = "fromUserId";
    public static final String GETDRESSPRODUCT = "getDressProduct";
    public static final String GETMYFRIENDS = "getMyFriends";
    public static final String GETNEARBY = "getNearBy";
    public static final String GETTOP = "getTopN";
    public static final String HITLIKE = "hitLike";
    public static final String INSTALLATION = "installation";
    public static final String LIMIT = "limit";
    public static final String LOCATION = "location";
    public static final String LOUDSPEAKERPRODUCT = "LoudspeakerProduct";
    public static final String MSG = "msg";
    public static final String OCC = "occ";
    public static final String PAGE = "page";
    public static final String SKIP = "skip";
    public static final String TOID = "toUserId";
    public static final String TOPTYPE = "type";
    public static final String UPDATEOCC = "updateOcc";
    public static final String USERID = "userId";
    public static final String USERNAME = "username";

    /**
     * TAG is used by most log calls in this class; TAG1 below is used only by the danmu send and
     * list methods.
     */
    public static String TAG="LeanServerFun";
    public static String TAG1="LeanFun1";
    /**
     * AVUser returned by the last successful getUser query; getHuahuaUser() serializes this object
     * when it is set and falls back to getCurrentUser() while it is null.
     */
    private static AVUser user = null;
    /**
     * Single in-memory copy of the current user's local row; once non-null, getHuahuaUser()
     * returns it immediately without touching the table or the server.
     */
    private static HuahuaUser huahuaUser = null;
    /**
     * Replaced by getUserDress on a zero result code and read by getDressProduct; stays null until
     * the first successful load.
     */
    private static List<DressProduct.ListEntity> productList = null;
    /**
     * Listener fields below are static, so each kind holds one listener at a time and a later
     * setter call replaces the earlier one; a listener set to null makes the matching call finish
     * silently.
     */
    private static GetDressProductListener getDressProductListener;
    private static OnGetHuahuaUser mOnGetHuahuaUser;
    private static GetTopNListener mGetTopNListener;
    private static AddFriendListener addFriendListener;
    private static ByDressListener byDressListener;
    private static GetNearByListener mGetNearByListener;
    private static SayHeyListener mSayHeyListener;

    /**
     * Ranking lists per category: the 3 lists hold the first three stored rows and the 7 lists
     * hold the remaining rows sorted by rank; topBean2Save reassigns the 3 and 7 lists after each
     * ranking refresh.
     */
    public static List<ChartsUser> princessList3 = new ArrayList<>();
    public static List<ChartsUser> princessList10 = new ArrayList<>();
    public static List<ChartsUser> princessList7 = new ArrayList<>();

    public static List<ChartsUser> princeList3 = new ArrayList<>();
    public static List<ChartsUser> princeList7 = new ArrayList<>();
    public static List<ChartsUser> princeList10 = new ArrayList<>();

    public static List<ChartsUser> knightList3 = new ArrayList<>();
    public static List<ChartsUser> knightList7 = new ArrayList<>();
    public static List<ChartsUser> knightList10 = new ArrayList<>();

    public static List<ChartsUser> queueList3 = new ArrayList<>();
    public static List<ChartsUser> queueList10 = new ArrayList<>();
    public static List<ChartsUser> queueList7 = new ArrayList<>();
    /**
     * In-memory copy of the HuaHuaFri table, reassigned after friListToHuahuaUserSqlite rewrites
     * the table and lazily reloaded by getHuahuaFriends when empty.
     */
    public static List<HuaHuaFri> friends = new ArrayList<>();
    /**
     * Push token kept in memory; starts as an empty string so the equals call in setMiPushRegid
     * has a non-null receiver, and getUser resets it to empty after sending it to the server once.
     */
    private static String miPushRegid = "";
    public static OnGetMyFriendsListener mOnGetMyFriendsListener;
    /**
     * Each of these getters runs a fresh table query through the matching to* method instead of
     * returning the static field, so the result reflects what topBean2Save last stored.
     */
    public static List<ChartsUser> getPrincessList3() {
        return toPrincessList3();
    }

    public static List<ChartsUser> getPrincessList7() {
        return toPrincessList7();
    }

    public static List<ChartsUser> getPrinceList3() {
        return toPrinceList3();
    }

    public static List<ChartsUser> getPrinceList7() {
        return toPrinceList7();
    }

    public static List<ChartsUser> getKnightList3() {
        return toKnightList3();
    }

    public static List<ChartsUser> getKnightList7() {
        return toKnightList7();
    }

    public static List<ChartsUser> getQueueList3() {
        return toQueueList3();
    }

    public static List<ChartsUser> getQueueList7() {
        return toQueueList7();
    }

    /**
     * Returns null when no user is logged in; getUser and getHuahuaUser() rely on that null to
     * detect the logged-out case.
     */
    public static String getCurrentUserId() {
        LeanchatUser user = getCurrentUser(LeanchatUser.class);
        if (user != null)
            return user.getObjectId();
        else
            return null;
    }

    /**
     * Must be set before getUser if the push token should be uploaded, because that upload happens
     * only when this listener is non-null.
     */
    public static void setOnGetHuahuaUser(OnGetHuahuaUser onGetHuahuaUser) {
        mOnGetHuahuaUser = onGetHuahuaUser;
    }

    /**
     * Queries the user table by the current objectId, keeps the first match in user, optionally
     * uploads the push token, notifies the listener and rebuilds the local HuahuaUser row from the
     * fresh server object.
     */
    public static void getUser() {
        AVQuery<AVUser> query = AVUser.getQuery();
        query.whereEqualTo("objectId", getCurrentUserId());
        query.findInBackground(new FindCallback<AVUser>() {
            @Override
            public void done(List<AVUser> objects, AVException e) {
                if (e == null) {
                    TLog.e(TAG, "List<AVUser> objects" + objects);
                    // An empty result list calls neither listener method and leaves user at its
                    // previous value.
                    if (objects.size() > 0) {
                        if (mOnGetHuahuaUser != null) {
                            user = objects.get(0);
                            // The token is written only when a listener is registered and the
                            // token is non-empty; clearing it right after means the next getUser
                            // does not send it again until setMiPushRegid stores a new one.
                            if (!TextUtils.isEmpty(getPushToken()) && user != null) {
                                user.put("pushToken", getPushToken());
                                setMiPushRegid("");
                                user.saveInBackground();
                            }
                            // The listener is notified before the local row is refreshed, so it
                            // receives the raw AVUser rather than the converted HuahuaUser.
                            mOnGetHuahuaUser.onGetHuahuaUserSuccess(objects.get(0));
                        }
                        user = objects.get(0);
                        TLog.e(TAG, "user : -" + user);
                        // The no-argument call returns the cached huahuaUser when present; the
                        // following call then overwrites its fields from the freshly fetched
                        // AVUser and saves the row.
                        LeanchatUser.getHuahuaUser();
                        getHuahuaUser(user);
                    }
                } else {
                    // On a query error only onGetHuahuaUserFailed runs; user and the cached row
                    // stay unchanged.
                    if (mOnGetHuahuaUser != null)
                        mOnGetHuahuaUser.onGetHuahuaUserFailed();
                }
                // Runs after both the success and the error branch, so a local HuahuaUser is built
                // from getCurrentUser() even when the query failed and none was cached.
                getHuahuaUser();
            }
        });
    }

    /**
     * Saves the installation link first and then reads the avatar field cast to String; a field of
     * any other type throws ClassCastException here.
     */
    public String getAvatarUrl() {
        updateUserInfo();
        String avatar = (String) get(AVATAR);
        TLog.d(TAG, "avatar : --" + avatar + "phoneNo" + LeanchatUser.getCurrentUser().getUsername());
        return avatar;
    }

    /**
     * Uploads the local file as an AVFile named after the username, attaches it to the avatar
     * field, and after a successful upload stores the local path in the HuahuaUser row before
     * saving this user with the caller's callback.
     */
    public void saveAvatar(final String path, final SaveCallback saveCallback) {
        try {
            // Construction can throw IOException for an unreadable path; the catch block turns it
            // into an AVException with code -1 so the callback still fires once.
            final AVFile file = AVFile.withAbsoluteLocalPath(getUsername(), path);
            put(AVATAR, file);
            file.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        // The local row keeps the device path, not the uploaded file's URL, so
                        // screens reading HuahuaUser.avatar after this call see a local path.
                        List<HuahuaUser> huahuaList = HuahuaUser.find(HuahuaUser.class, "OBJECTID = ?", getCurrentUserId());
                        if (huahuaList.size() != 0) {
                            HuahuaUser avatarUser = huahuaList.get(0);
                            avatarUser.setAvatar(path);
                            avatarUser.save();
                        }
                        // The user save only starts after the file upload succeeds; saving first
                        // would reference a file that does not exist on the server yet.
                        LeanchatUser.this.saveInBackground(saveCallback);
                    } else {
                        if (saveCallback != null) {
                            saveCallback.done(e);
                        }
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            if (saveCallback != null) {
                saveCallback.done(new AVException(-1, e.toString()));
            }
        }
    }

    /**
     * Links the device's current installation record to this user and saves in the background;
     * getAvatarUrl calls it on every read, so every avatar lookup also issues a save.
     */
    public void updateUserInfo() {
        AVInstallation installation = AVInstallation.getCurrentInstallation();
        if (installation != null) {
            put(INSTALLATION, installation);
            saveInBackground();
        }
    }

    /**
     * Location is stored under the key "location" as an AVGeoPoint; setGeoPoint only puts the
     * value, so the caller must save the user for it to reach the server.
     */
    public AVGeoPoint getGeoPoint() {
        return getAVGeoPoint(LOCATION);
    }

    public void setGeoPoint(AVGeoPoint point) {
        put(LOCATION, point);
    }

    /**
     * The phone number is used both as username and as mobile number, so a later login by username
     * takes the phone number; the signup callback receives any error from the server.
     */
    public static void signUpByPhoneAndPwd(String phone, String password, SignUpCallback callback) {
        AVUser user = new AVUser();
        user.setMobilePhoneNumber(phone);
        user.setUsername(phone);
        user.setPassword(password);
        user.signUpInBackground(callback);
    }

    /**
     * Removes the follow relation to friendId and adapts the follow callback to a SaveCallback,
     * passing on the error or null; a null saveCallback just discards the outcome.
     */
    public void removeFriend(String friendId, final SaveCallback saveCallback) {
        unfollowInBackground(friendId, new FollowCallback() {
            @Override
            public void done(AVObject object, AVException e) {
                if (saveCallback != null) {
                    saveCallback.done(e);
                }
            }
        });
    }

    /**
     * Builds a followee query typed to DataUser; if building the query throws, the callback gets a
     * null list and an AVException with code -1 and no query runs.
     */
    public void findFriendsWithCachePolicy(AVQuery.CachePolicy cachePolicy, FindCallback<DataUser> findCallback) {
        AVQuery<DataUser> q = null;
        try {
            q = followeeQuery(DataUser.class);
        } catch (Exception e) {
            findCallback.done(null, new AVException(-1, e.toString()));
            return;
        }
        q.setCachePolicy(cachePolicy);
        // Cached results older than TimeUnit.MINUTES.toMillis(1) = 60000 ms are treated as stale
        // under policies that consult the cache.
        q.setMaxCacheAge(TimeUnit.MINUTES.toMillis(1));
        q.findInBackground(findCallback);
    }

    /**
     * Runs the blocking cloud call on a new thread, so the listener methods run on that worker
     * thread, not the UI thread.
     */
    public static void addFriend(final String fromId, final String toId, final AddFriendListener listener) {
        new Thread() {
            @Override
            public void run() {
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put(FROMID, fromId);
                parameters.put(TOID, toId);
                try {
                    Map<String, Object> result = AVCloud.callFunction(
                            ADDFRIEND, parameters);
                    // A result without a "code" key is neither logged nor reported; only results
                    // carrying the key refresh the friend list and reach addFriendResult, whatever
                    // the code value is.
                    if (result != null && result.containsKey("code")) {
                        // Starts a second background thread that reloads the friend list and
                        // rewrites the HuaHuaFri table, running in parallel with the listener call
                        // below.
                        LeanchatUser.getMyFriends();
                        TLog.e(TAG, "addFriend result" + result.toString() + "fromId:-" + fromId + "toId:-" + toId);
                        if (listener != null)
                            listener.addFriendResult(result);
                    }
                } catch (AVException e) {
                    // Exceptions from the cloud call are the only path to addFriendFailedByEx.
                    if (listener != null)
                        listener.addFriendFailedByEx(e);
                    e.printStackTrace();
                    TLog.i(TAG, "AVException - addFriend" + e.toString());
                }
            }
        }.start();
    }
    /**
     * Fire-and-forget update of the occ value; neither result nor failure reaches any caller, both
     * are only logged.
     */
    public static void updateOcc(final int occ) {
        new Thread() {
            @Override
            public void run() {
                Map<String, Integer> parameters = new HashMap<String, Integer>();
                parameters.put(OCC, occ);
                try {
                    Map<String, Object> result = AVCloud.callFunction(
                            UPDATEOCC, parameters);
					TLog.i(TAG, "AVException - result" + result);

                } catch (AVException e) {
                    TLog.i(TAG, "AVException - updateOcc" + e.toString());
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * TOP type
     */
    public enum TopTypeEnum {
        /**
         * Only passed back to the GetTopNListener with the result so the caller can tell which
         * request completed; the value is not sent to the server.
         */
        TOP3,
        TOP7,
        TOP10
    }

    /**
     * Requests rankings of the given type with a fixed limit, parses the JSON string result into
     * TopNBean, stores it locally and then notifies mGetTopNListener on the worker thread.
     */
    public static void getTopN(final int type, final TopTypeEnum typeEnum) {
        final Gson gson = new Gson();
        final Map<String, Integer> parameters = new HashMap<String, Integer>();
        parameters.put(TOPTYPE, type);
        // Limit is fixed at 10 per request, which matches the 3 + 7 split done by the to*List3 and
        // to*List7 methods.
        parameters.put(LIMIT, 10);
        new Thread() {
            @Override
            public void run() {
                try {
                    String result = AVCloud.callFunction(
                            GETTOP, parameters);
                    if (result != null) {
                        TLog.i(TAG, " - getTopN success result -----" + result);
                        Type mType = new TypeToken<TopNBean>() {
                        }.getType();
                        TopNBean mTopNBean = gson.fromJson(result, mType);
                        // Storing before notifying lets the listener read refreshed tables and
                        // lists; the listener is still called when parsing yields null, and then
                        // nothing is stored.
                        topBean2Save(mTopNBean);
                        if (mGetTopNListener != null)
                            mGetTopNListener.onGetTopNResult(mTopNBean, typeEnum);
                        TLog.i(TAG, " - getTopN success mTopNBean ---- " + (mTopNBean == null || mTopNBean.getMap() == null ? null : mTopNBean.getMap().getKnight()));
                    }
                } catch (AVException e) {
                    TLog.i(TAG, "AVException - getTopN" + e.toString());
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Replaces all ranking rows with the new TopNBean and rebuilds the 3 and 7 lists of each
     * category present in the response.
     */
    private static void topBean2Save(TopNBean mTopNBean) {
        // The class lock keeps two concurrent getTopN threads from interleaving their delete-all
        // and insert steps on the ChartsUser table.
        synchronized (LeanchatUser.class) {
            if (mTopNBean != null && mTopNBean.getMap() != null) {
                // Deletes every category at once, so a category missing from this response also
                // loses its previously stored rows.
                ChartsUser.deleteAll(ChartsUser.class);
                if (mTopNBean.getMap().getKnight() != null) {
                    // Rank restarts at 1 in each category and advances only for stored entries;
                    // for knights [A, null, B] A gets rank 1 and B gets rank 2.
                    int i = 1;
                    for (TopNBean.MapEntity.KnightEntity entity : mTopNBean.getMap().getKnight()) {
                        ChartsUser mKnightQs = entity2Qs(entity);
                        TLog.i(TAG, "KnightEntity :" + entity.toString());
                        if (mKnightQs != null) {
                            mKnightQs.setUserType("knight");
                            mKnightQs.setRank(i++);
                            mKnightQs.save();
                        }
                    }
                    // guard against the first start with no cached data
                    if (knightList10 != null) {
                        // Rebuilding the lists re-reads the table and also pushes all rows of the
                        // category into the user cache through putDataFromChartsUser.
                        knightList3 = toKnightList3();
                        knightList7 = toKnightList7();
                    }
                }
                // Same store-and-rebuild sequence for the queue category with entity2Nw conversion
                // and userType "queue".
                if (mTopNBean.getMap().getQueue() != null) {
                    int i = 1;
                    for (TopNBean.MapEntity.QueueEntity entity :
                            mTopNBean.getMap().getQueue()) {
                        TLog.i(TAG, "QueueEntity :" + entity.toString());
                        ChartsUser mQueueNw = entity2Nw(entity);
                        if (mQueueNw != null) {
                            mQueueNw.setUserType("queue");
                            mQueueNw.setRank(i++);
                            mQueueNw.save();
                        }
                    }
                    // guard against the first start with no cached data
                    if (queueList10 != null) {
                        queueList3 = toQueueList3();
                        queueList7 = toQueueList7();
                    }
                }
                // Same store-and-rebuild sequence for the prince category with entity2Wz
                // conversion and userType "prince".
                if (mTopNBean.getMap().getPrince() != null) {
                    int i = 1;
                    for (TopNBean.MapEntity.PrinceEntity entity : mTopNBean.getMap().getPrince()) {
                        TLog.i(TAG, "PrinceEntity :" + entity.toString());
                        ChartsUser mPrinceWz = entity2Wz(entity);
                        if (mPrinceWz != null) {
                            mPrinceWz.setUserType("prince");
                            mPrinceWz.setRank(i++);
                            mPrinceWz.save();
                        }
                    }
                    // guard against the first start with no cached data
                    if (princeList10 != null) {
                        princeList3 = toPrinceList3();
                        princeList7 = toPrinceList7();
                    }
                }
                // Same store-and-rebuild sequence for the princess category with entity2Gz
                // conversion and userType "princess".
                if (mTopNBean.getMap().getPrincess() != null) {
                    int i = 1;
                    for (TopNBean.MapEntity.PrincessEntity entity : mTopNBean.getMap().getPrincess()) {
                        TLog.i(TAG, "PrincessEntity :" + entity.toString());
                        ChartsUser mPrincessGz = entity2Gz(entity);
                        if (mPrincessGz != null) {
                            mPrincessGz.setUserType("princess");
                            mPrincessGz.setRank(i++);
                            mPrincessGz.save();
                        }
                    }
                    // Logs the size of the response list, which can differ from the number of
                    // stored rows when entries are null.
                    TLog.i(TAG, mTopNBean.getMap().getPrincess().size() + " -------   Princess size ");
                    // guard against the first start with no cached data
                    if (princeList10 != null) {
                        princessList3 = toPrincessList3();
                        princessList7 = toPrincessList7();
                    }
                }
            }
        }
    }

    /**
     * Requests one page of nearby users; the page number goes to the server unchanged and the
     * parsed NearBean, possibly null, is handed to mGetNearByListener on the worker thread.
     */
    public static void getNearBy(int page) {
        final Gson gson = new Gson();
        final Map<String, Integer> parameters = new HashMap<String, Integer>();
        parameters.put(PAGE, page);
        new Thread() {
            @Override
            public void run() {
                try {
                    String result = AVCloud.callFunction(
                            GETNEARBY, parameters);
                    if (result != null) {
                        TLog.e(TAG, " - getNearBy success result -----" + result);
                        Type mType = new TypeToken<NearBean>() {
                        }.getType();
                        // Gson turns the JSON string into NearBean; the next null check only
                        // guards the logging loop, not the listener call.
                        NearBean mNearBean = gson.fromJson(result, mType);
                        TLog.e(TAG, " - getNearBy success mNearBean -----" + mNearBean);
                        if (mNearBean != null) {
                            for (NearBean.ListEntity entity : mNearBean.getList())
                                TLog.e(TAG, " - getNearBy success list -----" + entity.toString());
                        }
                        if (mGetNearByListener != null) {
                            mGetNearByListener.onGetNearByResult(mNearBean);
                        }
                    }
                } catch (AVException e) {
                    // Exceptions go to onGetNearByEx; a null result string produces no callback at
                    // all.
                    if (mGetNearByListener != null)
                        mGetNearByListener.onGetNearByEx(e);
                    TLog.i(TAG, "AVException - getNearBy" + e.toString());
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Rewrites the HuaHuaFri table from a FriList only when its code is 0; any other code or a
     * null list leaves the table and friends untouched.
     */
    private static void friListToHuahuaUserSqlite(FriList mFriList) {
        if (mFriList != null && mFriList.getCode() == 0) {
            // The table is cleared first, so friends removed on the server disappear locally after
            // a successful reload.
            HuaHuaFri.deleteAll(HuaHuaFri.class);
            int i = 0;
            for (FriList.ListEntity entity : mFriList.getList()) {
                TLog.e("FirList", "FriList result : " + i+entity.toString());
                i++;
                HuaHuaFri huahuaFriend = new HuaHuaFri();
                huahuaFriend.setLikeCount(entity.getLikeCount());
                huahuaFriend.setPrinceFollowerCount(entity.getPrinceFollowerCount());
                huahuaFriend.setSign(entity.getSign());
                huahuaFriend.setAge(entity.getAge());
                huahuaFriend.setMoney3(entity.getMoney3());
                huahuaFriend.setSex(entity.getSex());
                huahuaFriend.setPushType(entity.getPushType());
                huahuaFriend.setMoney2(entity.getMoney2());
                huahuaFriend.setKnightFollowerCount(entity.getKnightFollowerCount());
                huahuaFriend.setUsername(entity.getUsername());
                huahuaFriend.setDress(entity.getDress());
                huahuaFriend.setOcc(entity.getOcc());
                huahuaFriend.setSkin(entity.getSkin());
                huahuaFriend.setQueueFollowerCount(entity.getQueueFollowerCount());
                huahuaFriend.setPrincessFollowerCount(entity.getPrincessFollowerCount());
                huahuaFriend.setMoney1(entity.getMoney1());
                huahuaFriend.setIsRobot(entity.getIsRobot());
                huahuaFriend.setMobilePhoneNumber(entity.getMobilePhoneNumber());
                huahuaFriend.setVoiceTime(entity.getVoiceTime());
                huahuaFriend.setMobilePhoneVerified(entity.isMobilePhoneVerified());
                huahuaFriend.setObjectId(entity.getObjectId());
                huahuaFriend.setCreatedAt(entity.getCreatedAt());
                huahuaFriend.setUpdatedAt(entity.getUpdatedAt());
                huahuaFriend.setNickName(entity.getNickName());
                huahuaFriend.setNickNamePinyin(entity.getNickNamePinyin());
                huahuaFriend.setAvatar(entity.getAvatar());
                huahuaFriend.setVoiceUrl(entity.getVoiceUrl());
                // avoid duplicates
                List<HuaHuaFri> huaHuaFriList = HuaHuaFri.find(HuaHuaFri.class, "OBJECTID = ?", huahuaFriend.getObjectId());
                // When the response repeats an objectId, only its first occurrence is saved and
                // cached; later copies are skipped.
                if (huaHuaFriList.size() == 0) {
                    huahuaFriend.save();
                    putDataFromHuahuaFri(huahuaFriend);
                }
            }
            // Reloads from the table rather than collecting the saved objects, so friends matches
            // exactly what was persisted.
            friends = HuaHuaFri.listAll(HuaHuaFri.class);
        }
    }
    /**
     * Returns the static list when it has entries, otherwise reloads it from the table; an empty
     * table gives an empty list.
     */
    public static List<HuaHuaFri> getHuahuaFriends(){
        if(friends==null||friends.size()==0)
            friends = HuaHuaFri.listAll(HuaHuaFri.class);
        return friends;
    }

    /**
     * Only one friends listener is held; getMyFriends notifies whichever was set last, including
     * calls started by addFriend.
     */
    public static void setOnGetFriendsListener(OnGetMyFriendsListener listener) {
        mOnGetMyFriendsListener = listener;
    }

    /**
     * Fetches the friend list with an empty parameter map, rewrites the local friend table and
     * then reports success or failure through mOnGetMyFriendsListener on the worker thread.
     */
    public static void getMyFriends() {
        // The lock covers only building the parameters and starting the thread; the cloud call and
        // table rewrite run on the new thread outside it.
        synchronized (LeanchatUser.class) {
            final Gson gson = new Gson();
            final Map<String, Integer> parameters = new HashMap<String, Integer>();
            new Thread() {
                @Override
                public void run() {
                    try {
                        String result = AVCloud.callFunction(
                                GETMYFRIENDS, parameters);
                        if (result != null) {
                            TLog.e(TAG, " - getMyFriends success result -----" + result);
                            Type mType = new TypeToken<FriList>() {
                            }.getType();
                            // The JSON string result is parsed into FriList; the table rewrite
                            // happens before the listener so the listener can read the new rows.
                            FriList mFriList = gson.fromJson(result, mType);
                            friListToHuahuaUserSqlite(mFriList);
                            // An empty friend list is reported as onGetFriendsFailed rather than a
                            // success with zero entries; exceptions are only logged and reach no
                            // listener.
                            if (mFriList.getList().size() == 0) {
                                if (mOnGetMyFriendsListener != null)
                                    mOnGetMyFriendsListener.onGetFriendsFailed();
                            } else {
                                if (mOnGetMyFriendsListener != null)
                                    mOnGetMyFriendsListener.onGetFriendsSuccess(mFriList);
                            }
                        }
                    } catch (AVException e) {
                        TLog.i(TAG, "AVException - getMyFriends" + e.toString());
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Replaces the listener notified by getTopN; the last one set before a request completes is
     * the one called.
     */
    public static void setGetTopNListener(GetTopNListener listener) {
        mGetTopNListener = listener;
    }

    /**
     * Replaces the listener notified by getNearBy, both for results and for exceptions.
     */
    public static void setGetNearByListener(GetNearByListener listener) {
        mGetNearByListener = listener;
    }

    /**
     * topN bean to chartUser
     *
     * @param e
     * @return
     */
    public static ChartsUser entity2Qs(TopNBean.MapEntity.KnightEntity e) {
        // Returns null for a null entity, otherwise a new unsaved ChartsUser with the profile
        // fields copied; rank and userType stay unset here and are assigned by topBean2Save. No
        // voice fields are copied.
        ChartsUser knight = e == null ? null : new ChartsUser();
        if (e != null) {

            knight.setLikeCount(e.getLikeCount());
            knight.setPrinceFollowerCount(e.getPrinceFollowerCount());
            knight.setMobilePhoneNumber(e.getMobilePhoneNumber());
            knight.setSign(e.getSign());
            knight.setAge(e.getAge());
            knight.setMoney3(e.getMoney3());
            knight.setSex(e.getSex());
            knight.setPushType(e.getPushType());
            knight.setMoney2(e.getMoney2());
            knight.setKnightFollowerCount(e.getKnightFollowerCount());
            knight.setUsername(e.getUsername());
            knight.setDress(e.getDress());
            knight.setOcc(e.getOcc());
            knight.setSkin(e.getSkin());
            knight.setQueueFollowerCount(e.getQueueFollowerCount());
            knight.setPrincessFollowerCount(e.getPrincessFollowerCount());
            knight.setMoney1(e.getMoney1());
            knight.setIsRobot(e.getIsRobot());
            knight.setMobilePhoneVerified(e.isMobilePhoneVerified());
            knight.setObjectId(e.getObjectId());
            knight.setCreatedAt(e.getCreatedAt());
            knight.setUpdatedAt(e.getUpdatedAt());
            knight.setNickName(e.getNickName());
            knight.setNickNamePinyin(e.getNickNamePinyin());
            knight.setAvatar(e.getAvatar());
        }
        return knight;
    }

    /**
     * Same field-by-field copy as entity2Qs for a princess entry; null in gives null out and rank
     * and userType are left for the caller.
     */
    public static ChartsUser entity2Gz(TopNBean.MapEntity.PrincessEntity e) {
        ChartsUser princess = e == null ? null : new ChartsUser();
        if (e != null) {

            princess.setLikeCount(e.getLikeCount());
            princess.setPrinceFollowerCount(e.getPrinceFollowerCount());
            princess.setSign(e.getSign());
            princess.setMobilePhoneNumber(e.getMobilePhoneNumber());
            princess.setAge(e.getAge());
            princess.setMoney3(e.getMoney3());
            princess.setSex(e.getSex());
            princess.setPushType(e.getPushType());
            princess.setMoney2(e.getMoney2());
            princess.setKnightFollowerCount(e.getKnightFollowerCount());
            princess.setUsername(e.getUsername());
            princess.setDress(e.getDress());
            princess.setOcc(e.getOcc());
            princess.setSkin(e.getSkin());
            princess.setQueueFollowerCount(e.getQueueFollowerCount());
            princess.setPrincessFollowerCount(e.getPrincessFollowerCount());
            princess.setMoney1(e.getMoney1());
            princess.setIsRobot(e.getIsRobot());
            princess.setMobilePhoneVerified(e.isMobilePhoneVerified());
            princess.setObjectId(e.getObjectId());
            princess.setCreatedAt(e.getCreatedAt());
            princess.setUpdatedAt(e.getUpdatedAt());
            princess.setNickName(e.getNickName());
            princess.setNickNamePinyin(e.getNickNamePinyin());
            princess.setAvatar(e.getAvatar());
        }
        return princess;
    }

    /**
     * Same field-by-field copy as entity2Qs for a prince entry; null in gives null out and rank
     * and userType are left for the caller.
     */
    public static ChartsUser entity2Wz(TopNBean.MapEntity.PrinceEntity e) {
        ChartsUser prince = e == null ? null : new ChartsUser();
        if (e != null) {

            prince.setLikeCount(e.getLikeCount());
            prince.setPrinceFollowerCount(e.getPrinceFollowerCount());
            prince.setMobilePhoneNumber(e.getMobilePhoneNumber());
            prince.setSign(e.getSign());
            prince.setAge(e.getAge());
            prince.setMoney3(e.getMoney3());
            prince.setSex(e.getSex());
            prince.setPushType(e.getPushType());
            prince.setMoney2(e.getMoney2());
            prince.setKnightFollowerCount(e.getKnightFollowerCount());
            prince.setUsername(e.getUsername());
            prince.setDress(e.getDress());
            prince.setOcc(e.getOcc());
            prince.setSkin(e.getSkin());
            prince.setQueueFollowerCount(e.getQueueFollowerCount());
            prince.setPrincessFollowerCount(e.getPrincessFollowerCount());
            prince.setMoney1(e.getMoney1());
            prince.setIsRobot(e.getIsRobot());
            prince.setMobilePhoneVerified(e.isMobilePhoneVerified());
            prince.setObjectId(e.getObjectId());
            prince.setCreatedAt(e.getCreatedAt());
            prince.setUpdatedAt(e.getUpdatedAt());
            prince.setNickName(e.getNickName());
            prince.setNickNamePinyin(e.getNickNamePinyin());
            prince.setAvatar(e.getAvatar());

        }
        return prince;
    }

    /**
     * Same field-by-field copy as entity2Qs for a queue entry; null in gives null out and rank and
     * userType are left for the caller.
     */
    public static ChartsUser entity2Nw(TopNBean.MapEntity.QueueEntity e) {
        ChartsUser queue = e == null ? null : new ChartsUser();
        if (e != null) {

            queue.setLikeCount(e.getLikeCount());
            queue.setMobilePhoneNumber(e.getMobilePhoneNumber());
            queue.setPrinceFollowerCount(e.getPrinceFollowerCount());
            queue.setSign(e.getSign());
            queue.setAge(e.getAge());
            queue.setMoney3(e.getMoney3());
            queue.setSex(e.getSex());
            queue.setPushType(e.getPushType());
            queue.setMoney2(e.getMoney2());
            queue.setKnightFollowerCount(e.getKnightFollowerCount());
            queue.setUsername(e.getUsername());
            queue.setDress(e.getDress());
            queue.setOcc(e.getOcc());
            queue.setSkin(e.getSkin());
            queue.setQueueFollowerCount(e.getQueueFollowerCount());
            queue.setPrincessFollowerCount(e.getPrincessFollowerCount());
            queue.setMoney1(e.getMoney1());
            queue.setIsRobot(e.getIsRobot());
            queue.setMobilePhoneVerified(e.isMobilePhoneVerified());
            queue.setObjectId(e.getObjectId());
            queue.setCreatedAt(e.getCreatedAt());
            queue.setUpdatedAt(e.getUpdatedAt());
            queue.setNickName(e.getNickName());
            queue.setNickNamePinyin(e.getNickNamePinyin());
            queue.setAvatar(e.getAvatar());

        }
        return queue;
    }

    /**
     * Reads all stored princess rows and returns the first min(3, size) of them in query order, or
     * null when there are none.
     */
    private static List<ChartsUser> toPrincessList3() {
        List<ChartsUser> princessList10 = ChartsUser.find(ChartsUser.class, "usertype = ?", "princess");
        List<ChartsUser> princessList = null;
        if (princessList10.size() > 0) {
            princessList = new ArrayList<ChartsUser>();
            // The bound is min(size, 3): with 10 rows indexes 0 to 2 are taken, with 2 rows only
            // indexes 0 and 1.
            for (int i = 0; i < (princessList10.size() >= 3 ? 3 : princessList10.size()); i++) {
                princessList.add(princessList10.get(i));
            }
            // Pushes every princess row, not just the top three, into the user cache.
            putDataFromChartsUser(princessList10);
        }
        return princessList;
    }

    /**
     * Returns every princess row after the first three, sorted by rank ascending; with 10 rows
     * indexes 9 down to 3 give 7 rows, with 3 or fewer rows the list is empty, and with no rows
     * the result is null.
     */
    private static List<ChartsUser> toPrincessList7() {
        List<ChartsUser> princessList10 = ChartsUser.find(ChartsUser.class, "usertype = ?", "princess");
        List<ChartsUser> princessList = null;
        if (princessList10.size() > 0) {
            princessList = new ArrayList<ChartsUser>();
            // Walks backwards and stops before index 3, so the rows taken by toPrincessList3 are
            // excluded; the reversed order is then undone by the rank sort.
            for (int i = princessList10.size() - 1; i >= 3; i--) {
                princessList.add(princessList10.get(i));
            }
            princessList = sortChartUserAtRank(princessList);
        }
        return princessList;
    }

    /**
     * Knight counterpart of toPrincessList3: first min(3, size) knight rows, all knight rows
     * cached, null when none are stored.
     */
    private static List<ChartsUser> toKnightList3() {
        List<ChartsUser> knightList10 = ChartsUser.find(ChartsUser.class, "usertype = ?", "knight");
        List<ChartsUser> knightList = null;
        if (knightList10.size() > 0) {
            knightList = new ArrayList<ChartsUser>();
            for (int i = 0; i < (knightList10.size() >= 3 ? 3 : knightList10.size()); i++) {
                knightList.add(knightList10.get(i));
            }
            putDataFromChartsUser(knightList10);
        }
        return knightList;
    }

    /**
     * Knight counterpart of toPrincessList7: rows from index 3 onward sorted by rank, empty for 3
     * or fewer rows, null when none are stored.
     */
    private static List<ChartsUser> toKnightList7() {
        List<ChartsUser> knightList10 = ChartsUser.find(ChartsUser.class, "usertype = ?", "knight");
        List<ChartsUser> knightList = null;
        if (knightList10.size() > 0) {
            knightList = new ArrayList<ChartsUser>();
            for (int i = knightList10.size() - 1; i >= 3; i--) {
                knightList.add(knightList10.get(i));
            }
            knightList = sortChartUserAtRank(knightList);
        }
        return knightList;
    }

    /**
     * Queue counterpart of toPrincessList3: first min(3, size) queue rows, all queue rows cached,
     * null when none are stored.
     */
    private static List<ChartsUser> toQueueList3() {
        List<ChartsUser> queueList10 = ChartsUser.find(ChartsUser.class, "usertype = ?", "queue");
        List<ChartsUser> queueList = null;
        if (queueList10.size() > 0) {
            queueList = new ArrayList<ChartsUser>();
            for (int i = 0; i < (queueList10.size() >= 3 ? 3 : queueList10.size()); i++) {
                queueList.add(queueList10.get(i));
            }
            putDataFromChartsUser(queueList10);
        }
        return queueList;
    }

    /**
     * Queue counterpart of toPrincessList7: rows from index 3 onward sorted by rank, empty for 3
     * or fewer rows, null when none are stored.
     */
    private static List<ChartsUser> toQueueList7() {
        List<ChartsUser> queueList10 = ChartsUser.find(ChartsUser.class, "usertype = ?", "queue");
        List<ChartsUser> queueList = null;
        if (queueList10.size() > 0) {
            queueList = new ArrayList<ChartsUser>();
            for (int i = queueList10.size() - 1; i >= 3; i--) {
                queueList.add(queueList10.get(i));
            }
            queueList = sortChartUserAtRank(queueList);
        }
        return queueList;
    }

    /**
     * Prince counterpart of toPrincessList3: first min(3, size) prince rows, all prince rows
     * cached, null when none are stored.
     */
    private static List<ChartsUser> toPrinceList3() {
        List<ChartsUser> princeList10 = ChartsUser.find(ChartsUser.class, "usertype = ?", "prince");
        List<ChartsUser> princeList = null;
        if (princeList10.size() > 0) {
            princeList = new ArrayList<ChartsUser>();
            for (int i = 0; i < (princeList10.size() >= 3 ? 3 : princeList10.size()); i++) {
                princeList.add(princeList10.get(i));
            }
            putDataFromChartsUser(princeList10);
        }
        return princeList;
    }

    /**
     * Prince counterpart of toPrincessList7: rows from index 3 onward sorted by rank, empty for 3
     * or fewer rows, null when none are stored.
     */
    private static List<ChartsUser> toPrinceList7() {
        List<ChartsUser> princeList10 = ChartsUser.find(ChartsUser.class, "usertype = ?", "prince");
        List<ChartsUser> princeList = null;
        if (princeList10.size() > 0) {
            princeList = new ArrayList<ChartsUser>();
            for (int i = princeList10.size() - 1; i >= 3; i--) {
                princeList.add(princeList10.get(i));
            }
            princeList = sortChartUserAtRank(princeList);
        }
        return princeList;
    }

    /**
     * Sorts the users by rank
     *
     * @param chartsUsers
     */
    private static List<ChartsUser> sortChartUserAtRank(List<ChartsUser> chartsUsers) {
        // Sorts the given list in place by ascending rank and returns the same list object, so
        // ranks 6, 4, 5 become 4, 5, 6.
        Comparator<ChartsUser> comparator = new Comparator<ChartsUser>() {
            @Override
            public int compare(ChartsUser lhs, ChartsUser rhs) {
                // Subtraction is an adequate comparison for the small positive ranks assigned in
                // topBean2Save.
                return lhs.getRank() - rhs.getRank();
            }
        };
        Collections.sort(chartsUsers, comparator);
        return chartsUsers;
    }

    /**
     * Converts an AVUser into the cached HuahuaUser by serializing it with Gson and reading the
     * result back as ServerLeanUser, then saves the row and pushes it into the user cache.
     */
    public static HuahuaUser getHuahuaUser(AVUser avUser) {
        // Creates an empty record when nothing is cached; the objectId copied below decides which
        // row the save targets.
        if (huahuaUser == null) {
            huahuaUser = new HuahuaUser();
        }
        if (huahuaUser != null) {
            Type mType = new TypeToken<ServerLeanUser>() {
            }.getType();
            Gson gson = new Gson();
            // Gson reflects over the AVUser's own fields, so the shape of this JSON, including the
            // instanceData object read below, follows the SDK's internal field layout.
            String json = gson.toJson(avUser);
            TLog.i(TAG, "huahuaUser user ----  :" + avUser);
            TLog.i(TAG, "huahuaUser json ----  :" + json);
            ServerLeanUser leanUser = gson.fromJson(json, mType);
            if (leanUser != null) {
                // objectId and createdAt come from the top level of the serialized user, while all
                // profile fields come from its instanceData map.
                ServerLeanUser.InstanceDataEntity entity = leanUser.getInstanceData();
                huahuaUser.setCreatedAt(leanUser.getCreatedAt());
                huahuaUser.setAvatar(entity.getAvatar());

                huahuaUser.setUsername(entity.getUsername());
                huahuaUser.setDress(entity.getDress());
                huahuaUser.setIsRobot(entity.getIsRobot());
                huahuaUser.setKnightFollowerCount(entity.getKnightFollowerCount());
                huahuaUser.setLikeCount(entity.getLikeCount());
                huahuaUser.setMobilePhoneVerified(entity.isMobilePhoneVerified());
                huahuaUser.setMoney1(entity.getMoney1());
                huahuaUser.setMoney2(entity.getMoney2());
                huahuaUser.setMoney3(entity.getMoney3());
                huahuaUser.setNickName(entity.getNickName());
                huahuaUser.setObjectId(leanUser.getObjectId());
                huahuaUser.setOcc(entity.getOcc());
                huahuaUser.setPrinceFollowerCount(entity.getPrinceFollowerCount());
                huahuaUser.setPushType(entity.getPushType());
                huahuaUser.setPrincessFollowerCount(entity.getPrincessFollowerCount());
                huahuaUser.setQueueFollowerCount(entity.getQueueFollowerCount());
                huahuaUser.setSex(entity.getSex());
                huahuaUser.setSign(entity.getSign());
                huahuaUser.setSkin(entity.getSkin());
                huahuaUser.setVoiceTime(entity.getVoiceTime());
                huahuaUser.setVoiceUrl(entity.getVoiceUrl());
                TLog.i(TAG, "huahuaUser ----  :" + huahuaUser);
                // Saves before caching; when parsing yields null neither step runs and the cached
                // object is returned unchanged.
                huahuaUser.save();
                putDataFromHuahuaUser(huahuaUser);
                return huahuaUser;
            }
        }
        return huahuaUser;
    }

    /**
     * Merges a server-returned HuahuaUser into the cached current-user record, refreshes the user
     * cache and saves the row; age, phone number, pinyin and updatedAt are not copied and keep
     * their previous values.
     */
    public static void updateHuahua2Sqlite(HuahuaUser entity) {
        // Goes through getHuahuaUser(), so the cached record or the row for the current objectId
        // is the one updated.
        HuahuaUser huahuaUser = getHuahuaUser();
        huahuaUser.setCreatedAt(entity.getCreatedAt());
        huahuaUser.setAvatar(entity.getAvatar());

        huahuaUser.setUsername(entity.getUsername());
        huahuaUser.setDress(entity.getDress());
        huahuaUser.setIsRobot(entity.getIsRobot());
        huahuaUser.setKnightFollowerCount(entity.getKnightFollowerCount());
        huahuaUser.setLikeCount(entity.getLikeCount());
        huahuaUser.setMobilePhoneVerified(entity.isMobilePhoneVerified());
        huahuaUser.setMoney1(entity.getMoney1());
        huahuaUser.setMoney2(entity.getMoney2());
        huahuaUser.setMoney3(entity.getMoney3());
        huahuaUser.setNickName(entity.getNickName());
        huahuaUser.setObjectId(entity.getObjectId());
        huahuaUser.setOcc(entity.getOcc());
        huahuaUser.setPrinceFollowerCount(entity.getPrinceFollowerCount());
        huahuaUser.setPushType(entity.getPushType());
        huahuaUser.setPrincessFollowerCount(entity.getPrincessFollowerCount());
        huahuaUser.setQueueFollowerCount(entity.getQueueFollowerCount());
        huahuaUser.setSex(entity.getSex());
        huahuaUser.setSign(entity.getSign());
        huahuaUser.setSkin(entity.getSkin());
        huahuaUser.setVoiceTime(entity.getVoiceTime());
        huahuaUser.setVoiceUrl(entity.getVoiceUrl());
        TLog.i(TAG, "huahuaUser ----  :" + huahuaUser);
        putDataFromHuahuaUser(huahuaUser);
        huahuaUser.save();
    }

    /**
     * Returns the cached record immediately; otherwise loads or creates the row for the current
     * user, refreshes it from the server object and saves it.
     */
    public static HuahuaUser getHuahuaUser() {
        if (huahuaUser != null)
            return huahuaUser;
        // With nobody logged in there is no row to look up, so null is returned and nothing is
        // cached.
        String currentUserId = getCurrentUserId();
        if (currentUserId == null)
            return null;
        // Lookup by OBJECTID; when several rows match, the first one becomes the cached record.
        List<HuahuaUser> huahuaList = HuahuaUser.find(HuahuaUser.class, "OBJECTID = ?", currentUserId);
        TLog.i(TAG, "huahuaList ----  :" + huahuaList.size());
        if (huahuaList.size() > 0) {
            huahuaUser = huahuaList.get(0);
        } else {
            huahuaUser = new HuahuaUser();
        }
        if (huahuaUser != null) {
            Type mType = new TypeToken<ServerLeanUser>() {
            }.getType();
            Gson gson = new Gson();
            String json = "";
            // Prefers the AVUser fetched by getUser, since it carries server fields that the
            // locally stored current user may lack.
            if (user == null)
                json = gson.toJson(getCurrentUser());
            else
                json = gson.toJson(user);
            TLog.i(TAG, "huahuaUser user ----  :" + user);
            TLog.i(TAG, "huahuaUser json ----  :" + json);
            ServerLeanUser leanUser = gson.fromJson(json, mType);
            if (leanUser != null) {
                ServerLeanUser.InstanceDataEntity entity = leanUser.getInstanceData();
                huahuaUser.setCreatedAt(leanUser.getCreatedAt());
                huahuaUser.setAvatar(entity.getAvatar());

                huahuaUser.setUsername(entity.getUsername());
                huahuaUser.setDress(entity.getDress());
                huahuaUser.setIsRobot(entity.getIsRobot());
                huahuaUser.setKnightFollowerCount(entity.getKnightFollowerCount());
                huahuaUser.setLikeCount(entity.getLikeCount());
                huahuaUser.setMobilePhoneVerified(entity.isMobilePhoneVerified());
                huahuaUser.setMoney1(entity.getMoney1());
                huahuaUser.setMoney2(entity.getMoney2());
                huahuaUser.setMoney3(entity.getMoney3());
                huahuaUser.setNickName(entity.getNickName());
                huahuaUser.setObjectId(leanUser.getObjectId());
                huahuaUser.setOcc(entity.getOcc());
                huahuaUser.setPrinceFollowerCount(entity.getPrinceFollowerCount());
                huahuaUser.setPushType(entity.getPushType());
                huahuaUser.setPrincessFollowerCount(entity.getPrincessFollowerCount());
                huahuaUser.setQueueFollowerCount(entity.getQueueFollowerCount());
                huahuaUser.setSex(entity.getSex());
                huahuaUser.setSign(entity.getSign());
                huahuaUser.setSkin(entity.getSkin());
                huahuaUser.setVoiceTime(entity.getVoiceTime());
                huahuaUser.setVoiceUrl(entity.getVoiceUrl());
                TLog.i(TAG, "huahuaUser ----  :" + huahuaUser);
                putDataFromHuahuaUser(huahuaUser);
                huahuaUser.save();
            }
        }
        return huahuaUser;
    }

    /**
     * Uploads a local image as an AVFile named with the current time string, then writes its URL
     * and the push token onto the _User object with the given objectId, reporting through the
     * listener.
     */
    public static void uplaodPic(final String target, final String objectId, final UploadFileListener mUploadFileListener) {
        // Creates a reference by objectId only, so the save below sends just the two fields set on
        // it and leaves the other user fields on the server as they are.
        final AVObject avObject = AVObject.createWithoutData("_User", objectId);
        try {
            // FileNotFoundException from this call is caught below and reported as an AVException
            // with code -1.
            final AVFile avFile = AVFile.withAbsoluteLocalPath(TimeUtils.getCurrentTimeInString(TimeUtils.TIME_STEMP_FORMAT), target);
            avFile.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        TLog.i(TAG, "avFile :" + avFile.getUrl());
                        // The avatar field receives the URL string, unlike saveAvatar, which
                        // stores an AVFile under the same key.
                        avObject.put("avatar", avFile.getUrl());
                        // An absent token is stored as an empty string instead of null.
                        avObject.put("pushToken", getPushToken() == null ? "" : getPushToken());
                        avObject.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(AVException e) {
                                if (e == null) {
                                    // Called for its side effect of refreshing and saving the
                                    // local record; the listener then gets the local path and the
                                    // remote URL.
                                    getHuahuaUser();
                                    if (mUploadFileListener != null)
                                        mUploadFileListener.onUploadSuccess(target, avFile.getUrl());
                                } else {
                                    if (mUploadFileListener != null)
                                        mUploadFileListener.onUploadFiled(e);
                                }
                            }
                        });
                    } else {
                        TLog.i(TAG, "avFile ex:" + e.toString());
                        if (mUploadFileListener != null)
                            mUploadFileListener.onUploadFiled(e);
                    }
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (mUploadFileListener != null)
                mUploadFileListener.onUploadFiled(new AVException(-1, e.toString()));
        }
    }

    /**
     * Replaces the listener used by byDress for both success and failure reports.
     */
    public static void setBuDressListener(ByDressListener byDress) {
        byDressListener = byDress;
    }

    /**
     * Calls the purchase cloud function with only the dressId; dressInfo is used solely for the
     * broadcast text sent after purchases of items "5" and "6".
     */
    public static void byDress(final String dressId, final String dressInfo) {
        final Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("dressId", dressId);
        new Thread() {
            @Override
            public void run() {
                try {
                    Map<String, Object> result = AVCloud.callFunction(
                            BUYDRESS, parameters);
                    // Success requires a non-null result whose code is 0; any other code, or a
                    // null result, goes to onByDressFailed with the raw map.
                    if (result != null && ((Integer) result.get(CODE)) == 0) {
                        if (byDressListener != null)
                            byDressListener.onByDressSuccess(result);
                        // For these two ids a system message naming the buyer's nickname and the
                        // item text is broadcast through callServerAction after the listener has
                        // run.
                        if(dressId.equals("5")||dressId.equals("6"))
                            callServerAction(LeanchatUser.getHuahuaUser().getNickName(),dressInfo);
                        TLog.i(TAG, " - byDress success result -----" + result);
                    } else {
                        if (byDressListener != null)
                            byDressListener.onByDressFailed(result);
                    }
                } catch (AVException e) {
                    // Exceptions are only logged; byDressListener receives no call for them.
                    TLog.i(TAG, "AVException - byDress" + e.toString());
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Replaces the listener notified by getUserDress.
     */
    public static void setGetDressProductListener(GetDressProductListener getDressProduct) {
        getDressProductListener = getDressProduct;
    }

    /**
     * Returns a sorted view from DressUtils of the products loaded by getUserDress, or null before
     * the first successful load.
     */
    public static List<DressProduct.ListEntity> getDressProduct() {
        return productList == null ? null : DressUtils.dressProductSort(productList);
    }

    /**
     * Buys a loudspeaker
     *
     * @param pid
     */
    public static void buyLoudspeaker(final String pid, final BuyLoudSpeakerListener listener) {
        // Runs the purchase on a new thread, converts the result map through Gson into
        // BuyLoudSpeaker and delivers the outcome on the Android main thread.
        TLog.e(TAG, "pid :" + pid);
        new Thread() {
            @Override
            public void run() {
                super.run();
                final Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("pid", pid);
                try {
                    Map<String, Object> result = AVCloud.callFunction("buyLoudspeaker", parameters);
                    final Gson gson = new Gson();
                    // The map is round-tripped through JSON so Gson can bind it to BuyLoudSpeaker;
                    // a null result becomes the JSON text null and parses to a null object.
                    String json = gson.toJson(result);
                    final BuyLoudSpeaker mBuyLoudSpeaker = gson.fromJson(json, BuyLoudSpeaker.class);
                    TLog.e(TAG, "mBuyLoudSpeaker :" + json);
                    // The emitted string is only a carrier to hop onto the main thread; its value
                    // is ignored in onNext.
                    Observable.just("mBuyLoudSpeaker").observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(String s) {
                                    // Code 0 means success; the returned user object is merged
                                    // into the local record before the listener is told.
                                    if (mBuyLoudSpeaker.getCode() == 0) {
                                        // The local merge through updateHuahua2Sqlite happens only
                                        // when a listener was passed; without one a successful
                                        // purchase leaves the local record unchanged.
                                        if (listener != null) {
                                            String json = gson.toJson(mBuyLoudSpeaker.getObj());
                                            HuahuaUser user = gson.fromJson(json, HuahuaUser.class);
                                            updateHuahua2Sqlite(user);
                                            listener.onBuyLoudSpeakerSuccessed(mBuyLoudSpeaker);
                                        }
                                    } else {
                                        if (listener != null)
                                            listener.onBuyLoudSpeakerFailed(mBuyLoudSpeaker);
                                    }
                                }
                            });
                } catch (AVException e) {
                    TLog.e(TAG, "AVException :" + e.getMessage());
                    // The exception path calls onBuyLoudSpeakerFailed directly on the worker
                    // thread, not via the main-thread hop used for results.
                    if (listener != null)
                        listener.onBuyLoudSpeakerFailed(e);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Loads the loudspeaker product list
     */
    public static void getLaBaList(final GetLoudSpeakProListener listener) {
        // Wraps the asynchronous query for loudspeaker products in an Observable so that success
        // and error arrive on the Android main thread; the query callback emits once and never
        // calls onCompleted.
        Observable.create(new Observable.OnSubscribe<List<AVObject>>() {
            @Override
            public void call(final Subscriber<? super List<AVObject>> subscriber) {
                AVQuery<AVObject> query = new AVQuery<AVObject>(LOUDSPEAKERPRODUCT);
                query.findInBackground(new FindCallback<AVObject>() {
                    @Override
                    public void done(List<AVObject> products, AVException e) {
                        // Success emits the product list and a failure emits the AVException as an
                        // error, which reaches getSpeakInfoFailed.
                        if (e == null)
                            subscriber.onNext(products);
                        else
                            subscriber.onError(e);
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<AVObject>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (listener != null)
                    listener.getSpeakInfoFailed(e);
            }

            @Override
            public void onNext(List<AVObject> products) {
                // The listener receives the raw AVObjects before DressUtils.getLoudSpeak is
                // rebuilt, so reading that list inside the callback still shows the previous
                // contents.
                if (listener != null)
                    listener.getSpeakInfoSuccess(products);
                // Clearing first makes the shared list hold exactly the products from this query.
                DressUtils.getLoudSpeak.clear();
                for (AVObject product : products) {
                    LoudSpeakPro mLoudspeak = new LoudSpeakPro();
                    // Numeric fields are read as Integer casts on the raw values, so each must be
                    // stored as an integer on the server.
                    mLoudspeak.setMoney((Integer) product.get("money"));
                    mLoudspeak.setItemName((String) product.get("itemName"));
                    mLoudspeak.setBonus((Integer) product.get("bonus"));
                    mLoudspeak.setCount((Integer) product.get("count"));
                    mLoudspeak.setObjectId(product.getObjectId());
                    mLoudspeak.setMoneyType((Integer) product.get("moneyType"));
                    mLoudspeak.setDiscount((Integer) product.get("discount"));
                    // Dates are kept as Date.toString() text, not as timestamps.
                    mLoudspeak.setCreatedAt(product.getCreatedAt().toString());
                    mLoudspeak.setUpdatedAt(product.getUpdatedAt().toString());
                    DressUtils.getLoudSpeak.add(mLoudspeak);
                    TLog.e(TAG, "DressUtils getLaBaList :" + product.toString() + "size : /nm" + "Loudspeak :" + mLoudspeak.toString());
                }
            }
        });
    }

    /**
     * Loads the user's dress products with an empty parameter map, stores them in productList and
     * reports through getDressProductListener on the worker thread.
     */
    public static void getUserDress() {
        final Gson gson = new Gson();
        final Map<String, Integer> parameters = new HashMap<String, Integer>();

        new Thread() {
            @Override
            public void run() {
                try {
                    Map<String, Object> result = AVCloud.callFunction(
                            GETDRESSPRODUCT, parameters);
                    // Re-serializes the result map so Gson can bind it to DressProduct below; this
                    // runs before the null and code checks.
                    String results = gson.toJson(result);
                    TLog.i(TAG, " - getUserDress results -----" + results);
                    if (result != null && ((Integer) result.get(CODE)) == 0) {

                        Type mType = new TypeToken<DressProduct>() {
                        }.getType();
                        DressProduct dressProduct = gson.fromJson(results, mType);
                        // Replaces productList wholesale; getDressProduct then sorts this list
                        // through DressUtils.
                        productList = dressProduct.getList();
                        for (DressProduct.ListEntity entity : productList) {
                            TLog.i(TAG, " - getUserDress entity -----" + entity.toString());
                        }
                        if (getDressProductListener != null)
                            getDressProductListener.onGetDressProductSuccess(productList);
                    } else {
                        // A null result or non-zero code calls onGetDressProductFailed; exceptions
                        // are only logged and reach no listener.
                        if (getDressProductListener != null)
                            getDressProductListener.onGetDressProductFailed();
                    }
                } catch (AVException e) {
                    TLog.i(TAG, "AVException - getUserDress" + e.toString());
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Sends a like for the given user id through the HITLIKE cloud function and reports the server
     * message through the listener on the worker thread.
     */
    public static void hitLike(final String objectId, final HitLikeListener mHitLikeListener) {
        // An empty or null id fails immediately on the calling thread with a fixed message and no
        // cloud call is made.
        if (TextUtils.isEmpty(objectId)) {
            if (mHitLikeListener != null)
                mHitLikeListener.onHitLikeFailed("\u7528\u6237\u4fe1\u606f\u9519\u8bef\uff01");
            return;
        }
        final Map<String, String> parameters = new HashMap<String, String>();
        parameters.put(USERID, objectId);
        new Thread() {
            @Override
            public void run() {
                try {
                    Map<String, Object> result = AVCloud.callFunction(
                            HITLIKE, parameters);
                    TLog.i(TAG, " - hitLike results -----" + result);
                    // Success requires code 0; the msg string from the result is passed to
                    // onHitLikeSuccess.
                    if (result != null && ((Integer) result.get(CODE)) == 0) {
                        if (mHitLikeListener != null)
                            mHitLikeListener.onHitLikeSuccess((String) result.get(MSG));
                    } else {
                        // A null result gives onHitLikeFailed(null); otherwise the server's msg is
                        // passed along.
                        if (mHitLikeListener != null)
                            mHitLikeListener.onHitLikeFailed(result == null ? null : (String) result.get(MSG));

                    }
                } catch (AVException e) {
                    // Exceptions use the separate onHitLikeFailedByEx callback rather than
                    // onHitLikeFailed.
                    if (mHitLikeListener != null)
                        mHitLikeListener.onHitLikeFailedByEx(e);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Object ids of users already greeted; filled from the SayHeyUser table by DataCenterInit and
     * extended by addHeySet.
     */
    private static HashSet<String> heySet;

    /**
     * Creates the set on first use, so the check works before DataCenterInit and then simply
     * answers false.
     */
    public static boolean hasHey(String objectId) {
        if (heySet == null)
            heySet = new HashSet<>();
        return heySet.contains(objectId);
    }

    /**
     * Requires heySet to have been created by hasHey or DataCenterInit; adds the id in memory and
     * inserts a SayHeyUser row, so repeating an id adds another row while the set keeps one entry.
     */
    public static void addHeySet(String objectId) {
        heySet.add(objectId);
        SayHeyUser sayHeyUser = new SayHeyUser();
        sayHeyUser.setObjectid(objectId);
        sayHeyUser.save();
    }

    /**
     * Rebuilds heySet from the table when it is empty, and when UserCacheUtils reports no cache,
     * replays every stored HuahuaUser, HuaHuaFri and ChartsUser row into the user cache.
     */
    public static void DataCenterInit() {
        if (heySet == null)
            heySet = new HashSet<>();
        // A non-empty set is kept as is, so calling this again does not duplicate or reload ids.
        if (heySet.size() == 0) {
            List<SayHeyUser> sayHeyUsers = SayHeyUser.listAll(SayHeyUser.class);
            for (SayHeyUser sayHeyUser : sayHeyUsers) {
                heySet.add(sayHeyUser.getObjectid());
            }
        }
        // Cache loading is skipped entirely once UserCacheUtils reports a cache, even if the
        // tables have changed since.
        if (UserCacheUtils.isCache() == false) {
            List<HuahuaUser> huahuaUserList = HuahuaUser.listAll(HuahuaUser.class);
            List<HuaHuaFri> huaHuaFriList = HuaHuaFri.listAll(HuaHuaFri.class);
            List<ChartsUser> chartsUsers = ChartsUser.listAll(ChartsUser.class);
            if (huahuaUserList.size() > 0) {
                putDataFromHuahuaUser(huahuaUserList);
            }
            if (huaHuaFriList.size() > 0) {
                putDataFromHuahuaFri(huaHuaFriList);
            }
            if (chartsUsers.size() > 0) {
                putDataFromChartsUser(chartsUsers);
            }
        }
    }


    /**
     * Copies the profile fields of a HuahuaUser into a new DataUser and hands it to the user
     * cache; rank and chart category are not part of the copy.
     */
    public static void putDataFromHuahuaUser(HuahuaUser entity) {
        DataUser dataUser = new DataUser();
        dataUser.setLikeCount(entity.getLikeCount());
        dataUser.setPrinceFollowerCount(entity.getPrinceFollowerCount());
        dataUser.setSign(entity.getSign());
        dataUser.setAge(entity.getAge());
        dataUser.setMoney3(entity.getMoney3());
        dataUser.setSex(entity.getSex());
        dataUser.setPushType(entity.getPushType());
        dataUser.setMoney2(entity.getMoney2());
        dataUser.setKnightFollowerCount(entity.getKnightFollowerCount());
        dataUser.setUsername(entity.getUsername());
        dataUser.setDress(entity.getDress());
        dataUser.setOcc(entity.getOcc());
        dataUser.setSkin(entity.getSkin());
        dataUser.setQueueFollowerCount(entity.getQueueFollowerCount());
        dataUser.setPrincessFollowerCount(entity.getPrincessFollowerCount());
        dataUser.setMoney1(entity.getMoney1());
        dataUser.setIsRobot(entity.getIsRobot());
        dataUser.setMobilePhoneNumber(entity.getMobilePhoneNumber());
        dataUser.setVoiceTime(entity.getVoiceTime());
        dataUser.setMobilePhoneVerified(entity.isMobilePhoneVerified());
        dataUser.setObjectId(entity.getObjectId());
        dataUser.setCreatedAt(entity.getCreatedAt());
        dataUser.setUpdatedAt(entity.getUpdatedAt());
        dataUser.setNickName(entity.getNickName());
        dataUser.setNickNamePinyin(entity.getNickNamePinyin());
        dataUser.setAvatar(entity.getAvatar());
        dataUser.setVoiceUrl(entity.getVoiceUrl());
        cacheUser(dataUser);
    }
    /**
     * List form of the same HuahuaUser to DataUser copy, used by DataCenterInit for every stored
     * row.
     */
    private static void putDataFromHuahuaUser(List<HuahuaUser> huahuaUserList) {
        for (HuahuaUser entity : huahuaUserList) {
            DataUser dataUser = new DataUser();
            dataUser.setLikeCount(entity.getLikeCount());
            dataUser.setPrinceFollowerCount(entity.getPrinceFollowerCount());
            dataUser.setSign(entity.getSign());
            dataUser.setAge(entity.getAge());
            dataUser.setMoney3(entity.getMoney3());
            dataUser.setSex(entity.getSex());
            dataUser.setPushType(entity.getPushType());
            dataUser.setMoney2(entity.getMoney2());
            dataUser.setKnightFollowerCount(entity.getKnightFollowerCount());
            dataUser.setUsername(entity.getUsername());
            dataUser.setDress(entity.getDress());
            dataUser.setOcc(entity.getOcc());
            dataUser.setSkin(entity.getSkin());
            dataUser.setQueueFollowerCount(entity.getQueueFollowerCount());
            dataUser.setPrincessFollowerCount(entity.getPrincessFollowerCount());
            dataUser.setMoney1(entity.getMoney1());
            dataUser.setIsRobot(entity.getIsRobot());
            dataUser.setMobilePhoneNumber(entity.getMobilePhoneNumber());
            dataUser.setVoiceTime(entity.getVoiceTime());
            dataUser.setMobilePhoneVerified(entity.isMobilePhoneVerified());
            dataUser.setObjectId(entity.getObjectId());
            dataUser.setCreatedAt(entity.getCreatedAt());
            dataUser.setUpdatedAt(entity.getUpdatedAt());
            dataUser.setNickName(entity.getNickName());
            dataUser.setNickNamePinyin(entity.getNickNamePinyin());
            dataUser.setAvatar(entity.getAvatar());
            dataUser.setVoiceUrl(entity.getVoiceUrl());
            cacheUser(dataUser);
        }
    }
    /**
     * Copies one friend row into a DataUser for the cache; called for each friend saved in
     * friListToHuahuaUserSqlite.
     */
    private static void putDataFromHuahuaFri(HuaHuaFri entity) {
        DataUser dataUser = new DataUser();
        dataUser.setLikeCount(entity.getLikeCount());
        dataUser.setPrinceFollowerCount(entity.getPrinceFollowerCount());
        dataUser.setSign(entity.getSign());
        dataUser.setAge(entity.getAge());
        dataUser.setMoney3(entity.getMoney3());
        dataUser.setSex(entity.getSex());
        dataUser.setPushType(entity.getPushType());
        dataUser.setMoney2(entity.getMoney2());
        dataUser.setKnightFollowerCount(entity.getKnightFollowerCount());
        dataUser.setUsername(entity.getUsername());
        dataUser.setDress(entity.getDress());
        dataUser.setOcc(entity.getOcc());
        dataUser.setSkin(entity.getSkin());
        dataUser.setQueueFollowerCount(entity.getQueueFollowerCount());
        dataUser.setPrincessFollowerCount(entity.getPrincessFollowerCount());
        dataUser.setMoney1(entity.getMoney1());
        dataUser.setIsRobot(entity.getIsRobot());
        dataUser.setMobilePhoneNumber(entity.getMobilePhoneNumber());
        dataUser.setVoiceTime(entity.getVoiceTime());
        dataUser.setMobilePhoneVerified(entity.isMobilePhoneVerified());
        dataUser.setObjectId(entity.getObjectId());
        dataUser.setCreatedAt(entity.getCreatedAt());
        dataUser.setUpdatedAt(entity.getUpdatedAt());
        dataUser.setNickName(entity.getNickName());
        dataUser.setNickNamePinyin(entity.getNickNamePinyin());
        dataUser.setAvatar(entity.getAvatar());
        dataUser.setVoiceUrl(entity.getVoiceUrl());
        cacheUser(dataUser);
    }
    /**
     * List form of the friend to DataUser copy, used by DataCenterInit for every stored friend
     * row.
     */
    private static void putDataFromHuahuaFri(List<HuaHuaFri> huaHuaFriList) {
        for (HuaHuaFri entity : huaHuaFriList) {
            DataUser dataUser = new DataUser();
            dataUser.setLikeCount(entity.getLikeCount());
            dataUser.setPrinceFollowerCount(entity.getPrinceFollowerCount());
            dataUser.setSign(entity.getSign());
            dataUser.setAge(entity.getAge());
            dataUser.setMoney3(entity.getMoney3());
            dataUser.setSex(entity.getSex());
            dataUser.setPushType(entity.getPushType());
            dataUser.setMoney2(entity.getMoney2());
            dataUser.setKnightFollowerCount(entity.getKnightFollowerCount());
            dataUser.setUsername(entity.getUsername());
            dataUser.setDress(entity.getDress());
            dataUser.setOcc(entity.getOcc());
            dataUser.setSkin(entity.getSkin());
            dataUser.setQueueFollowerCount(entity.getQueueFollowerCount());
            dataUser.setPrincessFollowerCount(entity.getPrincessFollowerCount());
            dataUser.setMoney1(entity.getMoney1());
            dataUser.setIsRobot(entity.getIsRobot());
            dataUser.setMobilePhoneNumber(entity.getMobilePhoneNumber());
            dataUser.setVoiceTime(entity.getVoiceTime());
            dataUser.setMobilePhoneVerified(entity.isMobilePhoneVerified());
            dataUser.setObjectId(entity.getObjectId());
            dataUser.setCreatedAt(entity.getCreatedAt());
            dataUser.setUpdatedAt(entity.getUpdatedAt());
            dataUser.setNickName(entity.getNickName());
            dataUser.setNickNamePinyin(entity.getNickNamePinyin());
            dataUser.setAvatar(entity.getAvatar());
            dataUser.setVoiceUrl(entity.getVoiceUrl());
            cacheUser(dataUser);
        }
    }
    /**
     * Builds a new, unsaved HuaHuaFri from a chart row, copying the profile fields but not rank or
     * userType; the caller decides whether to save it.
     */
    public static HuaHuaFri chartsUser2HuahuaFri(ChartsUser entity) {
        HuaHuaFri friend = new HuaHuaFri();
        friend.setLikeCount(entity.getLikeCount());
        friend.setPrinceFollowerCount(entity.getPrinceFollowerCount());
        friend.setSign(entity.getSign());
        friend.setAge(entity.getAge());
        friend.setMoney3(entity.getMoney3());
        friend.setSex(entity.getSex());
        friend.setPushType(entity.getPushType());
        friend.setMoney2(entity.getMoney2());
        friend.setKnightFollowerCount(entity.getKnightFollowerCount());
        friend.setUsername(entity.getUsername());
        friend.setDress(entity.getDress());
        friend.setOcc(entity.getOcc());
        friend.setSkin(entity.getSkin());
        friend.setQueueFollowerCount(entity.getQueueFollowerCount());
        friend.setPrincessFollowerCount(entity.getPrincessFollowerCount());
        friend.setMoney1(entity.getMoney1());
        friend.setIsRobot(entity.getIsRobot());
        friend.setMobilePhoneNumber(entity.getMobilePhoneNumber());
        friend.setVoiceTime(entity.getVoiceTime());
        friend.setMobilePhoneVerified(entity.isMobilePhoneVerified());
        friend.setObjectId(entity.getObjectId());
        friend.setCreatedAt(entity.getCreatedAt());
        friend.setUpdatedAt(entity.getUpdatedAt());
        friend.setNickName(entity.getNickName());
        friend.setNickNamePinyin(entity.getNickNamePinyin());
        friend.setAvatar(entity.getAvatar());
        friend.setVoiceUrl(entity.getVoiceUrl());
        return friend;
    }
    /**
     * Pushes each chart row into the user cache as a DataUser; the rank and category of the row
     * are not carried over.
     */
    private static void putDataFromChartsUser(List<ChartsUser> chartsUsers) {
        for (ChartsUser entity : chartsUsers) {
            DataUser dataUser = new DataUser();
            dataUser.setLikeCount(entity.getLikeCount());
            dataUser.setPrinceFollowerCount(entity.getPrinceFollowerCount());
            dataUser.setSign(entity.getSign());
            dataUser.setAge(entity.getAge());
            dataUser.setMoney3(entity.getMoney3());
            dataUser.setSex(entity.getSex());
            dataUser.setPushType(entity.getPushType());
            dataUser.setMoney2(entity.getMoney2());
            dataUser.setKnightFollowerCount(entity.getKnightFollowerCount());
            dataUser.setUsername(entity.getUsername());
            dataUser.setDress(entity.getDress());
            dataUser.setOcc(entity.getOcc());
            dataUser.setSkin(entity.getSkin());
            dataUser.setQueueFollowerCount(entity.getQueueFollowerCount());
            dataUser.setPrincessFollowerCount(entity.getPrincessFollowerCount());
            dataUser.setMoney1(entity.getMoney1());
            dataUser.setIsRobot(entity.getIsRobot());
            dataUser.setMobilePhoneNumber(entity.getMobilePhoneNumber());
            dataUser.setVoiceTime(entity.getVoiceTime());
            dataUser.setMobilePhoneVerified(entity.isMobilePhoneVerified());
            dataUser.setObjectId(entity.getObjectId());
            dataUser.setCreatedAt(entity.getCreatedAt());
            dataUser.setUpdatedAt(entity.getUpdatedAt());
            dataUser.setNickName(entity.getNickName());
            dataUser.setNickNamePinyin(entity.getNickNamePinyin());
            dataUser.setAvatar(entity.getAvatar());
            dataUser.setVoiceUrl(entity.getVoiceUrl());
            cacheUser(dataUser);
        }
    }

    /**
     * Xiaomi push ID
     *
     * @param regid
     */
    public static void setMiPushRegid(String regid) {
        // Assigns only when the value differs; a null regid is stored as null, which the readers
        // handle through TextUtils.isEmpty or an explicit null check.
        if (!miPushRegid.equals(regid)) {
            miPushRegid = regid;
        }
    }

    public void putPushToken() {
    }

    /**
     * Returns the token last set; getUser clears it to empty after uploading it.
     */
    public static String getPushToken() {
        return miPushRegid;
    }

    /**
     * Reads the pushType field as a String, while setPushType below stores it with put and an int
     * argument.
     */
    public String getPushType() {
        return getString("pushType");
    }

    /**
     * Only puts the value on this object; a save is needed for it to reach the server.
     */
    public void setPushType(int pushType) {
        put("pushType", pushType);
    }

    /**
     * Cached LeanchatUser view of the SDK's current user, refreshed by getCurrentUser when the two
     * differ.
     */
    private static LeanchatUser mUser = null;

    /**
     * Delegates to UserCacheUtils, which all putDataFrom* methods use as their single cache entry
     * point.
     */
    public static void cacheUser(DataUser user) {
        UserCacheUtils.cacheUser(user);
    }

    /**
     * Returns the cached LeanchatUser, re-fetching when nothing is cached or when the SDK's
     * current user is no longer the same object, for example after a different login.
     */
    public static LeanchatUser getCurrentUser() {
        // The comparison is by reference, so any new current-user instance triggers a re-fetch
        // even for the same account.
        if (mUser == null || mUser != AVUser.getCurrentUser()) {
            mUser = getCurrentUser(LeanchatUser.class);
        }
        return mUser;
    }

    /**
     * The static greeting listener set here is notified on every completed send, in addition to
     * the listener passed to seyHey.
     */
    public static void setSayHeyListener(SayHeyListener sayHeyListener) {
        mSayHeyListener = sayHeyListener;
    }

    /**
     * Opens a one-to-one conversation with objectId, records it in the local rooms table,
     * refreshes that user's data and sends a fixed text message, reporting the outcome to
     * listeners.
     */
    public static void seyHey(final String objectId, final SayHeyListener sayHeyListener) {
        Map<String, Object> attrs = new HashMap<>();
        // Marks the conversation as single type in its attributes so the chat library can tell it
        // apart from group conversations.
        attrs.put("type", ConversationType.Single.getValue());
        ChatManager.getInstance().getImClient()
                .createConversation(Arrays.asList(objectId), "", attrs, false, true,
                        new AVIMConversationCreatedCallback() {
                            @Override
                            public void done(final AVIMConversation avimConversation, AVIMException e) {
                                if (e == null) {
                                    // The room is recorded before sending, so it exists locally
                                    // even if the message send then fails.
                                    ChatManager.getInstance().getRoomsTable()
                                            .insertRoom(avimConversation.getConversationId());
                                    AVIMTextMessage msg = new AVIMTextMessage();
                                    // The greeting text is fixed; callers cannot choose it.
                                    msg.setText("hihi");
                                    ThirdPartUserUtils.getInstance().refreshUserData(Arrays.asList(objectId));
                                    avimConversation.sendMessage(msg, new AVIMConversationCallback() {
                                        @Override
                                        public void done(final AVIMException e) {
                                            TLog.e(TAG, "SayHeyException e :" + (e == null ? e : e.getMessage()));
                                            // Both the static mSayHeyListener and the passed
                                            // listener receive the send result, with a null
                                            // exception meaning success.
                                            if (mSayHeyListener != null)
                                                mSayHeyListener.sayHeyResult(e);
                                            if (sayHeyListener != null)
                                                sayHeyListener.sayHeyResult(e);
                                        }
                                    });
                                } else {
                                    // When creating the conversation fails, only the passed
                                    // listener is called; mSayHeyListener is not notified.
                                    if (sayHeyListener != null)
                                        sayHeyListener.sayHeyResult(e);
                                }
                            }
                        });
    }

    /**
     * Calls the signToday cloud function with an empty parameter map on a new thread and reports
     * through signListener on that thread.
     */
    public static void signToday(final SignListener signListener) {
        new Thread() {
            public void run() {
                Map<String, String> parameters = new HashMap<String, String>();
                try {
                    Map<String, Object> result = AVCloud.callFunction(
                            "signToday", parameters);
                    TLog.e(TAG, "signToday result :" + result);
                    if (result != null) {
                        // Any result containing a code key goes to onSignSuccessed with the raw
                        // map, whatever its value; the listener has to inspect the code itself.
                        if (result.containsKey("code"))
                            if (signListener != null) {
                                signListener.onSignSuccessed(result);
                            }
                    }
                } catch (AVException e) {
                    // onSignFailed is reached only through an exception; a null or code-less
                    // result produces no callback.
                    TLog.e(TAG, "signToday AVException :" + e.getMessage());
                    if (signListener != null) {
                        signListener.onSignFailed();
                    }
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Sends a danmu text through the cloud function and reports through sendListenter on the
     * worker thread, echoing the sent content back on success.
     */
    public static void sendDanmuMessage(final String content, final SendDanMuListenter sendListenter) {
        new Thread() {
            // Field of the anonymous Thread holding the last result; it is assigned only after the
            // call returns.
            Map<String, Object> resultMap = null;

            public void run() {
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("content", content);
                TLog.e(TAG1, "sendDanmuMessage start :");
                try {
                    Map<String, Object> result = AVCloud.callFunction(
                            "sendDanmuMessage", parameters);
                    // Because the exception is thrown before this assignment, the catch block
                    // below always passes null to onSendFailed.
                    resultMap = result;
                    TLog.e(TAG1, "sendDanmuMessage result :" + result);
                    if (result != null) {
                        // Code 0 with a listener gives onSendSuccessed(result, content); any other
                        // code gives onSendFailed(result).
                        if (((Integer) result.get(CODE)) == 0 && sendListenter != null) {
                            sendListenter.onSendSuccessed(result, content);
                        } else if (sendListenter != null) {
                            sendListenter.onSendFailed(result);
                        }
                    }
                } catch (AVException e) {
                    TLog.e(TAG1, "sendDanmuMessage AVException :" + e.getMessage());
                    if (sendListenter != null) {
                        sendListenter.onSendFailed(resultMap);
                    }
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * Fetches danmu messages with the limit passed as a string and reports through the listener on
     * the worker thread; success also triggers a getUser refresh.
     */
    public static void getDanmuMessageList(final String limit, final GetDanMuListenter listener) {
        new Thread() {
            Map<String, Object> resultMap = null;

            public void run() {
                Map<String, String> parameters = new HashMap<String, String>();
                // The limit is sent as the caller's string, not as a number.
                parameters.put(LIMIT, limit);
                TLog.e(TAG1, "getDanmuMessage start :");
                try {
                    Map<String, Object> result = AVCloud.callFunction(
                            "getDanmuMessageList", parameters);
                    resultMap = result;
                    TLog.e(TAG1, "getDanmuMessage result :" + result);
                    if (result != null) {
                        // The (int) cast unboxes the code, so the code value must be an Integer;
                        // non-zero codes produce no callback.
                        int code = (int)result.get(CODE);
                        TLog.e(TAG1, "getDanmuMessage result code"+code);
                        if (code==0) {
                            TLog.e(TAG1, "getDanmuMessage result listenter:");
                            if (listener != null) {
                                listener.onGetSuccessed(result);
                                // The user refresh runs only when a listener is present, after it
                                // has been given the result.
                                getUser();
                            }
                        }
                    }
                } catch (AVException e) {
                    // As in sendDanmuMessage, resultMap is still null here, so onGetFailed
                    // receives null.
                    TLog.e(TAG1, "getDanmuMessage AVException :" + e.getMessage());
                    if (listener != null) {
                        listener.onGetFailed(resultMap);
                    }
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Sends the version string and code to the checkVersion cloud function and reports through the
     * listener on the worker thread.
     */
    public static void checkVersion(final String versionString, final int versionCode, final CheckVersionListener listener) {
        new Thread() {
            public void run() {
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("versionString", versionString);
                // The integer version code is sent as its decimal string, so 12 becomes "12".
                parameters.put("versionCode", versionCode + "");
                try {
                    Map<String, Object> result = AVCloud.callFunction(
                            "checkVersion", parameters);
                    if (result != null) {
                        // Only code 0 reaches onVersionSuccess; other codes and a null result give
                        // no callback, and exceptions go to onVersionFailed.
                        if (((int) result.get(CODE)) == 0) {
                            TLog.e(TAG, "checkVersion result :" + result);
                            if (listener != null) {
                                listener.onVersionSuccess(result);
                            }
                        }
                    }
                } catch (AVException e) {
                    if (listener != null) {
                        listener.onVersionFailed(e);
                    }
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Builds a system broadcast whose text embeds the nickname and the item text through
     * String.format, and sends it to the pushMessageToAllUser cloud function without waiting for a
     * result.
     */
    public static void callServerAction(String nickName,String dressDesc){
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("title", "\u7cfb\u7edf\u901a\u77e5");
        String content = String.format("\u571f\u8c6a%s\u8d2d\u4e70\u4e86\"%s\",\u5927\u5bb6\u5feb\u53bb\u56f4\u89c2\uff5e",nickName,dressDesc);
        if (content != null) {
            // The same content string is handed to DressUtils.miPushAddParams before the cloud
            // call.
            DressUtils.miPushAddParams(content);
            parameters.put("content", content);
            // Runs in the background with a null callback, so failures of the broadcast are not
            // reported anywhere.
            AVCloud.callFunctionInBackground("pushMessageToAllUser", parameters, null);
        }
    }

    /**
     * Queries Message objects created after the given time and passes them to the listener; query
     * errors and unparsable times produce no callback.
     */
    public static void getServerAction(String currentTime, final GetServerAction mGetServerAction){
        TLog.e(TAG, "currentTime :" + currentTime);
        // The time text must match the pattern yyyy-MM-dd HH:mm:ss and is read in the device's
        // default time zone.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        AVQuery<AVObject> query = new AVQuery<>("Message");
        try {
            // parse throws ParseException for text in any other format, skipping the query
            // entirely.
            query.whereGreaterThan("createdAt", format.parse(currentTime));
            query.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> list, AVException e) {
                    TLog.e(TAG, "List<AVObject> :" + list + "AVException : " + e);
                    // The listener is called only when the query succeeded and a listener is
                    // present; the list may be empty.
                    if (e == null&&mGetServerAction!=null) {
                        mGetServerAction.onGetServerActionSuccess(list);
                    }
                }
            });
        } catch (ParseException e) {
            // A parse failure is only printed; the listener is not informed.
            e.printStackTrace();
        }
    }
}
