/*
 * Shows a paged news list for the category whose cat_id is given in the fragment arguments. Each
 * row is built as info_item. As a TabFragment it can sit in the home tab bar.
 */
package net.duohuo.magappx.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.DataViewType;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.indextab.TabFragment;

/**
 * 资讯列表(infolist): 链接参数 cat_id 分类下的资讯, 分页; 首页再点 tab 时由 IndexFragment 经 listview 刷新
 */
public class InfoListFragment extends TabFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_activity, container, false);
        DataPageAdapter adapter = new DataPageAdapter(getActivity(), API.Info.list, DataViewType.info_item);
        // getArguments() must be non-null and carry cat_id, or this throws.
        adapter.param("cat_id", getArguments().getString("cat_id"));
        MagListView listView = (MagListView) view.findViewById(R.id.listview);
        listView.setAutoLoad();
        listView.setAdapter(adapter);
        // Requests the first page after the adapter is attached.
        adapter.next();
        return view;
    }
}
