/*
 * Holds one process-wide set of user details in static fields. Any code can read or write them
 * through the static getters and setters without creating an instance.
 */
package com.fenmetra.apfastbrowser;

public class UserInfo {

    /**
     * Every field is null until its setter runs. Each setter replaces the single shared value, so
     * the last caller in the process wins.
     */
    public static String uid;

    public static String emailid;

    public static String fullname;

    public static String password;

    public static String mobileno;

    public static String devicetoken;

    public static String getUid() {
        return uid;
    }

    public static void setUid(String uid) {
        UserInfo.uid = uid;
    }

    public static String getEmailid() {
        return emailid;
    }

    public static void setEmailid(String emailid) {
        UserInfo.emailid = emailid;
    }

    public static String getFullname() {
        return fullname;
    }

    public static void setFullname(String fullname) {
        UserInfo.fullname = fullname;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        UserInfo.password = password;
    }

    public static String getMobileno() {
        return mobileno;
    }

    public static void setMobileno(String mobileno) {
        UserInfo.mobileno = mobileno;
    }

    public static String getDevicetoken() {
        return devicetoken;
    }

    public static void setDevicetoken(String devicetoken) {
        UserInfo.devicetoken = devicetoken;
    }
}
