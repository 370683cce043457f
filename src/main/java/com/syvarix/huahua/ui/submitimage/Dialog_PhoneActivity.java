/*
 * Wires the three buttons in operation, then onClick launches the camera or the gallery picker
 * under separate request codes, or just closes. onActivityResult writes the returned image to a
 * new time-stamped file, compressing the camera's bitmap or stream-copying the gallery's Uri
 * through copy. It only finishes with a result after the file is written.
 */
package com.syvarix.huahua.ui.submitimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.syvarix.huahua.R;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.utils.C;
import com.syvarix.huahua.utils.Constants;
import com.syvarix.huahua.utils.TLog;
import com.syvarix.huahua.utils.TimeUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择头像：拍照或从相册选择。图片写进Huahua目录，返回RESULT_OK和它在那里的文件名（Constants.IMAGENAME）。
 * 取消时什么也不返回。
 */
public class Dialog_PhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the gallery; onActivityResult treats any code other than
     * Constants.TAKE_PHOTO as a gallery result.
     */
    private static final int PICK_PHOTO = 2;
    private String TAG = "Dialog_PhoneActivity";

    @Override
    public View createRootView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_dialog_phone, null);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void operation() {
        C.v(R.id.btn_take_photo).setOnClickListener(this);
        C.v(R.id.btn_pick_photo).setOnClickListener(this);
        C.v(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take_photo:
                // With no EXTRA_OUTPUT the camera returns only a small bitmap in the "data" extra,
                // which is what gets saved.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Constants.TAKE_PHOTO);
                break;
            case R.id.btn_pick_photo:
                Intent pick = new Intent(Intent.ACTION_PICK);
                // Limits the picker to images; the choice comes back as a content Uri in
                // data.getData().
                pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pick, PICK_PHOTO);
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    /**
     * The camera hands back its picture as the "data" extra, the gallery as a content Uri. A
     * photo that was not taken or picked leaves this screen open for another try.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        // The pattern has second resolution, so two saves within the same second target the same
        // path.
        String imageName = TimeUtils.getCurrentTimeInString(TimeUtils.TIME_STEMP_FORMAT) + ".jpg";
        String target = Constants.getHuahuaFile(imageName);
        try {
            if (requestCode == Constants.TAKE_PHOTO) {
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                OutputStream out = new FileOutputStream(target);
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } else {
                copy(getContentResolver().openInputStream(data.getData()), target);
            }
        } catch (IOException e) {
            TLog.e(TAG, "save " + e.getMessage());
            return;
        }
        Intent result = new Intent();
        // Only the bare file name goes back, not the full target path.
        result.putExtra(Constants.IMAGENAME, imageName);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Takes ownership of the input stream: both streams are closed in the finally block, even when
     * a read or write fails.
     */
    private void copy(InputStream in, String target) throws IOException {
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream; each pass writes only the n bytes it actually got.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
