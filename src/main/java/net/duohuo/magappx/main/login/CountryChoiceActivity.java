/*
 * Lists countries and regions from the site config's countryCode JSON array. Each row shows a name
 * and its code. A tap returns the entry as the "country" and "region" extras with RESULT_OK and
 * closes the page.
 */
package net.duohuo.magappx.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 选择国家/地区: 列表来自站点配置 countryCode([{country, code}]),
 * 选中后以 country(名称)和 region(区号)返回 RESULT_OK
 */
public class CountryChoiceActivity extends MagBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        setTitle("选择国家和地区");
        // When countryCode cannot be parsed to an array, the list stays empty.
        final JSONArray country = JSON.parseArray(Ioc.get(SiteConfig.class).countryCode);
        List<String> names = new ArrayList<>();
        for (int i = 0; country != null && i < country.size(); i++) {
            // Each row label is the country and the code joined by two spaces.
            names.add(country.getJSONObject(i).getString("country") + "  " + country.getJSONObject(i).getString("code"));
        }
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent();
                // The position indexes country directly, because names was built in the same
                // order.
                it.putExtra("country", country.getJSONObject(position).getString("country"));
                it.putExtra("region", country.getJSONObject(position).getString("code"));
                setResult(RESULT_OK, it);
                finish();
            }
        });
    }
}
