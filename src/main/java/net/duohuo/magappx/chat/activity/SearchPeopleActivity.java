/*
 * Each press of the search button builds a new paged adapter on API.Chat.userSearch with the
 * trimmed keyword and swaps it into the list, so earlier results are dropped, not merged. Rows are
 * FansData rendered by FansShowDataView.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.FansData;
import net.duohuo.magappx.chat.dataview.FansShowDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 搜索用户: 按关键字查用户, 点一行进其主页
 */
@SchemeName("searchPeople")
public class SearchPeopleActivity extends MagBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_people_activity);
        setTitle("搜索用户");
        final EditText keywordV = (EditText) findViewById(R.id.search_keyword);
        final MagListView listView = (MagListView) findViewById(R.id.listview);
        findViewById(R.id.search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = keywordV.getText().toString().trim();
                // Whitespace-only input is rejected too, because the text is trimmed first.
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请输入搜索内容");
                    return;
                }
                // A new adapter for each search keeps paging state from the previous keyword out
                // of the new results.
                DataPageAdapter adapter = new DataPageAdapter(getActivity(), API.Chat.userSearch, FansData.class, FansShowDataView.class);
                // The parameter is set before next(), so the first page request already carries
                // the keyword.
                adapter.param("keyword", keyword);
                adapter.next();
                listView.setAdapter(adapter);
            }
        });
    }
}
