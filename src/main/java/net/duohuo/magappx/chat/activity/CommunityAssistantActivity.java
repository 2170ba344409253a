/*
 * Shows one assistant's messages, selected by id, as a chat list built from CommunityDbBean rows
 * in the local database. When isServiceChat is "1", it also lets the user send text or a picture.
 * onCreate marks that assistant's unread rows as read, loads the newest page and scrolls to the
 * bottom. Pull-to-refresh pages older rows from the database, and once the database runs out it
 * fetches older messages before preHistoryLastTime from the server. Each fetch saves the new
 * messages and re-queries the database. prePage is the shared row offset into the newest-first
 * query, so every load and every sent message must advance it.
 */
package net.duohuo.magappx.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.adapter.CommunityAdapter;
import net.duohuo.magappx.chat.bean.CommunityAssistantBean;
import net.duohuo.magappx.chat.bean.CommunityDbBean;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.RichContent;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("assistant")
public class CommunityAssistantActivity extends MagBaseActivity {
    @Inject
    DhDB db;

    /**
     * Same default title as the proxy applies when the extra is empty.
     */
    @Extra(def = "社区助手")
    String name;
    @Extra
    String id;
    @Extra
    String type;
    /**
     * Only the exact value "1" shows the bottom input bar; any other value, or null, hides it.
     */
    @Extra
    String isServiceChat;

    @BindView(R.id.chat_main_recyclerView)
    RecyclerView chatMainRecyclerView;
    @BindView(R.id.chat_main_refresh)
    SwipeRefreshLayout chatMainRefresh;
    @BindView(R.id.chat_ll_bottom)
    View chatLLBottomV;
    @BindView(R.id.facelayout)
    FaceLayout facelayout;
    @BindView(R.id.mail_chat_et)
    EditText mailChatEt;
    @BindView(R.id.chat_bottom_send)
    TextView chatBottomSend;
    @BindView(R.id.chat_more)
    ImageView chatMoreV;

    private CommunityAdapter adapter;

    private LinearLayoutManager moveManager;

    /**
     * First page read in initAdapter and passed to CommunityAdapter; shiftDistance indexes into
     * it.
     */
    private List<CommunityDbBean> latelyList;

    private List<CommunityDbBean> preList;

    /**
     * Rows already taken from the "order by create_time desc limit ?,?" query, used as its offset.
     * For example, after a first page of 20 rows, the next query reads rows 20 to 39 counted from
     * the newest.
     */
    private int prePage = 0;

    /**
     * Rows per database query; replaced by the size of the last non-empty server batch.
     */
    private int pageCount = 20;

    @BindColor(R.color.grey_bg)
    int grey_bg;

    @Inject
    FileUploader fileUploader;

