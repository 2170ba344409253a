/*
 * Shows a paged list of the user's items and opens the send screen with the tapped item and the
 * caller's from extra. The list's title, API url, bean class and row view come from fields, so a
 * subclass can swap them. The screen stays open until a send_card_success_close event arrives on
 * the event bus, and that event closes it.
 */
package net.duohuo.magappx.main.user.tool;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.io.Serializable;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.user.model.Card;
import net.duohuo.magappx.main.user.view.CardView;

/**
 * 选一张会员卡发到聊天(extra from: single 或 group), 点击后进入发送页; 发送成功(send_card_success_close)后关闭
 */
public class SelectCardActivity extends MagBaseActivity implements BeanAdapter.OnItemClickListener {

    /**
     * Defaults for the card list; subclasses reassign these in an instance initializer, which runs
     * before onCreate reads them.
     */
    String title = "选择会员卡";
    String type = "card";
    String url = API.User.userCardList;
    Class<?> beanClass = Card.class;
    Class<? extends DataView> viewClass = CardView.class;

    EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        setTitle(title);
        DataPageAdapter adapter = new DataPageAdapter(getActivity(), url, beanClass, viewClass);
        adapter.setOnItemClickListener(this);
        adapter.next();
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
        bus = Ioc.get(EventBus.class);
        bus.clearEvents("send_card_success_close");
        // The listener is keyed by the runtime class name, so a subclass registers under its own
        // key, and onDestroy removes it with that same key.
        bus.registerListener("send_card_success_close", getClass().getName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                finish();
                return super.doInUI(event);
            }
        });
    }

    @Override
    public void onItemClick(Object data, int position) {
        Intent it = new Intent(getActivity(), SendTicketActivity.class);
        it.putExtra("type", type);
        // The item is stored under the key named by type, e.g. a card under "card", next to a type
        // extra that tells the receiver which key to read; the bean must be Serializable for this
        // cast.
        it.putExtra(type, (Serializable) data);
        it.putExtra("from", getIntent().getStringExtra("from"));
        startActivity(it);
    }

    @Override
    protected void onDestroy() {
        bus.unregisterListener("send_card_success_close", getClass().getName());
        super.onDestroy();
    }
}
