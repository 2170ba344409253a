/*
 * Request codes for startActivityForResult, with distinct values 0x2001 to 0x2007 so result
 * handlers can tell which launch returned.
 */
package net.duohuo.magappx.common.util;

/**
 * startActivityForResult 的请求码
 */
public class IntentUtils {

    public static int code_select_name = 0x2001;

    public static int code_select_name_click = 0x2002;

    public static int code_start_userinfo = 0x2003;

    public static int code_bg_pick = 0x2004;

    public static int code_bg_came = 0x2005;

    public static int code_image_zoom = 0x2006;

    public static int code_add_account = 0x2007;
}
