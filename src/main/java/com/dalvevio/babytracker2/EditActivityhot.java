/*
 * Edits one log entry (an amount, a note and a date-time) and returns it to the launching screen
 * as an activity result. onCreate reads the launch extras to fill the fields, and the "VAL" code
 * decides which fields are hidden or what hint they show. Tapping the time text or the time button
 * opens a date picker. onDateSet then opens a time picker, and onTimeSet writes the chosen moment
 * back into ettime. Save parses that text and packs every field, plus VAL 3, into the result
 * intent. A Handler-driven runnable refreshes tvTimer once a second while a timer notification
 * with id 0 is shown.
 */
package com.dalvevio.babytracker2;

import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class EditActivityhot extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener, View.OnClickListener,DatePickerDialog.OnDateSetListener,CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener{

    /**
     * Log tag used when Save logs the tvrd text.
     */
    private static final String TAG = " DateActivity";



    public static Intent intent;

    Calendar cycleDate;
    Calendar cycleDate1;

    TextView ettime;
    public EditText etregister;
    public EditText etsumd;

    private int notificationId = 1;

    Long daysdiff;
    Long d;
    Long longdate;
    public static String rdstrrddrybtn;
    public static String rdstrdrop;
    public static String rdstrpoop;
    public static String rdstrpooadrop;

    public static RadioButton rddrop;
    public static RadioButton rddrybtn;
    public static RadioButton rdpooadrop;
    public static RadioButton rdpoop;

    public static TextView tvitemlist;

    TextView tvml,tvmle;
    String tvmtimer;
    String tvml1;
    String tvr;
    String tvr2;
    TextView tvrd;
    Float datetime;
    String tvstrrd;


    Button btnStart;
    Button btnStop;
    Button btnReset;


    ImageView img;
    String strname;
    RadioButton radioright, radioleft;
    String strsum1;
    long startTime;

    String title1,title2,left1,right1,ml1,hot1,time1;

    Button btncancel,btnsave;

    ImageButton btntime;

    public static ImageView drop1cust;
    public static ImageView poo1cust;
    public static ImageView pooadrop1cust;


    RadioGroup radioGroup,radioGroup1,radioSexGroup;
    public static ImageView diapers2cust;
    String rdstr1;
    String rdstra1;
    String buttonLabel;
    String left;
    String right;


    Double dateTime;

    TextView tvTimer;
    /**
     * Time in ms since startTime, recomputed on every tick instead of summed, so late posts do not
     * add drift.
     */
    long timeInMilliseconds = 0L;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity (the
     * main thread), so the timer runnable can touch views.
     */
    Handler customHandler = new Handler();
    Button btnstart1;
    Button btnstop1;
    Boolean rdstrr, rdstrl;

    DateFormat dateFormat;
    Date date;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    Chronometer cmTimer;
    Boolean resume = false;
    String TAG1 = "TAG";
    long elapsedTime;
    public static LinearLayout llsum,llstartstop,llpd,lltimer,lllr;
    LinearLayout lltime;
    Bitmap bitmap,bitmap1;
////////////dateformat/////////////////

    float days1;
    int year;
    int month;
    int day;
    int dayOfMonth;

    /**
     * The date picked in onDateSet, with the month already made 1-based; onTimeSet reads these to
     * build the time text.
     */
    int yearFinal;
    int monthFinal;
    int dayFinal;


    int hour;
    int minute;

    int hourFinal;
    int minuteFinal;


    /**
     * Display mode from the "VAL" launch extra; it stays 0 when the extra is missing, and then no
     * branch below matches.
     */
    int val;


    String photo;
    private TimePickerDialog.OnTimeSetListener mTimeSetListener;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    /**
     * The "prefs" store; Save writes tvr2 into it.
     */
    SharedPreferences sp;

    String strDate;
    String outputdate;
    long milliseconds;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_hot);
        Intent i = getIntent();
        String sum = i.getStringExtra("sum");
        sp = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        etsumd = findViewById(R.id.etsumd);
        lltime= findViewById(R.id.lltime);
        btnsave = findViewById(R.id.btnSave);
        btncancel = findViewById(R.id.btnCancel);
        // The save button's label picks which language's unit strings to use; Save later compares
        // the amount hint against them. If the label matches neither text, all seven stay null.
        buttonLabel = btnsave.getText().toString();

        if(buttonLabel.equals("Save")) {
            title1 = "Baby Tracker";
            title2 = "Timer Activated";
            right1 = "Right";
            left1 = "Left";
            ml1 = "ml";
            hot1 = "°C";
            time1 = "Time";

        }
        else if(buttonLabel.equals("Сохранить")) {
            title1="детское бревно";
            title2="Таймер активирован";
            right1="права";
            left1="Левая";
            ml1="ml";
            hot1="°C";
            time1="временИ";
        }

        sp.getString("spetsumh",null);
        // The "sum" extra is null when the caller sends no amount, and then the field is left as
        // the layout defines it.
        if(sum != null)
        {
            etsumd.setText(sum);
        }

        ettime = findViewById(R.id.ettime);
        // ORs the underline flag into the existing paint flags, so the other flags are kept.
        ettime.setPaintFlags(ettime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        etregister = findViewById(R.id.etregister);


        tvml = findViewById(R.id.tvml);

        llpd = findViewById(R.id.llpd);
        llsum = findViewById(R.id.llsum);

        tvrd = findViewById(R.id.tvrd);
        tvTimer = findViewById(R.id.tvTimer);
        img = findViewById(R.id.img);

        tvml = findViewById(R.id.tvml);

        // getExtras() returns null when the intent has no extras; getInt then throws, the
        // exception is caught, and val stays 0.
        try {
            Bundle extras = getIntent().getExtras();
            val = extras.getInt("VAL");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 2, 8 and 12 hide the amount field, and 8 and 12 also rewrite VAL to 14 or 15 on the
        // launch intent. 11 and 10 only change the hint, 20 also hides llpd, and 1 or any other
        // value changes nothing.
        if (val == 1) {
        }
        else if (val == 2) {
            etsumd.setVisibility(View.GONE);
        }
        else if (val == 8) {
            etsumd.setVisibility(View.GONE);
            // putExtras merges into the launch intent and replaces its VAL key, so later reads of
            // getIntent() see the new code.
            Bundle extras = new Bundle();
            extras.putInt("VAL", 14);
            i.putExtras(extras);
        }
        else if (val == 12) {
            etsumd.setVisibility(View.GONE);
            Bundle extras = new Bundle();
            extras.putInt("VAL", 15);
            i.putExtras(extras);
        }
        else if (val == 11) {
            etsumd.setHint(R.string.Time);
        }
        else if (val == 10) {
            etsumd.setHint(R.string.C);
        }
        else if (val == 20) {
            llpd.setVisibility(View.GONE);
            etsumd.setVisibility(View.GONE);
        }
        Calendar c = Calendar.getInstance();
        // The default is the current time, with single spaces around it and two in the middle. Day
        // 5, month 3 at 9:07 gives " 5/3/yyyy  09:07 ", with the year in place of yyyy.
        SimpleDateFormat df = new SimpleDateFormat(" d/M/yyyy  HH:mm ");
        strDate= df.format(c.getTime());

        ettime.setText(strDate);


        ///////////////Button//////////////////
        btnsave = findViewById(R.id.btnSave);
        btncancel = findViewById(R.id.btnCancel);
        btntime = findViewById(R.id.btntime);
        btnsave.setOnClickListener(this);
        btncancel.setOnClickListener(this);
        // Admob
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        mAdView = findViewById(R.id.adView);
        // A loaded ad becomes visible, and a failed one becomes GONE, which takes it out of the
        // layout and frees its space.
        mAdView.setAdListener(new AdListener() {
                                  @Override
                                  public void onAdLoaded() {
                                      // Code to be executed when an ad finishes loading.
                                      if (mAdView.getVisibility() != View.VISIBLE)
                                      {
                                          mAdView.setVisibility(View.VISIBLE);
                                      }
                                  }
                                  @Override
                                  public void onAdFailedToLoad(int errorCode) {
                                      // Code to be executed when an ad request fails.
                                      if(mAdView.getVisibility() != View.GONE)
                                      {
                                          mAdView.setVisibility(View.GONE);
                                      }
                                  }
                              });

        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

/////////////////////////////Date and Time////////////////////////////

        ettime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (v == ettime) {
                    Calendar c = Calendar.getInstance();


                    dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");


                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    day = c.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(EditActivityhot.this,
                            EditActivityhot.this, year, month, day);
                    datePickerDialog.show();
                }
            }
        });
        btntime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (v == btntime) {
                    Calendar c = Calendar.getInstance();

                    dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");


                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    day = c.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(EditActivityhot.this,
                            EditActivityhot.this, year, month, day);
                    datePickerDialog.show();
                }
            }
        });
        // The whole block sits in one try, so a missing extras bundle stops it at the first read
        // and keeps the defaults set above.
        try {
            String time = i.getExtras().getString("time");
            if (time != null) {
                ettime.setText(time);
            }
            String sumExtra = i.getExtras().getString("sum");

            if (sumExtra != null) {
                tvstrrd = i.getExtras().getString("tvrd");
                i.putExtra("tvr", tvr);
                i.putExtra("tvr2", tvr2);
            } else if(sumExtra == null){
                tvstrrd = i.getExtras().getString("tvrd");
                i.putExtra("tvr", tvr);
                i.putExtra("tvr2", tvr2);
            }
            String register_layout = i.getExtras().getString("register_layout");

            tvstrrd = i.getExtras().getString("tvrd");
            String tvtimer = i.getExtras().getString("timer");
            // The bitmap extra is a drawable resource id; Save passes the same id back to the
            // caller.
            int bitmapId = i.getExtras().getInt("bitmap");
            bitmap = BitmapFactory.decodeResource(getResources(),bitmapId);
            img.setImageBitmap(bitmap);

            etregister.setText(register_layout);

            tvTimer.setText(tvtimer);

            // TextView shows null text as empty, so a missing "sum" extra clears the amount here.
            etsumd.setText(sumExtra);

            Bundle extras = getIntent().getExtras();
            int val = extras.getInt("VAL");


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Save with an empty amount only shows a toast and stays open; otherwise it returns RESULT_OK
     * with the entry. Cancel returns RESULT_CANCELED. Both remove the timer notification.
     */
    public void onClick(View v) {

        String sum = etsumd.getText().toString();
        if (v == this.btnsave) {
            if(sum.isEmpty())
            {

                Toast.makeText(this, R.string.Empty, Toast.LENGTH_SHORT).show();
            }

            else {

                Intent intent = new Intent();
                tvstrrd = tvrd.getText().toString();

                intent.putExtra("tvrd", tvrd.getText().toString());
                intent.putExtra("tvr", tvr);

                intent.putExtra("tvr2", tvr2);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Removes the timer notification, which is always posted with id 0.
                notificationManager.cancel(0);

                if (sum.isEmpty() || sum.isEmpty()) {
                } else {
                    // The unit sent as "tvml" depends on which localized string the hint text
                    // equals. If it equals none of them, no unit extra is sent.
                    if (etsumd.getHint().toString().equals(ml1)) {
                        intent.putExtra("tvml", ml1);
                    } else if (etsumd.getHint().toString().equals(hot1)) {
                        intent.putExtra("tvml", hot1);
                    } else if (etsumd.getHint().toString().equals(time1)) {
                        intent.putExtra("tvml", "h");
                    }
                }

                String time = ettime.getText().toString();
                // parse(String) starts at index 0 and ignores trailing text, and SimpleDateFormat
                // skips spaces before numeric fields. So both the spaced default text and the text
                // from onTimeSet parse with this pattern.
                SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy  HH:mm");
                Date dt1 = null;
                try
                {
                    dt1 = format1.parse(time);

                } catch (ParseException e)
                {
                    e.printStackTrace();
                }

                // Integer division runs before the cast, so this is whole tenths of a second:
                // 1234567 ms becomes 12345.0.
                dateTime = (double) (dt1.getTime()/100);
                intent.putExtra("time", ettime.getText().toString());
                // Date is Serializable, so it travels in the intent as a Serializable extra.
                intent.putExtra("datetime", dt1);
                intent.putExtra("date", date);
                intent.putExtra("d", d);
                intent.putExtra("sum", etsumd.getText().toString());

                SharedPreferences.Editor e = sp.edit();
                etsumd.getText().toString();

                intent.putExtra("register_layout", etregister.getText().toString());

                tvstrrd = tvrd.getText().toString();
                intent.putExtra("tvrd", tvrd.getText().toString());
                intent.putExtra("tvr", tvr);

                intent.putExtra("tvr2", tvr2);

                // apply() writes to disk in the background and does not report failure.
                e.putString("tvr2", tvr2);
                e.apply();
                intent.putExtra("bitmap", getIntent().getExtras().getInt("bitmap"));


                Log.d(TAG, tvstrrd);

                // Merged into the result intent; the caller gets VAL 3 next to the other extras.
                Bundle extras1 = new Bundle();
                extras1.putInt("VAL", 3);
                intent.putExtras(extras1);
                int bitmapId = intent.getExtras().getInt("bitmap");
                bitmap = BitmapFactory.decodeResource(getResources(),bitmapId);

                // The caller gets this intent in onActivityResult once finish() closes the
                // activity.
                setResult(RESULT_OK, intent);
                finish();

            }
        }
        else if(btncancel == v)
        {
            setResult(RESULT_CANCELED, null);
            finish();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(0);
            finish();
        }

        else if(v == btnstart1)
        {
            // elapsedRealtime keeps counting during deep sleep, so the displayed time includes
            // any time the device slept.
            startTime = SystemClock.elapsedRealtime();
            // A delay of 0 runs the first tick on the next loop pass, and after that the runnable
            // reposts itself.
            customHandler.postDelayed(updateTimerThread, 0);

            String title = getString(R.string.Timer_activated);
            Notification.Builder notificationBuilder = new Notification.Builder(
                    this)
                    .setSmallIcon(R.drawable.babybottle)
                    .setAutoCancel(true)
                    .setContentText(title);

            Intent notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.setAction(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_HOME);
            // Tapping the notification opens MainActivity. With request code 1 and
            // FLAG_UPDATE_CURRENT, a matching existing PendingIntent is reused with its extras
            // updated.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // The same id 0 that Save, Cancel and Stop cancel.
            notificationManager
                    .notify(0, notificationBuilder.build());
        }

        else if(v == btnstop1)
        {
            // Drops every pending tick, so tvTimer freezes at its last value.
            customHandler.removeCallbacks(updateTimerThread);

            NotificationManager notificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(0);
        }

    }
    /**
     * DatePicker months are 0-based, so January arrives as 0 and is stored as 1. A time picker
     * then opens, seeded with the current hour and minute and using the device's 12/24-hour
     * setting, to finish the choice in onTimeSet.
     */
    public void onDateSet(DatePicker view, int syear,int smonth, int day) {

        DateFormat dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");

        monthFinal = smonth+1;
        yearFinal = syear;
        dayFinal = day;

        Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        dateFormat.getNumberFormat();

        TimePickerDialog timePickerDialog = new TimePickerDialog(EditActivityhot.this, EditActivityhot.this, hour, minute, android.text.format.DateFormat.is24HourFormat(this));
        timePickerDialog.show();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * Pads only the hour and minute to two digits: 7:05 becomes "07:05" and 14:30 stays "14:30".
     * Day and month stay unpadded, so the text matches the default layout, for example " 5/3/yyyy
     * 07:05 ".
     */
    public void onTimeSet(TimePicker view, int shour, int sminute) {

        hourFinal = shour;
        minuteFinal = sminute;
        if(hourFinal < 10 && minuteFinal < 10)
        {
            SimpleDateFormat dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
            ettime.setText(" "+dayFinal+"/"+monthFinal+"/"+ yearFinal + "  0" + hourFinal + ":0" + minuteFinal+" ");
        }
        else if(hourFinal > 9 && minuteFinal > 9)
        {
            ettime.setText(" "+dayFinal+"/"+monthFinal+"/"+ yearFinal + "  " + hourFinal + ":" + minuteFinal+" ");
        }
        else if(hourFinal < 10 && minuteFinal > 9)
        {
            ettime.setText(" "+dayFinal+"/"+monthFinal+"/"+ yearFinal + "  0" + hourFinal + ":" + minuteFinal+" ");
        }
        else if(hourFinal > 9 && minuteFinal < 10)
        {
            ettime.setText(" "+dayFinal+"/"+monthFinal+"/"+ yearFinal + "  " + hourFinal + ":0" + minuteFinal+" ");
        }
    }
    /**
     * Formats a duration by treating it as an instant after the epoch in GMT, so no zone offset is
     * added. 3725000 ms gives "01:02:05", and 25 hours wraps to "01:00:00".
     */
    public static String getDateFromMillis(long d) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return  simpleDateFormat.format(d);
    }

    /**
     * Each run redraws the elapsed time and then queues itself again for one second later, until
     * removeCallbacks stops the chain.
     */
    private Runnable updateTimerThread = new Runnable() {
        public void run() {

            timeInMilliseconds = SystemClock.elapsedRealtime() - startTime;
            tvTimer.setText(getDateFromMillis(timeInMilliseconds));
            customHandler.postDelayed(this, 1000);
        }

    };

    /**
     * Resetting startTime makes the display count again from 00:00:00.
     */
    public void start(View v) {
        startTime = SystemClock.elapsedRealtime();
        customHandler.postDelayed(updateTimerThread, 0);
    }

    public void stop(View v) {
        customHandler.removeCallbacks(updateTimerThread);
    }


}
