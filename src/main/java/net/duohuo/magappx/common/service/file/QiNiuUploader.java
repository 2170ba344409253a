/*
 * Uploads images and videos to Qiniu storage with an upload token from the app server, then
 * registers each upload there to get attachment ids. uploadPic queues items, checkToken refreshes
 * the token when it is more than two minutes old, and uploadTask drains the queue into onUpload.
 * Before requesting the token, updateToken picks the upload zone from SiteConfig.qiNiuUploadUrl.
 * Images continue to getAid, and videos continue to beginVideothumb and then getVideoAid. Outcomes
 * reach pic.callback, and items passed to taskFail collect in failPics until an empty-queue
 * uploadTask reports them.
 */
package net.duohuo.magappx.common.service.file;

import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.LogUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.view.RichContent;

import org.json.JSONObject;

public class QiNiuUploader implements FileUploader{

    /**
     * Looked up lazily through Ioc on the first token refresh.
     */
    SiteConfig siteConfig;
    List<RichContent.Pic> failPics;

    public QiNiuUploader() {
        failPics = new ArrayList<>();
    }

    List<RichContent.Pic> pics;
    UploadCallBack uploadCallBack;

    long lastTokenTime = 0;
    /**
     * Static, so the token is shared by every instance, while lastTokenTime is kept per instance.
     */
    static String token;

    /**
     * Rebuilt with configZone on each token refresh; onUpload needs it to be set.
     */
    Configuration config;

    /**
     * httpZones, httpsZones and zones are parallel arrays: index i of either URL array maps to
     * zones[i].
     */
    String[] httpZones = {"http://upload.qiniu.com","http://upload-z1.qiniu.com","http://upload-z2.qiniu.com","http://upload-na0.qiniu.com"};
    String[] httpsZones = {"https://upload.qbox.me","https://upload-z1.qbox.me","https://upload-z2.qbox.me","https://upload-na0.qbox.me"};
    Zone[] zones = {Zone.zone0, Zone.zone1, Zone.zone2, Zone.zoneNa0};
    String configZoneStr = "";
    /**
     * Set when an http entry matches, which skips the https search.
     */
    boolean isHttpZone = false;
    Zone configZone = null;
    boolean isGettingToken = false;
    /**
     * The item is queued first; while a token request is pending, it waits for that request's
     * uploadTask call.
     */
    public void uploadPic(RichContent.Pic pic) {

        if(pics == null) {
            pics = new ArrayList<RichContent.Pic>();
        }
        pics.add(pic);
        if(!isGettingToken) {
            checkToken();
        }
    }

    public void checkToken() {

        // A token older than 120000 ms is fetched again; otherwise the queue is drained at once
        // with the cached token.
        if(System.currentTimeMillis() - lastTokenTime > 2 * 60 * 1000) {
            isGettingToken = true;
            updateToken(new Task() {
                @Override
                public void onResult(Object result) {
                    uploadTask();
                }
            });
        } else {
            uploadTask();
        }
    }

    /**
     * Zone matching is by substring. A configured URL containing the second https entry matches no
     * http entry, so the https loop stops at index 1 and picks Zone.zone1. With no match, or a
     * null URL, configZone stays null and httpAutoZone is used.
     */
    private void updateToken(final Task task) {
        if(siteConfig == null) {
            siteConfig = Ioc.get(SiteConfig.class);
        }
        configZoneStr = siteConfig.qiNiuUploadUrl;
        if(configZoneStr != null){
            int i =0;
            for (i=0; i<httpZones.length;i++){
                if(configZoneStr.contains(httpZones[i])){
                    configZone = zones[i];
                    isHttpZone = true;
                    break;
                }
            }
            if(!isHttpZone) {
                for (i = 0; i < httpsZones.length; i++) {
                    if (configZoneStr.contains(httpsZones[i])) {
                        configZone = zones[i];
                        break;
                    }
                }
            }
        }
        if(configZone == null){
            configZone = Zone.httpAutoZone;
        }

        Net.url("http://apps.portal.example/core/attachment/attachment/getQiNiuToken").showProgress(false).get(new Task<Result>() {
            @Override
            public void onError() {
                super.onError();
                // On token error, every queued item goes through taskFail, and then uploadTask
                // runs on the empty queue, so uploadCallBack hears of the failures right away.
                isGettingToken = false;
                if(pics != null) {
                    for(RichContent.Pic pic : pics) {
                        taskFail(pic);
                    }
                    pics.clear();
                    uploadTask();
                }
            }

            @Override
            public void onResult(Result result) {
                isGettingToken = false;
                // The token is the response's plain data string.
                token = result.json().getString("data");
                lastTokenTime = System.currentTimeMillis();
                config = new Configuration.Builder()
                        .zone(configZone)
                        .build();
                if(task != null) {
                    task.onResult(null);
                }
            }
        });
    }

