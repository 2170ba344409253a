/*
 * Shows who sent a chat red packet and lets the user open it. infos is parsed once into jo in
 * onCreate, and open reads id, key and msgId back from jo. After the receive call the screen
 * closes and the packet's detail page opens. On success the message is also marked as received and
 * infos is returned with RESULT_OK.
 */
package net.duohuo.magappx.main.user.tool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

/**
 * 拆聊天中的红包: extra infos 为红包信息的 JSON(user_head、user_name、des、id、key、msgId 等);
 * 领取成功后记下已领取, 带 infos 返回 RESULT_OK, 再打开红包详情页
 */
public class RedPackOpenActivity extends MagBaseActivity {

    @Extra
    String infos;

    JSONObject jo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasNavigatorBar(false);
        setContentView(R.layout.activity_open_redpack);
        // infos must parse to a JSON object, since the lines below and open() read from jo.
        jo = JSON.parseObject(infos);
        ((FrescoImageView) findViewById(R.id.redpack_head)).loadView(jo.getString("user_head"), R.drawable.default_avatar, true);
        ((TextView) findViewById(R.id.redpack_name)).setText(jo.getString("user_name"));
        ((TextView) findViewById(R.id.redpack_des)).setText(jo.getString("des"));
        findViewById(R.id.redpack_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
            }
        });
    }

    void open() {
        Net net = Net.url(API.Common.receiveRedPacket);
        net.param("id", jo.getString("id"));
        net.param("key", jo.getString("key"));
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    Ioc.get(SharedPreferencesUtil.class).setReceiveState(jo.getString("msgId"), true);
                    // The launching intent is reused as the result with infos put back, so the
                    // caller gets the same packet JSON.
                    Intent intent = getIntent();
                    intent.putExtra("infos", infos);
                    setResult(RESULT_OK, intent);
                }
                // Runs on success and failure alike: the screen closes first, then the detail page
                // for this id opens.
                finish();
                UrlScheme.toUrl(getActivity(), API.Common.redPacketPage + "?id=" + jo.getString("id"));
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish(), so every close, including the one after a claim, fades
        // instead of using the default transition.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }
}
