/*
 * Binds a list of Ad_Model entries into card rows, each showing the app name and an icon that
 * Glide fetches from a remote folder plus the entry's icon name. The card and icon sizes come from
 * the two widths passed in, so each row is sized in code rather than by the layout.
 */
package com.valtelor.changer.aas;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class Ad_recAdapter extends RecyclerView.Adapter<Ad_recAdapter.ViewHolder> {
    private Context context;
    /**
     * Base size for the card: it becomes width - 10 wide and width + 50 tall, so 200 gives a 190
     * by 250 card.
     */
    private int width;
    /**
     * Side length of the square icon.
     */
    private int width2;
    private List<Ad_Model> my_droid;

    public Ad_recAdapter(Context context, List<Ad_Model> my_droid, int width, int width2) {
        this.context = context;
        this.width = width;
        this.my_droid = my_droid;
        this.width2 = width2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ads, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Ad_Model app = my_droid.get(position);
        holder.adssname.setText(app.getAppname());
        holder.ad_card.getLayoutParams().width = width - 10;
        holder.ad_card.getLayoutParams().height = width + 50;
        holder.adsicon.getLayoutParams().width = width2;
        holder.adsicon.getLayoutParams().height = width2;
        // thumbnail(0.2f) shows a copy at a fifth of the full size while the full image loads.
        Glide.with(context).load("http://appstore.example/" + app.getIcon()).thumbnail(0.2f).into(holder.adsicon);
    }


    @Override
    public int getItemCount() {
        return my_droid.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CardView ad_card;
        private TextView adssname;
        private ImageView adsicon;


        public ViewHolder(View view) {
            super(view);
            ad_card = view.findViewById(R.id.ad_card);
            adsicon = view.findViewById(R.id.adsicon);
            adssname = view.findViewById(R.id.adssname);
            // A marquee only scrolls while the view is selected and on a single line, so all three
            // settings are needed.
            adssname.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            adssname.setSelected(true);
            adssname.setSingleLine(true);
        }
    }
}
