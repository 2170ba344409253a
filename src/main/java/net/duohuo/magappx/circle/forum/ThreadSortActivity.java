/*
 * Lets the user pick a post category in a circle, then opens the thread-post screen with that
 * category and closes itself. onCreate uses fid and circleId to request the category list through
 * a paging adapter. buildList pulls the category types out of each response, and SortDataView
 * draws each row. A tap on a row forwards the chosen name and id, along with the incoming jumpTo,
 * circleId and fid.
 */
package net.duohuo.magappx.circle.forum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.net.Result;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.dataview.SortDataView;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.common.base.MagBaseActivity;

@SchemeName("threadSort")
public class ThreadSortActivity extends MagBaseActivity implements DataPage.DataBuilder {
    @Extra
    String fid;
    /**
     * The default "false" is applied by the proxy when the extra is missing or empty.
     */
    @Extra(def = "false")
    String jumpTo;
    @BindView(R.id.listview)
    ListView listView;
    SortDataView sortDataView;
    @Extra
    String circleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        // Without a circleId no title is set and nothing is loaded, so the list stays empty.
        if (!TextUtils.isEmpty(circleId)) {
            setTitle("选择发布类别");
            listView.setBackgroundResource(R.color.grey_bg);

            final DataPageAdapter adapter = new DataPageAdapter(this,
                    "http://apps.portal-site.example/mag/circle/v1/forum/forumViewv2",
                    ThreadCircle.SortsBean.TypesBeanXX.class, SortDataView.class);
            adapter.param("circle_id", circleId);
            adapter.param("fid", fid);
            // Starts loading the first page.
            adapter.next();
            adapter.setDataBuilder(this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions count header rows, so the header count is subtracted. With one
                    // header, position 3 maps to item 2, and a tap on the header gives -1 and is
                    // ignored.
                    if (position - listView.getHeaderViewsCount() >= 0) {
                        ThreadCircle.SortsBean.TypesBeanXX tItem = (ThreadCircle.SortsBean.TypesBeanXX) adapter.getTItem(position - listView.getHeaderViewsCount());
                        UrlSchemeProxy.threadPost(ThreadSortActivity.this).name(tItem.getName()).jumpTo(jumpTo).
                                circleId(circleId).fid(fid).sortId(tItem.getId()).go();
                        // Finishing removes this picker, so going back from the post screen skips
                        // it.
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public List buildList(Result result, int page) {
        List<ThreadCircle.SortsBean.TypesBeanXX> data = null;
        if (result.success()) {
            ThreadCircle threadCircle = JSON.parseObject(result.json().getJSONObject("circle").toJSONString(), ThreadCircle.class);
            data = threadCircle.getSorts().getTypes();
        }
        return data;
    }

}
