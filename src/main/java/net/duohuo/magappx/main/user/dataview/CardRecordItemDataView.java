/*
 * Shows one card record as a list row. The constructor inflates a card layout sized to fixed
 * proportions, and bindView fills the names and a round icon, plus a card picture for type "2"
 * only. A tap on the card opens the item's link.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.main.user.model.CardRecordItem;

public class CardRecordItemDataView extends DataView<CardRecordItem> {

  @BindColor(R.color.grey_dark)
  int greyDark;
  @BindColor(R.color.grey_light)
  int greyLight;
  @BindColor(R.color.white)
  int white;

  @BindView(R.id.cardpic)
  FrescoImageView cardPicV;
  @BindView(R.id.cardicon)
  FrescoImageView cardiconV;
  @BindView(R.id.shopname)
  TextView shopNameV;
  @BindView(R.id.carddes)
  TextView carddesV;

  public CardRecordItemDataView(Context c) {
    super(c);
    View root = LayoutInflater.from(c).inflate(R.layout.item_card_record_view, null);
    View layoutV = root.findViewById(R.id.layout);
    ViewGroup.LayoutParams params = layoutV.getLayoutParams();
    // card keeps a 600:186 aspect ratio across the screen width minus margins
    params.width = IUtil.getDisplayWidth() - IUtil.dip2px(c, 30);
    // Example: a 1080 px display with 30 dp at density 3 (90 px) gives width 990 and height 990 /
    // 600 * 186 = 306.9, truncated to 306.
    params.height = (int) (params.width / 600f * 186);
    layoutV.setLayoutParams(params);
    setView(root);
  }

  @Override
  public void bindView(CardRecordItem showItem) {
    shopNameV.setText(showItem.name);
    carddesV.setText(showItem.businessName);
    cardiconV.asCircle();
    cardiconV.loadView(showItem.businessIconUrl, R.color.image_def);
    // Type "2" switches to white text and shows the picture. Any other value, including null, uses
    // the grey colors and hides the picture, so no image is loaded for it.
    boolean isCard = "2".equals(showItem.type);
    carddesV.setTextColor(isCard ? white : greyDark);
    shopNameV.setTextColor(isCard ? white : greyLight);
    cardPicV.setVisibility(isCard ? View.VISIBLE : View.GONE);
    if (isCard) {
      cardPicV.loadView(showItem.cardPicUrl, R.color.image_def);
    }
  }

  @OnClick(R.id.layout)
  public void layoutClick() {
    // Nothing happens without data or with an empty link; the link goes through API.fixUrl before
    // UrlScheme opens it.
    if (getData() != null && !TextUtils.isEmpty(getData().link)) {
      UrlScheme.toUrl(context, API.fixUrl(getData().link));
    }
  }

}
