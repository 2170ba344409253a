/*
 * Lets the user pick a place and returns it to the caller as an activity result. A non-empty
 * googleMapKey resource selects the Google Places nearby search around the device location, parsed
 * by buildList. Otherwise LocationAdapter reverse-geocodes the device location with Baidu's
 * GeoCoder and lists its POIs. The result intent has type 0 for the "hidden" row; other choices
 * return type 1 with an address and, where a location is known, lat/lng from PositionUtil.
 * mylocation is shared state: the Baidu callback writes it and the click handlers read it.
 */
package net.duohuo.magappx.circle.show;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.util.PermissionsChecker;
import net.duohuo.magappx.circle.show.dataview.ShowPositionDataView;
import net.duohuo.magappx.circle.show.dataview.ShowSelectDataView;
import net.duohuo.magappx.circle.show.model.GooglePositionItem;
import net.duohuo.magappx.circle.show.model.GpsItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.LocationCmp;
import net.duohuo.magappx.common.util.PositionUtil;
import net.duohuo.magappx.common.view.MagListView;

public class ShowPositionActivity extends MagBaseActivity implements DataPage.DataBuilder {

  /*********************权限申请*************/
  private static final int PERMISSION_REQUEST_CODE = 1; // 权限请求码
  /**
   * If the checker reports either permission missing, getPermission requests both in a single
   * call.
   */
  static final String[] PERMISSIONS = new String[] {
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_COARSE_LOCATION
  };

