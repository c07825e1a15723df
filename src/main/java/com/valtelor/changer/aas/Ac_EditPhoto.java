/*
 * Lets the user choose the editor's photo through the system content picker and passes it on
 * through the shared static bit_photo. onCreate copies bit_photo into the local photo, so the
 * screen first shows the current one. A gallery result under request 9 replaces only that local
 * copy, and only Done writes it back. Done then either returns RESULT_OK to an editor waiting on
 * it, when Ac_Font_Editor.editor_state is 2, or starts a fresh editor.
 */
package com.valtelor.changer.aas;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

/**
 * Picks the photo that the editor shows. Done hands it to a new editor, or back to the editor that
 * opened this screen.
 */
public class Ac_EditPhoto extends AppCompatActivity implements View.OnClickListener {

    /** The photo the editor shows; read by the editor when it starts and on its request 5. */
    public static Bitmap bit_photo;

    /**
     * The candidate photo. It reaches bit_photo only on Done, so backing out leaves the editor's
     * photo unchanged.
     */
    private Bitmap photo;
    private ImageView img_photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aas_edit_photo);
        img_photo = findViewById(R.id.img_photo);
        findViewById(R.id.btn_gallery).setOnClickListener(this);
        findViewById(R.id.btn_done).setOnClickListener(this);
        photo = bit_photo;
        img_photo.setImageBitmap(photo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_gallery:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 9);
                break;
            case R.id.btn_done:
                if (photo == null) {
                    Toast.makeText(this, "Please select a photo first", Toast.LENGTH_SHORT).show();
                    break;
                }
                bit_photo = photo;
                // 2: the editor opened this screen and waits for its request 5.
                if (Ac_Font_Editor.editor_state == 2) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    startActivity(new Intent(this, Ac_Font_Editor.class));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves photo as it was, and if decoding
        // throws, the previous photo also stays.
        if (requestCode == 9 && resultCode == RESULT_OK && data != null) {
            try {
                photo = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                img_photo.setImageBitmap(photo);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
