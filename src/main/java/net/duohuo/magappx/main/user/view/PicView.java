/*
 * Image view that also runs the steps to pick, crop, scale and upload a new picture for the
 * current user. The hosting Activity starts a capture with getPicfromCamera or getPicFromPhoto,
 * each storing a fresh cache path in pictemp, and must forward its results to onActivityResult,
 * which reads pictemp back. The code_image_zoom path shrinks to 200x200 and uploads with code 1;
 * the code_bg_came and code_bg_pick paths limit one side to 1028 px, rotate by EXIF, recompress
 * and upload with code 2. A successful upload notifies the optional UploadSuccess listener.
 */
package net.duohuo.magappx.main.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.main.login.model.UserPreference;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;

public class PicView extends FrescoImageView {
    private Activity mActivity;
    /**
     * Path shared between the capture methods and onActivityResult; each capture overwrites it
     * with a new name built from the current time in milliseconds.
     */
    String pictemp = "";
    private UploadSuccess uploadSuccess;





    public PicView(Context context) {
        super(context);
        // The context must be an Activity, since results are requested through mActivity; any
        // other context fails this cast.
        this.mActivity = (Activity) context;

    }

    public PicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mActivity = (Activity) context;
    }


    public void getPicfromCamera(int code){
        File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
        pictemp = pic.getAbsolutePath();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            uri = FileProvider.getUriForFile(mActivity, "net.duohuo.magapp.jinribeihai.fileprovider", pic);
        } else {
            //否则使用Uri.fromFile(file)方法获取Uri
            uri = Uri.fromFile(pic);
        }
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        // With EXTRA_OUTPUT the camera writes the full photo to the pictemp file, which is why the
        // result handlers read that path.
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        mActivity.startActivityForResult(getImageByCamera, code);
    }


    public void getPicFromPhoto(int code) {
        File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
        // Here pictemp is only the destination for the zoomed copy; the picked file's own path
        // arrives in the result.
        pictemp = pic.getAbsolutePath();
        Intent intent = new Intent(mActivity, PicPickAlbumActivity.class);
        intent.putExtra("single", true);
        mActivity.startActivityForResult(intent, code);
    }


    public void onActivityResult(int requestCode, Intent data) {
        // For request code 4097 the file at pictemp is zoomed onto itself at compression "30", and
        // the outcome returns as code_image_zoom.
        if (requestCode == 4097) {
            UrlSchemeProxy.image_zoom(mActivity).file(pictemp).topath(pictemp).compress(
                    "30").goForResult(IntentUtils.code_image_zoom);
        } else if (requestCode == 4098) {
            // The picker returns a JSON array of paths; only the first is used, and a parse error
            // makes this result do nothing. data must not be null here.
            String result = data.getStringExtra("result");
            try {
                JSONArray array = new JSONArray(result);
                UrlSchemeProxy.image_zoom(mActivity).file(
                        array.getString(0)).topath(pictemp).compress(
                        "30").goForResult(IntentUtils.code_image_zoom);
            } catch (Exception e) {
            }
        } else if (requestCode == IntentUtils.code_image_zoom) {
            // The zoomed file is cut to 200x200 at quality 30, shown with the default avatar as
            // placeholder, then uploaded with code 1.
            File file = PhotoUtil.onPhotoZoom(pictemp, 200, 200, 30);
            loadLocalImage(file.getAbsolutePath(),R.drawable.default_avatar);

            uploadPic(1,file);
        } else if (requestCode == IntentUtils.code_bg_came) {
            if (StringUtils.isEmpty(pictemp)) {
                showToast("文件不存在");
                return;
            }
            try {
                File picfile = new File(pictemp);
                FileInputStream in = new FileInputStream(picfile);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(in, null, options);
                int mWidth = options.outWidth;
                int mHeight = options.outHeight;
                // Example: 4000x3000 gives ratio 1.33, so width is capped: height becomes
                // 3000/4000*1028 = 771, width 1028. 3000x4000 (ratio 0.75) caps height instead,
                // giving 771x1028.
                float ratio = (float) mWidth / mHeight;
                // limit the deciding side to 1028 px, keeping the aspect ratio
                if (ratio < 0.28 || (ratio > 1 && ratio < 3.5)) {
                    if (mWidth > 1028) {
                        mHeight = (int) ((float) mHeight / mWidth * 1028);
                        mWidth = 1028;
                    }

                } else {
                    if (mHeight > 1028) {
                        mWidth = (int) ((float) mWidth / mHeight * 1028);
                        mHeight = 1028;
                    }
                }


                Bitmap btp = PhotoUtil.getLocalImage(picfile, mWidth, mHeight);

                // The bitmap is turned by the angle read from the file's EXIF data before the
                // final zoom.
                int angle = ImageUtil.getExifOrientation(picfile.getAbsolutePath());
                btp = ImageUtil.rotateBitmap(angle, btp);
                // If zooming throws, including an Error such as OutOfMemoryError, the rotated
                // bitmap is kept unzoomed.
                try {
                    btp = ImageUtil.zoomBitmap(btp, mWidth, mHeight);
                } catch (Exception | Error e) {

                }


                // A new file is written, leaving the original at pictemp untouched; the upload
                // sends this copy recompressed at quality 90.
                File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + "temp.jpg");

                PhotoUtil.compressImage(btp, pic, 90);
                loadLocalImage(pic.getAbsolutePath(),R.drawable.pic_slide_1);
                uploadPic(2,pic);

            } catch (Exception e) {
                showToast("拍照出现异常");
            }

        } else if (requestCode == IntentUtils.code_bg_pick) {
            String result = data.getStringExtra("result");

            // Decoding and recompressing run off the UI thread; each finished file comes back
            // through transfer with what 100 to doInUI.
            ThreadWorker.execute(new Task(mActivity) {
                Bitmap btp;

                @Override
                public void doInBackground() {
                    super.doInBackground();
                    try {
                        JSONArray array = new JSONArray(result);
                        for (int i = 0; i < array.length(); i++) {
                            File picfile = new File(array.getString(i));

                            // GIF files are forwarded unchanged, without decoding or
                            // recompression.
                            if (picfile.getAbsolutePath().endsWith(".gif")) {
                                transfer(picfile, 100);
                            } else {

                                FileInputStream in = new FileInputStream(picfile);

                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeStream(in, null, options);
                                int mWidth = options.outWidth;
                                int mHeight = options.outHeight;
                                float ratio = (float) mWidth / mHeight;
                                if (ratio < 0.28 || (ratio > 1 && ratio < 3.5)) {
                                    if (mWidth > 1028) {
                                        mHeight = (int) ((float) mHeight / mWidth * 1028);
                                        mWidth = 1028;
                                    }
                                } else {
                                    if (mHeight > 1028) {
                                        mWidth = (int) ((float) mWidth / mHeight * 1028);
                                        mHeight = 1028;
                                    }
                                }


                                Bitmap btp = PhotoUtil.getLocalImage(picfile, mWidth, mHeight);

                                int angle = ImageUtil.getExifOrientation(picfile.getAbsolutePath());
                                btp = ImageUtil.rotateBitmap(angle, btp);
                                try {
                                    btp = ImageUtil.zoomBitmap(btp, mWidth, mHeight);
                                } catch (Exception | Error e) {

                                }


                                File pic = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + "temp.jpg");

                                PhotoUtil.compressImage(btp, pic, 90);

                                // Every selected file reaches doInUI on its own, so several picks
                                // cause several displays and uploads, with the last one left
                                // showing.
                                transfer(pic, 100);
                            }
                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public void doInUI(Object obj, Integer what) {
                    if (what == 100) {
                        File file = (File) obj;
                        loadLocalImage(file.getAbsolutePath(),R.drawable.pic_slide_1);
                        uploadPic(2,file);
                    }
                }
            });
        }
    }

    private void uploadPic(int code, File file) {
            // Code 1 posts to changUserHead with the file as "image"; any other code posts to
            // changeHeadpic with the file as "file".
            net.duohuo.core.net.Net request = net.duohuo.core.net.Net.url(
                    code == 1 ? "http://apps.portal-host.example/mag/user/v1/user/changUserHead" : "http://apps.portal-host.example/mag/user/v1/User/changeHeadpic");
            request.param(code == 1 ? "image" : "file", file);
            request.param("user_id", Ioc.get(UserPreference.class).getUserId());
            request.upload(new net.duohuo.core.net.Task<Result>() {
                @Override
                public void onResult(Result result) {
                    // Nothing happens on failure; the listener is told only after a success.
                    if (result.success()) {
                        if (code == 1) {
                            // For a code 1 upload the reply's "data" field is taken as the new
                            // picture URL and passed to the chat group profile update.
                            String faceurl = result.json().getString("data");
                            syncChatInfor(faceurl);
                        }
                        if(uploadSuccess != null){
                            uploadSuccess.onPicSuccess();
                        }

                    }

                }
            });

    }
    private void syncChatInfor(String faceurl) {
        // Fire-and-forget GET; its result is ignored.
        net.duohuo.core.net.Net request = net.duohuo.core.net.Net.url("http://apps.portal-host.example/mag/easemob/ChatGroups/updateUserInfo");
        request.param("icon_url", faceurl);
        request.get(new net.duohuo.core.net.Task() {
            @Override
            public void onResult(Object result) {
            }
        });
    }
    public void showToast(String msg){
        if(msg!=null){
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void setUploadSuccess(UploadSuccess uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    public interface UploadSuccess{
        public void onPicSuccess();
    }


}