  @BindView(R.id.listview)
  MagListView listV;
  @Inject
  LocationCmp locationCmp;
  /**
   * cityV, cityLineV and hiddenV come from the inflated show_post_head header, which is the list's
   * only header view.
   */
  TextView cityV;
  View cityLineV;
  View hiddenV;
  /**
   * Only LocationAdapter's callback assigns this, so it stays null in the Google branch.
   */
  BDLocation mylocation;
  boolean hasGoogleMapKey = false;
  private DataPageAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.list_activity);
    // requestPermissions does not wait for the user's answer, so the location lookups below can
    // start before permission is granted.
    getPermission();
    setTitle("选择地理位置");
    listV.setBackgroundResource(R.color.grey_bg);
    View view = LayoutInflater.from(this).inflate(R.layout.show_post_head, null);
    cityV = (TextView) view.findViewById(R.id.city);
    cityLineV = view.findViewById(R.id.cityline);
    hiddenV = view.findViewById(R.id.hidden);
    listV.addHeaderView(view);
    String googleMapKey = getResources().getString(R.string.googleMapKey);
    // A blank key selects the Baidu branch.
    hasGoogleMapKey = !TextUtils.isEmpty(googleMapKey);
    if(hasGoogleMapKey){
      cityLineV.setVisibility(View.GONE);
      // In this branch the city row is hidden, and the list is filled from Places results within a
      // 50000 m radius of the device.
      adapter  = new DataPageAdapter(this,"https://maps.googleapis.com/maps/api/place/nearbysearch/json",GooglePositionItem.class,ShowPositionDataView.class);
      adapter.param("types","point_of_interest");
      adapter.param("radius",50000);
      adapter.param("sensor",false);
      adapter.param("key",googleMapKey);
      adapter.param("step",30);
      adapter.singlePage();
      adapter.setDataBuilder(this);
      // The query is sent only once a non-null location arrives; otherwise the list stays empty.
      Ioc.get(LocationCmp.class).getLocation(new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
          if(bdLocation!=null){
            // The location parameter is "lat,lng"; for example, 39.9 and 116.4 become
            // "39.9,116.4".
            String latlng = bdLocation.getLatitude()+","+bdLocation.getLongitude();
            adapter.param("location",latlng);
            adapter.next();
          }
        }
      });
    }else{
      // LocationAdapter ignores next(), so refresh() is what starts the location lookup and the
      // reverse geocode.
      adapter = new LocationAdapter(this, "show_select_position");
      adapter.setDataView("show_select_position", ShowSelectDataView.class);
      adapter.singlePage();
      adapter.refresh();
    }
    listV.setAdapter(adapter);
    // Both branches load a single page, so the load-more footer is hidden.
    listV.hideMoreView();
    setListener();
  }

  private void setListener() {
    // The city row returns type 1 with the device's city and its converted coordinates.
    cityLineV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        intent.putExtra("address", mylocation.getCity());
        GpsItem gpsItem = PositionUtil.convertLatLongFromBD(hasGoogleMapKey,mylocation.getLatitude(),
            mylocation.getLongitude());
        intent.putExtra("lat", gpsItem.getWgLat());
        intent.putExtra("lng", gpsItem.getWgLon());
        setResult(RESULT_OK, intent);
        finish();
      }
    });

    // The hidden row returns type 0 with no address or coordinates.
    hiddenV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("type", 0);
        setResult(RESULT_OK, intent);
        finish();
      }
    });

    listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count the header row, so it is subtracted to get an adapter index; header
        // positions give a negative index and are ignored here.
        if (position - listV.getHeaderViewsCount() >= 0) {
          Object object = adapter.getTItem(position - listV.getHeaderViewsCount());
          Intent intent = new Intent();
          intent.putExtra("type", 1);
          // Baidu results are PoiInfo objects from the reverse geocode, while Google results are
          // GooglePositionItem objects.
          if(object instanceof PoiInfo) {
            PoiInfo info = (PoiInfo) object;
            intent.putExtra("address", info.name);
            GpsItem gpsItem = PositionUtil.convertLatLongFromBD(hasGoogleMapKey,info.location.latitude, info.location.longitude);
            intent.putExtra("lat", gpsItem.getWgLat());
            intent.putExtra("lng", gpsItem.getWgLon());
          }else if(object instanceof GooglePositionItem){
            GooglePositionItem pos = (GooglePositionItem) object;
            intent.putExtra("address", pos.getName());
            // Google items use the device location rather than the place's own coordinates.
            // Because mylocation is null in that branch, these results carry only the address.
            if(mylocation!=null){
              GpsItem gpsItem = PositionUtil.convertLatLongFromBD(hasGoogleMapKey,mylocation.getLatitude(), mylocation.getLongitude());
              intent.putExtra("lat", gpsItem.getWgLat());
              intent.putExtra("lng", gpsItem.getWgLon());
            }
          }
          // An item of any other type still returns type 1, just without an address.
          setResult(RESULT_OK, intent);
          finish();
        }
      }
    });
  }

  /**
   * An adapter with an empty URL that fills itself from Baidu's GeoCoder instead of paged
   * requests. refresh() gets the device location and reverse-geocodes it, and the result callback
   * replaces the items with the POI list.
   */
  class LocationAdapter extends DataPageAdapter implements OnGetGeoCoderResultListener {

    GeoCoder mSearch = null;

    public LocationAdapter(Activity context, String viewType) {
      super(context, "", viewType);
      // The adapter owns this GeoCoder, and the activity's onDestroy releases it through
      // destroy().
      mSearch = GeoCoder.newInstance();
      mSearch.setOnGetGeoCodeResultListener(this);
    }

    /**
     * Left empty so auto-load never requests more pages.
     */
    @Override
    public void next() {

    }

    public void destroy() {
      mSearch.destroy();
    }

    @Override
    public void refresh() {
      locationCmp.getLocation(new BDLocationListener() {

        public void onReceivePoi(BDLocation location) {

        }

        @Override
        public void onReceiveLocation(BDLocation location) {
          mylocation = location;
          // 定位失败时回调 null(同谷歌那一支的判断): 不显示城市, 也不查附近
          if (location == null) { cityLineV.setVisibility(View.GONE); return; }
          if (!TextUtils.isEmpty(location.getCity())) {
            cityLineV.setVisibility(View.VISIBLE);
            cityV.setText(location.getCity());
          } else {
            cityLineV.setVisibility(View.GONE);
          }

          // The reverse-geocode result arrives in onGetReverseGeoCodeResult.
          LatLng ptCenter = new LatLng(location.getLatitude(), location.getLongitude());
          mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
        }
      });
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
      // The progress view is hidden even on error, and on error the existing items stay.
      hideProgress();
      if (result == null
          || result.error != SearchResult.ERRORNO.NO_ERROR) {
        return;
      }
      // Clearing first makes each refresh replace the list instead of appending to it.
      clear();
      addAll(result.getPoiList());
    }

  }

  @Override
  protected void onDestroy() {
    // Only the Baidu branch creates a GeoCoder, so only that branch needs releasing.
    if (adapter instanceof LocationAdapter) {
      ((LocationAdapter) adapter).destroy();
    }
    super.onDestroy();
  }

  private void getPermission() {
    PermissionsChecker mPermissionsChecker = new PermissionsChecker(this); // 权限检测器
    if (mPermissionsChecker.judgePermissions(PERMISSIONS)) { // 缺少权限时申请权限
      ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == PERMISSION_REQUEST_CODE) {
      // Any denial only shows a toast; the activity keeps running.
      if (!hasAllPermissionsGranted(grantResults)) {
        showToast("权限获取失败！");
      }
    }
  }

  /**
   * 含有全部的权限
   *
   * @param grantResults 检测结果
   * @return 返回
   */
  private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
    // An empty results array, as given when the request is interrupted, counts as all granted, so
    // no toast is shown.
    for (int grantResult : grantResults) {
      if (grantResult == PackageManager.PERMISSION_DENIED) {
        return false;
      }
    }
    return true;
  }

  /**
   * The last parsed list is kept between calls, so a later failed or unparsable result returns it
   * again. For example, a first success with 10 places followed by a failure returns the same 10.
   */
  List<GooglePositionItem> googlePositionItems;

  @Override
  public List buildList(Result result, int page) {
    if(result.success()){
      try {
        // Parse errors are swallowed, which leaves the previous list in place.
        googlePositionItems = JSON.parseArray(result.json().getString("results"),GooglePositionItem.class);
      }catch (Exception e){

      }
    }
    // buildList therefore never returns null.
    if(googlePositionItems==null){
      googlePositionItems = new ArrayList<>();
    }
    return googlePositionItems;
  }
}
