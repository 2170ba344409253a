/*
 * Lists users from userNearbyList around the device's position. onCreate sets up dialogs and the
 * navigation bar, installs the empty view and then checks location permissions. Once permission is
 * held, either already or after the request result, initLocation starts a Baidu LocationClient
 * with GPS on and bd09ll coordinates. The first non-null fix is stored in locationBean, loads the
 * list with sex 0 and stops the client. Each successful first page gives NearByBottomDialog,
 * opened from the navigation action, a callback that reloads the list with the chosen sex.
 */
package net.duohuo.magappx.chat.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.LocationBean;
import net.duohuo.magappx.chat.bean.NearByUserInfo;
import net.duohuo.magappx.chat.dataview.NearByDataView;
import net.duohuo.magappx.chat.util.CustomerDialog;
import net.duohuo.magappx.chat.util.PermissionsChecker;
import net.duohuo.magappx.chat.view.dialog.NearByBottomDialog;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("nearby")
public class NearByActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {

    @BindView(R.id.near_by_lv)
    MagListView nearByLv;
    private LocationClient mLocationClient;
    /**
     * This is created in initLocation. setAdapter reads it, and setAdapter runs only from the
     * location listener or from the sex callback registered after a load, so a location is always
     * stored first.
     */
    private LocationBean locationBean;
    /**
     * This loading dialog is shown while locating and dismissed when a page load succeeds.
     */
    private CustomerDialog mDialog;
    private NearByBottomDialog dialog;
    /**
     * Matched in onRequestPermissionsResult to recognise this activity's own permission request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    static final String[] PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by);
        initView();
        initStub();
        getPermission();
    }

    private void initStub() {
        ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
        View view = stub.inflate();
        ImageView emptyImageV = (ImageView) view.findViewById(R.id.list_empty_image);
        TextView emptyTextV = (TextView) view.findViewById(R.id.list_empty_text);
        emptyImageV.setImageResource(R.drawable.nearby);
        emptyTextV.setText("没有发现附近的人，邀请好友一起玩吧");
        nearByLv.setEmptyView(view);
    }

    /**
     * Each call builds a new adapter that replaces the previous one on the list. The first load
     * uses sex 0, and later loads use whatever value the bottom dialog passes.
     */
    private void setAdapter(int sex) {
        DataPageAdapter adapter = new DataPageAdapter(NearByActivity.this, "http://service.example/mag/user/v1/UserNotify/userNearbyList", NearByUserInfo.class, NearByDataView.class);
        adapter.addOnLoadSuccessCallBack(this);
        adapter.cache();
        adapter.hideProgress();
        adapter.param("lng", locationBean.getLongitude());
        adapter.param("lat", locationBean.getLatitude());
        adapter.param("sex", sex);
        adapter.next();
        nearByLv.setAdapter(adapter);
    }

    private void initView() {
        mDialog = new CustomerDialog(this, "加载中...");
        dialog = new NearByBottomDialog(this);
        getNavigator().setTitle("附近的人");
        getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        // The dialog is dismissed before the result is checked, so it closes even when the server
        // reports failure.
        mDialog.dismiss();
        if (task.getResult().success()) {
            if (page == 1) {
                // The sex callback is registered anew after each successful first page, including
                // pages loaded by a previous choice.
                dialog.getSex(new NearByBottomDialog.onSexChosen() {
                    @Override
                    public void setSex(int sex) {
                        setAdapter(sex);
                    }
                });
            }
        }
    }


    /**
     * Runs only after permissions are confirmed, from getPermission or onRequestPermissionsResult.
     */
    private void initLocation() {
        //网络请求前，先show_loading
        mDialog.show();
        locationBean = new LocationBean();
        mLocationClient = new LocationClient(this);
        //声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        //打开GPS设置内容
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); //设置坐标系
        mLocationClient.setLocOption(option);

        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation != null) {
                    if (bdLocation.getLatitude() == Double.MIN_VALUE || bdLocation.getLongitude() == Double.MIN_VALUE) {
                        showToast("位置获取失败，请重试");
                    }
                    locationBean.setLatitude(bdLocation.getLatitude());
                    locationBean.setLongitude(bdLocation.getLongitude());
                    setAdapter(0);
                    // The client is stopped after the first non-null fix, so one location start
                    // leads to one list load. A null fix leaves the client running.
                    mLocationClient.stop();
                }
            }
        });
        mLocationClient.start();
    }

    private void getPermission() {
        PermissionsChecker mPermissionsChecker = new PermissionsChecker(this);
        // When judgePermissions returns true the permissions are requested and the result arrives
        // in onRequestPermissionsResult. Otherwise locating starts at once.
        if (mPermissionsChecker.judgePermissions(PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE);
        }else {
            initLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Location starts only if the code matches and every result is granted. Any other
            // outcome shows the denied toast.
            if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
                initLocation();
            } else {
                showToast("位置权限已被禁止");
            }
    }

    /**
     * Returns false as soon as any entry equals PERMISSION_DENIED, so {GRANTED, DENIED} gives
     * false. An empty array gives true, because the loop never runs.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

}
