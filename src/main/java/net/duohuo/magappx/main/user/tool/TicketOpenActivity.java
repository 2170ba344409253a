/*
 * Shows an offered coupon or card, described by the JSON string in the "infos" extra, inside a box
 * that slides up, and lets the user claim it. Claiming calls receiveCard with the offer's id;
 * after any reply the screen closes with a fade and opens the receive-card page for that id. A
 * successful claim marks the message id as received, and a data value of 1 also hands the original
 * infos back to the caller with RESULT_OK.
 */
package net.duohuo.magappx.main.user.tool;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

public class TicketOpenActivity extends Activity {
    @BindView(R.id.head)
    SimpleDraweeView headV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.subtitle)
    TextView subtitleV;
    @BindView(R.id.des)
    TextView desV;
    @BindView(R.id.box)
    LinearLayout box;

    @Extra(name = "infos")
    String infos;

    JSONObject jo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_ticket);
        ButterKnife.bind(this);
        ProxyTool.inject(this);
        // The box starts 400dp below its place and moves up over 200 ms.
        ObjectAnimator.ofFloat(box, "translationY", IUtil.dip2px(this, 400), 0f)
                .setDuration(200)
                .start();
        // jo is kept because getTicket later reads its "id" and "msgId" keys.
        jo = JSON.parseObject(infos);
        headV.setImageURI(jo.getString("user_head"));
        nameV.setText(jo.getString("user_name"));
        desV.setText(jo.getString("des"));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @OnClick(R.id.getticket)
    public void getTicket() {
        Net net = Net.url("http://apps.portal-host.example/mag/user/v1/Card/receiveCard");
        net.param("id", jo.getString("id"));
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if(result.success()){



                    String msgId =  jo.getString("msgId");
                    Ioc.get(SharedPreferencesUtil.class).setReceiveState(msgId,true);
                        // Any other data value sets no result, so the caller gets Android's
                        // default canceled result.
                        if(Integer.valueOf(result.get("data").toString())==1){
                            Intent intent = getIntent();
                            intent.putExtra("infos",infos);
                            setResult(RESULT_OK,intent);
                        }

                }
                // Runs after both success and failure, so the receive-card page opens even when
                // the claim failed.
                finish();
                UrlScheme.toUrl(TicketOpenActivity.this, "http://apps.portal-host.example/mag/user/v1/card/receiveCardView?id=" + jo.getString("id"));
            }
        });

    }


}
