/*
 * Bean adapter whose data comes from a DbDataPage instead of a network page. Each public method
 * forwards to that page object, which was given this adapter at construction. The adapter uses a
 * single data view registered under the key "default".
 */
package net.duohuo.magappx.chat.adapter;

import android.app.Activity;

import java.lang.reflect.Type;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.chat.util.DbDataPage;

public class DbBeanAdapter extends BeanAdapter {

  DbDataPage dbDataPage;
  public DbBeanAdapter(Activity context, Type type, Class<? extends DataView> dataView) {
    // The key passed to super matches the one used in setDataView, so every item is drawn with the
    // given dataView class.
    super(context, "default");
    setDataView("default", dataView);
    // The page object gets this adapter, so it can deliver loaded items back here.
    dbDataPage = new DbDataPage(type, this);
  }

  public void singlePage(){
    dbDataPage.setSinglePage();
  }

  public void refresh(){
    dbDataPage.refresh();
  }

  public boolean hasMore(){
    return dbDataPage.hasMore();
  }

  public void next(){
    // Loads the next page by delegating to getPageDate.
    dbDataPage.getPageDate();
  }

  public void addOnLoadSuccessCallBack(DbDataPage.OnLoadSuccessCallBack onLoadSuccessCallBack){
    dbDataPage.addOnLoadSuccessCallBack(onLoadSuccessCallBack);
  }

}
