/*
 * Gets a picture from the camera or the gallery for the script and sends it back as Base64 JPEG.
 * takePhoto and selectImage store the script's action tag and start an activity for result.
 * getImageData takes the returned Intent, loads a bitmap and hands it to scaleImage. scaleImage
 * resizes according to the action, saves ID-card pictures to a temp file and sends the data as
 * imageData.
 */
package com.pelvilio.plus;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageManager {
    /**
     * Request codes given to startActivityForResult, so that a camera result can be told apart
     * from a gallery one.
     */
    public static final int IMAGE_CAPTURE = 1;
    public static final int IMAGE_SELECT = 2;
    /**
     * Tag from the script, such as head, idcard or idcardback, read later by scaleImage. It must
     * be set before a result arrives, since scaleImage calls equals on it.
     */
    public static String action;
    private static Uri photoUri;

    public static void takePhoto(String action) {
        ImageManager.action = action;

        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // An empty MediaStore entry is created first and passed as EXTRA_OUTPUT, so the camera
            // writes its full-size picture there rather than returning only a thumbnail.
            ImageManager.photoUri = Global.activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageManager.photoUri);
            Global.activity.startActivityForResult(intent, ImageManager.IMAGE_CAPTURE);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void selectImage(String action) {
        ImageManager.action = action;
        // Cleared so that a camera URI left from an earlier call is not used as the fallback for a
        // gallery result.
        ImageManager.photoUri = null;

        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            Global.activity.startActivityForResult(intent, ImageManager.IMAGE_SELECT);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the activity result. A null intent means the camera wrote to photoUri. Otherwise an
     * inline "data" bitmap is used first, then the intent's URI, then photoUri. If none gives a
     * bitmap, nothing reaches the script.
     */
    public static void getImageData(Intent data) {
        if (data == null) {
            // camera wrote the picture to photoUri
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(Global.activity.getContentResolver(), ImageManager.photoUri);
                ImageManager.scaleImage(bitmap);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            Bundle extras = data.getExtras();

            if (extras != null) {
                Bitmap bitmap = extras.getParcelable("data");

                if (bitmap != null) {
                    ImageManager.scaleImage(bitmap);
                    return;
                }
            }

            // Camera apps that answer with an empty intent still wrote the picture to photoUri.
            Uri imageUri = data.getData() != null ? data.getData() : ImageManager.photoUri;

            if (imageUri != null) {
                try {
                    Bitmap image = MediaStore.Images.Media.getBitmap(Global.activity.getContentResolver(), imageUri);

                    if (image != null) {
                        ImageManager.scaleImage(image);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void scaleImage(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int dw = 512;
        int dh = 512;

        // head pictures are cut to 512x512. Any other action keeps the aspect ratio, with the
        // longer side at 1024. For example, 3000x2000 gives dw 1024 and dh 2000*1024/3000 = 682.
        if (!ImageManager.action.equals("head")) {
            if (w > h) {
                dw = 1024;
                dh = h * dw / w;
            } else {
                dh = 1024;
                dw = w * dh / h;
            }
        }

        // OPTIONS_RECYCLE_INPUT recycles the source bitmap, so it must not be used after this
        // call.
        Bitmap dst = ThumbnailUtils.extractThumbnail(bitmap, dw, dh, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality is 80 out of 100.
        dst.compress(Bitmap.CompressFormat.JPEG, 80, baos);

        // ID-card pictures are also kept as temp files under fixed names, while the Base64 copy is
        // sent for every action.
        if (ImageManager.action.equals("idcard")) {
            FileManager.saveTempImage("idcardtemp.jpg", baos.toByteArray());
        }
        else if (ImageManager.action.equals("idcardback")) {
            FileManager.saveTempImage("idcardbacktemp.jpg", baos.toByteArray());
        }

        // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the message
        // string.
        String cont = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        ExternalInterfaceFunction.call("imageData", cont);
    }
}
