/*
 * Collects an amount, a count and a greeting for a red packet, takes payment through a pay popup,
 * and posts the same fields to the send API only after payment succeeds. The form builds one
 * ordered parameter map, and the pay callback hands that map to post, so the values paid for are
 * the values sent. On a successful post the server's returned data is serialized to JSON and
 * returned to the caller as the activity result, and the screen closes. Any failure only shows a
 * toast and leaves the form open.
 */
package net.duohuo.magappx.main.user.tool;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.pay.MagPayer;
import net.duohuo.magappx.common.pay.PayPopWindow;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 发红包: extra type 1 为群(可填个数), 2 为单聊; 付款成功后发出, 把红包 JSON 以 readPack 返回
 */
public class RedPackSendActivity extends MagBaseActivity {

    /**
     * Compared with "1" to choose group mode; any other value, including null, behaves as a single
     * chat.
     */
    @Extra
    String type;

    EditText moneyV;
    EditText numV;
    EditText desV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_redpack);
        setTitle("发红包");
        moneyV = (EditText) findViewById(R.id.redpack_money);
        numV = (EditText) findViewById(R.id.redpack_num);
        desV = (EditText) findViewById(R.id.redpack_des);
        numV.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
        findViewById(R.id.redpack_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    void send() {
        String money = moneyV.getText().toString();
        if (TextUtils.isEmpty(money)) {
            showToast("请填写金额");
            return;
        }
        // Outside group mode the count is fixed at one, so the empty check below can only fail in
        // group mode.
        String num = "1".equals(type) ? numV.getText().toString() : "1";
        if (TextUtils.isEmpty(num)) {
            showToast("请填写红包个数");
            return;
        }
        // LinkedHashMap keeps insertion order, so post adds the parameters in type, money, num,
        // des order.
        final Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("type", type);
        params.put("money", money);
        params.put("num", num);
        // An empty greeting falls back to the default blessing text, so an empty string is never
        // sent.
        params.put("des", TextUtils.isEmpty(desV.getText()) ? "恭喜发财，大吉大利" : desV.getText().toString());
        // 先付款, 付成功才发出红包
        new PayPopWindow(this, "支付 " + money + " 元", params, new MagPayer.PayCallBack() {
            @Override
            public void onSuccess() {
                post(params);
            }

            @Override
            public void onFail(int err_code, String err_msg) {
                showToast("支付未完成");
            }
        }).show();
    }

    void post(Map<String, Object> params) {
        Net net = Net.url(API.Common.readPackSend);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            net.param(entry.getKey(), entry.getValue());
        }
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On success the result carries the packet JSON under readPack with RESULT_OK; on
                // failure the server message is shown and the activity stays open so the user can
                // try again.
                if (result.success()) {
                    Intent it = new Intent();
                    it.putExtra("readPack", result.getData().toJSONString());
                    setResult(RESULT_OK, it);
                    finish();
                } else {
                    showToast(result.msg());
                }
            }
        });
    }
}
