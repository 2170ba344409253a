/*
 * Composes and posts a check-in record for a circle: text with emoji, either pictures or one
 * video, and an optional location. Media and location arrive through onActivityResult, which sets
 * mediatype (0 none, 1 pictures, 2 video) and swaps between the picture row and the video panel.
 * Posting runs toCheck and then toPost, and toPost sends only the media that matches mediatype.
 * The canPost flag blocks another submission until the current one fails; on success the activity
 * sets RESULT_OK, fires the recordOk event and closes.
 */
package net.duohuo.magappx.circle.clockin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;

import java.io.File;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.ShowPositionActivity;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.service.file.Video;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.PicUploadLine;
import net.duohuo.magappx.common.view.VideoUploadView;

@SchemeName("recordPost")
public class RecordActivity extends MagBaseActivity {

    @BindView(R.id.content) EditText contentV;
    @BindView(R.id.picuploadlayout) PicUploadLine picUploadLayoutV;
    @BindView(R.id.video_thumbnail) VideoUploadView videoThumbnailV; // 视频封面上传
    @BindView(R.id.video_layout) RelativeLayout videoLayoutV;
    @BindView(R.id.locplace) TextView locPlaceV;
    @BindView(R.id.facelayout) FaceLayout facelayout;

    /**
     * Address chosen in the location picker; when it is null or empty no location is sent, and
     * lng/lat only matter while it is set.
     */
    private String location;
    Double lng;
    Double lat;
    /**
     * Cleared when a post starts and set again only if the server reports failure, so repeated
     * taps cannot send twice.
     */
    private boolean canPost = true;
    @Extra(def = "")
    String circleId;
    @Inject FileUploader fileUploader;
    Video video;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        hasNavigatorBar(false);
        setContentView(R.layout.record_activity);
        ButterKnife.bind(this);
        // Binds the emoji panel to the content editor it inserts into.
        facelayout.setShowPost(true);
        facelayout.bindContentView(contentV);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_action})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancelling asks for confirmation and closes without posting only on the positive
                // button.
                IDialog dialog = Ioc.get(IDialog.class);
                dialog.showDialog(this,"提示：", "是否取消发布？", new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        if (what == DialogInterface.BUTTON_POSITIVE) {
                            finish();
                        }
                    }
                });
                break;
            case R.id.tv_action:
                // Posting is gated by validation so nothing is sent while uploads are still
                // running.
                boolean isChecked = toCheck();
                if(isChecked){
                    toPost();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Rejects a post only when the text is empty, there are no pictures and no video is chosen, so
     * text alone or a video alone passes. It then waits for picture and video uploads to finish,
     * and finally returns canPost.
     */
    private boolean toCheck() {
        // 判断内容是否为空
        if (TextUtils.isEmpty(contentV.getText().toString()) && picUploadLayoutV.getPics().size()<1 && mediatype != 2) {
            showToast("请添加内容或图片!");
            return false;
        }

        // 图片上传是否完毕
        boolean isUploaded = picUploadLayoutV.isUploaded();
        if (!isUploaded) {
            showToast("图片上传中…请稍后");
            return false;
        }

        // 视频上传是否完毕
        boolean isVideoUplad = videoThumbnailV.checkUploadVideoOk();
        if (!isVideoUplad) {
            showToast("视频正在上传中…请稍后");
            return false;
        }

        // 判断是否允许发布，防止短时间内多次发布
        if (canPost) {
            return true;
        }else{
            return false;
        }

    }

    @OnClick(R.id.location)
    public void locationClick(){
        Intent intent = new Intent(this,ShowPositionActivity.class);
        // Request code 0x1004 (4100) is matched in onActivityResult to read the chosen address.
        this.startActivityForResult(intent,0x1004);
    }

    @OnClick(R.id.face)
    public void onFace(View view){
        // Toggles the emoji panel; opening it also hides the soft keyboard so the two are not
        // shown at once.
        if(facelayout.isShow()){
            facelayout.hide();
        }else{
            facelayout.show();
            IUtil.hideSoftInput(contentV);
        }
    }



    private void toPost() {
        // Set before the request is built so taps made during the request are refused by toCheck.
        canPost = false;
        Net net = Net.url("http://apps.news-portal.example/mag/circle/v1/PunchCard/contentAdd");
        net.param("circle_id",circleId);

        // mediatype: 1 图片, 2 视频
        if(mediatype == 1){
            // Picture attachment ids are sent only in picture mode.
            net.param("pics", picUploadLayoutV.getPicAids());
        }
        net.param("content", contentV.getText().toString());

        // Coordinates are sent only together with a non-empty address.
        if(!TextUtils.isEmpty(location)){
            net.param("location",location);
            net.param("lng",lng);
            net.param("lat",lat);
        }
        // In video mode the video's attachment id goes in video and its thumbnail id in pics, so
        // pics holds either picture ids or the cover, since mediatype is a single value.
        if (mediatype == 2 && videoThumbnailV.getPic() != null) {
            net.param("video", videoThumbnailV.getPic().videoAid);
            net.param("pics", videoThumbnailV.getPic().thumbAid);
        }
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    setResult(RESULT_OK);
                    Ioc.get(EventBus.class).fireEvent("recordOk");
                    finish();
                } else {
                    canPost = true;
                }
                // The server's message is shown for both success and failure.
                showToast(result.msg());
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Codes 4097 and 4098 return either a video or pictures. A video comes with mediatype
            // extra 2 and its path as the first element of a JSON array in result; pictures are
            // handed to the picture row to process itself.
            if(requestCode == 4097 || requestCode == 4098) {
                if(data != null && data.getIntExtra("mediatype", 0) == 2){
                    JSONArray array = JSONArray.parseArray(data.getStringExtra("result"));
                    videoPath = array.getString(0);
                    mediatype = 2;
                    uploadVideo();
                }else{
                    mediatype = 1;
                    picUploadLayoutV.onActivityResult(requestCode, resultCode, data);
                }

            }else if(requestCode == 0x1004){
                // Type 0 clears the location and restores the placeholder text. Type 1 stores the
                // address and coordinates, using 0 when a coordinate extra is missing.
                int type = data.getIntExtra("type",0);
                if(type == 0){
                    location = null;
                    lng = null;
                    lat = null;
                    locPlaceV.setText("所在位置");
                }else if(1 == type){
                    location = data.getStringExtra("address");
                    lng = data.getDoubleExtra("lng",0);
                    lat = data.getDoubleExtra("lat",0);
                    locPlaceV.setText(location);
                }
            }else if(requestCode == 4099){
                // Request 4099 can return a photo, a video or both. The video is handled last, so
                // when both are present mediatype ends at 2 and the video panel replaces the
                // picture row.
                String photo = data.getStringExtra("photo");
                if (!TextUtils.isEmpty(photo)) {
                    mediatype = 1;
                    videoLayoutV.setVisibility(View.GONE);
                    picUploadLayoutV.setVisibility(View.VISIBLE);
                    picUploadLayoutV.setPicFilePath(photo);
                    picUploadLayoutV.addPicFile();
                }


                videoPath = data.getStringExtra("video");
                if (!TextUtils.isEmpty(videoPath)) {
                    mediatype = 2;
                    uploadVideo();
                }

            }
        }
    }


    /**
     * Local path of the selected video; it is set before uploadVideo, which reads it.
     */
    String videoPath;
    /**
     * Stays 0 until media is chosen; toCheck and toPost branch on it.
     */
    int mediatype=0;
    /**
     * Shows the video panel in place of the picture row and hands the file to the video view,
     * whose upload state toCheck later checks.
     */
    private void uploadVideo() {
        picUploadLayoutV.setVisibility(View.GONE);
        videoLayoutV.setVisibility(View.VISIBLE);
        videoThumbnailV.displayVideo(new File(videoPath));
    }
}
