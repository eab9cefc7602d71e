/*
 * An Android screen for editing one register entry. onCreate fills its fields from the launching
 * intent's extras ("VAL", "time", "sum", "register_layout", "tvrd", "timer", "bitmap") and hides
 * layout sections according to VAL. Tapping the time field or btntime opens a date dialog, then
 * onDateSet opens a time dialog, and onTimeSet writes the chosen moment back into ettime. Save
 * returns the edited values in a result intent, and Cancel returns RESULT_CANCELED. A
 * Handler-posted runnable refreshes tvTimer once a second between start and stop.
 */
package com.dalvevio.babytracker2;

import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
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
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The activity is its own listener for the date and time dialogs, Save and Cancel clicks, and the
 * left/right radio buttons, so every callback shares the fields below.
 */
public class EditActivityRegister extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener, View.OnClickListener, DatePickerDialog.OnDateSetListener, RadioGroup.OnCheckedChangeListener,CompoundButton.OnCheckedChangeListener {


    public EditText etsum;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;


    public static TextView tvitemlist;

    public LinearLayout llstartstop;

    String outputdate;
    SharedPreferences sp;


    ImageButton btntime;
    public LinearLayout lllr;
    public LinearLayout lltimer;
    public LinearLayout llsum;
    public LinearLayout llpd;


    TextView tvml;
    String tvml1;



    LinearLayout lltime;
    TextView ettime;
    String time1;
    Calendar cycleDate1;
    String photo;

    private TimePickerDialog.OnTimeSetListener mTimeSetListener;
    private DatePickerDialog.OnDateSetListener mDateSetListener;

    TextView tvmle;
    public EditText etregister;

    RadioGroup radioSexGroup;

    public static Intent intent;

    private static final String TAG = " DateActivity";

    public static RadioButton rddrop, rddrybtn, rdpoop, rdpooadrop;

    RadioGroup radioGroup, radioGroup1;
    RadioButton radioleft, radioright;
    String left, right, left1, right1;

    TextView tvrd;
    ImageView img;
    String tvmtimer;
    public static ImageView drop1cust;
    public static ImageView poo1cust;
    public static ImageView pooadrop1cust;
    public static ImageView diapers2cust;

    Button btnstart1, btnstop1, btnsave, btncancel;
    String rdstr1, 		buttonLabel;
    String 		 title1, title2, rdstra1;
    Boolean rdstrl, rdstrr;

    public static String rdstrdrop;
    public static String rdstrrddrybtn;
    public static String rdstrpoop;
    public static String rdstrpooadrop;
    String ml1, hot1;

    Button btnStart;
    Button btnStop;
    Button btnReset;
    Chronometer cmTimer;
    TextView tvTimer;
    float days1;

    /**
     * Base from SystemClock.elapsedRealtime, captured in start() and subtracted on each timer
     * tick.
     */
    long startTime;
    long elapsedTime;
    long milliseconds;
    Long d;
    Date date;


    private int notificationId = 1;
    Double dateTime;
    Float datetime;

    Long daysdiff;
    Long longdate;
    String tvstrrd;

