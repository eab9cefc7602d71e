/*
 * Shows the baby profile form for name, birth date and sex, filling it from the "prefs"
 * SharedPreferences file and writing it back when the display button is pressed. Tapping the birth
 * field opens a date picker limited to the last 1080 days, and the picked date is written into the
 * field as day/month/year. The radio listener keeps sexLabel in step with the selection, and the
 * save handler stores it together with a sex code, a language flag and the other fields. After
 * saving it starts MainBabyTrackerActivity with the extra VAL2 set to 1.
 */
package com.dalvevio.babytracker2;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddBabyFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    String maleLabel, femaleLabel;
    private static final String TAG = " DateActivity";
    Calendar cycleDate1, cycleDate;
    ImageView imgbtn;
    /**
     * Assigned later in onCreateView than the birth field's click listener, but that listener
     * reads this field only when tapped, so the picker receives the assigned callback.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    EditText etname,etbirth;
    Dialog photoDialog;
    Dialog secondaryDialog;
    ImageButton btnpicture, btngalery;

    float days1 ;
    int val ;
    int tv;
    /**
     * Sex code written under "rd2": the save handler sets 3 for female and 5 for male.
     */
    int rd2;
   Long daysdiff;
    int columnIndex;
    Button btnDisplay, btnReg ,btnLogin,btnAddPost,btnAllPost,btnMainLogin,btnMainRegister;
    RadioGroup radioSexGroup;
    RadioButton radioFemale ,radioMale;
    String strname,strDate ;
    boolean femaleSaved;
    boolean maleSaved;
    Boolean initialized;
    /**
     * sexLabel is the sex word written under "girl2"; it comes either from the fixed words set in
     * onCreateView or from the checked button's text in onCheckedChanged.
     */
    String sexLabel,rdstr3,strPassword,femaleSavedText,maleSavedText;
    String girlEn,boyEn,boyRu,girlRu;
    int mode = 0;
    String encoded;
    String outputdate;
    SharedPreferences sp;
    SharedPreferences sharedPreferences;
    public static final String PRODUCT_PHOTO = "photo";
    private Bitmap bitmap1;
    private Bitmap bitmap;
    /**
     * Request code passed with the gallery pick intent; the camera intent uses 0 instead.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private static int RESULT_TAKE_PICTURE = 2;
    String str_bitmap;
    public static int RESULT_CHANGE_SETTING = 3 ;

    /**
     * Compressed to PNG on save inside a try block, so a null bitmap raises a NullPointerException
     * that is caught and saving goes on.
     */
    Bitmap bitmapToSave;
    Bitmap  image ;

    String adText;



    private ArrayList<String> titlesStack = new ArrayList<>();
    FirebaseAuth firebaseAuth;
    ProgressDialog progressDialog;
    EditText etPass,etEmail;
    FloatingActionButton fab;



    public static Bitmap product_image;
    public AddBabyFragment() {
        // Required empty public constructor
    }

    /**
     * Neither parameter is read; the fragment always gets an empty arguments Bundle.
     */
    public static AddBabyFragment newInstance(String param1, String param2) {
        AddBabyFragment fragment = new AddBabyFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewToReturn = inflater.inflate(R.layout.fragment_add_baby, container, false);


        sharedPreferences = getActivity().getSharedPreferences("shared prefrences",Context.MODE_PRIVATE);
        // sp ("prefs") is the file every key in this form is read from and written to.
        sp = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        initialized = true;
        firebaseAuth= FirebaseAuth.getInstance();

      // Resource id saved under "bitmap", default 0; decodeResource gives null when the id cannot
      // be decoded, and the null check skips the image in that case.
      int bitmapRes = sp.getInt("bitmap",0);
      Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
              bitmapRes);

      if(bitmap!=null){
          imgbtn.setImageBitmap(bitmap);
    }
        girlEn = "Girl";
        girlRu = "девочка";
        boyEn = "Boy";
        boyRu = "мальчик";

        sp.edit();


        imgbtn = viewToReturn.findViewById(R.id.imgbtn);
        etname = viewToReturn.findViewById(R.id.etname2);
        etbirth = viewToReturn.findViewById(R.id.etbirth2);
        btnDisplay = viewToReturn.findViewById(R.id.btnDisplay);
        radioSexGroup = viewToReturn.findViewById(R.id.radioSex2);

        radioFemale = viewToReturn.findViewById(R.id.radioFemale2);
        // Both radio buttons report to this fragment's onCheckedChanged, which updates sexLabel on
        // each change of selection.
        radioFemale.setOnCheckedChangeListener(this);
        radioMale = viewToReturn.findViewById(R.id.radioMale2);
        radioMale.setOnCheckedChangeListener(this);


        // The button label shows which language the layout uses, and sexLabel is the sex word later
        // stored under "girl2".
        if (btnDisplay.getText().toString().equals("Save")) {
            if (radioFemale.isChecked()) {
                sexLabel = girlRu;


            } else if (radioMale.isChecked()) {


                sexLabel = boyEn;




            }
        }else if
        (btnDisplay.getText().toString().equals("Сохранить")){
            if (radioFemale.isChecked()) {
                sexLabel = girlRu;

                rd2=3;


            } else if (radioMale.isChecked()) {


                sexLabel = boyRu;
                rd2=5;



            }
        }

        // These keys are the ones the save handler writes; null and false defaults on first launch
        // leave the fields empty and no radio button checked.
        strDate =sp.getString("datebirth2", null);

        strname = sp.getString("name2", null);

        femaleSaved = sp.getBoolean("rdfemale102", false);
        maleSaved = sp.getBoolean("male2", false);
        sp.getInt("columnIndex",0);

        // If both flags were stored as true, female wins because it is tested first.
        if(femaleSaved) {
            radioFemale.setChecked(true);
            radioMale.setChecked(false);
            femaleLabel= "девочка";
        }
        else if(maleSaved) {
            radioMale.setChecked(true);
            radioFemale.setChecked(false);
            maleLabel = "мальчик";
        }


        if (strname !=null){
            etname.setText(strname);
        }
        if (strDate !=null){
            etbirth.setText(strDate);

            femaleSavedText = String.valueOf(femaleSaved);
            maleSavedText = String.valueOf(maleSaved);
        }


        etbirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, taken from cal before the add below.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                // Runs after year, month and day are read, so it does not move the picker's
                // starting date.
                cal.add(Calendar.DATE, 10);
                DatePickerDialog dialog = new DatePickerDialog(
                        getActivity(),
                        android.R.style.Theme_Holo_Dialog_MinWidth,
                        mDateSetListener,
                        year, month, day);

                Date d = new Date();
                Calendar c = Calendar.getInstance();
                c.setTime(d);
                // Lower bound is 1080 days before now and the upper bound is now, so the picker
                // cannot select a future date or one older than that window.
                c.add(Calendar.DATE, -1080);
                Date minDate = c.getTime();


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                dialog.getDatePicker().setMinDate(minDate.getTime() );
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    dialog.getDatePicker().setMaxDate(d.getTime());
                // Transparent window background so only the Holo dialog content is drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });
        mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                cycleDate =  Calendar.getInstance();
                // Hour and minute are zeroed but seconds and milliseconds keep the current clock
                // values; cycleDate1 keeps the full current time of day, yet both give the same
                // formatted day.
                cycleDate.set(year, month, dayOfMonth,0,0);

                cycleDate1 = Calendar.getInstance();
                cycleDate1.set(year, month, dayOfMonth);
                Calendar now = Calendar.getInstance();


                daysdiff = cycleDate.getTimeInMillis();
                // daysdiff is milliseconds since the epoch, divided by 86,400,000 as a long before
                // widening to float, so 1,700,000,000,000 ms logs 19675.0.
                days1 = daysdiff / (1000 * 60 * 60 * 24);
                Log.d(TAG, "Days between: " + days1);

                //TIME FORMAT DATEBIRTH
                Resources rs =  getResources();
                Locale   locale = rs.getConfiguration().locale;
                // Numeric pattern with two-digit day and month, formatted in the resources'
                // locale.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", locale);
                String date = sdf.format(cycleDate1.getTime());
                Log.d(TAG, date);
                etbirth.setText(date);

                long birthMillis = cycleDate.getTimeInMillis();
                long today = now.getTimeInMillis();
                // Whole days from the picked midnight to now, truncated: a birth 36 hours ago
                // gives 1.
                long daysSinceBirth = (today - cycleDate.getTimeInMillis())/ (1000 * 60 * 60 * 24);

                //TIME FORMAT DATEBIRTH
                Resources rsd =  getResources();
                Locale   localed = rsd.getConfiguration().locale;
                SimpleDateFormat sdfd = new SimpleDateFormat("dd/MM/yyyy", localed);
                // Writes the same day/month/year text again, this time from cycleDate, replacing
                // what was set above.
                outputdate = sdfd.format(cycleDate.getTime());
                Log.d(TAG, outputdate);
                etbirth.setText(outputdate);

            }
        };

        btnDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name only shows a toast and nothing is saved; the birth date is not
                // checked, so an empty date string can be stored.
                if (etname.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), R.string.Please_fill, Toast.LENGTH_SHORT).show();
                 } else {
                    // Recomputed from the checked button at save time, so the stored code follows
                    // the final selection; with neither checked the previous value of rd2 is kept.
                    if (radioFemale.isChecked()){
                        rd2=3;
                    } else if (radioMale.isChecked()){
                        rd2=5;
                    }

                    radioSexGroup.getCheckedRadioButtonId();

                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString ("name2", etname.getText().toString());
                    editor.putString("datebirth2", etbirth.getText().toString());
                    editor.putInt("rd2",rd2);
                    editor.putBoolean("rdfemale102",radioFemale.isChecked());
                    editor.putBoolean("male2",radioMale.isChecked());
                    editor.putString("girl2",sexLabel);

                    String femaleButtonLabel = radioFemale.getText().toString();

                    // Stores the form language under "a" from the female button's label: 1 for the
                    // English words, 2 for the Russian ones, and nothing written for any other
                    // label.
                    if (femaleButtonLabel.equals("Girl") || femaleButtonLabel.equals("Boy") ){
                        editor.putInt("a",1);

                    }
                    else if (femaleButtonLabel.equals("девочка") || femaleButtonLabel.equals("мальчик") ){
                        editor.putInt("a",2);

                    }


                     // PNG is lossless, so the quality value 100 has no effect on the output.
                     ByteArrayOutputStream baos = new ByteArrayOutputStream();
                     try {

                                           bitmapToSave.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        } catch (Exception e) {
                                          e.printStackTrace();
                                   }

                     baos.toByteArray();

                  // The key ends with a space, so any reader must use exactly "encoded " to get
                  // this value.
                  editor.putString ("encoded ",encoded);
                    Log.d(TAG, "Days between: " + encoded);

                    Intent myIntent = new Intent(getActivity(), MainBabyTrackerActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("VAL2",1);

                    myIntent.putExtras(extras);
                    // apply makes the new values visible at once to readers of the same
                    // preferences and writes to disk in the background, so the started activity
                    // can read them.
                    editor.apply();

                    startActivity(myIntent);
                }

            }
        });

        return viewToReturn;
    }

    /**
     * Called for both buttons on each change, one being unchecked and one checked; it reads the
     * current state rather than isChecked, so sexLabel ends as the checked button's text in the
     * layout's language.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        if (radioMale.isChecked()) {
            sexLabel = radioMale.getText().toString();
            rd2=3;

        } else if (radioFemale.isChecked()) {
            sexLabel = radioFemale.getText().toString();

        }
        rd2=5;

    }


    /**
     * Handles the photo dialog buttons: the gallery opens the image picker with RESULT_LOAD_IMAGE
     * and the camera opens capture with request code 0, each closing photoDialog after the launch.
     */
    @Override
    public void onClick(View v) {
        if(v==btngalery)
        {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, RESULT_LOAD_IMAGE);
            photoDialog.dismiss();
        }
        else if(v == btnpicture) {
            startActivityForResult(new Intent(
                            android.provider.MediaStore.ACTION_IMAGE_CAPTURE),
                    0);
            photoDialog.dismiss();
        }
    }
    /**
     * Replaces whatever is in frame_container and tags the fragment with title;
     * commitAllowingStateLoss lets the commit go through after state is saved, at the cost of
     * losing it if the activity is restored.
     */
    private void changeFragment(Fragment targetFragment, String title, boolean addToBackStack) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_container, targetFragment, title);
        if (addToBackStack)
            transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

}
