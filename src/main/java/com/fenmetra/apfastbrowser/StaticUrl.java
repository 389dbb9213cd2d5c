package com.fenmetra.apfastbrowser;

public class StaticUrl {


    public static String login=""+"http://203.0.113.10/mobile/api.php?action=subcribe";

    public static String sendotp=""+"http://203.0.113.10/mobile/api.php?action=verifyotp";

    public static String getProfile=""+"http://203.0.113.10/mobile/api.php?action=getprofile&mobile=";

    public static String addviewtime =""+"http://203.0.113.10/mobile/api.php?action=saveadds&add_title=firstvideo";

    public static String withdraw =""+"http://203.0.113.10/mobile/api.php?action=withdraw";

    public static String withdrhistroy =""+"http://203.0.113.10/mobile/api.php?action=withdraw_history&uid=";

}
