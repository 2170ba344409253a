/*
 * Shows a coupon (type "ticket") or a membership card taken from the intent, lets the user choose
 * how many to give and add a message, and posts the gift to the cardGiveSend endpoint. initView
 * builds the preview and decides whether the count row appears. send checks the count, issues the
 * request and, on a reply, fires two events and closes. The activity also listens for
 * "send_card_success" and closes whenever that event fires, including its own firing; onDestroy
 * removes the listener.
 */
package net.duohuo.magappx.main.user.tool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.InputNumUtil;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.model.Card;
import net.duohuo.magappx.main.user.model.Ticket;
import net.duohuo.magappx.main.user.view.CardView;
import net.duohuo.magappx.main.user.view.TicketView;

public class SendTicketActivity extends MagBaseActivity {
    @BindView(R.id.contain)
    ViewGroup container;

    /**
     * Only one of ticket and card is filled, chosen by type in initView; send also uses type to
     * pick which id to post.
     */
    Ticket ticket;
    Card card;
    String type;

    @BindView(R.id.send)
    @ClickAlpha
    View sendV;

    @BindView(R.id.num)
    EditText numV;

    @BindView(R.id.des)
    EditText desV;

    @BindView(R.id.numlayout)
    View numlayoutV;
    @Extra(def = "",name = "from")
    String from;
    EventBus bus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_ticket);
        initView();
        bus = Ioc.get(EventBus.class);
        bus.clearEvents("send_card_success");
        // Registered under the class name, which is the same key onDestroy unregisters with.
        bus.registerListener("send_card_success", getClass().getName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                finish();
                return true;
            }
        });
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        if ("ticket".equals(type)) {
            setTitle("发优惠券");
            ticket = (Ticket) getIntent().getSerializableExtra("ticket");
            TicketView ticketV = new TicketView(getActivity());
            ticketV.addToView(container);
            ticketV.setData(ticket);
            // A "single" give forces the count to 1 on the object read from the intent, which
            // hides the count row and makes send post num 1 and give_type 2.
            if(from.equals("single")){
                ticket.setNum(1);
            }
            // The row shows only when more than one is available, e.g. a ticket with num 5 shows
            // it, num 1 hides it.
            numlayoutV.setVisibility(ticket.getNum()>1?View.VISIBLE:View.GONE);

        } else {
            setTitle("发会员卡");
            card = (Card) getIntent().getSerializableExtra("card");
            CardView cardV = new CardView(getActivity());
            cardV.addToView(container);
            cardV.setData(card);
            if(from.equals("single")){
                card.setNum(1);
            }
            numlayoutV.setVisibility(card.getNum()>1?View.VISIBLE:View.GONE);
        }

        InputNumUtil.IntegerStyle(numV, null);
    }

    @OnClick(R.id.send)
    public void send() {
        // While the row is visible, an empty field or exactly "0" stops the send with a toast
        // asking for a quantity.
        if (numlayoutV.getVisibility()!=View.GONE&&(TextUtils.isEmpty(numV.getText().toString())||"0".equals(numV.getText().toString()))) {
            showToast("请填写发放数量！");
            return;
        }
        try {
            // If the text does not parse, e.g. an empty field while the row is hidden, the
            // exception is swallowed and the request still goes out. Example: ticket num 5 with
            // input 7 gives the over-limit toast; input 3 continues.
            int inputNum = Integer.parseInt(numV.getText().toString());
            if ((ticket != null && inputNum > ticket.getNum()) || (card != null && inputNum > card.getNum())) {
                showToast("超出数量!");
                return;
            }
        }catch (Exception e){}

        Net net = Net.url("http://apps.portal-host.example/mag/user/v1/Card/cardGiveSend");
        net.param("id", "ticket".equals(type) ? ticket.getId() : card.getId());
        // A hidden row posts 1; otherwise the field text is posted as typed.
        net.param("num", numlayoutV.getVisibility() == View.GONE ? 1 : numV.getText().toString());
        net.param("des", TextUtils.isEmpty(desV.getText()) ? ("ticket".equals(type) ? "送你一张优惠券~" : "送你一张会员卡~") : desV.getText());
        net.param("give_type",from.equals("single")?2:1);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                JSONObject jo = result.getData();
                // The reply data gains the current user's id before it is broadcast;
                // Integer.valueOf throws if the stored id is not numeric.
                jo.put("user_id", Integer.valueOf(Ioc.get(UserPreference.class).getUserId()));
                Ioc.get(EventBus.class).fireEvent("send_card_success_close");
                // This event also reaches this activity's own listener, which calls finish as
                // well.
                Ioc.get(EventBus.class).fireEvent("send_card_success", jo);
                finish();
            }
        });


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregisterListener("send_card_success", getClass().getName());
    }
}
