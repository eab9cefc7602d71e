/*
 * Edits one timed log entry. The screen has a stopwatch, a date-time field set through a date
 * picker followed by a time picker, and a right/left choice. The stopwatch's start instant is
 * stored in SharedPreferences under "timestart" so the count survives the screen being recreated.
 * The launching intent's "VAL" extra hides different layout sections, and its other extras prefill
 * the fields. Start records the start, posts a once-per-second refresh and shows notification 101.
 * Save returns the shown values with VAL 3 and clears "timestart", and Cancel clears it and
 * returns RESULT_CANCELED.
 */
package com.dalvevio.babytracker2;

import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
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

/**
 * Serves as its own listener for button clicks, picker results and radio changes, so each shared
 * callback tells its sources apart by comparing the view against the stored button fields.
 */
public class EditActivityTimer extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener, View.OnClickListener,
        DatePickerDialog.OnDateSetListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    private static final int REQUEST_PERMISSION = 10;
    public static Intent intent;
    private static final String TAG = " DateActivity";
    private int notificationId = 1;
    /**
     * Last elapsed duration in milliseconds computed by the refresh runnable.
     */
    long timeInMilliseconds = 0L;
    /**
     * SystemClock.elapsedRealtime() value taken when Start is pressed; zero means no running
     * stopwatch, both here and in the stored "timestart" preference.
     */
    long startTime;
    /**
     * Created during construction on the main thread, so the refresh runnable it posts runs on the
     * UI thread and may touch views directly.
     */
    Handler customHandler = new Handler();
    SharedPreferences sp;
    public static LinearLayout llsum, llpd, llstartstop, lltimer, lllr;
    public static ImageView drop1cust, poo1cust, diapers2cust, pooadrop1cust;
    public static TextView tvitemlist;
    public static RadioButton rddrop, rdpooadrop, rdpoop, rddrybtn;
    public static String rdstrdrop, rdstrpooadrop, rdstrpoop, rdstrrddrybtn;
    public static EditText etsum;
    long milliseconds;
    long elapsedTime;
    int year;
    int month;
    String hot1, ml1;
    int day;
    int dayOfMonth;
    int hour;
    int minute;
    int yearFinal;
    int monthFinal;
    int dayFinal;
    int hourFinal;
    int minuteFinal;
    float days1;
    Long longdate;
    Long daysdiff;
    Long d;
    Button btnsave, btncancel, btnReset, btnstart1, btnstop1, btnStart, btnStop;
    ImageButton btntime;
    Chronometer cmTimer;
    NotificationManager notificationManager;
    NotificationManager mNotific;
    RadioGroup radioSexGroup;
    RadioGroup radioGroup, radioGroup1;
    RadioButton radioright;
    RadioButton radioleft;
    TextView tvrd, tvml;
    String buttonLabel, title1, title2, right1, left1;
    TextView tvTimer, tvmle;
    Boolean rdstrr, rdstrl;
    TextView ettime;
    Calendar cycleDate, cycleDate1;
    Date date;
    public static EditText etregister;
    String left, sum, rdstr1, rdstra1, strsum1, right;
    Boolean resume = false;
    String TAG1 = "TAG";
    DateFormat dateFormat;
    String photo;
    String tvmtimer, strname, outputdate, strDate;
    /**
     * Layout mode read from the "VAL" extra; it stays 0 when the activity is launched without
     * extras.
     */
    int val;
    Float datetime;
    Double dateTime;

    ImageView img;
    Bitmap bitmap, bitmap1;
    LinearLayout lltime;

    // Refreshes the elapsed time display once per second
    private Runnable updateTimerThread = new Runnable() {

        public void run() {
            // Time since boot, deep sleep included, rather than wall time, so a clock change on the
            // device does not alter the elapsed value; startTime must come from the same clock.
            timeInMilliseconds = SystemClock.elapsedRealtime() - startTime;
            // The elapsed milliseconds are shown as a clock string, for example 3,725,000 ms
            // becomes 01:02:05.
            tvTimer.setText(getDateFromMillis(timeInMilliseconds));
            // Reposting itself keeps the loop alive until removeCallbacks is called by Save,
            // Cancel or Stop.
            customHandler.postDelayed(this, 1000);
        }

    };

    private TimePickerDialog.OnTimeSetListener mTimeSetListener;
    private DatePickerDialog.OnDateSetListener mDateSetListener;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    String tvr, tvr2, tvstrrd, tvml1;
    /**
     * Notification channel id, needed by the API 26+ notification path in the Start branch.
     */
    String ChannelID = "my_channel_01";

    /**
     * Extras are read in two passes: first only VAL, to choose which sections to hide, then the
     * prefill values. The second pass also re-reads VAL, so writes made into the launching intent
     * in between change the value left in val.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        // This local shadows the static field of the same name, so the putExtra calls later in
        // onCreate write into the launching intent itself.
        Intent intent = getIntent();

        sp = getSharedPreferences("prefs", Context.MODE_PRIVATE);

        etsum = findViewById(R.id.etsum);

        // A stored nonzero start resumes the stopwatch after the screen is recreated. Because the
        // stored value comes from elapsedRealtime, the display keeps counting the time spent while
        // the screen was gone.
        startTime = sp.getLong("timestart", 0);
        sp.getString("spetsum", null);

        if (startTime != 0) {
            customHandler.postDelayed(updateTimerThread, 0);
        }
        mNotific = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        ettime = findViewById(R.id.ettime);
        llstartstop = findViewById(R.id.llstartstop);
        ettime.setPaintFlags(ettime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        etregister = findViewById(R.id.etregister);

        tvml = findViewById(R.id.tvml);
        llpd = findViewById(R.id.llpd);
        lltime = findViewById(R.id.lltime);
        lltimer = findViewById(R.id.lltimer);
        llsum = findViewById(R.id.llsum);
        lllr = findViewById(R.id.lllr);

        tvrd = findViewById(R.id.tvrd);
        btnstart1 = findViewById(R.id.btnstart1);
        btnstop1 = findViewById(R.id.btnstop1);

        // The start button's label text decides which set of hard-coded strings the notification
        // title and side label will use.
        buttonLabel = btnstart1.getText().toString();
        if (buttonLabel.equals("Start")) {
            title1 = "Baby Tracker";
            title2 = "Timer Activated";
            right1 = "Right";
            left1 = "Left";
            ml1 = "ml";
            hot1 = "°C";
        } else
        if (buttonLabel.equals("Начать")) {
            title1 = "детское бревно";
            title2 = "Таймер активирован";
            right1 = "права";
            left1 = "Левая";
            ml1 = "ml";
            hot1 = "°C";
        }

        radioGroup = findViewById(R.id.radioGroup);
        radioGroup1 = findViewById(R.id.radioGroup1);
        rddrop = findViewById(R.id.rddrop);
        rdpooadrop = findViewById(R.id.rdpooadrop);
        rdpoop = findViewById(R.id.rdpoop);

        img = findViewById(R.id.img);
        tvml = findViewById(R.id.tvml);
        tvTimer = findViewById(R.id.tvTimer);

        radioright = findViewById(R.id.radioright);
        radioright.setOnCheckedChangeListener(this);
        radioleft = findViewById(R.id.radioleft);
        radioleft.setOnCheckedChangeListener(this);

        // The side listeners are registered before this restore, so calling setChecked here also
        // fires onCheckedChanged and refills tvrd and tvr2. Only the exact string " правая ",
        // spaces included, selects right; any other stored string selects left.
        String savedSide = sp.getString("tvr2", null);
        if (savedSide != null) {
            if (savedSide.equals(" правая ")) {
                    radioright.setChecked(true);
                    radioleft.setChecked(false);
            } else {
                    radioleft.setChecked(true);
                    radioright.setChecked(false);
            }
        }

        // getExtras() can return null; the resulting exception is caught and val keeps 0, which
        // matches no branch below, so every section stays visible.
        try {
            Bundle b = getIntent().getExtras();
            val = b.getInt("VAL");

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Each mode hides a different set of sections. For example, 1 keeps only the etsum field
        // of the optional inputs, 2 keeps llpd instead, and 8 and 12 hide all four.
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
            Bundle b = new Bundle();
            b.putInt("VAL", 14);
            // Because this is the launching intent, the re-read of VAL at the end of onCreate
            // yields 14 instead of 8.
            intent.putExtras(b);
        } else if (val == 12) {
            llpd.setVisibility(View.GONE);
            etsum.setVisibility(View.GONE);
            lltimer.setVisibility(View.GONE);
            lllr.setVisibility(View.GONE);
            Bundle b = new Bundle();
            b.putInt("VAL", 15);
            // Same for mode 12: the final re-read turns val into 15.
            intent.putExtras(b);
        } else if (val == 10) {
            llpd.setVisibility(View.GONE);
            // Modes 10 and 11 keep etsum visible but give it a different hint.
            etsum.setHint(R.string.Time);
            lltimer.setVisibility(View.GONE);
            lllr.setVisibility(View.GONE);
        } else if (val == 11) {
            llpd.setVisibility(View.GONE);
            lltimer.setVisibility(View.GONE);
            lllr.setVisibility(View.GONE);
            etsum.setHint(R.string.C);
        } else if (val == 22) {
            llpd.setVisibility(View.GONE);
            tvTimer.setVisibility(View.GONE);
            llstartstop.setVisibility(View.GONE);
        }

        final Calendar c = Calendar.getInstance();
        // The default value is the current moment, with day and month unpadded and the same
        // leading, trailing and double spaces that onTimeSet produces.
        final SimpleDateFormat df = new SimpleDateFormat(" d/M/yyyy  HH:mm ");
        strDate = df.format(c.getTime());
        ettime.setText(strDate);

        btnsave = findViewById(R.id.btnSave);
        btncancel = findViewById(R.id.btnCancel);
        btntime = findViewById(R.id.btntime);

        btnsave.setOnClickListener(this);
        btncancel.setOnClickListener(this);
        btnstart1.setOnClickListener(this);
        btnstop1.setOnClickListener(this);

        // Tapping the date text and tapping the clock button both open the same date picker seeded
        // with today; onDateSet then chains to the time picker, and onTimeSet writes the final
        // text.
        ettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == ettime) {
                    Calendar cal = Calendar.getInstance();
                    dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
                    year = cal.get(Calendar.YEAR);
                    month = cal.get(Calendar.MONTH);
                    day = cal.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog dialog = new DatePickerDialog(EditActivityTimer.this, EditActivityTimer.this, year, month, day);
                    dialog.show();
                }
            }
        });

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mAdView = findViewById(R.id.adView);
        // The banner stays hidden unless an ad actually loads, and it is hidden again when loading
        // fails.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mAdView.getVisibility() != View.VISIBLE) {
                    mAdView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (mAdView.getVisibility() != View.GONE) {
                    mAdView.setVisibility(View.GONE);
                }
            }
        });

        AdRequest request = new AdRequest.Builder().build();

        mAdView.loadAd(request);

        btntime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == btntime) {
                    Calendar cal = Calendar.getInstance();
                    dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
                    year = cal.get(Calendar.YEAR);
                    month = cal.get(Calendar.MONTH);
                    day = cal.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog dialog = new DatePickerDialog(EditActivityTimer.this, EditActivityTimer.this, year, month, day);
                    dialog.show();
                }
            }
        });

        // Second pass over the extras fills the fields from the entry being edited. Any exception
        // skips the rest of the block, so the current time and empty fields stay as defaults.
        try {
            Bundle extras = getIntent().getExtras();
            String time = extras.getString("time");
            if (time != null) {
                ettime.setText(time);
            }

            tvstrrd = extras.getString("tvrd");
            // tvr2 at this point holds whatever the side restore above set, or null if nothing was
            // stored.
            intent.putExtra("tvr2", tvr2);

            intent.putExtra("tvr", tvr);

            Bundle extras2 = getIntent().getExtras();

            String content = extras2.getString("register_layout");

            sum = extras2.getString("timer");
            tvstrrd = extras2.getString("tvrd");
            // The "bitmap" extra is a drawable resource id that is decoded here for the icon view;
            // the same id is passed back unchanged on Save.
            int bitmapId = extras2.getInt("bitmap");
            bitmap = BitmapFactory.decodeResource(getResources(), bitmapId);

            img.setImageBitmap(bitmap);
            etregister.setText(content);

            tvTimer.setText(sum);

            // Re-reading VAL here picks up any value written into the launching intent by the mode
            // branches above.
            Bundle b = getIntent().getExtras();
            val = b.getInt("VAL");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (val == 1) {
            llpd.setVisibility(View.GONE);
        }
    }

    /**
     * A single handler for all four buttons, dispatched by view identity; the editor e1 is used by
     * the branches that store "timestart".
     */
    @Override
    public void onClick(View v) {

        final SharedPreferences.Editor e1 = sp.edit();

        if (v == btnsave) {
            // Saving requires both a non-empty timer text and a chosen side; otherwise only a
            // toast is shown and the screen stays open.
            if(tvTimer.getText().toString().isEmpty() || (!radioright.isChecked() && !radioleft.isChecked()) ){
                Toast.makeText(this, R.string.Empty, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();

                sum = tvTimer.getText().toString();
                tvstrrd = tvrd.getText().toString();
                intent.putExtra("tvrd", tvrd.getText().toString());

                intent.putExtra("tvr", tvr); // Return to main
                intent.putExtra("tvr2", tvr2); // Return to main

                intent.putExtra("timer", tvTimer.getText().toString());
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The Start branch posts its notification under id 101, which is the id cancelled
                // further down.
                notificationManager.cancel(0);
                intent.putExtra("tvml", ""); // Return to main

                String time = ettime.getText().toString();
                // The shown text is parsed back into a Date so the result can carry a real
                // timestamp as well as the display string.
                SimpleDateFormat dff = new SimpleDateFormat("dd/MM/yyyy  HH:mm");
                Date reported = null;
                try {
                    reported = dff.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The millisecond value is divided as a long before widening, so the fraction is
                // dropped. For example, 1,234,567 ms gives 12345.0.
                dateTime = (double) (reported.getTime() / 100);

                intent.putExtra("time", ettime.getText().toString());
                // The parsed Date goes into the result under "datetime", next to the raw text
                // under "time".
                intent.putExtra("datetime", reported);

                intent.putExtra("date", date);
                intent.putExtra("d", d);
                final SharedPreferences.Editor e2 = sp.edit();
                intent.putExtra("register_layout", etregister.getText().toString());
                tvstrrd = tvrd.getText().toString();
                intent.putExtra("tvrd", tvrd.getText().toString());
                intent.putExtra("tvr", tvr); // Return to main
                intent.putExtra("tvr2", tvr2); // Return to main

                // The side marker is stored so the next launch can restore the radio buttons.
                e2.putString("tvr2", tvr2);
                e2.apply();

                intent.putExtra("bitmap", this.getIntent().getExtras().getInt("bitmap"));
                Log.d(TAG, tvstrrd);

                Bundle b = new Bundle();
                // Tags the result with VAL 3 for the caller, replacing any VAL value.
                b.putInt("VAL", 3);
                intent.putExtras(b);

                int bitmapId = this.getIntent().getExtras().getInt("bitmap");
                bitmap = BitmapFactory.decodeResource(getResources(), bitmapId);

                setResult(RESULT_OK, intent);
                // The refresh is stopped and "timestart" is zeroed so a later launch does not
                // resume this stopwatch.
                customHandler.removeCallbacks(updateTimerThread);
                startTime = 0L;
                e1.putLong("timestart", startTime);
                e1.apply();

                // finish() does not return early, so the notification cancel below still runs.
                finish();
                try {
                    mNotific.cancel(101); // to close notification panel
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (btncancel == v) {
            // Cancel returns no data but clears "timestart" just like Save, so a discarded run is
            // not resumed on the next launch.
            setResult(RESULT_CANCELED, null);
            customHandler.removeCallbacks(updateTimerThread);
            startTime = 0L;
            e1.putLong("timestart", startTime);
            e1.apply();

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(0);
            finish();

            NotificationManager notificationManager1 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager1.cancel(0);
            finish();
            try {
                mNotific.cancel(101); // to close notification panel
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v == btnstart1) {
            // Uses the same clock as the refresh runnable so the subtraction there stays
            // consistent.
            startTime = SystemClock.elapsedRealtime();
            customHandler.postDelayed(updateTimerThread, 0);

            mNotific = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Stored so that onCreate can resume the count if the activity is recreated while the
            // stopwatch runs.
            e1.putLong("timestart", startTime);
            e1.apply();

            String name = getString(R.string.Baby_Tracker);

            String description = String.valueOf(R.string.Timer_activated);
            int importance = NotificationManager.IMPORTANCE_HIGH;

            // Only API 26+ gets a notification; older versions pass null and the failure is caught below
            Notification notification = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    // Creating a channel whose id already exists reuses the existing channel, so
                    // pressing Start repeatedly does not add new channels.
                    final NotificationChannel mChannel = new NotificationChannel(ChannelID, name, importance);

                    mChannel.setDescription("this is notific");
                    mChannel.setLightColor(Color.CYAN);
                    mChannel.canShowBadge();
                    mChannel.setShowBadge(true);
                    mNotific.createNotificationChannel(mChannel);

                    // The notification is ongoing, so the user cannot swipe it away. Tapping it
                    // opens MainBabyTrackerActivity with CLEAR_TOP and SINGLE_TOP, and the
                    // one-shot PendingIntent can be used once.
                    Notification.Builder builder = new Notification.Builder(this, ChannelID)
                            .setContentTitle(title1)
                            .setContentText(title2)
                            .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                            .setNumber(1)
                            .setAutoCancel(true)
                            .setOngoing(true)
                            .setSmallIcon(R.drawable.strolbaby)
                            .setContentIntent(PendingIntent.getActivity(this, 0,
                                    new Intent(this, MainBabyTrackerActivity.class)
                                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_ONE_SHOT));

                    notification = builder.build();

                }
            try {
                mNotific.notify(101, notification);
           } catch (Exception e) {
                e.printStackTrace();
           }
            // The side chosen when the timer starts is stored as well, so recreating the screen
            // while the stopwatch runs restores it.
            SharedPreferences.Editor e2 = sp.edit();
            e2.putString("tvr2", tvr2);
            e2.apply();
        } else if (v == btnstop1) {
            // Stop freezes the display and removes the notification but leaves "timestart" stored,
            // so a recreated screen resumes counting from the original start.
            customHandler.removeCallbacks(updateTimerThread);
            try {
                mNotific.cancel(101); // to close notification panel
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDateSet(DatePicker view, int yearFinal, int monthOfYear, int dayFinal) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
        monthFinal = monthOfYear + 1;
        this.yearFinal = yearFinal;
        this.dayFinal = dayFinal;
        Calendar cal = Calendar.getInstance();
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        dateFormat.getNumberFormat();
        // The time picker is seeded with the current hour and minute and follows the device's
        // 12/24-hour setting; its result arrives in onTimeSet.
        TimePickerDialog dialog = new TimePickerDialog(EditActivityTimer.this, EditActivityTimer.this, hour, minute, android.text.format.DateFormat.is24HourFormat(this));
        dialog.show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourFinal, int minuteFinal) {

        this.hourFinal = hourFinal;
        this.minuteFinal = minuteFinal;

        // The four branches pad hour and minute to two digits by hand. For example, hour 7 and
        // minute 5 give 07:05, and hour 14 and minute 3 give 14:03. Day and month stay unpadded,
        // matching the default text set in onCreate.
        if (this.hourFinal < 10 && this.minuteFinal < 10) {


            SimpleDateFormat dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  " + 0 + this.hourFinal + ":" + 0 + this.minuteFinal + " ");

        } else if (this.hourFinal > 9 && this.minuteFinal > 9) {

            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  " + this.hourFinal + ":" + this.minuteFinal + " ");
        } else if (this.hourFinal < 10 && this.minuteFinal > 9) {

            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  " + 0 + this.hourFinal + ":" + this.minuteFinal + " ");
        } else if (this.hourFinal > 9 && this.minuteFinal < 10) {

            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  " + this.hourFinal + ":" + 0 + this.minuteFinal + " ");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (radioright.isChecked()) {
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putInt("VAL", 25);
            intent.putExtras(b);
            tvrd.setText("" + right1);
            // This exact string, spaces included, is what the restore in onCreate compares against
            // to select the right side.
            tvr2 = " правая ";
        } else if (radioleft.isChecked()) {
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putInt("VAL", 26);
            intent.putExtras(b);
            tvrd.setText("" + left1);
            tvr2 = " Левая ";
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    /**
     * Formats a duration as a time of day in GMT so no zone offset is added. Durations of 24 hours
     * or more wrap, for example 90,000,000 ms (25 h) becomes 01:00:00.
     */
    public static String getDateFromMillis(long d) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(d);
    }

    /**
     * Unlike the Start button branch, this neither stores "timestart" nor posts the notification.
     */
    public void start(View v) {
        startTime = SystemClock.elapsedRealtime();
        customHandler.postDelayed(updateTimerThread, 0);
    }

    /**
     * Only halts the display refresh; the stored start and any notification are left as they are.
     */
    public void stop(View v) {
        customHandler.removeCallbacks(updateTimerThread);
    }

}
