/*
 * Collects a baby's name, birth date, sex and photo, keeps them in the "prefs" SharedPreferences
 * and opens MainBabyTrackerActivity. onCreate restores the saved name, date and radio state, wires
 * a date picker limited to recent days, and sets up the Save button that writes the preferences
 * and starts the tracker. The photo path runs from createPictureDialog through onClick, which
 * launches the gallery or camera with a request code, to onActivityResult, which shows the
 * returned bitmap. onResume can skip this screen and forward straight to the tracker, depending on
 * the saved name and the intent's "sett", "VAL3" and "VAL4" extras.
 */
package com.dalvevio.babytracker2;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener,View.OnClickListener {
    /**
     * Tag for the Log.d calls in the date listener and the Save handler.
     */
    private static final String TAG = " DateActivity";
    ImageView imgbtn;
    EditText etbirth;
    private Bitmap bitmap,bitmap1;
    EditText etEmail, etPass;
    String strEmail, strPassword;
    SharedPreferences sp;
    Bitmap image;
    public static int RESULT_CHANGE_SETTING = 3;
    Dialog secondaryDialog,imageDialog;
    Calendar cycleDate,cycleDate1;
    Bitmap photoBitmap;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    /**
     * Request codes passed to startActivityForResult in onClick and matched in onActivityResult;
     * their distinct values keep gallery and camera results apart.
     */
    private static int RESULT_LOAD_IMAGE = 1,RESULT_TAKE_PICTURE=2;
    int columnIndex;
    /**
     * In onCreate and the Save handler, 3 marks a checked female button and 5 a checked male one;
     * the value is stored under the "rd" key.
     */
    int sexCode;
    /**
     * val3 and val4 are filled from the "VAL3" and "VAL4" intent extras in onResume, where 30 and
     * 40 turn off the forward to the tracker.
     */
    int val, val3 = 0, val4 = 0;
    int mode = 0;
    ProgressDialog progressDialog;
    Long daysdiff;
    float days1;
    boolean maleChecked,femaleChecked;
    FirebaseAuth firebaseAuth;
    Button btnDisplay,btnLogin,btnReg,btnAddPost,btnMainLogin,btnMainRegister,btnAllPost;
    EditText etname;
    String strDate,adText;
    String strname, str_bitmap;
    FloatingActionButton fab;
    Boolean started;
    String maleCheckedText;
    String femaleCheckedText;
    String girlEn, girlRu, boyEn, boyRu;
    String encoded;
    String namechoose, rdstr3;
    public static final String PRODUCT_PHOTO = "photo";
    public static Bitmap product_image;
    RadioButton radioFemale, radioMale;
    RadioGroup radioSexGroup;
    String boyLabel,girlLabel;
    String outputdate;
    ImageButton btngalery,btnpicture;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The same "prefs" file is read by SettingActivity for "title" and written there with
        // "set".
        sp = getSharedPreferences("prefs", Context.MODE_PRIVATE);

        started = true;
        girlEn = "Girl";
        girlRu = "девочка";
        boyEn = "Boy";
        boyRu = "мальчик";



        firebaseAuth = FirebaseAuth.getInstance();
        progressDialog = new ProgressDialog(this);



        // The stored int is treated as a drawable resource id, not image data; the image is
        // applied only when decoding returns a bitmap.
        int resourceId = sp.getInt("bitmap", 0);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), resourceId);
        if (bmp != null) {
            imgbtn.setImageBitmap(bmp);
        }


        // Tapping the image opens the gallery/camera chooser dialog.
        imgbtn = findViewById(R.id.imgbtn);
        imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createPictureDialog();
            }
        });
        etname = findViewById(R.id.etname);
        etbirth = findViewById(R.id.etbirth);



        btnDisplay = findViewById(R.id.btnDisplay);

        radioSexGroup = findViewById(R.id.radioSex);
        SharedPreferences.Editor editor = sp.edit();



        radioFemale = findViewById(R.id.radioFemale);
        radioFemale.setOnCheckedChangeListener(this);

        radioMale = findViewById(R.id.radioMale);
        radioMale.setOnCheckedChangeListener(this);



        // The button label shows the UI language, so "Save" selects the English sex label and
        // "Сохранить" the Russian one for namechoose.
        if (btnDisplay.getText().toString().equals("Save")) {
            if (radioFemale.isChecked()) {
                namechoose = girlEn;

            } else {
                if (radioMale.isChecked()) {
                    namechoose = boyEn;

                }
            }
        }

        // Only this Russian branch also writes sexCode under "rd" right away.
        if (btnDisplay.getText().toString().equals("Сохранить")) {

            if (radioFemale.isChecked()) {

                namechoose = girlRu;

                sexCode = 3;
                editor.putInt("rd", sexCode);
                editor.apply();

            } else {
                if (radioMale.isChecked()) {
                    namechoose = boyRu;

                    sexCode = 5;
                    editor.putInt("rd", sexCode);
                    editor.apply();
                }
            }

        }


        sp.getString("encoded ", null);


        // These keys must match the ones the Save handler writes; a missing key yields null or
        // false.
        strDate = sp.getString("datebirth", null);
        strname = sp.getString("name", null);
        femaleChecked = sp.getBoolean("rdfemale10", false);
        maleChecked = sp.getBoolean("male", false);
        sp.getInt("columnIndex", 0);


        // The female flag is tested first, so if both stored flags are true the female button is
        // restored.
        if (femaleChecked == true) {
            radioFemale.setChecked(true);
            radioMale.setChecked(false);
            girlLabel = "девочка";
            sexCode = 3;

        } else {
            if (maleChecked == true) {
                radioMale.setChecked(true);
                radioFemale.setChecked(false);
                boyLabel = "мальчик";
                sexCode = 5;

            }
        }


        // A null value means nothing has been saved yet, so the field keeps its layout default.
        if (strname != null) {
            etname.setText(strname);
        }

        if (strDate != null) {

            etbirth.setText(strDate);
            femaleCheckedText = String.valueOf(femaleChecked);
            maleCheckedText = String.valueOf(maleChecked);


        }


        etbirth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();

                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                cal.add(Calendar.DAY_OF_MONTH,10);

                // mDateSetListener is read when the click happens, by which point onCreate has
                // already assigned it further down.
                DatePickerDialog dialog = new DatePickerDialog(MainActivity.this,
                        android.R.style.Theme_Holo_Dialog_MinWidth,mDateSetListener,
                        year,month,day);


                Date date = new Date();
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                // The earliest allowed date is the current moment minus 1080 days; the picker
                // accepts days from then through today.
                c.add(Calendar.DATE, -1080);
                Date earliestDate = c.getTime();

                // setMinDate and setMaxDate exist only from API 11, hence the version checks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    dialog.getDatePicker().setMinDate(earliestDate.getTime());
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    dialog.getDatePicker().setMaxDate(date.getTime());
                }

                // A transparent window background lets the Holo dialog theme show without the
                // default frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

            }
        });

        mDateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                // cycleDate is set to 00:00 of the picked day (seconds and milliseconds stay from
                // the current time), while cycleDate1 keeps the current time of day; both format
                // to the same day.
                cycleDate = Calendar.getInstance();
                cycleDate.set(year, month, day, 0, 0);
                cycleDate1 = Calendar.getInstance();
                cycleDate1.set(year,month,day);

                Calendar todayDate = Calendar.getInstance();
                daysdiff = cycleDate.getTimeInMillis();
                // daysdiff is milliseconds since the epoch, so integer division by 86,400,000
                // gives whole days since the epoch; for example 172,800,000 ms gives 2, which is
                // then widened to 2.0.
                days1 = daysdiff / (24 * 60 * 60 * 1000);

                Log.d(TAG, "Days between: " + days1);

                Locale currentLocale = getResources().getConfiguration().locale;
                // Calendar months are zero-based, so day 5 with month index 2 formats as
                // "05/03/yyyy".
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", currentLocale);
                String pickedDateText = sdf.format(cycleDate1.getTime());
                Log.d(TAG, pickedDateText);
                etbirth.setText(pickedDateText);



                long pickedMillis = cycleDate.getTimeInMillis();
                long  nowMillis = todayDate.getTimeInMillis();
                // Milliseconds from the picked midnight to now. A date picked yesterday, read at
                // 15:00 today, gives 39 hours, so daysSincePicked is 1.
                long  elapsedMillis = nowMillis - pickedMillis;
                long  daysSincePicked = elapsedMillis / (24 * 60 * 60 * 1000) ;


                    Locale currentLocale2 = getResources().getConfiguration().locale;
                    SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy", currentLocale2);
                    // Formats cycleDate with the same pattern, so this writes the same text as the
                    // earlier setText.
                    outputdate = sdf2.format(cycleDate.getTime());
                    Log.d(TAG, outputdate);
                    etbirth.setText(outputdate);


            }
        };





        // Save requires a non-empty name, then writes every field to "prefs" and opens the
        // tracker.
        btnDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int selectedId = radioSexGroup.getCheckedRadioButtonId();

                // Only an empty string is rejected; a name made of spaces passes.
                if (etname.getText().toString().equals("")) {
                    Toast.makeText(MainActivity.this, R.string.Please_fill, Toast.LENGTH_SHORT).show();
                } else {

                    if (radioFemale.isChecked()) {

                        sexCode = 3;

                    } else {
                        if (radioMale.isChecked()) {
                            sexCode = 5;
                        }
                    }

                    // onCreate reads these keys back, and onResume reads "name" to decide whether
                    // to forward to the tracker.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("name", etname.getText().toString());
                    editor.putString("datebirth", etbirth.getText().toString());
                    editor.putInt("rd", sexCode);
                    editor.putBoolean("rdfemale10", radioFemale.isChecked());
                    editor.putBoolean("male", radioMale.isChecked());
                    // namechoose holds whichever label was last chosen in onCreate or
                    // onCheckedChanged.
                    editor.putString("girl", namechoose);



                    String first = radioFemale.getText().toString();
                    String second = radioMale.getText().toString();

                    // "a" and "c" record the label language: 1 when the radio labels are English,
                    // 2 when Russian; if neither matches, they are left as they were.
                    if ((first.equals("Girl") || second.equals("Boy"))) {

                        editor.putInt("a", 1);
                        editor.putInt("c", 1);

                    } else {
                        if ((first.equals("девочка") || second.equals("мальчик"))) {

                            editor.putInt("a", 2);
                            editor.putInt("c", 2);
                        }
                    }



                    // Any exception from compress is printed and leaves the stream empty, so
                    // saving continues.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    try {
                        photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    byte[] b = baos.toByteArray();


                    // The key has a trailing space and must match the read in onCreate character
                    // for character.
                    editor.putString("encoded ", encoded);
                    Log.d(TAG, "Days between: " + encoded);

                    Intent i = new Intent(MainActivity.this, MainBabyTrackerActivity.class);
                    // apply updates the in-memory preferences at once, so the tracker started next
                    // sees these values even before the disk write finishes.
                    editor.apply();

                    startActivity(i);


                }

            }

        });







    }
    @Override
    protected void onStop() {
        super.onStop();

    }



    /**
     * Registered on both radio buttons; the uncheck and the check each fire a call, so namechoose
     * ends up with the checked button's label.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (radioMale.isChecked()) {
            namechoose = radioMale.getText().toString();
            sexCode = 3;

        } else {
            if (radioFemale.isChecked()) {
                namechoose = radioFemale.getText().toString();
            }
        }
        sexCode = 5;
    }


    @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

            // A gallery result is read through the DATA column, and the bitmap itself is decoded
            // through a file descriptor on the returned Uri.
            if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();

                // This finds the same view as imgbtn.
                ImageView imageView = this.findViewById(R.id.imgbtn);
                Bitmap bitmap = null;
                try {
                    bitmap = getBitmapFromUri(selectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                imageView.setImageBitmap(bitmap);


                imageDialog.dismiss();

            }

            // For ACTION_IMAGE_CAPTURE without an output Uri, the camera returns a small thumbnail
            // bitmap in the "data" extra.
            if (requestCode == RESULT_TAKE_PICTURE && resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                bitmap1 = (Bitmap) extras.get("data");
                imgbtn.setImageBitmap(bitmap1);


                imageDialog.dismiss();
            }


    }


    /**
     * Opens the Uri read-only, decodes the full image into the image field, and closes the
     * descriptor after decoding has consumed it.
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }
    /**
     * A new dialog is built on each call, and its two buttons are routed to this activity's
     * onClick.
     */
    public void createPictureDialog() {
        imageDialog = new Dialog(this);
        imageDialog.setContentView(R.layout.custom_dialog_picture);
        imageDialog.setTitle("הוסיפי תמונה");
        imageDialog.setCancelable(true);

        btngalery = imageDialog.findViewById(R.id.btngalery);
        btnpicture = imageDialog.findViewById(R.id.btnpicture);
        btngalery.setOnClickListener(this);
        btnpicture.setOnClickListener(this);
        imageDialog.show();

    }

    /**
     * Dispatches by identity against the dialog's two buttons; any other view does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == btngalery) {
            // The pick result comes back to onActivityResult with RESULT_LOAD_IMAGE.
            Intent i = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, RESULT_LOAD_IMAGE);
            imageDialog.dismiss();
        } else if (view == btnpicture) {
            Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(camera_intent, RESULT_TAKE_PICTURE);
            imageDialog.dismiss();
        }
    }

    /**
     * When the intent has no extras, getExtras returns null and the resulting exception is
     * printed, so val3 and val4 keep their earlier values (0 at first).
     */
    @Override
    protected void onResume() {
        super.onResume();
        Intent myIntent = getIntent();
        String setKey;
        setKey = null;
        Bundle extras = getIntent().getExtras();

        try {
            Bundle values = getIntent().getExtras();
            val3 = values.getInt("VAL3");
            val4 = values.getInt("VAL4");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String name = sp.getString("name", null);
        setKey = sp.getString("set", null);
        String settExtra = myIntent.getStringExtra("sett");

        // Forwards to the tracker when a name is saved, no "sett" extra is present, VAL3 is not 30
        // and VAL4 is not 40; for example, a plain launch after a save has no extras, so val3 and
        // val4 are 0 and the forward happens.
        if ((name != null) && (settExtra == null) && (val3 != 30) && (val4 != 40)) {
            // The field text restored in onCreate must be non-empty; otherwise a toast is shown
            // instead of forwarding.
            if (etname.getText().toString().equals("")) {
                Toast.makeText(MainActivity.this, R.string.Name, Toast.LENGTH_SHORT).show();
            } else {
                Intent start = new Intent(MainActivity.this, MainBabyTrackerActivity.class);
                startActivity(start);

            }
        } else {
            // With VAL4 equal to 40 and VAL3 not 30, the screen stays open and the button is
            // relabeled.
            if ((val3 != 30) && (val4 == 40)) {
                btnDisplay.setText("יציאה");
            }
        }
    }
    /**
     * Finishes this activity and sends the task to the background instead of returning to a
     * previous screen.
     */
    @Override
    public void onBackPressed() {
        finish();
        moveTaskToBack(true);

    }



}
