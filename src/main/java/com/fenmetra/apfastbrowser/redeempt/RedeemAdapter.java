package com.fenmetra.apfastbrowser.redeempt;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmetra.apfastbrowser.R;

import java.util.ArrayList;

public class RedeemAdapter extends RecyclerView.Adapter<RedeemAdapter.MyViewHolder> {

    public ArrayList<Redeem> redeemArrayList ;


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView withpointsa,statusa,requestona ;

        public MyViewHolder(View itemView) {
            super(itemView);
            withpointsa=(TextView)itemView.findViewById(R.id.withpoints);
            statusa=(TextView)itemView.findViewById(R.id.statuslabel);
            requestona=(TextView)itemView.findViewById(R.id.requeston);

        }
    }

    public RedeemAdapter(ArrayList<Redeem> data) {
        this.redeemArrayList = data;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_withdhistroy, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        TextView withpoints=holder.withpointsa;
        TextView status=holder.statusa;
        TextView requeston=holder.requestona;

        withpoints.setText(redeemArrayList.get(position).getWithdrawpoints());
        requeston.setText(redeemArrayList.get(position).getRequeston());
        status.setText(redeemArrayList.get(position).getStatus());

        if (redeemArrayList.get(position).getStatus().equals("0")){
            status.setText("Pending");
        }else  if (redeemArrayList.get(position).getStatus().equals("1")){
            status.setText("Success");
        }else  if (redeemArrayList.get(position).getStatus().equals("2")){
            status.setText("Cancel");
        }

    }

    @Override
    public int getItemCount() {
        return redeemArrayList.size();
    }}
