/*
 * Centered dialog that lists loudspeaker offers from DressUtils.getLoudSpeak and lets the user buy
 * one with the balance from LeanchatUser. createDialog builds it and sets its layout. Views are
 * looked up, the balance shown and the list adapter attached in onWindowFocusChanged, so nothing
 * is wired until the window gets focus, and an empty offer list leaves the dialog unpopulated. An
 * item's buy button opens a recharge prompt when the price is above the balance. Otherwise it
 * calls LeanchatUser.buyLoudspeaker, whose result updates the balance text, shows a toast and
 * notifies the listener given to createDialog.
 */
package com.syvarix.huahua.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvarix.huahua.R;
import com.syvarix.huahua.listener.BuyLoudSpeakerListener;
import com.syvarix.huahua.model.BuyLoudSpeaker;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.ui.RechargeAcitvity;
import com.syvarix.huahua.utils.Constants;
import com.syvarix.huahua.utils.DressUtils;
import com.syvarix.huahua.utils.TLog;

public class LabaDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView mImageView;
    private BuyLoudSpeakerListener mListener;
    /**
     * Balance text; null until onWindowFocusChanged finds it, which is why onStart and the
     * purchase callback check it first.
     */
    private TextView tv_num;

    /**
     * Private, so only createDialog builds one. A null listener leaves mListener null.
     */
    private LabaDialog(Context context, BuyLoudSpeakerListener loudSpeakerListener) {
        super(context, R.style.CustomProgressDialog);
        mContext = context;
        if (loudSpeakerListener != null)
            mListener = loudSpeakerListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Runs on every focus change, gained or lost, and attaches a new adapter each time; with
        // no offers it returns before any view is looked up.
        if (DressUtils.getLoudSpeak.size() == 0)
            return;
        //noinspection all
        ListView listView = (ListView) findViewById(R.id.listview);
        //noinspection all
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_num = (TextView) findViewById(R.id.tv_num);
        // The first display goes through the Constants.MINEXGB format, while onStart and a
        // successful purchase write the bare number.
        tv_num.setText(String.format(Constants.MINEXGB, LeanchatUser.getHuahuaUser().getMoney1() + ""));
        iv_close.setOnClickListener(this);
        BuyAdapter buyAdapter = new BuyAdapter();
        listView.setAdapter(buyAdapter);
    }

    /**
     * dialog
     *
     * @param context context
     * @return LabaDialog
     */
    public static LabaDialog createDialog(Context context, BuyLoudSpeakerListener listener) {
        // The content view is set before the dialog is shown, because onWindowFocusChanged looks
        // up its ids.
        LabaDialog dialog = new LabaDialog(context, listener);
        dialog.setContentView(R.layout.dialog_buy_laba);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so every other id falls to the
        // default case.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Each call reads the shared DressUtils.getLoudSpeak list directly, so the count and rows
     * follow that list; getItem returns null, so items are reached by position in the list.
     */
    class BuyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return DressUtils.getLoudSpeak.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated from laba_item, and its two views are cached in a ViewHolder
            // stored as the tag; a recycled row reads that holder back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.laba_item, null);
                holder.laba = (ImageView) convertView.findViewById(R.id.ib_laba);
                holder.xgb = (ImageButton) convertView.findViewById(R.id.ib_xgb);
                holder.xgb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.ib_xgb:
                                // The strict comparison lets an equal balance buy: a price of 10
                                // with a balance of 10 buys, while a balance of 9 opens the
                                // recharge prompt.
                                if (DressUtils.getLoudSpeak.get(position).getMoney() > LeanchatUser.getHuahuaUser().getMoney1())
                                    goRecharge(mContext);
                                else {
                                    String objectId = DressUtils.getLoudSpeak.get(position).getObjectId();
                                    LeanchatUser.buyLoudspeaker(objectId, new BuyLoudSpeakerListener() {
                                        @Override
                                        public void onBuyLoudSpeakerSuccessed(BuyLoudSpeaker speaker) {
                                            // The outer listener is passed null rather than the
                                            // speaker received here.
                                            if (mListener != null)
                                                mListener.onBuyLoudSpeakerSuccessed(null);
                                            // The new balance comes from the user object in the
                                            // server reply.
                                            if (tv_num != null)
                                                tv_num.setText(speaker.getObj().getMoney1() + "");
                                            Toast.makeText(mContext, speaker.getMsg(), Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onBuyLoudSpeakerFailed(BuyLoudSpeaker speaker) {
                                            Toast.makeText(mContext, speaker.getMsg(), Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onBuyLoudSpeakerFailed(Throwable e) {
                                            TLog.e("LabaDialog", "e :" + e.getMessage());
                                            // Any thrown error is logged and the user sees a
                                            // generic failure toast.
                                            Toast.makeText(mContext, "购买失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                                break;

                            default:
                                break;
                        }
                    }
                });
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // labaMap, keyed by the offer's count, gives a list whose entry 0 is the row icon and
            // entry 1 the buy button image.
            holder.laba.setImageResource(DressUtils.labaMap.get(DressUtils.getLoudSpeak.get(position).getCount()).get(0));
            holder.xgb.setImageResource(DressUtils.labaMap.get(DressUtils.getLoudSpeak.get(position).getCount()).get(1));
            return convertView;
        }


    }

    class ViewHolder {
        ImageView laba;
        ImageButton xgb;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show tv_num is still null here, because it is found only once the window
        // gets focus.
        if (tv_num != null)
            tv_num.setText(LeanchatUser.getHuahuaUser().getMoney1() + "");
    }

    /**
     * The prompt is an AlertDialog, so context must be able to show windows. Confirm opens
     * RechargeAcitvity.
     */
    private void goRecharge(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.get_xgb));
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The prompt is dismissed before the recharge screen is started.
                dialog.dismiss();
                Intent recharge = new Intent(context, RechargeAcitvity.class);
                context.startActivity(recharge);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }
}
