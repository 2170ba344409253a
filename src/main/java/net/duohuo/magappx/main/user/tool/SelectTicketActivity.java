/*
 * Reuses the card picker for coupons by reassigning its title, url, bean class and row view in an
 * instance initializer, which runs before onCreate reads them.
 */
package net.duohuo.magappx.main.user.tool;

import net.duohuo.magappx.API;
import net.duohuo.magappx.main.user.model.Ticket;
import net.duohuo.magappx.main.user.view.TicketView;

/**
 * 选一张优惠券发到聊天, 同 SelectCardActivity
 */
public class SelectTicketActivity extends SelectCardActivity {

    {
        title = "选择优惠券";
        type = "ticket";
        url = API.User.couponPage;
        beanClass = Ticket.class;
        viewClass = TicketView.class;
    }
}
