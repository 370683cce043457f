/*
 * Reads contacts from the device's content providers and turns each usable row into a
 * HuahuaHomeUser with status NONE. getPhoneContacts queries the phone-number table and passes each
 * number through AbAppUtil.getShortPhoneNumer. It keeps only mobile numbers that differ from the
 * caller's own number and appends them to the list it was given. getSIMContacts reads the SIM's
 * ADN table into a new list and checks only for an empty number. Both read their columns through
 * the shared projection, whose order fixes the indexes used for name and number.
 */
package com.syvarix.huahua.apputils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvarix.huahua.model.HuahuaHomeUser;

import java.util.ArrayList;
import java.util.List;

public class ContactUtil {
    /**
     * Column order matters: the index constants below point into this array, so the display name
     * must stay at 0 and the number at 1.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID};

    private final static int PHONES_DISPLAY_NAME_INDEX = 0;
    private final static int PHONES_NUMBER_INDEX = 1;


    /**
     * Mutates and returns the caller's list, so entries already in it are kept and duplicates are
     * not removed. Example: with mynumber "13800000000", a contact whose shortened number equals
     * it is skipped, while an empty or null mynumber keeps every mobile number.
     */
    public static List<HuahuaHomeUser> getPhoneContacts(Context mContext, List<HuahuaHomeUser> homeUsers, String mynumber) {

        // 得到手机通讯录联系人信息
        ContentResolver resolver = mContext.getContentResolver();
        if (resolver != null) {
            Cursor phoneCursor = null;
            try {
                phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null,
                        null, null);
                if (phoneCursor != null) {
                    while (phoneCursor.moveToNext()) {
                        // A failure on one row is printed and only that row is skipped; the loop
                        // goes on with the next row.
                        try {
                            // 得到号码
                            String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                            String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                            //得到短的号码
                            phoneNumber = AbAppUtil.getShortPhoneNumer(phoneNumber);

                            if (!TextUtils.isEmpty(phoneNumber) &&
                                    AbAppUtil.isMobileNO(phoneNumber) &&
                                    (TextUtils.isEmpty(mynumber) || !mynumber.equals(phoneNumber))) {

                                HuahuaHomeUser homeUser = new HuahuaHomeUser();
                                homeUser.setUsername(contactName);
                                homeUser.setPhonenumber(phoneNumber);
                                homeUser.setStatus(HuahuaHomeUser.HuahuaUserStatus.NONE);
                                homeUsers.add(homeUser);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                // Reached when the query or cursor walk fails outside a single row; the list is
                // still returned with any rows added before the failure.
                Toast.makeText((Activity) mContext,"获取本地联系人失败，请确认是否允许访问",Toast.LENGTH_SHORT).show();
            } finally {
                // Closed in finally so the cursor is released on success and on failure alike.
                if (phoneCursor != null) {
                    phoneCursor.close();
                }
            }
        }
        return homeUsers;
    }

    public static List<HuahuaHomeUser> getSIMContacts(Context mContext) {

        ContentResolver resolver = mContext.getContentResolver();
        List<HuahuaHomeUser> homeUsers = new ArrayList<>();

        // SIM contacts come from the ICC ADN provider; unlike getPhoneContacts, numbers here are
        // neither shortened nor checked as mobile numbers.
        Uri uri = Uri.parse("content://icc/adn");
        Cursor phoneCursor = resolver.query(uri, PHONES_PROJECTION, null, null, null);

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {

                HuahuaHomeUser homeUser = new HuahuaHomeUser();

                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //当手机号码为空时跳过
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                //得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                homeUser.setUsername(contactName);
                homeUser.setPhonenumber(phoneNumber);
                homeUser.setStatus(HuahuaHomeUser.HuahuaUserStatus.NONE);
                homeUsers.add(homeUser);

            }
            phoneCursor.close();
        }

        return homeUsers;
    }
}