    /**
     * Milliseconds since start(); for example, 65000 is shown by getDateFromMillis as "00:01:05".
     */
    long timeInMilliseconds = 0L;
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, the main
     * thread, so the runnable may update views directly.
     */
    Handler customHandler = new Handler();
    Boolean resume = false;
    String TAG1 = "TAG";
    Bitmap bitmap;
    Bitmap bitmap1;
    int dayOfMonth;
    Calendar cycleDate;
    int year;
    int month;
    int day;
    int hour;
    int minute;
    DateFormat dateFormat;
    String strname;
    String strDate;
    /**
     * tvr2 holds the side chosen with the radio buttons; Save returns it in the result and also
     * stores it in the "prefs" preferences under "tvr2".
     */
    String tvr, tvr2;
    int val;
    /**
     * The date parts are written by onDateSet, with the month already 1-based, and read later by
     * onTimeSet, so the date must be picked before the time.
     */
    int dayFinal;
    int monthFinal;
    int yearFinal;
    int hourFinal;
    int minuteFinal;
    String strsum1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit5);

        Intent intent = getIntent();
        int valCheck = 0;
        // The same "prefs" file is written on save, where only the "tvr2" key is stored.
        sp = getSharedPreferences("prefs", MODE_PRIVATE);
        etsum = findViewById(R.id.etsum);
        String etsum1 = sp.getString("spetsum", null);

        lltime =  findViewById( R.id.lltime );
        ettime = findViewById( R.id.ettime );
        llstartstop = findViewById( R.id.llstartstop );

        // ORing in the underline flag keeps the view's existing paint flags.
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
        btnsave = findViewById(R.id.btnSave);
        btncancel = findViewById(R.id.btnCancel);

        // Pick the label texts to match the language of the save button
        buttonLabel = btnsave.getText().toString();

        // Labels are chosen by exact string match; any other button text leaves title1, left1,
        // right1 and the other label fields null.
        if (buttonLabel.equals("Save")) {

            title1 = "Baby Tracker";
            title2 = "Timer Activated";
            right1 = "Right";
            left1 = "Left";
            ml1 = "ml";
            hot1 = "°C";
            time1 = "Time";

        } else if(buttonLabel.equals("Сохранить")) {
            title1 = "детское бревно";
            title2 = "Таймер активирован";
            right1 = "права";
            left1 = "Левая";
            ml1 = "ml";
            hot1 = "°C";
            time1 = "времениНи";

        }

        radioGroup1 = findViewById(R.id.radioGroup1);
        radioright = findViewById(R.id.radioright);
        radioright.setOnCheckedChangeListener(this);
        radioleft = findViewById(R.id.radioleft);
        radioleft.setOnCheckedChangeListener(this);
        img = findViewById(R.id.img);

        tvml = findViewById(R.id.tvml);
        tvTimer = findViewById(R.id.tvTimer);




        // If the activity starts without extras, getExtras returns null, the catch swallows the
        // exception and val keeps its default of 0, so no branch below changes the layout.
        try {
            final Bundle extras = getIntent().getExtras();

            val = extras.getInt("VAL");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // VAL 2 hides sum, timer and sides. VAL 10 and 11 hide the picker section, timer and sides
        // and reuse etsum with a time or °C hint. VAL 20 hides the picker section and sum.
        if(val==1){

        }else if (val == 2) {
            etsum.setVisibility(View.GONE);
            lltimer.setVisibility(View.GONE);
            lllr.setVisibility(View.GONE);

        }else if(val==8) {

            // This writes into the intent returned by getIntent, so the later read of "VAL" into
            // valCheck sees 14 instead of 8; nothing on screen changes for this case.
            final Bundle extrasetval = new Bundle();
            extrasetval.putInt("VAL", 14);
            intent.putExtras(extrasetval);


        }else if(val==12) {

            // The same rewrite as above, turning a launch VAL of 12 into 15 for the later read.
            final Bundle extrasetval = new Bundle();
            extrasetval.putInt("VAL", 15);
            intent.putExtras(extrasetval);


        }else if(val==10) {

            llpd.setVisibility(View.GONE);
            etsum.setHint(R.string.Time);
            lltimer.setVisibility(View.GONE);
            lllr.setVisibility(View.GONE);


        }else if(val==11) {

            llpd.setVisibility(View.GONE);
            lltimer.setVisibility(View.GONE);
            lllr.setVisibility(View.GONE);
            etsum.setHint(R.string.C);

        }else if(val==20) {

            llpd.setVisibility(View.GONE);
            etsum.setVisibility(View.GONE);
        }


        // The field starts at the current time in " d/M/yyyy  HH:mm " form, with unpadded day and
        // month, a leading and trailing space, and two spaces before the hour, the same shape
        // onTimeSet writes.
        final Calendar cycleDate = Calendar.getInstance();
        strDate = new SimpleDateFormat(" d/M/yyyy  HH:mm ").format(cycleDate.getTime());
        ettime.setText(strDate);



        MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mAdView = findViewById(R.id.adView);
        // Shows the banner once an ad arrives and collapses it with GONE when loading fails, so
        // the layout keeps no empty ad slot.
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

        final AdRequest request = new AdRequest.Builder()
                .build();

        mAdView.loadAd(request);




        btntime = findViewById(R.id.btntime);
        btnsave.setOnClickListener(this);
        btncancel.setOnClickListener(this);


        // Opens a date dialog seeded with today; because the activity is the OnDateSetListener,
        // picking a date continues in onDateSet.
        ettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == ettime) {
                    Calendar cycleDate = Calendar.getInstance();
                    dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
                    year = cycleDate.get(Calendar.YEAR);
                    month = cycleDate.get(Calendar.MONTH);
                    day = cycleDate.get(Calendar.DAY_OF_MONTH);
                    new DatePickerDialog(
                            EditActivityRegister.this,
                            EditActivityRegister.this,
                            year, month, day).show();
                }
            }
        });

        // The button opens the same date, then time, sequence as tapping the time field.
        btntime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == btntime) {
                    Calendar cycleDate = Calendar.getInstance();
                    dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
                    year = cycleDate.get(Calendar.YEAR);
                    month = cycleDate.get(Calendar.MONTH);
                    day = cycleDate.get(Calendar.DAY_OF_MONTH);
                    new DatePickerDialog(
                            EditActivityRegister.this,
                            EditActivityRegister.this,
                            year, month, day).show();
                }
            }
        });





        // An edit starts with the caller's saved values; if extras are missing the exception is
        // caught and the fields keep the defaults set above.
        try {
            String time = intent.getExtras().getString("time");
            if (time != null) {
                ettime.setText(time);
            }
            String sumExtra = intent.getExtras().getString("sum");

            if(sumExtra!=null) {


                tvstrrd = intent.getExtras().getString("tvrd");

                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);

            }else if(sumExtra==null) {


                tvstrrd = intent.getExtras().getString("tvrd");

                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);
            }


            String strregister = intent.getExtras().getString("register_layout");
            tvstrrd= intent.getExtras().getString("tvrd");
            String strtimer = intent.getExtras().getString("timer");
            // The image arrives as a drawable resource id; getInt returns 0 when the key is
            // absent, and Save forwards the original id back to the caller.
            int bitmapId = intent.getExtras().getInt("bitmap");
             bitmap = BitmapFactory.decodeResource(getResources(), bitmapId);
            img.setImageBitmap(bitmap);
            etregister.setText(strregister);
            tvTimer.setText(strtimer);

            // etsum is filled from the "sum" extra, and save returns it under "sum".
            etsum.setText(sumExtra);

            final Bundle extras = getIntent().getExtras();
            // Read after the rewrites above, so launch values 8 and 12 arrive here as 14 and 15.
            valCheck = extras.getInt("VAL");
        } catch (Exception e) {
            e.printStackTrace();
        }

