/*
 * Copies the group_announcement and group_id intent extras into the edit activity's fields, trying
 * each key as written and otherwise its camel2Underline form.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class GroupAnnouncementEditActivity$$Proxy implements IProxy<GroupAnnouncementEditActivity> {
    @Override
    public void inject(Context context, GroupAnnouncementEditActivity target) {
        {
            // When neither key is present, getStringExtra returns null, so the field ends up null.
            if (target.getIntent().hasExtra("group_announcement"))
                target.announcementContent = target.getIntent().getStringExtra("group_announcement");
            else
                target.announcementContent = target.getIntent().getStringExtra(StrUtil.camel2Underline("group_announcement"));
        }
        {
            if (target.getIntent().hasExtra("group_id"))
                target.groupId = target.getIntent().getStringExtra("group_id");
            else
                target.groupId = target.getIntent().getStringExtra(StrUtil.camel2Underline("group_id"));
        }
    }

    /**
     * No events are bound for this activity, so both event hooks are empty.
     */
    @Override
    public void injectEvent(GroupAnnouncementEditActivity target) {
    }

    @Override
    public void unInjectEvent(GroupAnnouncementEditActivity target) {
    }

}
