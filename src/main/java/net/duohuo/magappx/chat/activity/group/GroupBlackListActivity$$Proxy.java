/*
 * Copies the group_id and isManager intent extras into GroupBlackListActivity's fields, using each
 * key as written when present and otherwise its camel2Underline form; both event hooks are empty.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class GroupBlackListActivity$$Proxy implements IProxy<GroupBlackListActivity> {
    @Override
    public void inject(Context context, GroupBlackListActivity target) {
        {
            if (target.getIntent().hasExtra("group_id"))
                target.group_id = target.getIntent().getStringExtra("group_id");
            else
                target.group_id = target.getIntent().getStringExtra(StrUtil.camel2Underline("group_id"));
        }
        {
            // isManager is read as a string and stays null when neither key is present; the list
            // screen compares it against "false".
            if (target.getIntent().hasExtra("isManager"))
                target.isManager = target.getIntent().getStringExtra("isManager");
            else
                target.isManager = target.getIntent().getStringExtra(StrUtil.camel2Underline("isManager"));
        }
    }

    @Override
    public void injectEvent(GroupBlackListActivity target) {
    }

    @Override
    public void unInjectEvent(GroupBlackListActivity target) {
    }

}
