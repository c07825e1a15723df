/*
 * Shows a row of effect previews, each the same base picture with one of the img_effect filters
 * chosen by its position, and reports taps through the OnrvEffectItemClick callback. The number of
 * rows is the length of the string array, though the strings themselves are never shown; positions
 * 0 to 22 each map to one effect method.
 */
package com.valtelor.changer.aas.Ass_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.changer.aas.R;

public class add_effect extends RecyclerView.Adapter<add_effect.ViewHolder> {
    /**
     * Implemented by the screen that owns the list; it receives the tapped row's position, which
     * matches the effect index used when binding.
     */
    public interface OnrvEffectItemClick
    {
        void OnEffectItemClick(int position);
    }
    Context context;
    OnrvEffectItemClick efeectclick;
    /**
     * Only its length is read, to size the list.
     */
    String[] Str_effecy;

    public add_effect(Context context, OnrvEffectItemClick efeectclick, String[] str_effecy) {
        this.context = context;
        this.efeectclick = efeectclick;
        Str_effecy = str_effecy;
    }

    @Override
    public int getItemCount() {
        return Str_effecy.length;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(this,LayoutInflater.from(parent.getContext()).inflate(R.layout.aas_effect_adapt, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The base picture is set on each bind because holders are reused for other positions; the
        // effect for this position is then applied to it.
        holder.iv.setImageResource(R.mipmap.ac_effe_pic);
        // Position 0 gets EffectNone and 1 to 22 get EffectN with the same number; any position
        // above 22 keeps the base picture with no effect call.
        if (position == 0) {
            img_effect.EffectNone(holder.iv);
        } else if (position == 1) {
            img_effect.Effect1(holder.iv);
        } else if (position == 2) {
            img_effect.Effect2(holder.iv);
        } else if (position == 3) {
            img_effect.Effect3(holder.iv);
        } else if (position == 4) {
            img_effect.Effect4(holder.iv);
        } else if (position == 5) {
            img_effect.Effect5(holder.iv);
        } else if (position == 6) {
            img_effect.Effect6(holder.iv);
        } else if (position == 7) {
            img_effect.Effect7(holder.iv);
        } else if (position == 8) {
            img_effect.Effect8(holder.iv);
        } else if (position == 9) {
            img_effect.Effect9(holder.iv);
        } else if (position == 10) {
            img_effect.Effect10(holder.iv);
        } else if (position == 11) {
            img_effect.Effect11(holder.iv);
        } else if (position == 12) {
            img_effect.Effect12(holder.iv);
        } else if (position == 13) {
            img_effect.Effect13(holder.iv);
        } else if (position == 14) {
            img_effect.Effect14(holder.iv);
        } else if (position == 15) {
            img_effect.Effect15(holder.iv);
        } else if (position == 16) {
            img_effect.Effect16(holder.iv);
        } else if (position == 17) {
            img_effect.Effect17(holder.iv);
        } else if (position == 18) {
            img_effect.Effect18(holder.iv);
        } else if (position == 19) {
            img_effect.Effect19(holder.iv);
        } else if (position == 20) {
            img_effect.Effect20(holder.iv);
        } else if (position == 21) {
            img_effect.Effect21(holder.iv);
        } else if (position == 22) {
            img_effect.Effect22(holder.iv);
        }
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound, so a row bound at 3 reports
                // 3; a later rebind replaces this listener with one holding the new position.
                efeectclick.OnEffectItemClick(position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        add_effect adp;
        ImageView iv;

        public ViewHolder(add_effect adp, View view) {
            super(view);
            this.adp = adp;
            iv = view.findViewById(R.id.img_effect);

        }
    }
}
