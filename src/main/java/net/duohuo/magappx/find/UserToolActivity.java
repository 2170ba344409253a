/*
 * Shows the user's tools in a grid through ToolDataView tiles. The navigation button opens the
 * toollist catalog. load fetches the list from ConfigService and is called again whenever the
 * "user_tools_change" event fires, so edits made in the catalog show up here.
 */
package net.duohuo.magappx.find;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import java.util.List;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.annotation.OnEvent;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.find.dataview.ToolDataView;
import net.duohuo.magappx.find.model.ToolItem;

/**
 * 我的工具: 工具目录加载后得出的用户常用工具, 点击打开其链接; 导航栏按钮打开全部工具(toollist)去增减
 */
@SchemeName("user_tools")
public class UserToolActivity extends MagBaseActivity {

    BeanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_tool);
        setTitle("我的工具");
        // One view type, "default", mapped to the same tile view the catalog uses.
        adapter = new BeanAdapter(getActivity(), "default");
        adapter.setDataView("default", ToolDataView.class);
        ((GridView) findViewById(R.id.grid)).setAdapter(adapter);
        getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.toollist(getActivity()).go();
            }
        });
        load();
    }

    void load() {
        // The task may report more than once.
        Ioc.get(ConfigService.class).loadUserTools(new Task<List<ToolItem>>() {
            @Override
            public void onResult(List<ToolItem> tools) {
                // 答失败时(null)留着已显示的; 缓存的结果先到, 网络的后到: 每次整体替换
                if (tools == null) {
                    return;
                }
                adapter.clear();
                adapter.addAll(tools);
            }
        });
    }

    @OnEvent(name = "user_tools_change")
    public boolean onToolsChange(Event event) {
        // Reloads the whole list after a change.
        load();
        return false;
    }
}
