/*
 * Lets the user pick one of two roles, whose pictures and names depend on the stored user's sex.
 * initView loads the user and fills both rows. A tap highlights the tapped row, and if that row
 * was already the selected one, it opens a confirmation dialog. Confirming maps the tapped row's
 * displayed name through Constants.getOcc, saves it on the user and starts RecordActivity. select1
 * and select2 record which row was tapped last.
 */
package com.syvarix.huahua.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.syvarix.huahua.R;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.model.HuahuaUser;
import com.syvarix.huahua.utils.Constants;

//角色选择界面
public class OccActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.iv_image1)
    ImageView ivImage1;
    @Bind(R.id.tv_name1)
    TextView tvName1;
    @Bind(R.id.rl_select_1)
    LinearLayout rlSelect1;
    @Bind(R.id.iv_image2)
    ImageView ivImage2;
    @Bind(R.id.tv_name2)
    TextView tvName2;
    @Bind(R.id.rl_select_2)
    LinearLayout rlSelect2;

    /**
     * Row 1 counts as selected from the start, so the first tap on row 1 opens the dialog at once,
     * while row 2 needs one tap to select it and a second tap to confirm.
     */
    private boolean select1 = true;
    private boolean select2 = false;
    /**
     * Can stay null when getHuahuaUser has nothing yet, which is why initOcc and the confirm
     * handler both retry the lookup.
     */
    private HuahuaUser huahuaUser;
    private String TAG = this.getClass().getSimpleName();

    @Override
    public View createRootView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_occ, null);
    }

    @Override
    protected void initView() {
        notifyTitle();
        activityControl(this, true);
        registerControl(this, true);
        huahuaUser = getHuahuaUser();
        initOcc();
    }

    /**
     * Only "男" or "女", after trimming, fills the rows. Any other value leaves whatever images and
     * texts the layout holds, and those texts are what the dialog later saves.
     */
    private void initOcc() {
        if (huahuaUser == null)
            huahuaUser = getHuahuaUser();
        if (huahuaUser != null) {
            String sex = huahuaUser.getSex().trim();
            if (sex.equals("男")) {
                ivImage1.setImageResource(R.mipmap.img_wangzi_1);
                ivImage2.setImageResource(R.mipmap.img_qishi_1);
                tvName1.setText(getResources().getString(R.string.kariera_wangzi));
                tvName2.setText(getResources().getString(R.string.kariera_qishi));
            } else if (sex.equals("女")) {
                ivImage1.setImageResource(R.mipmap.img_gongzhu_1);
                ivImage2.setImageResource(R.mipmap.img_nvwang_1);
                tvName1.setText(getResources().getString(R.string.kariera_gongzhu));
                tvName2.setText(getResources().getString(R.string.kariera_huanghou));
            }
        }

    }

    @Override
    protected void operation() {
    }


    /**
     * Trace, starting with row 1 selected: a tap on row 2 moves the highlight, but select2 is
     * still false, so no dialog opens and select2 becomes true. A second tap on row 2 opens the
     * dialog.
     */
    @OnClick({R.id.rl_select_1, R.id.rl_select_2})
    @Override
    public void onClick(View v) {
        // The highlight is updated before the switch, so it moves even on the tap that opens the
        // dialog.
        notifySelectBg(v.getId());
        switch (v.getId()) {
            case R.id.rl_select_1:
                if (select1)
                    occDialogCue(R.id.rl_select_1);
                select1 = true;
                select2 = false;
                break;
            case R.id.rl_select_2:
                if (select2)
                    occDialogCue(R.id.rl_select_2);
                select1 = false;
                select2 = true;
                break;
        }

    }

    /**
     * Any id other than row 1 highlights row 2, which is fine because only the two row ids are
     * bound to onClick.
     */
    private void notifySelectBg(int id) {
        if (id == R.id.rl_select_1) {
            rlSelect1.setBackgroundResource(R.drawable.cue_select);
            rlSelect2.setBackgroundResource(R.drawable.cue_unselect);
        } else {
            rlSelect1.setBackgroundResource(R.drawable.cue_unselect);
            rlSelect2.setBackgroundResource(R.drawable.cue_select);
        }
    }

    /**
     * 角色确认提示框
     **/
    private void occDialogCue(final int viewId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(OccActivity.this);
        builder.setMessage(getResources().getString(R.string.occupation_select_cue));
        // The occupation comes from the text shown in the tapped row, so it depends on what
        // initOcc put there for the user's sex.
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Stays empty only if viewId were neither row; onClick passes just those two ids.
                String occ = "";
                switch (viewId) {
                    case R.id.rl_select_1:
                        occ = tvName1.getText().toString().trim();
                        break;
                    case R.id.rl_select_2:
                        occ = tvName2.getText().toString().trim();
                        break;
                }
                if (huahuaUser == null)
                    huahuaUser = getHuahuaUser();
                huahuaUser.setOcc(Constants.getOcc(occ));
                // The user is saved before RecordActivity starts, so the next screen follows the
                // stored choice.
                huahuaUser.save();
                activityStart(OccActivity.this, RecordActivity.class, null, null);
            }
        });

        // Cancelling only closes the dialog and keeps the selection flags, so tapping the same row
        // again reopens it.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }
}
