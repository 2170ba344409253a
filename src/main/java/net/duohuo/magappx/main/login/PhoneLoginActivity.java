/*
 * Drives an SMS login screen: the user enters a phone number and code, optionally picks a country
 * dialing code, requests a code from the server, then logs in through UserApi. Handlers read the
 * country list that onCreate parses from SiteConfig.countryCode. A successful code request starts
 * a 60-step countdown on a worker thread that relabels the get-code button, and isCodeGetting
 * blocks new requests until the countdown ends. A successful login fires a "loginSuccess" event,
 * pops the activity stack back to IndexTabActivity and finishes.
 */
package net.duohuo.magappx.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.nineoldandroids.view.ViewHelper;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.IndexTabActivity;

public class PhoneLoginActivity extends MagBaseActivity{

	
    @ClickAlpha
    @BindView(R.id.code_get)
    TextView codeGetV;
    @ClickAlpha
    @BindView(R.id.login)
    RelativeLayout loginV;
    @ClickAlpha
    @BindView(R.id.code_clear)
    ImageView codeClearV;
    @ClickAlpha
    @BindView(R.id.phone_clear)
    ImageView phoneClearV;
    
    @BindView(R.id.phone)
    EditText phoneV;
    @BindView(R.id.code)
    EditText codeV;
    @BindView(R.id.login_icon)
    ImageView loginIcon;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.country)
    TextView countryV;
    @BindView(R.id.region)
    TextView regionV;
    @BindView(R.id.layout)
    View layoutV;
    /**
     * Filled from the launching intent and passed unchanged to loginByPhone.
     */
    @Extra
    String accountType;
    
    /**
     * Wraps loginIcon; its loading state is the guard that stops a second login request while one
     * is in flight.
     */
    LoadingIcon loadingIcon;
    
    /**
     * True from a successful code request until the countdown's final UI call; codeGet returns
     * early while it is set.
     */
    boolean isCodeGetting=false;
    
    /**
     * Request code that identifies results coming back from CountryChoiceActivity.
     */
    private static final int country_choice =5;
    /**
     * Each entry is read for its "country" and "code" strings; the code treats a null or empty
     * array as no country list.
     */
    JSONArray country;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.login_by_phone_activity);
    	setTitle(getResources().getString(R.string.sms_login));
    	loadingIcon=new LoadingIcon(loginIcon);
    	// Called once directly because the watchers fire only on edits, so the clear buttons and
    	// login label start in the state that matches the empty inputs.
    	onTextChanged();
    	SiteConfig siteConfig =  Ioc.get(SiteConfig.class);
    	country = JSON.parseArray(siteConfig.countryCode);
    	// The chooser row is hidden unless there are at least two countries; with exactly one, its
    	// name and code are still filled in below.
    	if(country==null||country.size()<=1){
    		layoutV.setVisibility(View.GONE);
    	}
    	if(country!=null && country.size()>0){
    		countryV.setText(country.getJSONObject(0).getString("country").toString());
    		regionV.setText(country.getJSONObject(0).getString("code").toString());
    	}
    }

    @OnClick(R.id.choice_country)
    public void choiceCountry(){
        Intent it = new Intent();
        it.setClass(this, CountryChoiceActivity.class);
        startActivityForResult(it, country_choice);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current country and code unchanged.
        if(resultCode== RESULT_OK) {
            if(requestCode==country_choice){
                String country=data.getStringExtra("country");
                String region=data.getStringExtra("region");
                countryV.setText(country);
                regionV.setText(region);
            }
        }
    }

    @OnClick(R.id.login)
    public void onLogin(View view){
    	// Taps during a login are ignored; an empty phone or code shows a prompt and sends
    	// nothing.
    	if(loadingIcon.isLoading()){
    		return;
    	}
    	String phone =phoneV.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showToast("请输入手机号");
            return;
        }
        String code =codeV.getText().toString();
        if(TextUtils.isEmpty(code)){
        	showToast("请输入验证码");
        	return ;
        }
        loadingIcon.loading();
        UserApi userLogin = new UserApi(getActivity());
        userLogin.loginByPhone(phone, code,accountType, new UserApi.LoginCallBack() {
            @Override
            public void onLoginFail() {
            	super.onLoginFail();
            	loadingIcon.stopLoading();
            }
            
            @Override
            public void onLogin() {
            	loadingIcon.stopLoading();
            	Ioc.get(EventBus.class).fireEvent("loginSuccess");
                // Clears activities above the main tab screen before this one finishes.
                Ioc.get(ActivityManager.class).popUntil(IndexTabActivity.class);
                finish();
            }
        });
    }
    
    @OnClick(R.id.code_get)
    public void codeGet(){
    	// With no country list the area code stays empty; with several it comes from the region
    	// field the chooser sets, and with one it comes from the config entry, so a blank value
    	// there points to the server-side configuration.
    	String areaCode="";
    	if(country!=null && country.size()>0){
    		if(country.size()>1){
    			 areaCode=regionV.getText().toString();
    			if(TextUtils.isEmpty(areaCode)){
    				showToast("请输入区号");
    				return ;
    			}
    		}else{
    		     areaCode=country.getJSONObject(0).getString("code").toString();
    			if(TextUtils.isEmpty(areaCode)){
    				showToast("请检查后台配置");
    				return ;
    			}
    		}
    	}
    	// Checked after validation, so an empty area code still shows its prompt during a
    	// countdown.
    	if(isCodeGetting){
    		return;
    	}
    	Net net = Net.url("http://apps.example/mag/user/v1/user/registerPhoneCode");
    	net.param("country_code", areaCode);
    	net.param("phone", phoneV.getText().toString());
    	net.post(new Task<Result>() {
    		@Override
    		public void onError() {
    			super.onError();
    			isCodeGetting=false;
    		}
    		@Override
    		public void onResult(Result result) {
    			// A non-success result leaves the button idle so the user can ask again; only
    			// success starts the countdown and moves focus to the code field.
    			if(result.success()){
    				codeTime();
    				isCodeGetting=true;
    				codeGetV.setBackgroundResource(isCodeGetting?R.drawable.light_round:R.drawable.btn_round_link_n);
    				codeV.requestFocus();
    			}
    		}
    	});
    }
    
    /**
     * Runs 60 one-second steps off the UI thread; step i sends 60 - i with what 1, so the label
     * reads 60s down to 1s over about a minute. Any UI call with another what resets the label,
     * the background and isCodeGetting.
     */
    public void codeTime(){
    	ThreadWorker.execute(new net.duohuo.core.thread.Task(getActivity()) {
    		@Override
    		public void doInBackground() {
    			super.doInBackground();
    			for(int i=0;i<60;i++){
    				transfer(60-i,1);
    				// An interrupted sleep is swallowed and the loop moves on to the next step
    				// early.
    				try {
						Thread.sleep(1000);
					} catch (Exception e) {
						
					}
    			}
    		}
    		@Override
    		public void doInUI(Object obj, Integer what) {
    			super.doInUI(obj, what);
    			if(what==1){
    				codeGetV.setText(obj+"s后重新获取");
    			}else{
    				 isCodeGetting=false;
    				codeGetV.setText("获取验证码");
    				codeGetV.setBackgroundResource(isCodeGetting?R.drawable.light_round:R.drawable.btn_round_link_n);
    			}
    		}
    	});
    }
    
    @OnClick({R.id.phone_clear,R.id.code_clear})
    public void onClear(View v){
    	// Assumes the clear button shares a parent with its EditText and that the EditText is that
    	// parent's second child, index 1; another child order would fail the cast or clear the
    	// wrong field.
    	ViewGroup parent = (ViewGroup) v.getParent();
    	EditText edit = (EditText) parent.getChildAt(1);
    	edit.setText("");
    }
    @OnTextChanged({R.id.phone,R.id.code})
    public void onTextChanged(){
    	// Each clear button shows only while its own field has text; the login label is fully
    	// opaque only when both fields have text, e.g. phone filled and code empty gives 0.6
    	// alpha.
    	phoneClearV.setVisibility(!TextUtils.isEmpty(phoneV.getText().toString())?View.VISIBLE:View.GONE);
    	codeClearV.setVisibility(TextUtils.isEmpty(codeV.getText().toString())?View.GONE:View.VISIBLE);
    	ViewHelper.setAlpha(loginText, !TextUtils.isEmpty(phoneV.getText().toString())
    			&&!TextUtils.isEmpty(codeV.getText().toString())?1:0.6f);
    }
    
}
