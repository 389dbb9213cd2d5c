/*
 * Displays withdrawal-history rows in a RecyclerView. Each row inflates custom_withdhistroy, and
 * its holder caches the points, status and request-time TextViews. The adapter keeps the caller's
 * list by reference, so the caller changes that list in place and then calls notifyDataSetChanged.
 */
package com.fenmetra.apfastbrowser.redeempt;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmetra.apfastbrowser.R;

import java.util.ArrayList;

public class RedeemAdapter extends RecyclerView.Adapter<RedeemAdapter.MyViewHolder> {

    /**
     * This is the caller's list itself, so changes made through either reference are shared.
     */
    public ArrayList<Redeem> redeemArrayList ;


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView withpoints,status,requeston ;

        public MyViewHolder(View itemView) {
            super(itemView);
            withpoints=itemView.findViewById(R.id.withpoints);
            status=itemView.findViewById(R.id.statuslabel);
            requeston=itemView.findViewById(R.id.requeston);

        }
    }

    public RedeemAdapter(ArrayList<Redeem> data) {
        this.redeemArrayList = data;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_withdhistroy, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.withpoints.setText(redeemArrayList.get(position).getWithdrawpoints());
        holder.requeston.setText(redeemArrayList.get(position).getRequeston());
        holder.status.setText(redeemArrayList.get(position).getStatus());

        // Turns the status code into a word: "0" gives Pending, "1" gives Success and "2" gives
        // Cancel. Any other code keeps the raw value set just above.
        if (redeemArrayList.get(position).getStatus().equals("0")){
            holder.status.setText("Pending");
        }else  if (redeemArrayList.get(position).getStatus().equals("1")){
            holder.status.setText("Success");
        }else  if (redeemArrayList.get(position).getStatus().equals("2")){
            holder.status.setText("Cancel");
        }

    }

    @Override
    public int getItemCount() {
        return redeemArrayList.size();
    }}
