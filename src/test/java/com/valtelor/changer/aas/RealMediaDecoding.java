/*
 * A Robolectric shadow of MediaStore.Images.Media whose getBitmap opens the Uri through the given
 * resolver and decodes those bytes with BitmapFactory, so pixel checks in the tests see the
 * picture's real colours.
 */
package com.valtelor.changer.aas;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * The host's part: Robolectric answers MediaStore.Images.Media.getBitmap with a blank bitmap; a
 * device decodes the picture, and so does this.
 */
@Implements(MediaStore.Images.Media.class)
public class RealMediaDecoding {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // The stream closes when decoding returns; bytes BitmapFactory cannot decode give null
        // rather than an exception.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
