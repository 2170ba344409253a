/*
 * Lists cards from the server and, on the first page, adds a titled section of history cards below
 * the current ones. A custom DataBuilder turns each response into a mixed list of Card beans and
 * one TypeBean title row. The adapter draws each row with CardView or ExpiredSeparateView,
 * according to its type key. Tapping a card opens its link through UrlScheme, while the title row
 * does nothing. An inflated empty box with a card image and text shows when the list is empty.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.net.Result;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.model.Title;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.user.model.Card;
import net.duohuo.magappx.main.user.view.CardView;
import net.duohuo.magappx.main.user.view.ExpiredSeparateView;

@SchemeName("cardlist")
public class CardlistActivity extends MagBaseActivity implements BeanAdapter.OnItemClickListener {
	
	@BindView(R.id.listview)
	MagListView listV;
	
	DataPageAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cardlist);
		setTitle("会员卡");
		listV.setPadding(0, IUtil.dip2px(this, 15), 0, 0);
		setDataList();

		ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
		stub.inflate();
		View emptyView = findViewById(R.id.listview_empty);
		ImageView emptyImageV = (ImageView) findViewById(R.id.list_empty_image);
		TextView emptyTextV = (TextView) findViewById(R.id.list_empty_text);
		emptyImageV.setImageResource(R.drawable.defaultpage_card);
		emptyTextV.setText("暂无可用卡券 ");
		listV.setEmptyView(emptyView);
	}
	
	private void setDataList() {
		adapter=new DataPageAdapter(getActivity(), "http://apps.example/mag/user/v1/Card/vipCardPage", Card.class, CardView.class);
		// This key must match the type of the title TypeBean built below, so that the separator
		// row is drawn by ExpiredSeparateView.
		adapter.setDataView("expired_separete", ExpiredSeparateView.class);
		adapter.setOnItemClickListener(this);
		adapter.setDataBuilder(new DataPage.DataBuilder() {
			
			@Override
			public List buildList(Result result, int mPage) {
				List<TypeBean> data = new ArrayList<>();
				// Without data.list in the response an empty list is returned; a missing
				// data.historylist adds no history section.
				JSONObject dataJo = result.json().getJSONObject("data");
				if (dataJo == null || dataJo.getJSONArray("list") == null) {
					return data;
				}
				// cards is a raw List, so the title TypeBean can be added next to the Card beans.
				List cards = JSON.parseArray(dataJo.getJSONArray("list").toJSONString(), Card.class);
				List<Card> historycards = dataJo.getJSONArray("historylist") == null ? null : JSON.parseArray(dataJo.getJSONArray("historylist").toJSONString(), Card.class);
				// Example: 2 current and 3 history cards on page 1 give 6 rows: the 2 cards, the
				// title, then the 3 history cards. Later pages never add the history section.
				if(mPage==1&&historycards!=null&&historycards.size()>0) {
					Title title = new Title();
					title.setTitle("历史卡券");
					TypeBean<Title> titleBean = new TypeBean<Title>("expired_separete", title);
					cards.add(titleBean);
					cards.addAll(historycards);
				}
				return cards;
			}
		});
		adapter.refresh();
		listV.setAdapter(adapter);
	}

	@Override
	public void onItemClick(Object listItem, int position) {
		// The instanceof check skips the history title row, which is a TypeBean rather than a
		// Card.
		if(listItem instanceof Card) {
			UrlScheme.toUrl(getActivity(), ((Card) listItem).getLink());
		}
	}
}
