/*
 * Drives the screen for adding or editing one tracker entry. onCreate reads the "VAL" extra to
 * decide which input groups are visible, then fills the fields from the launching intent's extras
 * and from the last sum kept in the "prefs" SharedPreferences. Picking a time is a chain of calls:
 * the time button opens a DatePickerDialog, onDateSet stores the day and opens a TimePickerDialog,
 * and onTimeSet writes the combined text into ettime. The start button records a baseline and
 * posts updateTimerThread, which rewrites tvTimer every second until stop or onDestroy removes it;
 * start also posts notification id 0. Save checks the input, packs the fields into a result intent
 * and finishes.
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

public class EditActivity2 extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener,
        View.OnClickListener, DatePickerDialog.OnDateSetListener, CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener {

    Long d, daysdiff;
    float days1;
    Date date;
    Double dateTime;
    private static final String TAG = " DateActivity";
    Bitmap bitmap, bitmap1;
    TextView tvml, tvrd, ettime, tvmle, tvTimer;
    String tvr, tvr2, tvmtimer, tvstrrd;
    Button btnsave, btncancel, btnReset, btnStart, btnStop, btnstart1, btnstop1;
    public EditText etsum, etregister;
    SharedPreferences sp;
    ImageButton btntime;
    DateFormat dateFormat;
    public LinearLayout llpd, llsum, lltimer, llstartstop, lllr;
    LinearLayout lltime;
    RadioButton radioright, radioleft;
    public static TextView tvitemlist;
    public RadioButton rddrop, rdpoop, rddrybtn, rdpooadrop;
    public static ImageView poo1cust, drop1cust, diapers2cust, pooadrop1cust;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private TimePickerDialog.OnTimeSetListener mTimeSetListener;
    /**
     * val holds the "VAL" extra read in onCreate. dayFinal, monthFinal and yearFinal are written
     * by onDateSet and read by onTimeSet, so the date must be picked before the time; monthFinal
     * is 1-based.
     */
    int day, year, month, dayFinal, yearFinal, monthFinal, hour, minute, hourFinal, minuteFinal, dayOfMonth, val;
    RadioGroup radioGroup, radioGroup1, radioSexGroup;
    private InterstitialAd mInterstitialAd;
    ImageView img;
    public static Intent intent;
    private AdView mAdView;
    public static String rdstrdrop, rdstrrddrybtn, rdstrpoop, rdstrpooadrop;
    private int notificationId = 1;
    Boolean rdstrl, rdstrr;
    /**
     * right1, left1, ml1, hot1 and time1 are set in onCreate from the save button's label. ml1,
     * hot1 and time1 are compared with the sum field's hint on save to choose the "tvml" unit
     * extra.
     */
    String title1, title2, right, left, right1, left1, ml1, hot1, time1, tvml1;
    String buttonLabel, strsum1, rdstr1;
    String rdstra1, strname, photo;
    /**
     * Stores SystemClock.elapsedRealtime at the last start press; updateTimerThread subtracts it
     * to get the elapsed time.
     */
    long startTime = 0L;
    long timeInMilliseconds = 0L;
    long elapsedTime, milliseconds;
    Float datetime;
    Long longdate;
    String strDate, outputdate;
    Calendar cycleDate, cycleDate1;
    Chronometer cmTimer;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * updateTimerThread runs on the UI thread and may touch views.
     */
    Handler customHandler = new Handler();
    Boolean resume = false;
    String TAG1 = "TAG";
    
    /**
     * Reposts itself every 1000 ms until removeCallbacks drops it, so the timer text refreshes
     * once a second while running. elapsedRealtime keeps advancing in deep sleep, so that time is
     * counted.
     */
    private Runnable updateTimerThread = new Runnable() {
        public void run() {
            // Elapsed time is measured from the last start press. For example, started at 5 000 ms
            // and now 65 000 ms gives 60 000 ms, shown as "00:01:00".
            timeInMilliseconds = SystemClock.elapsedRealtime() - startTime;
            tvTimer.setText(getDateFromMillis(timeInMilliseconds));
           customHandler.postDelayed(this, 1000);
        }

    };


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit2);
        Intent intent = getIntent();
        sp = this.getSharedPreferences("prefs", MODE_PRIVATE);
        etsum = findViewById(R.id.etsum);
        btnsave = findViewById(R.id.btnSave);
        btncancel = findViewById(R.id.btnCancel);
        buttonLabel = btnsave.getText().toString();
        // The save button's label, loaded from the layout, picks which set of literal strings
        // fills the label fields. If it matches neither literal, they stay null, so no hint
        // comparison on save matches and no "tvml" extra is added.
        if (buttonLabel.equals("Save")) {
            title1 = "Baby Tracker";
            title2 = "Timer Activated";
            right1 = "Right";
            left1 = "Left";
            ml1 = "ml";
            hot1 = "°C";
            time1 = "Time";
        } else if (buttonLabel.equals("Сохранить")) {
            title1 = "детское бревно";
            title2 = "Таймер активирован";
            right1 = "права";
            left1 = "Левая";
            ml1 = "ml";
            hot1 = "°C";
            time1 = "времеНи";
        }

        // Restores the sum saved under "spetsum" on the last save. The extras block below sets the
        // field again from the "sum" extra when that block runs.
        String entsum = sp.getString("spetsum", null);
        if (entsum != null) etsum.setText(entsum);
        lltime = findViewById(R.id.lltime);
        ettime = findViewById(R.id.ettime);
        llstartstop = findViewById(R.id.llstartstop);
        // Adds the underline flag while keeping the paint flags already set on the view.
        ettime.setPaintFlags(ettime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        etregister = findViewById(R.id.etregister);
        tvml = findViewById(R.id.tvml);
        llpd = findViewById(R.id.llpd);
        lltimer = findViewById(R.id.lltimer);
        llsum = findViewById(R.id.llsum);
        lllr = findViewById(R.id.lllr);
        tvrd = findViewById(R.id.tvrd);
        btnstart1 = findViewById(R.id.btnstart1);
        btnstop1 = findViewById(R.id.btnstop1);
        radioGroup = findViewById(R.id.radioGroup);
        radioGroup1 = findViewById(R.id.radioGroup1);
        rddrop = findViewById(R.id.rddrop);
        rdpooadrop = findViewById(R.id.rdpooadrop);
        rdpoop = findViewById(R.id.rdpoop);
        img = findViewById(R.id.img);
        tvml = findViewById(R.id.tvml);
        tvTimer = findViewById(R.id.tvTimer);
        rddrop.setOnCheckedChangeListener(this);
        rdpoop.setOnCheckedChangeListener(this);
        rdpooadrop.setOnCheckedChangeListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup1.setOnCheckedChangeListener(this);
        radioright = findViewById(R.id.radioright);
        radioright.setOnCheckedChangeListener(this);
        radioleft = findViewById(R.id.radioleft);
        radioleft.setOnCheckedChangeListener(this);
        Bundle bnd = null;
        int checkedVal = 0;
        // getExtras returns null when the intent carries no extras, so getInt throws here. The
        // catch only logs it, val stays 0, and no branch below hides anything.
        try {
            bnd = getIntent().getExtras();
            val = bnd.getInt("VAL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // show only the inputs that fit the kind of entry being edited
        if (val == 1) {
            llpd.setVisibility(View.GONE);
            lltimer.setVisibility(View.GONE);
            lllr.setVisibility(View.GONE);
        } else if (val == 2) {
            etsum.setVisibility(View.GONE);
            lltimer.setVisibility(View.GONE);
            lllr.setVisibility(View.GONE);
        } else if (val == 8) {
            llpd.setVisibility(View.GONE);
            etsum.setVisibility(View.GONE);
            lltimer.setVisibility(View.GONE);
            lllr.setVisibility(View.GONE);
            // Replaces the VAL of 8 in the intent this screen was started with by 14; case 12
            // below does the same with 15.
            Bundle valBundle = new Bundle();
            valBundle.putInt("VAL", 14);
            intent.putExtras(valBundle);
        } else if (val == 12) {
            llpd.setVisibility(View.GONE);
            etsum.setVisibility(View.GONE);
            lltimer.setVisibility(View.GONE);
            lllr.setVisibility(View.GONE);
            Bundle valBundle = new Bundle();
            valBundle.putInt("VAL", 15);
            intent.putExtras(valBundle);
        } else if (val == 10) {
            llpd.setVisibility(View.GONE);
            // A val of 10 uses the R.string.Time hint; on save, a hint equal to time1 tags the
            // entry with unit "h". A val of 11 uses the R.string.C hint, which is matched against
            // hot1.
            etsum.setHint(R.string.Time);
            lltimer.setVisibility(View.GONE);
            lllr.setVisibility(View.GONE);
        } else if (val == 11) {
            llpd.setVisibility(View.GONE);
            lltimer.setVisibility(View.GONE);
            lllr.setVisibility(View.GONE);
            etsum.setHint(R.string.C);
        } else if (val == 20) {
            llpd.setVisibility(View.GONE);
            etsum.setVisibility(View.GONE);
        } else if (val == 22) {
            llpd.setVisibility(View.GONE);
            tvTimer.setVisibility(View.GONE);
            llstartstop.setVisibility(View.GONE);
        }
        Calendar date = Calendar.getInstance();
        // The default time is now, with day and month not zero-padded and a space at each end, the
        // same shape onTimeSet writes. Save parses this text back with the pattern dd/MM/yyyy
        // HH:mm.
        SimpleDateFormat df = new SimpleDateFormat(" d/M/yyyy  HH:mm ");
        strDate = df.format(date.getTime());
        ettime.setText(strDate);
        btnsave = findViewById(R.id.btnSave);
        btncancel = findViewById(R.id.btnCancel);
        btntime = findViewById(R.id.btntime);
        btnsave.setOnClickListener(this);
        btncancel.setOnClickListener(this);
        btnstart1.setOnClickListener(this);
        btnstop1.setOnClickListener(this);
        // The ads SDK is initialized with the app id before the banner below requests an ad.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        // The banner is made visible only after an ad loads and is removed from the layout when
        // loading fails, so an empty ad area takes no space.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
               if (mAdView.getVisibility()!=View.VISIBLE){
                    mAdView.setVisibility(View.VISIBLE);
               }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                if (mAdView.getVisibility() != View.GONE) {
                    mAdView.setVisibility(View.GONE);
                }
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        btntime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (v == btntime) {
                    Calendar mCurrentDate = Calendar.getInstance();
                    dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
                    year = mCurrentDate.get(Calendar.YEAR);
                    month = mCurrentDate.get(Calendar.MONTH);
                    day = mCurrentDate.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog mDatePicker = new DatePickerDialog(EditActivity2.this, EditActivity2.this, year, month, day);
                    mDatePicker.show();
                }
            }
        });
        // A view keeps only its most recent click listener, so this one handles taps. It opens a
        // date picker set to today with this activity as the listener, so the choice arrives in
        // onDateSet.
        btntime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == btntime) {
                    Calendar mCurrentDate = Calendar.getInstance();
                    dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
                    year = mCurrentDate.get(Calendar.YEAR);
                    month = mCurrentDate.get(Calendar.MONTH);
                    day = mCurrentDate.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog mDatePicker = new DatePickerDialog(EditActivity2.this, EditActivity2.this, year, month, day);
                    mDatePicker.show();
                }
            }
        });
        // Every read below goes through getExtras, so an intent without extras throws on the first
        // read. The rest of the block is then skipped and checkedVal stays 0.
        try {
            String time = intent.getExtras().getString("time");
            if (time != null) {
                ettime.setText(time);
            }
            String tvstrsum = intent.getExtras().getString("sum");
            if (tvstrsum != null) {
                tvstrrd = intent.getExtras().getString("tvrd");
                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);
            } else if (tvstrsum == null) {
                tvstrrd = intent.getExtras().getString("tvrd");
                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);
            }
            String ereg = intent.getExtras().getString("register_layout");
            tvstrrd = intent.getExtras().getString("tvrd");
            String tmr = intent.getExtras().getString("timer");
            // The "bitmap" extra carries a drawable resource id, which is decoded and shown in
            // img; getInt gives 0 when the key is absent.
            final int bitmapId = intent.getExtras().getInt("bitmap");
            bitmap = BitmapFactory.decodeResource(getResources(), bitmapId);
            img.setImageBitmap(bitmap);


            etregister.setText(ereg);
            tvTimer.setText(tmr);
            etsum.setText(tvstrsum);
            Bundle bnd2 = getIntent().getExtras();
            checkedVal = bnd.getInt("VAL");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // checkedVal is set only when the whole extras block completes. For VAL 1 it hides llpd
        // again, matching the earlier branch.
        if (checkedVal == 1) {
            llpd.setVisibility(View.GONE);
        }
    }

    /**
     * Each branch tests the clicked view by identity against one of the four buttons wired in
     * onCreate.
     */
    @Override
    public void onClick(View v) {
        String sum = etsum.getText().toString();
        if (v == btnsave) {
            // Saving needs a non-empty sum where the sum field is shown. Otherwise a toast is shown
            // and the screen stays open.
            if (sum.isEmpty() && etsum.getVisibility() == View.VISIBLE) {
                Toast.makeText(this, R.string.Empty, Toast.LENGTH_SHORT).show();
            }
            else {
                Intent intent = new Intent();
                tvstrrd = tvrd.getText().toString();
                intent.putExtra("tvrd", tvrd.getText().toString());
                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);
                NotificationManager notifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Clears the "timer activated" notification posted under id 0 by the start button,
                // so it does not outlast this screen.
                notifyManager.cancel(0);
                // The unit is chosen by matching the hint text against the label strings. For
                // example, a hint of "ml" sends tvml "ml", and a hint equal to time1 sends "h". No
                // unit is sent when nothing matches.
                if (!sum.isEmpty() && !sum.isEmpty()) {
                    if (etsum.getHint().toString().equals(ml1)) {
                        intent.putExtra("tvml", ml1);
                    } else if (etsum.getHint().toString().equals(hot1)) {
                        intent.putExtra("tvml", hot1);
                    } else if (etsum.getHint().toString().equals(time1)) {
                        intent.putExtra("tvml", "h");
                    }
                }
                String timeText = ettime.getText().toString();
                // The time text must fit this pattern; on a ParseException the trace is printed
                // and parsedDate stays null.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy  HH:mm");
                Date parsedDate = null;
                try {
                    parsedDate = simpleDateFormat.parse(timeText);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Integer division by 100 happens before widening to double, so 1 234 567 ms
                // becomes 12 345.0.
                dateTime = (double) (parsedDate.getTime() / 100L);
                intent.putExtra("time", ettime.getText().toString());
                // A Date goes into the extras as a Serializable.
                intent.putExtra("datetime", parsedDate);
                intent.putExtra("date", date);
                intent.putExtra("d", d);
                intent.putExtra("sum", etsum.getText().toString());
                SharedPreferences.Editor editor = sp.edit();
                // The sum is kept so the next onCreate can restore it. apply writes it in the
                // background and does not report failures.
                editor.putString("spetsum", etsum.getText().toString());
                intent.putExtra("register_layout", etregister.getText().toString());
                intent.putExtra("timer", tvTimer.getText().toString());
                tvstrrd = tvrd.getText().toString();
                intent.putExtra("tvrd", tvrd.getText().toString());
                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);
                editor.putString("tvr2", tvr2);
                editor.apply();
                // Forwards the launching intent's bitmap resource id unchanged, or 0 when it had
                // none.
                intent.putExtra("bitmap", getIntent().getIntExtra("bitmap", 0));
                Log.d(TAG, tvstrrd);
                // putExtras merges VAL 3 into the extras added above rather than replacing them.
                Bundle bnd = new Bundle();
                bnd.putInt("VAL", 3);
                intent.putExtras(bnd);
                int bitmapId = intent.getExtras().getInt("bitmap");
                bitmap = BitmapFactory.decodeResource(getResources(), bitmapId);
                // The filled intent is handed back to the caller with RESULT_OK before the screen
                // closes.
                this.setResult(RESULT_OK, intent);
                finish();
            }
        } else if (btncancel == v) {
            NotificationManager notifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notifyManager.cancel(0);
            finish();
        } else if (v == btnstart1) {

            // The delay of 0 shows "00:00:00" at once, then each run reposts itself every second.
            // Pressing start again posts one more copy; removeCallbacks in the stop branch removes
            // every pending copy.
            startTime = SystemClock.elapsedRealtime();
            customHandler.postDelayed(updateTimerThread, 0);
            String text = getString(R.string.Timer_activated);
            Notification.Builder notifyBuilder = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.babybottle)
                    .setAutoCancel(true)
                    .setContentText(text);
            Intent intent1 = new Intent(this, MainActivity.class);
            intent1.setAction(Intent.ACTION_MAIN);
            intent1.addCategory(Intent.CATEGORY_HOME);
            // Tapping the notification opens MainActivity. FLAG_UPDATE_CURRENT makes an existing
            // PendingIntent with request code 1 take this intent's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            notifyBuilder.setContentIntent(pendingIntent);

            NotificationManager notifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 0 is the id that the save, cancel and stop branches cancel.
            notifyManager.notify(0, notifyBuilder.build());
        } else if (v == btnstop1) {
            customHandler.removeCallbacks(updateTimerThread);
            NotificationManager notifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notifyManager.cancel(0);
        }
    }

    /**
     * Stores the picked date, then opens a time picker at the current hour and minute, in 24-hour
     * mode when the device uses it. This activity is the listener, so the time arrives in
     * onTimeSet.
     */
    @Override
    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
        // DatePicker months are 0-based, so picking March gives selectedMonth 2 and monthFinal 3.
        monthFinal = selectedMonth + 1;
        yearFinal = selectedYear;
        dayFinal = selectedDay;
        Calendar mCurrentTime = Calendar.getInstance();
        hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        minute = mCurrentTime.get(Calendar.MINUTE);
        dateFormat.getNumberFormat();
        TimePickerDialog mTimePickerDialog = new TimePickerDialog(EditActivity2.this, EditActivity2.this, hour, minute, android.text.format.DateFormat.is24HourFormat(this));
        mTimePickerDialog.show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        hourFinal = hourOfDay;
        minuteFinal = minute;
        if (hourOfDay < 10 && minute < 10) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  " + "0" + hourFinal + ":" + "0" + minuteFinal + " ");
        } else if (hourOfDay > 9 && minute > 9) {
            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  " + hourFinal + ":" + minuteFinal + " ");
        } else if (hourOfDay < 10 && minute > 9) {
            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  " + "0" + hourFinal + ":" + minuteFinal + " ");
        } else if (hourOfDay > 9 && minute < 10) {
            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  " + hourFinal + ":" + "0" + minuteFinal + " ");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (rdpoop.isChecked()) {
            Intent intent = new Intent();
            Bundle bnd = new Bundle();
            bnd.putInt("VAL", 4);
            intent.putExtras(bnd);
            tvrd.setText(R.string.dirty);
        } else if (rddrop.isChecked()) {
            Intent intent = new Intent();
            Bundle bnd = new Bundle();
            bnd.putInt("VAL", 5);
            intent.putExtras(bnd);
            tvrd.setText(R.string.wet);
            Log.d(TAG, "Days between: " + tvstrrd);
        } else if (rdpooadrop.isChecked()) {
            Intent intent = new Intent();
            Bundle bnd = new Bundle();
            bnd.putInt("VAL", 6);
            intent.putExtras(bnd);
            tvrd.setText(R.string.dirty_wet);
        } else if (radioright.isChecked()) {
            Intent intent = new Intent();
            Bundle bnd = new Bundle();
            bnd.putInt("VAL", 25);
            intent.putExtras(bnd);
            tvrd.setText(" " + right1 + " ");
            // For right or left, tvr2 also gets a fixed string; save passes it back as "tvr2" and
            // stores it in the preferences.
            tvr2 = " ימין ";
        } else if (radioleft.isChecked()) {
            Intent intent = new Intent();
            Bundle bnd = new Bundle();
            bnd.putInt("VAL", 26);
            intent.putExtras(bnd);
            tvrd.setText(" " + left1 + " ");
            tvr2 = " שמאל ";
        }
    }

    /**
     * Formats a duration by treating it as an instant in GMT, so no zone offset is added. For
     * example, 3 723 000 ms gives "01:02:03". HH is the hour of the day, so 90 000 000 ms (25 h)
     * shows as "01:00:00".
     */
    public static String getDateFromMillis(long d) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpleDateFormat.format(d);
    }

    /**
     * Same baseline and posting as the start button, but without a notification. The (View)
     * signature fits a handler bound from a layout's onClick attribute.
     */
    public void start(View view) {
        startTime = SystemClock.elapsedRealtime();
        customHandler.postDelayed(updateTimerThread, 0);
    }

    public void stop(View view) {
        customHandler.removeCallbacks(updateTimerThread);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending repost so the runnable stops running and no longer holds this
        // activity and its views.
        customHandler.removeCallbacks(updateTimerThread);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

}
