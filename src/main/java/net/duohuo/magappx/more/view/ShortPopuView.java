/*
 * A full-screen popup window offering three shortcuts: search, QR-code scanning and a help page.
 * The constructor inflates the layout, wires the three rows to this class's onClick, then applies
 * the window settings. Each click opens its target and then dismisses the popup. A touch listener
 * on the root view dismisses the popup when a release lands outside the inner panel.
 */
package net.duohuo.magappx.more.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zxing.activity.CaptureActivity;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;

public class ShortPopuView extends PopupWindow implements View.OnClickListener {

	private Context context;
	private LinearLayout searchLayout, scanLayout, helpLayout;
	private LinearLayout layoutPopu;
	private View view;

	public ShortPopuView(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.shortpopview, null);
		setContentView(view);
		searchLayout = (LinearLayout) view.findViewById(R.id.short_search_layout);
		scanLayout = (LinearLayout) view.findViewById(R.id.short_scan_layout);
		helpLayout = (LinearLayout) view.findViewById(R.id.short_help_layout);
		layoutPopu = (LinearLayout) view.findViewById(R.id.layout_pop);
		searchLayout.setOnClickListener(this);
		scanLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		// This must run after view is assigned, because it attaches the dismiss-on-touch listener
		// to view.
		setPopuWindow();
	}

	/**
	 * 设置pop属性
	 */
	private void setPopuWindow() {
		/** 设置弹出窗体可点击的 */
		this.setFocusable(true);
		/** 设置弹出窗体的宽 */
		this.setWidth(LayoutParams.FILL_PARENT);
		/** 设置弹出窗体的高 */
		this.setHeight(LayoutParams.FILL_PARENT);


		// The input-method mode and the resize soft-input mode let a keyboard shown over the popup
		// resize it rather than cover it.
		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		/** 点击popu其他地方,消失 */
		view.setOnTouchListener(new View.OnTouchListener() {


			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Positions come from layout_pop's own bounds, while the event coordinates are
				// relative to the root view the listener is attached to.
				int left = layoutPopu.getLeft();
				int bottom = layoutPopu.getBottom();
				int y = (int) event.getY();
				int x = (int) event.getX();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// y > bottom || y < bottom is true for every y except exactly the bottom
					// edge, so nearly any release dismisses.
					if ((x < left) || (y > bottom || y < bottom)) {
						dismiss();
					}
				}
				// Returning true consumes every touch on the root view, including presses that do
				// not lead to a dismiss.
				return true;
			}
		});

	}

	@Override
	public void onClick(View v) {
		// The site config is looked up on each click and supplies the search URL and the help URL.
		SiteConfig siteConfig = Ioc.get(SiteConfig.class);
		switch (v.getId()) {
		case R.id.short_search_layout:

			UrlSchemeProxy.search(context).url(siteConfig.seekUrl).go();
			dismiss();
			break;
		case R.id.short_scan_layout:
			
			Intent it = new Intent(context, CaptureActivity.class);
			it.putExtra("deal", "true");
			context.startActivity(it);
			dismiss();
			break;
		case R.id.short_help_layout:
			
			UrlScheme.toUrl(context,  siteConfig.helpUrl);
			dismiss();
			break;

		default:
			break;
		}
	}


}