    /**
     * With queued items, each is dispatched without waiting for the asynchronous uploads; with an
     * empty queue, a toast and onPicFail report failPics, or onUploaded runs when nothing failed.
     */
    private void uploadTask() {

        if(pics.size() == 0) {
            if(uploadCallBack != null) {
                if(failPics.size()>0) {
                    // Copied to a final local because failPics is cleared before the UI-thread
                    // toast runs.
                    final int size = failPics.size();
                    Ioc.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Ioc.get(IDialog.class).showToastShort(Ioc.getCurrentActivity(), size + "张图片上传失败");
                        }
                    });
                    uploadCallBack.onPicFail(failPics);
                    failPics.clear();
                } else {
                    uploadCallBack.onUploaded();
                }
            }
		} else {
            for(int i = 0; i < pics.size(); i++) {
                final RichContent.Pic pic = pics.get(i);
                onUpload(pic);
            }
            pics.clear();
        }
	}

    /**
     * Creates an UploadManager from the config built at token time, gives the item a dated key and
     * uploads the image path or video file with the shared token.
     */
    private void onUpload(final RichContent.Pic pic) {

        UploadManager uploadManager = new UploadManager(config);

        // 按文件类型生成上传 key
        String key;
        if(pic.isPic) {
            if(pic.url.toLowerCase().endsWith(".gif") || PhotoUtil.isGifFile(new File(pic.url))) {
                // Key shape is pic/<yyyyMMdd>/<millis><r1>_<r2>.gif with r1 and r2 in 0..999; with
                // millis M, r1 42 and r2 7 it ends in M42_7.gif. Other images get .jpg, and videos
                // get .mp4 under video/.
                key = "pic/" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                        + "/" + System.currentTimeMillis() + ((int)(Math.random() * 1000)) + "_" + ((int)(Math.random() * 1000)) + ".gif";
            }else{
                key = "pic/" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                        + "/" + System.currentTimeMillis() + ((int)(Math.random() * 1000)) + "_" + ((int)(Math.random() * 1000)) + ".jpg";
            }
        }else{
            key = "video/" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                    + "/" + System.currentTimeMillis() + ((int)(Math.random() * 1000)) + "_" + ((int)(Math.random() * 1000)) + ".mp4";
        }
        pic.uploadkey = key;
        // Pins this upload's key for the cancellation signal below.
        final String finalKey = key;
        uploadManager.put(pic.isPic ? pic.url: pic.videoFile.getAbsolutePath(), pic.uploadkey, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        //response包含hash、key等信息，具体字段取决于上传策略的设置
                        if(info.isCancelled() == false) {
                            if(info.isOK()) {
                                LogUtil.i("zmh","suceess");
                                if(pic.isPic){
                                    try {
                                        // The response data carries w, h and size. A parse error
                                        // is only printed, so that item reports neither success
                                        // nor failure.
                                        JSONObject data = response.getJSONObject("data");
                                        pic.width = data.getInt("w");
                                        pic.height = data.getInt("h");
                                        pic.size = data.getInt("size");
                                        getAid(pic);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }else{
                                    // The key handed to the completion handler is passed on as the
                                    // video key.
                                    beginVideothumb(key, pic);
                                }
                            } else {
                               LogUtil.i("zmh","fail");
                                taskFail(pic);

                            }
                        }
                    }
                }, new UploadOptions(null, null, false,
                        null, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        // Reports cancellation once pic.uploadkey no longer equals this upload's
                        // key, for example after a later onUpload call gave the same item a new
                        // key.
                        if (finalKey.equals(pic.uploadkey)) {
                            return false;
                        } else {
                            return true;
                        }
                    }

                }));

    }

    /**
     * On success, aid comes from the response data's aid field and the item is marked uploaded;
     * any other result goes to taskFail.
     */
    private void getAid(final RichContent.Pic pic){
        Net net = Net.url("http://apps.portal.example/core/attachment/attachment/uploadQiNiuPicNew");
        net.showProgress(false);
        net.param("key",pic.uploadkey);
        net.param("width",pic.width);
        net.param("height",pic.height);
        net.param("size",pic.size);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    pic.aid = result.getData().getString("aid");
                    pic.isUpload = true;
                    if(pic.callback != null){
                        pic.callback.sucess(pic);
                    }
                } else {
                    taskFail(pic);
                }
            }
        });
    }

    /**
     * Notifies the item's own callback and records the item for the batch report in uploadTask.
     */
    private void taskFail(final RichContent.Pic pic){

        if(pic.callback != null){
            pic.callback.failed(pic);
        }
        failPics.add(pic);
    }

    //上传视频缩略图
    private void beginVideothumb(final String videoKey, final RichContent.Pic pic) {
        // The thumbnail gets its own manager with httpAutoZone instead of configZone, and its
        // upload has no cancellation signal.
        Configuration cfg = new Configuration.Builder()
                .zone(Zone.httpAutoZone)
                .build();
        UploadManager uploadManager = new UploadManager(cfg);
        // Thumbnail key has the form qiniu_<millis>_<r1>_<r2>, with r1 and r2 in 0..999.
        final String pic_key = "qiniu_" + System.currentTimeMillis() + "_" + ((int)(Math.random() * 1000)) + "_" + ((int)(Math.random() * 1000));
        uploadManager.put(pic.thumbFile,
                pic_key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        boolean isSuccess = info.isOK();
                        if(isSuccess) {
                            try {
                                JSONObject data = response.getJSONObject("data");
                                // optString turns a missing w, h or size into an empty string
                                // instead of throwing; other exceptions are swallowed, leaving the
                                // item unreported.
                                getVideoAid(pic,videoKey,pic_key,data.optString("w"),data.optString("h"),data.optString("size"));
                            } catch (Exception e) {

                            }
                        } else {
                            // A thumbnail failure only notifies pic.callback; the item does not
                            // enter failPics.
                            if(pic.callback != null){
                                pic.callback.failed(pic);
                            }


                        }
                    }
                }, null);
    }

    /**
     * video_aid and pic_aid are each copied only when present, and any successful result marks the
     * item uploaded; a failure only notifies pic.callback.
     */
    private void getVideoAid(final RichContent.Pic pic, final String video_key, final String pic_key, final String width, final String height, final String size){
        Net net = Net.url("http://apps.portal.example/core/attachment/Attachment/uploadQiNiuVideo");
        net.showProgress(false);
        net.param("video_key",video_key);
        net.param("pic_key",pic_key);
        net.param("pic_width",width);
        net.param("pic_height",height);
        net.param("pic_size",size);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    if(result.json().containsKey("video_aid")) {
                        pic.videoAid = result.json().getString("video_aid");
                    }
                    if(result.json().containsKey("pic_aid")) {
                        pic.thumbAid = result.json().getString("pic_aid");
                    }
                    pic.isUpload = true;
                    if(pic.callback != null){
                        pic.callback.sucess(pic);
                    }
                } else {
                    if(pic.callback != null){
                        pic.callback.failed(pic);
                    }
                }
            }
        });
    }



}
