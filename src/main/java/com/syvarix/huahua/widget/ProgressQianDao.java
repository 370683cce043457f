/*
 * Centered dialog that shows a picture chosen from DressUtils.qdMap and a sunshine image, and
 * dismisses when its root layout is tapped. createDialog stores its arguments in static fields
 * before building an instance, and onWindowFocusChanged reads those fields to pick images, so the
 * dialog created last decides what any open instance shows. Keys in qdMap have the form
 * first_second, each part formatted with %s.
 */
package com.syvarix.huahua.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.syvarix.huahua.R;
import com.syvarix.huahua.utils.DressUtils;
import com.syvarix.huahua.utils.ImageUtils;
import com.syvarix.huahua.utils.TLog;

public class ProgressQianDao extends Dialog {
    private static String TAG = "ProgressQianDao";
    /**
     * Static, so shared by all instances; written only by createDialog.
     */
    private static int mType;
    private ImageView body;
    private ImageView sunshine;
    private Context mContext;
    private static int mTag;
    private static boolean isXgb;
    private static String mQuantity;
    private static int mOcc;

    /**
     * Only this constructor sets mContext, which onWindowFocusChanged needs for resources; the
     * other two leave it null.
     */
    private ProgressQianDao(Context context) {
        super(context, R.style.CustomProgressDialog);
        mContext = context;
    }

    private ProgressQianDao(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ProgressQianDao(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        body = (ImageView) findViewById(R.id.body);
        sunshine = (ImageView) findViewById(R.id.sunshine);

        // Type 4 keys by occ and tag, so occ 2 and tag 3 give "2_3". Type 5 keys by type and tag,
        // so tag 1 gives "5_1". Type 1 uses "4_" plus quantity and skips a missing entry. Other
        // types leave body unchanged. In types 4 and 5 a missing key gives null, which fails when
        // unboxed for setImageResource.
        switch (mType) {
            case 4:
                String smallKey = String.format("%s_%s", mOcc, mTag);
                Integer resSmall = DressUtils.qdMap.get(smallKey);
                body.setImageResource(resSmall);
                break;
            case 5:
                String bigKey = String.format("%s_%s", mType, mTag);
                Integer resBig = DressUtils.qdMap.get(bigKey);
                body.setImageResource(resBig);
                break;
            case 1:
                if (!TextUtils.isEmpty(mQuantity)) {
                    Integer resSpecial = DressUtils.qdMap.get(String.format("%s_%s", 4, mQuantity));
                    if (resSpecial != null)
                        body.setImageResource(resSpecial);
                }
                break;

        }
        Integer resSun;
        // xgb true picks key "6_1", otherwise "6_2".
        if (isXgb)
            resSun = DressUtils.qdMap.get(String.format("%s_%s", "6", "1"));
        else
            resSun = DressUtils.qdMap.get(String.format("%s_%s", "6", "2"));
        // With inJustDecodeBounds the decode fills outHeight, outWidth and outMimeType without
        // allocating a bitmap.
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(mContext.getResources(), resSun, option);
        int imageHeight = option.outHeight;
        int imageWidth = option.outWidth;
        String imageType = option.outMimeType;
        // Uses the sunshine view's current width and height as the target size for the sampled
        // decode.
        Bitmap bitmap = ImageUtils.decodeSampledBitmapFromResource(mContext.getResources(), resSun, sunshine.getWidth(), sunshine.getHeight());
        sunshine.setImageBitmap(bitmap);
        // A tap anywhere on the root layout closes the dialog.
        findViewById(R.id.rl_dialog_qd).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public static ProgressQianDao createDialog(Context context, int type, int tag, String quantity, int occ, boolean xgb) {
        mType = type;
        mTag = tag;
        isXgb = xgb;
        mQuantity = quantity;
        mOcc = occ;
        // Logs every argument once it is stored.
        TLog.e(TAG, "type :" + mType + " tag :" + mTag + " xgb: " + isXgb + " quantity:" + mQuantity + " Occ :" + mOcc);
        ProgressQianDao dialog = new ProgressQianDao(context);
        dialog.setContentView(R.layout.progress_qiandao);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        return dialog;
    }
}
