/*
 * Lets the user set up to nine reminders, each with a one-time date and time, a repeat interval,
 * or both, and shows and persists each reminder's state. Each slot number from 0 to 8 ties
 * together a row view, a switch, a label and a broadcast PendingIntent to Broadcastreceiver10
 * whose request code is that number. Tapping a row calls show, which opens a dialog; the date
 * button there chains onDateSet into onTimeSet, and the set button runs updateTimeText and then
 * startAlarm. These methods pass the picked date, time and repeat values through shared activity
 * fields rather than through parameters. Turning a switch off calls cancelAlarm, which removes the
 * alarm and clears the slot's saved state.
 */
package com.dalvevio.babytracker2;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class notificationapp extends AppCompatActivity implements NumberPicker.OnValueChangeListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    NumberPicker np1, np2;
    TextView tvmtimer, ettime, tvoff;
    EditText etdialog;
    TextView textView, textView2;
    RelativeLayout option1, option2, option3, option4, option5, option6, option7, option8, option9, option10;
    TextView time1, category1, time2, time3, time4, time5, time6, time7, time8, time9, time10;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    AlarmManager alarmManager;
    private static final String TAG = " DateActivity";
    private Switch switch1, switch2, switch3, switch4, switch5, switch6, switch7, switch8, switch9, switch10;

    private Switch swichreapet;
    SharedPreferences sharedPreferences, sp;
    DateFormat dateFormat;
    int dayFinal, selectedMinute, selectedDay, yearFinal, monthFinal, year, month, day, day1;
    Button btntime;
    private int mYear, mMonth, mDay, hour, minuteFinal, repeatMinute, repeatHour, hour1, dayOfMonth;
    Calendar calendar;
    String defaultTime = "";
    String appnme, tvstrrd, strmedi, strvit, strtherm, strbottle, strbreast, strdiaper, strpump;
    String strnotification, strdoctor, strvac;
    /**
     * Both arrays are indexed by slot number 0 to 8 and are filled by startAlarm for the slot
     * being scheduled.
     */
    PendingIntent[] IntentArray = new PendingIntent[9];
    Intent[] intents = new Intent[9];

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Binds the nine slot rows, restores their state from the prefs file, and attaches one click
     * listener and one switch listener per slot.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification10);
        getIntent();

        // This and sp below open the same "prefs" file.
        sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        time1 = findViewById(R.id.time1);
        category1 = findViewById(R.id.category1);
        time2 = findViewById(R.id.time2);
        time3 = findViewById(R.id.time3);
        time4 = findViewById(R.id.time4);
        time5 = findViewById(R.id.time5);
        time6 = findViewById(R.id.time6);
        time7 = findViewById(R.id.time7);
        time8 = findViewById(R.id.time8);

        time10 = findViewById(R.id.time10);
        sp = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // The stored title chooses which set of reminder labels is used below; those labels become
        // the message prefix in startAlarm.
        appnme = sp.getString("title", null);

        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        option5 = findViewById(R.id.option5);
        option6 = findViewById(R.id.option6);
        option7 = findViewById(R.id.option7);
        option8 = findViewById(R.id.option8);

        option10 = findViewById(R.id.option10);

        switch1 = findViewById(R.id.switch1);
        switch2 = findViewById(R.id.switch2);
        switch3 = findViewById(R.id.switch3);
        switch4 = findViewById(R.id.switch4);
        switch5 = findViewById(R.id.switch5);
        switch6 = findViewById(R.id.switch6);
        switch7 = findViewById(R.id.switch7);
        switch8 = findViewById(R.id.switch8);

        // Index i of both lists must hold the views of slot i, since the loop below reads pref
        // keys by that index. The ninth slot uses switch10 and time10, matching the slot number 8
        // that option10 passes to show and cancelAlarm.
        ArrayList<Switch> switches = new ArrayList<>(9);
        ArrayList<TextView> times = new ArrayList<>(9);

        switch10 = findViewById(R.id.switch10);

        switches.add(switch1);
        switches.add(switch2);
        switches.add(switch3);
        switches.add(switch4);
        switches.add(switch5);
        switches.add(switch6);
        switches.add(switch7);
        switches.add(switch8);
        switches.add(switch10);

        times.add(time1);
        times.add(time2);
        times.add(time3);
        times.add(time4);
        times.add(time5);
        times.add(time6);
        times.add(time7);
        times.add(time8);
        times.add(time10);

        // Any title other than this exact string selects the second set of labels.
        if (appnme.equals("Baby Tracker")) {
            strbottle = "Bottle";
            strdiaper = "Diaper";
            strdoctor = "Doctor visit";
            strvac = "Vaccinations";
            strmedi = "Medicinal";
            strvit = "Vitamins";
            strtherm = "Thermometer";
            strbreast = "Breast_Feeding";
            strpump = "Pumping";
            strnotification = "notification";
        } else {
            strbottle = "бутылочка";
            strdiaper = "Diaper";
            strdoctor = "Doctor visit";
            strvac = "Прививки";
            strmedi = "Medicinal";
            strvit = "Витамины";
            strtherm="термометр";
            strbreast = "Кормление грудью";
            strpump = "накачка";
            strnotification = "уведомление";
        }
        // restore each reminder's on/off state and its saved label
        for (int i1 = 0; i1 < 9; i1++) {

            // Key slot+100 holds whether the slot is on, e.g. "100" for slot 0 and "108" for slot
            // 8. This runs before the switch listeners are attached, so setChecked(true) here
            // cannot reach cancelAlarm.
            if (sharedPreferences.getBoolean(String.valueOf(i1+100),false)) {
                switches.get(i1).setChecked(true);
            } else {
                // An off slot's switch is disabled; it becomes usable again only when the dialog's
                // set button schedules that slot.
                switches.get(i1).setEnabled(false);
            }
            // Key slot number alone holds the label text written by updateTimeText, e.g. "3" for
            // slot 3. cancelAlarm writes an empty string here, which is not null and so still
            // clears the label.
            String savedLabel = sharedPreferences.getString(String.valueOf(i1), null);
            if(savedLabel != null) times.get(i1).setText(savedLabel);

        }

        // Each row passes its own switch, label, message text, slot number and icon to show; the
        // slot number becomes the alarm's request code.
        option1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (category1.getText().toString().equals("Bottle")) {
                    show(switch1, time1, strbottle, "התראה", 0, R.drawable.bottle1);

                } else {
                    show(switch1, time1, strbottle, "התראה", 0, R.drawable.bottle1);

                }

            }
        });

        // Only the off transition does anything. show sets the switch on before scheduling, and
        // that change passes through this listener without cancelling.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!switch1.isChecked()) {

                    cancelAlarm(0, time1, switch1);

                }

            }
        });


        option2.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                show(switch2, time2, strnotification, "התראה", 1, R.drawable.bellrin);
            }
        });

        switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!switch2.isChecked()) {

                    cancelAlarm(1, time2, switch2);

                }


            }
        });

        option3.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                show(switch3, time3, strnotification, "התראה", 2, R.drawable.bellrin);
            }
        });

        switch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!switch3.isChecked()) {

                    cancelAlarm(2, time3, switch3);

                }

            }
        });

        option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(switch4, time4, strnotification, "התראה", 3, R.drawable.bellrin);
            }
        });

        switch4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!switch4.isChecked()) {
                    cancelAlarm(3, time4, switch4);
                }

            }
        });

        option5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(switch5, time5, strmedi, "התראה", 4, R.drawable.medicin3);
            }
        });

        switch5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!switch5.isChecked()) {
                    cancelAlarm(4, time5, switch5);
                }

            }
        });
        option6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(switch6, time6, strtherm, "התראה", 5, R.drawable.thermometer);
            }
        });

        switch6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!switch6.isChecked()) {
                    cancelAlarm(5, time6, switch6);
                }
            }
        });
        option7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(switch7, time7, strbreast, "התראה", 6, R.drawable.bra);
            }
        });

        switch7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!switch7.isChecked()) {

                    cancelAlarm(6, time7, switch7);
                }
            }
        });
        option8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(switch8, time8, strpump, "התראה", 7, R.drawable.breastpump1);
            }
        });

        switch8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!switch8.isChecked()) {
                    cancelAlarm(7, time8, switch8);
                }
            }
        });

        option10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(switch10, time10, strvit, "התראה", 8, R.drawable.medicine5);
            }
        });

        switch10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!switch10.isChecked()) {
                    cancelAlarm(8, time10, switch10);
                }
            }
        });

    }

    /**
     * Stops the slot's alarm and resets the slot to its off state, both on screen and in the prefs
     * file.
     */
    private void cancelAlarm(final int number, TextView timeView, Switch slotSwitch) {
        Context mContext2 = this;
        AlarmManager alarmManager = (AlarmManager) mContext2.getSystemService(Context.ALARM_SERVICE);
        Intent alarm = new Intent(mContext2, Broadcastreceiver10.class);
        // Built with the same component and request code as in startAlarm, so it refers to the
        // PendingIntent scheduled for this slot; extras are not part of that match.
        PendingIntent pendingAlarm = PendingIntent.getBroadcast(mContext2, number, alarm, 0);
        if (pendingAlarm != null) {
            alarmManager.cancel(pendingAlarm);
            pendingAlarm.cancel();
        }
        // defaultTime is empty, so the label becomes blank.
        timeView.setText(defaultTime);
        // Disabling the switch after it turns off keeps it off until the slot is set again through
        // the dialog.
        slotSwitch.setEnabled(false);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(String.valueOf(number + 100), false);
        // Both keys are overwritten, so a later onCreate restores this slot as off with an empty
        // label.
        editor.putString(String.valueOf(number),"");
        editor.apply();

        // Clears the picked date and time. Because hour is reset, the next time picker opens at
        // hour 0.
        yearFinal = 0;
        minuteFinal = 0;
        hour = 0;
        monthFinal = 0;
        selectedDay = 0;

    }

    /**
     * Builds the slot's label from the dialog's current state and saves it when it is not empty.
     */
    @SuppressLint("SetTextI18n")
    private void updateTimeText(TextView timeView,int number) {
        // etdialog belongs to the dialog most recently opened by show, which is the dialog whose
        // set button is calling here.
        String note = etdialog.getText().toString();
        String timeText = "";
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // In repeat mode, only nonzero parts are written. For example, repeatHour 1 and
        // repeatMinute 30 give "1h30min" followed by five spaces and the note, and repeatHour 0
        // with repeatMinute 15 gives "15min" and the note.
        if (swichreapet.isChecked()) {
            if (repeatHour != 0) {
                timeText = String.valueOf(repeatHour) + "h";
            }
            if (repeatMinute != 0) {
                timeText = timeText + repeatMinute + "min";
            }
            timeText = timeText + "     " + note;

        } else {
            // yearFinal is nonzero only after onDateSet, since show and cancelAlarm reset it to 0.
            if (yearFinal != 0) {

                // The month is stored zero-based, so monthFinal 2 is shown as 3. Hour 9 and minute
                // 7 are shown as 09:07.
                timeText = selectedDay + "/"
                        + String.valueOf(monthFinal + 1) + "/" + yearFinal
                        + "  "
                        + String.format("%02d:%02d", hour, minuteFinal) + "    " + note;
            } else {
                timeText = defaultTime;

            }
        }



                timeView.setText(timeText);
        // With repeat on, the label always holds at least the spacing, so it is saved even when
        // the note is empty. Only the empty defaultTime case skips the write.
        if(!timeText.equals(defaultTime)) {
            editor.putBoolean(String.valueOf(number+100),true);
            editor.putString(String.valueOf(number),timeText);
            editor.apply();
        }


    }

    /**
     * Schedules the slot's broadcast using the picked date in the shared fields, the repeat values
     * and the repeat switch state.
     */
    @SuppressLint("NewApi")
    private void startAlarm(String appname, String title, final int number, int repetmin, int repeathour, int pictureId) {

                // The extras carry the message (label plus note), the title, the slot number and
                // the icon id to the receiver.
                intents[number] = new Intent(this, Broadcastreceiver10.class);
                String note = etdialog.getText().toString();

                intents[number].putExtra("MSG", appname + "  " + note);

                intents[number].putExtra("TITLE", title);
                 intents[number].putExtra("ID", number);
                 intents[number].putExtra("pic", pictureId);

                   // With FLAG_UPDATE_CURRENT, an existing PendingIntent for this slot keeps its
                   // identity but takes the new extras, so rescheduling a slot replaces its
                   // message.
                   IntentArray[number] = PendingIntent.getBroadcast(this, number, intents[number], PendingIntent.FLAG_UPDATE_CURRENT);


            // calendar1 is used when a date was picked and calendar2 when none was. Both start at
            // the current moment, so seconds and milliseconds come from now.
            Calendar calendar1 = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();

            // selectedDay is nonzero once a date was picked; the date button opens the picker on
            // today without setting it.
            if (selectedDay != 0 ) {

                calendar1.set(Calendar.MINUTE, minuteFinal);
                calendar1.set(Calendar.HOUR_OF_DAY, hour);
                calendar1.set(Calendar.MONTH, monthFinal);
                calendar1.set(Calendar.DAY_OF_MONTH, selectedDay);
                calendar1.set(Calendar.YEAR, yearFinal);
                System.out.println("day5  " + selectedDay + "day  " + day + "day1  " + day1 + "day mount " + dayOfMonth
                        + "dayfinale  " + dayFinal);

            }

            // calendar2 becomes now plus the repeat offset. For example, 30 minutes and 1 hour
            // moves it 90 minutes ahead, so the first repeat fires one interval from now.
            if (swichreapet.isChecked()) {
                System.out.println("hour  ngff" + repeathour);
                System.out.println("min  ngff" + repetmin);
                calendar2.add(Calendar.MINUTE,repetmin);
                calendar2.add(Calendar.HOUR_OF_DAY,repeathour);
            }


            // A picked date with repeat off fires once at that exact date and time.
            if (selectedDay != 0 && !swichreapet.isChecked()) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar1.getTimeInMillis(),IntentArray[number]);
                System.out.println("calander --"+calendar1.getTime());

            } else if (selectedDay == 0){
                // No picked date means a repeating alarm starting one interval from now. The
                // interval in milliseconds is repetmin*60000 + repeathour*3600000; for example, 30
                // minutes and 1 hour gives 1,800,000 + 3,600,000 = 5,400,000. The largest picker
                // values, 60 and 24, give 90,000,000, which still fits in an int.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), ((60 * 1000 * repetmin)) + ((3600000 * repeathour)), IntentArray[number]);

                System.out.println("calander1 --"+calendar2.getTime()  + "number " + number);

            }
            else{
                // A picked date with repeat on starts the same repeating interval at the picked
                // moment instead of from now.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar1.getTimeInMillis(), ((60 * 1000 * repetmin)) + ((3600000 * repeathour)), IntentArray[number]);

                System.out.println("calandersssssssss --"+calendar1.getTime()  + "number " + number);

            }

    }

    /**
     * Opens the dialog for one slot. np1, np2, etdialog and swichreapet are reassigned on every
     * call, so updateTimeText and startAlarm read the views of the dialog currently open.
     */
    public void show(Switch sw, TextView hm, String appname, String title, int number, int pictureId) {
        final Switch swtemp = sw;
        final TextView timeView = hm;
        // Clears any date left over from an earlier dialog, so a slot is not scheduled with
        // another slot's date. hour and minuteFinal are not cleared here.
        yearFinal = monthFinal = selectedDay = 0;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The view is inflated fresh on each call, so the note, pickers and repeat switch start
        // from the layout defaults.
        final View dialogView = getLayoutInflater().inflate(R.layout.activity_mainnotification, null);
        np1 = dialogView.findViewById(R.id.numberPicker1);
        np2 = dialogView.findViewById(R.id.numberPicker2);

        textView = dialogView.findViewById(R.id.textView);
        textView2 = dialogView.findViewById(R.id.textView2);
        btntime = dialogView.findViewById(R.id.btntime);

        etdialog = dialogView.findViewById(R.id.etdialog);
        swichreapet = dialogView.findViewById(R.id.swichreapet);
        ettime = dialogView.findViewById(R.id.ettime);
        // The date button opens a date picker preset to today. Picking a date continues through
        // onDateSet into the time picker.
        btntime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // calendar, year, month and day are kept in fields, and only year, month and day
                // are used to preset the picker.
                calendar = Calendar.getInstance();
                dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DATE);
                DatePickerDialog datePickerDialog = new DatePickerDialog(notificationapp.this, notificationapp.this, year, month, day);
                datePickerDialog.show();


            }
        });
        builder.setTitle("");
        builder.setView(dialogView);
        builder.setPositiveButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        });
        // The neutral button is the one that schedules, and the positive button only closes the
        // dialog.
        builder.setNeutralButton("set", new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                // np1 holds minutes and np2 holds hours. Their values are read even when the
                // repeat switch is off and the pickers are hidden.
                repeatMinute = np1.getValue();
                repeatHour = np2.getValue();
                System.out.println("min" + repeatMinute);
                System.out.println("hour" + repeatHour);
                // Scheduling happens only when there is a repeat value or a picked date. With all
                // of them zero, nothing is saved or scheduled.
                if (repeatMinute != 0 || repeatHour != 0 || yearFinal!=0) {
                    // Turning the switch on does not reach cancelAlarm, because that listener acts
                    // only on the off state. Enabling the switch lets the user turn it off later.
                    swtemp.setChecked(true);
                    swtemp.setEnabled(true);

                    // The label and prefs are written first, then the alarm is scheduled from the
                    // same field values.
                    updateTimeText(timeView, number);
                    String note = etdialog.getText().toString();
                    startAlarm(appname, title, number, repeatMinute, repeatHour, pictureId);

                    dialog.dismiss();
                }
            }
        });


        // Minutes range from 0 to 60 and wrap around at the ends.
        np1.setMaxValue(60);
        np1.setMinValue(00);
        np1.setWrapSelectorWheel(true);

        np1.setOnValueChangedListener(this);
        // Hours range from 0 to 24.
        np2.setMaxValue(24);
        np2.setMinValue(00);
        np2.setWrapSelectorWheel(true);

        np2.setOnValueChangedListener(this);


        // the repeat pickers are only shown while repeating is switched on
        swichreapet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (swichreapet.isChecked()) {
                    np1.setVisibility(View.VISIBLE);
                    np2.setVisibility(View.VISIBLE);

                    textView.setVisibility(View.VISIBLE);
                    textView2.setVisibility(View.VISIBLE);
                } else {
                    np1.setVisibility(View.GONE);
                    np2.setVisibility(View.GONE);

                    textView.setVisibility(View.GONE);
                    textView2.setVisibility(View.GONE);
                }

            }
        });

        builder.show();
    }


    /**
     * Required by the NumberPicker listener interface. The picker values are read directly when
     * set is pressed instead.
     */
    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {

    }

    /**
     * pickedYear is the year, pickedMonth the zero-based month and pickedDay the day of month, in
     * the order DatePickerDialog reports them.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int pickedYear, int pickedMonth, int pickedDay) {


        DateFormat format = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
        // These fields mark that a date was picked. yearFinal is checked by updateTimeText and the
        // set button, and selectedDay by startAlarm.
        monthFinal = pickedMonth;
        yearFinal = pickedYear;
        selectedDay = pickedDay;
        System.out.println("i "+pickedYear+", i1"+pickedMonth+"  ,i2"+pickedDay);

        format.getNumberFormat();
        // The time picker opens with the current hour field and selectedMinute, and uses 12- or
        // 24-hour display to match the device setting.
        TimePickerDialog timePickerDialog = new TimePickerDialog(notificationapp.this, notificationapp.this, hour, selectedMinute, android.text.format.DateFormat.is24HourFormat(this));
        timePickerDialog.show();

    }

    /**
     * pickedHour is the hour of day (0 to 23) and pickedMinute the minute. They are kept in fields
     * for updateTimeText and startAlarm.
     */
    @Override
    public void onTimeSet(TimePicker timePicker, int pickedHour, int pickedMinute) {

        // hour and minuteFinal are the fields that updateTimeText formats and that startAlarm sets
        // on calendar1.
        hour = pickedHour;
        minuteFinal = pickedMinute;
        System.out.println("ontimehour"+hour);
        System.out.println("ontimeminute"+minuteFinal);

        new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
        // These extra keys sit next to the slot keys in whichever file sharedPreferences currently
        // points to. Nothing in this class reads them back.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("dtimealert", ettime.getText().toString());
        editor.putString("monthalert", String.valueOf(monthFinal));
        editor.putString("yearalert", String.valueOf(yearFinal));
        editor.putString("dayalert", String.valueOf(dayFinal));
        editor.putString("ettext", etdialog.getText().toString());
        editor.apply();


    }


    /**
     * Builds a JSON form of the given array with Gson and applies the editor.
     */
    private void SaveData(PendingIntent[] times){
        // Reassigns the shared field to the file named "shared prefrences". After this, every
        // later read or write through sharedPreferences in this class, including slot state, goes
        // to that file instead of "prefs".
        sharedPreferences = getSharedPreferences("shared prefrences",getApplicationContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Gson gson = new Gson();
        // The JSON string returned here is not stored.
        gson.toJson(times);
        editor.apply();
        editor.commit();



    }
    /**
     * Restores IntentArray from JSON under the key "pending". It also moves the shared preferences
     * field to the other file, as SaveData does.
     */
    private void LoadData(){
        sharedPreferences = getSharedPreferences("shared prefrences",getApplicationContext().MODE_PRIVATE);

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<PendingIntent>>(){}.getType();
        // When the key is absent, json is null, and Gson returns null for null input.
        String json = sharedPreferences.getString("pending",null);
        IntentArray = gson.fromJson(json,type);
        // Falls back to a new nine-slot array, so IntentArray is never left null after loading.
        if (IntentArray == null) {
            IntentArray = new PendingIntent[9];
        }



    }


}
