/*
 * Shows one nearby user: avatar, name, distance text, a sex and age badge, a signature and a level
 * icon. The badge's icon and background are chosen from the user's sex code. The click on the user
 * row is attached by hand in the constructor rather than through an annotation. That handler reads
 * the bound bean when tapped and opens the user's home page.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.NearByUserInfo;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

public class NearByDataView extends DataView<NearByUserInfo> {

  @BindView(R.id.near_by_avatar)
  SimpleDraweeView nearByAvatar;
  @BindView(R.id.near_by_name_tv)
  TextView nearByNameTv;
  @BindView(R.id.near_by_distance_time_tv)
  TextView nearByDistanceTimeTv;
  @BindView(R.id.near_by_sex_img)
  ImageView nearBySexImg;
  @BindView(R.id.near_by_year_tv)
  TextView nearByYearTv;
  @BindView(R.id.near_by_sex_year_layout)
  LinearLayout nearBySexYearLayout;
  @BindView(R.id.near_by_sign_tv)
  TextView nearBySignTv;
  @BindView(R.id.near_by_user_layout)
  @ClickAlpha
  LinearLayout nearByUserLayout;
  @BindView(R.id.near_by_level)
  SimpleDraweeView nearByLevel;


  public NearByDataView(Context context) {
    super(context);

    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.dataview_near_by, null);
    // setView() comes before the listener below, because nearByUserLayout is used right after it
    // and must already refer to the inflated row.
    setView(view);

    // This is a plain OnClickListener, not the debouncing one used for annotated clicks, so rapid
    // taps each open the home page.
    nearByUserLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // getData() is read at tap time, so the page opened is for whichever user was bound last.
        UrlSchemeProxy.userHome(context).userId(getData().getUser_id()).go();
      }
    });
  }

  @Override
  public void bindView(NearByUserInfo nearByUserInfo) {
    nearByAvatar.setImageURI(nearByUserInfo.getHead());
    nearByNameTv.setText(nearByUserInfo.getName());
    nearByDistanceTimeTv.setText(nearByUserInfo.getDistance_info());


    // The sex code picks the badge. 1 shows the male icon on the male background, and 2 shows the
    // female icon on the female background. Any other value, for example 0, hides the icon but
    // still uses the male background shape, so the age text keeps a badge behind it.
    if (nearByUserInfo.getSex() == 1) {
      // Visibility is set again here because a previous bind with an unknown sex may have left the
      // icon GONE.
      nearBySexImg.setVisibility(View.VISIBLE);
      nearBySexImg.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_male_new));
      nearBySexYearLayout.setBackgroundResource(R.drawable.shape_near_by_male);
    } else if (nearByUserInfo.getSex() == 2) {
      nearBySexImg.setVisibility(View.VISIBLE);
      nearBySexImg.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_female_new));
      nearBySexYearLayout.setBackgroundResource(R.drawable.shape_near_by_female);
    } else {
      nearBySexYearLayout.setBackgroundResource(R.drawable.shape_near_by_male);
      nearBySexImg.setVisibility(View.GONE);
    }

    // The age text is set in every case, so the badge still shows an age even when the sex icon is
    // hidden.
    nearByYearTv.setText(nearByUserInfo.getBirth_age());
    // The level icon comes from the user's group icon source and is loaded through
    // FrescoResizeUtil.
    FrescoResizeUtil.loadPic(nearByLevel, nearByUserInfo.getGroup_ico_src());
    nearBySignTv.setText(nearByUserInfo.getSign());

  }


}
