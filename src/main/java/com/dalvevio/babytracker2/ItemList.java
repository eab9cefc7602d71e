/*
 * A mutable record of one tracker entry: display strings for its time, amount, note, unit, side
 * and timer, the drawable id that stands for its kind, and the Date it belongs to. Screens build
 * one with the nine-argument constructor and read it back through the getters. getImageBitmap
 * turns the stored id into a Bitmap only when asked, so only the int is serialized.
 */
package com.dalvevio.babytracker2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Date;

/**
 * One tracker entry. Gson stores lists of it, so the picture is kept as a drawable id.
 */
public class ItemList {
    private String time;
    private String sum;
    private String register;
    /**
     * Public as well as behind its getter and setter, so code may write it directly.
     */
    public int imageResourceId;
    private String tvrd1;
    private String tvml;
    private String timer;
    /**
     * Set separately from the time string, so setTime leaves it unchanged, and setDateTime leaves
     * the time string unchanged.
     */
    private Date dateTime;
    private String rightleft;

    /**
     * Argument order matters. EntriesTest passes the note as register, the side as tvrd1 and the
     * unit as tvml, and sets timer only for breast-feeding entries.
     */
    public ItemList(String time, String sum, String register, int imageResourceId, String tvrd1, String tvml, String timer, Date dateTime, String rightleft) {
        this.time = time;
        this.sum = sum;
        this.register = register;
        this.imageResourceId = imageResourceId;
        this.tvrd1 = tvrd1;
        this.tvml = tvml;
        this.timer = timer;
        this.dateTime = dateTime;
        this.rightleft = rightleft;
    }

    /**
     * Decodes the resource again on every call. BitmapFactory returns null when the id does not
     * decode to a bitmap.
     */
    public Bitmap getImageBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), imageResourceId);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public String getTvrd1() {
        return tvrd1;
    }

    public void setTvrd1(String tvrd1) {
        this.tvrd1 = tvrd1;
    }

    public String getTvml() {
        return tvml;
    }

    public void setTvml(String tvml) {
        this.tvml = tvml;
    }

    /**
     * timer has no setter, so only the constructor sets it.
     */
    public String getTimer() {
        return timer;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public String getRightleft() {
        return rightleft;
    }

    public void setRightleft(String rightleft) {
        this.rightleft = rightleft;
    }
}
