/*
 * Screen listing all merchants of one circle, fetched from the businessAllBusiness endpoint with
 * the circle_id extra as a parameter. The first fetch is held back until LocationCmp reports a
 * location. With a fix, lng and lat are added to the request, converted to WGS values when a
 * Google Maps key is configured. Without one, the list loads with no coordinates. Location
 * permissions are requested at creation, and a denial only shows a toast.
 */
package net.duohuo.magappx.circle.business;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.util.PermissionsChecker;
import net.duohuo.magappx.circle.business.dataview.AllMerchantDataView;
import net.duohuo.magappx.circle.business.model.AllMerchantBean;
import net.duohuo.magappx.circle.show.model.GpsItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.LocationCmp;
import net.duohuo.magappx.common.util.PositionUtil;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("allBusiness")
public class AllBusinessActivity extends MagBaseActivity {

    /**
     * Matched in onRequestPermissionsResult to recognise this screen's own permission request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    private DataPageAdapter adapter;
    /**
     * True when the googleMapKey string resource is non-empty; decides whether the received
     * location is converted before it is sent.
     */
    private boolean hasGoogleMapKey = false;

    @Extra
    String circleId;
    @BindView(R.id.listview)
    MagListView listView;

    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.grey_bg)
    int grey_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        listView.setBackgroundColor(grey_bg);

        // The permission request is asynchronous, so the location lookup below starts without
        // waiting for the user's answer.
        getPermission();

        // The title panel is inflated with its title hidden and added as a header above the
        // merchant rows.
        View v = LayoutInflater.from(this).inflate(R.layout.data_view_panel_title, null);
        v.findViewById(net.duohuo.core.R.id.title).setVisibility(View.GONE);

        listView.addHeaderView(v);
        setTitle("全部商家");
        adapter = new DataPageAdapter(this, API.Business.businessAllBusiness, AllMerchantBean.class, AllMerchantDataView.class);
        adapter.param("circle_id",circleId);
        listView.setAutoLoad();
        // No next() is issued here; the first fetch is triggered from the location callback so
        // that coordinates can be attached to it.
        adapter.singlePage();

        listView.setAdapter(adapter);

        String googleMapKey = getResources().getString(R.string.googleMapKey);
        hasGoogleMapKey = !TextUtils.isEmpty(googleMapKey);
        Ioc.get(LocationCmp.class).getLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {

                // A null location still loads the list, just without lng and lat.
                if (location == null) {
                    adapter.next();
                } else {
                    double lat = location.getLatitude();
                    double lng = location.getLongitude();
                    if (hasGoogleMapKey) {// convert the Baidu coordinates for Google maps
                        // The flag passed here is always true inside this branch; the returned Wg
                        // latitude and longitude replace the original values.
                        GpsItem gpsItem = PositionUtil.convertLatLongFromBD(hasGoogleMapKey, lat, lng);
                        lat = gpsItem.getWgLat();
                        lng = gpsItem.getWgLon();
                    }
                    // Both parameters are set before next() so the fetch includes them.
                    adapter.param("lng", lng);
                    adapter.param("lat", lat);
                    adapter.next();
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The granted branch is empty; any other request code or any denied result shows the
        // failure toast.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {

        }else{
            showToast("权限获取失败！");
        }
    }

    /**
     * Returns true for an empty array, because no entry is PERMISSION_DENIED. For {GRANTED,
     * DENIED}, the loop stops at the second entry and returns false.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    /**
     * When judgePermissions returns true, both location permissions are requested together, and
     * the answer arrives in onRequestPermissionsResult.
     */
    private void getPermission() {
        PermissionsChecker mPermissionsChecker = new PermissionsChecker(this);
        if (mPermissionsChecker.judgePermissions(PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }
}
