/*
 * Lists popular posts of one circle with time-range tabs. The tabs sit in the list header and
 * change the adapter's "type" parameter before each reload. A custom DataBuilder marks pintu-style
 * items and, on the first page, picks the adapter's wrap layout from the first item's style.
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.net.Result;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadTab;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("groupContentRank")
public class ShowHotListActivity extends MagBaseActivity implements ShowListHeadTab.OnTabChangeListener {

    @Extra(def = "热门推荐")
    String title;
    @Extra
    String circleId;

    @BindView(R.id.listview)
    MagListView listview;

    @BindView(R.id.tabs_box)
    ViewGroup tabsLayout;

    DataPageAdapter adapter;
    ShowListHeadTab tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_list_hot);
        setTitle(title);

        // Tab indexes 0 to 3 follow these labels, which onTabChange maps to request types.
        tabs = new ShowListHeadTab(getActivity(),"24小时", "本周", "本月", "全部");
        tabs.setOnTabChangeListener(this);
        tabs.tabsAddTo(tabsLayout);

        listview.addHeaderView(tabs.getRootView());
        listview.setBackgroundResource(R.color.white);

        adapter = new DataPageAdapter(getActivity(), "http://apps.example/mag/circle/v1/show/contentHotv2", "show_item");
        adapter.param("circle_id", circleId);
        // Type 3 matches tab 0, the initial selection.
        adapter.param("type", 3);
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {
                if (result.success()) {
                    JSONArray jsonArray = result.json().getJSONArray("list");
                    if(jsonArray.size() > 0){
                        // The wrap layout is decided once per load from the first item of page
                        // one. Pintu items use the wrap container, and anything else clears it
                        // with 0,0.
                        if(page == 1){
                            JSONObject showItemJo = jsonArray.getJSONObject(0);
                            if(showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("pintu")){
                                showItemJo.put("_type", "pintu");
                                adapter.setWrapLayout(R.layout.dataview_wrap_layout, R.id.container);
                            }else{
                                adapter.setWrapLayout(0,0);
                            }
                        }

                        // Every pintu item gets _type "pintu", so TypeBean can select the matching
                        // item view.
                        for(int i = 0; i < jsonArray.size(); i ++){
                            JSONObject showItemJo = jsonArray.getJSONObject(i);
                            if(showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("pintu")){
                                showItemJo.put("_type", "pintu");
                            }
                        }

                        String array = jsonArray.toJSONString();
                        return TypeBean.parseList(array, ShowItem.class);
                    }
                }
                // A failed request or an empty list both return null.
                return null;
            }
        });

        adapter.refresh();
        listview.setAdapter(adapter);
    }

    @Override
    public void onTabChange(int tab) {
        // Tabs map to types as 0 gives 3, 1 gives 2 and 2 gives 1. Tab 3 sends null.
        if (tab == 0) {
            adapter.param("type", 3);
        } else if (tab == 1) {
            adapter.param("type", 2);
        } else if (tab == 2) {
            adapter.param("type", 1);
        } else if(tab == 3) {
            adapter.param("type", null);
        }
        listview.autoRefresh();
        // Scrolls to the last header row, the tab bar, so the reloaded list starts just below the
        // tabs.
        listview.setSelection(listview.getHeaderViewsCount() - 1);
    }

}
