/*
 * Lists coupons page by page from couponPage as Ticket rows drawn by TicketView, with a
 * placeholder when there are none; tapping a coupon passes its link to UrlScheme.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.user.model.Ticket;
import net.duohuo.magappx.main.user.view.TicketView;

/**
 * 我的优惠券(分页), 点一张打开它的 link
 */
@SchemeName("ticketlist")
public class TicketlistAcitivity extends MagBaseActivity implements BeanAdapter.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardlist);
        setTitle("优惠券");
        DataPageAdapter adapter = new DataPageAdapter(getActivity(), API.User.couponPage, Ticket.class, TicketView.class);
        adapter.setOnItemClickListener(this);
        MagListView listV = (MagListView) findViewById(R.id.listview);
        listV.setAutoLoad();
        listV.setAdapter(adapter);
        adapter.next();

        ((ViewStub) findViewById(R.id.empty_box)).inflate();
        ((ImageView) findViewById(R.id.list_empty_image)).setImageResource(R.drawable.defaultpage_card);
        ((TextView) findViewById(R.id.list_empty_text)).setText("暂无可用优惠券");
        // The placeholder views come from the ViewStub inflated just above and can only be found
        // and set after that inflate; the list then shows listview_empty whenever the adapter is
        // empty.
        listV.setEmptyView(findViewById(R.id.listview_empty));
    }

    @Override
    public void onItemClick(Object data, int position) {
        // The row object is cast to Ticket, and its link string decides where the tap leads.
        UrlScheme.toUrl(getActivity(), ((Ticket) data).getLink());
    }
}
