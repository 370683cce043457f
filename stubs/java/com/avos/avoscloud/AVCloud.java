/* Stand-in for the LeanCloud SDK (not served by any registry): a small in-process backend. */
package com.avos.avoscloud;

import android.util.Base64;

import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The backend's cloud functions, computed from the stored rows; the caller is the signed-in user.
 * Answers are a JSON string (getTopN, getNearBy, getMyFriends), a String (sign) or a map with an
 * Integer {@code code} and a {@code msg}. Also ships the backend's catalogue data.
 */
public class AVCloud {
    private static final Gson GSON = new Gson();
    /** Role keys by occ, as Constants.getOcc numbers them. */
    private static final String[] ROLES = {"knight", "queue", "prince", "princess"};
    private static final String[] ROLE_NAMES = {"骑士", "女王", "王子", "公主"};
    private static final String[] DRESS_NAMES = {"初始装", "清风装", "晨曦装", "星辰装", "华彩装", "至尊装", "梦幻装"};
    private static final int[] DRESS_PRICES = {0, 60, 120, 200, 520, 880, 1280};
    private static final int[] PACK_COUNTS = {1, 5, 10, 50};
    private static final int[] PACK_PRICES = {10, 50, 90, 400};
    private static final int[] PACK_DISCOUNTS = {100, 100, 90, 80};
    /**
     * The check-in cycle, one entry a day: {type, tag, amount}, with type 1 coins, 5 loudspeakers
     * and 4 an outfit (tag is its id), as ProgressQianDao shows them.
     */
    private static final int[][] SIGN_REWARDS = {{1, 0, 10}, {5, 1, 1}, {1, 0, 20}, {5, 2, 2}, {1, 0, 30}, {5, 3, 3}, {4, 4, 1}};
    /** "caller id>liked user id" pairs. */
    private static final Set<String> LIKES = new HashSet<>();
    /** Made once; the private key never leaves the backend. */
    private static KeyPair signingKeys;

    /**
     * Unlike the LeanCloud SDK, which sends the call over the network to cloud code running on the
     * backend, this stub computes each answer in the same process from the stored rows. It holds
     * the AVObject.STORE lock for the whole call, so no other store change can interleave with it,
     * and it only knows the function names that run lists.
     */
    @SuppressWarnings("unchecked")
    public static <T> T callFunction(String name, Map<String, ?> params) throws AVException {
        synchronized (AVObject.STORE) {
            return (T) run(name, params);
        }
    }

    public static <T> void callFunctionInBackground(final String name, final Map<String, ?> params, FunctionCallback<T> callback) {
        AVOSCloud.inBackground(new Callable<T>() {
            @Override
            public T call() throws AVException {
                return AVCloud.<T>callFunction(name, params);
            }
        }, callback);
    }

    /** The catalogue: loudspeaker packs, the outfits of each role and the latest version record. */
    static void shipCatalogue() {
        synchronized (AVObject.STORE) {
            if (!AVObject.table("LoudspeakerProduct").isEmpty()) {
                return;
            }
            for (int i = 0; i < PACK_COUNTS.length; i++) {
                AVObject.insert("LoudspeakerProduct", map("count", PACK_COUNTS[i], "money", PACK_PRICES[i],
                        "itemName", PACK_COUNTS[i] + "个喇叭", "bonus", 0, "moneyType", 1, "discount", PACK_DISCOUNTS[i]));
            }
            for (int occ = 0; occ < ROLES.length; occ++) {
                for (int i = 0; i < DRESS_PRICES.length; i++) {
                    AVObject.insert("DressProduct", map("occ", occ, "dressId", String.valueOf(i + 1), "money", DRESS_PRICES[i],
                            "dressDescription", ROLE_NAMES[occ] + DRESS_NAMES[i], "moneyType", 1, "discount", 100, "disable", 0));
                }
            }
            AVObject.insert("AppVersion", map("versionCode", 4, "versionName", "1.3.0", "description", "修复已知问题，提升稳定性",
                    "url", "http://a.app.qq.com/o/simple.jsp?pkgname=com.syvarix.huahua"));
        }
    }

