/*
 * Registration step that collects a nickname, sex and age and saves them to the local user record
 * with id 1 before moving on to OccActivity. createRootView fills the two option lists (two sexes,
 * ages 10 to 40), and operation() builds a picker for each list whose selection updates both the
 * stored value and its label. If the user never picks, the defaults are used. The next button
 * rejects names longer than five characters and otherwise saves and continues.
 */
package com.syvarix.huahua.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.syvarix.huahua.R;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.model.HuahuaUser;
import com.syvarix.huahua.utils.C;
import com.syvarix.huahua.utils.TLog;

import java.util.ArrayList;

/**
 * 基础数据 年龄，性别
 */
public class BaseDataActivity extends BaseActivity implements View.OnClickListener {

    //content
    private EditText et_name;
    private ImageButton iv_sex_more;
    private ImageButton iv_age_more;
    private TextView tv_input_sex;
    private TextView tv_input_age;
    private Button btn_next;
    private InputMethodManager imm;
    /**
     * Hidden again after each picker selection.
     */
    View vMasker;
    OptionsPickerView sexPvOptions;
    OptionsPickerView agePvOptions;

    /**
     * Picker indexes map straight into these lists; they are filled in createRootView.
     */
    private ArrayList<String> sexList = new ArrayList<String>();
    private ArrayList<String> ageList = new ArrayList<String>();
    /**
     * The defaults match the first entry of each list, so they stand when the user never opens a
     * picker.
     */
    private String sex = "男";
    private String age = "10";
    private String phoneNo;
    private String TAG = "BaseDataActivity";

    @Override
    public View createRootView(Bundle savedInstanceState) {
        sexList.add("男");
        sexList.add("女");
        // 10 to 40 inclusive gives 31 entries: index 0 is "10", index 30 is "40".
        for (int i = 10; i <= 40; i++)
            ageList.add("" + i);
        return getLayoutInflater().inflate(R.layout.activity_base_data, null);
    }

    @Override
    protected void initView() {
        notifyTitle();
        activityControl(this, true);
        registerControl(this, true);
        et_name = (EditText) C.v(R.id.et_name);
        iv_sex_more = (ImageButton) C.v(R.id.iv_sex_more);
        iv_age_more = (ImageButton) C.v(R.id.iv_age_more);
        tv_input_sex = (TextView) C.v(R.id.tv_input_sex);
        tv_input_age = (TextView) C.v(R.id.tv_input_age);
        btn_next = (Button) C.v(R.id.btn_next);
        vMasker = C.v(R.id.vMasker);

    }

    @Override
    protected void operation() {
        // Fetched here for onClick, which uses it to close the keyboard before a picker opens.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        iv_sex_more.setOnClickListener(this);
        iv_age_more.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        sexPvOptions = myOptionsPickerView(sexList);
        agePvOptions = myOptionsPickerView(ageList);

        sexPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the row chosen; e.g. 1 selects the second entry of sexList.
                sex = sexList.get(options1);
                tv_input_sex.setText(sex);
                vMasker.setVisibility(View.GONE);
            }
        });
        agePvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                age = ageList.get(options1);
                tv_input_age.setText(age);
                vMasker.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sex_more:
                // Closes the soft keyboard opened by the name field so it doesn't remain over the
                // picker.
                imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
                sexPvOptions.show();
                break;
            case R.id.iv_age_more:
                imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
                agePvOptions.show();
                break;
            case R.id.btn_next:

                // Trimmed before the length check; an empty name passes, while e.g. a 7-character
                // name is rejected with a toast.
                String name = et_name.getText().toString().trim();
                TLog.e(TAG,"sex : -"+ sex);
                if (name.length() > 5) {
                    Toast.makeText(this, getResources().getString(R.string.no_name_warning),Toast.LENGTH_SHORT).show();
                } else {
                    updateHuahuaUserToSqlite(name);
                    // Navigation happens even when the save finds no record to update.
                    BaseActivity.activityStart(this, OccActivity.class, phoneNo,null);
                }
                break;
        }
    }

    /**
     * Updates only record 1 and does nothing if it is absent; age always parses because it comes
     * from ageList or the "10" default.
     */
    private void updateHuahuaUserToSqlite(String name) {
        HuahuaUser huahuaUser = HuahuaUser.findById(HuahuaUser.class, 1);

        if (huahuaUser != null) {
            huahuaUser.setAge(Integer.valueOf(age));
            huahuaUser.setSex(sex);
            huahuaUser.setNickName(name);
            huahuaUser.save();
        }

    }
}
