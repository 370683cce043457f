/*
 * Shows four fixed recharge packages in a list and pays for the chosen one through the Alipay SDK.
 * initView fills the package list, and operation attaches the adapter, whose row buttons call pay
 * with that row's package. pay first checks that Alipay is installed. It then builds an Order
 * whose coin count is base plus bonus, and on a worker thread saves the order and runs PayTask.
 * Every outcome returns to mHandler as a message code, which shows a toast or the install prompt.
 * check and getSDKVersion use PayTask to look up the account and show the version.
 */
package com.syvarix.huahua.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.avos.avoscloud.AVException;
import com.syvarix.huahua.R;
import com.syvarix.huahua.avosobjects.Order;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.model.LeanchatUser;
import com.syvarix.huahua.model.XGBInfo;
import com.syvarix.huahua.pay.AlipayService;
import com.syvarix.huahua.pay.PayResult;
import com.syvarix.huahua.utils.Constants;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class RechargeAcitvity extends BaseActivity {
    @Bind(R.id.listview)
    ListView listview;

    /**
     * Filled once by initXGBInfo; the adapter reads it by position, so the order of adds is the
     * display order.
     */
    private List<XGBInfo> list = new ArrayList<>();
    private String TAG = this.getClass().getSimpleName();

    @Override
    public View createRootView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_recharge, null);
    }

    @Override
    protected void initView() {
        initXGBInfo();
        notifyTitle();
    }

    @Override
    protected void operation() {
        RechargeAdater adapter = new RechargeAdater();
        listview.setAdapter(adapter);
    }


    /**
     * Each package holds strings: base coins, price in yuan and bonus coins. An empty GIVE means
     * no bonus: pay counts it as 0 and the adapter shows no bonus text. Example: package 3 gives
     * 750 + 70 = 820 coins for 68 yuan.
     */
    private void initXGBInfo() {
        XGBInfo xgb_1 = new XGBInfo();
        XGBInfo xgb_2 = new XGBInfo();
        XGBInfo xgb_3 = new XGBInfo();
        XGBInfo xgb_4 = new XGBInfo();
        xgb_1.setXGB("60");
        xgb_1.setRMB("6");
        xgb_1.setGIVE("");

        xgb_2.setXGB("320");
        xgb_2.setRMB("30");
        xgb_2.setGIVE("20");


        xgb_3.setXGB("750");
        xgb_3.setRMB("68");
        xgb_3.setGIVE("70");

        xgb_4.setXGB("1490");
        xgb_4.setRMB("128");
        xgb_4.setGIVE("190");

        list.add(xgb_1);
        list.add(xgb_2);
        list.add(xgb_3);
        list.add(xgb_4);

    }


    /**
     * what codes for mHandler: pay result, account check, and any failure while saving or paying;
     * 1111 separately asks the user to install Alipay.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private static final int SDK_FAILED_FLAG = 3;

    public void pay(View v, final XGBInfo xgbInfo) {
        // 没有安装支付宝时只提示安装
        if (!Constants.isAppAvilible(this, Constants.ALIPAY)) {
            // Routed through mHandler, which shows worningDialog; no order is built or saved in
            // this case.
            mHandler.sendEmptyMessage(1111);
            return;
        }
        // 订单
        if (!TextUtils.isEmpty("PARTNER_ID") && !TextUtils.isEmpty("seller@shop.example")) {
            final Order order = new Order();
            // Integer.valueOf parses the package strings. Example: package 2 gives 320 + 20 = 340,
            // so the subject reads "30元人民币充值340星光币~".
            int xgb = Integer.valueOf(xgbInfo.getXGB());
            int give = xgbInfo.getGIVE().length() == 0 ? 0 : Integer.valueOf(xgbInfo.getGIVE());
            order.setSubject(String.format("%s元人民币充值%s星光币~", xgbInfo.getRMB(), "" + (xgb + give)));
            order.setBody(String.format("%s元人民币充值%s星光币~", xgbInfo.getRMB(), "" + (xgb + give)));
            // The price string becomes a double, e.g. "128" to 128.0; the coin number stored is
            // the total including the bonus.
            order.setRMB(Double.valueOf(xgbInfo.getRMB()));
            order.setNumber(xgb + give);
            order.setPayType("0");
            order.setStatus(0);
            order.setUserId(LeanchatUser.getCurrentUserId());
            order.setOutTradeNo(AlipayService.getOutTradeNo());
            // Saving the order and PayTask.pay both block while they wait on the network and on
            // the user, so they run on a new thread instead of the main thread.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(RechargeAcitvity.this);
                    try {
                        // The order is saved before the payment starts; if saving throws, pay is
                        // never called and the handler gets SDK_FAILED_FLAG.
                        order.save();
                        String result = alipay.pay(order.getPayInfo(), true);

                        // The raw result string is passed as is and parsed by PayResult on the
                        // handler's thread.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    } catch (AVException e) {
                        e.printStackTrace();
                        Message msg = new Message();
                        msg.what = SDK_FAILED_FLAG;
                        mHandler.sendMessage(msg);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        Message msg = new Message();
                        msg.what = SDK_FAILED_FLAG;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message msg = new Message();
                        msg.what = SDK_FAILED_FLAG;
                        mHandler.sendMessage(msg);
                    }
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            new AlertDialog.Builder(this).setTitle("警告").setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                            finish();
                        }
                    }).show();
        }
    }


    /**
     * check whether the device has authentication alipay account.
     * 查询终端设备是否存在支付宝认证账户
     */
    public void check(View v) {
        // Same pattern as pay: the blocking account query runs on its own thread and the boolean
        // comes back as SDK_CHECK_FLAG.
        Runnable checkRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask payTask = new PayTask(RechargeAcitvity.this);
                // 调用查询接口，获取查询结果
                boolean isExist = payTask.checkAccountIfExist();

                Message msg = new Message();
                msg.what = SDK_CHECK_FLAG;
                msg.obj = isExist;
                mHandler.sendMessage(msg);
            }
        };

        Thread checkThread = new Thread(checkRunnable);
        checkThread.start();

    }

    /**
     * get the sdk version. 获取SDK版本号
     */
    public void getSDKVersion() {
        // Unlike pay and check, this runs PayTask on the calling thread and shows the version
        // string directly.
        PayTask payTask = new PayTask(this);
        String version = payTask.getVersion();
        Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
    }

    /**
     * A Handler built without a Looper uses the looper of the thread that creates the activity, so
     * the toasts and dialogs here run on the main thread even when a worker posts the message.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档

                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(RechargeAcitvity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(RechargeAcitvity.this, "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(RechargeAcitvity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                case SDK_CHECK_FLAG:
                    // The Boolean in msg.obj is concatenated as "true" or "false".
                    Toast.makeText(RechargeAcitvity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
                            .show();
                    break;
                case SDK_FAILED_FLAG:
                    Toast.makeText(RechargeAcitvity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    break;
                // Posted only by pay when Alipay is not installed.
                case 1111:
                    worningDialog();
                    break;
                default:
                    break;
            }
        }


    };

    /**
     * Both buttons only dismiss; the dialog just shows the R.string.alipay_worning text and starts
     * no install.
     */
    private void worningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.alipay_worning));
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        Dialog cueDialog = builder.create();
        cueDialog.show();
    }

    //ListView的viewHolder
    class ViewHolder {
        public TextView tv_xgb;
        public TextView tv_more_info;
        public Button btn_recharge;
    }

    /**
     * Reads the activity's list directly; the item id is simply the position.
     */
    class RechargeAdater extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row inflates the item layout and stores its holder in the tag; a recycled row
            // reuses the holder and skips the findViewById calls.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_recharge, null);
                viewHolder.tv_xgb = (TextView) convertView.findViewById(R.id.tv_xgb);
                viewHolder.tv_more_info = (TextView) convertView.findViewById(R.id.tv_more_info);
                viewHolder.btn_recharge = (Button) convertView.findViewById(R.id.btn_recharge);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_xgb.setText(String.format("%s星光币", list.get(position).getXGB()));
            // The bonus text is set on every pass, even to "", so a recycled row never keeps a
            // previous package's bonus.
            viewHolder.tv_more_info.setText(list.get(position).getGIVE().length() == 0 ? "" :
                    String.format("(赠送%s星光币)", list.get(position).getGIVE()));
            viewHolder.btn_recharge.setText(String.format("%s元", list.get(position).getRMB()));
            // The listener is replaced on every bind, and position is final, so a recycled row's
            // button pays for the package it now shows.
            viewHolder.btn_recharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pay(v,list.get(position));
                }
            });

            return convertView;
        }
    }
}
