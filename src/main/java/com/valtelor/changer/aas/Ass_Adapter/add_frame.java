/*
 * Lists frame thumbnails from Ac_Serialize_image entries, whose image ids are loaded as Android
 * resources, and forwards a tap to FrameItemClickListener with that id and the row position. The
 * tapped position is also saved in a static field so other code can read the last chosen frame.
 */
package com.valtelor.changer.aas.Ass_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.changer.aas.Ac_Serialize_image;
import com.valtelor.changer.aas.Ass_Helper.FrameItemClickListener;
import com.valtelor.changer.aas.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class add_frame extends RecyclerView.Adapter<add_frame.MyViewHolder> {
    private Context context;
    public FrameItemClickListener frameItemClickListener;

    private ArrayList<Ac_Serialize_image> array_img = new ArrayList<>();


    /**
     * Static, so it is shared by every instance and outlives this adapter; it stays -1 until the
     * first tap.
     */
    public static int prev_pos = -1;

    public add_frame(ArrayList<Ac_Serialize_image> array_img, FrameItemClickListener frameItemClickListener, Context context) {
        this.array_img = array_img;
        this.frameItemClickListener = frameItemClickListener;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.aas_fram_adapt, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Ac_Serialize_image dataList = array_img.get(position);
        // Wrapping the id as an Integer makes Glide treat it as a resource id rather than a string
        // path.
        Glide.with(context).load(Integer.valueOf(dataList.getImg_id())).into(holder.img_frame);
        holder.img_frame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                frameItemClickListener.onframeItemClick(dataList.getImg_id(), position);
                // Read when tapped, not at bind time, so it reflects the row's current adapter
                // position.
                prev_pos = holder.getAdapterPosition();
            }
        });
    }

    @Override
    public int getItemCount() {
        return array_img.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView img_frame;

        public MyViewHolder(View view) {
            super(view);
            img_frame = view.findViewById(R.id.img_frame);
        }
    }
}
