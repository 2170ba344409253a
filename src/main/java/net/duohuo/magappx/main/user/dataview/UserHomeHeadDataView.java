/*
 * Fills the header of a user's home page from a UserInfo and turns taps on its parts into
 * navigation or picture changes. bindView sets the profile texts and images and hides box1 and the
 * signature unless privacy is 0. It shows a merchant card when the business type is "2". The
 * circle, topic, follow and fans lists open only for a logged-in viewer; otherwise the login
 * screen opens. On the viewer's own profile, tapping the head or background offers camera or
 * gallery, and the host screen must pass the results back through onHeadActivityResult and
 * onHeadBgActivityResult.
 */
package net.duohuo.magappx.main.user.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.business.model.MerchantUserBean;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.user.model.UserInfo;
import net.duohuo.magappx.main.user.view.PicView;

public class UserHomeHeadDataView extends DataView<UserInfo>{
	@BindView(R.id.headBg)
	@ClickAlpha
	PicView picBgV;
	@BindView(R.id.head)
	@ClickAlpha
	PicView headV;
	@BindView(R.id.name)
	TextView nameV;
	@BindView(R.id.fansCount)
	TextView fansCountV;
	@BindView(R.id.attentionCount)
	TextView attenttionCountV;
	@BindView(R.id.topic_number)
	@ClickAlpha
	TextView topicNumberV;
	@BindView(R.id.signature)
	TextView signatureV;
	@BindView(R.id.level)
	SimpleDraweeView levelV;
	@BindView(R.id.circle_number)
	@ClickAlpha
	TextView circleNumberV;
	@BindView(R.id.box1)
	View box1V;

	/**
	 * The merchant views below are filled only when businessType is "2" and the merchant card has
	 * a merchant user id.
	 */
	@BindView(R.id.merchant_name)
	TextView merchantNameV;
	@BindView(R.id.merchant_group_icon)
	FrescoImageView merchantGroupIconV;
	@BindView(R.id.cardpic)
	FrescoImageView cardPicV;
	@BindView(R.id.merchant_des)
	TextView merchantDesV;
	@BindView(R.id.merchant_phone)
	TextView merchantPhoneV;
	@BindView(R.id.merchantHead)
	FrescoImageView merchantHeadV;
	@BindView(R.id.bussiness_layout)
	View bussinessLayoutV;
	@BindView(R.id.merchant_address)
	TextView merchantAddressV;

	public UserHomeHeadDataView(Context context) {
		super(context);
		final View view=LayoutInflater.from(context).inflate(R.layout.user_home_head_item,null );
		setView(view);
	}

	@Override
	public void bindView(UserInfo info) {
		if(info==null)
			return;
		// A privacy value of 0 shows both views; any other value hides them with GONE.
		box1V.setVisibility(info.getPrivacy()==0?View.VISIBLE:View.GONE);
		signatureV.setVisibility(info.getPrivacy()==0?View.VISIBLE:View.GONE);

		// The background is sized on every bind to the full display width by 200dp, before its
		// image loads.
		picBgV.setWidthAndHeight(IUtil.getDisplayWidth(), IUtil.dip2px(Ioc.getApplicationContext(), 200));
		picBgV.loadView(info.getHeadpic(),R.color.image_def);
		headV.loadView(info.getHead(),R.drawable.default_avatar,true);
		circleNumberV.setText(info.getCircleNumber());
		topicNumberV.setText(info.getShowTopicNumber());
		fansCountV.setText(info.getFansCount()+"");
		attenttionCountV.setText(info.getFollowCount()+"");

		String strLevel = info.getGroupIconSrc();

		// The level icon is shown and loaded only when a group icon source is present; null or
		// empty hides it.
		levelV.setVisibility(TextUtils.isEmpty(strLevel)?View.GONE:View.VISIBLE);

		if(!TextUtils.isEmpty(strLevel)){

			FrescoResizeUtil.loadPic(levelV,strLevel);
		}

		nameV.setText(info.getName());
		String singature = info.getSign();
		// A null or empty signature is replaced by a fixed placeholder text.
		signatureV.setText(TextUtils.isEmpty(singature)? "暂无签名" :singature);


		// Calling equals on the constant also handles a null business type, which falls to the
		// else branch and hides the merchant layout.
		if ("2".equals(info.getBusinessType())){
			// merchant_card is turned into text and parsed with fastjson; the card is filled only
			// if the resulting bean has a non-empty merchant user id.
			MerchantUserBean merchantUserBean = JSON.parseObject(info.merchant_card.toString(), MerchantUserBean.class);
			if (!TextUtils.isEmpty(merchantUserBean.getMerchantUserId())){
				bussinessLayoutV.setVisibility(View.VISIBLE);
				cardPicV.loadView(merchantUserBean.getCardPic(),R.color.image_def);
				merchantNameV.setText(merchantUserBean.getMerchantName());
				FrescoResizeUtil.loadPic(merchantGroupIconV,merchantUserBean.getGroupIcon());
				merchantDesV.setText(merchantUserBean.getDes());
				merchantPhoneV.setText(merchantUserBean.getPhone());
				merchantHeadV.loadView(merchantUserBean.getMerchantHead(),R.color.image_def);
				merchantAddressV.setText(merchantUserBean.getShopAddress());
			}
		}else {
			bussinessLayoutV.setVisibility(View.GONE);
		}

	}

