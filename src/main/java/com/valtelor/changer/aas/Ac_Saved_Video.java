/*
 * Builds one Video_Model per entry in the app's storage folder, holding its absolute path, and
 * hands the list to add_savedvid in a vertical RecyclerView. The folder is read once in onCreate,
 * so pictures saved later appear only when the screen is opened again.
 */
package com.valtelor.changer.aas;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.changer.aas.Ass_Adapter.add_savedvid;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the pictures saved in the app's folder on external storage.
 */
public class Ac_Saved_Video extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aas_saved_video);
        ArrayList<Video_Model> list_vdo = new ArrayList<>();
        // listFiles gives null when the folder does not exist yet.
        File[] files = new File(Environment.getExternalStorageDirectory() + My_Path.path).listFiles();
        if (files != null) {
            // Every entry becomes a row, in whatever order listFiles returns, which is not sorted.
            for (File file : files) {
                Video_Model model = new Video_Model();
                model.setPath(file.getAbsolutePath());
                list_vdo.add(model);
            }
        }
        RecyclerView rv_saved = findViewById(R.id.rv_saved);
        rv_saved.setLayoutManager(new LinearLayoutManager(this));
        rv_saved.setAdapter(new add_savedvid(list_vdo, this));
    }
}
