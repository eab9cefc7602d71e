/*
 * Edits one log entry and hands it back to the launching screen as an activity result. The
 * launching intent's VAL extra selects which input groups are shown, and its other extras prefill
 * the time stamp, sum, register text, side label, timer text and icon. The time stamp is changed
 * through a date dialog followed by a time dialog, both reporting back to this activity, and is
 * parsed into a Date on save. Save checks the sum, packs the fields and a unit into a new intent,
 * keeps the sum and side label in shared preferences and closes. A Handler-driven stopwatch with a
 * notification of id 0 runs until stopped, and save, cancel and stop each cancel that
 * notification.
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

public class EditActivityBottle extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener, View.OnClickListener ,DatePickerDialog.OnDateSetListener, CompoundButton.OnCheckedChangeListener , RadioGroup.OnCheckedChangeListener{
    private InterstitialAd mInterstitialAd;
    int year, month, day;
    int yearFinal, monthFinal, dayFinal;
    int hour, minute;
    /**
     * Layout selector read from the launching intent's VAL extra. It stays 0 when there are no
     * extras, and 0 matches no branch, so every group stays visible.
     */
    int val;
    int hourFinal, minuteFinal;
    String right, left;
    String strDate;
    String outputdate;
    String strname;
    String strsum1;
    TextView ettime;
    public EditText etsum;
    public EditText etregister;
    Double dateTime;
    DateFormat dateFormat;
    public LinearLayout llpd;
    LinearLayout lltime;
    public LinearLayout lllr;
    ImageView img;
    Button btnsave, btncancel, btnstart1, btnstop1;
    public static Intent intent;
    Date date;
    ImageButton btntime;
   public static RadioButton rddrybtn;
    public static RadioButton rdpoop;
    public static RadioButton rdpooadrop;
    public static RadioButton rddrop;
    TextView tvml;
    TextView tvrd;
    String tvr;
    String rdstr1;
    String rdstra1;
    String tvstrrd;
    RadioGroup radioGroup;
    /**
     * ml1, hot1 and time1 are set in onCreate from the save button's label, and onClick compares
     * them against etsum's hint to choose the tvml unit extra.
     */
    String ml1;
    String tvmtimer;
    RadioGroup radioGroup1;
    RadioGroup radioSexGroup;
    RadioButton radioright;
    RadioButton radioleft;
    Boolean rdstrl;
    Long daysdiff;
    String right1;
    String left1;
    private int notificationId = 1;
    public   LinearLayout llsum;
    String title1;
    String title2;
    public   LinearLayout lltimer;
    Boolean rdstrr;
    String buttonLabel;
    private static final String TAG = " DateActivity";
    SharedPreferences sp;
    String hot1;
    String time1;
    Button btnStart, btnStop, btnReset;
    TextView tvTimer,tvmle;
    long milliseconds;
    /**
     * Reading of SystemClock.elapsedRealtime taken when the timer starts; the runnable subtracts
     * it to get the running total.
     */
    long startTime;
    String photo;
    Calendar cycleDate;
    Calendar cycleDate1;
    long elapsedTime;
    public LinearLayout llstartstop;
    Chronometer cmTimer;
    Float datetime;
    public static TextView tvitemlist;
    String tvml1;
    long timeInMilliseconds = 0L;
    /**
     * Created while the activity is built on the main thread, so it posts to the main looper and
     * the runnable may touch views directly.
     */
    Handler customHandler = new Handler();
    Boolean resume = false;
    String TAG1 = "TAG";
    Long d;
    Long longdate;
    public static    ImageView drop1cust;
    public static     ImageView poo1cust;
    public static    ImageView diapers2cust;
    public static    ImageView pooadrop1cust;
    float days1;
    int dayOfMonth;
    public static String rdstrdrop = null;
    public static String rdstrpoop = null;
    public static String rdstrpooadrop = null;
    public static String rdstrrddrybtn = null;
    private AdView mAdView;
    // Updates the elapsed time display once per second while the timer runs.
    private Runnable updateTimerThread = new Runnable() {
        public void run() {

            // elapsedRealtime keeps counting while the device is in deep sleep, so that time is
            // part of the elapsed total.
            timeInMilliseconds = SystemClock.elapsedRealtime() - startTime;

            tvTimer.setText(getDateFromMillis(timeInMilliseconds));

            // Reposts itself every second until removeCallbacks runs in stop(), on btnstop1 or in
            // onDestroy.
            customHandler.postDelayed(this, 1000);
        }
    };
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private TimePickerDialog.OnTimeSetListener mTimeSetListener;
    Bitmap bitmap;
    Bitmap bitmap1;

    /**
     * Side label set by the side radio handler, sent as an extra and stored in prefs on save.
     */
    String tvr2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bottle);

        Intent intent = this.getIntent();
        sp = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        etsum= findViewById(R.id.etsum);
        btnsave = findViewById(R.id.btnSave);
        btncancel = findViewById(R.id.btnCancel);

        // The save button's text follows the resource language, so it picks the label strings
        // below. A label that matches neither branch leaves all of them null.
        buttonLabel = btnsave.getText().toString();
        if (buttonLabel.equals("Save")){

            title1 = "Baby Tracker";
            title2 = "Timer Activated";
            right1 ="Right";
            left1 ="Left";
            ml1="ml";
            hot1="°C";
            time1 ="Time";


        }
        else if (buttonLabel.equals("Сохранить")) {

            title1 = "детское бревно";
            title2 = "Таймер активирован";
            right1 ="права";
            left1 ="Левая";
            ml1="ml";
            hot1="°C";
            time1 ="времеНи";
        }
        // Restores the last saved sum. The intent's sum read further down replaces it when that
        // block runs, and a missing sum there empties the field.
        String savedSum = sp.getString("spetsum", null);
        if (savedSum != null) {
            etsum.setText(savedSum);
        }
        lltime= findViewById(R.id.lltime);
        ettime= findViewById(R.id.ettime);
        llstartstop= findViewById(R.id.llstartstop);
        ettime.setPaintFlags(ettime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        etregister= findViewById(R.id.etregister);
        tvml= findViewById(R.id.tvml);
        llpd = findViewById(R.id.llpd);
        lltimer = findViewById(R.id.lltimer);
        llsum= findViewById(R.id.llsum);
        lllr= findViewById(R.id.lllr);
        tvrd= findViewById(R.id.tvrd);
        btnstart1= findViewById(R.id.btnstart1);
        btnstop1= findViewById(R.id.btnstop1);

        radioGroup1 = findViewById(R.id.radioGroup1);
        img= findViewById(R.id.img);
        tvml= findViewById(R.id.tvml);
        tvTimer= findViewById(R.id.tvTimer);
        radioGroup1.setOnCheckedChangeListener(this);
        radioright= findViewById(R.id.radioright);
        radioright.setOnCheckedChangeListener(this);
        radioleft= findViewById(R.id.radioleft);
        radioleft.setOnCheckedChangeListener(this);


        // Re-read after the VAL rewrites further down; it stays 0 if the extras cannot be read,
        // which leaves llpd visible.
        int extrasVal=0;
        try {
            // getExtras returns null for an intent without extras. The resulting exception is
            // caught and val keeps 0, and getInt also returns 0 for a missing key.
            Bundle extras = getIntent().getExtras();
            val = extras.getInt("VAL");

        } catch (Exception e) {
            e.printStackTrace();
        }

       // VAL 2 hides the sum, timer and side group. 8 and 12 also hide llpd, 10 and 11 keep the
       // sum with a time or temperature hint, 20 hides llpd and the sum, and 1 is handled after
       // the extras block.
       if(val==1) {

       }
        else  if(val==2) {

           etsum.setVisibility(View.GONE);
           lltimer.setVisibility(View.GONE);
           lllr.setVisibility(View.GONE);
       }
       else  if (val==8){

           llpd.setVisibility(View.GONE);
           etsum.setVisibility(View.GONE);
           lltimer.setVisibility(View.GONE);
           lllr.setVisibility(View.GONE);
           Bundle bundle = new Bundle();
           bundle.putInt("VAL", 14);
           // This writes into the launching intent, because the local intent in onCreate shadows the
           // static field. The VAL read below then sees 14, not 8.
           intent.putExtras(bundle);

       }
        else  if (val==12){

           llpd.setVisibility(View.GONE);
           etsum.setVisibility(View.GONE);
           lltimer.setVisibility(View.GONE);
           lllr.setVisibility(View.GONE);
           Bundle bundle = new Bundle();
           // Same rewrite as above: the VAL read below sees 15, not 12.
           bundle.putInt("VAL", 15);
           intent.putExtras(bundle);

       }
        else  if(val==10){
           llpd.setVisibility(View.GONE);
           etsum.setHint(R.string.Time);
           lltimer.setVisibility(View.GONE);
           lllr.setVisibility(View.GONE);
       }
        else  if(val==11){
           llpd.setVisibility(View.GONE);
           lltimer.setVisibility(View.GONE);
           lllr.setVisibility(View.GONE);
           etsum.setHint(R.string.C);
       }
        else  if(val==20){
           llpd.setVisibility(View.GONE);

           etsum.setVisibility(View.GONE);
       }

        Calendar c = Calendar.getInstance();
        // Defaults the stamp to now, with day and month unpadded, two spaces before the time and a
        // space at each end. onTimeSet builds the same shape.
        SimpleDateFormat df = new SimpleDateFormat(" d/M/yyyy  HH:mm ");
        strDate = df.format(c.getTime());
        ettime.setText(strDate);
        btntime= findViewById(R.id.btntime);
        btnsave.setOnClickListener(this);
        btncancel.setOnClickListener(this);

        // Initializes the ads SDK before the banner below requests an ad.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        mAdView = findViewById(R.id.adView);

        // The banner is shown only after an ad loads and set to GONE on a failed request, so a
        // failure takes no layout space.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.

                if (mAdView.getVisibility() != View.VISIBLE){

                    mAdView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                if (mAdView.getVisibility() != View.GONE) {
                    mAdView.setVisibility(View.GONE);
                }
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // ettime and btntime open the same date dialog, preset to today. The activity is the
        // listener, so onDateSet and then onTimeSet write the new stamp back into ettime.
        ettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == ettime){
                    Calendar c = Calendar.getInstance();
                    dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    day = c.get(Calendar.DAY_OF_MONTH);
                    new DatePickerDialog(EditActivityBottle.this, EditActivityBottle.this, year, month, day).show();
                }
            }
        });



        btntime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == btntime){
                    Calendar c = Calendar.getInstance();
                    dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    day = c.get(Calendar.DAY_OF_MONTH);
                    new DatePickerDialog(EditActivityBottle.this, EditActivityBottle.this, year, month, day).show();
                }
            }
        });

        try {
            // If the caller sent no extras, getExtras is null and this first read throws, so none
            // of the fields below are filled and extrasVal stays 0.
            String strtime=intent.getExtras().getString("time");
            if (strtime!=null){
                ettime.setText(strtime);
            }
            String strtimedate=intent.getExtras().getString("datetime");
            String strsum=intent.getExtras().getString("sum");
            if (strsum!=null){

                tvstrrd=intent.getExtras().getString("tvrd");
                // These writes go into the launching intent, not the result; onClick builds the
                // result intent fresh.
                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);
            }
            else  if (strsum==null){
                tvstrrd=intent.getExtras().getString("tvrd");
                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);
            }

            String strreg=intent.getExtras().getString("register_layout");
            tvstrrd=intent.getExtras().getString("tvrd");
            String strtimer=intent.getExtras().getString("timer");

            // The icon travels as a drawable resource id, and onClick passes the same id from the
            // launching intent back to the caller.
            int resourceid=intent.getExtras().getInt("bitmap");
            bitmap=BitmapFactory.decodeResource(getResources(),resourceid);
            img.setImageBitmap(bitmap);

            etregister.setText(strreg);
            tvTimer.setText(strtimer);
            etsum.setText(strsum);

            // Reads VAL after the rewrites for VAL 8 and 12. Only a final value of 1 hides llpd
            // here.
            extrasVal=getIntent().getExtras().getInt("VAL");
        } catch (Exception e) {
            e.printStackTrace();
        }
       if(extrasVal==1) {
            llpd.setVisibility(View.GONE);

        }


        }


    public void onClick(View v) {

        // One listener serves save, cancel and the timer start and stop buttons, and each branch
        // compares the clicked view by identity.
        String sum=etsum.getText().toString();
        if (v == btnsave) {

// An empty sum blocks saving where the sum field is shown. Only a toast is shown and the screen
// stays open.
if (sum.isEmpty() && etsum.getVisibility() == View.VISIBLE){

    Toast.makeText(EditActivityBottle.this, R.string.Empty, Toast.LENGTH_SHORT).show();
}


else {
    // The extras put on this new intent are what the caller reads from the returned data.
    Intent intent = new Intent();
    tvstrrd=tvrd.getText().toString();
    intent.putExtra("tvrd", tvrd.getText().toString());
    intent.putExtra("tvr", tvr);
    intent.putExtra("tvr2", tvr2);
    NotificationManager notificationManager =
            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

// Cancel the timer notification.
    notificationManager.cancel(0);
    if(!sum.isEmpty() && !sum.isEmpty())
    {
        // A hint equal to ml1 or hot1 is passed as the unit as it is, and one equal to time1
        // becomes "h". An empty sum, or a hint matching none of them, adds no tvml extra.
        if (etsum.getHint().toString().equals(ml1)) {
            intent.putExtra("tvml", ml1);
        }

        else  if (etsum.getHint().toString().equals(hot1)){
            intent.putExtra("tvml", hot1);

        }
        else  if (etsum.getHint().toString().equals(time1)) {
            intent.putExtra("tvml", "h");
        }
    }
    // The displayed stamp is turned back into a Date for the datetime extra, while the time extra
    // keeps the text as shown.
    String inputString = ettime.getText().toString();

    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy  HH:mm");

    Date date = null;
    try {
        date = sdf.parse(inputString);
    } catch (ParseException e) {
        e.printStackTrace();
    }

    dateTime= (double) (date.getTime() / 100);
    intent.putExtra("time", ettime.getText().toString());
   intent.putExtra("datetime", date);
   intent.putExtra("date", this.date);
   intent.putExtra("d",d);
    intent.putExtra("sum", etsum.getText().toString());
    // Saving under spetsum makes the next opening of this screen start with this sum, as read in
    // onCreate.
    SharedPreferences.Editor sumEditor=sp.edit();
    String text=etsum.getText().toString();
    sumEditor.putString("spetsum",text);
    sumEditor.apply();

    text=etregister.getText().toString();
    intent.putExtra("register_layout", text);
    tvstrrd=tvrd.getText().toString();
    intent.putExtra("tvrd", tvrd.getText().toString());
    intent.putExtra("tvr", tvr);
    intent.putExtra("tvr2", tvr2);
    // tvr2 is null until a side button is checked, and putString with a null value removes the
    // key.
    SharedPreferences.Editor tvr2Editor=sp.edit();
    tvr2Editor.putString("tvr2",tvr2);
    tvr2Editor.apply();


    intent.putExtra("bitmap",getIntent().getIntExtra("bitmap", 0));

    Log.d(TAG,tvstrrd);
    Bundle bundle = new Bundle();
    // putExtras merges, so VAL 30 is added beside the extras already on the result intent.
    bundle.putInt("VAL", 30);
    intent.putExtras(bundle);

    int resourceid=intent.getExtras().getInt("bitmap");
    bitmap=BitmapFactory.decodeResource(getResources(),resourceid);
    // setResult must run before finish for the caller to receive the data.
    setResult(RESULT_OK, intent);
    finish();
}
        }




        else if(btncancel==v) {
            // The caller sees RESULT_CANCELED with no data. finish only schedules closing, so the
            // notification cancel below still runs.
            setResult(RESULT_CANCELED, null);
            finish();
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

// Cancel the timer notification.
            notificationManager.cancel(0);

            finish();

        }
        else if(v==btnstart1) {

            // Each press resets startTime, so the shown time counts from this press. A repeat
            // press posts the runnable again, and removeCallbacks removes every posted copy.
            startTime = SystemClock.elapsedRealtime();
            customHandler.postDelayed(updateTimerThread, 0);
            String text = getString(R.string.Timer_activated);


            // Id 0 matches the cancel(0) calls on save, cancel and stop, and auto cancel also
            // clears the notification when it is tapped.
            Notification.Builder builder =
                    new Notification.Builder(this)
                            .setSmallIcon(R.drawable.bottle1)

                            .setAutoCancel(true)
                            .setContentText(text);
            // Tapping the notification opens MainActivity.
            Intent resultIntent = new Intent(this, MainActivity.class);
            resultIntent.setAction(Intent.ACTION_MAIN);
            resultIntent.addCategory(Intent.CATEGORY_HOME);




            // FLAG_UPDATE_CURRENT keeps one pending intent for request code 1 and replaces its
            // extras with those of the new intent.
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(this,1,resultIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentIntent(resultPendingIntent);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


            notificationManager.notify(0, builder.build());
        }
        else if(v==btnstop1) {
            // tvTimer keeps the last shown value; the next start counts from zero again.
            customHandler.removeCallbacks(updateTimerThread);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

// Cancel the timer notification.
            notificationManager.cancel(0);

        }




        }








    /**
     * DatePicker months start at 0, hence the +1: index 2 is stored as 3 for display. The time
     * dialog opens next, preset to the current hour and minute and following the device's 12 or 24
     * hour setting.
     */
    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
        DateFormat dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
        monthFinal = selectedMonth + 1;
        yearFinal = selectedYear;
        dayFinal = selectedDay;
        Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        dateFormat.getNumberFormat();

        TimePickerDialog tp=new TimePickerDialog(EditActivityBottle.this,
                EditActivityBottle.this,
                hour,minute,
                android.text.format.DateFormat.is24HourFormat(EditActivityBottle.this));
        tp.show();
    }

    /**
     * The four branches zero pad an hour or minute below 10 and together cover every pair: 7:05
     * gives 07:05, 9:45 gives 09:45, 12:03 gives 12:03 and 14:30 gives 14:30. Day and month stay
     * unpadded, matching the default stamp.
     */
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        hourFinal = hourOfDay;
        minuteFinal = minute;
        if (hourOfDay < 10 && minute < 10) {
            DateFormat df = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
            strDate = " " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  " + "0" + hourFinal + ":" + "0" + minuteFinal + " ";

            ettime.setText(strDate);
        } else if (hourOfDay > 9 && minute > 9) {
            strDate = " " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  " + hourFinal + ":" + minuteFinal + " ";
            ettime.setText(strDate);
        } else if (hourOfDay < 10 && minute > 9) {
            strDate = " " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  " + "0" + hourFinal + ":" + minuteFinal + " ";
            ettime.setText(strDate);
        } else if (hourOfDay > 9 && minute < 10) {
            strDate = " " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  " + hourFinal + ":" + "0" + minuteFinal + " ";
            ettime.setText(strDate);
        }

    }








    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {


    }


    /**
     * Registered on both side buttons, so it runs on every check and uncheck, and it reads the
     * state of both buttons rather than isChecked. tvrd gets the label picked in onCreate padded
     * with a space on each side, which reads " null " if no label matched there, and tvr2 gets a
     * fixed label that does not follow the app language.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

       if(radioright.isChecked()) {
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            bundle.putInt("VAL", 25);
            intent.putExtras(bundle);
            tvrd.setText(" "+ right1 +" ");
            tvr2=" "+ "ימין" +" ";
        }
        else if(radioleft.isChecked()){
           Intent intent=new Intent();
           Bundle bundle=new Bundle();
           bundle.putInt("VAL", 26);
           intent.putExtras(bundle);
           tvrd.setText(" "+ left1 +" ");
           tvr2=" "+"שמאל"+" ";

        }
    }





    /**
     * Formats a duration by treating it as an instant after the epoch in GMT, so no zone offset is
     * added: 3,725,000 ms gives 01:02:05. HH wraps after a day, so 25 hours shows 01:00:00.
     */
    public  static  String getDateFromMillis(long timeInMilliseconds) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone( TimeZone.getTimeZone( "GMT" ) );
        return simpleDateFormat.format(timeInMilliseconds);
    }

    /**
     * Same start steps as the btnstart1 branch in onClick but without the notification; the View
     * parameter fits the click handler signature.
     */
    public void start( View view) {

        startTime = SystemClock.elapsedRealtime();
        customHandler.postDelayed(updateTimerThread, 0);
    }

    /**
     * Removes every pending post of the runnable but leaves the notification in place.
     */
    public void stop( View view) {

        customHandler.removeCallbacks(updateTimerThread);
    }

    /**
     * Removing the callbacks stops the runnable from reposting itself and updating tvTimer after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        customHandler.removeCallbacks(updateTimerThread);
    }
}
