package net.duohuo.magappx.find;

import android.os.Bundle;
import android.widget.GridView;

import java.util.List;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.find.dataview.ToolDataView;
import net.duohuo.magappx.find.model.ToolItem;

/**
 * 我的工具: 工具目录加载后得出的用户常用工具, 点击打开其链接
 */
@SchemeName("user_tools")
public class UserToolActivity extends MagBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_tool);
        setTitle("我的工具");
        final BeanAdapter adapter = new BeanAdapter(getActivity(), "default");
        adapter.setDataView("default", ToolDataView.class);
        ((GridView) findViewById(R.id.grid)).setAdapter(adapter);
        Ioc.get(ConfigService.class).loadUserTools(new Task<List<ToolItem>>() {
            @Override
            public void onResult(List<ToolItem> tools) {
                // 缓存的结果先到, 网络的后到: 每次整体替换
                adapter.clear();
                adapter.addAll(tools);
            }
        });
    }
}
