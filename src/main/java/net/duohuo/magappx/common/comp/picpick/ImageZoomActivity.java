/*
 * Decodes the image at file with subsampling and shows it. On the done action it crops a centered
 * square, scales it down to at most maxSize per side, and writes a JPEG to topath at the quality
 * given by compress, then returns RESULT_OK with no data. If decoding fails it shows a toast and
 * finishes without setting a result. If writing fails it shows a toast and stays open.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

import java.io.FileOutputStream;

/**
 * 裁剪：把 file 的图片裁成居中的正方形，按质量 compress 写到 topath
 */
@SchemeName("image_zoom")
public class ImageZoomActivity extends MagBaseActivity {

    /**
     * Longest side in pixels of the saved square, and also the target for decode sampling.
     */
    static final int maxSize = 640;

    @Extra
    String file;
    @Extra
    String topath;
    @Extra(def = "80")
    String compress;

    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_zoom_activity);
        setTitle("裁剪");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        // The sample factor comes from the shorter side. For 3000x2000, 2000/640 is 3 by integer
        // division, and the decoder rounds that down to a power of two, 2, giving 1500x1000. A
        // short side under 1280 gives 1, and max keeps it from reaching 0.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / maxSize);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(file, options);
        if (bitmap == null) {
            showToast("图片读取失败");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.image_zoom_pic)).setImageBitmap(bitmap);
        getNavigator().setActionText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    void save() {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Centers the crop. For 1500x1000, size is 1000, the x offset is 250 and the y offset is
        // 0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        if (size > maxSize) {
            // Only downscales; squares already at or under 640 are saved at their own size.
            square = Bitmap.createScaledBitmap(square, maxSize, maxSize, true);
        }
        try {
            FileOutputStream out = new FileOutputStream(topath);
            // A non-numeric compress throws NumberFormatException, which the catch turns into the
            // save-failed toast.
            square.compress(Bitmap.CompressFormat.JPEG, Integer.parseInt(compress), out);
            out.close();
        } catch (Exception e) {
            showToast("保存失败");
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