    /**
     * Value sent as last_time to the server; 0 until any page has been loaded.
     */
    private long preHistoryLastTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_assistant);
        setTitle(name);
        if("1".equals(isServiceChat)){
            chatLLBottomV.setVisibility(View.VISIBLE);
        }else{
            chatLLBottomV.setVisibility(View.GONE);
        }
        // Without an id, the adapter, the list and the refresh listener are never set up.
        if (id != null) {
            // The unread rows for this assistant are marked read before the list is built.
            // initAdapter must run before moveToLately, which reads the adapter.
            List<CommunityDbBean> list = db.queryList(CommunityDbBean.class,
                    "is_read = 0 and assistant_id = ? order by create_time desc ", id);
            updateDb(list);
            initView();
            initAdapter();
            moveToLately();
            loadMoreMessage();
        }
    }

    private void initView() {
        facelayout.bindContentView(mailChatEt);
        mailChatEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows the "more" button; any text swaps it for the send button.
                boolean isInput = s.length() > 0;
                chatBottomSend.setVisibility(isInput ? View.VISIBLE : View.GONE);
                chatMoreV.setVisibility(isInput ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void loadMoreMessage() {
        chatMainRefresh.setColorSchemeResources(R.color.link, R.color.blue, R.color.yellow, R.color.red);
        chatMainRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 600 ms, older rows are read with network fallback and with scrolling. The
                // spinner stops right after the database read, even if a server request is still
                // pending.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryHistoryFromDb(true,true);
                        chatMainRefresh.setRefreshing(false);
                    }
                }, 600);
            }
        });

    }


    /**
     * Reads the next pageCount rows past prePage, sorts them with CommunityDbBean's comparator and
     * adds them to the adapter. It then advances prePage and records the create_time of the first
     * sorted row. When isMove is set, it scrolls to position msgList.size(), for example position
     * 20 after 20 rows are added.
     */
    public void queryHistoryFromDb(boolean isRquestNet,boolean isMove) {
        List<CommunityDbBean> msgList =  db.queryList(CommunityDbBean.class,
                "assistant_id = ? order by create_time desc limit ?,? ", id, prePage, pageCount);
        if (msgList != null && msgList.size() > 0) {
            Collections.sort(msgList, new CommunityDbBean());
            adapter.addAll(msgList);
            prePage += msgList.size();
            if(isMove){
                moveToPosition(msgList.size());
            }
            preHistoryLastTime = msgList.get(0).create_time;
        } else {
           // An empty page goes to the server only when isRquestNet is set. The server callback
           // passes false, so one refresh makes at most one request.
           if(isRquestNet){
               queryHistoryFromNet();
           }
        }
    }


    /**
     * The scroll happens only if position n exists in the adapter.
     */
    private void moveToPosition(int n) {
        if (adapter.getItemCount() > n) {
            moveManager = (LinearLayoutManager) chatMainRecyclerView.getLayoutManager();
            int itmDst = shiftDistance(n);
            moveManager.scrollToPositionWithOffset(n, itmDst);
        }
    }

    /**
     * Always returns 0, so moveToPosition places the target row at the top edge.
     */
    private int shiftDistance(int move) {
        CommunityDbBean item = latelyList.get(move);
        if (move > 0) {
            CommunityDbBean lastItem = latelyList.get(move - 1);
        }
        return 0;
    }

    /**
     * True when the two times are less than 300000 ms (five minutes) apart in either order. For
     * example, 1000 and 301000 differ by exactly 300000 and give false.
     */
    private boolean isCloseEnough(long createTime, long createTime1) {
        long margin = createTime - createTime1;
        if (margin < 0) {
            margin = -margin;
        }
        return margin < 1000 * 60 * 5;
    }

    /**
     * prePage is still 0 here, so this reads the newest pageCount rows. preHistoryLastTime is set
     * only if nothing has set it yet.
     */
    private void initAdapter() {
        latelyList = db.queryList(CommunityDbBean.class,
                "assistant_id = ? order by create_time desc limit ?,? ", id, prePage, pageCount);
        if (latelyList != null && latelyList.size() > 0) {
            Collections.sort(latelyList, new CommunityDbBean());
            if (preHistoryLastTime == 0) {
                preHistoryLastTime = latelyList.get(0).create_time;
            }
            prePage += latelyList.size();
        }
        adapter = new CommunityAdapter(this, latelyList);
        chatMainRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        chatMainRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommunityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ImageView statusview, View content_layout, String url, int id, int is_json) {
                // A row with is_json 5 opens its url as a single picture in PhotoPagerActivity.
                // Any other row with a non-empty url goes through UrlScheme.
                if (is_json == 5) {
                    Intent it = new Intent(getActivity(), PhotoPagerActivity.class);
                    it.putExtra("pics", new String[]{url});
                    startActivity(it);
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        UrlScheme.toUrl(getActivity(), API.fixUrl(url));
                    }
                }
            }
        });

        // An empty first page reaches the server through queryHistoryFromDb, because the same
        // offset-0 query finds nothing again.
        if (latelyList == null || latelyList.size() == 0) {
            queryHistoryFromDb(true,false);
        }
    }

    /**
     * Requests messages older than preHistoryLastTime for this assistant, with no progress dialog.
     * Messages not yet stored are saved and then shown by re-reading the database. A failed result
     * does nothing.
     */
    private void queryHistoryFromNet() {
        Net request = Net.url("http://app-host.example/mag/operative/v1/assistant/pullOldAssistantMsg");
        request.param("last_time", preHistoryLastTime);
        request.param("assistant_id", this.id);
        request.showProgress(false);
        request.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    int i = 0;
                    List<CommunityAssistantBean> msgList = JSON.parseArray(result.getList().toJSONString(), CommunityAssistantBean.class);
                    int savedCount = 0;
                    if (msgList != null && msgList.size() != 0) {
                        // The next database read takes exactly as many rows as the server
                        // returned; for example, a batch of 15 makes pageCount 15.
                        pageCount = msgList.size();
                        for (CommunityAssistantBean bean : msgList) {
                            // Messages are deduplicated by item_id. Only rows not already stored
                            // count toward savedCount.
                            CommunityDbBean dbBean = db.queryFrist(CommunityDbBean.class, "item_id = ?", bean.getId());
                            if (dbBean == null) {
                                savedCount++;
                                dbBean = new CommunityDbBean();
                                dbBean.item_id = bean.getId();
                                dbBean.content = bean.getContent();
                                dbBean.create_time = bean.getCreateTime();
                                dbBean.is_json = bean.getIsJson();
                                dbBean.is_pic = bean.getIsPic();
                                dbBean.assistant_id = bean.getAssistantId();
                                dbBean.assistant_head = bean.getAssistantHead();
                                // Picture width, height and url are stored together as one JSON
                                // string in pic.
                                if(bean.getPic() != null){
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("width",bean.getPic().getWidth());
                                    jsonObject.put("height",bean.getPic().getHeight());
                                    jsonObject.put("url",bean.getPic().getUrl());
                                    dbBean.pic = jsonObject.toJSONString();
                                }
                                // Fetched history is stored as already read, so onCreate's unread
                                // query will not pick it up.
                                dbBean.is_read = 1;
                                db.save(dbBean);
                            }
                            // last_time for the next request comes from the first message in the
                            // server's order.
                            if (i == 0) {
                                preHistoryLastTime = bean.getCreateTime();
                            }
                            i++;
                        }
                        queryHistoryFromDb(false,true);
                        // If every returned message was already stored, the "no more messages"
                        // toast is shown, even though the list may have been refreshed.
                        if (savedCount == 0) {
                            showToast("没有更多消息了");
                        }

                    } else {
                        showToast("没有更多消息了");
                    }
                }
            }
        });
    }

    /**
     * Jumps to the last item. After layout, it scrolls again with offset equal to the list height
     * minus that item's height, so the item's bottom rests on the list's bottom. If the item is
     * not laid out yet, only the first jump stays.
     */
    private void moveToLately() {
        if (adapter.getItemCount() > 0) {
            moveManager = (LinearLayoutManager) chatMainRecyclerView.getLayoutManager();
            int move = adapter.getItemCount() - 1;
            moveManager.scrollToPositionWithOffset(move, 0);
            chatMainRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    View targetChild = moveManager.findViewByPosition(adapter.getItemCount() - 1);
                    if (targetChild != null) {
                        // 垫底部距离
                        moveManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, chatMainRecyclerView.getMeasuredHeight() - targetChild.getMeasuredHeight());
                    }
                }
            });
        }
    }


    /**
     * A null or empty list is a no-op. Otherwise every row gets is_read = 1 and is written back.
     */
    private void updateDb(List<CommunityDbBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (CommunityDbBean c : list) {
            c.is_read = 1;
            db.update(c);
        }
    }

    /**
     * True means the next tap opens the face panel and hides the keyboard; each tap flips it.
     */
    boolean isShowFace = true;

    @OnClick(R.id.chat_face)
    void onFaceClick() {
        if (isShowFace) {
            facelayout.show();
            isShowFace = false;
            IUtil.hideSoftInput(mailChatEt);
        } else {
            facelayout.hide();
            isShowFace = true;
            IUtil.showSoftInput(mailChatEt);
        }
    }

    @OnClick(R.id.chat_bottom_send)
    void onSendClick() {
        facelayout.hide();
        IUtil.hideSoftInput(mailChatEt);
        String content = mailChatEt.getText().toString();
        // Empty text sends nothing. The field is cleared at once, without waiting for the server
        // result.
        if (!TextUtils.isEmpty(content)) {
            sendMessage(content,false);
            mailChatEt.setText("");
        }
    }

    @OnClick(R.id.chat_more)
    public void onChatMoreClick() {
        Intent it = new Intent(this, PicPickAlbumActivity.class);
        it.putExtra("single", true);
        it.putExtra("iscamera", 1);
        // The request code 4098 must match the check in onActivityResult.
        startActivityForResult(it, 4098);
        facelayout.hide();
        IUtil.hideSoftInput(mailChatEt);
    }

    /**
     * Posts a text message, or with isPic the uploaded picture's aid. Only on success does it
     * store and show a local row marked as the user's own. prePage grows by one because the new
     * row is the newest one, and would otherwise shift the descending query and repeat a row on
     * the next page. Integer.parseInt throws NumberFormatException if id is not numeric.
     */
    private void sendMessage(final String content, final boolean isPic) {
        Net net = Net.url("http://app-host.example/mag/user/v1/UserNotify/cmsServiceChat");
        if (isPic) {
            net.param("is_pic", true);
        }
        net.param("message",content);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    JSONObject object = result.getData();
                    CommunityDbBean dbBean = new CommunityDbBean();
                    dbBean.is_own = 1;
                    dbBean.is_json = -1;
                    dbBean.is_read = 1;
                    dbBean.head = Ioc.get(UserPreference.class).head;
                    dbBean.is_pic = isPic ? 1 : -1;
                    dbBean.content = content;
                    dbBean.assistant_id = Integer.parseInt(id);
                    prePage++;
                    if(object !=null){
                        dbBean.create_time = object.getLong("create_time");
                        // The whole response data becomes the pic JSON only when it holds a
                        // non-empty url. If the data is null, create_time keeps the bean's
                        // default.
                        if(!TextUtils.isEmpty(object.getString("url"))){
                            dbBean.pic = object.toJSONString();
                        }
                    }
                    db.save(dbBean);
                    adapter.add(dbBean);
                    moveToLately();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 4098) {
                if (data != null) {
                    // The picker returns a JSON array string under "result"; only its first path
                    // is used.
                    String result = data.getStringExtra("result");
                    JSONArray parseArray = JSONArray.parseArray(result);
                    String path = parseArray.getString(0);

                    File file = new File(path);
                    String mark = "jpg";
                    String uploadPath = "pic/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + System.currentTimeMillis() + (int) (Math.random() * 1000) + "_" + (int) (Math.random() * 1000) + ".";
                    // The extension becomes gif when the path ends in .gif or PhotoUtil detects
                    // GIF content; otherwise it stays jpg.
                    if (file.getAbsolutePath().toLowerCase().endsWith(".gif") || PhotoUtil.isGifFile(file)) {
                        mark = "gif";
                    }


                    uploadPath += mark;
                    RichContent.Pic picFile = new RichContent.Pic();
                    picFile.setMediaUploadCallback(new RichContent.Pic.MediaUploadCallback() {
                        @Override
                        public void sucess(RichContent.Pic pic) {
                            // The uploaded pic is serialized to JSON to read its aid, which is
                            // sent as a picture message. A failed upload sends nothing.
                            JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(pic));
                            String aid = jsonObject.getString("aid");
                            sendMessage(aid,true);
                        }

                        @Override
                        public void failed(RichContent.Pic pic) {

                        }
                    });
                    // The pic is marked not uploaded, with its local path as url, before it is
                    // handed to FileUploader.
                    picFile.isUpload = false;
                    picFile.url = path;
                    fileUploader.uploadPic(picFile);
                }
            }
        }
    }
}
