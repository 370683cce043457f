package com.syvarix.huahua.ui.submitimage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.syvarix.huahua.R;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.utils.C;
import com.syvarix.huahua.utils.Constants;
import com.syvarix.huahua.utils.TLog;
import com.syvarix.huahua.utils.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择头像：拍照或从相册选择。图片写进Huahua目录，返回RESULT_OK和它在那里的文件名（Constants.IMAGENAME）。
 * 取消时什么也不返回。
 */
public class Dialog_PhoneActivity extends BaseActivity implements View.OnClickListener {
    private static final int PICK_PHOTO = 2;
    private String TAG = "Dialog_PhoneActivity";
    private String imageName;

    @Override
    public View createRootView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_dialog_phone, null);
    }

    @Override
    protected void initView() {
        C.v(R.id.btn_take_photo).setOnClickListener(this);
        C.v(R.id.btn_pick_photo).setOnClickListener(this);
        C.v(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    protected void operation() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take_photo:
                // The camera writes the photo straight into the Huahua folder.
                imageName = TimeUtils.getCurrentTimeInString(TimeUtils.TIME_STEMP_FORMAT) + ".jpg";
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Constants.getHuahuaFile(imageName))));
                startActivityForResult(camera, Constants.TAKE_PHOTO);
                break;
            case R.id.btn_pick_photo:
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_PHOTO);
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    /**
     * A photo that was not taken or picked leaves this screen open for another try.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == PICK_PHOTO) {
            imageName = TimeUtils.getCurrentTimeInString(TimeUtils.TIME_STEMP_FORMAT) + ".jpg";
            try {
                copy(getContentResolver().openInputStream(data.getData()), Constants.getHuahuaFile(imageName));
            } catch (IOException e) {
                TLog.e(TAG, "copy " + e.getMessage());
                return;
            }
        }
        Intent result = new Intent();
        result.putExtra(Constants.IMAGENAME, imageName);
        setResult(RESULT_OK, result);
        finish();
    }

    private void copy(InputStream in, String target) throws IOException {
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
