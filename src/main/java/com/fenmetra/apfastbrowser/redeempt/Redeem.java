/*
 * Holds one withdrawal-history record as strings, exactly as the server sends them.
 * Redeempts.getWithList fills the points, status, status label and request time. RedeemAdapter
 * reads the points, request time and status for each row.
 */
package com.fenmetra.apfastbrowser.redeempt;

public class Redeem {

    /**
     * Every field is a raw server string, and the status holds a numeric code such as "0", "1" or
     * "2".
     */
    private String uid;
    private String withdrawpoints;
    private String status;
    private String statuslabel;
    private String requeston;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getWithdrawpoints() {
        return withdrawpoints;
    }

    public void setWithdrawpoints(String withdrawpoints) {
        this.withdrawpoints = withdrawpoints;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatuslabel() {
        return statuslabel;
    }

    public void setStatuslabel(String statuslabel) {
        this.statuslabel = statuslabel;
    }

    public String getRequeston() {
        return requeston;
    }

    public void setRequeston(String requeston) {
        this.requeston = requeston;
    }

    /**
     * Quotes all five fields, and an unset field prints as null.
     */
    @Override
    public String toString() {
        return "Redeem{" +
                "uid='" + uid + '\'' +
                ", withdrawpoints='" + withdrawpoints + '\'' +
                ", status='" + status + '\'' +
                ", statuslabel='" + statuslabel + '\'' +
                ", requeston='" + requeston + '\'' +
                '}';
    }
}
