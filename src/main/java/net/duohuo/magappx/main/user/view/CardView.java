/*
 * Binds one card bean to a row inflated from the card layout, showing its picture, name,
 * description and count.
 */
package net.duohuo.magappx.main.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.user.model.Card;

/**
 * 一张会员卡: 卡面、名称、说明、张数
 */
public class CardView extends DataView<Card> {

    FrescoImageView picV;
    TextView nameV;
    TextView desV;
    TextView numV;

    public CardView(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.view_card, null);
        setView(v);
        picV = (FrescoImageView) v.findViewById(R.id.card_pic);
        nameV = (TextView) v.findViewById(R.id.card_name);
        desV = (TextView) v.findViewById(R.id.card_des);
        numV = (TextView) v.findViewById(R.id.card_num);
    }

    @Override
    public void bindView(Card card) {
        // image_def is passed as the default that stands in for the picture.
        picV.loadView(card.pic, R.color.image_def);
        nameV.setText(card.name);
        desV.setText(card.des);
        // The count is followed by the 张 unit, e.g. 3 becomes "3张".
        numV.setText(card.getNum() + "张");
    }
}
