/*
 * Shows one circle's details by stacking a ShowInfoDataView above a CircleJoinBottomView inside
 * show_top. Both are filled from a single circleView request keyed by circle_id, which
 * ShowInfoActivity$$Proxy.inject copies from the intent. Destroying the screen fires a "showInfo"
 * event so listeners can react after it closes.
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.dataview.CircleJoinBottomView;
import net.duohuo.magappx.circle.circle.model.JoinInfo;
import net.duohuo.magappx.circle.show.dataview.ShowInfoDataView;
import net.duohuo.magappx.circle.show.model.ShowInfo;
import net.duohuo.magappx.common.base.MagBaseActivity;

@SchemeName("showInfodetail")
public class ShowInfoActivity extends MagBaseActivity{

    @Extra
    String circle_id;


    @BindView(R.id.show_top)
    LinearLayout showTopV;

    ShowInfoDataView showInfoDataView;

    CircleJoinBottomView joinBottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_info);

        setDataNavi();

        setDataTop();
    }

    private void setDataNavi(){
        getNavigator().setTitle("详情");

    }

    /**
     * Both views are added before the request, so the layout exists at once. On a failed result
     * they stay empty, since only the success branch sets data.
     */
    private void setDataTop(){
        showInfoDataView = new ShowInfoDataView(this);
        showTopV.addView(showInfoDataView.getRootView());
        joinBottomView = new CircleJoinBottomView(this);
        showTopV.addView(joinBottomView.getRootView());
        Net net = Net.url("http://apps.circleapp.example/mag/circle/v1/show/circleView");
        net.param("circle_id",circle_id);
        net.get(new Task<Result>(){

            @Override
            public void onResult(Result result) {
                if(result.success()) {
                    // The data is re-serialized and parsed into ShowInfo. The join bar gets the
                    // joined flag together with the intent's circle_id, not an id taken from the
                    // response.
                    ShowInfo showInfo = JSON.parseObject(result.getData().toJSONString(), ShowInfo.class);
                    joinBottomView.setData(new JoinInfo(showInfo.isjoined(),circle_id));
                    showInfoDataView.setData(showInfo);
                }
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Notifies "showInfo" listeners with no parameters once this screen is torn down.
        Ioc.get(EventBus.class).fireEvent("showInfo");
    }
}
