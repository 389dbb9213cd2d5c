/*
 * Shows the user's point balance, earnings and withdrawal history, and lets the user request a
 * withdrawal. onCreate reads the mobile number, country and user id from shared preferences and
 * connects the RecyclerView to an adapter that shares redeemArrayList. getProfile fills the
 * balance views and stores points_total, and getWithList refills the shared list. The withdraw
 * dialog goes on only when a number has been entered and a non-zero balance is loaded.
 * withdrawmoney then sends the whole balance and calls getProfile again when the server reports
 * success. Every request goes through MySingleton's queue and is skipped with a toast when
 * Connectivity reports no network.
 */
package com.fenmetra.apfastbrowser.redeempt;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fenmetra.apfastbrowser.Connectivity;
import com.fenmetra.apfastbrowser.MySingleton;
import com.fenmetra.apfastbrowser.R;
import com.fenmetra.apfastbrowser.StaticUrl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Redeempts extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * witherror belongs to the withdraw dialog, not the activity layout, and is rebound each time
     * the dialog opens.
     */
    TextView totalpoints, totalearn,totalincome, txtcountryname,witherror,pointrate;
    Button redeemptbtn;
    /**
     * points_total stays null until a getProfile response succeeds. It is the amount the withdraw
     * button sends.
     */
    String mobileno, coutryname, points_total,paytmno,userid;

    SwipeRefreshLayout swipeRefreshLayout;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    ProgressBar progressBar;

    private RecyclerView recyclerView;
    /**
     * Static, so each onCreate replaces it, and getWithList notifies whichever adapter was set
     * last.
     */
    private static RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Shared with the adapter. getWithList clears and refills it in place, so the adapter's
     * reference stays valid.
     */
    ArrayList<Redeem> redeemArrayList ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeempts);

        totalearn = findViewById(R.id.totalrs);
        totalpoints = findViewById(R.id.totalpoints);
        pointrate = findViewById(R.id.pointrate);
        totalincome = findViewById(R.id.totalincome);
        txtcountryname = findViewById(R.id.country);
        redeemptbtn = findViewById(R.id.redeempt);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        progressBar = findViewById(R.id.prograssbar);

        recyclerView = findViewById(R.id.recylerview);
        // Tells RecyclerView that changes to its items do not change its own size.
        recyclerView.setHasFixedSize(true);

        redeemArrayList = new ArrayList<>();

        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new RedeemAdapter(redeemArrayList);
        recyclerView.setAdapter(adapter);

        // Each missing key reads as "0", and that "0" is put into the request URLs unchanged.
        sharedPreferences = getSharedPreferences("com.fenmetra.apfastbrowser", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        mobileno = sharedPreferences.getString("MOBILENO", "0");
        coutryname = sharedPreferences.getString("CNAME", "0");

        userid=sharedPreferences.getString("userid","0");


        txtcountryname.setText(coutryname);

        // Starts the balance load. Until it answers, points_total is null and the withdraw dialog
        // refuses.
        getProfile();

        redeemptbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                withdraw();

            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);

        // The posted call runs after the layout is attached, so the refresh spinner can show. With
        // the direct call below, history is requested twice at startup, but each response clears
        // the list first, so rows are not duplicated.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                getWithList();
            }
        });

        getWithList();
    }

    @Override
    public void onRefresh() {
        getWithList();
    }


    /**
     * Opens a full-screen dialog that asks for a payment number before withdrawing the loaded
     * balance.
     */
    private void withdraw() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.withdrawpt);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes first, so that only the size and gravity change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        // Rebinds the shared field to this dialog's view. withdrawmoney's success callback writes
        // to it.
        witherror = dialog.findViewById(R.id.witherror);

        ImageView close = dialog.findViewById(R.id.close);
        final EditText enterpaytmno = dialog.findViewById(R.id.editwithdraw);
        Button withdrawbtn = dialog.findViewById(R.id.withdrawbtn);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        withdrawbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field stops here with an error, and no request is made.
                if (enterpaytmno.getText().toString().equals("")) {
                    witherror.setText("Enter your Paytm No");
                } else {
                    paytmno = enterpaytmno.getText().toString();

                    // points_total stays null until the profile has been loaded
                    if (points_total == null || points_total.equals("") || points_total.equals("0")) {
                        witherror.setText("You don't have balance for withdraw Points");
                    } else {

                        Log.d("pt: ", points_total + "paytmno: " + paytmno);
                        // Sends the full loaded balance, because the dialog has no amount field.
                        withdrawmoney(points_total,paytmno);

                        // Dismisses right away, without waiting for the server's answer.
                        dialog.dismiss();
                    }
                }

            }
        });

        dialog.show();
    }

    /**
     * Sends a withdrawal request by GET, with the user id, point count and payment number as query
     * parameters.
     */
    private void withdrawmoney(String pointstr, String paytmno) {

        // Only the payment number is URI-encoded, so "98 76" becomes "98%2076". The user id and
        // points are appended as they are.
        String getwithUrl = StaticUrl.withdraw+ "&uid="
                + userid + "&withdraw_points=" + pointstr +
                "&paytm_number=" + Uri.encode(paytmno);

        Log.d("getwithUrl", getwithUrl);

        if (Connectivity.isConnected(getApplicationContext())) {
            StringRequest withdrawRequest = new StringRequest(Request.Method.GET, getwithUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // Status "1" means the server accepted the request. Any other
                                // value shows the server's message instead.
                                if (jsonObject.getString("status").equals("1")) {
                                    final String msg = jsonObject.getString("message");
                                 
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            Log.d("msg", msg);
                                            witherror.setTextColor(Color.parseColor("#14a155"));
                                            witherror.setText("Points Sent to Sucessfully. \n You ready to withdraw your Money");
                                            Toast.makeText(getApplicationContext(), "Points Sent to Sucessfully. " +
                                                    "You ready to withdraw your Money", Toast.LENGTH_LONG).show();

                                        }
                                    });

                                    // Reloads the profile so points_total and the balance views
                                    // show the server's new balance.
                                    getProfile();
                                } else {
                                    Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "" + error.toString(), Toast.LENGTH_SHORT).show();
                }
            });

            // The request runs only after it joins the shared queue. Without this call nothing is
            // sent.
            MySingleton.getInstance(this).addToRequestQueue(withdrawRequest);
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the profile for the stored mobile number. It updates the balance views and
     * points_total, which gates withdrawals.
     */
    private void getProfile() {

        String targetUrl = StaticUrl.getProfile + mobileno;

        Log.d("prfileUrl", targetUrl);
        if (Connectivity.isConnected(getApplicationContext())) {

            StringRequest profileRequest = new StringRequest(Request.Method.GET, targetUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // Any status other than "1" is only logged, so the views and
                                // points_total keep their previous values.
                                if (jsonObject.getString("status").equals("1")) {

                                    JSONObject jsonObjectUser = jsonObject.getJSONObject("user");
                                    // These values are discarded, but getString throws when a key
                                    // is missing. A missing mobile, setting_points or
                                    // setting_paisa therefore sends the whole update to the catch.
                                    jsonObjectUser.getString("mobile");
                                    String struserid = jsonObjectUser.getString("id");
                                    // Stored for the withdraw dialog's balance check and for the
                                    // amount withdrawmoney sends.
                                    points_total = jsonObjectUser.getString("points");
                                    String earnedamount = jsonObjectUser.getString("earned_amount");
                                    jsonObjectUser.getString("setting_points");
                                    jsonObjectUser.getString("setting_paisa");

                                    // earned_amount is divided by 100 for the rupee label: "250"
                                    // gives 2.5, shown as "Rs 2.5", and "300" shows as "Rs 3.0".
                                    float rupees=Float.parseFloat(earnedamount)/100;

                                    totalearn.setText("Rs "+rupees);
                                    totalpoints.setText(points_total);

                                    Log.d("points_total", points_total);
                               
                                    // Shows the raw earned_amount, before the division by 100.
                                    totalincome.setText(earnedamount);

                                    Log.d("struserid", struserid);
                             
                                } else {

                                    Log.d("messg", jsonObject.getString("message"));
                                }


                            } catch (JSONException e) {
                                // A parse failure is only printed, so the screen keeps the values
                                // it had.
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "" + error.toString(), Toast.LENGTH_SHORT).show();
                }
            });

            MySingleton.getInstance(this).addToRequestQueue(profileRequest);


        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reloads the withdrawal history into the shared list. It is called from onCreate and from
     * pull-to-refresh.
     */
    public void getWithList() {

        // Turns the spinner on first. Every outcome below turns it off again, except a failed
        // inner connectivity check.
        swipeRefreshLayout.setRefreshing(true);
        if (Connectivity.isConnected(getApplicationContext())) {

            String targetUrl = StaticUrl.withdrhistroy + userid;

            Log.d("targetUrl", targetUrl);

            progressBar.setVisibility(View.VISIBLE);

            // Checks connectivity a second time, with the activity as context. If this check
            // fails, nothing is sent.
            if (Connectivity.isConnected(this)) {
                StringRequest historyRequest = new StringRequest(Request.Method.GET, targetUrl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                try {
                                    // Hides both indicators before parsing, so they clear even
                                    // when the reply fails to parse.
                                    progressBar.setVisibility(View.INVISIBLE);
                                    swipeRefreshLayout.setRefreshing(false);
                                    JSONObject jsonObject = new JSONObject(response);

                                    if (jsonObject.getString("status").equals("1")) {

                                        // Clears the list first, so a refresh replaces the rows
                                        // instead of appending to them.
                                        redeemArrayList.clear();
                                        JSONArray historyArray = jsonObject.getJSONArray("withdrawhistory");
                                        for (int i = 0; i < historyArray.length(); i++) {
                                            JSONObject transObject = (JSONObject) historyArray.get(i);
                                            Redeem redeem = new Redeem();

                                            redeem.setWithdrawpoints(transObject.getString("withdraw_points"));
                                            redeem.setStatuslabel(transObject.getString("status_label"));
                                            redeem.setRequeston(transObject.getString("request_on"));
                                            // Stores the raw status code. RedeemAdapter turns it
                                            // into Pending, Success or Cancel. The uid is never
                                            // set here.
                                            redeem.setStatus(transObject.getString("status"));


                                            redeemArrayList.add(redeem);
                                        }

                                        // Redraws the list after it has been refilled in place.
                                        adapter.notifyDataSetChanged();

                                    } else {

                                        // A non-"1" status leaves the previous rows on screen and
                                        // shows "No Records Found".
                                        progressBar.setVisibility(View.INVISIBLE);

                                        Toast.makeText(getApplicationContext(), "No Records Found", Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();

                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or server error hides both indicators and shows the error
                        // text.
                        Log.d("Error", "" + error.toString());
                        progressBar.setVisibility(View.INVISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getApplicationContext(), "" + error.toString(), Toast.LENGTH_SHORT).show();

                    }
                });

                MySingleton.getInstance(getApplicationContext()).addToRequestQueue(historyRequest);

            }


        } else {
            // When there is no network, stops the spinner that was started above, and no request
            // is made.
            Toast.makeText(getApplicationContext(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
