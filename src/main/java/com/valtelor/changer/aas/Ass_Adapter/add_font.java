/*
 * Fills an AdapterView with one row per Typeface, each row showing the same word in that font.
 */
package com.valtelor.changer.aas.Ass_Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelor.changer.aas.R;

import java.util.ArrayList;

public class add_font extends BaseAdapter {
    ArrayList<Typeface> list_stic;
    Context context;
    /**
     * Holds the text view of the row bound most recently; each getView call overwrites it.
     */
    TextView txt_font;

    private final String str_word;

    public add_font(Context context, ArrayList<Typeface> list_stic, String str_word) {
        this.context = context;
        this.list_stic = list_stic;

        this.str_word = str_word;
    }

    @Override
    public int getCount() {
        return this.list_stic.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list_stic.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a font only while the list order
        // does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a null convertView causes a new inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.aas_font_adapt, parent, false);
        }
        this.txt_font = convertView.findViewById(R.id.txt_font);
        this.txt_font.setText(this.str_word);
        this.txt_font.setTypeface(this.list_stic.get(position));
        System.gc();
        return convertView;
    }
}
