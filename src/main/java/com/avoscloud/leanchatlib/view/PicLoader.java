/*
 * Shows an image from a URL in a centered dialog that closes when the image is tapped.
 * createDialog builds the dialog, sets its layout, centers its window and records it in a static
 * field. On each window focus change, onWindowFocusChanged finds the image view in that recorded
 * dialog, sets tap-to-dismiss and loads the URL through the shared ImageLoader with the avatar
 * options; a null URL shows a short toast and dismisses instead.
 */
package com.avoscloud.leanchatlib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.avoscloud.leanchatlib.R;
import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PicLoader extends Dialog {
    /**
     * Set only by createDialog; onWindowFocusChanged takes its image view from here and returns
     * early while it is null.
     */
    private static PicLoader lastDialog = null;
    private ImageView mImageView;
    private String mUrl ;
    private Context mContext ;

    public PicLoader(Context context, String url) {
        super(context, R.style.CustomProgressDialog);
        mContext = context ;
        mUrl = url ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (lastDialog == null) {
            return;
        }

        ImageView imageview = (ImageView) lastDialog.findViewById(R.id.imageview);
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        if (mUrl != null) {
            ImageLoader.getInstance().displayImage(mUrl, imageview, PhotoUtils.avatarImageOptions);
        } else {
            Toast.makeText(mContext,"获取头像出错！",Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    public static PicLoader createDialog(Context context,String url) {
        lastDialog = new PicLoader(context,url);
        lastDialog.setContentView(R.layout.dialog_progress);
        lastDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return lastDialog;
    }

}
