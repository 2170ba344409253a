/*
 * Shows a join or leave button for one circle and sends the matching request when it is tapped.
 * bindView and reset keep the button text, the background and the isjoined flag in step. joinClick
 * reads isjoined to choose between the attention and cancel-attention endpoints, and asks for
 * confirmation only before leaving. On a successful reply it calls reset with the new state. After
 * every reply, whether it succeeded or not, it fires a circle_join_change event carrying the
 * circle id as a string and the current isjoined value.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.model.JoinInfo;
import net.duohuo.magappx.main.login.UserApi;

public class CircleJoinBottomView extends DataView<JoinInfo> {

    public CircleJoinBottomView(Context context, View layout) {
        super(context, layout);
    }

    /**
     * Inflates include_join itself for callers that have no layout to pass; the other constructor
     * takes a supplied layout instead.
     */
    public CircleJoinBottomView(Context context) {
        super(context);
        View bottom = View.inflate(context, R.layout.include_join, null);
        setView(bottom);
    }

    @BindView(R.id.join)
    @ClickAlpha
    TextView joinV;

    @Override
    public void bindView(JoinInfo joinInfo) {
        reset(joinInfo.isJoined);
    }

    /**
     * Holds the state last passed to reset; joinClick reads this flag rather than
     * getData().isJoined.
     */
    private boolean isjoined;

    @OnClick(R.id.join)
    public void joinClick() {
       // The request is built only once login completes, and the cast requires context to be an
       // Activity or it throws ClassCastException.
       UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
           @Override
           public void onLogin() {
               final Net net = Net.url(isjoined ? "http://apps.portal.example/mag/circle/v1/show/circleCancleAttention" : "http://apps.portal.example/mag/circle/v1/show/circleAttention");
               net.param("circle_id",getData().circle_id);
               if(isjoined){
                   Ioc.get(IDialog.class).showDialog(context, "提示", "确定退出圈子？", new DialogCallBack() {
                       @Override
                       public void onClick(int what) {
                           // Only the confirm button leaves the circle; any other button keeps it joined.
                           if (what == DialogInterface.BUTTON_POSITIVE) {
                               net.post(new Task<Result>(){
                                   @Override
                                   public void onResult(Result result) {
                                       if(result.success()){
                                           reset(false);
                                       }
                                       // When the call succeeded, reset has already updated
                                       // isjoined, so listeners see the new state; on failure they
                                       // see the state unchanged.
                                       Ioc.get(EventBus.class).fireEvent("circle_join_change", getData().circle_id + "", isjoined);
                                   }
                               });

                           }
                       }
                   });
               }else{
                   net.post(new Task<Result>(){
                       @Override
                       public void onResult(Result result) {
                           if(result.success()){
                               reset(true);
                           }
                           Ioc.get(EventBus.class).fireEvent("circle_join_change", getData().circle_id + "", isjoined);
                       }
                   });
               }
           }
       });

    }

    /**
     * This is the only place that writes isjoined, so the text, the background and the flag always
     * change together.
     */
    public void reset(boolean isjoined){
        this.joinV.setText(isjoined?"退出圈子":"加入圈子");
        this.joinV.setBackgroundResource(isjoined?R.drawable.btn_round_disable_n:R.drawable.btn_round_link_n);
        this.isjoined = isjoined;
    }

}
