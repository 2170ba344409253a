/*
 * Uploads images and videos from rich content to OSS storage with short-lived STS credentials,
 * then registers each upload with the app server to get attachment ids. Callers queue items
 * through uploadPic. checkToken fetches new credentials when the last ones are more than two
 * minutes old, and uploadTask drains the queue into onUpload. Images go on to getAid, while videos
 * go through beginVideothumb and then getVideoAid so their thumbnail is stored too. Each item's
 * outcome reaches pic.callback, and items routed through taskFail collect in failPics until an
 * empty-queue uploadTask reports them to uploadCallBack.
 */
package net.duohuo.magappx.common.service.file;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magappx.common.view.RichContent;

public class OssUploader implements FileUploader{

    String accessKeyId;
    String accessKeySecret;
    String securityToken;
    /**
     * Callback settings from the token response, attached to every put; onSuccess parses the
     * callback return body that comes back with each upload.
     */
    String callbackUrl;
    String callbackBody;
    String bucket;
    /**
     * Rebuilt on every successful token refresh; onUpload and beginVideothumb use it, so they need
     * updateToken to have succeeded first.
     */
    OSS oss;
    String host;

    /**
     * Items reported through taskFail; the same list object is passed to onPicFail and then
     * cleared.
     */
    List<RichContent.Pic> failPics;
    /**
     * Time of the last successful token fetch; 0 forces a fetch on the first upload.
     */
    long lastTokenTime = 0;

    List<RichContent.Pic> pics;
    UploadCallBack uploadCallBack;
    /**
     * True while a token request is in flight, so uploadPic only queues and the pending token
     * callback drains the queue.
     */
    boolean isGettingToken = false;
    public OssUploader() {
        failPics = new ArrayList<>();
    }

    /**
     * The item is queued before checkToken runs, so the queue is never empty when this call starts
     * a drain; while a token request is pending, the item waits for that request's uploadTask.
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

        // 2 * 60 * 1000 is 120000 ms, so a token fetched 90000 ms ago is reused and one fetched
        // 130000 ms ago is replaced before uploading.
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
     * Fetches STS credentials, rebuilds the client with them and then runs task; on request error
     * every queued item goes through taskFail and the queue is emptied without calling uploadTask.
     */
    public void updateToken(final Task task) {
        Net.url("http://apps.portal.example/core/attachment/Attachment/getOssStsInfo").showProgress(false).get(new Task<Result>() {
            @Override
            public void onError() {
                super.onError();
                isGettingToken = false;
                if(pics != null) {
                    for(RichContent.Pic pic : pics) {
                        taskFail(pic);
                    }
                    pics.clear();
                }
            }

            @Override
            public void onResult(Result result) {
                isGettingToken = false;
                accessKeyId = result.getData().getString("AccessKeyId");
                accessKeySecret = result.getData().getString("AccessKeySecret");
                securityToken = result.getData().getString("SecurityToken");
                bucket = result.getData().getString("bucket");
                host = result.getData().getString("host");
                callbackUrl = result.getData().getString("callbackUrl");
                callbackBody = result.getData().getString("callbackBody");
                String endpoint = result.getData().getString("host");
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                oss = new OSSClient(Ioc.getApplicationContext(), endpoint, credentialProvider);
                if(task != null) {
                    task.onResult(null);
                }
                lastTokenTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * With queued items, each one is dispatched; uploads are asynchronous, so the drain does not
     * wait for them. With an empty queue, the outcome is reported: a toast and onPicFail when
     * failPics holds anything, otherwise onUploaded.
     */
    private void uploadTask() {

        if(pics.size() == 0) {
            if(uploadCallBack != null) {
                if(failPics.size()>0) {
                    // size is copied to a final local because the toast runs later on the UI
                    // thread, after failPics has been cleared.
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
            // Cleared after the loop rather than during it, so the index walk stays valid.
            pics.clear();
        }
	}

    /**
     * Uploads the image from pic.url or the video from pic.videoFile under a new dated key;
     * success continues with getAid or beginVideothumb, and any put failure goes to taskFail.
     */
    private void onUpload(final RichContent.Pic pic) {

        // 按文件类型生成上传 key
        String key;
        if(pic.isPic) {
            if(pic.url.toLowerCase().endsWith(".gif") || PhotoUtil.isGifFile(new File(pic.url))) {
                // Key shape is pic/<yyyyMMdd>/<millis><r1>_<r2>.gif with r1 and r2 in 0..999; with
                // millis M, r1 42 and r2 7 the key ends in M42_7.gif. A GIF is detected by its
                // extension or its file content.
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
        // Stored on the item because getAid sends it to the app server.
        pic.uploadkey = key;
        PutObjectRequest put = new PutObjectRequest(bucket, pic.uploadkey, pic.isPic ? pic.url: pic.videoFile.getAbsolutePath());


        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl", callbackUrl);
                put("callbackBody", callbackBody);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if(pic.isPic) {
                    String data = result.getServerCallbackReturnBody();
                    // The data object in the callback body supplies the width, height and size
                    // that getAid submits.
                    JSONObject jo = JSONObject.parseObject(data).getJSONObject("data");
                    pic.width = jo.getInteger("width");
                    pic.height = jo.getInteger("height");
                    pic.size = jo.getInteger("size");
                    getAid(pic);
                } else {
                    String data = result.getServerCallbackReturnBody();
                    JSONObject jo = JSONObject.parseObject(data).getJSONObject("data");
                    // The key reported in the callback body, not the locally built one, is passed
                    // on as the video key.
                    beginVideothumb(jo.getString("key"), pic);
                }

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                taskFail(pic);
            }
        });

    }

    /**
     * On success, the returned data string becomes pic.aid and the item is marked uploaded; any
     * other result goes to taskFail.
     */
    private void getAid(final RichContent.Pic pic){
        Net net = Net.url("http://apps.portal.example/core/attachment/attachment/uploadOssPic");
        net.showProgress(false);
        net.param("key",pic.uploadkey);
        net.param("width",pic.width);
        net.param("height",pic.height);
        net.param("size",pic.size);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    pic.aid = result.json().getString("data");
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
        // Thumbnail key has the form oss_<millis>_<r1>_<r2>, with no folder or extension.
        final String key = "oss_" + System.currentTimeMillis() + "_" + ((int)(Math.random() * 1000)) + "_" + ((int)(Math.random() * 1000));
        PutObjectRequest put = new PutObjectRequest(bucket, key, pic.thumbFile.getAbsolutePath());
        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl", callbackUrl);
                put("callbackBody", callbackBody);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String data = result.getServerCallbackReturnBody();
                JSONObject jo = JSONObject.parseObject(data).getJSONObject("data");
                getVideoAid(pic, videoKey, key,  jo.getString("width"), jo.getString("height"), jo.getString("size"));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A thumbnail failure only notifies pic.callback; the item does not enter
                // failPics.
                if(pic.callback != null){
                    pic.callback.failed(pic);
                }
            }
        });


    }

    /**
     * video_aid and pic_aid are each copied only when present, and any successful result marks the
     * item uploaded; a failure only notifies pic.callback.
     */
    private void getVideoAid(final RichContent.Pic pic, final String video_key, final String pic_key, final String width, final String height, final String size){
        Net net = Net.url("http://apps.portal.example/core/attachment/Attachment/uploadOssVideo");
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
