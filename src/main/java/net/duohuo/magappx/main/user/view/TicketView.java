/*
 * Reuses the card row layout for a coupon, hiding the picture slot and filling in the name,
 * description and count.
 */
package net.duohuo.magappx.main.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.user.model.Ticket;

/**
 * 一张优惠券: 名称、说明、张数
 */
public class TicketView extends DataView<Ticket> {

    TextView nameV;
    TextView desV;
    TextView numV;

    public TicketView(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.view_card, null);
        setView(v);
        // Coupons have no picture, so the picture view is hidden here and never touched again.
        v.findViewById(R.id.card_pic).setVisibility(View.GONE);
        nameV = (TextView) v.findViewById(R.id.card_name);
        desV = (TextView) v.findViewById(R.id.card_des);
        numV = (TextView) v.findViewById(R.id.card_num);
    }

    @Override
    public void bindView(Ticket ticket) {
        nameV.setText(ticket.name);
        desV.setText(ticket.des);
        // The count gets the 张 suffix, as in CardView, e.g. 2 becomes "2张".
        numV.setText(ticket.getNum() + "张");
    }
}
