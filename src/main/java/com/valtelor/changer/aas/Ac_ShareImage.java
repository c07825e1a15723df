/*
 * Reads the path from the IMAGE_PATH extra, shows the decoded file, and on the share button sends
 * it through an ACTION_SEND chooser. The content URI that the editor stores in uri_saved is
 * preferred. It is read at tap time rather than in onCreate, so a scan that finishes while this
 * screen is open is still used.
 */
package com.valtelor.changer.aas;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Shows the picture that the editor saved at IMAGE_PATH and shares it.
 */
public class Ac_ShareImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aas_share_image);
        // Final so that the click listener can still use it.
        final String path = getIntent().getStringExtra("IMAGE_PATH");
        // A missing file decodes to null and leaves the view empty.
        ((ImageView) findViewById(R.id.img_share)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The media scan sets uri_saved when it completes; until then the file itself is sent.
                Uri stream = Ac_Font_Editor.uri_saved != null ? Ac_Font_Editor.uri_saved : Uri.fromFile(new File(path));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, stream);
                startActivity(Intent.createChooser(intent, "Share to"));
            }
        });
    }
}
