/*
 * Shows a blank page titled for shooting, reachable through the videoRecord scheme name.
 */
package net.duohuo.magappx.video.videorecord;

import android.os.Bundle;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 拍摄
 */
@SchemeName("videoRecord")
public class VideoRecordActivity extends MagBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        setTitle("拍摄");
    }
}
