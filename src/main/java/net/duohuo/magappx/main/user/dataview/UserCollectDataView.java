/*
 * Renders one entry of the user's collected items and opens its link when tapped. bindView picks
 * one of two layouts: box1 with a thumbnail when the item has a picture, or text-only box2
 * otherwise. It then fills title and category into whichever box is visible. The constructor sizes
 * the thumbnail once, so bindView only loads content.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.main.user.model.UserCollectItem;

public class UserCollectDataView extends DataView<UserCollectItem> {

	@BindView(net.duohuo.core.R.id.time)
	TextView timeV;
	@BindView(R.id.box1)
	View box1V;
	@BindView(R.id.box2)
	View box2V;
	@BindView(R.id.pic)
	FrescoImageView picV;
	@BindView(R.id.title1)
	TextView title1V;
	@BindView(R.id.theme1)
	TextView theme1V;
	@BindView(R.id.theme2)
	TextView theme2V;
	@BindView(R.id.title2)
	TextView title2V;
	@BindView(R.id.user_name)
	TextView userNameV;
	@BindView(R.id.head)
	FrescoImageView headV;
	@BindView(R.id.collect_box)
	@ClickAlpha
	View collectBoxV;


	public UserCollectDataView(Context context) {
		super(context);
		View view=LayoutInflater.from(context).inflate(R.layout.user_collect_item,null);
		setView(view);
		// Side length is a quarter of the display width after removing 30dp. For example, a 1080px
		// display at 3x density gives (1080 - 90) / 4 = 247px using integer division.
		int width = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 30))/4;
		layoutPic(picV,width,width);
	}

	public void layoutPic(FrescoImageView view,int width,int height){
		// The cast requires the pic view's parent in the layout to be a LinearLayout; otherwise it
		// throws ClassCastException.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		// The size is given both to the Fresco view and to its layout params, so the loaded image
		// and the measured view agree.
		view.setWidthAndHeight(width, height);
		view.setLayoutParams(layoutParams);
	}

	@Override
	public void bindView(UserCollectItem data) {
		if(data == null){
			return;
		}
		// Only null counts as having no picture; an empty string still selects box1.
		boolean isShowPic = data.getPic()!=null;
		box1V.setVisibility(isShowPic?View.VISIBLE:View.GONE);
		box2V.setVisibility(isShowPic?View.GONE:View.VISIBLE);
		timeV.setText(data.getCreateTimeStr());

		userNameV.setText(data.getName());
		headV.loadView(data.getHead(),R.color.image_def,true);
		// Only the visible box is filled; the hidden box keeps whatever text this recycled view
		// showed before.
		if(isShowPic){
			picV.loadView(data.getPic(),R.color.image_def);
			title1V.setText(data.getTitle());
			theme1V.setText(data.getCatName());
		}else{
			title2V.setText(data.getTitle());
			theme2V.setText(data.getCatName());
		}
	}

	@OnClick(R.id.collect_box)
	public void collectBoxClick(){
		UserCollectItem data = getData();
		if(data == null){
			return;
		}
		String link = data.getLink();
		// A null or empty link makes the tap do nothing; otherwise UrlScheme.toUrl handles the
		// navigation.
		if(!TextUtils.isEmpty(link)){
			UrlScheme.toUrl(context, link);
		}
	}
}