    private static Object run(String name, Map<String, ?> params) throws AVException {
        switch (name) {
            case "getTopN":
                return getTopN(intParam(params, "limit", 10), intParam(params, "skip", 0));
            case "getNearBy":
                return getNearBy(intParam(params, "page", 0));
            case "getMyFriends":
                return getMyFriends();
            case "addFriend":
                return addFriend((String) params.get("fromUserId"), (String) params.get("toUserId"));
            case "updateOcc":
                AVUser.currentRow().change("occ", intParam(params, "occ", 0));
                return map("code", 0, "msg", "ok");
            case "getDressProduct":
                return getDressProduct();
            case "buyDress":
                return buyDress((String) params.get("dressId"));
            case "buyLoudspeaker":
                return buyLoudspeaker((String) params.get("pid"));
            case "hitLike":
                return hitLike((String) params.get("userId"));
            case "signToday":
                return signToday();
            case "sendDanmuMessage":
                return sendDanmuMessage((String) params.get("content"));
            case "getDanmuMessageList":
                return getDanmuMessageList(intParam(params, "limit", 20));
            case "checkVersion":
                return checkVersion();
            case "pushMessageToAllUser":
                AVObject.insert("Message", map("title", params.get("title"), "content", params.get("content")));
                MiPushClient.deliverPush((String) params.get("title"), (String) params.get("content"));
                return map("code", 0, "msg", "ok");
            case "getAddressFriends":
                return getAddressFriends((List<?>) params.get("mobiles"));
            case "sign":
                return sign((String) params.get("content"));
            default:
                throw new AVException(1, "No such cloud function: " + name);
        }
    }

    /** {code 0, map: {knight, queue, prince, princess}}: each role's users, most liked first. */
    private static String getTopN(int limit, int skip) {
        List<AVObject> users = new ArrayList<>(AVObject.table("_User").values());
        Collections.sort(users, new Comparator<AVObject>() {
            @Override
            public int compare(AVObject a, AVObject b) {
                return b.getInt("likeCount") - a.getInt("likeCount");
            }
        });
        Map<String, Object> roles = new HashMap<>();
        for (int occ = 0; occ < ROLES.length; occ++) {
            List<Map<String, Object>> list = new ArrayList<>();
            int skipped = 0;
            for (AVObject user : users) {
                if (user.get("occ") != null && user.getInt("occ") == occ && skipped++ >= skip && list.size() < limit) {
                    list.add(userMap(user));
                }
            }
            roles.put(ROLES[occ], list);
        }
        return GSON.toJson(map("code", 0, "msg", "ok", "map", roles));
    }

    /** {code 0, list}: 4 users a page, nearest to the caller first; the pages go round. */
    private static String getNearBy(int page) throws AVException {
        AVObject me = AVUser.currentRow();
        final AVGeoPoint here = me.getAVGeoPoint("location");
        List<AVObject> users = new ArrayList<>(AVObject.table("_User").values());
        users.remove(me);
        if (here != null) {
            Collections.sort(users, new Comparator<AVObject>() {
                @Override
                public int compare(AVObject a, AVObject b) {
                    return Double.compare(distance(here, a), distance(here, b));
                }
            });
        }
        List<Map<String, Object>> list = new ArrayList<>();
        if (!users.isEmpty()) {
            int from = page % ((users.size() + 3) / 4) * 4;
            for (AVObject user : users.subList(from, Math.min(from + 4, users.size()))) {
                list.add(userMap(user));
            }
        }
        return GSON.toJson(map("code", 0, "msg", "ok", "list", list));
    }

    private static double distance(AVGeoPoint here, AVObject user) {
        AVGeoPoint point = user.getAVGeoPoint("location");
        return point == null ? Double.MAX_VALUE : here.distanceInKilometersTo(point);
    }

