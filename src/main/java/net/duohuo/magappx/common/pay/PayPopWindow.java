/*
 * Bottom dialog that creates an order and then pays it with the chosen method. payTypeChange()
 * keeps payType and the highlighted option in step. toPay() posts the caller's order parameters
 * plus pay_type to the order endpoint. On success the dialog closes and the response is routed:
 * wxpay and alipay go through MagPayer with the caller's callback, while the wallet posts the
 * returned order_id to the pay endpoint and reports to the callback itself.
 */
package net.duohuo.magappx.common.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;

import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 选择支付方式(钱包、微信、支付宝)并支付：先创建订单，再按方式支付，结果由 callBack 返回
 */
public class PayPopWindow extends Dialog {

    @BindView(net.duohuo.core.R.id.title)
    TextView title;
    @BindView(R.id.box)
    LinearLayout box;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    Activity activity;
    Map<String, Object> orderParams;
    MagPayer.PayCallBack callBack;
    /**
     * Defaults to wallet; the constructor separately marks the first child of box as selected.
     */
    String payType = "wallet";

    /**
     * @param orderParams 创建订单的参数
     */
    public PayPopWindow(Activity activity, String titleText, Map<String, Object> orderParams, MagPayer.PayCallBack callBack) {
        super(activity);
        this.activity = activity;
        this.orderParams = orderParams;
        this.callBack = callBack;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pay_pop_window);
        ButterKnife.bind(this, getWindow().getDecorView());
        title.setText(titleText);
        box.getChildAt(0).setSelected(true);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        super.show();
        // Full width and wrap-content height are applied after super.show(), once the window is
        // displayed.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.mag_wallet, R.id.wxpay, R.id.alipay})
    void payTypeChange(View view) {
        // Any clicked id other than wxpay or alipay falls back to wallet.
        payType = view.getId() == R.id.wxpay ? "wxpay" : view.getId() == R.id.alipay ? "alipay" : "wallet";
        // Only the clicked view is highlighted, which works only when the option views are direct
        // children of box.
        for (int i = 0; i < box.getChildCount(); i++) {
            box.getChildAt(i).setSelected(box.getChildAt(i) == view);
        }
    }

    @OnClick(R.id.to_pay)
    void toPay() {
        Net net = Net.url(API.Common.orderCreate);
        for (Map.Entry<String, Object> entry : orderParams.entrySet()) {
            net.param(entry.getKey(), entry.getValue());
        }
        net.param("pay_type", payType);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // A failed order keeps the dialog open with a toast and does not notify callBack.
                if (!result.success()) {
                    Ioc.get(IDialog.class).showToastShort(activity, result.msg());
                    return;
                }
                // The dialog is dismissed before paying, so later payment results reach the caller
                // only through callBack.
                dismiss();
                if ("wxpay".equals(payType)) {
                    // WeChat receives the whole data object, Alipay only its pay_data string, and
                    // the wallet only order_id.
                    MagPayer.wxpay(activity, result.getData(), callBack);
                } else if ("alipay".equals(payType)) {
                    MagPayer.alipay(activity, result.getData().getString("pay_data"), callBack);
                } else {
                    walletPay(result.getData().getString("order_id"));
                }
            }
        });
    }

    void walletPay(String orderId) {
        Net net = Net.url(API.Common.orderPay);
        net.param("order_id", orderId);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    callBack.onSuccess();
                } else {
                    // Wallet failures show a toast and then report code -1 with the server
                    // message.
                    Ioc.get(IDialog.class).showToastShort(activity, result.msg());
                    callBack.onFail(-1, result.msg());
                }
            }
        });
    }
}
