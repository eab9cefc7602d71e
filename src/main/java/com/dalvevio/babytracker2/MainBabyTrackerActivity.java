/*
 * Hosts the tracker screen for up to two babies. onCreate reads each baby's saved profile from the
 * "prefs" preferences and picks English or Russian labels. It colours the toolbar from the stored
 * values, fills the drawer header with names, birth dates and ages, and starts a banner ad
 * request. Content fragments are swapped into frame_container by changeFragment, which also pushes
 * every title onto titlesStack. onBackPressed pops that stack and can finish the activity once it
 * is empty. The coloured buttons, the profile button, the drawer items and a tap on the toolbar
 * each choose what is shown, either a fragment or a separate activity.
 */
package com.dalvevio.babytracker2;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Most fields are set once in onCreate and read later by the click listeners,
 * onNavigationItemSelected and onBackPressed. name1, name2, rd, rd2, title and the unit label
 * strings are the state these parts share.
 */
public class MainBabyTrackerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    Button btnprofil;
    private boolean ascending = true;
    String[] str = {"MANGO", "APPLE"};
    SharedPreferences sharedPreferences;
    Menu menu;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private FirebaseAnalytics mFirebaseAnalytics;
    ImageView imageView, poo1cust;
    TextView textView, textView1, textView2, textView3,
            textView4, textView5, textView6, textView7;
    /**
     * Holds the "prefs" preferences, which store both babies' names and birth dates, the look
     * values under "rd" and "rd2", and the language under "a". onCreate also writes "title" and
     * "appname1" here.
     */
    SharedPreferences sp;
    private static final String TAG = " DateActivity";
    String output1, name1, name2, c, girlEn, boyEn, rdbutton2, rdbutton, girl2, girlRu, boyRu, dirty1, wet1, dirtywet1, ml1, hot1,
            settingsTitle, settingsTitleRu, rdbutton20, strDate, sum, tvr, tvml, day1, strweek, strday, date1, tvmtimer, tvRightleft,
            tvrd, wk2, wk, strd, title, Adbaby, Adbabyr, month1, strweeks, strdays, stryear, year1, currentDate, appname, appv, diapers1, diaper1,
            formattedDate1, strname;
    Long daysdiff, daysdiff2, daysdifff;
    long milliseconds, milliseconds2;
    /**
     * language is 1 for the English label set and 2 for the Russian one, as read from key "a".
     */
    int week, week2, diaper, language;
    Float datetime1, datetime12;
    private static final int AD_SHOW_NUMBER = 3;
    private InterstitialAd mInterstitialAd;
    private int mInterstitialAdCounter = 0;
    ItemList item, item11;
    ArrayList<ItemList> itemList, itemListToday, itemListToday2, itemLists, itemListst1 = new ArrayList<>();
    Date itemDate, datec, date, dateTime, selectedDate;
    Calendar cycleDate, cycleDate1, cycleDate2;
    Dialog d;
    SimpleDateFormat dateFormat;
    Spinner spinner;
    TextView tvt;
    int counter1, counter = 0, val, val1, valsum;
    /**
     * rd is the look value for the first baby and rd2 for the second. 3 selects the girl logo and
     * colour, 5 the boy ones, and any other value leaves the toolbar as it is.
     */
    int rd, rd2;
    double totalbed;
    ImageButton poopicon1, bedbtn, bottlebtn, cutlerybtn, diaperbtn, btdiaper, btbottle, btthermometer, btmedicine, btbreastpump, btcutlery, btbed, btbra, bra, drops, syringebtn, poodrop, timer;
    NavigationView navigationView;
    Helper myDB;
    TextView tvdiaper, tvpumpbsum, tvbottlesum, tvbedsum, tvheaderdate, tvday, tvday1, tvday2;
    String time, time1, bedStatus;
    AdapterListItem itemAdapter;
    int totalDiaper, totalBottle, totalPump, totalbt;
    private Parcelable state;
    Bitmap poolcust2;
    File file;
    int btmap, bitmap1;
    String t, valet20, valet21, valet22, valet24, valet25, valet26;
    ItemList lastSelectedItem;
    LocalDate today1;
    Date de;
    LinearLayout lldiapersum, llmedicinesum, llthermometersum, llbottlesum, llpumpbreastsum, llbrasum, llcultrysum, llbedsum, lvbottons, lllv, lvbtnfood1, linearlayoutsum, lvday1, lvday;
    ImageButton btnpurple, btnblue, btngreen, btnorange, ibthermo;
    ImageButton btndelete;
    Toolbar toolbar;
    List<ItemList> result;
    int counterbootle = 1, counterpump = 1, counterbed = 1, counterdp = 0;
    ListView lv;
    double datetl;
    float days1;
    /**
     * Receives every title passed to changeFragment and loses one entry per Back press handled by
     * onBackPressed. An empty list after a pop ends the activity.
     */
    private ArrayList<String> titlesStack = new ArrayList<>();
    private AdView mAdView;
    HashMap<String, Integer[]> summeryAllTypesHM = new HashMap<>();
    HashMap<String, Double[]> summeryAllTypesHM1 = new HashMap<>();
    static String diaperKey = "Diaper";
    static String foodKey = "Food";
    static String bottleKey = "Bottle";
    static String pumpKey = "Pump";
    static String bedKey = "Bed";
    static String medicineKey = "Medicine";
    static String breastKey = "Breast";
    static String thermoKey = "Thermo";
    static int diaperWetKey = 1;
    static int diaperDryWetKey = 2;
    /**
     * diaperDryKey has no initializer, so it is 0, next to the values 1 and 2 used by the other
     * two diaper keys.
     */
    static int diaperDryKey;

    /**
     * Builds the whole screen in one pass. It shows the first fragment, reads the profile, sets
     * the labels and colours, wires the buttons and the toolbar, fills the drawer header, and
     * computes both babies' ages.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main_baby_tracker);
        // The entry fragment is added without a back-stack entry, so a Back press while it is
        // showing is not taken by the fragment manager.
        changeFragment(new BabyTracker(), appname, false);
        try {
            // The VAL2 extra is optional. When the activity starts without extras, getExtras()
            // returns null, the NullPointerException is caught, and val stays 0.
            val = getIntent().getExtras().getInt("VAL2");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The toolbar must become the support action bar before setupNavigationDrawer hands it to
        // the drawer toggle, and before the private setTitle can reach it through
        // getSupportActionBar.
        final Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);

        setupNavigationDrawer(toolbar);

        // title keeps the toolbar's title as it is at this point. onNavigationItemSelected
        // compares it with "Baby Tracker" and "дневник малыша" to decide whether a drawer item
        // opens its fragment and with which title.
        title = toolbar.getTitle().toString();

        final int myColor = Color.parseColor("#FF69B4");
        final int mycolorb = Color.parseColor("#87CEFA");

        btnprofil = findViewById(R.id.btnprofil);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        final View headerView = navigationView.getHeaderView(0);

        Intent i = getIntent();
        Intent i1 = getIntent();

        i.getStringExtra("girl");
        // A missing extra gives 0 here, and the same holds for datetime12 below.
        datetime1 = i1.getFloatExtra("datet", 0);

        lvbottons = findViewById(R.id.lvbottons);
        // With this flag on, the weighted buttons in the row are each measured at the size of the
        // largest one, so they line up evenly.
        lvbottons.setMeasureWithLargestChildEnabled(true);


        sp = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // Every read has a default, null for strings and 0 for the integers. These defaults drive
        // the branches below: null names decide whether Add Baby is shown, and an rd of 0 keeps
        // the layout's toolbar look.
        String dateb = sp.getString("datebirth", null);
        name1 = sp.getString("name", null);
        rdbutton = sp.getString("girl", null);
        rd = sp.getInt("rd", 0);

        rd2 = sp.getInt("rd2", 0);


        i.getStringExtra("girl2");
        datetime12 = i1.getFloatExtra("datet2", 0);
        name2 = null;
        name2 = sp.getString("name2", null);


        sp = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        String dateb2 = sp.getString("datebirth2", null);

        title = toolbar.getTitle().toString();
        SharedPreferences.Editor editor = sp.edit();
        // The toolbar title is saved under "title" every time the activity is created, replacing
        // any earlier value.
        editor.putString("title", title);
        editor.apply();
        // baseTitle is final so that the anonymous click listeners below can capture it and pass
        // it to changeFragment.
        final String baseTitle = toolbar.getTitle().toString();


        toolbar.setSubtitle(name1);
        // The gender words are set only when rd is non-zero. A value other than 3 or 5 still sets
        // those words but leaves the logo and colour unchanged.
        if (rd != 0) {

            girlEn = "Girl";
            girlRu = "девочка";
            boyEn = "Boy";
            boyRu = "мальчик";
            if (rd == 3) {
                toolbar.setLogo(R.drawable.babygirl3);
                toolbar.setSubtitleTextColor(Color.WHITE);
                toolbar.setBackground(new ColorDrawable(getResources().getColor(R.color.colorgirl)));
            } else if (rd == 5) {
                toolbar.setLogo(R.drawable.babybaby);
                toolbar.setSubtitleTextColor(Color.WHITE);
                toolbar.setBackground(new ColorDrawable(getResources().getColor(R.color.colorboy)));
            }
        }


        language = sp.getInt("a", 0);
        // language 1 selects the English strings and language 2 the Russian ones. Any other value
        // leaves appname and the unit strings null, and that null is what gets saved under
        // "appname1".
        if (language == 1) {

            appname = "Baby Tracker";

            diaper1 = "Diaper";
            diapers1 = "Diapers";
            date1 = "Birth day";

            // These unit labels come from string resources, so their language follows the resource
            // configuration and not the language value.
            dirty1 = getString(R.string.dirty);
            wet1 = getString(R.string.wet);
            dirtywet1 = getString(R.string.dirty_wet);
            ml1 = getString(R.string.ml);
            hot1 = getString(R.string.C);

            strweek = "week";
            strweeks = "weeks";
            strday = "day";
            strdays = "days";
            stryear = "yr";

        } else if (language == 2) {
            appname = "дневник малыша";
            diaper1 = "подгузник";
            diapers1 = "подгузники";
            date1 = "Дата рождения";

            dirty1 = getString(R.string.dirty);
            wet1 = getString(R.string.wet);
            dirtywet1 = getString(R.string.dirty_wet);
            ml1 = getString(R.string.ml);
            hot1 = getString(R.string.C);
            strweek = "неделю";
            strweeks = "недель";
            strday = "день";
            strdays = "дней";
            stryear = "год";
        }


        btnpurple = findViewById(R.id.btnpurple);
        btnblue = findViewById(R.id.btnblue);
        btngreen = findViewById(R.id.btngreen);
        btnorange = findViewById(R.id.btnorange);

        btnprofil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Development is added with a back-stack entry, so Back returns to the fragment
                // that was showing before.
                changeFragment(new Development(), baseTitle, true);
            }
        });

        btnpurple.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The baby's subtitle and logo are replaced by the Shopping header. The orange
                // button puts them back.
                toolbar.setSubtitle("Shopping");
                toolbar.setLogo(null);

                changeFragment(new MainActivitySale(), baseTitle, true);

            }
        });

        btnblue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List1Activity opens as a separate activity on top of this one, so neither
                // titlesStack nor the fragment back stack changes. The green button below works
                // the same way.
                Intent i = new Intent(MainBabyTrackerActivity.this, List1Activity.class);
                startActivity(i);


            }
        });
        btngreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainBabyTrackerActivity.this, notificationapp.class);
                startActivity(i);


            }
        });
        btnorange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the first baby's subtitle, logo and colour, then shows BabyTracker
                // again. Unlike in onCreate, this time it gets a back-stack entry.
                toolbar.setSubtitle(name1);
                if (rd == 3) {
                    toolbar.setLogo(R.drawable.babygirl3);
                    toolbar.setSubtitleTextColor(Color.WHITE);
                    toolbar.setBackground(new ColorDrawable(getResources().getColor(R.color.colorgirl)));
                } else if (rd == 5) {
                    toolbar.setLogo(R.drawable.babybaby);
                    toolbar.setSubtitleTextColor(Color.WHITE);
                    toolbar.setBackground(new ColorDrawable(getResources().getColor(R.color.colorboy)));
                }

                changeFragment(new BabyTracker(), baseTitle, true);
            }
        });


        sharedPreferences = getSharedPreferences("shared prefrences", Context.MODE_PRIVATE);


        SharedPreferences.Editor edit = sp.edit();

        // appname1 is rewritten on every onCreate, so it always matches the language read during
        // this start.
        edit.putString("appname1", appname);
        edit.apply();


        // The Add Baby item is shown only when exactly one of the two names is saved. With no
        // names, or with both, it is hidden.
        if ((name1 == null && name2 == null) || (name1 != null && name2 != null)) {
            navigationView.getMenu().findItem(R.id.nav_addbaby).setVisible(false);
        } else {
            navigationView.getMenu().findItem(R.id.nav_addbaby).setVisible(true);
        }


        // Tapping the toolbar switches between the first and the second baby
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                girlEn = "Girl";
                girlRu = "девочка";
                boyEn = "Boy";
                boyRu = "мальчик";
                // name2 and girl2 are read again on each tap, so a second baby saved since
                // onCreate is picked up without a restart.
                name2 = sp.getString("name2", null);
                rdbutton20 = sp.getString("girl2", null);
                if (name1 != null) {
                    // Switching to the second baby needs name1 set, the subtitle currently equal
                    // to name1, and name2 present. A subtitle such as Shopping matches neither
                    // branch, so the tap does nothing.
                    if (toolbar.getSubtitle().toString().equals(name1) &&
                            name2 != null
                    ) {
                        toolbar.setSubtitle(name2);

                        // BabyTracker2 is shown without a back-stack entry, so Back does not undo
                        // the switch, although its title is still pushed onto titlesStack.
                        changeFragment(new BabyTracker2(), appname, false);

                        if (rd2 != 0) {

                            if (rd2 == 3) {
                                toolbar.setLogo(R.drawable.babygirl3);
                                toolbar.setSubtitleTextColor(Color.WHITE);
                                toolbar.setBackground(new ColorDrawable(getResources().getColor(R.color.colorgirl)));

                            } else if (rd2 == 5) {
                                toolbar.setLogo(R.drawable.babybaby);
                                toolbar.setSubtitleTextColor(Color.WHITE);
                                toolbar.setBackground(new ColorDrawable(getResources().getColor(R.color.colorboy)));

                            }
                        }
                    } else if (toolbar.getSubtitle().toString().equals(name2)) {
                        toolbar.setSubtitle(name1);
                        // Switching back to the first baby passes baseTitle as the title, while
                        // the switch to the second passes appname.
                        changeFragment(new BabyTracker(), baseTitle, false);
                        if (rd != 0) {

                            if (rd == 3) {
                                toolbar.setLogo(R.drawable.babygirl3);
                                toolbar.setSubtitleTextColor(Color.WHITE);
                                toolbar.setBackground(new ColorDrawable(getResources().getColor(R.color.colorgirl)));
                            } else if (rd == 5) {
                                toolbar.setLogo(R.drawable.babybaby);
                                toolbar.setSubtitleTextColor(Color.WHITE);
                                toolbar.setBackground(new ColorDrawable(getResources().getColor(R.color.colorboy)));
                            }
                        }


                    }

                }

            }
        });
        // These views belong to the navigation header, so they are looked up on headerView.
        textView1 = headerView.findViewById(R.id.textView1);
        textView2 = headerView.findViewById(R.id.textView2);
        textView4 = headerView.findViewById(R.id.textView4);
        imageView = headerView.findViewById(R.id.imageView);
        textView5 = headerView.findViewById(R.id.textView5);
        textView6 = headerView.findViewById(R.id.textView6);
        textView7 = headerView.findViewById(R.id.textView7);


        textView1.setText(name1);


        // An empty stored birth date shows as blank text. A null one leaves textView4 with the
        // text set in the layout.
        if (dateb != null) {

            if (dateb.equals("")) {
                textView4.setText("");
            } else textView4.setText(dateb);
        }

        textView5.setText(name2);
        textView7.setText(dateb2);

        // The second birth-date line is hidden unless both the second name and its birth date are
        // saved.
        if (name2 == null || dateb2 == null) {
            textView7.setVisibility(View.GONE);
        }


        if (girlEn != null || boyEn != null) {

            dirty1 = getString(R.string.dirty);
            wet1 = getString(R.string.wet);
            dirtywet1 = getString(R.string.dirty_wet);
            ml1 = getString(R.string.ml);
            hot1 = getString(R.string.C);
        } else if (girlRu != null || boyRu != null) {
            dirty1 = getString(R.string.dirty);
            wet1 = getString(R.string.wet);
            dirtywet1 = getString(R.string.dirty_wet);
            ml1 = getString(R.string.ml);
            hot1 = getString(R.string.C);
        }

        tvday2 = findViewById(R.id.tvday2);
        lvday = findViewById(R.id.lvday);

        Calendar now = Calendar.getInstance();
        String.valueOf(now);


        if (dateb != null) {

            // Birth dates are parsed as day/month/year with slashes. If no date is saved or it
            // fails to parse, milliseconds stays 0, so the age below is measured from the epoch.
            // That gives far more than 1080 days, and the age line is hidden.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date birthDate = null;
            try {
                birthDate = format.parse(dateb);
                milliseconds = birthDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The ads SDK is initialised before the banner's first request is sent below.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView1);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Show the banner once an ad has loaded
                if (mAdView.getVisibility() != View.VISIBLE)
                    mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hide the banner when the ad request fails
                if (mAdView.getVisibility() != View.GONE)
                    mAdView.setVisibility(View.GONE);


            }
        });
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        // The request is sent once from onCreate. The listener above decides whether the banner
        // stays visible, depending on the outcome.
        mAdView.loadAd(adRequest1);


        // Age in whole days comes from truncating divisions of the millisecond difference. For
        // example, 900,000,000 ms becomes 900,000 s, then 15,000 min, then 250 h, then 10 days.
        long diff = now.getTimeInMillis() - milliseconds;
        long seconds = diff / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;

        int mon;
        long monthsl = days / 30;
        String months1 = String.valueOf((int) monthsl);
        mon = Integer.parseInt(months1);


        // days is a long, so days / 7 and days % 7 are already whole numbers and floor does not
        // change them. 45 days gives weeks 6 and daysl 3. years uses 364-day years, so 364 days
        // already counts as 1.
        int weeks = (int) Math.floor(days / 7);
        int daysl = (int) Math.floor(days % 7);
        int years = (int) Math.floor(days / 364);
        String weeksl = String.valueOf(weeks);
        String daysl1 = String.valueOf(daysl);
        String year1 = String.valueOf(years);
        // Above 1080 days the age line is hidden. Below 7 days only days are shown, from 7 to 363
        // weeks plus days, and from 364 (52 weeks) years plus weeks plus days.
        if (days > 1080) {
            textView2.setVisibility(View.GONE);

        } else if (days < 7) {
            // Days 0 and 1 take the singular label, and 2 to 6 the plural.
            if (days < 2) {
                textView2.setText(days + " " + strday);
            } else if (days >= 2 && days < 8) {
                textView2.setText(days + " " + strdays);
            }
        } else if (days >= 7 && days < 364) {
            // A count below 2 takes the singular label. 8 days gives weeks 1 and daysl 1, shown as
            // "1 week 1 day" with the English labels. 20 days gives "2 weeks 6 days".
            if (weeks < 2 && daysl < 2) {

                textView2.setText(weeksl + " " + strweek + " " + daysl1 + " " + strday);
            } else if (weeks < 2 && daysl > 1) {
                textView2.setText(weeksl + " " + strweek + " " + daysl1 + " " + strdays);
            } else if (weeks > 1 && daysl < 2) {

                textView2.setText(weeksl + " " + strweeks + " " + daysl1 + " " + strday);
            } else if (weeks > 1 && daysl > 1) {

                textView2.setText(weeksl + " " + strweeks + " " + daysl1 + " " + strdays);
            }
        } else if (days >= 364) {

            // Days are at most 1080 here, so weeks is at most 154. The weeks left over inside the
            // current year come from subtracting whole 52-week blocks: 400 days gives years 1,
            // weeks 57, week 5, daysl 1. For 364 to 370 days weeks is 52, no branch applies, and
            // week keeps its previous field value.
            if (weeks > 52 && weeks < 104) {
                week = weeks - 52;
            } else if (weeks > 52 && weeks < 156) {
                week = weeks - 104;
            } else if (weeks > 52 && weeks < 208) {
                week = weeks - 156;
            }
            // weeks is at least 52 here, so only the last two branches can match, and daysl alone
            // chooses between the day and days labels.
            if (weeks < 2 && daysl < 2) {
                textView2.setText(year1 + " " + stryear + " " + week + " " + strweek + " "
                        + daysl1 + " " + strday);
            } else if (weeks < 2 && daysl > 1) {
                textView2.setText(year1 + " " + stryear + " " + week + " " + strweek + " "
                        + daysl1 + " " + strdays);
            } else if (weeks > 1 && daysl < 2)
                textView2.setText(year1 + " " + stryear + " " + week + " " + strweeks + " "
                        + daysl1 + " " + strday);

            else if (weeks > 1 && daysl > 1) {

                textView2.setText(year1 + " " + stryear + " " + week + " " + strweeks + " "
                        + daysl1 + " " + strdays);
            }


        }

        Calendar now2 = Calendar.getInstance();
        String.valueOf(now2);


        if (dateb2 != null) {

            SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy");
            Date birthDate2 = null;
            try {
                birthDate2 = format2.parse(dateb2);
                milliseconds2 = birthDate2.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // The second baby's age is computed the same way into textView6. With no second birth
        // date, milliseconds2 stays 0 and textView6 is hidden.
        long diff2 = now2.getTimeInMillis() - milliseconds2;
        long seconds2 = diff2 / 1000;
        long minutes2 = seconds2 / 60;
        long hours2 = minutes2 / 60;
        long days2 = hours2 / 24;

        int mon2;
        long monthsl2 = days2 / 30;
        String months12 = String.valueOf((int) monthsl2);
        mon2 = Integer.parseInt(months12);


        int weeks2 = (int) Math.floor(days2 / 7);
        int daysl2 = (int) Math.floor(days2 % 7);
        int years2 = (int) Math.floor(days2 / 364);
        String weeksl2 = String.valueOf(weeks2);
        String daysl12 = String.valueOf(daysl2);
        String year12 = String.valueOf(years2);

        if (days2 > 1080) {
            textView6.setVisibility(View.GONE);

        } else if (days2 < 7) {
            if (days2 < 2) {
                textView6.setText(days2 + " " + strday);
            } else if (days2 >= 2 && days2 < 8) {
                textView6.setText(days2 + " " + strdays);
            }
        } else if (days2 >= 7 && days2 < 364) {
            if (weeks2 < 2 && daysl2 < 2) {

                textView6.setText(weeksl2 + " " + strweek + " " + daysl12 + " " + strday);
            } else if (weeks2 < 2 && daysl2 > 1) {
                textView6.setText(weeksl2 + " " + strweek + " " + daysl12 + " " + strdays);
            } else if (weeks2 > 1 && daysl2 < 2) {

                textView6.setText(weeksl2 + " " + strweeks + " " + daysl12 + " " + strday);
            } else if (weeks2 > 1 && daysl2 > 1) {

                textView6.setText(weeksl2 + " " + strweeks + " " + daysl12 + " " + strdays);
            }
        } else if (days2 >= 364) {

            // Example: 900 days gives weeks2 128, week2 24 (128 minus 104), years2 2 and daysl2 4.
            if (weeks2 > 52 && weeks2 < 104) {
                week2 = weeks2 - 52;
            } else if (weeks2 > 52 && weeks2 < 156) {
                week2 = weeks2 - 104;
            } else if (weeks2 > 52 && weeks2 < 208) {
                week2 = weeks2 - 156;
            }
            if (weeks2 < 2 && daysl2 < 2) {
                textView6.setText(year12 + " " + stryear + " " + week2 + " " + strweek + " "
                        + daysl12 + " " + strday);
            } else if (weeks2 < 2 && daysl2 > 1) {
                textView6.setText(year12 + " " + stryear + " " + week2 + " " + strweek + " "
                        + daysl12 + " " + strdays);
            } else if (weeks2 > 1 && daysl2 < 2)
                textView6.setText(year12 + " " + stryear + " " + week2 + " " + strweeks + " "
                        + daysl12 + " " + strday);

            else if (weeks2 > 1 && daysl2 > 1) {

                textView6.setText(year12 + " " + stryear + " " + week2 + " " + strweeks + " "
                        + daysl12 + " " + strdays);
            }

        }

    }


    /**
     * Links the drawer to the toolbar's menu icon. Adding the toggle as a drawer listener animates
     * the icon as the drawer slides, and syncState makes the icon match the drawer's current open
     * or closed state.
     */
    private void setupNavigationDrawer(Toolbar toolbar) {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Only the icon drawable is recoloured, not the toolbar.
        toggle.getDrawerArrowDrawable().setColor(Color.WHITE);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

    }


    /**
     * Each drawer item id selects one action, then the drawer closes. Returning true marks the
     * tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {


        // These titles are set only when a drawer item is tapped. Until then settingsTitle is
        // null, and the comparison in onBackPressed is made against null and yields false.
        settingsTitle = "Setting";
        settingsTitleRu = "настройки";
        Adbaby = "Add Baby";
        Adbabyr = "Визит врача";
        int id = item.getItemId();


        if (id == R.id.nav_addbaby) {

            // Add Baby is blocked only when a second name is saved without a first. Beyond that,
            // only the two known app titles open the fragment; any other title skips it, but the
            // drawer still closes.
            if (name2 == null || name1 != null) {


                if (title.equals("Baby Tracker")) {
                    // The button row is hidden while the added fragment shows. onBackPressed makes
                    // it visible again unless the title equals settingsTitle.
                    lvbottons.setVisibility(View.GONE);

                    changeFragment(new AddBabyFragment(), "Baby Tracker", true);


                } else if (title.equals("дневник малыша")) {
                    lvbottons.setVisibility(View.GONE);

                    changeFragment(new AddBabyFragment(), "дневник малыша", true);


                }
            }

        } else if (id == R.id.nav_manage) {

            Intent i4 = new Intent(MainBabyTrackerActivity.this, notificationapp.class);
            startActivity(i4);


        } else if (id == R.id.nav_mail) {
            sendFeedback();


        } else if (id == R.id.nav_share) {

            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.babytracker");
            sharingIntent.setType("text/plain");
            // The share intent is bound to one package. If that app is not installed,
            // startActivity throws ActivityNotFoundException, which is caught.
            sharingIntent.setPackage("com.whatsapp");
            try {
                startActivity(sharingIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_send) {

            // Settings follows the same title test as Add Baby, with the Russian app title mapped
            // to settingsTitleRu.
            if (title.equals("Baby Tracker")) {
                lvbottons.setVisibility(View.GONE);

                changeFragment(new SettingActivity(), settingsTitle, true);


            } else if (title.equals("дневник малыша")) {
                lvbottons.setVisibility(View.GONE);

                changeFragment(new SettingActivity(), settingsTitleRu, true);


            }
        }

        // Runs for every item, including ones that matched no branch.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    // The feedback e-mail, sent from the drawer's nav_mail and the settings' Feedback button.
    void sendFeedback() {
        String[] TO = {"feedback@babyapp.example"};
        // Send-multiple with an rfc822 type lets the system offer apps that handle mail, with the
        // recipient and subject passed as extras.
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@babyapp.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "App name: Baby Tracker");
        emailIntent.setType("message/rfc822");
        Intent.createChooser(emailIntent, "Send Email");
        startActivity(emailIntent);
    }


   @Override
   public void onBackPressed() {
       // The button row's visibility is decided before anything is popped. It is hidden only when
       // the activity title equals settingsTitle.
       if (getTitle().toString().equals(settingsTitle)) {
           lvbottons.setVisibility(View.GONE);
       } else {
           lvbottons.setVisibility(View.VISIBLE);
       }
       // The lookup runs before super.onBackPressed pops the back stack, so it sees the fragment
       // present at the press. It is null when no fragment carries the tag "testID".
       BabyTracker entryFragment = (BabyTracker) getSupportFragmentManager().findFragmentByTag("testID");

       // Close the Drawer when back button is pressed
       DrawerLayout drawer = findViewById(R.id.drawer_layout);
       // An open drawer takes the Back press by itself closing, and the fragment back stack and
       // the titles stack are left as they are.
       if (drawer.isDrawerOpen(GravityCompat.START)) {
           drawer.closeDrawer(GravityCompat.START);
           return;
       } else {
           super.onBackPressed();
       }

       // When the entry fragment is visible again, the titles stack is cleared
       if (entryFragment != null && entryFragment.isVisible()) {
           titlesStack.clear();
       }

       // Otherwise the last title is popped from the stack
       else if (!titlesStack.isEmpty()) {
           // Each handled Back press removes one title. For example, after onCreate and opening
           // Development the list holds two titles. One Back leaves one, and a second Back empties
           // it.
           titlesStack.remove(titlesStack.size() - 1);

           if (titlesStack.size() == 0) {
               // Emptying the list ends the activity: finish closes it, and moveTaskToBack sends
               // its whole task behind the others.
               titlesStack.clear();
               finish();
               moveTaskToBack(true);
           }

           // With more than two titles left, the action bar shows the title that is now last.
           if (!titlesStack.isEmpty() && titlesStack.size() > 2) {
               setTitle(titlesStack.get(titlesStack.size() - 1));
           }
       }
   }

    /**
     * Replaces whatever is in frame_container and tags the fragment with its title. A back-stack
     * entry is added only when addToBackStack is true, but the title is pushed onto titlesStack
     * every time, so titlesStack can hold more entries than the fragment back stack.
     */
    private void changeFragment(Fragment fragment, String fragmentTitle, boolean addToBackStack) {

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.frame_container, fragment, fragmentTitle);
        if (addToBackStack)
            ft.addToBackStack(null);
        // commitAllowingStateLoss lets the replacement run even after the activity's state has
        // been saved. The change is then lost if the activity is later restored from that state.
        ft.commitAllowingStateLoss();
        // This resolves to the private String overload below, which writes only to the support
        // action bar and not to the activity title that getTitle returns.
        setTitle(fragmentTitle);
        titlesStack.add(fragmentTitle);
    }

    /**
     * Taking a String makes this an overload of Activity.setTitle(CharSequence), so calls with a
     * String argument resolve here. It does nothing when getSupportActionBar returns null.
     */
    private void setTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }


    @Override
    protected void onStart() {
        if (mAdView.getVisibility() != View.VISIBLE) {
            mAdView.getVisibility();
        }


        super.onStart();


    }

    @Override
    public void onClick(View v) {
    }

}
