/*
 * Builds the API endpoint addresses once, when the class is initialised, by joining the server
 * base onto fixed query strings. Reassigning server later leaves the other fields unchanged.
 */
package com.fenmetra.apfastbrowser;

public class StaticUrl {

    /**
     * The API server's base address; the system property apfastbrowser.server points it elsewhere
     */
    public static String server = System.getProperty("apfastbrowser.server", "http://203.0.113.10");


    public static String login=server+"/mobile/api.php?action=subcribe";

    public static String sendotp=server+"/mobile/api.php?action=verifyotp";

    /**
     * Ends with "mobile=", so callers append the mobile number, as Redeempts.getProfile does.
     */
    public static String getProfile=server+"/mobile/api.php?action=getprofile&mobile=";

    public static String addviewtime =server+"/mobile/api.php?action=saveadds&add_title=firstvideo";

    public static String withdraw =server+"/mobile/api.php?action=withdraw";

    /**
     * Ends with "uid=", so the caller appends the user id; Redeempts.getWithList uses it this way.
     */
    public static String withdrhistroy =server+"/mobile/api.php?action=withdraw_history&uid=";

}
