/*
 * Opens the search web page in a web view and appends the board, circle and punch-card circle ids
 * from the extras as query parameters when they are present.
 */
package net.duohuo.magappx.more;

import android.os.Bundle;
import android.text.TextUtils;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.web.BaseWebActivity;
import net.duohuo.magappx.common.web.WebObj;

/**
 * 搜索页: 打开站点的搜索网页 url, 按版块 fid、圈子 circleId 或打卡圈子 punchCardCircleId 限定范围
 */
@SchemeName("search")
public class ShortSearchActivity extends BaseWebActivity {

    @Extra
    String url;
    @Extra
    String fid;
    @Extra
    String circleId;
    @Extra
    String punchCardCircleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        addWebObj(new WebObj(this));
        // The joiner depends on whether url already has a query, and each added parameter ends
        // with "&"; e.g. "/search" with fid "5" and no other ids gives "/search?fid=5&".
        String link = url + (url.contains("?") ? "&" : "?");
        if (!TextUtils.isEmpty(fid)) {
            link += "fid=" + fid + "&";
        }
        if (!TextUtils.isEmpty(circleId)) {
            link += "circle_id=" + circleId + "&";
        }
        if (!TextUtils.isEmpty(punchCardCircleId)) {
            link += "punch_card_circle_id=" + punchCardCircleId + "&";
        }
        loadUrl(link);
    }
}
