/*
 * Offers two ways to find friends: looking up a typed phone number, and sending invitations
 * through share targets. The phone field's keyboard action runs the search method. That method
 * validates the number and opens SearchNewFriendActivity with it under the "mobile" key, while a
 * separate method opens AddNewFriendActivity for the contact list. Four share methods build a
 * ShareAction from the Umeng share library with the same image and invite text, and report results
 * through one listener. onActivityResult forwards results to UMShareAPI. The SMS invite goes
 * through AbAppUtil instead.
 */
package com.syvarix.huahua.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvarix.huahua.R;
import com.syvarix.huahua.apputils.AbAppUtil;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.utils.TLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class SearchFriendActivity extends BaseActivity {
    /**
     * Takes focus when the screen is built and again on each resume, so focus rests on this button
     * rather than on the phone field.
     */
    Button focusButton;
    EditText phoneNumEdittext;
    Bundle bundle;
    private String TAG = "SearchFriendActivity";
    public int PressPosition = -1;

    @Override
    public View createRootView(Bundle savedInstanceState) {
        bundle = savedInstanceState;
        return getLayoutInflater().inflate(R.layout.activity_search_friend, null);
    }

    @Override
    protected void initView() {
        phoneNumEdittext = (EditText) findViewById(R.id.phonenum_edittext);
        phoneNumEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, whatever its actionId, runs the search. Returning false
                // leaves the event to the default handling as well.
                OnPhonenumSearchButtonClick(v);
                return false;
            }
        });
        focusButton = (Button) findViewById(R.id.focus_button);
        focusButton.requestFocus();
    }

    @Override
    protected void operation() {
        //显示标题
        notifyTitle();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

    @Override
    protected void onResume() {

        super.onResume();
        focusButton.requestFocus();
    }

    /**
     * 绑定手机通讯录按钮事件
     *
     * @param view
     */
    public void OnAddPhoneListClick(View view) {
        Intent intent = new Intent(this, AddNewFriendActivity.class);
        startActivity(intent);
    }

    protected void onPause() {
        super.onPause();
        try {
            // hideSoftInputFromWindow needs a window token. If nothing has focus, getCurrentFocus
            // returns null, and the exception that follows is caught so pausing goes on.
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {
        }
    }

    /**
     * 绑定查询好友事件，验证手机的格式，输入为空或不正确会提示，正确则跳转
     *
     * @param view
     */
    public void OnPhonenumSearchButtonClick(View view) {
        String phone = phoneNumEdittext.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces also counts as empty.
        if (phone.equals("")) {
            Toast.makeText(this, "没有输入手机号", Toast.LENGTH_SHORT).show();
        } else if (!AbAppUtil.isMobileNO(phone)) {
            Toast.makeText(this, "无效手机号", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, SearchNewFriendActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("mobile", phone);
            intent.putExtras(bundle);
            startActivity(intent);

        }
    }

    /**
     * 朋友圈分享事件，分享带有图片和内容的文字
     *
     * @param v
     */
    public void OnWeiXinQuanShareClick(View v) {
        TLog.i(TAG, "huahuaUser = OnWeiXinQuanShareClick");
        // Shares to WeChat Moments with the image and invite text; the outcome is reported to
        // umShareListener.
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withMedia(getShareUMImage()).withText("我下载了陌花，成为花花大家庭的一员，小伙伴们快来一起耍起来！下载地址：http://a.app.qq.com/o/simple.jsp?pkgname=com.syvarix.huahua。并一键分享微信朋友圈").share();
    }

    /**
     * 微信分享事件，同上
     *
     * @param v
     */
    public void OnWeiXinShareClick(View v) {
        TLog.i(TAG, "huahuaUser = OnWeiXinShareClick");
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withMedia(getShareUMImage()).withText("我下载了陌花，成为花花大家庭的一员，小伙伴们快来一起耍起来！下载地址：http://a.app.qq.com/o/simple.jsp?pkgname=com.syvarix.huahua。并一键分享微信").share();
    }

    /**
     * QQ分享事件，同上
     *
     * @param v
     */
    public void OnQQShareClick(View v) {
        TLog.i(TAG, "huahuaUser = OnQQShareClick");
        // The QQ and QQ Zone shares also set a target link, the same download address written in
        // the text. The WeChat shares carry it only inside the text.
        new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).withMedia(getShareUMImage()).withTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.syvarix.huahua").withText("我下载了陌花，成为花花大家庭的一员，小伙伴们快来一起耍起来！下载地址：http://a.app.qq.com/o/simple.jsp?pkgname=com.syvarix.huahua。并一键分享QQ").share();
    }

    /**
     * 短信分享事件
     *
     * @param view
     */
    public void OnSMSShareClick(View view) {
        TLog.i(TAG, "huahuaUser = OnSMSShareClick");
        // Goes through AbAppUtil rather than ShareAction, so umShareListener gets no result for
        // this invite.
        AbAppUtil.sendSms(this, "", "我下载了陌花，成为花花大家庭的一员，小伙伴们快来一起耍起来！下载地址：http://a.app.qq.com/o/simple.jsp?pkgname=com.syvarix.huahua。并一键分享短信");
    }

    /**
     * QQ空间分享事件，同上
     *
     * @param v
     */
    public void OnQQZoneShareClick(View v) {
        TLog.i(TAG, "huahuaUser = OnQQZoneShareClick");
        new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).withMedia(getShareUMImage()).withTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.syvarix.huahua").withText("我下载了陌花，成为花花大家庭的一员，小伙伴们快来一起耍起来！下载地址：http://a.app.qq.com/o/simple.jsp?pkgname=com.syvarix.huahua。并一键分享QQ空间").share();
    }

    /**
     * 建立UMImage分享图片
     * @return
     */
    public UMImage getShareUMImage() {
        // Decodes the bitmap again on every share call; nothing is cached between shares.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.img_icon_share);
        return new UMImage(this, bitmap);
    }

    /**
     * 分享结果回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Each callback only shows a short toast naming the platform; none changes any screen
        // state.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(SearchFriendActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(SearchFriendActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(SearchFriendActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 回调UmshareAPI
     * @param requestCode
     * @param resultCode
     * @param data
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI, which the share library relies on for shares that
        // return through another app's screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
