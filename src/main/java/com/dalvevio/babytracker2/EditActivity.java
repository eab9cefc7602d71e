/*
 * Lets the user create or edit one log entry (an amount with a unit, a second text field, a date
 * and time, an image and a stopwatch) and hands it back to the calling activity as a result
 * intent. onCreate reads the launch extras, uses the integer VAL to choose which inputs are
 * visible and which hint the amount field shows, and fills the fields from any earlier values. The
 * date text is edited through a date dialog followed by a time dialog, and Save parses that text
 * back with a matching pattern. Save packs the entry into a new intent carrying VAL 3 and returns
 * RESULT_OK, while Cancel returns RESULT_CANCELED. The stopwatch runs on a Handler created with
 * the activity that reposts a runnable every second, and notification id 0 marks a running timer;
 * it is cleared when an entry is saved, on Cancel and on stop.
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

/**
 * Registers itself as the listener for the date dialog, the time dialog and the Save and Cancel
 * buttons, so the callbacks below are driven by those widgets; both checked-change callbacks are
 * empty.
 */
public class EditActivity extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener, View.OnClickListener,
        DatePickerDialog.OnDateSetListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Static, but onCreate declares a local with the same name, so nothing shown here assigns this
     * field.
     */
    public static Intent intent;
    private static final String TAG = " DateActivity";
    String rdstr1, rdstra1, time1,  buttonLabel;
    DateFormat dateFormat;

    Date date;
    Long longdate, d;
    int year;
    int month;
    int day;

    String outputdate;
    /**
     * Opened in onCreate; Save writes tvr2 into it.
     */
    SharedPreferences sp;

    public EditText etregister;
    public EditText etsumj;
    public static LinearLayout llpd, llsum, lllr, llstartstop, lltimer;
    LinearLayout lltime;
    public static ImageView diapers2cust, drop1cust, poo1cust, pooadrop1cust;
    private InterstitialAd mInterstitialAd;
    public static TextView tvitemlist;
    String strname;
    String title1, title2;
    String hot1;
    String left1;
    String ml1;
    String right1;
    public static RadioButton rddrop, rdpooadrop, rddrybtn, rdpoop;
    public static String rdstrdrop, rdstrpooadrop, rdstrrddrybtn, rdstrpoop;
    TextView tvml, tvmle;
    Button btnstart1, btnstop1;
    Chronometer cmTimer;
    int dayFinal;
    int monthFinal, yearFinal;
    int minuteFinal, hourFinal;
    Boolean rdstrl, rdstrr;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private TimePickerDialog.OnTimeSetListener mTimeSetListener;
    RadioGroup radioGroup, radioGroup1, radioSexGroup;
    RadioButton radioleft, radioright;
    Button btnsave;
    Button btnstart, btnstop, btnReset, btncancel;
    String right, left, tvr2;
    TextView ettime, tvTimer, tvrd;
    ImageButton btntime;
    Date date1;
    Double dateTime;
    Calendar cycleDate, cycleDate1;
    ImageView img;
    String tvr;
    Bitmap bitmap;
    /**
     * Milliseconds since the stopwatch started, recomputed on every tick from startTime.
     */
    long timeInMilliseconds = 0L;
    long startTime, milliseconds, elapsedTime;
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper and every
     * stopwatch tick may touch views directly.
     */
    Handler customHandler = new Handler();
    private AdView mAdView;
    private int notificationId = 1;
    String strsum1;
    String strDate;
    String tvmtimer;
    float days1;
    Long daysdiff;
    String tvml1, tvstrrd, photo;
    Float datetime;
    /**
     * Layout mode read from the VAL extra; it stays 0 when the activity starts without extras, and
     * 0 matches no case in the switch.
     */
    int val;
    Boolean resume = false;
    Bitmap bitmap1;
    String TAG1 = "TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // This local shadows the static intent field; the VAL rewrites and the later extras reads
        // all work on the launching intent.
        Intent intent = getIntent();

        sp = getSharedPreferences("prefs", MODE_PRIVATE);

        etsumj = findViewById(R.id.etsumj);
        btnsave = findViewById(R.id.btnSave);
        btncancel = findViewById(R.id.btnCancel);

        // Chooses display strings by comparing the Save button's localized text; if neither
        // language matches, the unit labels stay null and none of the hint comparisons in onClick
        // can match.
        buttonLabel = btnsave.getText().toString();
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

        // Pre-fills the amount when the caller passes one; the restore block below sets it again
        // from the same extra.
        String str = intent.getStringExtra("sum");
        sp.getString("sum", null);

        if (str != null) {
            etsumj.setText(str);
        }
        lltime = findViewById(R.id.lltime);
        ettime = findViewById(R.id.ettime);
        ettime.setPaintFlags(ettime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        etregister = findViewById(R.id.etregister);
        tvml = findViewById(R.id.tvml);
        llpd = findViewById(R.id.llpd);
        llsum = findViewById(R.id.llsum);
        tvrd = findViewById(R.id.tvrd);
        tvTimer = findViewById(R.id.tvTimer);
        img = findViewById(R.id.img);
        tvml = findViewById(R.id.tvml);

        // getExtras returns null when nothing was passed; the exception is caught and val keeps
        // its default of 0.
        try {
            Bundle extras = getIntent().getExtras();
             val = extras.getInt("VAL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // VAL selects the form: 2, 8 and 12 hide the amount field, 20 hides it and llpd as well,
        // 11 and 10 switch the hint to the Time and C string resources, and 1 or any other value
        // keeps the default layout.
        switch (val) {
            case 1:
                break;
            case 2:
                etsumj.setVisibility(View.GONE);
                break;
            case 8:
                etsumj.setVisibility(View.GONE);
                // Cases 8 and 12 write VAL back into the launching intent as 14 and 15, so later
                // getIntent() reads in this activity see the new value.
                Bundle b9 = new Bundle();
                b9.putInt("VAL", 14);
                intent.putExtras(b9);
                break;
            case 12:
                etsumj.setVisibility(View.GONE);
                Bundle b13 = new Bundle();
                b13.putInt("VAL", 15);
                intent.putExtras(b13);
                break;
            case 11:
                etsumj.setHint(R.string.Time);
                break;
            case 10:
                etsumj.setHint(R.string.C);
                break;
            case 20:
                llpd.setVisibility(View.GONE);
                etsumj.setVisibility(View.GONE);
                break;
        }

        Calendar c = Calendar.getInstance();

        // Has the same shape the time dialog writes: unpadded day and month, two-digit hour and
        // minute, with spaces around them; Save parses this text, so both formats must stay
        // compatible.
        SimpleDateFormat df = new SimpleDateFormat(" d/M/yyyy  HH:mm ");
        strDate = df.format(c.getTime());
        ettime.setText(strDate);

        btntime = findViewById(R.id.btntime);

        btnsave.setOnClickListener(this);
        btncancel.setOnClickListener(this);

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        // Keeps the banner hidden unless an ad actually loads: visible after a successful load,
        // gone after a failure.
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


        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Tapping the date text starts the two-step picker: a date dialog seeded with today, whose
        // onDateSet opens the time dialog.
        ettime.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (v == ettime) {
                    Calendar calendar = Calendar.getInstance();
                    dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");

                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                    // This activity is both the dialog's owner and its listener, so the chosen
                    // date arrives in onDateSet.
                    final DatePickerDialog dlg = new DatePickerDialog(EditActivity.this, EditActivity.this, year, month, day);
                    dlg.show();


                }

            }
        });

        // The clock button opens the same picker chain as tapping the text.
        btntime.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (v == btntime) {
                    Calendar calendar = Calendar.getInstance();
                    dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");

                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                    final DatePickerDialog dlg = new DatePickerDialog(EditActivity.this, EditActivity.this, year, month, day);
                    dlg.show();


                }
            }
        });

        try {// при возвращении передаем полученные значения
            // When an existing entry is reopened, its earlier values arrive as extras; if the
            // launch had no extras bundle, the first read throws and the rest of the restore is
            // skipped.
            String time = intent.getExtras().getString("time");
            if (time != null) {
                ettime.setText(time);
            }
            String sum = intent.getExtras().getString("sum");
            if (sum != null) {
                tvstrrd = intent.getExtras().getString("tvrd");
                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);
            } else
            if (sum == null) {
                tvstrrd = intent.getExtras().getString("tvrd");
                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);
            }
            String register = intent.getExtras().getString("register_layout");
            tvstrrd = intent.getExtras().getString("tvrd");
            String timer = intent.getExtras().getString("timer");
            // This is an int resource id, not image data; getInt gives 0 when the key is absent.
            int bitmapId = intent.getExtras().getInt("bitmap");

            bitmap = BitmapFactory.decodeResource(getResources(), bitmapId);
            img.setImageBitmap(bitmap);
            etregister.setText(register);
            tvTimer.setText(timer);

            etsumj.setText(sum);


            Bundle extras = getIntent().getExtras();
            int s = extras.getInt("VAL");


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles Save, Cancel and the stopwatch buttons by comparing the clicked view with the stored
     * views.
     */
    @Override
    public void onClick(View v) {
        String sum = etsumj.getText().toString();

        if (v == btnsave) {
            // The amount text is required; when it is empty only a toast is shown and the activity
            // stays open.
            if (sum.isEmpty()) {
                Toast.makeText(this,R.string.Empty,Toast.LENGTH_SHORT).show();
            }else {

                Intent intent = new Intent();

                tvstrrd = tvrd.getText().toString();
                intent.putExtra("tvrd", tvrd.getText().toString());
                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Saving clears any running-timer notification, which is always posted under id 0.
                notificationManager.cancel(0);
                if ((!sum.isEmpty()) && ((!sum.isEmpty()))) {
                    // The unit returned as tvml comes from matching the field's current hint
                    // against the localized labels; the Time hint maps to the literal h, and when
                    // nothing matches no unit is sent.
                    if (etsumj.getHint().toString().equals(ml1)) {
                        intent.putExtra("tvml", ml1);
                    } else if (etsumj.getHint().toString().equals(hot1)) {
                        intent.putExtra("tvml", hot1);
                    } else if (etsumj.getHint().toString().equals(time1)) {
                        intent.putExtra("tvml", "h");
                    }
                }
                String timeText = ettime.getText().toString();
                // The double space in the pattern matches the text the pickers write; a parse
                // failure only prints the stack trace and leaves date1 null.
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy  HH:mm");
                date1 = null;
                try {
                    date1 = format.parse(timeText);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // The division runs on the long before the cast, so only whole hundreds of
                // milliseconds survive: 1,700,000,000,123 ms gives 17,000,000,001.0.
                dateTime = (double) (date1.getTime() / 100);

                intent.putExtra("time", ettime.getText().toString());
                intent.putExtra("datetime", date1);
                intent.putExtra("date", date);
                intent.putExtra("d", d);
                intent.putExtra("sum", etsumj.getText().toString());

                SharedPreferences.Editor ed = sp.edit();
                intent.putExtra("register_layout", etregister.getText().toString());

                tvstrrd = tvrd.getText().toString();
                intent.putExtra("tvrd", tvrd.getText().toString());
                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);

                // tvr2 is also stored in the prefs file; apply writes it asynchronously.
                ed.putString("tvr2", tvr2);
                ed.apply();

                Bundle extras = getIntent().getExtras();

                // Copies the image resource id from the launch extras, so the caller gets back the
                // same image it passed in.
                intent.putExtra("bitmap", extras.getInt("bitmap"));
                Log.d(TAG, tvstrrd);
                Bundle valBundle = new Bundle();
                // The result always carries VAL 3, and putExtras merges it into the extras already
                // set.
                valBundle.putInt("VAL", 3);

                intent.putExtras(valBundle);
                int bitmapId = intent.getExtras().getInt("bitmap");
                bitmap = BitmapFactory.decodeResource(getResources(), bitmapId);

                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (btncancel == v) {
            // Cancel returns no data; the notification can still be cleared after finish, because
            // finish only schedules the teardown.
            setResult(RESULT_CANCELED, null);
            finish();
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(0);

            finish();


        }  else if (v == btnstart1) {

            // Resets the stopwatch base and runs the first tick at once; later ticks repost
            // themselves.
            startTime = SystemClock.elapsedRealtime();
            customHandler.postDelayed(updateTimerThread, 0);


            final CharSequence text = String.valueOf(R.string.Timer_activated);
            Notification.Builder mBuilder = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.babybottle)
                    .setAutoCancel(true)
                    .setContentText(text);
            // Tapping the notification opens MainActivity with the main action and home category;
            // request code 1 with FLAG_UPDATE_CURRENT makes a repeated start update the existing
            // PendingIntent instead of creating another.
            Intent resultIntent = new Intent(this, MainActivity.class);
            resultIntent.setAction(Intent.ACTION_MAIN);
            resultIntent.addCategory(Intent.CATEGORY_HOME);

            PendingIntent resultPendingIntent = PendingIntent.getActivity(
                    this,
                    1,
                    resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
            mBuilder.setContentIntent(resultPendingIntent);
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Posted under id 0, the same id that save, cancel and stop cancel.
            mNotificationManager.notify(0, mBuilder.build());


        } else if (v == btnstop1) {

            // removeCallbacks drops every pending tick of this runnable, so a single call ends the
            // chain even if start ran more than once.
            customHandler.removeCallbacks(updateTimerThread);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(0);

        }


    }


    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }



    /**
     * First half of the picker chain: stores the chosen date, then opens the time dialog seeded
     * with the current clock.
     */
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        SimpleDateFormat format = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
        // DatePicker months are zero-based, so March arrives as 2 and is stored as 3.
        monthFinal = month + 1;
        yearFinal = year;
        dayFinal = dayOfMonth;
        // просто опредеяем последовательность действий берем текущее время для
        // примера
        Calendar c = Calendar.getInstance();
        // These assign the hour and minute fields declared below, not locals.
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        format.getNumberFormat();
        // устанавливаем значение часов и минут и выводим диалог выбора
        // времени
        TimePickerDialog dlg = new TimePickerDialog(this, this, hour, minute,
                android.text.format.DateFormat.is24HourFormat(EditActivity.this));
        // The dialog follows the device's 12- or 24-hour setting, but onTimeSet receives the hour
        // of day from 0 to 23, so the text it writes is always 24-hour.
        dlg.show();
    }

    /**
     * Written by onDateSet as the starting values for the time dialog.
     */
    int dayOfMonth;
    int hour;
    int minute;


    /**
     * Rebuilds the date text from the stored date and the chosen time, padding hour and minute to
     * two digits while day and month stay unpadded.
     */
    public void onTimeSet(TimePicker timePicker, int hour,
                          int minute) {

        hourFinal = hour;
        minuteFinal = minute;

        // The four branches cover every padding case: hour 7 and minute 5 on day 5 of month 3 give
        // " 5/3/YYYY  07:05 ", while hour 14 and minute 30 end in "  14:30 ".
        if ((hour < 10) && ((minute < 10))) {
            SimpleDateFormat format = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  0" + hourFinal + ":0" + minuteFinal + " ");
        }  else if ((hour >9) && ((minute > 9))) {
            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  " + hourFinal + ":" + minuteFinal + " ");
        } else if ((hour < 10) && ((minute > 9))) {
            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  0" + hourFinal + ":" + minuteFinal + " ");
        } else if ((hour > 9) && ((minute < 10))) {
            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  " + hourFinal + ":0" + minuteFinal + " ");
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }


    /**
     * Formats a duration rather than a clock time: in GMT no zone offset is added, so 3,725,000 ms
     * becomes 01:02:05. HH wraps at 24 hours, so 90,000,000 ms, which is 25 hours, shows 01:00:00.
     */
    public static String getDateFromMillis(long d) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(d);
    }

    // Timer

    public void start(View view)
    {


        // Each call restarts the count from zero; calling it again while running posts the
        // runnable a second time.
        startTime = SystemClock.elapsedRealtime();

        customHandler.postDelayed(updateTimerThread, 0);



    }


    /**
     * Stops the updates but leaves the last elapsed time on screen.
     */
    public void stop(View view)
    {
        customHandler.removeCallbacks(updateTimerThread);
    }

    /**
     * Each run shows the elapsed time and schedules itself again, so the display keeps ticking
     * until removeCallbacks is called.
     */
    private Runnable updateTimerThread = new Runnable() {
        public void run() {

            // elapsedRealtime keeps counting while the device is in deep sleep.
            timeInMilliseconds = SystemClock.elapsedRealtime() - startTime;
            tvTimer.setText(getDateFromMillis(timeInMilliseconds));

            // The delay counts from the end of each run, so ticks can drift, but the shown value
            // is always recomputed from startTime, so the error does not build up.
            customHandler.postDelayed(this, 1000);

        }

    };

}
