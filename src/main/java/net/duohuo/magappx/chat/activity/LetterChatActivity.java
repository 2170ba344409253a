/*
 * Shows the message thread with the user given by the uid extra, under the title given by the name
 * extra. initView builds a single-page adapter over userMessageList, and setRefresh then makes a
 * Timer call adapter.refresh every five seconds. After the first successful load the list jumps to
 * its last row. Typing reveals the send button. Sending posts to userMessageSendMsg and, on
 * success, refreshes and scrolls 500 ms later. onDestroy cancels both the TimerTask and the Timer.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Timer;
import java.util.TimerTask;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.LetterChatBean;
import net.duohuo.magappx.chat.dataview.LetterChatDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("letterChat")
public class LetterChatActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {

    @BindView(R.id.mail_chat_lv)
    MagListView mailChatLv;
    @BindView(R.id.mail_chat_et)
    EditText mailChatEt;
    @BindView(R.id.chat_bottom_send)
    @ClickAlpha
    TextView chatBottomSend;
    @Extra(name = "name")
    String name;
    @Extra(name = "uid")
    String uid;

    private Timer timer;
    private TimerTask task;
    private DataPageAdapter adapter;
    /**
     * hasFresh starts false and becomes true after the first successful page-1 load scrolls to the
     * end. Later refreshes, including the five-second ticks, then leave the scroll position alone.
     */
    private boolean hasFresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter);
        // initView must run first, because the TimerTask reads the adapter field that initView
        // assigns.
        initView();
        setRefresh();
    }

    private void setRefresh() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                adapter.refresh();
            }
        };
        // The first refresh comes 5000 ms after scheduling and repeats every 5000 ms at a fixed
        // rate, on the Timer's own thread.
        timer.scheduleAtFixedRate(task,5*1000,5*1000);
    }

    private void initView() {
        getNavigator().setTitle(name);
        adapter = new DataPageAdapter(LetterChatActivity.this, "http://service.example/mag/user/v1/UserNotify/userMessageList",LetterChatBean.class,LetterChatDataView.class);
        // uid must be a decimal integer string. Integer.valueOf throws NumberFormatException for
        // null or non-numeric text.
        adapter.param("uid", Integer.valueOf(uid));
        adapter.param("page", 1);
        adapter.addOnLoadSuccessCallBack(this);
        adapter.cache();
        // Page is pinned to 1 and the list's load-more view is hidden, so each refresh reloads the
        // same single page.
        adapter.singlePage();
        adapter.next();
        mailChatLv.setAdapter(adapter);
        mailChatLv.hideMoreView();
        mailChatEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button shows only while the field has text. Typing "a" shows it, and
                // deleting that last character hides it again.
                if (s.length()>0){
                    chatBottomSend.setVisibility(View.VISIBLE);
                }else {
                    chatBottomSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.chat_bottom_send)
    void onClick() {
        String content = mailChatEt.getText().toString();
        // Empty input sends nothing. The field is cleared as soon as the request starts, without
        // waiting for the reply.
        if (!TextUtils.isEmpty(content)){
            sendMessage(content,Integer.valueOf(uid));
            mailChatEt.setText("");
        }
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        if (task.getResult() != null && task.getResult().success()){
            if(page == 1){
                if (!hasFresh){
                    moveToLast();
                    hasFresh = true;
                }
            }
        }
    }

    /**
     * Selects index getCount()-1; with 10 rows this is row 9.
     */
    private void moveToLast() {
        mailChatLv.setSelection(adapter.getCount() -1);
    }

    private void sendMessage(String content, int recipientId) {
        Net request = Net.url("http://service.example/mag/user/v1/UserNotify/userMessageSendMsg");
        request.param("uid",recipientId);
        request.param("content",content);
        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // A failed send does nothing here, so the list only changes at the next timer
                // refresh, at most five seconds away.
                if (result.success()){
                    //success
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.refresh();
                            moveToLast();
                        }
                    },500);

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both are cancelled so the Timer thread stops calling adapter.refresh once the activity
        // is destroyed.
        task.cancel();
        timer.cancel();
    }

}
