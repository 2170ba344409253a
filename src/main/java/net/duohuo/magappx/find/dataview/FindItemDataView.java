/*
 * Renders one FindItem into the find_item layout and opens the item's link when the row is tapped.
 * bindView fills the title, the click count, a status badge chosen by getIsDated, the creation
 * time and an optional cover image. The @BindView fields are filled by
 * FindItemDataView_ViewBinding, so they must be bound before bindView or the click handler runs.
 */
package net.duohuo.magappx.find.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.find.model.FindItem;

public class FindItemDataView extends DataView<FindItem> {

    @BindView(R.id.pic)
    FrescoImageView picV;

    @BindView(R.id.name)
    TextView nameV;

    @BindView(R.id.click_count)
    TextView clickCountV;

    @BindView(R.id.process)
    TextView processV;

    @BindView(R.id.date)
    TextView dateV;

    @ClickAlpha
    @BindView(R.id.find_layout)
    View findLayoutV;

    
    /**
     * The layout is inflated with no parent and handed to setView.
     */
    public FindItemDataView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.find_item, null);
        setView(view);
    }
    
    @Override
    public void bindView(FindItem data) {
        
        if (data != null) {
            nameV.setText(data.getTitle());
            // Prefixing "" turns the count into a String whatever its type, so 12 becomes "12".
            clickCountV.setText("" + data.getClickShow()) ;
            // The badge is made visible first because an earlier bind of this view may have set it
            // GONE in the final else branch.
            processV.setVisibility(View.VISIBLE);
            // A getIsDated of 1, 2 or 3 picks the ended, upcoming or in-progress label with a
            // grey, red or link background, and any other value hides the badge.
            if (1 == data.getIsDated()) {
                processV.setText("已经结束");
                processV.setBackgroundResource(R.drawable.btn_rectangle_grey);
            } else if (2 == data.getIsDated()) {
                processV.setText("即将开始");
                processV.setBackgroundResource(R.drawable.btn_rectangle_red);
            } else if (3 == data.getIsDated()) {
                processV.setText("正在进行");
                processV.setBackgroundResource(R.drawable.btn_rectangle_link);
            } else {
                processV.setVisibility(View.GONE);
            }
            
            dateV.setText(data.getCreateTimeCp());
            
            // Only a null URL hides the picture, so an empty URL still counts as a picture.
            boolean hasPic = data.getCoverPicUrl() != null ;
            picV.setVisibility(hasPic ? View.VISIBLE : View.GONE) ;
            if (hasPic) {
                // A ratio of 2 makes the image twice as wide as it is tall.
                picV.setAspectRatio(2);
                picV.loadView(data.getCoverPicUrl(), R.color.grey_bg);
            }
        }
                
    }

    @OnClick(R.id.find_layout)
    public void findLayoutClick(View v) {
        // getData() returns the item last bound to this view, and its link is handed to
        // UrlScheme.toUrl.
        UrlScheme.toUrl(context, getData().getLink());
    }

}
