/*
 * Renders the header of a circle's show list: the circle icon, name, join button, info text, cover
 * picture and description, three recommended topics, and a row of recommended posts. bindView
 * reads a ShowListHeadModel and fills the views that ButterKnife has bound, while the click
 * handlers read values back from view tags or from getData(). Whether the cover and description
 * are expanded lives in isShowDes. It is saved through CacheUtils and reapplied by openState at
 * the end of each bind. Join and applaud actions go through UserApi.afterLogin before they post to
 * the server.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.controller.ControllerListener;

import java.util.List;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.ShowHotListActivity;
import net.duohuo.magappx.circle.show.model.ShowCircleInfo;
import net.duohuo.magappx.circle.show.model.ShowListHeadModel;
import net.duohuo.magappx.circle.show.model.ShowRecomment;
import net.duohuo.magappx.common.dataview.model.IconName;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShowListHeadDataView extends DataView<ShowListHeadModel> {
    /**
     * This is the only optional binding, so the binder may leave iconV null when the layout has no
     * R.id.icon.
     */
    @Nullable
    @BindView(R.id.icon)
    FrescoImageView iconV;
    @BindView(R.id.info)
    TextView infoV;
    @BindView(R.id.add)
    ImageView addV;
    @BindView(R.id.create_time)
    TextView createTimeV;
    @BindView(R.id.open)
    ImageView openV;
    @BindView(R.id.pic)
    FrescoImageView picV;
    @BindView(R.id.des)
    TextView desV;
    @BindView(R.id.topic_top_line)
    View topicTopLineV;
    @BindView(R.id.topic_more)
    @ClickAlpha
    View topicMoreV;
    @BindView(R.id.show_box)
    @ClickAlpha
    View showBoxV;
    @BindView(R.id.topic_box)
    LinearLayout topicBox;
    /**
     * Index i of topicsV, topicsImgV and the model's topic list refer to the same topic, in
     * topic1, topic2, topic3 order.
     */
    @BindViews({R.id.topic1, R.id.topic2, R.id.topic3})
    TextView topicsV[];
    @BindViews({R.id.topic1_img, R.id.topic2_img, R.id.topic3_img})
    FrescoImageView topicsImgV[];
    @BindView(R.id.recomments)
    LinearLayout recommentsLine;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * True means the cover picture and description are shown. It starts expanded, and bindView and
     * the open button overwrite it.
     */
    boolean isShowDes = true;
    /**
     * When true, bindView skips the cached expand state and keeps isShowDes as it is.
     */
    private boolean isHome;
    /**
     * These cache keys are fixed strings, not tied to a circle id, so every header outside home
     * shares one saved modify time and one expand flag.
     */
    private static final String MODIFYTIME = "modify_time";
    private static final String OPEN = "open_des";
    LayoutInflater inflater;
    UserPreference preference;
    public ShowListHeadDataView(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.show_list_circle_head, null);
        setView(view);
        // The cover is 600:276 of the width left after a 20dp margin. For example, on a 1080px
        // display where 20dp is 60px, width is 1020 and height is 1020 / 600 * 276 = 469 after
        // truncation.
        int width = IUtil.getDisplayWidth()- IUtil.dip2px(context,20);
        int heigth = (int) ((width/600f)*276f);
        layoutPic(picV,width,heigth);
        preference = Ioc.get(UserPreference.class);
    }

    /**
     * 隐藏秀圈信息
     */
    public void hideShowBox(){
        showBoxV.setVisibility(View.GONE);
    }


    /**
     * Only the height of the existing params is changed, so the picture's parent must be a
     * LinearLayout or the cast throws.
     */
    public  void layoutPic(FrescoImageView picView, int width, int height ){
        LinearLayout.LayoutParams headLp = (LinearLayout.LayoutParams)picView.getLayoutParams();
        headLp.height=height;
        picV.setLayoutParams(headLp);
    }

    @Override
    public void bindView(ShowListHeadModel model) {
        // A null model, or a model with no circle, leaves every view as the previous bind left it.
        if(model==null){
            return;
        }
        ShowCircleInfo info = model.getCircle();
        if(info==null){
            return;
        }
        iconV.loadView(info.getIcon(), R.color.image_def);
        infoV.setText(info.getName());
        addV.setVisibility(info.isJoined()?View.GONE:View.VISIBLE);
        createTimeV.setText(info.getInfo());
        picV.loadView(info.getCoverPicPath(), R.color.image_def);
        desV.setText(info.getDes());

        List<IconName> topics = model.getTopicRecommend();
        // Topics show only when at least three exist. With two, the whole topic box and its top
        // line are hidden, and any topic past the third is ignored because the loop follows the
        // three bound views.
        if(topics!=null&&topics.size()>=3){
            topicTopLineV.setVisibility(View.VISIBLE);
            topicBox.setVisibility(View.VISIBLE);
            for(int i=0;i<topicsV.length;i++){
                TextView topicV = topicsV[i];
                topicV.setText(TextFaceUtil.parseNoticeLink(topics.get(i).getName()));
                topicsImgV[i].loadView(topics.get(i).getIconPath(), R.color.image_def);
                // The shared click listener opens the link stored as this view's tag, so the tag
                // must be a String.
                topicV.setOnClickListener(click);
                topicV.setTag(topics.get(i).getLink());
            }
        }else{
            topicTopLineV.setVisibility(View.GONE);
            topicBox.setVisibility(View.GONE);
        }

        // Removes the items from the previous bind, because each bind inflates and appends fresh
        // ones; without this a rebind would duplicate the row.
        recommentsLine.removeAllViews();
        List<ShowRecomment> recomments = model.getRecomments();
        if(recomments!=null&&recomments.size()>0){
            recommentsLine.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            for (int i = 0; recomments != null && i < recomments.size(); i++) {
                final ShowRecomment recomment = recomments.get(i);
                View view = inflater.inflate(R.layout.show_list_head_recomment_item, null);
                // box is reassigned for each item and ends up holding the last one; the listeners
                // below get what they need from tags instead.
                box = new RecommentBox(view);

                box.nameV.setText(recomment.user.getName());
                box.picV.asCircle(IUtil.dip2px(context, 5));
                box.picV.loadView(recomment.pic_tburl, R.color.image_def);
                recommentsLine.addView(view);
                box.picV.setWidthAndHeight(IUtil.dip2px(Ioc.getApplicationContext(), 80), IUtil.dip2px(Ioc.getApplicationContext(), 80));
                /**
                 * 链接保存
                 */
                box.picV.setTag(recomment.link);
                box.playV.setVisibility(!TextUtils.isEmpty(recomment.videoUrl)?View.VISIBLE:View.GONE);
                // click reads the link from this tag, so a tap opens recomment.link through
                // UrlScheme.toUrl.
                box.picV.setOnClickListener(click);

                // The tag is the model object itself, so zanClick flips is_applaud on the same
                // ShowRecomment held in the model list, and a later rebind shows the new state.
                box.zanV.setTag(recomment);
                box.zanV.setImageResource(recomment.is_applaud?R.drawable.recommend_zan_f:R.drawable.recommend_zan_n);
                box.zanV.setOnClickListener(zanClick);
            }
        }else{
            recommentsLine.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        }
        // 圈子修改时间变化后重新展开描述
        if(!this.isHome){
            // Trace: with saved time "A", saved open "false" and circle time "B", the times
            // differ, so "B" and "true" are saved and isShowDes becomes true. If the circle time
            // were "A", isShowDes stays false. With no saved time, only a saved open flag is
            // applied.
            String modifyTime = info.getModifyTime();
            String cacheTime = CacheUtils.getString(context,MODIFYTIME);
            String open = CacheUtils.getString(context,OPEN);
            if(!TextUtils.isEmpty(open)) {
                isShowDes = Boolean.parseBoolean(open);
            }
            if(!TextUtils.isEmpty(cacheTime)) {
                if(!modifyTime.equals(cacheTime)) {
                    CacheUtils.putString(context,MODIFYTIME,modifyTime);
                    CacheUtils.putString(context,OPEN,"true");
                }
                isShowDes = Boolean.parseBoolean(CacheUtils.getString(context,OPEN));
            }
        }
        // This runs on every path that reaches the end of bindView, home mode included, so
        // visibility matches isShowDes after each full bind.
        openState();

    }

    /**
     * Shared by the topic text views and the recommendation pictures; it casts the tag to String
     * and passes it to UrlScheme.toUrl with this view's context.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String link = (String) v.getTag();
            UrlScheme.toUrl(context,link);
        }
    };

    private RecommentBox box;
    View.OnClickListener zanClick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // context is cast to Activity, so this header must be created with an Activity context
            // or the tap throws ClassCastException.
            UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
                @Override
                public void onLogin() {
                    final ShowRecomment recomment = (ShowRecomment) v.getTag();
                    // The flag and icon flip before the request is posted. The request then goes
                    // to the add endpoint when the new flag is true and to the cancel endpoint
                    // when it is false; for example, false becomes true, so add-applaud is called.
                    recomment.is_applaud = !recomment.is_applaud;
                    ((ImageView) v).setImageResource(recomment.is_applaud ? R.drawable.recommend_zan_f : R.drawable.recommend_zan_n);
                    Net net = Net.url(!recomment.is_applaud ? "http://apps.sample-city.example/mag/circle/v1/show/contentCancelApplaud" : "http://apps.sample-city.example/mag/circle/v1/show/contentAddApplaud");
                    net.param("content_id", recomment.id);
                    net.showProgress(false);
                    net.post(new Task<Result>(){

                        @Override
                        public void onResult(Result result) {

                        }
                    });
                }
            });
        }
    };

    /**
     * Holder for one inflated recommendation item; ButterKnife fills its fields in the
     * constructor, before bindView uses them.
     */
    static class RecommentBox {
        @BindView(R.id.pic)
        FrescoImageView picV;
        @BindView(R.id.name)
        TextView nameV;
        @BindView(R.id.zan)
        ImageView zanV;
        @BindView(R.id.play)
        ImageView playV;
        @BindView(R.id.tag)
        TextView tag;
        RecommentBox(View view) {
            ButterKnife.bind(this, view);
            // The tag view is made visible only when Fresco reports an Animatable final image,
            // meaning an animated picture; nothing here hides it again.
            picV.setControllerListener(new ControllerListener() {
                @Override
                public void onSubmit(String id, Object callerContext) {

                }
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    if(animatable!=null){
                        tag.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onIntermediateImageSet(String id, Object imageInfo) {

                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {

                }

                @Override
                public void onFailure(String id, Throwable throwable) {

                }

                @Override
                public void onRelease(String id) {

                }
            });

        }

    }


    /**
     * Call this before bindView; the flag takes effect on the next bind.
     */
    public void setHome(boolean isHome) {
        this.isHome = isHome;
    }
    /**
     * 根据状态来显示
     */
    public void openState(){
        picV.setVisibility(isShowDes?View.VISIBLE:View.GONE);
        desV.setVisibility(isShowDes?View.VISIBLE:View.GONE);
        openV.setImageResource(isShowDes?R.drawable.form_icon_more_up:R.drawable.form_icon_more_down);
    }

    @OnClick({R.id.open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open:
                // The new state is saved as the string "true" or "false", which bindView reads
                // back with Boolean.parseBoolean.
                isShowDes = !isShowDes;
                CacheUtils.putString(context,OPEN,""+isShowDes);
                openState();
                break;
            // Taps on the add view are handled by addClick.
            case R.id.add:
                UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        Net net = Net.url(getData().getCircle().isJoined()?"http://apps.sample-city.example/mag/circle/v1/show/circleCancleAttention":"http://apps.sample-city.example/mag/circle/v1/show/circleAttention");
                        net.param("circle_id", getData().getCircle().getId());
                        net.post(new Task<Result>(){
                            @Override
                            public void onResult(Result result) {
                                Ioc.get(EventBus.class).fireEvent("circle_join_change");
                            }
                        });
                        notifyChange();

                    }
                });
                break;
        }
    }


    @OnClick(R.id.show_box)
    public void showBoxClick(View view){
        // Does nothing when the model has no circle; otherwise opens the circle detail for its id.
        ShowCircleInfo circleInfo = getData().getCircle();
        if (circleInfo != null){
            UrlSchemeProxy.showInfodetail(context)
                .circle_id(circleInfo.getId()).go();
        }
    }

    @OnClick(R.id.topic_more)
    public void topicMoreClick(View view){
        // Navigates only while the more link is not GONE, passing the circle id and the string
        // "true" for isAllTopic.
        if(topicMoreV.getVisibility()!=View.GONE){
            UrlSchemeProxy.showAllTopics(context).circleId(getData().getCircle().getId()).isAllTopic("true").go();
        }
    }
    //圈子加入
    @OnClick(R.id.add)
    public void addClick(View view) {

        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // The endpoint follows the current join flag: a joined circle posts the
                // cancel-attention request, otherwise the attention request is posted.
                Net net = Net.url(getData().getCircle().isJoined()?"http://apps.sample-city.example/mag/circle/v1/show/circleCancleAttention":"http://apps.sample-city.example/mag/circle/v1/show/circleAttention");
                net.param("circle_id", getData().getCircle().getId());
                net.post(new Task<Result>(){
                    @Override
                    public void onResult(Result result) {
                        // Only a successful result flips isJoined, fires circle_join_change on the
                        // EventBus and calls notifyChange. On failure, the flag is left as it was,
                        // and so is the add icon, whose visibility bindView derives from that
                        // flag.
                        if(result.success()){
                            getData().getCircle().setJoined(!getData().getCircle().isJoined());
                            Ioc.get(EventBus.class).fireEvent("circle_join_change");
                            notifyChange();
                        }
                    }
                });

            }
        });

    }
    @OnClick(R.id.to_hot)
    public void toHot(){
        Intent it = new Intent(context, ShowHotListActivity.class);
        it.putExtra("circleId",""+getData().getCircle().getId());
        context.startActivity(it);
    }

}
