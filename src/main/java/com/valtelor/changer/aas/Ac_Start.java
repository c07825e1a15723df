/*
 * Sends the two buttons to the photo picker and the saved list, and fills a horizontal strip from
 * a JSON list fetched on a background thread. The fetch runs off the main thread, and the adapter
 * is set back on it through runOnUiThread, since views may only be touched there; until then the
 * strip has no adapter. parseApps is static and stands alone, so it can be checked without the
 * activity.
 */
package com.valtelor.changer.aas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: starts a new edit, opens the saved pictures, and lists other apps from the
 * app-list server.
 */
public class Ac_Start extends AppCompatActivity implements View.OnClickListener {

    RecyclerView rv_ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aas_start);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_saved).setOnClickListener(this);
        rv_ads = findViewById(R.id.rv_ads);
        rv_ads.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Three cards fit across the screen; the icon takes two thirds of a card's width.
        final int width = getResources().getDisplayMetrics().widthPixels / 3;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Ad_Model> apps = parseApps(new HttpHandler().makeServiceCall(Ad_Constant.APP_LIST_URL));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rv_ads.setAdapter(new Ad_recAdapter(Ac_Start.this, apps, width, width * 2 / 3));
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the server's JSON list; no answer or one that does not parse gives an empty list.
     */
    static List<Ad_Model> parseApps(String json) {
        List<Ad_Model> apps = new ArrayList<>();
        try {
            // A null or malformed answer throws here and lands in the catch.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject app = array.getJSONObject(i);
                apps.add(new Ad_Model(app.getString("appname"), app.getString("icon")));
            }
        } catch (Exception e) {
            apps.clear();
        }
        return apps;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                // A new edit, not a return to an open editor.
                Ac_Font_Editor.editor_state = 0;
                startActivity(new Intent(this, Ac_EditPhoto.class));
                break;
            case R.id.btn_saved:
                startActivity(new Intent(this, Ac_Saved_Video.class));
                break;
        }
    }
}
