/*
 * Shows a "look all comments" link whose visibility follows the bound Boolean. A tap fires the
 * "clickAll" event on the shared EventBus, so any listener registered for that name can react.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;

public class LookAllCommentDataView extends DataView<Boolean> {
    @BindView(R.id.allCommentLayout)
    View allCommentLayoutV;
    public LookAllCommentDataView(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.look_all_item, null);
        setView(v);
    }

    @Override
    public void bindView(Boolean showAll) {
        allCommentLayoutV.setVisibility(showAll ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.allCommentLayout)
    public void allCommentLayoutClick(){
        Ioc.get(EventBus.class).fireEvent("clickAll");
    }

}
