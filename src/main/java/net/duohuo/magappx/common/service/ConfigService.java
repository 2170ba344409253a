/*
 * Loads app configuration from the server and keeps it in CacheManager, announcing changes on the
 * EventBus. loadPage downloads every page definition and caches each under its own key. loadAd
 * fetches time-filtered ads, and the cache readers read that same cached response back. The tool
 * methods keep the user's saved tools under "userstools" and the last server defaults under
 * "default". When the server's defaults change, loadUserTools merges them into the saved list.
 */
package net.duohuo.magappx.common.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.net.cache.CacheManager;
import net.duohuo.core.net.cache.CachePolicy;
import net.duohuo.magappx.common.dataview.model.PicAd;
import net.duohuo.magappx.find.model.ToolItem;

public class ConfigService {

	EventBus bus;

	/**
	 * Allows one automatic retry. It is set before the retry, and reset on success or after the
	 * second failure.
	 */
	boolean pageRetrying;

	public ConfigService() {
		bus = Ioc.get(EventBus.class);
	}

	public void loadPage() {
		Net net = Net.url("http://apps.example/mag/index/v1/index/pages");
		net.showProgress(false);
		net.get(new Task<Result>() {
			@Override
			public void onError() {
				super.onError();
				if (!pageRetrying) {
					pageRetrying = true;
					loadPage();
				} else {
					pageRetrying = false;
				}
			}

			@Override
			public Object buildResult(Result result) {
				// Every top-level key except "success" with a non-empty value is cached under that
				// key, and an event named after the key is fired.
				pageRetrying = false;
				CacheManager cacheManager = Ioc.get(CacheManager.class);
				JSONObject json = result.json();
				Set<String> keys = json.keySet();
				for (String key : keys) {
					if (key.equals("success")) {
						continue;
					}
					String page = json.getString(key);
					if (TextUtils.isEmpty(page)) {
						continue;
					}
					cacheManager.create(key, null, page);
					bus.fireEvent(key);
				}
				return null;
			}

			@Override
			public void onResult(Result result) {

			}
		});
	}

	/**
	 * Reads a page cached by loadPage(); it returns whatever the cache returns when the page was
	 * never stored.
	 */
	public String loadPage(String page) {
		CacheManager cacheManager = Ioc.get(CacheManager.class);
		return cacheManager.get(page, null);
	}

	public void loadAd(String place, final Task<List<PicAd>> task) {
		Net net = Net.url("http://apps.example//mag/operative/v1/ad/listNotEndByPlace");
		net.showProgress(false);
		net.param("place", place);
		// Caching the response lets listAdFromCache read it back under the same URL and "place"
		// parameter.
		net.cache();
		net.get(new Task<List<PicAd>>() {
			@Override
			public Object buildResult(Result result) {
				if (!result.success()) {
					return null;
				}
				List<PicAd> ads = JSON.parseArray(result.getList().toString(), PicAd.class);
				List<PicAd> list = new ArrayList<PicAd>();
				// Compared in seconds with strict bounds. For example, begin 100 and end 200: at
				// 150 the ad is kept, at 100 or 200 it is dropped.
				long time = System.currentTimeMillis() / 1000;
				for (PicAd ad : ads) {
					if (ad.beginTime < time && ad.endTime > time) {
						list.add(ad);
					}
				}
				return list;

			}

			@Override
			public void onResult(List<PicAd> result) {
				if (task != null) {
					task.onResult(result);
				}
			}
		});
	}

	public List<PicAd> listAdFromCache(String place) {
		CacheManager cacheManager = Ioc.get(CacheManager.class);
		Map<String, Object> params = new HashMap<>();
		params.put("place", place);
		// The URL, including its double slash, and the parameters must match loadAd exactly, or
		// the cache lookup misses.
		String result = cacheManager.get("http://apps.example//mag/operative/v1/ad/listNotEndByPlace", params);
		if (!TextUtils.isEmpty(result)) {
			// The cached body must hold a "list" array.
			return JSON.parseArray(JSON.parseObject(result).getJSONArray("list").toJSONString(), PicAd.class);
		} else {
			return null;
		}
	}

