/*
 * Lets the user edit one diaper entry: the time it happened, its kind, a register text and an
 * image passed in by the caller. onCreate fills the views from the launching intent's extras, or
 * from the current time when no time is given. Picking a time is a two-step chain: the date
 * picker's onDateSet stores the day in the *Final fields and opens a time picker, whose onTimeSet
 * rebuilds the time text. Save packs the fields into a result intent tagged VAL 3 and finishes;
 * cancel finishes with RESULT_CANCELED. A banner ad and a Handler-driven elapsed-time display run
 * alongside.
 */
package com.dalvevio.babytracker2;

import android.app.DatePickerDialog;
import android.app.NotificationManager;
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
 * The activity is itself the listener for its buttons, radio buttons and both picker dialogs, so
 * `this` is passed wherever a callback is needed.
 */
public class EditActivityDiaper extends AppCompatActivity
        implements TimePickerDialog.OnTimeSetListener, View.OnClickListener,
        DatePickerDialog.OnDateSetListener,RadioGroup.OnCheckedChangeListener,CompoundButton.OnCheckedChangeListener {

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    public static EditText etregister;
    long milliseconds;
    String photo,strname;
    /**
     * These static view references are reassigned in onCreate, so they always point at the views
     * of the most recently created instance.
     */
    public static ImageView drop1cust,poo1cust,pooadrop1cust,diapers2cust;
    private static final String TAG =" DateActivity";
    public static TextView tvitemlist;
    public static EditText etsum;
    int year,month,day; // current date
    int dayOfMonth;

    String tvstrrd,right,left;

    /**
     * Written by onDateSet and read by onTimeSet, so a date must be picked before the time picker
     * fires; monthFinal is 1-based.
     */
    int yearFinal,monthFinal,dayFinal; // date set by user
    int hour,minute;
    String tvr,tvr2;
    public String title1,title2,right1,left1,ml1,hot1,dirty1,wet1,dirtyawet1,time1;
    String tvmtimer;
    TextView tvmle;
    int hourFinal,minuteFinal; // time set by user
    public static Intent intent;
    Calendar cycleDate,cycleDate1;
    Date date;
    public static LinearLayout lllr,llstartstop,llsum,lltimer,llpd;
    LinearLayout lltime;
    TextView tvTimer;
    Button btnReset,btnStart,btnStop,btncancel,btnsave,btnstart1,btnstop1;
    TextView tvml,tvrd,ettime;
    String tvml1;
    Chronometer cmTimer;

    long startTime = 0L;
    Long d,longdate;
    long elapsedTime;
    Float datetime;
    Double dateTime;

    String rdstr1,rdstra1,buttonLabel;
    DateFormat dateFormat;
    String strDate,outputdate,strsum1;
    Long daysdiff;
    Boolean rdstrl,rdstrr;
    public static String rdstrpoop,rdstrdrop,rdstrpooadrop,rdstrrddrybtn;
    RadioGroup radioGroup,radioGroup1,radioSexGroup;

    public static RadioButton rddrop,rdpoop,rdpooadrop,rddrybtn;
    ImageView img;
    RadioButton radioleft,radioright;
    float days1;

    SharedPreferences sp;
    Bitmap bitmap,bitmap1;
    ImageButton btntime;
    private TimePickerDialog.OnTimeSetListener mTimeSetListener;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    int val;
    private int notificationId = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit4);


        Intent intent = getIntent();
        int extrasVal = 0;


        // Save writes tvr2 into this private "prefs" file.
        sp =getSharedPreferences("prefs", MODE_PRIVATE);
        etsum=findViewById(R.id.etsum);
        btnsave=findViewById(R.id.btnSave);
        btncancel=findViewById(R.id.btnCancel);


        // The save button's label comes from the layout's resources, so it selects which
        // language's title and unit strings to use. If it matches neither label, these fields stay
        // null.
        buttonLabel = btnsave.getText().toString();
        if (buttonLabel.equals("Save")){

            title1="Baby Tracker";
            title2="Timer Activated";

            right1="Right";
            left1="Left";
            ml1="ml";
            hot1="°C";
            time1="Time";
            dirty1="Dirty";
            wet1="Wet";
            dirtyawet1= "Dirty and Wet";

        }else if (buttonLabel.equals("Сохранить")){

            title1="детское бревно";
            title2="Таймер активирован";

            right1="права";
            left1="Левая";
            ml1="ml";
            hot1="°C";
            time1="времеНи";
            dirty1="грязный";
            wet1="мокрый";
            dirtyawet1="Мокрый и грязный";

        }



        sp.getString("spetsum", null);

        lltime = findViewById(R.id.lltime);
        ettime=findViewById(R.id.ettime);
        // OR-ing in the underline flag keeps the paint flags already set on the view.
        ettime.setPaintFlags( ettime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        etregister = findViewById(R.id.etregister);
        tvml=findViewById(R.id.tvml);
        llpd=findViewById(R.id.llpd);
        llsum=findViewById(R.id.llsum);
        tvrd=findViewById(R.id.tvrd);
        tvTimer=findViewById(R.id.tvTimer);
        radioGroup=findViewById(R.id.radioGroup);
        rddrop =findViewById(R.id.rddrop);
        rdpooadrop =findViewById(R.id.rdpooadrop);
        rdpoop =findViewById(R.id.rdpoop);
        img=findViewById(R.id.img);

        tvml=findViewById(R.id.tvml);

        // Each button reports to onCheckedChanged(CompoundButton, boolean), which sets the kind
        // text. The group listener's method is empty.
        rddrop.setOnCheckedChangeListener(this);
        rdpoop.setOnCheckedChangeListener(this);
        rdpooadrop.setOnCheckedChangeListener(this);
        radioGroup.setOnCheckedChangeListener(this);



        // With no extras, the exception is caught, extras stays null and val keeps 0.
        Bundle extras = null;
        try {

            extras = getIntent().getExtras();
            this.val = extras.getInt("VAL");
        } catch (Exception e) {
            e.printStackTrace();
        }


        Calendar now= Calendar.getInstance();

        // The pattern wraps the text in spaces and leaves day and month unpadded. Day 5 of month 3
        // at 9:07 gives " 5/3/", the four-digit year, two spaces, then "09:07 ", which is the same
        // shape onTimeSet builds.
        SimpleDateFormat input = new SimpleDateFormat(" d/M/yyyy  HH:mm ");

        strDate = input.format(  now.getTime() );
        ettime.setText(strDate);




        btnsave = findViewById(R.id.btnSave);
        btncancel= findViewById(R.id.btnCancel);
        btntime= findViewById(R.id.btntime);

        btnsave.setOnClickListener(this);
        btncancel.setOnClickListener(this);

        // Tapping the time text opens a date picker seeded with today, just as btntime does below.
        // Its result arrives in onDateSet, which then opens the time picker.
        ettime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (v == ettime) {
                    Calendar cdate=Calendar.getInstance();


                    dateFormat = new SimpleDateFormat( " dd/MM/yyyy  HH:mm ");

                    year= cdate.get(Calendar.YEAR);
                    month= cdate.get(Calendar.MONTH);
                    day= cdate.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(EditActivityDiaper.this,
                            EditActivityDiaper.this, year, month,day);
                    datePickerDialog.show();

                }
            }
        });
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        mAdView = findViewById(R.id.adView);
        // The banner becomes visible only after an ad loads. On failure it is set to GONE, so it
        // takes up no layout space.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                if(mAdView.getVisibility() != View.VISIBLE){
                    mAdView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                if(mAdView.getVisibility() != View.GONE){
                    mAdView.setVisibility(View.GONE);
                }
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        btntime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (v == btntime) {
                    Calendar cdate=Calendar.getInstance();


                    dateFormat = new SimpleDateFormat( " dd/MM/yyyy  HH:mm ");

                    year= cdate.get(Calendar.YEAR);
                    month= cdate.get(Calendar.MONTH);
                    day= cdate.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(EditActivityDiaper.this,
                            EditActivityDiaper.this, year, month,day);
                    datePickerDialog.show();

                }
            }
        });




        // Prefills the screen from the launching intent. A time extra replaces the current time
        // only when present, and the bitmap extra is a drawable resource id that is decoded into
        // img. If getExtras() returns null, the first call throws, so the rest of the block is
        // skipped and extrasVal stays 0.
        try{
            String time = intent.getExtras().getString("time");
            if (time != null) {
                ettime.setText(time);
            }
            String register = intent.getExtras().getString("register_layout");



            tvstrrd = intent.getExtras().getString("tvrd");
            String timer = intent.getExtras().getString("timer");
            int bitmapRes =  intent.getExtras().getInt("bitmap");
            bitmap = BitmapFactory.decodeResource(getResources(), bitmapRes);
            img.setImageBitmap(bitmap);

            etregister.setText(register);

            tvTimer.setText(timer);

            getIntent().getExtras();
            extrasVal = extras.getInt("VAL");


        } catch (Exception e) {
            e.printStackTrace();
        }

        // A VAL of 1 from the caller hides the llpd section.
        if (extrasVal == 1) {

            llpd.setVisibility(View.GONE);


        }


    }

    public void onClick(View v) {
        Date mDate = null;
        if (v == btnsave) {

            // Saving is refused only when the register text is empty and no kind is selected.
            // Either one alone is enough to save.
            if (etregister.getText().toString().isEmpty() && (!rddrop.isChecked() && (!rdpooadrop.isChecked()) && (!rdpoop.isChecked()))) {
                Toast.makeText(this, "пустой", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                tvstrrd=tvrd.getText().toString();
                intent.putExtra("tvrd", tvstrrd);
                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);




                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Removes any notification posted under id 0, on save as on cancel.
                notificationManager.cancel(0);


                String dateString =  ettime.getText().toString();
                // DateFormat.parse(String) reads from the start of the text and does not need to
                // consume all of it, so the trailing space is accepted.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy  HH:mm");
                try {
                    mDate = sdf.parse(dateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The millisecond value is divided as a long before the cast, so the remainder is
                // lost. For example, 123,456 ms gives 1234.0.
                dateTime = (double) (mDate.getTime()/100);


                intent.putExtra("time", ettime.getText().toString());
                // Date is Serializable, so this resolves to putExtra(String, Serializable).
                intent.putExtra("datetime", mDate);
                intent.putExtra("date", date);
                intent.putExtra("d", d);
                // Only tvr2 is persisted here. apply() writes asynchronously and reports no
                // errors.
                SharedPreferences.Editor editor = sp.edit();
                intent.putExtra("register_layout", etregister.getText().toString());
                tvstrrd=tvrd.getText().toString();
                intent.putExtra("tvrd", tvstrrd);
                intent.putExtra("tvr",tvr);

                intent.putExtra("tvr2", tvr2);
                editor.putString("tvr2", tvr2);

                editor.apply();

                getIntent().getExtras();
                // Copies the incoming image id into the result, so the caller gets back the same
                // image it passed in.
                intent.putExtra("bitmap", getIntent().getExtras().getInt("bitmap"));
                Log.d(" DateActivity",tvstrrd);
                // putExtras merges the bundle into the extras already set, adding VAL 3 to mark
                // the result as coming from this screen.
                Bundle b = new Bundle();
                b.putInt("VAL", 3);
                intent.putExtras(b);



                int bitmapId= intent.getExtras().getInt("bitmap");
                bitmap=BitmapFactory.decodeResource(getResources(), bitmapId);
                setResult(RESULT_OK, intent);

                finish();

            }
            } else if (btncancel == v) {

            // Cancel returns no data; the caller sees only RESULT_CANCELED.
            setResult(RESULT_CANCELED, null);

            NotificationManager notificationManager1 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager1.cancel(0);
            finish();

        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        DateFormat dateFormat = new SimpleDateFormat( " dd/MM/yyyy  HH:mm ");

        yearFinal=year;
        monthFinal=monthOfYear+1;// monthOfYear counts from zero for January, so it is incremented by 1
        dayFinal=dayOfMonth;

        // The time picker opens at the current hour and minute, not at the time already shown.
        Calendar mCurrentTime = Calendar.getInstance();
        hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        minute = mCurrentTime.get(Calendar.MINUTE);

        dateFormat.getNumberFormat();

        // The 12- or 24-hour dial follows the device setting. Either way, onTimeSet receives
        // hourOfDay in the range 0 to 23.
        TimePickerDialog mTimePicker = new TimePickerDialog(this, this, hour, minute, android.text.format.DateFormat.is24HourFormat(this));
        mTimePicker.show();
    }
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        hourFinal=hourOfDay;
        minuteFinal=minute;

        // The four branches zero-pad hour and minute independently. For example, 9:05 gives
        // "09:05" and 14:7 gives "14:07". Day and month stay unpadded, matching the pattern used
        // in onCreate.
        if (hourFinal<10 && minuteFinal<10) {

            DateFormat dateFormat = new SimpleDateFormat( " dd/MM/yyyy  HH:mm ");
            ettime.setText(" "+dayFinal+"/"+monthFinal+"/"+yearFinal+"  "+"0"+hourFinal+":"+"0"+minuteFinal+" ");

        }else if  (hourFinal > 9 && minuteFinal > 9) {


            ettime.setText(" "+dayFinal+"/"+monthFinal+"/"+yearFinal+"  " +  hourFinal + ":"+ minuteFinal+" ");

        }else if  (hourFinal<10 && minuteFinal > 9) {

            ettime.setText(" "+dayFinal+"/"+monthFinal+"/"+yearFinal+"  0" + hourFinal + ":"+ minuteFinal+" ");

        }else if  (hourFinal > 9 && minuteFinal < 10) {

            ettime.setText(" "+dayFinal+"/"+monthFinal+"/"+yearFinal+"  " +  hourFinal + ":0"+ minuteFinal+" ");
        }
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * Runs for both checking and unchecking. It tests each button's state instead of using
     * isChecked, so the first checked one in the order poop, drop, pooadrop decides the kind text.
     * The texts come from string resources, not from the label-selected fields set in onCreate.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        String dirty = getString(R.string.dirty);
        String wet = getString(R.string.wet);
        String dirtyawet= getString(R.string.dirty_wet);
        if (rdpoop.isChecked()) {



            Intent intent = new Intent();

            Bundle b = new Bundle();
            // The kind codes are 4 for dirty, 5 for wet and 6 for dirty and wet. They are set on a
            // local intent only.
            b.putInt("VAL", 4);
            intent.putExtras(b);


            tvrd.setText(dirty);
        } else if (rddrop.isChecked()) {



            Intent intent = new Intent();


            Bundle b = new Bundle();
            b.putInt("VAL", 5);
            intent.putExtras(b);



            tvrd.setText(wet);
            Log.d(" DateActivity", "Days between: "+ tvstrrd);
        } else if (rdpooadrop.isChecked()) {

            Intent intent = new Intent();

            Bundle b = new Bundle();
            b.putInt("VAL", 6);
            intent.putExtras(b);

            tvrd.setText(dirtyawet);
        }

    }

    /**
     * Formats a duration rather than a clock time. Using GMT stops any offset from being added, so
     * 3,725,000 ms gives "01:02:05". Durations of a day or more wrap around: 25 hours gives
     * "01:00:00".
     */
    public static String getDateFromMillis(long millis)
    {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        return df.format(millis);
    }

    /**
     * The Handler is created when the activity is constructed on the main thread, so the timer
     * runnable updates views on the UI thread.
     */
    Handler customHandler = new Handler();

    long timeInMilliseconds = 0L;

    Boolean resume = false;
    String TAG1="TAG";

    /**
     * Reposts itself every 1000 ms until stop removes it. elapsedRealtime keeps counting during
     * deep sleep.
     */
    private Runnable updateTimerThread = new Runnable() {

        public void run() {

            // elapsedRealtime is monotonic, so changing the wall clock does not disturb the
            // displayed duration.
            timeInMilliseconds = SystemClock.elapsedRealtime() - startTime;

            tvTimer.setText(getDateFromMillis(timeInMilliseconds));

            customHandler.postDelayed(this, 1000);
        }
    };


    /**
     * Each call resets startTime, so the display counts again from zero. The View parameter
     * matches the signature an XML onClick attribute requires.
     */
    public void start(View v) {
            startTime = SystemClock.elapsedRealtime();
            customHandler.postDelayed(updateTimerThread, 0); // 0 will execute immediately

    }

    /**
     * removeCallbacks drops every pending post of the runnable, so the display freezes at its last
     * value until start is called again.
     */
    public void stop(View v) {

        customHandler.removeCallbacks(updateTimerThread);


    }
}