	/**
	 * Opens the circle list for the profile's user; nothing happens if no data is bound yet.
	 */
	@OnClick(R.id.circle_layout)
	public void circleLayoutClick(View v){
		UserInfo info = getData();
		if(info!=null){
			if(UserApi.checkLogin()){
				UrlSchemeProxy.showAllCircle(context)
						.user_id(info.getUserId())
						.go();
			}else{
				UrlSchemeProxy.login(context).go();
			}
		}
	}

	@OnClick(R.id.bussiness_layout)
	public void bussinessLayoutClick(){
		UserInfo info = getData();
		// Navigation happens only when parsing yields a bean whose openBusinessHomePage is 1;
		// login is not checked here.
		MerchantUserBean merchantUserBean = JSON.parseObject(info.merchant_card, MerchantUserBean.class);

		if (merchantUserBean!=null){
			if (merchantUserBean.getOpenBusinessHomePage()==1){
				UrlSchemeProxy.userHome(context).userId(merchantUserBean.getMerchantUserId()).go();
			}
		}
	}

	@OnClick(R.id.topic_layout)
	public void topicLayoutClick(View v){
		UserInfo info = getData();
		if(info!=null){
			if(UserApi.checkLogin()){
				// isMyTopic is passed as the string "true".
				UrlSchemeProxy.topiclist(context).userId(info.getUserId()).isMyTopic("true").go();
			}else{
				UrlSchemeProxy.login(context).go();
			}
		}
	}

	@OnClick(R.id.attent_layout)
	public void attentLayoutClick(){
		if(UserApi.checkLogin()){
			// The user id and count are read from the bound UserInfo at tap time; action_name is
			// "follow" here and "fans" in fansLayoutClick.
			UrlSchemeProxy.followlist(context)
					.action_name("follow")
					.user_id(getData().getUserId())
					.fans_count(getData().getFansCount()).go();
		}else{
			UrlSchemeProxy.login(context).go();
		}
	}

	@OnClick(R.id.fans_layout)
	public void fansLayoutClick(){
		if(UserApi.checkLogin()){
			UrlSchemeProxy.fanslist(context)
					.action_name("fans")
					.user_id(getData().getUserId())
					.fans_count(getData().getFollowCount()).go();
		}else{
			UrlSchemeProxy.login(context).go();
		}
	}

	@OnClick(R.id.headBg)
	public void headBgClick(View v){
		UserInfo info = getData();
		if(info==null)
			return;
		// Only the profile owner can change the background; taps from other viewers are ignored.
		if(!info.isSelf())
			return;
		ActionSheet sheet = new ActionSheet(context);
		// Index 0 is the camera option and 1 the photo library, matching the switch cases below.
		sheet.setItems(new String[]{"拍照","手机相册中选择"});
		sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
			@Override
			public void onAction(Integer item) {
				switch (item) {
					case 0:
						// The IntentUtils request codes are what the host must match to route the
						// result to onHeadBgActivityResult.
						picBgV.getPicfromCamera(IntentUtils.code_bg_came);
						break;
					case 1:
						picBgV.getPicFromPhoto(IntentUtils.code_bg_pick);
						break;
					default:
						break;
				}
			}
		});
		// The cast requires the context to be an Activity.
		sheet.show((Activity) context);
	}


	@OnClick(R.id.head)
	public void headClick(){
		UserInfo info = getData();
		if(info==null)
			return;
		if(info.isSelf()){
			ActionSheet sheet = new ActionSheet(context);
			sheet.setItems(new String[]{"拍照","手机相册中选择"});
			sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
				@Override
				public void onAction(Integer item) {
					switch (item) {
						case 0:
							// These literal request codes are what the host must match to route
							// the result to onHeadActivityResult.
							headV.getPicfromCamera(4097);
							break;
						case 1:
							headV.getPicFromPhoto(4098);
							break;
						default:
							break;
					}
				}
			});
			sheet.show((Activity) context);
		}else{
			// Other viewers get the photo pager with a one-element picture array, starting at
			// index 0 and flagged as a head picture.
			String[] pics = {info.getHead()};
			Intent intent = new Intent(context, PhotoPagerActivity.class);
			intent.putExtra("pics", pics);
			intent.putExtra("index", 0);
			intent.putExtra("isHead", true);
			context.startActivity(intent);
			// The zoom transition is applied only when the context is an Activity.
			if(context instanceof Activity){
				((Activity)context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
			}
		}
	}

	/**
	 * Passes the request code and result data to the background PicView.
	 */
	public void onHeadBgActivityResult(int reqeustCode,Intent data){
		picBgV.onActivityResult(reqeustCode,data);
	}

	public void onHeadActivityResult(int reqeustCode,Intent data){
		headV.onActivityResult(reqeustCode,data);
		// Each call installs an upload listener that fires the changeUserHead event on the
		// EventBus from Ioc once PicView reports a successful upload.
		headV.setUploadSuccess(new PicView.UploadSuccess() {
			@Override
			public void onPicSuccess() {
				//发送事件
				Ioc.get(EventBus.class).fireEvent("changeUserHead");
			}
		});
	}
}
