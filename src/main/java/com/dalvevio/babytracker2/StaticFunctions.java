/*
 * Saves and loads a list of Gallery1Item as Gson JSON under one key in the "shared preferences
 * imgList" file, and rotates bitmaps to match their EXIF orientation. SaveData and LoadData must
 * use the same file name and key to see each other's data. LoadData returns an empty list, never
 * null.
 */
package com.dalvevio.babytracker2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class StaticFunctions {
    /**
     * Each call replaces the whole stored list with the JSON of the given one.
     */
    public static void SaveData(ArrayList<Gallery1Item> itemList, Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("shared preferences imgList",Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(itemList);
        editor.putString("thelistgalery",json );
        editor.apply();

    }

    public static ArrayList<Gallery1Item> LoadData(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("shared preferences imgList",Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("thelistgalery", null);
        Type type = new TypeToken<ArrayList<Gallery1Item>>() {}.getType();
        ArrayList <Gallery1Item> itemList = gson.fromJson(json,type);
        // Nothing stored gives null JSON, which Gson turns into null; an empty list is returned
        // instead.
        if (itemList == null)
        {
            itemList = new ArrayList<Gallery1Item>();
        }
        return itemList;
    }







    public static Bitmap rotateImage(Bitmap srcBmp, String path) {

        ExifInterface exif  = null;
        // If the path can't be read, exif stays null, the orientation stays undefined and the
        // original bitmap is returned.
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        if (exif != null) {
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        }

        Matrix matrix = new Matrix();

        switch (orientation) {
            // Even though default is listed first, it matches only values with no case below, so
            // flipped or transposed orientations come back unrotated.
            default:
                return srcBmp;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(270);
                break;
        }

        // A 90 or 270 degree turn swaps the dimensions, so a 4000x3000 bitmap becomes 3000x4000,
        // and filtering smooths the resampling.
        return Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.getWidth(), srcBmp.getHeight(), matrix, true);
    }
}
