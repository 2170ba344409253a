/*
 * Shows a task page in a web view with a completion action. The link, title, circleId and taskId
 * fields come from intent extras; the title heads the navigator bar and the link is loaded.
 * Tapping the action fires clockInSuccess with taskId and circleId, returns RESULT_OK and closes.
 */
package net.duohuo.magappx.circle.clockin;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.web.BaseWebActivity;
import net.duohuo.magappx.common.web.WebObj;

@SchemeName("taskDetail")
public class TaskDetailsActivity extends BaseWebActivity {

    @BindView(R.id.webView) WebView webView;
    @Extra  String link;
    @Extra  String title;
    @Extra  String circleId;
    @Extra  String taskId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taskdetail_activity);
        // Registers a WebObj tied to this activity with the base web screen before the page is
        // loaded.
        addWebObj(new WebObj(this));
        initView();
    }

    private void initView() {

        // Concatenating with an empty string shows a null title as the text null instead of
        // throwing.
        getNavigator().setTitle(""+title);
        getNavigator().setActionText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Ioc.get(EventBus.class).fireEvent("clockInSuccess",taskId,circleId);
                setResult(RESULT_OK);
                finish();

            }
        });
        webView.loadUrl(link);
    }
}
