/*
 * Robolectric tests of AddNewFriendActivity, opened through an intent from SearchFriendActivity.
 * FakeContacts is registered under the ContactsContract authority and serves the rows in the
 * static CONTACTS list, while TestRig signs users up and in on the backend. awaitRows polls the
 * adapter until its rows read as expected, as name plus state. The tests show that tapping a
 * registered stranger adds them, tapping an unregistered number opens an SMS invite, and the
 * search box filters rows by name.
 */
package com.syvarix.huahua.ui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.syvarix.huahua.R;
import com.syvarix.huahua.TestRig;
import com.syvarix.huahua.model.HuaHuaFri;
import com.syvarix.huahua.model.HuahuaHomeUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowFilter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static com.syvarix.huahua.TestRig.newPhone;
import static com.syvarix.huahua.TestRig.signInWithFriends;
import static com.syvarix.huahua.TestRig.signUpWithProfile;
import static com.syvarix.huahua.TestRig.viewWithText;
import static com.syvarix.huahua.TestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add friends from the phone's contacts, or invite them by SMS. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddNewFriendTest.StringFilter.class)
public class AddNewFriendTest {
    /** Filters as Android does, with the text as a String (Robolectric's hands on the Editable). */
    @Implements(Filter.class)
    public static class StringFilter extends ShadowFilter {
        @Override
        @Implementation
        protected void filter(CharSequence constraint, Filter.FilterListener listener) {
            // Converting to a String turns the box's Editable into plain text before the stock
            // shadow filters; a null constraint stays null.
            super.filter(constraint == null ? null : constraint.toString(), listener);
        }
    }

    /**
     * The list is static so that the provider instance Robolectric creates reads the rows the test
     * set; openContacts clears it first.
     */
    private static final List<String[]> CONTACTS = new ArrayList<>();

    /** The phone's contacts as ContactsContract serves them: one row a number. */
    public static class FakeContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns come from the app's projection, and each row fills them in order with name,
            // number, 0 and 1. MatrixCursor.addRow throws if the projection does not have exactly
            // four columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] contact : CONTACTS) {
                cursor.addRow(new Object[]{contact[0], contact[1], 0, 1});
            }
            return cursor;
        }

        public boolean onCreate() {
            return true;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private String strangerPhone;
    private String unregisteredPhone;
    private AddNewFriendActivity screen;
    private ListView list;

    @After
    public void signOut() throws Exception {
        TestRig.signOut();
    }

    /**
     * Contacts: a registered stranger (+86 and dashes), a friend, an unregistered number, a
     * landline and one's own number; the screen is opened from the search screen.
     */
    private void openContacts() throws Exception {
        AVUser stranger = signUpWithProfile("王五", 2);
        AVUser friend = signUpWithProfile("赵六", 0);
        AVUser me = signUpWithProfile("Me", 1);
        // Signing in as Me with the friend already linked gives that contact the added state.
        signInWithFriends(me, friend);
        strangerPhone = stranger.getMobilePhoneNumber();
        unregisteredPhone = newPhone();
        CONTACTS.clear();
        CONTACTS.add(new String[]{"张三", unregisteredPhone});
        CONTACTS.add(new String[]{"赵六", friend.getMobilePhoneNumber()});
        CONTACTS.add(new String[]{"座机", "010-62345678"});
        CONTACTS.add(new String[]{"我", me.getMobilePhoneNumber()});
        // The stranger's number is split into its first three digits, the next four and the rest,
        // with dashes and a +86 prefix, so the screen must normalize it to match the registered
        // number.
        CONTACTS.add(new String[]{"王五", "+86 " + strangerPhone.substring(0, 3) + "-" + strangerPhone.substring(3, 7)
                + "-" + strangerPhone.substring(7)});
        // The provider must be registered before the screen queries contacts.
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);

        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        // The screen is built from the intent the search screen starts, as a real tap would launch
        // it.
        viewWithText(search.getWindow().getDecorView(), "添加手机联系人").performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        screen = Robolectric.buildActivity(AddNewFriendActivity.class, next).setup().get();
        list = (ListView) screen.findViewById(R.id.list_contract);
        // The landline and the user's own number get no row. The rows also come in a different
        // order from CONTACTS: stranger to add, unregistered to invite, friend already added.
        awaitRows("王五 添加", "张三 邀请", "赵六 已添加");
    }

    /** Waits until the list shows these rows, each "name state". */
    private void awaitRows(final String... rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                List<String> shown = new ArrayList<>();
                // getView with a null convertView builds a fresh row for each position straight
                // from the adapter.
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    View row = list.getAdapter().getView(i, null, list);
                    shown.add(((TextView) row.findViewById(R.id.name)).getText() + " "
                            + ((TextView) row.findViewById(R.id.state_text)).getText());
                }
                return shown.equals(Arrays.asList(rows));
            }
        });
    }

    @Test
    public void contactsAreMarkedAndTapAddsRegisteredOrInvitesOthers() throws Exception {
        openContacts();
        // Position 1 is the unregistered contact, so the tap starts an SMS intent to that number
        // whose body carries the app's package name.
        list.performItemClick(null, 1, 1);
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:" + unregisteredPhone, sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("pkgname=com.syvarix.huahua"));

        // Tapping the stranger adds them: the row turns to added, a success toast shows, and a
        // local HuaHuaFri record appears under the plain number without prefix or dashes.
        list.performItemClick(null, 0, 0);
        awaitRows("王五 已添加", "张三 邀请", "赵六 已添加");
        assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return HuaHuaFri.find(HuaHuaFri.class, "MOBILE_PHONE_NUMBER = ?", strangerPhone).size() == 1;
            }
        });
        // contains uses equals, so this passes only if a fresh object with just the name and
        // number set equals the stored contact.
        HuahuaHomeUser again = new HuahuaHomeUser();
        again.setUsername("张三");
        again.setPhonenumber(unregisteredPhone);
        assertTrue(screen.mPhoneContactUsers.contains(again));
    }

    @Test
    public void searchBoxFiltersContactsByName() throws Exception {
        openContacts();
        EditText box = (EditText) screen.findViewById(R.id.search_edittext);
        // Only the contact whose name holds the typed character remains.
        box.setText("张");
        awaitRows("张三 邀请");
        // Clearing the box: the filter's worker step is done, its results are not published yet.
        ReflectionHelpers.callInstanceMethod(((Filterable) list.getAdapter()).getFilter(), "performFiltering",
                ReflectionHelpers.ClassParameter.from(CharSequence.class, ""));
        assertEquals(1, list.getAdapter().getCount());
        // No contact's name holds this character, so the list empties.
        box.setText("李");
        awaitRows();
        // An empty box brings back all three rows in their first order.
        box.setText("");
        awaitRows("王五 添加", "张三 邀请", "赵六 已添加");
    }
}
