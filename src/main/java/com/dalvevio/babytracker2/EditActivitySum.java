/*
 * Edits one tracker entry: the amount field, the timestamp text and the icon are filled from the
 * launching intent's extras, and the integer "VAL" extra decides which sections are hidden. On
 * Save it returns a result intent carrying the edited amount, time text, parsed Date, unit label,
 * side label and icon resource id. The timestamp is picked by a date picker that chains into a
 * time picker; both call back into this activity, which rebuilds the text from fields stored by
 * the date callback. A Handler-posted Runnable refreshes a stopwatch text every second from
 * SystemClock.elapsedRealtime. Starting it through onClick posts a notification with id 0, which
 * Save, Cancel and the stop button cancel.
 */
package com.dalvevio.babytracker2;

import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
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
 * The activity itself is the listener for its buttons, both picker dialogs, the radio buttons and
 * the radio group, so every callback below runs on this instance.
 */
public class EditActivitySum extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener, View.OnClickListener, DatePickerDialog.OnDateSetListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    /**
     * These views and strings are static, so the references outlive this instance and any class
     * can reach them through the class name.
     */
    public static Intent intent;
    public static EditText etregister, etsumb;
    private static final String TAG = " DateActivity";
    TextView ettime;

    public static ImageView diapers2cust, drop1cust, poo1cust, pooadrop1cust;
    public static String rdstrdrop, rdstrpooadrop, rdstrpoop, rdstrrddrybtn;
    public static TextView tvitemlist;
    Date date;
    SharedPreferences sp;
    DateFormat dateFormat;
    ImageButton btntime;
    Calendar cycleDate;
    Calendar cycleDate1;
    RadioGroup radioGroup, radioGroup1;
    RadioGroup radioSexGroup;

    Button btnStart, btnStop, btnReset;
    Chronometer cmTimer;

    long elapsedTime;
    RadioButton radioright, radioleft;
    public static RadioButton rddrybtn, rddrop, rdpoop, rdpooadrop;
    private TimePickerDialog.OnTimeSetListener mTimeSetListener;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    /**
     * onDateSet stores yearFinal, a one-based monthFinal and dayFinal; onTimeSet stores hourFinal
     * and minuteFinal; together they rebuild the timestamp text.
     */
    int month, day, year, hour, minute, yearFinal, dayFinal, monthFinal, dayOfMonth, minuteFinal, hourFinal;
    /**
     * Read from the "VAL" extra in onCreate; it stays 0 when the extras are missing, and 0 matches
     * none of the visibility branches.
     */
    int val; // флаг
    String rdstra1, rdstr1, tvstrrd, tvml1;
    Boolean rdstrr, rdstrl;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    long milliseconds;
    /**
     * startTime is the elapsedRealtime base of the stopwatch, and timeInMilliseconds is the last
     * elapsed value shown.
     */
    long startTime = 0L;
    long timeInMilliseconds = 0L;
    /**
     * Created during construction on the main thread, so posted Runnables run on the UI thread and
     * may touch views.
     */
    Handler customHandler = new Handler();
    /**
     * title1, title2, right1, left1, ml1, hot1 and time1 are set in onCreate from the save
     * button's label and stay null if that label matches neither known text.
     */
    String strname, outputdate, strDate, photo, tvr2, tvr, tvmtimer, left, right, left1, right1, ml1, hot1, title2, title1, time1, buttonLabel;
    Float datetime;
    Long longdate, daysdiff, d;
    Double dateTime;
    float days1;
    TextView tvTimer, tvml, tvrd, tvmle;
    ImageView img;
    Bitmap bitmap, bitmap1;
    private int notificationId = 1;
    Boolean resume = false;
    LinearLayout lltime;
    public static LinearLayout lllr, llsum, llpd, lltimer, llstartstop;
    Button btnstart1, btnstop1, btnsave, btncancel;
    String strsum1;
    String TAG1="TAG";


    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sum);
        Intent intent = getIntent();

        // The amount passed by the caller pre-fills the field; without it the field keeps its
        // layout text.
        String sum = intent.getStringExtra("sum");
        sp = getSharedPreferences("prefs", MODE_PRIVATE);
        etsumb = findViewById(R.id.etsumb);
        sp.getString("spetsumb", null);

        if (sum != null) {
            etsumb.setText(sum);
        }
        lltime = findViewById(R.id.lltime);
        ettime = findViewById(R.id.ettime);
        llstartstop = findViewById(R.id.llstartstop);
        ettime.setPaintFlags(ettime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        etregister = findViewById(R.id.etregister);
        tvml = findViewById(R.id.tvml);
        llpd=findViewById(R.id.llpd);
        lltimer=findViewById(R.id.lltimer);
        llsum=findViewById (R.id.llsum);
        lllr=findViewById (R.id.lllr);
        tvrd = findViewById(R.id.tvrd);
        btnstart1 = findViewById(R.id.btnstart1);
        btnstop1 = findViewById(R.id.btnstop1);
        btnsave=findViewById(R.id.btnSave);
        btncancel=findViewById(R.id.btnCancel);
        // The label comes from the inflated layout, so comparing it selects the set of strings
        // that matches the resources in use.
        buttonLabel=btnsave.getText().toString();

        if(buttonLabel.equals("Save")){
            title1="Baby Tracker";
            title2="Timer Activated";
            right1="Right";
            left1="Left";
            ml1="ml";
            hot1="°C";
            time1="Time";

        }
        else if(buttonLabel.equals("Сохранить")) {
            title1="детское бревно";
            title2="Таймер активирован";
            right1="права";
            left1="Левая";
            ml1="ml";
            hot1="°C";
            time1="времеНи";


        }


        radioGroup1=findViewById(R.id.radioGroup1);
        img = findViewById(R.id.img);
        tvml = findViewById(R.id.tvml);
        tvTimer = findViewById(R.id.tvTimer);
        // Switching the selection fires the button listener for both the old and the new button,
        // but the handler reads the current checked state, so both calls give the same result.
        radioGroup1.setOnCheckedChangeListener(this);
        radioright = findViewById(R.id.radioright);
        radioright.setOnCheckedChangeListener(this);
        radioleft = findViewById(R.id.radioleft);
        radioleft.setOnCheckedChangeListener(this);
        // getExtras() can return null; the resulting exception is caught here and val keeps 0.
        try {
            Bundle extras = getIntent().getExtras();
            val = extras.getInt("VAL");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // VAL 2 hides the amount field, the timer row and the left/right row.
        if (val == 2) {
            etsumb.setVisibility(View.GONE);
            lltimer.setVisibility(View.GONE);
            lllr.setVisibility(View.GONE);


        }
        else if (val == 8) {
            llpd.setVisibility(View.GONE);
            etsumb.setVisibility(View.GONE);
            lltimer.setVisibility(View.GONE);
            lllr.setVisibility(View.GONE);
            Bundle b = new Bundle();
            b.putInt("VAL", 14);
            intent.putExtras(b);

        }
        else if (val == 12) {
            llpd.setVisibility(View.GONE);
            etsumb.setVisibility(View.GONE);
            lltimer.setVisibility(View.GONE);
            lllr.setVisibility(View.GONE);
            Bundle b = new Bundle();
            b.putInt("VAL", 15);
            intent.putExtras(b);

        }
        else if (val == 10){ //Time
            llpd.setVisibility(View.GONE);
            etsumb.setHint(R.string.Time);
            lltimer.setVisibility(View.GONE);
            lllr.setVisibility(View.GONE);

        }
        else if (val == 11) { //temperature
            llpd.setVisibility(View.GONE);
            lltimer.setVisibility(View.GONE);
            lllr.setVisibility(View.GONE);
            etsumb.setHint(R.string.C);
        }

        else if (val == 20) {
            llpd.setVisibility(View.GONE);
            etsumb.setVisibility(View.GONE);

        }

        // The default timestamp is the current time with unpadded day and month and padded hour
        // and minute, wrapped in single spaces; onTimeSet rebuilds the same shape.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(" d/M/yyyy  HH:mm ");
        strDate = sdf.format(c.getTime());
        ettime.setText(strDate);
        btntime = findViewById(R.id.btntime);

        //Button Clicks
        btnsave.setOnClickListener(this);
        btncancel.setOnClickListener(this);

        // Initialize the Mobile Ads SDK
        MobileAds.initialize(getApplicationContext(),"ca-app-pub-0000000000000000~0000000000");

        //Instantiate Banner Ad
        mAdView = findViewById(R.id.adView);
        // The banner's visibility follows the load outcome: it is shown when an ad loads and set
        // to GONE on failure, so the layout collapses the empty slot.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                if (mAdView.getVisibility() != View.VISIBLE ){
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




        // Tapping the timestamp opens a date picker set to today; its callback is onDateSet, which
        // opens the time picker, and onTimeSet writes the final text.
        ettime.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (view == ettime) {

                            // Get Current Date
                            final Calendar c = Calendar.getInstance();
                            dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
                            year = c.get(Calendar.YEAR);
                            month = c.get(Calendar.MONTH);
                            day = c.get(Calendar.DAY_OF_MONTH);

                            DatePickerDialog datePickerDialog = new DatePickerDialog(EditActivitySum.this,
                                    EditActivitySum.this, year, month, day);
                            datePickerDialog.show();

                        }
                    }
                });




        // The time button starts the same date-then-time picker chain as tapping the timestamp
        // text.
        btntime.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (view == btntime) {

                            // Get Current Date
                            final Calendar c = Calendar.getInstance();
                            dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
                            year = c.get(Calendar.YEAR);
                            month = c.get(Calendar.MONTH);
                            day = c.get(Calendar.DAY_OF_MONTH);

                            DatePickerDialog datePickerDialog = new DatePickerDialog(EditActivitySum.this,
                                    EditActivitySum.this, year, month, day);

                            datePickerDialog.show();
                        }
                    }
                });

        // VAL is read a second time after the branches above, which may have rewritten it.
        int checkedVal = 0;
        // Any exception, such as null extras, skips the rest of this block, leaving the default
        // timestamp and empty fields in place.
        try {
            // A caller-supplied time replaces the current-time default set above.
            final String time = intent.getExtras().getString("time");
            if (time != null) {
                ettime.setText(time);
            }
            final String  sumExtra = intent.getExtras().getString("sum");
            if (sumExtra != null) {

                tvstrrd = intent.getExtras().getString("tvrd");
                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);
            } else if (sumExtra == null) {

                tvstrrd = intent.getExtras().getString("tvrd");
                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);
            }
            final String register_layout = intent.getExtras().getString("register_layout");
            tvstrrd = intent.getExtras().getString("tvrd");
            final String timer = intent.getExtras().getString("timer");

            // The caller passes a drawable resource id; it is decoded and shown, and onClick
            // copies the same id back into the result.
            final int bitmapId = intent.getExtras().getInt("bitmap");
            bitmap = BitmapFactory.decodeResource(getResources(), bitmapId);
            img.setImageBitmap(bitmap);
            etregister.setText(register_layout);
            tvTimer.setText(timer);
            etsumb.setText(sumExtra);

            Bundle extras = getIntent().getExtras();
            checkedVal = extras.getInt("VAL");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Because VAL 8 and 12 were rewritten to 14 and 15, only a launch with VAL 1 reaches this
        // branch.
        if (checkedVal==1){
            llpd.setVisibility(View.GONE);
        }

    }//end onCreate

    /**
     * Save validates and returns the result, Cancel returns RESULT_CANCELED, and the start and
     * stop branches control the stopwatch and its notification.
     */
    @Override
    public void onClick ( final View view){

        final String sum = etsumb.getText().toString();

        if (view == btnsave) {
            // An empty amount only shows a toast, and the activity stays open.
            if (sum.isEmpty()) {
                Toast.makeText(EditActivitySum.this, R.string.Empty, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();

                tvstrrd = tvrd.getText().toString();
                intent.putExtra("tvrd", tvrd.getText().toString());
                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);

                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Id 0 is the id the start branch uses to post the timer notification.
                manager.cancel(0);

                if (!sum.isEmpty() || !sum.isEmpty()) {
                    // The unit extra comes from the hint: a hint equal to ml1 gives "ml", hot1
                    // gives "°C", and time1 gives "h". With no match, no "tvml" extra is added.
                    if (etsumb.getHint().toString().equals(ml1)) {
                        intent.putExtra("tvml", ml1);
                    }

                    else if (etsumb.getHint().toString().equals(hot1)) {
                        intent.putExtra("tvml", hot1);
                    }
                    else if (etsumb.getHint().toString().equals(time1)) {
                        intent.putExtra("tvml", "h");
                    }
                }


                String time = ettime.getText().toString();

                // The pattern has no seconds, so the parsed Date always has zero seconds and
                // milliseconds.
                SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy  HH:mm");
                Date dd = null;
                try {
                    dd = format1.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Integer division happens before the cast: 1234567 ms becomes 12345, then
                // 12345.0.
                dateTime = (double) (dd.getTime() / 100);
                intent.putExtra("time", time);


                // A Date is Serializable, so it travels in the intent as a serializable extra.
                intent.putExtra("datetime",  dd);
                intent.putExtra("date", date);
                intent.putExtra("d", d);
                intent.putExtra("sum", etsumb.getText().toString());
                SharedPreferences.Editor editor = sp.edit();
                intent.putExtra("register_layout", etregister.getText().toString());

                tvstrrd = tvrd.getText().toString();
                intent.putExtra("tvrd", tvrd.getText().toString());
                intent.putExtra("tvr", tvr);
                intent.putExtra("tvr2", tvr2);
                // The side label is also kept in the "prefs" store under "tvr2"; apply() writes it
                // asynchronously.
                editor.putString("tvr2",tvr2);
                editor.apply();

                // The icon id is copied from the launching intent so the caller gets the same icon
                // back.
                Bundle extras = getIntent().getExtras();
                intent.putExtra("bitmap", extras.getInt("bitmap"));
                Log.d(TAG, tvstrrd);

                // putExtras merges this bundle into the result's extras, adding VAL 31 without
                // dropping the extras set above.
                Bundle c = new Bundle();
                c.putInt("VAL", 31);
                intent.putExtras(c);

                final int bitmapId = intent.getExtras().getInt("bitmap");
                bitmap = BitmapFactory.decodeResource(getResources(), bitmapId);
                // The result must be set before finish() so the caller receives RESULT_OK with
                // this intent.
                setResult(RESULT_OK, intent);
                // The tick Runnable reposts itself, so it keeps running on the main Handler until
                // it is removed.
                customHandler.removeCallbacks(updateTimerThread);

                finish();
            }
        } else if (btncancel == view) {
            // The caller gets RESULT_CANCELED with no data.
            setResult(RESULT_CANCELED,null);
            customHandler.removeCallbacks(updateTimerThread);
            finish();
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.cancel(0);

            finish();
        } else if (view == btnstart1) {

            // elapsedRealtime keeps counting during deep sleep, so the shown time includes that
            // period.
            startTime = SystemClock.elapsedRealtime();
            // A zero delay runs the first tick on the next pass of the main loop; each tick then
            // schedules the next one a second later.
            customHandler.postDelayed(updateTimerThread, 0);
            String title = getString(R.string.Timer_activated);
            // setAutoCancel removes the notification when the user taps it.
            Notification.Builder builder = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.babybottle)
                    .setAutoCancel(true)
                            .setContentText(title);
            // Tapping the notification opens MainActivity. FLAG_UPDATE_CURRENT updates the extras
            // of an existing PendingIntent with request code 1 instead of creating a second one.
            Intent notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.setAction(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_HOME);

            // Create a PendingIntent with the Intent
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Id 0 matches the cancel calls in the Save, Cancel and stop branches.
            manager.notify(0, builder.build());



        } else if (view == btnstop1) {
            // Removing the pending tick freezes the display at its last value; a new start resets
            // startTime, so counting begins again from zero.
            customHandler.removeCallbacks(updateTimerThread);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.cancel(0);


        }
    }
        /**
         * The DatePicker reports zero-based months, so monthOfYear 2 is stored as monthFinal 3.
         */
        @Override
        public void onDateSet (DatePicker view,int year, int monthOfYear, int dayOfMonth){

            SimpleDateFormat outputFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
            monthFinal = monthOfYear + 1;

            this.yearFinal = year;
            this.dayFinal = dayOfMonth;

            final Calendar c = Calendar.getInstance();
            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);
            outputFormat.getNumberFormat();


            // The time picker opens at the current hour and minute and follows the device's
            // 24-hour setting; its result goes to onTimeSet.
            TimePickerDialog timePickerDialog = new TimePickerDialog(EditActivitySum.this, this, hour, minute, android.text.format.DateFormat.is24HourFormat(this));
            timePickerDialog.show();

        }

    /**
     * The four branches cover every combination of hour and minute below or above 10 and pad each
     * single digit with a zero. For example, 9 and 5 give "09:05", and 14 and 5 give "14:05". Day
     * and month stay unpadded, as in the default text.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        this.hourFinal = hourOfDay;
        this.minuteFinal=minute;

        if ( hourOfDay<10 && minute<10) {
            SimpleDateFormat outputFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");

            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  0" + hourFinal + ":0" + minuteFinal
                    + " ");
        }
        else if (hourOfDay > 9 && minuteFinal > 9){

            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  " + hourFinal + ":" + minuteFinal
                    + " ");
        } else if (hourOfDay <10 && minuteFinal > 9) {

            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  0" + hourFinal + ":" + minuteFinal
                    + " ");
        }
        else{
            ettime.setText(" " + dayFinal + "/" + monthFinal + "/" + yearFinal + "  " + hourFinal + ":0" + minuteFinal
                    + " ");
        }

    }

    /**
     * The visible label follows the language picked in onCreate, while tvr2, which goes into the
     * result and preferences, is a fixed text. If neither button is checked, nothing changes.
     */
    @Override
        public void onCheckedChanged (CompoundButton compoundButton,boolean isChecked){

            if(radioright.isChecked()){
                Intent intent=new Intent();
                Bundle b1 = new Bundle();
                b1.putInt("VAL", 25);
                intent.putExtras(b1);
                tvrd.setText("" + right1);
                tvr2=" правая ";

            } else if (radioleft.isChecked()){
                Intent intent=new Intent();
                Bundle b = new Bundle();
                b.putInt("VAL", 26);
                intent.putExtras(b);
                tvrd.setText("" + left1);
                tvr2=" Левая ";

            }

        }

    /**
     * Required by RadioGroup.OnCheckedChangeListener; group changes are handled by the per-button
     * listener above.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

    }

    /**
     * Formats a duration by treating it as a time of day in GMT, so no zone offset is added. For
     * example, 3725000 ms gives 01:02:05. Durations of 24 hours or more wrap: 90000000 ms (25 h)
     * gives 01:00:00.
     */
    public static String getDateFromMillis ( long d){
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            return df.format(d);
        }

    /**
     * Starts the stopwatch like the start branch of onClick, but without posting a notification.
     */
    public void start (View view){
            startTime = SystemClock.elapsedRealtime();
            customHandler.postDelayed(updateTimerThread, 0);
        }

    /**
     * Stops the ticks only; it does not cancel the timer notification.
     */
    public void stop (View view){
            customHandler.removeCallbacks(updateTimerThread);
        }

    /**
     * Each run shows the time elapsed since startTime and reposts itself after 1000 ms, so it
     * ticks until removeCallbacks is called with this Runnable.
     */
    private Runnable updateTimerThread = new Runnable() {
        @Override
        public void run() {
            timeInMilliseconds = SystemClock.elapsedRealtime() - startTime;
            tvTimer.setText(getDateFromMillis(timeInMilliseconds));
            customHandler.postDelayed(this, 1000);
        }
    };

}//end of class
