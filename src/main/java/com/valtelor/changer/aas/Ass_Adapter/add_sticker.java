/*
 * Fills an AdapterView with sticker images from an array of drawable resource ids, one row per id.
 */
package com.valtelor.changer.aas.Ass_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valtelor.changer.aas.R;

public class add_sticker extends BaseAdapter {
    Context context;
    int[] img_sticker;
    Myholder holder;

    public add_sticker(Context context, int[] img_sticker) {
        this.context = context;
        this.img_sticker = img_sticker;
    }

    @Override
    public int getCount() {
        return this.img_sticker.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; the resource id is carried on the view's tag instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, because the recycled view passed in is not used.
        LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.aas_sticker_adapt, viewGroup, false);
        this.holder = new Myholder();
        this.holder.img1 = v.findViewById(R.id.img_sticker);
        this.holder.img1.setImageResource(this.img_sticker[i]);
        // Storing the resource id as the tag lets click code read which sticker was picked from
        // the view alone.
        this.holder.img1.setTag(this.img_sticker[i]);
        return v;
    }

    class Myholder {
        ImageView img1;

        Myholder() {
        }
    }
}
