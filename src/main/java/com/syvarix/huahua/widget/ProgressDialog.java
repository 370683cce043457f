/*
 * Centered loading dialog that plays the frame animation set as the background of its imageview.
 * createDialog builds it with the dialog_progress layout, and the animation is started in
 * onWindowFocusChanged, once the window has focus, not in onCreate.
 */
package com.syvarix.huahua.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import com.syvarix.huahua.R;

public class ProgressDialog extends Dialog {
    private Context mContext;
    private ImageView mImageView;

    public ProgressDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        //noinspection all
        ImageView imageView = (ImageView) findViewById(R.id.imageview);

        // The background must be an AnimationDrawable or the cast fails; start is called on every
        // focus change, gained or lost.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    /**
     * dialog
     *
     * @param context context
     * @return ProgressDialog
     */
    public static ProgressDialog createDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setContentView(R.layout.dialog_progress);
        // Centering goes through the window's layout attributes, which needs the window that
        // Dialog creates.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        return dialog;
    }

}
