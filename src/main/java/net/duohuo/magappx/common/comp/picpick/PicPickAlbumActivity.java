/*
 * Lists local images, newest first, and when loaderVideo is set also lists videos after all the
 * images, in square cells a quarter of the display width. paths and videos are parallel lists
 * sharing indices. A grid position maps to an index by subtracting one when the camera cell
 * occupies position 0. In single mode, or on any video, a tap returns that item at once. Otherwise
 * taps toggle a selection of up to max items, which the done action returns. Every exit goes
 * through done.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图(loaderVideo 不为空时也列出视频)。extra single 为单选，iscamera 为 1 时第一格拍照。
 * 返回 result：所选本地路径的 JSON 数组；mediatype：1 图片，2 视频
 */
@SchemeName("pic_pick_album")
public class PicPickAlbumActivity extends MagBaseActivity {

    /**
     * Cap for multi-select; taps on new items past it are ignored with no message.
     */
    static final int max = 9;
    static final int code_camera = 1;

    @Extra
    String loaderVideo;

    boolean single;
    boolean camera;
    /**
     * Same index in both lists: the path and whether it came from the video query; load appends to
     * both together.
     */
    List<String> paths = new ArrayList<String>();
    List<Boolean> videos = new ArrayList<Boolean>();
    /**
     * Keeps tap order, so the result JSON lists paths in the order chosen.
     */
    List<String> selected = new ArrayList<String>();
    /**
     * Set before launching the camera and read when its result comes back.
     */
    String cameraPath;
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_pick_album_activity);
        setTitle("相册");
        single = getIntent().getBooleanExtra("single", false);
        camera = getIntent().getIntExtra("iscamera", 0) == 1;
        // Videos are appended after all images, so the two kinds are not interleaved by date.
        load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        if (loaderVideo != null) {
            load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        }
        if (!single) {
            getNavigator().setActionText("完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Done with nothing selected does nothing.
                    if (!selected.isEmpty()) {
                        done(selected, false);
                    }
                }
            });
        }
        final int size = IUtil.getDisplayWidth() / 4;
        GridView gridV = (GridView) findViewById(R.id.pic_grid);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra cell for the camera at position 0.
                return paths.size() + (camera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new cell is built on every call; convertView is not used.
                FrameLayout cell = new FrameLayout(PicPickAlbumActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                TextView markV = new TextView(PicPickAlbumActivity.this);
                markV.setGravity(Gravity.CENTER);
                if (camera && position == 0) {
                    markV.setText("拍照");
                } else {
                    String path = paths.get(position - (camera ? 1 : 0));
                    SimpleDraweeView picV = new SimpleDraweeView(PicPickAlbumActivity.this);
                    picV.setImageURI(Uri.fromFile(new File(path)));
                    cell.addView(picV);
                    // The mark shows a check for selected paths, otherwise a video label for
                    // videos, otherwise nothing. The video flag is looked up by the path's first
                    // occurrence.
                    markV.setText(selected.contains(path) ? "✓" : videos.get(paths.indexOf(path)) ? "视频" : "");
                }
                cell.addView(markV);
                return cell;
            }
        };
        gridV.setAdapter(adapter);
        gridV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (camera && position == 0) {
                    takePhoto();
                    return;
                }
                // For example, with the camera cell on, grid position 3 is list index 2.
                int index = position - (camera ? 1 : 0);
                String path = paths.get(index);
                // Videos never join a multi-selection; they return alone with mediatype 2.
                if (single || videos.get(index)) {
                    List<String> one = new ArrayList<String>();
                    one.add(path);
                    done(one, videos.get(index));
                } else if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < max) {
                    selected.add(path);
                }
                // Redraws all cells so their marks match the selection.
                adapter.notifyDataSetChanged();
            }
        });
    }

    void load(Uri uri, boolean video) {
        // Reads only the file path column, sorted newest first by date added. A null cursor leaves
        // the lists unchanged.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " desc");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
            videos.add(video);
        }
        cursor.close();
    }

    void takePhoto() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // A timestamp name gives each capture its own file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes through a FileProvider content URI, and the flag grants it write
        // access. The authority must match a provider declared for this app, or getUriForFile
        // throws.
        it.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "net.duohuo.magapp.jinribeihai.fileprovider", file));
        it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(it, code_camera);
    }

    void done(List<String> result, boolean video) {
        Intent it = new Intent();
        // "result" is a JSON array string such as ["/a.jpg","/b.jpg"]; "mediatype" is 2 for video
        // and 1 otherwise.
        it.putExtra("result", JSONArray.toJSONString(result));
        it.putExtra("mediatype", video ? 2 : 1);
        setResult(RESULT_OK, it);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or any other request code leaves the picker open.
        if (requestCode == code_camera && resultCode == RESULT_OK && cameraPath != null) {
            List<String> one = new ArrayList<String>();
            one.add(cameraPath);
            done(one, false);
        }
    }
}
