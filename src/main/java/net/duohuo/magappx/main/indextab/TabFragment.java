package net.duohuo.magappx.main.indextab;

import android.support.v4.app.Fragment;

/**
 * 底部tab页面的基类
 */
public class TabFragment extends Fragment {

    /**
     * 再次点击当前tab时调用
     */
    public void refresh() {
    }
}