	public PicAd loadAdFromCache(String place) {
		List<PicAd> list = listAdFromCache(place);
		// Returns the first cached ad, or null when nothing is cached or the list is empty.
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	// 加载用户常用工具
	public List<ToolItem> loadUserTools() {
		// Returns an empty list, never null, when nothing has been saved.
		CacheManager cacheManager = Ioc.get(CacheManager.class);
		String userSaveds = cacheManager.get("userstools", null);
		if (!TextUtils.isEmpty(userSaveds)) {
			return JSON.parseArray(userSaveds, ToolItem.class);
		} else {
			return new ArrayList<>();
		}
	}

	// 记下用户常用工具
	public void saveUserTools(List<ToolItem> items) {
		String tools = JSON.toJSONString(items);
		CacheManager cacheManager = Ioc.get(CacheManager.class);
		// Saving fires "user_tools_change" so listeners can reload.
		cacheManager.create("userstools", null, tools);
		Ioc.get(EventBus.class).fireEvent("user_tools_change");
	}

	// 比较默认应用是否有变化
	public boolean isDefToolChange(JSONArray defTool) {
		CacheManager cacheManager = Ioc.get(CacheManager.class);
		String oldTools = cacheManager.get("default", null);
		// Compares the serialized new defaults with the last stored text. With nothing stored yet,
		// the result is true.
		return !defTool.toJSONString().equals(oldTools);
	}

	// 加载用户常用工具
	public void loadUserTools(final Task<List<ToolItem>> task) {
		Net net = Net.url("http://apps.example/mag/config/v1/Tools/toolsAllGet");
		// POLICY_BEFORE_AND_AFTER_NET is used for this request.
		net.cache(CachePolicy.POLICY_BEFORE_AND_AFTER_NET);
		net.showProgress(false);
		net.get(new Task<List<ToolItem>>() {

			@Override
			public Object buildResult(Result result) {
				if (!result.success()) {
					return null;
				}
				// Indexes every offered tool by "marking"; a later item with the same marking
				// replaces an earlier one.
				Map<String, JSONObject> toolItems = new HashMap<>();
				JSONArray all = result.getData().getJSONArray("all");
				for (int i = 0; i < all.size(); i++) {
					JSONObject jo = all.getJSONObject(i);
					JSONArray items = jo.getJSONArray("items");
					for (int j = 0; j < items.size(); j++) {
						JSONObject item = items.getJSONObject(j);
						toolItems.put(item.getString("marking"), item);
					}
				}
				CacheManager cacheManager = Ioc.get(CacheManager.class);
				String userSaved = cacheManager.get("userstools", null);

				JSONArray usersDefaults = new JSONArray();

				// With nothing saved, the server defaults are used. Only those found among all
				// tools are kept, and each is marked isAdd.
				if (TextUtils.isEmpty(userSaved)) { // 没有就加载默认
					JSONArray defaults = result.getData().getJSONArray("default");
					for (int i = 0; i < defaults.size(); i++) {
						JSONObject jo = defaults.getJSONObject(i);
						String marking = jo.getString("marking");
						JSONObject item = toolItems.get(marking);
						if (item != null) {
							item.put("isAdd", true);
							usersDefaults.add(item);
						}
					}

				} else if (isDefToolChange(result.getData().getJSONArray("default"))) {
					// 如果默认常用工具有变化，需更新用户本地保存的常用工具

					// 获取用户本地保存

					JSONArray defaults = JSONArray.parseArray(userSaved);
					// The user's list loses every item whose picId matches an old or a new
					// default, and the new defaults are then placed first. For example, old
					// defaults A,B, new defaults B,C and saved A,B,D give B,C,D, which is saved
					// and returned. Items here come straight from the defaults and are not marked
					// isAdd.
					List<ToolItem> items = JSON.parseArray(defaults.toJSONString(), ToolItem.class);
					List<ToolItem> oldDef = JSON.parseArray(cacheManager.get("default", null), ToolItem.class);
					// No stored old defaults is treated as an empty list.
					if (oldDef == null) {
						oldDef = new ArrayList<>();
					}
					List<ToolItem> newDef = JSON.parseArray(result.getData().getJSONArray("default").toJSONString(), ToolItem.class);

					// 原始默认值删除
					List<ToolItem> removeList = new ArrayList<>();
					for (int i = 0; i < oldDef.size(); i++) {
						ToolItem toolItem = oldDef.get(i);
						for (int j = 0; j < items.size(); j++) {
							ToolItem zitoolItem = items.get(j);
							if (toolItem.picId.equals(zitoolItem.picId)) {
								removeList.add(zitoolItem);
							}
						}
					}
					items.removeAll(removeList);
					removeList.clear();
					for (int i = 0; i < newDef.size(); i++) {
						ToolItem toolItem = newDef.get(i);
						for (int j = 0; j < items.size(); j++) {
							ToolItem zitoolItem = items.get(j);
							if (toolItem.picId.equals(zitoolItem.picId)) {
								removeList.add(zitoolItem);
							}
						}
					}
					items.removeAll(removeList);
					removeList.clear();
					items.removeAll(newDef);
					// 让用户定制工具从不在默认新值中
					newDef.addAll(items);
					// 更新用户保存工具

					String tools = JSON.toJSONString(newDef);
					cacheManager.create("userstools", null, tools);
					usersDefaults = JSON.parseArray(tools);

				} else {
					// With unchanged defaults, the saved list is rebuilt from fresh server items
					// by marking. Tools no longer offered are dropped, and the rest are marked
					// isAdd.
					JSONArray defaults = JSONArray.parseArray(userSaved);
					for (int i = 0; i < defaults.size(); i++) {
						JSONObject jo = defaults.getJSONObject(i);
						String marking = jo.getString("marking");
						JSONObject item = toolItems.get(marking);
						if (item != null) {
							item.put("isAdd", true);
							usersDefaults.add(item);
						}
					}
				}
				// 保存原来的默认值，便于下次比较
				cacheManager.create("default", null,
						result.getData().getJSONArray("default").toJSONString());

				// The server defaults were stored just above after every successful parse, so the
				// next call compares against them.
				return JSON.parseArray(usersDefaults.toJSONString(), ToolItem.class);
			}

			@Override
			public void onResult(List<ToolItem> result) {
				// task must not be null here, since it is called directly.
				task.onResult(result);
			}
		});
	}

}