    /** {code 0, list}: the caller's friends. */
    private static String getMyFriends() throws AVException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : AVUser.followees(AVUser.currentRow().objectId)) {
            list.add(userMap(AVObject.row("_User", id)));
        }
        return GSON.toJson(map("code", 0, "msg", "ok", "list", list));
    }

    /** Makes them friends; the adder counts as a follower of the other under the adder's role. */
    private static Map<String, Object> addFriend(String fromId, String toId) throws AVException {
        AVObject adder = AVObject.row("_User", fromId);
        AVObject other = AVObject.row("_User", toId);
        if (!AVUser.followees(fromId).add(toId)) {
            return map("code", 1, "msg", "你们已经是好友了");
        }
        AVUser.followees(toId).add(fromId);
        String key = ROLES[adder.getInt("occ")] + "FollowerCount";
        other.change(key, other.getInt(key) + 1);
        return map("code", 0, "msg", "添加好友成功");
    }

    /** {code 0, list}: the outfits of the caller's role, isbuy 1 for owned ones. */
    private static Map<String, Object> getDressProduct() throws AVException {
        AVObject me = AVUser.currentRow();
        List<Map<String, Object>> list = new ArrayList<>();
        for (AVObject dress : AVObject.table("DressProduct").values()) {
            if (dress.getInt("occ") == me.getInt("occ")) {
                HashMap<String, Object> item = dress.toMap();
                item.put("isbuy", owned(me).contains(dress.getString("dressId")) ? 1 : 0);
                list.add(item);
            }
        }
        return map("code", 0, "msg", "ok", "list", list);
    }

    private static Map<String, Object> buyDress(String dressId) throws AVException {
        AVObject me = AVUser.currentRow();
        if (owned(me).contains(dressId)) {
            return map("code", 1, "msg", "你已经拥有这件服装了");
        }
        int price = dress(me.getInt("occ"), dressId).getInt("money");
        if (me.getInt("money1") < price) {
            return map("code", 1, "msg", "星光币不足，请先充值");
        }
        me.change("money1", me.getInt("money1") - price);
        addOwned(me, dressId);
        return map("code", 0, "msg", "购买成功", "obj", userMap(me));
    }

    private static Map<String, Object> buyLoudspeaker(String pid) throws AVException {
        AVObject me = AVUser.currentRow();
        AVObject pack = AVObject.row("LoudspeakerProduct", pid);
        if (me.getInt("money1") < pack.getInt("money")) {
            return map("code", 381, "msg", "星光币不足，请先充值");
        }
        me.change("money1", me.getInt("money1") - pack.getInt("money"));
        me.change("money2", me.getInt("money2") + pack.getInt("count"));
        return map("code", 0, "msg", "购买成功", "obj", userMap(me));
    }

    private static Map<String, Object> hitLike(String userId) throws AVException {
        AVObject me = AVUser.currentRow();
        AVObject liked = AVObject.row("_User", userId);
        if (!LIKES.add(me.objectId + ">" + userId)) {
            return map("code", 1, "msg", "你已经赞过TA了");
        }
        liked.change("likeCount", liked.getInt("likeCount") + 1);
        return map("code", 0, "msg", "点赞成功");
    }

    /**
     * Once a day: the next reward of the cycle (an outfit already owned becomes 50 coins), answered
     * as {code 0, msg, type, tag, quantity, occ, xgb, obj}, the arguments of ProgressQianDao.
     */
    private static Map<String, Object> signToday() throws AVException {
        AVObject me = AVUser.currentRow();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (today.equals(me.get("lastSignDate"))) {
            return map("code", 1, "msg", "今天已经签到过了");
        }
        int[] reward = SIGN_REWARDS[me.getInt("sign") % SIGN_REWARDS.length];
        int type = reward[0];
        int tag = reward[1];
        int amount = reward[2];
        if (type == 4 && owned(me).contains(String.valueOf(tag))) {
            type = 1;
            tag = 0;
            amount = 50;
        }
        String msg;
        if (type == 1) {
            me.change("money1", me.getInt("money1") + amount);
            msg = "签到成功，获得" + amount + "星光币";
        } else if (type == 5) {
            me.change("money2", me.getInt("money2") + amount);
            msg = "签到成功，获得" + amount + "个喇叭";
        } else {
            addOwned(me, String.valueOf(tag));
            msg = "签到成功，获得" + dress(me.getInt("occ"), String.valueOf(tag)).getString("dressDescription");
        }
        me.change("sign", me.getInt("sign") + 1);
        me.change("lastSignDate", today);
        return map("code", 0, "msg", msg, "type", type, "tag", tag, "quantity", String.valueOf(amount),
                "occ", me.getInt("occ"), "xgb", type != 4, "obj", userMap(me));
    }

    /** Stores the message and takes one loudspeaker; code 1 when the caller has none. */
    private static Map<String, Object> sendDanmuMessage(String content) throws AVException {
        AVObject me = AVUser.currentRow();
        if (me.getInt("money2") <= 0) {
            return map("code", 1, "msg", "喇叭不足，请先购买");
        }
        AVObject.insert("DanmuMessage", map("content", content, "priority", 0, "type", 0, "user", me.objectId));
        me.change("money2", me.getInt("money2") - 1);
        return map("code", 0, "msg", "发送成功", "obj", userMap(me));
    }

    /** {code 0, list}: the newest messages first, each with its sender as {className, objectId}. */
    private static Map<String, Object> getDanmuMessageList(int limit) {
        List<AVObject> rows = new ArrayList<>(AVObject.table("DanmuMessage").values());
        Collections.reverse(rows);
        List<Map<String, Object>> list = new ArrayList<>();
        for (AVObject row : rows.subList(0, Math.min(limit, rows.size()))) {
            HashMap<String, Object> item = row.toMap();
            item.put("user", map("className", "_User", "objectId", row.get("user")));
            list.add(item);
        }
        return map("code", 0, "msg", "ok", "list", list);
    }

    /** {code 0, versionCode, versionName, description, url, ...}: the latest version record. */
    private static Map<String, Object> checkVersion() {
        AVObject latest = null;
        for (AVObject version : AVObject.table("AppVersion").values()) {
            if (latest == null || version.getInt("versionCode") > latest.getInt("versionCode")) {
                latest = version;
            }
        }
        HashMap<String, Object> answer = latest.toMap();
        answer.put("code", 0);
        answer.put("msg", "ok");
        return answer;
    }

    /** {code 0, list of {mobilePhoneNumber, objectId}}: the registered numbers among mobiles. */
    private static Map<String, Object> getAddressFriends(List<?> mobiles) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (AVObject user : AVObject.table("_User").values()) {
            if (mobiles.contains(user.get("mobilePhoneNumber"))) {
                list.add(map("mobilePhoneNumber", user.get("mobilePhoneNumber"), "objectId", user.objectId));
            }
        }
        return map("code", 0, "msg", "ok", "list", list);
    }

    /** The base64 SHA1withRSA signature of the order text, with the backend's own key. */
    private static String sign(String content) throws AVException {
        try {
            if (signingKeys == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                signingKeys = generator.generateKeyPair();
            }
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(signingKeys.getPrivate());
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new AVException(-1, e.toString());
        }
    }

    private static AVObject dress(int occ, String dressId) throws AVException {
        for (AVObject dress : AVObject.table("DressProduct").values()) {
            if (dress.getInt("occ") == occ && dress.getString("dressId").equals(dressId)) {
                return dress;
            }
        }
        throw new AVException(101, "Object not found.");
    }

    @SuppressWarnings("unchecked")
    private static List<String> owned(AVObject user) {
        return (List<String>) user.get("dresses");
    }

    /** A new list each time, so copies handed out earlier never change under their holders. */
    private static void addOwned(AVObject user, String dressId) {
        List<String> owned = new ArrayList<>(owned(user));
        owned.add(dressId);
        user.change("dresses", owned);
    }

    /** A user as the answers carry it; objectid too, the id field of model.HuahuaUser. */
    private static HashMap<String, Object> userMap(AVObject user) {
        HashMap<String, Object> map = user.toMap();
        map.put("objectid", user.objectId);
        return map;
    }

    private static int intParam(Map<String, ?> params, String key, int fallback) {
        Object value = params.get(key);
        return value == null ? fallback : Integer.parseInt(value.toString());
    }

    private static HashMap<String, Object> map(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
