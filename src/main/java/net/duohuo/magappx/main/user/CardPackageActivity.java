/*
 * Shows the card wallet, with entries for cards and tickets. The type extra decides where a tap
 * goes: "select" opens the selection screens and passes the from extra along, and anything else
 * opens the plain card and ticket lists. While open, the activity listens for send_card_success.
 * When that event arrives, it returns the event's card JSON to the caller as its result and
 * finishes. onDestroy removes that listener.
 */
package net.duohuo.magappx.main.user;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.user.tool.SelectCardActivity;
import net.duohuo.magappx.main.user.tool.SelectTicketActivity;

@SchemeName("cardwallet")
public class CardPackageActivity extends MagBaseActivity {

	@Extra(name = "from", def = "")
	String from;
	
	@Extra(name = "type",def="")
	String type;
	
	EventBus bus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_package);
		setTitle("我的卡包");
		bus = Ioc.get(EventBus.class);
		bus.clearEvents("send_card_success");
		// The listener is keyed by the class name, and onDestroy unregisters with the same key.
		// The event's first parameter must be a JSONObject, or the cast throws.
		bus.registerListener("send_card_success", getClass().getName(), new OnEventListener() {

			@Override
			public boolean doInUI(Event event) {
				Intent it = new Intent();
				// The caller reads the card under the "cardinfor" extra, as a JSON string.
				it.putExtra("cardinfor", ((JSONObject)event.getParams()[0]).toJSONString());
				setResult(RESULT_OK, it);
				finish();
				return false;
			}
		});
	}

	@OnClick(R.id.card)
	public void toCardList() {
		if ("select".equals(type)) {
			Intent it = new Intent(getActivity(), SelectCardActivity.class);
			it.putExtra("from", from);
			startActivity(it);
		} else {
			UrlSchemeProxy.cardlist(getActivity()).go();
		}
	}
	
	@OnClick(R.id.ticket)
	public void toTicket() {
		if ("select".equals(type)) {
			Intent it = new Intent(getActivity(), SelectTicketActivity.class);
			it.putExtra("from", from);
			startActivity(it);
		} else {
			UrlSchemeProxy.ticketlist(getActivity()).go();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		bus.unregisterListener("send_card_success", getClass().getName());
	}
}
