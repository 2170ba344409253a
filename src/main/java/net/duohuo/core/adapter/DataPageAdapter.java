/*
 * Wraps a paged data loader as a list adapter: each constructor builds one Net from the URL and
 * hands that same Net to a DataPage, along with an item type and this adapter. Every other method
 * forwards to either the Net or the DataPage. So URL, parameter, cache and progress settings
 * changed here act on the request the DataPage uses.
 */
package net.duohuo.core.adapter;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Type;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dataview.TypeBeanRegister;
import net.duohuo.core.net.Loading;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.cache.CachePolicy;

/**
 * 通用的分页适配器
 */
public class DataPageAdapter extends BeanAdapter {
	 
	Net net;

	DataPage dataPage;

	public DataPageAdapter(Activity context, String url, String viewType) {
		super(context, viewType);
		net = Net.url(url);
		// The item type is the bean class registered under viewType; an unregistered name gives
		// null.
		Class type = TypeBeanRegister.instance().getType(viewType);
		dataPage = new DataPage(net,type, this);
	}

	public void setUrl(String url) {
		net.setUrl(url);
	}

	public void setKeyName(String keyName) {
		dataPage.setKey(keyName);
	}

	public DataPageAdapter(Activity context, String url) {
		super(context, "");
		net = Net.url(url);
		// No item type is known here, so DataPage receives null.
		dataPage = new DataPage(net,null, this);
	}



	public DataPageAdapter(Activity context, String url, Type type,Class<? extends DataView> dataView) {
		super(context, "default");
		// Binds the given DataView class to the fixed view type default, the same type name passed
		// to the super call.
		setDataView("default",dataView);
		net = Net.url(url);
		dataPage = new DataPage(net,type, this);
	}

	/**
	 * 设置adapter的更新策略
	 */
	public void cache() {
		net.cache();
	}

	public void cache(CachePolicy policy) {
		net.cache(policy);
	}

	public void singlePage() {
		dataPage.singlePage();
	}

	public void refresh() {
		dataPage.refresh();
	}

	public void param(String key, Object value) {
		net.param(key, value);
	}

	public Boolean hasMore() {
		return dataPage.hasMore();
	}

	public void next() {
		dataPage.next();
	}

	public void setDataBuilder(DataPage.DataBuilder dataBuilder) {
		dataPage.setDataBuilder(dataBuilder);
	}

	public void hideProgress() {
		net.showProgress(false);
	}

	public void addOnLoadSuccessCallBack(DataPage.OnLoadSuccessCallBack callBack) {
		dataPage.addOnLoadSuccessCallBack(callBack);
	}

	/**
	 * 追加给这个page添加过载载loading
	 */
	public Loading loadView(View view) {
		return net.loadView(view);
	}

}
