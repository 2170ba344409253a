/*
 * Shows the whole tool catalog in groups and lets the user mark tools as added. The user's own
 * tools load first, and their markings decide isAdd for every catalog tool as loadAll builds one
 * FlowLayout of tiles per group. Every tile shares one EditState. The navigation button toggles
 * edit mode, and leaving edit mode saves all added tools through ConfigService.
 */
package net.duohuo.magappx.find;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.view.FlowLayout;
import net.duohuo.magappx.find.dataview.ToolDataView;
import net.duohuo.magappx.find.model.ToolItem;

/**
 * 全部工具: 工具目录按组显示, 用户的工具标为已添加(isAdd); 编辑时点格子的图标增减, 完成时保存为我的工具
 */
@SchemeName("toollist")
public class ToolsActivity extends MagBaseActivity {

    /**
     * Shared by every tile; changing isEdit and calling notifyChange makes each tile rebind.
     */
    ToolItem.EditState state = new ToolItem.EditState();

    /**
     * Every catalog tool across all groups, in display order, filled by loadAll; the items saved
     * on "完成" come from here.
     */
    List<ToolItem> tools = new ArrayList<ToolItem>();

    /**
     * Markings of the user's tools; it stays null until the first non-null result, and once set it
     * stops later results from loading the catalog again.
     */
    List<String> mine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        setTitle("全部工具");
        getNavigator().setActionText("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only when leaving edit mode. An empty tools list means the catalog never
                // loaded, so nothing is saved.
                if (state.isEdit && !tools.isEmpty()) {
                    List<ToolItem> added = new ArrayList<ToolItem>();
                    for (ToolItem tool : tools) {
                        if (tool.isAdd) {
                            added.add(tool);
                        }
                    }
                    Ioc.get(ConfigService.class).saveUserTools(added);
                }
                // Toggled after saving; the label and the tiles then follow the new state.
                state.isEdit = !state.isEdit;
                ((TextView) v).setText(state.isEdit ? "完成" : "编辑");
                state.notifyChange();
            }
        });
        // 用户的工具(首次为默认工具)先到, 再取目录; 缓存和网络的结果先后到, 目录只取一次
        Ioc.get(ConfigService.class).loadUserTools(new Task<List<ToolItem>>() {
            @Override
            public void onResult(List<ToolItem> result) {
                // A null result is skipped and the next result is waited for.
                if (result == null || mine != null) {
                    return;
                }
                mine = new ArrayList<String>();
                for (ToolItem tool : result) {
                    mine.add(tool.marking);
                }
                loadAll();
            }
        });
    }

    void loadAll() {
        Net net = Net.url(API.Common.tools);
        // The catalog loads without a progress dialog.
        net.showProgress(false);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // A failed request leaves the screen without groups.
                if (!result.success()) {
                    return;
                }
                ViewGroup groupsV = (ViewGroup) findViewById(R.id.groups);
                // 12dp of padding on three sides and 6dp below each group name.
                int padding = IUtil.dip2px(getActivity(), 12);
                JSONArray all = result.getData().getJSONArray("all");
                for (int i = 0; i < all.size(); i++) {
                    JSONObject group = all.getJSONObject(i);
                    TextView nameV = new TextView(getActivity());
                    nameV.setText(group.getString("name"));
                    nameV.setTextColor(getResources().getColor(R.color.grey_dark));
                    nameV.setPadding(padding, padding, padding, padding / 2);
                    groupsV.addView(nameV);
                    FlowLayout tilesV = new FlowLayout(getActivity(), null);
                    List<ToolItem> items = group.getJSONArray("items").toJavaList(ToolItem.class);
                    for (ToolItem tool : items) {
                        // Membership is checked by marking: with mine = ["a","b"], a tool marked
                        // "b" starts as added.
                        tool.isAdd = mine.contains(tool.marking);
                        tools.add(tool);
                        ToolDataView tileV = new ToolDataView(getActivity());
                        tileV.setState(state);
                        tileV.setData(tool);
                        // Each tile is a quarter of the display width, so four tiles fit in a row.
                        tilesV.addView(tileV.getRootView(), new ViewGroup.LayoutParams(IUtil.getDisplayWidth() / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    groupsV.addView(tilesV, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        });
    }
}
