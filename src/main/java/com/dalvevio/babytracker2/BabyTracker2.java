/*
 * Keeps a day-by-day log of baby-care entries, telling entry types apart by their drawable
 * resource id and storing the list as Gson JSON in SharedPreferences. The type buttons open an
 * edit screen with request code 1 to add an entry, a tap opens one with request code 0 to change
 * lastSelectedItem, and a long press deletes after confirming. After each of these,
 * onActivityResult or the delete handler walks itemList, totals one day's bottle, pump, bed and
 * diaper entries into the summary rows, and SaveData writes the list and totals. onCreateView must
 * run first, because it loads itemList and finds the views.
 */
package com.dalvevio.babytracker2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BabyTracker2 extends Fragment implements AdapterView.OnItemLongClickListener, View.OnClickListener {

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private static final int AD_SHOW_NUMBER = 3;
    private int mInterstitialAdCounter = 0;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Label words picked by language in onCreateView: diaper1 and diapers1 are the singular and
     * plural diaper labels, and ml1 is the unit appended to bottle and pump totals.
     */
    String day1, month1, year1, output1, ml1, hot1, diaper1, diapers1, dirty1, wet1, dirtywet1, date1, strDate, t, tvml, rdbutton, rdbutton2;
    /**
     * currentDate is today's date as dd/MM/yyyy, reset in onStart and used by onResume to filter
     * the list; strDate is the creation time text used when a result carries no time; appnme is
     * the tag given to the DateActivity1 transaction.
     */
    String strname = null, c, time, time1, appnme, sum, name3, strweek, strday, strweeks, stryear, strdays, valet20, valet21, valet22, valet24, valet25, valet26, tvRightleft, tvrd, currentDate, tvmtimer, strd, tvr, bedStatus;
    /**
     * selectedDate is null except after the date menu item sets it; every total loop counts the
     * day of selectedDate, or today while it is null. dateTime holds the timestamp of the result
     * being processed.
     */
    Date date, dateTime, itemDate, selectedDate, de, datec;
    SharedPreferences sharedPreferences, sp;
    AdapterListItem itemAdapter, itemAdapter1;
    private static final String TAG = " DateActivity";
    ImageButton timer, bra, bottlebtn, ibthermo, bedbtn, syringebtn, cutlerybtn, btbreastpump, btbottle, btcutlery, btmedicine, btthermometer, btbed, btbra, diaperbtn, btdiaper, drops, poodrop, btndelete;
    private ListView lv;
    TextView tvbottlesum, textView, tvdiaper, textView1, textView2, tvday, tvday2, tvday1, tvpumpbsum, tvbedsum, tvt, textView3, textView4, tvheaderdate;
    /**
     * lastSelectedItem is the row last tapped or confirmed for deletion; the edit path of
     * onActivityResult writes the result into it, so it must be set before a request code 0 result
     * arrives.
     */
    ItemList item, lastSelectedItem, item11;
    /**
     * itemList holds every saved entry of every day; LoadData fills it from "thelist2", the
     * recount loops walk it and SaveData writes it back.
     */
    ArrayList<ItemList> itemList20, itemList2, itemList;
    Calendar cycleDate2, cycleDate1, cycleDate;
    Bitmap poolcust2;
    ImageView imageView, poo1cust;
    long milliseconds;
    float days1;
    double datetl;
    /**
     * itemLists1 and itemLists11 are today's subsets built by onStart and onResume from the same
     * ItemList objects held in itemList; itemLists is stored under "1itemLists1" and is only
     * assigned when a date is picked.
     */
    ArrayList<ItemList> itemLists, itemListToday, itemLists11, itemListToday2, itemLists1;
    LinearLayout linearlayoutsum, lvday1, llbedsum, llcultrysum, llbottlesum, llthermometersum, llbrasum, llpumpbreastsum, lldiapersum, llmedicinesum, lvday, lllv;
    Float datetime1;
    /**
     * totalBottle and totalPump hold the counted day's bottle and pump sums, in the units of the
     * entries' sum text, and SaveData stores them under "bottle" and "pump".
     */
    int bitmap1, c1, diaper, totalBottle, totalbt, totalPump, totalDiaper, btmap, val, val1, val6, valsum;
    int counter = 0;
    private Parcelable state;
    String[] str = {"MANGO", "APPLE"};
    List<ItemList> result;
    /**
     * Bed total in hours.minutes form, stored by SaveData as text under "bed".
     */
    double totalbed;
    private boolean ascending = true;
    String formattedDate1;
    Helper myDB;
    File file;
    ImageButton poopicon1;
    ArrayList<ItemList> itemListst1 = new ArrayList<>();
    Long daysdiff2, daysdiff, daysdifff;
    NavigationView navigationView;
    LocalDate today1;
    Menu menu;
    /**
     * Written by the date listener; being static, the value is shared by every instance of this
     * fragment.
     */
    static Date pickedDate2;
    Toolbar toolbar;
    Dialog d;
    static int diaperDryWetKey = 2;
    static int diaperWetKey = 1;
    static int diaperDryKey = 0;
    int counterbootle = 1;
    int counterpump = 1;
    int counterbed = 1;
    /**
     * The counted day's number of diaper entries; SaveData stores it under "diaper".
     */
    int counterdp = 0;
    /**
     * Created in onCreateView and handed to the picker in onOptionsItemSelected, so the picker
     * relies on the view having been built first.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    SimpleDateFormat dateFormat;
    // keys of the daily summary maps
    static String bedKey = "Bed";
    static String pumpKey = "Pump";
    static String diaperKey = "Diaper";
    static String bottleKey = "Bottle";
    static String breastKey = "Breast";
    static String foodKey = "Food";
    static String medicineKey = "Medicine";
    static String thermoKey = "Thermo";


    /**
     * Per-type running totals, each kept in an array and read at index 0. Diaper starts with three
     * slots, but the recount loops replace it with a one-slot array.
     */
    HashMap<String, Integer[]> summeryAllTypesHM = new HashMap<String, Integer[]>();
    /**
     * Bed totals live in their own map because they are Double values in hours.minutes form rather
     * than whole numbers.
     */
    HashMap<String, Double[]> summeryAllTypesHM1 = new HashMap<String, Double[]>();


    public BabyTracker2() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of the tracker fragment; the parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BabyTracker.
     */
    public static BabyTracker newInstance(String param1, String param2) {
        BabyTracker fragment = new BabyTracker();
        Bundle args = new Bundle();
        // The Bundle is empty, so the new fragment gets an arguments object with no keys; neither
        // parameter reaches it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked, so the date menu item, and with it the switch to DateActivity1, could not be
        // reached.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.baby_tracker, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_baby_tracker2, container, false);

        // Two preference files are used: "shared prefrences" holds the lists and totals that
        // SaveData and LoadData exchange, and "prefs" holds the language, the title and the
        // markers written by the type buttons. Both names and all keys are matched as exact
        // strings, so they must be spelled the same way wherever they are opened.
        sharedPreferences = getActivity().getSharedPreferences("shared prefrences", Context.MODE_PRIVATE);
        sp = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // Key "a" selects the label language: 1 gives English words and 2 Russian words, while the
        // ml, C and diaper state labels come from string resources in both cases. For any other
        // value, including the default 0, these fields stay null and print as null when
        // concatenated into summary text.
        int language = sp.getInt("a", 0);
        if (language == 1) {
            diaper1 = " Diaper ";
            diapers1 = " Diapers ";
            date1 = "Birth day";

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

        // May be null; it is only used as the tag for the DateActivity1 transaction.
        appnme = sp.getString("title", null);
        tvday = view.findViewById(R.id.tvday);
        // Every day comparison in this class formats dates with this same dd/MM/yyyy pattern and
        // compares the strings, so two times on the same calendar day match, while the same day
        // number in another month or year does not.
        currentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        tvday.setText(currentDate);

        toolbar = view.findViewById(R.id.toolbar);

        // The Firebase app is initialized before FirebaseAnalytics.getInstance is asked for the
        // analytics object.
        FirebaseApp.initializeApp(getActivity());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());


        Calendar c = Calendar.getInstance();
        // The pattern has a space on each side, so strDate is not in the dd/MM/yyyy HH:mm shape
        // that the edit path parses; it serves only as display text when a result has no time.
        SimpleDateFormat df = new SimpleDateFormat(" dd/MM/yyyy HH:mm ");
        strDate = df.format(c.getTime());

        // LoadData reads tvday, so it must run after tvday is found above. It runs again further
        // down, replacing itemList with a freshly parsed copy, and that second list is the one the
        // adapter gets.
        LoadData();

        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
        formattedDate1 = df1.format(today);


        Bundle bundle4 = new Bundle();
        bundle4.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "imagebabytracker2bapps.esr10");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle4);


        // Every summary key is seeded with a zero array before any total loop runs, because those
        // loops and onStart read index 0 through get(key)[0], and a missing key would throw
        // NullPointerException. Bed goes into the Double map so its hours.minutes fractions
        // survive.
        summeryAllTypesHM.put(bottleKey, new Integer[]{0});
        summeryAllTypesHM.put(foodKey, new Integer[]{0});
        summeryAllTypesHM.put(diaperKey, new Integer[]{0, 0, 0});
        summeryAllTypesHM.put(medicineKey, new Integer[]{0});

        summeryAllTypesHM1.put(bedKey, new Double[]{0.0});
        summeryAllTypesHM.put(thermoKey, new Integer[]{0});
        summeryAllTypesHM.put(breastKey, new Integer[]{0});
        summeryAllTypesHM.put(pumpKey, new Integer[]{0});


        totalBottle = summeryAllTypesHM.get(bottleKey)[0];

        lllv = view.findViewById(R.id.lllv);
        tvday2 = view.findViewById(R.id.tvday2);
        lvday = view.findViewById(R.id.lvday);

        // Reads an int extra from the host activity's intent. If the intent has no extras,
        // getExtras returns null, the resulting NullPointerException is caught and printed, and
        // val stays 0.
        try {
            val = getActivity().getIntent().getExtras().getInt("VAL2");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs when a date is chosen in the picker opened from the options menu: it hides the list
        // and summary, records the date, stores it and the lists in the "shared prefrences" file,
        // then replaces this fragment with DateActivity1.
        mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                lllv.setVisibility(View.GONE);
                linearlayoutsum.setVisibility(View.GONE);
                Calendar c = Calendar.getInstance();
                // The month from DatePicker is zero-based like Calendar's, so it is passed
                // unchanged. Hour and minute stay those of the moment the date was set, because
                // only year, month and day are overwritten.
                c.set(year, month, day);
                pickedDate2 = c.getTime();
                Locale myLocale = getResources().getConfiguration().locale;
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", myLocale);

                output1 = sdf.format(c.getTime());
                tvday.setText(output1);
                // itemLists becomes an empty list here, so "1itemLists1" is written as an empty
                // JSON array now and by every later SaveData call.
                itemLists = new ArrayList<>();
                SimpleDateFormat dateFormat8 = new SimpleDateFormat("dd/MM/yyyy");
                Date currentTime = new Date(System.currentTimeMillis());
                SharedPreferences.Editor editor7 = sharedPreferences.edit();
                Gson gson = new Gson();


                String json = gson.toJson(itemLists);
                String json1 = gson.toJson(itemList);
                // The chosen day goes under both "output11" and "1output11", with the full list
                // under "thelist2". apply updates the in-memory preferences at once, so a fragment
                // reading them right after the transaction sees these values.
                editor7.putString("output11", output1);
                editor7.putString("thelist2", json1);
                editor7.putString("1itemLists1", json);
                editor7.putString("1output11", output1);
                editor7.apply();
                // appnme becomes the fragment tag, and the true flag puts the transaction on the
                // back stack.
                changeFragment(new DateActivity1(), appnme, true);
            }

        };


        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add(strDate);
        lv = view.findViewById(R.id.lv1);
        Bitmap bottleimg = BitmapFactory.decodeResource(this.getResources(), R.drawable.bottle1);
        Bitmap medicineimg = BitmapFactory.decodeResource(this.getResources(), R.drawable.medicine);
        Bitmap diaperimg = BitmapFactory.decodeResource(this.getResources(), R.drawable.diaper1);
        Bitmap cutleryimg = BitmapFactory.decodeResource(this.getResources(), R.drawable.cutlery);
        Bitmap bedimg = BitmapFactory.decodeResource(this.getResources(), R.drawable.bed);
        Bitmap thermometerimg = BitmapFactory.decodeResource(this.getResources(), R.drawable.thermometer);
        Bitmap breastpumpimg = BitmapFactory.decodeResource(this.getResources(), R.drawable.breastpump1);
        Bitmap braimg = BitmapFactory.decodeResource(this.getResources(), R.drawable.bra);

        // Long presses go to onItemLongClick below, which asks before deleting.
        lv.setOnItemLongClickListener(BabyTracker2.this);
        tvRightleft = sp.getString("tvr2", null);
        timer = view.findViewById(R.id.timer);
        bra = view.findViewById(R.id.bra);
        bottlebtn = view.findViewById(R.id.bottlebtn);
        syringebtn = view.findViewById(R.id.syringebtn);
        diaperbtn = view.findViewById(R.id.diaperbtn);
        cutlerybtn = view.findViewById(R.id.cutlerybtn);
        ibthermo = view.findViewById(R.id.ibthermo);
        bedbtn = view.findViewById(R.id.bedbtn);
        linearlayoutsum = view.findViewById(R.id.linearlayoutsum);
        llbedsum = view.findViewById(R.id.llbedsum);
        llthermometersum = view.findViewById(R.id.llthermometersum);
        llbrasum = view.findViewById(R.id.llbrasum);
        llpumpbreastsum = view.findViewById(R.id.llpumpbreastsum);
        llbottlesum = view.findViewById(R.id.llbottlesum);
        tvbottlesum = view.findViewById(R.id.tvbottlesum);
        llcultrysum = view.findViewById(R.id.llcultrysum);
        lldiapersum = view.findViewById(R.id.lldiapersum);
        llmedicinesum = view.findViewById(R.id.llmedicinesum);
        tvpumpbsum = view.findViewById(R.id.tvpumpbsum);
        tvbedsum = view.findViewById(R.id.tvbedsum);
        tvdiaper = view.findViewById(R.id.tvdiaper);
        tvt = view.findViewById(R.id.tvt);

        // All eight type buttons share onClick, which tells them apart by comparing the clicked
        // view with each field.
        bra.setOnClickListener(this);
        timer.setOnClickListener(this);
        bottlebtn.setOnClickListener(this);
        syringebtn.setOnClickListener(this);
        diaperbtn.setOnClickListener(this);
        cutlerybtn.setOnClickListener(this);
        bedbtn.setOnClickListener(this);
        ibthermo.setOnClickListener(this);

        LoadData();

        // itemAdapter is built over itemList itself. onStart and onResume later set itemAdapter1
        // on lv, but sorting, adding and most notifyDataSetChanged calls still go through
        // itemAdapter.
        itemAdapter = new AdapterListItem(getActivity(), 0, 0, itemList);
        lv.setAdapter(itemAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row comes from whichever adapter lv holds. The lists behind itemAdapter1
                // hold the same ItemList objects as itemList, so when request code 0 returns,
                // onActivityResult writes into this object and the change shows in itemList
                // without replacing anything.
                lastSelectedItem = (ItemList) parent.getItemAtPosition(position);


                valet21 = sp.getString("valet21", null);
                valet22 = sp.getString("valet22", null);
                valet24 = sp.getString("valet24", null);
                valet25 = sp.getString("valet25", null);
                valet20 = sp.getString("valet20", null);
                valet26 = sp.getString("valet26", null);


                // The image resource id decides the edit screen: bra opens EditActivityTimer,
                // breastpump EditActivitySum, diaper1 EditActivityDiaper, thermometer
                // EditActivityhot, bottle1 EditActivityBottle and bed EditActivity, while cutlery
                // and any other id, such as the medicine image, open EditActivityRegister.
                int imageResourceId = lastSelectedItem.getImageResourceId();


                if (imageResourceId == R.drawable.bra) {
                    Intent mIntent = new Intent(getActivity(), EditActivityTimer.class);

                    // Both "time" and "datetime" carry the entry's time text. onActivityResult
                    // takes the item's type from the result's "bitmap" extra, so that extra
                    // decides the type the edited item ends up with.
                    mIntent.putExtra("time", lastSelectedItem.getTime());
                    mIntent.putExtra("datetime", lastSelectedItem.getTime());
                    BabyTracker2.this.c = lastSelectedItem.getTime();
                    mIntent.putExtra("sum", lastSelectedItem.getSum());
                    mIntent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    mIntent.putExtra("register_layout", lastSelectedItem.getRegister());
                    mIntent.putExtra("timer", lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor13 = sp.edit();
                    mIntent.putExtra("tvrd",lastSelectedItem.getRightleft());
                    itemAdapter.notifyDataSetChanged();
                    editor13.apply();
                    // Request code 0 marks an edit of lastSelectedItem; onActivityResult applies
                    // the result to that object instead of creating a new entry.
                    startActivityForResult(mIntent, 0);


                }else  if (imageResourceId == R.drawable.breastpump) {
                    Intent intent = new Intent(getActivity(), EditActivitySum.class);

                    intent.putExtra("time", lastSelectedItem.getTime());
                    intent.putExtra("datetime", lastSelectedItem.getTime());
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer", lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor13 = sp.edit();
                    // Before launching, the current sum is also saved in "prefs" under a key that
                    // differs by type: "spetsumb" here, "spetsumh" for thermometer, "spetsum" for
                    // bottle and "sum" for bed entries.
                    editor13.putString("spetsumb",lastSelectedItem.getSum());
                    intent.putExtra("tvrd",lastSelectedItem.getRightleft());
                    editor13.apply();
                    startActivityForResult(intent, 0);

                } else if (imageResourceId == R.drawable.diaper1) {
                    // Diaper entries are sent without "sum" and "timer" extras; the diaper total
                    // counts entries and never reads a value.
                    Intent mIntent = new Intent(getActivity(), EditActivityDiaper.class);
                    mIntent.putExtra("time", lastSelectedItem.getTime());
                    mIntent.putExtra("datetime", lastSelectedItem.getTime());
                    mIntent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    mIntent.putExtra("register_layout", lastSelectedItem.getRegister());
                    SharedPreferences.Editor editor13 = sp.edit();
                    mIntent.putExtra("tvrd",lastSelectedItem.getRightleft());
                    editor13.apply();
                    startActivityForResult(mIntent, 0);


                } else if (imageResourceId == R.drawable.thermometer) {


                    Intent mIntent = new Intent(getActivity(), EditActivityhot.class);
                    mIntent.putExtra("time", lastSelectedItem.getTime());
                    mIntent.putExtra("datetime", lastSelectedItem.getTime());
                    mIntent.putExtra("sum", lastSelectedItem.getSum());
                    mIntent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    mIntent.putExtra("register_layout", lastSelectedItem.getRegister());
                    mIntent.putExtra("timer", lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor13 = sp.edit();
                    editor13.putString("spetsumh",lastSelectedItem.getSum());
                    mIntent.putExtra("tvrd",lastSelectedItem.getRightleft());
                    editor13.apply();
                    startActivityForResult(mIntent, 0);


                }else  if (imageResourceId == R.drawable.bottle1) {
                    Intent intent = new Intent(getActivity(), EditActivityBottle.class);

                    intent.putExtra("time", lastSelectedItem.getTime());
                    intent.putExtra("datetime", lastSelectedItem.getTime());
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer", lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor13 = sp.edit();
                    editor13.putString("spetsum",lastSelectedItem.getSum());
                    intent.putExtra("tvrd",lastSelectedItem.getRightleft());
                    editor13.apply();
                    startActivityForResult(intent, 0);


                } else if (imageResourceId == R.drawable.bed) {

                    Intent intent = new Intent(getActivity(), EditActivity.class);

                    intent.putExtra("time", lastSelectedItem.getTime());
                    intent.putExtra("datetime", lastSelectedItem.getTime());
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer", lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor13 = sp.edit();
                    editor13.putString("sum",lastSelectedItem.getSum());
                    intent.putExtra("tvrd",lastSelectedItem.getRightleft());
                    editor13.apply();
                    startActivityForResult(intent, 0);

                } else if (imageResourceId == R.drawable.cutlery) {
                    Intent intent = new Intent(getActivity(), EditActivityRegister.class);

                    intent.putExtra("time", lastSelectedItem.getTime());
                    intent.putExtra("datetime", lastSelectedItem.getTime());
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer", lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor13 = sp.edit();
                    intent.putExtra("tvrd",lastSelectedItem.getRightleft());
                    editor13.apply();
                    startActivityForResult(intent, 0);


                } else {
                    Intent intent = new Intent(getActivity(), EditActivityRegister.class);

                    intent.putExtra("time", lastSelectedItem.getTime());
                    intent.putExtra("datetime", lastSelectedItem.getTime());
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer", lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor13 = sp.edit();
                    intent.putExtra("tvrd",lastSelectedItem.getRightleft());
                    itemAdapter.notifyDataSetChanged();
                    editor13.apply();
                    startActivityForResult(intent, 0);


                }


            }
        });


        Intent intent = getActivity().getIntent();

        return view;
    }

    /**
     * Handles edit screen results. Request code 0 rewrites lastSelectedItem from the result and
     * recounts the day; request code 1 builds a new ItemList, adds it, then recounts the day's
     * bottle, pump, bed and diaper totals whether or not the add was confirmed. Any other request
     * code with RESULT_CANCELED finishes the host activity. Every call ends by advancing
     * counterbootle and saving.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Double counterBed = 0.0;


        if (requestCode == 0) {

            if (resultCode == Activity.RESULT_OK) {

                String finddate = String.valueOf(lastSelectedItem.getDateTime());
                dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
                // Expects a RESULT_OK intent with extras; a null data would throw
                // NullPointerException here.
                time1 = data.getExtras().getString("time");

                try {
                    // The returned time text is parsed with dd/MM/yyyy HH:mm and no surrounding
                    // spaces. If parsing fails, the stack trace is printed and dateTime keeps its
                    // earlier value, which is then stored as the item's timestamp and decides its
                    // day.
                    dateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(time1);
                } catch (ParseException e) {

                    e.printStackTrace();
                }
                Long milliseconds = data.getLongExtra("d", 0);
                Log.d(TAG, String.valueOf(dateTime));
                if (time1 != null) {
                    time = time1;
                } else {
                    time = strDate;
                }
                // Timer results carry their value under "timer" rather than "sum", so that value
                // becomes the sum the totals later parse.
                sum = data.getExtras().getString("sum");
                if (sum == null) {
                    sum = data.getExtras().getString("timer");
                }

                String register = data.getExtras().getString("register_layout");
                String tvrd = data.getExtras().getString("tvrd");
                tvml = data.getExtras().getString("tvml");
                int imageResourceId = data.getExtras().getInt("bitmap");
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), imageResourceId);
                String rightleft2 = data.getExtras().getString("tvr2");
                String rightleft = data.getExtras().getString("tvr2");

                // The returned values go into the existing object rather than a new one, so
                // itemList and any filtered list holding the same object reflect the edit.
                lastSelectedItem.setRegister(register);
                lastSelectedItem.setImageResourceId(imageResourceId);
                lastSelectedItem.setRightleft(rightleft);
                lastSelectedItem.setTime(time1);
                lastSelectedItem.setDateTime(dateTime);
                lastSelectedItem.setSum(sum);
                lastSelectedItem.setTvml(tvml);
                lastSelectedItem.setTvrd1(tvrd);
                lastSelectedItem.setRightleft(rightleft2);

                int pumpsum = summeryAllTypesHM.get(pumpKey)[0];
                int bottlesum = summeryAllTypesHM.get(bottleKey)[0];
                int diapersum = summeryAllTypesHM.get(diaperKey)[0];
                Double bedsum = summeryAllTypesHM1.get(bedKey)[0];


                int counterBottle = 0, counterDp = 0, counterPump = 0;
                // Totals are rebuilt from zero on every result. An entry counts only when its
                // date, formatted as "dd/MM/yyyy", equals the selected day, or today when no day
                // is selected. Bottle and pump sums must parse as whole numbers such as "120"; a
                // value like "120.5" or an empty sum throws NumberFormatException. Bed sums parse
                // as hours.minutes and carry like the delete path. An entry with a null dateTime
                // makes format throw.
                for (int i = 0; i < itemList.size(); i++) {

                    SimpleDateFormat dateFormat8 = new SimpleDateFormat("dd/MM/yyyy");
                    String output;
                    if (selectedDate != null) {
                        output = dateFormat8.format(selectedDate);
                    } else {
                        output = dateFormat8.format(new Date());
                    }
                    String date = dateFormat8.format(itemList.get(i).getDateTime());


                    // Worked example: two bottle entries of the counted day with sums "120" and
                    // "90" give counterBottle 120 and then 210, and the row reads 210 followed by
                    // ml1. The summary block itself is shown only when the counted day equals the
                    // text in tvday.
                    if (itemList.get(i).imageResourceId == R.drawable.bottle1) {

                        if (date.equals(output)) {
                            counterBottle += Integer.parseInt(itemList.get(i).getSum());

                            if (!output.equals(tvday.getText().toString())) {
                                linearlayoutsum.setVisibility(View.GONE);

                            } else if (output.equals(tvday.getText().toString())) {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                            }

                            llbottlesum.setVisibility(View.VISIBLE);
                            tvbottlesum.setVisibility(View.VISIBLE);

                            tvbottlesum.setText(String.valueOf(counterBottle) + " " + ml1);
                            itemAdapter.notifyDataSetChanged();
                            // SaveData runs for each counted bottle entry and again after the
                            // loop, so the last write holds the final totals.
                            SaveData();
                        } else if (counterBottle == 0) {
                            llbottlesum.setVisibility(View.GONE);
                            tvbottlesum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }

                    }
                    // Pump entries are summed like bottle entries: a sum of "80" adds 80 to
                    // counterPump and the row shows the running total followed by ml1.
                    if (itemList.get(i).imageResourceId == R.drawable.breastpump) {
                        if (date.equals(output)) {
                            counterPump += Integer.parseInt(itemList.get(i).getSum());

                            if (!output.equals(tvday.getText().toString())) {
                                linearlayoutsum.setVisibility(View.GONE);
                            } else if (output.equals(tvday.getText().toString())) {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                            }
                            llpumpbreastsum.setVisibility(View.VISIBLE);
                            tvpumpbsum.setVisibility(View.VISIBLE);

                            tvpumpbsum.setText(String.valueOf(counterPump) + " " + ml1);
                            itemAdapter.notifyDataSetChanged();
                        } else if (counterPump == 0) {
                            llpumpbreastsum.setVisibility(View.GONE);
                            tvpumpbsum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }


                    }
                    if (itemList.get(i).imageResourceId == R.drawable.bed) {
                        if (date.equals(output)) {

                            // The sum is parsed as a double in hours.minutes form, such as 1.3 for
                            // one hour thirty, added to the running total and passed through
                            // BabyTracker.carryMinutes after each addition.
                            counterBed += Double.valueOf(itemList.get(i).getSum());
                            counterBed = BabyTracker.carryMinutes(counterBed);

                            if (!output.equals(tvday.getText().toString())) {
                                linearlayoutsum.setVisibility(View.GONE);

                            } else if (output.equals(tvday.getText().toString())) {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                            }

                            llbedsum.setVisibility(View.VISIBLE);
                            tvbedsum.setVisibility(View.VISIBLE);

                            // String.valueOf on the Double gives its Java text, so a total of 2.5
                            // shows as 2.5 followed by h and a space.
                            tvbedsum.setText(String.valueOf(counterBed) + " " + "h" + " ");
                            itemAdapter.notifyDataSetChanged();
                        } else if (counterBed == 0.0) {
                            tvbedsum.setVisibility(View.GONE);
                            llbedsum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }

                    }
                    // Diapers are counted, not summed: each diaper entry of the counted day adds
                    // one, whatever its sum holds.
                    if (itemList.get(i).imageResourceId == R.drawable.diaper1) {
                        if (date.equals(output)) {

                            counterDp += 1;
                            if (!output.equals(tvday.getText().toString())) {
                                linearlayoutsum.setVisibility(View.GONE);

                            } else if (output.equals(tvday.getText().toString())) {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                            }

                            lldiapersum.setVisibility(View.VISIBLE);
                            tvdiaper.setVisibility(View.VISIBLE);
                            // The count is turned into text and parsed back before picking the
                            // label; 1 takes the singular diaper1 and anything larger the plural
                            // diapers1.
                            String countText = String.valueOf(counterDp);

                            itemAdapter.notifyDataSetChanged();


                            int count = Integer.parseInt(countText);
                            if (count == 1) {
                                tvdiaper.setText(countText + " " + diaper1);
                                lldiapersum.setVisibility(View.VISIBLE);
                                itemAdapter.notifyDataSetChanged();
                            } else if (count > 1) {
                                tvdiaper.setText(countText + " " + diapers1);
                                lldiapersum.setVisibility(View.VISIBLE);
                                itemAdapter.notifyDataSetChanged();
                            }

                        } else if (!output.equals(date)) {
                            int newcountdiaper = counterDp;
                            newcountdiaper++;
                            newcountdiaper--;

                            if (counterDp == 1) {
                                tvdiaper.setText(newcountdiaper + " " + diaper1);
                                lldiapersum.setVisibility(View.VISIBLE);
                                itemAdapter.notifyDataSetChanged();
                            } else if (counterDp > 1) {
                                tvdiaper.setText(newcountdiaper + " " + diapers1);
                                lldiapersum.setVisibility(View.VISIBLE);
                                itemAdapter.notifyDataSetChanged();
                            }
                            else if (counterDp < 1) {
                                lldiapersum.setVisibility(View.GONE);
                                tvdiaper.setVisibility(View.GONE);
                                itemAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // The maps are refreshed on every pass, so after the loop they hold the final
                    // totals. With an empty itemList the loop does not run and the maps keep their
                    // earlier arrays, while the fields below are set to zero.
                    summeryAllTypesHM.put(bottleKey, new Integer[]{counterBottle});
                    summeryAllTypesHM.put(pumpKey, new Integer[]{counterPump});
                    summeryAllTypesHM1.put(bedKey, new Double[]{counterBed});
                    summeryAllTypesHM.put(diaperKey, new Integer[]{counterDp});
                }
                // The recounted totals are the ones SaveData stores.
                totalBottle = counterBottle;
                totalPump = counterPump;
                totalbed = counterBed;
                counterdp = counterDp;


                // Sorting compares getDateTime of pairs of entries, so an entry with a null
                // timestamp makes it throw.
                sortArray();

                SaveData();

                if (sum != null) {
                    data.getExtras().getString("tvr2");
                    data.getExtras().getString("tvrd");
                }

            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
                // Unlike the edit path, a new entry's timestamp arrives as a serialized Date under
                // "datetime" and is cast, not parsed; "time" is only its display text.
                String strDate1 = data.getExtras().getString("time");
                dateTime = (Date) data.getSerializableExtra("datetime");
                Long milliseconds = data.getLongExtra("d", 0);

                if (strDate1 != null) {
                    time = strDate1;
                } else {
                    time = strDate;
                }
                // This local sum hides the field of the same name, so the field keeps whatever the
                // last edit result set.
                String sum = data.getExtras().getString("sum");
                // Each result sets tvmtimer, so a record never keeps the timer of an earlier one.
                tvmtimer = data.getExtras().getString("timer");
                // A result with no "sum" is treated as a timer result: its side and timer values
                // are read, and the timer text becomes the sum.
                if (sum == null) {
                    tvRightleft = data.getExtras().getString("tvr2");
                    tvrd = data.getExtras().getString("tvrd");
                    sum = data.getExtras().getString("timer");
                    tvmtimer = data.getExtras().getString("timer");


                }


                tvml = data.getExtras().getString("tvml");
                String register = data.getExtras().getString("register_layout");
                tvRightleft = data.getExtras().getString("tvr2");
                int imageResourceId = data.getExtras().getInt("bitmap");
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), imageResourceId);

                tvrd = data.getExtras().getString("tvrd");


                // This write happens before the new item is added; the write that includes it is
                // the one after the recount below.
                SaveData();

                // Constructor order: time, sum, register, image id, tvrd, tvml, timer, timestamp,
                // side.
                ItemList item = new ItemList(time, sum, register, imageResourceId, tvrd, tvml, tvmtimer, dateTime, tvRightleft);

                // The entry goes in through itemAdapter, which was built over itemList, and the
                // recount below walks itemList.
                itemAdapter.add(item);
            }

            // This recount runs for every request code 1 result, including a cancelled one. The
            // totals read from the maps are overwritten with zero right after, except totalDiaper,
            // which keeps counting up from the map's value and only decides whether the diaper row
            // is shown; the printed count is counterdp.
            int pumpsum = summeryAllTypesHM.get(pumpKey)[0];
            String p = sp.getString("valet22", null);
            totalPump = summeryAllTypesHM.get(pumpKey)[0];
            totalBottle = summeryAllTypesHM.get(bottleKey)[0];
            totalbed = summeryAllTypesHM1.get(bedKey)[0];
            totalDiaper = summeryAllTypesHM.get(diaperKey)[0];


            totalBottle = 0;
            totalbed = 0;
            totalPump = 0;
            counterdp = 0;

            for (int i = 0; i < itemList.size(); i++) {

                int imageResourceId = itemList.get(i).getImageResourceId();
                SimpleDateFormat dateFormat8 = new SimpleDateFormat("dd/MM/yyyy");
                String output;
                if (selectedDate != null) {
                    output = dateFormat8.format(selectedDate);
                } else {
                    output = dateFormat8.format(new Date());
                }

                // Entries are matched by formatted day, so any time on the counted day counts, and
                // entries of other days leave every row unchanged in this loop.
                if ((dateFormat8.format(itemList.get(i).getDateTime()).equals(output))) {

                    if (imageResourceId == R.drawable.bottle1) {
                        totalBottle += Integer.parseInt(itemList.get(i).getSum());
                        linearlayoutsum.setVisibility(View.VISIBLE);


                        if (totalBottle != 0) {
                            llbottlesum.setVisibility(View.VISIBLE);
                            tvbottlesum.setVisibility(View.VISIBLE);
                            tvbottlesum.setText(String.valueOf(totalBottle) + " " + ml1);
                            itemAdapter.notifyDataSetChanged();
                        } else {
                            llbottlesum.setVisibility(View.GONE);
                            tvbottlesum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }
                    }
                    if (itemList.get(i).imageResourceId == R.drawable.breastpump) {
                        pumpsum = Integer.parseInt(itemList.get(i).getSum());
                        totalPump += pumpsum;

                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalPump != 0) {
                            llpumpbreastsum.setVisibility(View.VISIBLE);
                            tvpumpbsum.setVisibility(View.VISIBLE);
                            tvpumpbsum.setText(String.valueOf(totalPump) + " " + ml1);
                            itemAdapter.notifyDataSetChanged();
                        } else {
                            llpumpbreastsum.setVisibility(View.GONE);
                            tvpumpbsum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }
                    }
                    if (itemList.get(i).imageResourceId == R.drawable.bed) {
                        // Each bed entry's hours.minutes value is added and passed to
                        // BabyTracker.carryMinutes, and counterbed advances once per bed entry of
                        // the day.
                        totalbed += Double.valueOf(itemList.get(i).getSum());
                        totalbed = BabyTracker.carryMinutes(totalbed);
                        counterbed++;

                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalbed != 0) {
                            llbedsum.setVisibility(View.VISIBLE);
                            tvbedsum.setVisibility(View.VISIBLE);
                            tvbedsum.setText(String.valueOf(totalbed) + " " + "h" + " ");
                            itemAdapter.notifyDataSetChanged();
                        } else {
                            llbedsum.setVisibility(View.GONE);
                            tvbedsum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }
                    }


                    if (itemList.get(i).imageResourceId == R.drawable.diaper1) {
                        totalDiaper += 1;
                        counterdp += 1;

                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalDiaper != 0) {
                            lldiapersum.setVisibility(View.VISIBLE);
                            tvdiaper.setVisibility(View.VISIBLE);
                            String countText = String.valueOf(counterdp);
                            int count = Integer.parseInt(countText);
                            if (count == 1) {
                                tvdiaper.setText(countText + " " + diaper1);
                                itemAdapter.notifyDataSetChanged();
                            } else {
                                tvdiaper.setText(countText + " " + diapers1);
                                itemAdapter.notifyDataSetChanged();
                            }
                            itemAdapter.notifyDataSetChanged();
                        } else {
                            lldiapersum.setVisibility(View.GONE);
                            tvdiaper.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }
                    }


                }

            }

            sortArray();
            SaveData();

        } else if (resultCode == Activity.RESULT_CANCELED) {
            getActivity().setResult(Activity.RESULT_CANCELED, null);
            getActivity().finish();
        }
        // Runs for every result, including the one that finishes the activity, and saves the list
        // and totals once more.
        counterbootle++;
        SaveData();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // action_settings is the date item: it opens a picker that starts at today.
        if (id == R.id.action_settings) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            // Built from year, month and day only, so selectedDate is today at 00:00. From now on
            // the summary loops use this date instead of new Date(), until onStart shows today
            // again and clears it.
            selectedDate = new GregorianCalendar(year, month, day).getTime();
            // A Holo dialog theme is used and the window background is made transparent, so
            // nothing is drawn behind the picker's panel. mDateSetListener, created in
            // onCreateView, receives the choice.
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Dialog_MinWidth, mDateSetListener, year, month, day);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            return true;
        } return super.onOptionsItemSelected(item);
    }

    /**
     * Each type button opens its edit screen with request code 1, so the result becomes a new
     * entry. The "bitmap" id sent names the entry's image for that screen: bottlebtn sends
     * breastpump to EditActivitySum, bra sends bottle1 to EditActivityBottle, and timer sends bra
     * to EditActivityTimer. Each branch also writes a marker string under a valet key in "prefs",
     * puts a VAL number in a Bundle and sets valsum to 1 through 8 in branch order.
     */
    @Override
    public void onClick(View v) {
        if (v == bottlebtn) {

            Intent intent = new Intent(getActivity(), EditActivitySum.class);

            intent.putExtra("bitmap", R.drawable.breastpump);
            Bundle bundle = new Bundle();
            bundle.putInt("VAL", 1);
            SharedPreferences.Editor editor13 = sp.edit();
            editor13.putString("valet26", "26");
            valsum = 1;
            editor13.apply();
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);

        } else if (v == syringebtn) {

            Intent intent = new Intent(getActivity(), EditActivityRegister.class);
            // Medicine and cutlery entries share EditActivityRegister and are told apart by the
            // "tvitemlist" text and the image id.
            intent.putExtra("tvitemlist", "14");
            intent.putExtra("bitmap", R.drawable.medicin3);
            Bundle bundle = new Bundle();
            bundle.putInt("VAL", 12);
            SharedPreferences.Editor editor13 = sp.edit();
            editor13.putString("valet25", "25");
            valsum = 2;
            editor13.apply();
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);

        } else if (v == diaperbtn) {

            Intent intent = new Intent(getActivity(), EditActivityDiaper.class);
            intent.putExtra("bitmap", R.drawable.diaper1);
            Bundle bundle = new Bundle();
            bundle.putInt("VAL", 2);
            SharedPreferences.Editor editor13 = sp.edit();
            editor13.putString("valet21", "21");
            valsum = 3;
            editor13.apply();
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);

        } else if (v == cutlerybtn) {
            Intent intent = new Intent(getActivity(), EditActivityRegister.class);
            intent.putExtra("bitmap", R.drawable.cutlery);
            intent.putExtra("tvitemlist", "15");
            Bundle bundle = new Bundle();
            bundle.putInt("VAL", 8);
            SharedPreferences.Editor editor13 = sp.edit();
            editor13.putString("valet25", "25");
            valsum = 4;
            editor13.apply();
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);

        } else if (v == bedbtn) {
            Intent intent = new Intent(getActivity(), EditActivity.class);
            intent.putExtra("bitmap", R.drawable.bed);
            Bundle bundle = new Bundle();
            bundle.putInt("VAL", 11);
            SharedPreferences.Editor editor13 = sp.edit();
            editor13.putString("valet26", "26");
            valsum = 5;
            editor13.apply();
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);

        } else if (v == ibthermo) {
            // Temperature entries are added through EditActivity, the same screen as bed entries,
            // while edits of them open EditActivityhot.
            Intent intent = new Intent(getActivity(), EditActivity.class);
            intent.putExtra("bitmap", R.drawable.thermometer);
            Bundle bundle = new Bundle();
            bundle.putInt("VAL", 10);
            SharedPreferences.Editor editor13 = sp.edit();
            editor13.putString("valet26", "26");
            valsum = 6;
            editor13.apply();
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);

        } else if (v == timer) {
            Intent intent = new Intent(getActivity(), EditActivityTimer.class);
            intent.putExtra("bitmap", R.drawable.bra);
            Bundle bundle = new Bundle();
            bundle.putInt("VAL", 20);
            SharedPreferences.Editor editor13 = sp.edit();
            editor13.putString("valet20", "20");
            valsum = 7;
            editor13.apply();
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);


        } else if (v == bra) {
            Intent intent = new Intent(getActivity(), EditActivityBottle.class);
            intent.putExtra("bitmap", R.drawable.bottle1);
            Bundle bundle = new Bundle();
            bundle.putInt("VAL", 22);
            SharedPreferences.Editor editor13 = sp.edit();
            editor13.putString("valet22", "22");
            valsum = 8;
            editor13.apply();
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);

        } else if (v == btbottle || v == btcutlery || v == btdiaper || v == btmedicine || v == btbed || v == btthermometer || v == btbra || v == btbreastpump) {

        }
    }

    /**
     * Writes the full list as JSON under "thelist2", itemLists under "1itemLists1", and the day's
     * totals: bottle, pump and the diaper count counterdp as ints, and the bed total as its Double
     * text, since SharedPreferences has no double type. apply updates the in-memory values at once
     * and writes to disk in the background.
     */
    private void SaveData() {

        SharedPreferences.Editor editor2 = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(itemList);
        String json1 = gson.toJson(itemLists);


        editor2.putString("thelist2", json);


        editor2.putString("1itemLists1", json1);
                editor2.putInt("bottle", totalBottle);
        editor2.putInt("diaper", counterdp);
                editor2.putInt("pump", totalPump);
        editor2.putString("bed", String.valueOf(totalbed));
        editor2.apply();

    }

    /**
     * Reads only "thelist2" back into itemList; the totals SaveData writes are not restored here,
     * so the recount loops rebuild them. When nothing is saved, getString returns null, Gson
     * returns null for it, and an empty list is used. tvday must already be found, because its
     * text is read.
     */
    private void LoadData() {
        SharedPreferences sp2 = getActivity().getSharedPreferences("shared prefrences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sp2.getString("thelist2", null);
        String json1 = sp2.getString("1itemLists1", null);
        String date = tvday.getText().toString();
        itemList = gson.fromJson(json, new TypeToken<ArrayList<ItemList>>() {
        }.getType());
        if (itemList == null) {
            itemList = new ArrayList<>();

        }

    }

    /**
     * Sends a default AdRequest; mInterstitialAd must have been created before this is called, or
     * the call throws NullPointerException.
     */
    private void requestNewInterstitialAd() {


        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * Shows only the entries dated currentDate. The adapter is rebuilt on every pass of the loop,
     * so lv ends up with one over the full filtered list. When itemList is empty, the adapter
     * set earlier stays in place.
     */
    @Override
    public void onResume() {
        super.onResume();
        lllv.setVisibility(View.VISIBLE);
        itemLists11 = new ArrayList<>();



        for (int i = 0; i < itemList.size(); i++) {
            ItemList item = itemList.get(i);
            SimpleDateFormat dateFormat10 = new SimpleDateFormat("dd/MM/yyyy");
            String date = dateFormat10.format(itemList.get(i).getDateTime());

            // onStart runs before onResume and sets currentDate to today, so this filter keeps
            // today's entries.
            if (date.equals(currentDate)) {
                itemLists11.add(item);
            }


            itemAdapter1 = new AdapterListItem(getActivity(), 0, 0, itemLists11);
            itemAdapter1.notifyDataSetChanged();
            lv.setAdapter(itemAdapter1);

        }
        // With nothing for today the summary block is hidden; the row views inside it keep
        // whatever state they had.
        if (itemLists11.size() == 0) {
            linearlayoutsum.setVisibility(View.GONE);
        }


    }



    /**
     * Shows today's entries and recounts today's totals each time the fragment starts: it rebuilds
     * itemLists1 from itemList, resets the header, formattedDate1 and selectedDate, then runs the
     * same counting as the add path.
     */
    @Override
    public void onStart() {
        super.onStart();
        lllv.setVisibility(View.VISIBLE);
        itemLists1 = new ArrayList<>();

        currentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // The adapter is created only when a matching entry is found, so with no entries for today
        // lv keeps the adapter it already had.
        for (int i = 0; i < itemList.size(); i++) {
            ItemList item = itemList.get(i);
            SimpleDateFormat dateFormat10 = new SimpleDateFormat("dd/MM/yyyy");
            String date = dateFormat10.format(itemList.get(i).getDateTime());
            if (date.equals(currentDate)) {
                itemLists1.add(item);
                itemAdapter1 = new AdapterListItem(getActivity(), 0, 0, itemLists1);
                lv.setAdapter(itemAdapter1);
            }
        }

        currentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // The header and formattedDate1 both become today, so the delete handler keeps the summary
        // visible only while today is shown.
        tvday.setText(currentDate);
        formattedDate1 = currentDate;
        // The tracker shows today again, so a day left set by the picker is cleared and the
        // totals are recounted for today.
        selectedDate = null;




        // selectedDate was cleared just above, so this branch is the one taken here.
        if (selectedDate == null) {

            int pumpsum = summeryAllTypesHM.get(pumpKey)[0];
            String p = sp.getString("valet22", null);
            totalPump = summeryAllTypesHM.get(pumpKey)[0];
            totalBottle = summeryAllTypesHM.get(bottleKey)[0];
            totalbed = summeryAllTypesHM1.get(bedKey)[0];
            totalDiaper = summeryAllTypesHM.get(diaperKey)[0];


            totalBottle = 0;
            totalbed = 0.0;
            totalPump = 0;
            counterdp = 0;

            for (int i = 0; i < itemList.size(); i++) {

                int imageResourceId = itemList.get(i).getImageResourceId();
                SimpleDateFormat dateFormat8 = new SimpleDateFormat("dd/MM/yyyy");


                String output;
                output = tvday.getText().toString();
                if (selectedDate != null) {
                    output = dateFormat8.format(selectedDate);
                } else {
                    output = dateFormat8.format(new Date());
                }


                // Counting matches the add path: bottle and pump sums must parse as whole numbers,
                // bed values are carried with BabyTracker.carryMinutes, and diapers count one per
                // entry.
                if ((dateFormat8.format(itemList.get(i).getDateTime()).equals(output))) {

                    if (imageResourceId == R.drawable.bottle1) {
                        totalBottle += Integer.parseInt(itemList.get(i).getSum());
                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalBottle != 0) {
                            llbottlesum.setVisibility(View.VISIBLE);
                            tvbottlesum.setVisibility(View.VISIBLE);
                            tvbottlesum.setText(String.valueOf(totalBottle) + " " + ml1);
                            itemAdapter.notifyDataSetChanged();
                        } else {
                            llbottlesum.setVisibility(View.GONE);
                            tvbottlesum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }
                    }
                    if (itemList.get(i).imageResourceId == R.drawable.breastpump) {
                        pumpsum = Integer.parseInt(itemList.get(i).getSum());
                        totalPump += pumpsum;

                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalPump != 0) {
                            llpumpbreastsum.setVisibility(View.VISIBLE);
                            tvpumpbsum.setVisibility(View.VISIBLE);
                            tvpumpbsum.setText(String.valueOf(totalPump) + " " + ml1);
                            itemAdapter.notifyDataSetChanged();
                        } else {
                            llpumpbreastsum.setVisibility(View.GONE);
                            tvpumpbsum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }
                    }
                    if (itemList.get(i).imageResourceId == R.drawable.bed) {
                        totalbed += Double.valueOf(itemList.get(i).getSum());
                        totalbed = BabyTracker.carryMinutes(totalbed);
                        counterbed++;

                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalbed != 0) {
                            llbedsum.setVisibility(View.VISIBLE);
                            tvbedsum.setVisibility(View.VISIBLE);
                            tvbedsum.setText(String.valueOf(totalbed) + " " + "h" + " ");
                            itemAdapter.notifyDataSetChanged();
                        } else {
                            llbedsum.setVisibility(View.GONE);
                            tvbedsum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }
                    }


                    if (itemList.get(i).imageResourceId == R.drawable.diaper1) {
                        totalDiaper += 1;
                        counterdp += 1;

                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalDiaper != 0) {
                            lldiapersum.setVisibility(View.VISIBLE);
                            tvdiaper.setVisibility(View.VISIBLE);
                            String countText = String.valueOf(counterdp);
                            int count = Integer.parseInt(countText);
                            if (count == 1) {
                                tvdiaper.setText(countText + " " + diaper1);
                                itemAdapter.notifyDataSetChanged();
                            } else {
                                tvdiaper.setText(countText + " " + diapers1);
                                itemAdapter.notifyDataSetChanged();
                            }
                            itemAdapter.notifyDataSetChanged();
                        } else {
                            lldiapersum.setVisibility(View.GONE);
                            tvdiaper.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
        } else if (!tvday.getText().toString().equals(currentDate)) {
            itemAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Asks for confirmation and, on Yes, removes the pressed entry from both adapters and both
     * backing lists, recounts the day's totals from zero and saves. The dialog cannot be dismissed
     * by tapping outside or pressing Back, so one of the two buttons must be chosen.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

        AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
        builder2.setCancelable(false);
        builder2.setTitle(R.string.Delete_Item);
        builder2.setMessage(R.string.Are_you_sure);

        builder2.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The entry is looked up when Yes is pressed, using the position captured at the
                // long press.
                lastSelectedItem = (ItemList) parent.getItemAtPosition(position);
                // The same object is removed from itemAdapter, itemAdapter1, itemList and
                // itemLists1; itemAdapter1 must already exist, which onStart or onResume sets up.
                itemAdapter.remove(lastSelectedItem);
                itemAdapter1.remove(lastSelectedItem);
                itemList.remove(lastSelectedItem);
                itemLists1.remove(lastSelectedItem);

                itemAdapter.notifyDataSetChanged();
                itemAdapter1.notifyDataSetChanged();

                // Totals start from zero and every summary row is hidden first, so a type with no
                // remaining entry for the day ends up hidden. If the deleted entry was the last
                // one, the loop does not run and all rows stay hidden.
                int bottleTotal = 0;
                int pumpTotal = 0;
                Double bedTotal = summeryAllTypesHM1.get(bedKey)[0];
                int diaperTotal = 0;
                counterdp = 0;

                bedTotal = 0.0;
                llbottlesum.setVisibility(View.GONE);
                tvbottlesum.setVisibility(View.GONE);
                llpumpbreastsum.setVisibility(View.GONE);
                tvpumpbsum.setVisibility(View.GONE);
                llbedsum.setVisibility(View.GONE);
                tvbedsum.setVisibility(View.GONE);
                lldiapersum.setVisibility(View.GONE);
                tvdiaper.setVisibility(View.GONE);


                // Row visibility and text are updated inside the loop after every entry, so the
                // state left behind reflects the totals after the last entry.
                for (int i = 0; i < itemList.size(); i++) {

                    int imageResourceId = itemList.get(i).getImageResourceId();
                    SimpleDateFormat dateFormat8 = new SimpleDateFormat("dd/MM/yyyy");


                    String output;
                    if (selectedDate != null) {
                        output = dateFormat8.format(selectedDate);
                    } else {
                        output = dateFormat8.format(new Date());
                    }
                    if ((dateFormat8.format(itemList.get(i).getDateTime()).equals(output))) {
                        if (itemList.get(i).imageResourceId == R.drawable.bottle1) {
                            bottleTotal += Integer.parseInt(itemList.get(i).getSum());

                                summeryAllTypesHM.put(bottleKey, new Integer[]{bottleTotal});
                                itemAdapter.notifyDataSetChanged();


                            SaveData();

                        }
                        if (itemList.get(i).imageResourceId == R.drawable.breastpump) {
                            counter--;
                            pumpTotal += Integer.parseInt(itemList.get(i).getSum());

                            summeryAllTypesHM.put(pumpKey, new Integer[]{pumpTotal});
                            itemAdapter.notifyDataSetChanged();
                        }
                        if (itemList.get(i).imageResourceId == R.drawable.bed) {
                            counter--;
                            bedTotal += Double.valueOf(itemList.get(i).getSum());
                            // split the hour total into whole hours and fraction; a fraction of .6 or more rolls over into the next hour
                            String totalText = String.valueOf(bedTotal);
                            // Worked example: a running total of 1.7 gives minutes = 0.7 and
                            // hours = 1.0, so the total becomes 1 + 1 + (0.7 - 0.6) = 2.1, which
                            // reads as 2 h 10 min. A total of 1.5 has minutes below 0.6 and is left
                            // as it is. One subtraction is enough because minutes is below 1.0, so
                            // after rolling over the fraction is below 0.4. When minutes is below
                            // 0.6, the bed value in the map is not rewritten here.
                            Double minutes = Double.valueOf(totalText.substring(totalText.indexOf(".")));
                            String wholeText = bedTotal.toString();
                            double hours = Double.valueOf(wholeText.substring(0, wholeText.indexOf('.')));
                            if (minutes >= 0.6) {
                                bedTotal = Double.valueOf(String.valueOf(hours + 1 + (minutes - 0.6)));

                                summeryAllTypesHM1.put(bedKey, new Double[]{bedTotal});
                                itemAdapter.notifyDataSetChanged();

                            }


                        }
                        // Each diaper entry of the day adds one; counterdp follows diaperTotal and
                        // is the value SaveData stores.
                        if (itemList.get(i).imageResourceId == R.drawable.diaper1) {
                            c1 = 1;
                            diaperTotal += c1;
                            counterdp++;

                            summeryAllTypesHM.put(diaperKey, new Integer[]{diaperTotal});
                            itemAdapter.notifyDataSetChanged();
                        }
                        SaveData();


                    }
                    if (bottleTotal == 0 )  {
                        llbottlesum.setVisibility(View.GONE);
                        tvbottlesum.setVisibility(View.GONE);

                    } else {
                        linearlayoutsum.setVisibility(View.VISIBLE);
                        llbottlesum.setVisibility(View.VISIBLE);
                        tvbottlesum.setVisibility(View.VISIBLE);
                        tvbottlesum.setText(String.valueOf(bottleTotal) + " " + ml1);
                    }
                    if (pumpTotal == 0) {

                        llpumpbreastsum.setVisibility(View.GONE);
                        tvpumpbsum.setVisibility(View.GONE);
                        itemAdapter.notifyDataSetChanged();
                    } else {
                        linearlayoutsum.setVisibility(View.VISIBLE);
                        llpumpbreastsum.setVisibility(View.VISIBLE);
                        tvpumpbsum.setVisibility(View.VISIBLE);
                        tvpumpbsum.setText(String.valueOf(pumpTotal) + " " + ml1);
                        itemAdapter.notifyDataSetChanged();
                    }
                    if (bedTotal == 0.0) {
                        llbedsum.setVisibility(View.GONE);
                        tvbedsum.setVisibility(View.GONE);
                        itemAdapter.notifyDataSetChanged();
                    } else {
                        linearlayoutsum.setVisibility(View.VISIBLE);
                        llbedsum.setVisibility(View.VISIBLE);
                        tvbedsum.setVisibility(View.VISIBLE);
                        tvbedsum.setText(String.valueOf(bedTotal) + " " + "h" + " ");
                        itemAdapter.notifyDataSetChanged();
                    }
                    if (diaperTotal == 0) {
                        lldiapersum.setVisibility(View.GONE);
                        tvdiaper.setVisibility(View.GONE);
                        itemAdapter.notifyDataSetChanged();
                    } else {
                        linearlayoutsum.setVisibility(View.VISIBLE);

                        lldiapersum.setVisibility(View.VISIBLE);

                        String countText = String.valueOf(diaperTotal);
                        itemAdapter.notifyDataSetChanged();
                         int count = Integer.parseInt(countText);
                        if (count == 1) {
                            tvdiaper.setText(countText + " " + diaper1);
                            itemAdapter.notifyDataSetChanged();
                        } else {
                            tvdiaper.setText(countText + " " + diapers1);
                            itemAdapter.notifyDataSetChanged();
                        }
                        tvdiaper.setVisibility(View.VISIBLE);
                        itemAdapter.notifyDataSetChanged();
                    }

                    SaveData();
                }

                // The summary block stays visible only while the header shows formattedDate1, the
                // day onStart last showed.
                if (tvday.getText().toString().equals(formattedDate1)) {
                    linearlayoutsum.setVisibility(View.VISIBLE);
                } else {
                    linearlayoutsum.setVisibility(View.GONE);
                }


                SaveData();


            }

        });
        builder2.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id1) {

            }
        });

        AlertDialog alert11 = builder2.create();

        alert11.show();

        return true;
    }


    private void sortArray() {
        // newest entries first
        itemAdapter.sort(new Comparator<ItemList>() {
            @Override
            public int compare(ItemList t1, ItemList t2) {
                // Negating compareTo turns Date's oldest-first order into newest-first;
                // Date.compareTo returns -1, 0 or 1, so the negation cannot overflow. An entry
                // with a null timestamp throws NullPointerException.
                return -t1.getDateTime().compareTo(t2.getDateTime());
            }
        });
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Compares day-of-year and year in the default time zone, so two instants hours apart match as
     * long as they fall on the same local day, and the time of day is ignored.
     */
    public static boolean isSameDay(Date date1, Date updatedTimeStamp) {
        Calendar clA = Calendar.getInstance();
        Calendar clB = Calendar.getInstance();
        clA.setTime(date1);
        clB.setTime(updatedTimeStamp);
        return clA.get(Calendar.DAY_OF_YEAR) == clB.get(Calendar.DAY_OF_YEAR)
                && clA.get(Calendar.YEAR) == clB.get(Calendar.YEAR);
    }

    /**
     * Same test as isSameDay under another name.
     */
    public static boolean isSameDaytoday(Date date1, Date today) {
        Calendar clA = Calendar.getInstance();
        Calendar clB = Calendar.getInstance();
        clA.setTime(date1);
        clB.setTime(today);
        return (clA.get(Calendar.DAY_OF_YEAR) == clB.get(Calendar.DAY_OF_YEAR)
                && clA.get(Calendar.YEAR) == clB.get(Calendar.YEAR));
    }

    /**
     * Returns the timestamp at the last position of itemList; an empty list throws
     * IndexOutOfBoundsException.
     */
    public Date getLastiteml() {

        return itemList.get(itemList.size() - 1).getDateTime();
    }

    /**
     * Swaps targetFragment into frame_container under the given tag.
     */
    private void changeFragment(Fragment targetFragment, String label, boolean addToBackStack) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_container, targetFragment, label);

        // With addToBackStack true, pressing Back pops this transaction and shows this fragment
        // again.
        if (addToBackStack)
            transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the commit go ahead even after the activity has saved its
        // state, at the cost that this change may be missing if the activity is later recreated
        // from that state.
        transaction.commitAllowingStateLoss();
    }

    public void list() {
        itemList.size();
    }
}
