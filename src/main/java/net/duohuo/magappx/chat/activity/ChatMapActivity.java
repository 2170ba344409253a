/*
 * Picking mode runs two asynchronous steps in order. The LocationCmp callback supplies
 * coordinates, and only then is the GeoCoder asked for a reverse geocode, whose POI list fills the
 * choices. A failure at either step shows the same retry message. The geocoder exists only in
 * picking mode.
 */
package net.duohuo.magappx.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.LocationCmp;

/**
 * 聊天中的位置: isWatching 为 true 时查看收到的位置(title、des、latitude、longitude);
 * 否则定位后列出附近地点, 选中后以 latitude、longitude、address、addressTitle 返回
 */
public class ChatMapActivity extends MagBaseActivity {

    /**
     * Status text: the description and coordinates when watching, or progress and failure messages
     * when picking.
     */
    TextView infoV;
    ListView listView;
    GeoCoder geoCoder;
    String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_map);
        infoV = (TextView) findViewById(R.id.map_info);
        listView = (ListView) findViewById(R.id.listview);
        Intent it = getIntent();
        if (it.getBooleanExtra("isWatching", false)) {
            setTitle(it.getStringExtra("title"));
            // Missing coordinates print as 0.0, the getDoubleExtra default.
            infoV.setText(it.getStringExtra("des") + "\n" + it.getDoubleExtra("latitude", 0) + "," + it.getDoubleExtra("longitude", 0));
            // Returning here skips the geocoder and location setup, so geoCoder stays null in this
            // mode.
            return;
        }
        setTitle("位置");
        infoV.setText("定位中...");
        geoCoder = GeoCoder.newInstance();
        // The listener is registered before the location is requested, so it is in place when the
        // location callback starts the reverse geocode.
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            // Forward geocoding is never requested here, so this callback stays empty.
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Only a null list counts as failure; an empty list still passes and shows an
                // empty choice list.
                if (result == null || result.getPoiList() == null) {
                    infoV.setText("位置获取失败，请重试");
                    return;
                }
                showPois(result.getPoiList());
            }
        });
        Ioc.get(LocationCmp.class).getLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    infoV.setText("位置获取失败，请重试");
                    return;
                }
                city = location.getCity();
                // Reverse geocoding the device coordinates returns the nearby POIs shown in the
                // list.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(location.getLatitude(), location.getLongitude())));
            }
        });
    }

    private void showPois(final List<PoiInfo> pois) {
        infoV.setText("选择位置");
        // Names are added in the same order as pois, so a tapped list position indexes straight
        // into pois.
        List<String> names = new ArrayList<>();
        for (PoiInfo poi : pois) {
            names.add(poi.name);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiInfo poi = pois.get(position);
                Intent data = new Intent();
                // The caller reads these four extras from the result Intent; latitude and
                // longitude are doubles.
                data.putExtra("latitude", poi.location.latitude);
                data.putExtra("longitude", poi.location.longitude);
                data.putExtra("address", poi.address);
                data.putExtra("addressTitle", poi.name);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null in watching mode.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        super.onDestroy();
    }
}
