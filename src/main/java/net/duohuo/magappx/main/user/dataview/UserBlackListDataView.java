/*
 * Shows one blacklisted user as a list row and lets the viewer remove that user from the
 * blacklist. bindView fills the avatar, name and sex icon from a BlackAlls item. Tapping the row
 * opens a confirmation dialog. On the positive button the item is saved in removingItem and the IM
 * contact service is asked to drop the black contact. Only when that call reports success does
 * removeBlackCallback post the deletion to the server, and only a successful server result removes
 * the row from the adapter.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.BlackAlls;
import net.duohuo.magappx.openimui.AlichatHelper;

public class UserBlackListDataView extends DataView<BlackAlls> {
    @BindView(R.id.black_item)
    ViewGroup blackItem;
    @BindView(R.id.avatar)
    SimpleDraweeView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    SimpleDraweeView sex;

    public UserBlackListDataView(Context context) {
        super(context);
        // The layout is inflated with a null parent and then handed to setView as this row's view.
        View view = LayoutInflater.from(context).inflate(R.layout.data_view_black_list, null);
        setView(view);
    }

    @Override
    public void bindView(BlackAlls item) {
        avatar.setImageURI(item.getHead());
        name.setText(item.getName());
        // Sex code 1 shows the male icon and 2 the female icon; any other value, for example 0,
        // hides the icon with GONE so it takes no space.
        if (item.getSex() == 1) {
            sex.setVisibility(View.VISIBLE);
            sex.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_male_new));
        } else if (item.getSex() == 2) {
            sex.setVisibility(View.VISIBLE);
            sex.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_female_new));
        } else {
            sex.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.black_item)
    public void onDelete() {
       // The callback receives DialogInterface button codes and acts only on BUTTON_POSITIVE, so
       // dismissing or choosing the other button changes nothing.
       Ioc.get(IDialog.class).showDialog(context, "提示", "是否把该用户移除黑名单？", new DialogCallBack() {
           @Override
           public void onClick(int what) {
               switch (what) {
                   case DialogInterface.BUTTON_POSITIVE:
                       BlackAlls item = getData();
                       IYWContactService contactService = AlichatHelper.getInstance().getImCore().getContactService();
                       IYWContactService.enableBlackList();
                       // The IM user id is the app_code string resource with the item's user id
                       // appended; for example, a code "x" and user id 42 give "x42".
                       String userId = context.getResources().getString(R.string.app_code) + item.getUserId();
                       // The item is saved in a field because the shared callback has no other way
                       // to reach it; a second confirmed removal before the first completes
                       // replaces it.
                       removingItem = item;
                       contactService.removeBlackContact(userId, context.getResources().getString(R.string.im_appkey), removeBlackCallback);
                       break;
               }
           }
       });

    }

    /**
     * Written only in onDelete and read only in removeBlackCallback.onSuccess.
     */
    private BlackAlls removingItem;

    /**
     * A single callback instance per row view, reused for every removal started from this row.
     */
    IWxCallback removeBlackCallback = new IWxCallback() {

        @Override
        public void onSuccess(Object... args) {
            BlackAlls blackAlls = removingItem;
            // The server-side entry is deleted only after the IM side succeeds; black_id carries
            // the saved item's user id.
            Net.url("http://apps.sample-news.example/mag/user/v1/User/blackDelete").param("black_id", blackAlls.getUserId()).post(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    if (result.success()) {
                        Toast.makeText(context, "移除成功", Toast.LENGTH_SHORT).show();
                        // getPosition is read when the server result arrives, so the row removed
                        // is the one at this view's position at that moment; notifyDataSetChanged
                        // then redraws the list.
                        getAdapter().remove(getPosition());
                        getAdapter().notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "移除失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        // An IM failure leaves both the server entry and the row untouched.
        @Override
        public void onError(int errCode, String description) {
        }

        @Override
        public void onProgress(int progress) {

        }
    };
}
