/*
 * Shows saved files from Video_Model paths, each row with a thumbnail and buttons to delete or
 * share the file. Deleting asks for confirmation, removes the file from disk and, on success,
 * opens Ac_Saved_Video again instead of changing this adapter's list. Sharing sends the file
 * through a send chooser, using a FileProvider content Uri on newer Android versions.
 */
package com.valtelor.changer.aas.Ass_Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.changer.aas.Ac_Saved_Video;
import com.valtelor.changer.aas.R;
import com.valtelor.changer.aas.Video_Model;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class add_savedvid extends RecyclerView.Adapter<add_savedvid.MyViewHolder> {
    public Context context;

    /**
     * Replaced by the constructor's list; the adapter keeps that reference and never adds or
     * removes entries itself.
     */
    private ArrayList<Video_Model> list_vdo = new ArrayList<>();

    public add_savedvid(ArrayList<Video_Model> list_vdo, Context context) {
        this.list_vdo = list_vdo;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.aas_videosaved_adapt, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Video_Model model = list_vdo.get(position);
        // asBitmap asks Glide for one still bitmap from the path, so the row shows a static
        // thumbnail.
        Glide.with(context).asBitmap().load(model.getPath()).into(holder.img_vbg);
        holder.img_vdelet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new AlertDialog.Builder(context).setMessage("Are you sure to delete this image ?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface p1, int p2) {
                        // The path is read at tap time from the model captured when the row was
                        // bound.
                        File Filedele = new File(model.getPath());
                        // If the file is already gone no toast is shown and the dialog just
                        // closes; if delete fails a toast says so and the row stays.
                        if (Filedele.exists()) {
                            if (Filedele.delete()) {
                                Toast.makeText(context, "Deleted!!!", Toast.LENGTH_SHORT).show();
                                // The list here still holds the removed path, so the screen is
                                // refreshed only by starting Ac_Saved_Video again.
                                context.startActivity(new Intent(context, Ac_Saved_Video.class));
                            } else {
                                Toast.makeText(context, "Not Deleted!!!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        p1.dismiss();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface p1, int p2) {
                        p1.dismiss();
                    }
                }).show();
            }
        });
        holder.img_vshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // On API 26 and later the stored path is shared as a content Uri from the app's
                // FileProvider, with read permission granted to the receiver. Older versions wrap
                // the path as a file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_TEXT, "Create By :https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    // The authority must match a FileProvider declared as the package name plus
                    // ".fileprovider"; getUriForFile throws IllegalArgumentException when the file
                    // lies outside the provider's configured paths.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(model.getPath())));
                    // Without this flag the receiving app could not open the content Uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(Intent.createChooser(intent, "Share to"));
                    // Returning here keeps the older file-Uri branch below from also running.
                    return;
                }
                Intent intent2 = new Intent(Intent.ACTION_SEND);
                intent2.setType("image/*");
                intent2.putExtra(Intent.EXTRA_TEXT, "Create By :https://play.google.com/store/apps/details?id=" + context.getPackageName());
                intent2.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(model.getPath())));
                context.startActivity(Intent.createChooser(intent2, "Share to"));
            }
        });
    }

    @Override
    public int getItemCount() { return this.list_vdo.size(); }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_vbg;
        ImageView img_vdelet;
        ImageView img_vshare;

        public MyViewHolder(View view) {
            super(view);
            img_vbg = view.findViewById(R.id.img_vbg);
            img_vdelet = view.findViewById(R.id.img_vdelet);
            img_vshare = view.findViewById(R.id.img_vshare);
        }
    }
}