// Only a VAL of 1 reaches this check unchanged and hides the picker section.
if(valCheck==1){
    llpd.setVisibility(View.GONE);
}
    }

    //Handle save and cancel
    @Override
    public void onClick(View v){

        Date date = null;
        if(v == btnsave){
            // The register text is required; an empty field shows a toast and keeps the screen
            // open.
            if(etregister.getText().toString().isEmpty()){
                Toast.makeText(this, R.string.Empty, Toast.LENGTH_SHORT).show();

            }else {
                Intent intent = new Intent();
                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);



                // Clears this app's notification with id 0 when an entry is saved.
                NotificationManager nm  = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.cancel(0);

                String time = ettime.getText().toString();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy  HH:mm");

                try {
                    date = sdf.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Integer division of epoch milliseconds by 100 gives a count of tenths of a
                // second; for example, 1234567 ms becomes 12345.0.
                dateTime = (double) (date.getTime()/100);
                intent.putExtra("time", ettime.getText().toString());

                // A Date is Serializable, so the parsed moment travels in the intent under
                // "datetime" next to the raw text under "time".
                intent.putExtra("datetime", date);
                intent.putExtra("date", this.date);
                intent.putExtra("d", d);


                SharedPreferences.Editor editor;
                editor = sp.edit();


                // The caller receives the sum under "sum" and the register text under
                // "register_layout".
                intent.putExtra("sum", etsum.getText().toString());
                intent.putExtra("register_layout", etregister.getText().toString());

                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);
                editor.putString("tvr2", tvr2);
                editor.apply();


                // Passes through the launch intent's bitmap id, defaulting to 0, so the caller
                // gets the same image back.
                intent.putExtra("bitmap", getIntent().getIntExtra("bitmap", 0));

                // The result always carries VAL 3, whatever VAL the screen was launched with.
                final Bundle extrasetval = new Bundle();
                extrasetval.putInt("VAL", 3);
                intent.putExtras(extrasetval);
                int bitmapId = intent.getExtras().getInt("bitmap");
                bitmap = BitmapFactory.decodeResource(getResources(), bitmapId);
                // setResult must come before finish so the caller's onActivityResult receives this
                // intent and RESULT_OK.
                setResult(RESULT_OK, intent);

                finish();
            }
        } else if(btncancel == v){
            // Cancel sends no data, so the caller keeps its entry unchanged.
            setResult(RESULT_CANCELED, null);
            finish();
        }
    }


    //Get date and time and set to variables
    @Override
    public void onDateSet(DatePicker view, int y, int m, int d) {
        DateFormat timeFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
        // DatePicker months are zero-based, so month 0 is stored as 1 for display.
        monthFinal = m + 1;
        yearFinal = y;
        dayFinal = d;
        Calendar cycleDate = Calendar.getInstance();
        // The time dialog is seeded with the current hour and minute and follows the device's
        // 24-hour setting; the activity is its listener, so the result lands in onTimeSet.
        hour = cycleDate.get(Calendar.HOUR_OF_DAY);
        minute = cycleDate.get(Calendar.MINUTE);

        NumberFormat f = timeFormat.getNumberFormat();


        boolean is24HourFormat = android.text.format.DateFormat.is24HourFormat(this);
        TimePickerDialog dialog = new TimePickerDialog(this, this, hour, minute, is24HourFormat);

        dialog.show();
    }


    //Write the picked date and time into the time field, zero-padding hour and minute
    @Override
    public void onTimeSet(TimePicker view, int h, int m) {
        hourFinal = h;
        minuteFinal = m;




         // The four branches zero-pad hour and minute separately; every pair falls into exactly
         // one, for example h=7, m=5 gives "07:05" and h=14, m=3 gives "14:03". Day and month stay
         // unpadded.
         if(hourFinal <10 && minuteFinal< 10){
            DateFormat timeFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  0" + hourFinal + ":0" + minuteFinal + " ");

        }else if (hourFinal > 9 && minuteFinal > 9) {

            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  " + hourFinal + ":" + minuteFinal + " ");

        }else if (hourFinal < 10 && minuteFinal > 9) {

            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  0" + hourFinal + ":" + minuteFinal + " ");

        }else if (hourFinal > 9 && minuteFinal < 10) {

            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  " + hourFinal + ":0" + minuteFinal + " ");


        }


   }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked ) {


       // Both radio buttons share this listener, and it reads the buttons' current state rather
       // than isChecked, so unchecking one button and checking the other give the same outcome.
       if(radioright.isChecked()){

           final Intent intent = new Intent();
           final Bundle extrasetval = new Bundle();
           extrasetval.putInt("VAL", 25);
           intent.putExtras(extrasetval);

           // The visible label uses the localized side word from onCreate, while tvr2 gets a fixed
           // Hebrew string that Save returns and stores.
           tvrd.setText(" " + right1 + " ");
           tvr2 = " ימין ";


       }else if (radioleft.isChecked()) {

           final Intent intent = new Intent();
           final Bundle extrasetval = new Bundle();
           extrasetval.putInt("VAL", 26);
           intent.putExtras(extrasetval);

           tvrd.setText(" " + left1 + " ");
           tvr2 = " שמאל ";

       }
    }

    /**
     * Formats a duration rather than a clock time: GMT removes the local offset, so 3725000 ms
     * gives "01:02:05". HH wraps at 24 hours, so 90000000 ms gives "01:00:00".
     */
    public static String getDateFromMillis(long d) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(d);
    }

    /**
     * Re-posts itself every 1000 ms until stop or onDestroy removes it. elapsedRealtime keeps
     * advancing while the device is in deep sleep, so that time is counted.
     */
    private Runnable updateTimerThread = new Runnable() {
        public void run() {
            // Each tick recomputes from startTime instead of adding 1000, so late or skipped ticks
            // do not make the display drift.
            timeInMilliseconds = SystemClock.elapsedRealtime() - startTime;
            tvTimer.setText(getDateFromMillis(timeInMilliseconds));
            customHandler.postDelayed(this, 1000);



        }
    };

    public void start(View view) {
        // Each call resets the base, so the display restarts from "00:00:00"; the zero delay shows
        // the first value at once.
        startTime = SystemClock.elapsedRealtime();
        customHandler.postDelayed(updateTimerThread, 0);
    }
    public void stop(View view){
        // Removes the pending tick; tvTimer keeps the last value shown.
        customHandler.removeCallbacks(updateTimerThread);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops the runnable from outliving the activity and touching its
        // views after destruction.
        customHandler.removeCallbacks(updateTimerThread);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }
}
