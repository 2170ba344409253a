/*
 * Full-screen pager for browsing images. It reads the pics URL array and a start index from the
 * intent, builds one SimpleDraweeView per page on demand, and keeps a "current/total" label in
 * sync through the page listener. A tap on any image closes the page.
 */
package net.duohuo.magappx.common.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 看大图：extra pics(图片地址数组)，index(起始页)；点击图片关闭
 */
public class PhotoPagerActivity extends MagBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasNavigatorBar(false);
        setContentView(R.layout.photo_pager_activity);
        // May be null when the extra is missing; the adapter then reports zero pages.
        final String[] pics = getIntent().getStringArrayExtra("pics");
        final TextView indexV = (TextView) findViewById(R.id.photo_index);
        ViewPager pager = (ViewPager) findViewById(R.id.photo_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics == null ? 0 : pics.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is created each time a page is instantiated; views are not reused.
                SimpleDraweeView picV = new SimpleDraweeView(PhotoPagerActivity.this);
                // FIT_CENTER shows the whole image within the page without cropping.
                picV.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                picV.setImageURI(pics[position]);
                picV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view must be added to the container and returned, so isViewFromObject can
                // match it by identity.
                container.addView(picV);
                return picV;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view when the pager drops it from its offscreen range.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shows 1-based numbering; position 0 of 4 reads "1/4".
                indexV.setText((position + 1) + "/" + pics.length);
            }
        });
        // The start page defaults to 0 when no index extra is given.
        int index = getIntent().getIntExtra("index", 0);
        pager.setCurrentItem(index);
        // The label is set directly because onPageSelected does not fire when the start page is
        // already current, as with index 0. For example, index 2 of 5 pics shows "3/5". A null
        // array leaves the label empty.
        indexV.setText(pics == null ? "" : (index + 1) + "/" + pics.length);
    }
}
