/*
 * Shows one ToolItem as a tile with an icon, a title and an add/remove badge, and switches between
 * normal and edit modes through a shared ToolItem.EditState. In normal mode a tap on the tile
 * opens the tool's link. In edit mode the badge flips the item's isAdd flag and notifies the
 * item's listeners. setState registers this view for the state's change callbacks, and bindView
 * reads that state to decide whether the badge and the border show.
 */
package net.duohuo.magappx.find.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.find.model.ToolItem;

public class ToolDataView extends DataView<ToolItem> implements View.OnClickListener{

    @BindView(net.duohuo.core.R.id.text)
    TextView textV;
    @BindView(net.duohuo.core.R.id.icon)
    FrescoImageView icon;
    @BindView(R.id.delete_icon)
    ImageView deleteIcon;
    @BindView(R.id.box)
    LinearLayout  box;
    public ToolDataView(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.find_tool_item, null) ;
        setView(v);
        // The whole tile is the click target, and onClick below handles the tap.
        v.setOnClickListener(this);
       
    }
    
    /**
     * Holds the shared edit mode, and bindView and onClick treat a null value as not editing.
     */
    ToolItem.EditState state;
    @Override
    public void bindView(ToolItem tool) {
        textV.setText(tool.title);
        icon.loadView(tool.pic, R.color.image_def) ;
        // The minus icon shows when the tool is already added, and the plus icon shows otherwise.
        deleteIcon.setImageResource(tool.isAdd ? R.drawable.discover_addon_manage_icon_minus_n : R.drawable.discover_addon_manage_icon_add_n);
        deleteIcon.setVisibility(state != null && state.isEdit ? View.VISIBLE : View.GONE);
        box.setBackgroundResource(state != null && state.isEdit ? R.drawable.line_border : R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        // A tap on the tile does nothing while editing, so only the badge reacts in that mode.
        if(state == null || !state.isEdit){
            UrlScheme.toUrl(context, getData().link);
        }
        
    }
    
    @OnClick(R.id.delete_icon)
    public void deleteIconClick(){
        // The flag is flipped on the bound item itself, and notifyChange then tells that item's
        // listeners.
        getData().isAdd = !getData().isAdd ;
        getData().notifyChange();
    }

    /**
     * Moves this view's callback from the previous state to the new one, so the view is registered
     * with at most one state at a time. The argument must be non-null, because
     * registerDataChangeCallBack is called on it without a check.
     */
    public void setState(ToolItem.EditState state) {
        if(this.state != null){
            this.state.unRegisterDataChangeCallBack(this);
        }
        this.state = state;
        state.registerDataChangeCallBack(this);
    }
    

}
