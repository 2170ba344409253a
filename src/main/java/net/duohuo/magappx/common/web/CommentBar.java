/*
 * Runs the bottom comment bar inside a BaseWebActivity, turning taps into calls on the activity's
 * webobj and letting the page set what the bar shows. Tapping the comment text requires login,
 * then opens CommentPostWindow; on success it sends the escaped content, plus pics and users when
 * present, back as a "commentBar" callback. The page counter keeps currentPage and totalPage and
 * redraws as "current/total" whenever either setter runs. Choosing a page in CommentSelectWindow
 * updates the counter and reports "pageSelect".
 */
package net.duohuo.magappx.common.web;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.CommentPostWindow;
import net.duohuo.magappx.common.view.CommentSelectWindow;
import net.duohuo.magappx.main.login.UserApi;

public class CommentBar {
	@BindView(R.id.comment_bar) LinearLayout commentBar;
	@BindView(R.id.comment) TextView comment;
	@BindView(R.id.page) TextView page;
	@BindView(R.id.applauds_icon) ImageView applaudsIcon;
	@BindView(R.id.icon_share) ImageView iconShare;
	BaseWebActivity activity;
	
	String hint;

	int totalPage = 1;
	int currentPage = 1;
	
	public CommentBar(BaseWebActivity activity,View view) {
		ButterKnife.bind(this, view);
		this.activity = activity;
	}
	
	@OnClick(R.id.comment) public void onComment() {
		UserApi.afterLogin(activity, new UserApi.LoginCallBack() {
			
			@Override
			public void onLogin() {
				// callBack is a static field, so it is set before CommentPostWindow starts, and a
				// later assignment from any other bar replaces it.
				CommentPostWindow.callBack = new CommentPostWindow.CommentCallBack() {
					
					@Override
					public void onCommentSuccess(String content, String pics,String atUserIdsStr) {
						JSONObject jo = new JSONObject();
						jo.put("content", string2Json(content));
						if(!TextUtils.isEmpty(pics)){
							jo.put("pics", pics);
						}
						if(!TextUtils.isEmpty(atUserIdsStr)){
							jo.put("users", atUserIdsStr);
						}
						activity.webobj.jsCallBack("commentBar", jo);
					}
				};
				 Intent it = new Intent(activity, CommentPostWindow.class);
				 it.putExtra("hint",hint);
				 activity.startActivity(it);
				 activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
		
	}
	
	 // 转义特殊字符，用于放入 JSON 字符串
	 public String string2Json(String s) {        
	     // Puts a backslash before a quote, a backslash or a slash, and turns the b, f, n, r and t
	     // control characters into their escape sequences; other characters pass through. For
	     // input a"b followed by a newline, the result is a\"b\n as literal characters. s must be
	     // non-null, or s.length() throws.
	     StringBuffer sb = new StringBuffer();        
	     for (int i=0; i<s.length(); i++) {            
	            char c = s.charAt(i);            
	            switch (c) {            
	            case '\"':                
	                sb.append("\\\"");                
	                break;            
	            case '\\':                
	                sb.append("\\\\");                
	                break;            
	            case '/':                
	                sb.append("\\/");                
	                break;            
	            case '\b':                
	                sb.append("\\b");                
	                break;            
	             case '\f':                
	                sb.append("\\f");                
	                break;            
	            case '\n':                
	                sb.append("\\n");                
	                break;            
	            case '\r':                
	                sb.append("\\r");                
	                break;            
	            case '\t':                
	                sb.append("\\t");                
	                break;            
	            default:                
	                sb.append(c);             
	              }        
	         }        
	     return sb.toString();     
	 }

	@OnClick(R.id.applauds_icon) public void onApplauds(){
		activity.webobj.jsCallBack("applaud",null);
	}
	
	@OnClick(R.id.icon_share) public void share() {
		activity.webobj.share("ALL");
	}
	
	@OnClick(R.id.page) public void selectPage() {
		CommentSelectWindow selectWindow = new CommentSelectWindow(activity,currentPage, totalPage ,new CommentSelectWindow.OnSelectCallback() {
			
			@Override
			public void select(int page) {
				// The counter is updated before the page is told, so the label shows the choice
				// even if the page never answers; the page number is sent as a string inside a
				// JSON string.
				currentPage(page);
				JSONObject jo = new JSONObject();
				jo.put("page", ""+page);
				activity.webobj.jsCallBack("pageSelect", jo.toJSONString());
			}
		});
		selectWindow.show(activity);
	}

	/**
	 * show must not be null, because unboxing null throws NullPointerException; the same holds for
	 * showApplaud and showShare.
	 */
	public void showPage(Boolean show) {
		page.setVisibility(show?View.VISIBLE:View.GONE);
	}
	
	public void showApplaud(Boolean show) {
		applaudsIcon.setVisibility(show?View.VISIBLE:View.GONE);
	}
	
	public void showShare(Boolean show) {
		iconShare.setVisibility(show?View.VISIBLE:View.GONE);
	}

	/**
	 * Only stored here; it is passed as the hint extra on the next comment tap.
	 */
	public void hint(String hint) {
		this.hint = hint;
	}

	public void bottomHint(String bottomHint) {
		comment.setText(bottomHint);
	}

	
	/**
	 * Each setter redraws the label. For example, totalPage(5) then currentPage(2) shows 2/5;
	 * neither value is checked against the other.
	 */
	public void currentPage(int page) {
		this.currentPage = page;
		bindPage();
	}
	
	public void totalPage(int page) {
		this.totalPage = page;
		bindPage();
	}

	public void bindPage() {
		this.page.setText(currentPage+"/"+totalPage);
	}
	/**
	 * A null value hides the icon; true shows the _f drawable and false shows the _n one.
	 */
	public void applaud(Boolean ok) {
		boolean isNull = ok==null;
		applaudsIcon.setVisibility(isNull?View.GONE:View.VISIBLE);
				if(!isNull){
				applaudsIcon.setImageResource(ok?R.drawable.icon_btn_zan_f:R.drawable.icon_comment_zan_n);
			}
	}

	
	
}
