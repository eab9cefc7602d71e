/*
 * Shows the baby-care log for one picked day: it loads the saved entries from SharedPreferences as
 * Gson JSON, keeps the entries of that day in a list view, and totals bottle and pump millilitres,
 * sleep hours and diaper counts in summary rows. Tapping an entry opens an editor activity chosen
 * by the entry's drawable id, with request code 0. A confirmed long press removes the entry.
 * onActivityResult applies an edit (request 0) or adds an entry (request 1), recounts the day,
 * sorts newest first and saves. The full log, the day list, the adapter, lastSelectedItem and the
 * two summary maps are fields shared by these paths, so onCreateView must run before any handler,
 * and a tap must come before the edit result that rewrites lastSelectedItem.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own long-click listener, so onItemLongClick below handles long presses on
 * the day list once onCreateView registers it.
 */
public class DateActivity extends Fragment implements AdapterView.OnItemLongClickListener {
    private static final int AD_SHOW_NUMBER = 3;
    private static final String TAG = " DateActivity";

    /**
     * These String keys index the two summary maps; the entries themselves are told apart by their
     * drawable id, not by these strings.
     */
    static String bedKey = "Bed";
    static String bottleKey = "Bottle";
    static String breastKey = "Breast";
    static int diaperDryKey;
    static int diaperDryWetKey = 2;
    static String diaperKey = "Diaper";
    static int diaperWetKey = 1;
    static String foodKey = "Food";
    static String medicineKey = "Medicine";
    static String pumpKey = "Pump";
    static String thermoKey = "Thermo";

    String[] str = {"MANGO", "APPLE"};

    // Firebase analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    private DatePickerDialog.OnDateSetListener mDateSetListener;
    ArrayList<ItemList> itemListst1 = new ArrayList<>();
    String time1;
    Date dateTime;
    String valet20, valet21, valet22, valet24, valet25, valet26;
    String c;
    int c1;
    int counter = 0;
    AdapterListItem itemAdapter;
    ImageButton bra;
    LinearLayout llbedsum, linearlayoutsum, llpumpbreastsum, llbottlesum, llthermometersum, llcultrysum,
            llbrasum, lvbtnfood1, llmedicinesum, lldiapersum;
    List<ItemList> result;
    ImageButton btdiaper, btbreastpump, btbottle, btmedicine, btthermometer, btcutlery, btbed, btbra,
            btndelete;
    TextView tvbottlesum, tvpumpbsum, tvbedsum, tvdiaper, tvt, textView,
            textView1, textView2, textView3, textView4, tvheaderdate;
    public TextView tvday, tvday1, tvday2;
    String tvml, tvr, tvrd, tvmtimer, tvRightleft, sum;
    /**
     * totalBottle and totalPump are the totals that SaveData stores under bottle and pump;
     * onActivityResult sets them from its recounts.
     */
    int totalPump, totalBottle, totalbt;
    private Parcelable state;
    Helper myDB;
    private ListView lv;
    String output1, appnme, day1, formattedDate1;
    Calendar cycleDate;
    Calendar cycleDate1;
    Calendar cycleDate2;
    private boolean ascending = true;
    SharedPreferences sharedPreferences, sp;
    Toolbar toolbar;
    Date itemDate, datec, date, de, selectedDate;
    String rdbutton2;
    private AdView mAdView;
    Float datetime1;
    private InterstitialAd mInterstitialAd;
    /**
     * Holds the entry last tapped in the list, or the entry confirmed for deletion. An edit result
     * (request 0) writes its new values into this same object instead of replacing it, so the tap
     * handler must have set it first.
     */
    ItemList lastSelectedItem;
    private int mInterstitialAdCounter = 0;
    String daye1, name3, rdbutton, strname, diaper1,
            date1, dirty1, wet1, dirtywet1, ml1, hot1,
            strweek, strweeks, strday, stryear;
    String strDate, strd, t, bedStatus;
    int counterbootle = 1;
    ItemList item, item11;
    int counterpump = 1;
    int bitmap1, btmap;
    ImageButton diaperbtn, timer, drops, syringebtn, poodrop;
    int counterbed = 1;
    /**
     * Diaper count that SaveData stores under the key diaper. The delete and result recounts reset
     * it to zero and then count the matching entries again.
     */
    int counterdp = 0;

    ImageButton bottlebtn, poopicon1, ibthermo, bedbtn, cutlerybtn;
    ImageView poo1cust, imageView;
    Dialog d;
    File file;
    ArrayList<ItemList> itemLists1;
    /**
     * The whole saved log, read from the key thelist. Every recount after an edit, add or delete
     * walks this list, not the day list.
     */
    ArrayList<ItemList> itemList;
    ArrayList<ItemList> itemList2;
    String strdays, month1, year1;
    Bitmap poolcust2;
    String currentDate;

    long milliseconds;
    Long daysdiff, daysdifff, daysdiff2;
    double datetl;
    /**
     * Entries of the picked day only. The adapter is built over this list, and SaveData writes it
     * under 1itemLists.
     */
    ArrayList<ItemList> itemLists;
    ArrayList<ItemList> itemListToday;
    ArrayList<ItemList> itemListToday2 = new ArrayList<>();
    /**
     * totalbed holds sleep hours in hours.minutes form; SaveData stores it as a String because
     * SharedPreferences.Editor has no double putter.
     */
    double totalbed;
    int totalDiaper, val, val1, val6, valsum, diaper;
    LocalDate today1;
    float days1;
    NavigationView navigationView;

    Menu menu;

    /**
     * Running totals per entry type, each kept as a one-element array and rewritten after every
     * item of a recount. Bed hours are fractional, so they go in summeryAllTypesHM1 instead.
     */
    HashMap<String, Integer[]> summeryAllTypesHM = new HashMap<>();
    HashMap<String, Double[]> summeryAllTypesHM1 = new HashMap<>();

    public DateActivity() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with an empty arguments Bundle; nothing in this class reads its
     * arguments.
     */
    public static DateActivity newInstance(String param1, String param2) {
        DateActivity fragment = new DateActivity();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    SimpleDateFormat dateFormat;
    String time, diapers1;
    LinearLayout lvday, lvday1, lllv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the host would not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getIntent();

        // Two preference files are used. "shared prefrences" holds the lists and the shown day.
        // "prefs" holds the title, the language choice and the values handed to the editors.
        sharedPreferences = getActivity().getSharedPreferences("shared prefrences", Context.MODE_PRIVATE);
        sp = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_date, container, false);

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


        // tvday shows output1. The summary block stays visible only while this text equals the day
        // being counted.
        tvday = view.findViewById(R.id.tvday);
        lllv = view.findViewById(R.id.lllv);

        lv = view.findViewById(R.id.lv);

        tvday2 = view.findViewById(R.id.tvday2);
        lvday = view.findViewById(R.id.lvday);

        // Long presses go to onItemLongClick. Because it returns true, a long press does not also
        // fire the tap listener set below.
        lv.setOnItemLongClickListener(this);

        final Gson gson = new Gson();
        // The day list and the whole log are stored under separate keys, and SaveData writes both
        // back.
        String itemListsJson = sharedPreferences.getString("1itemLists", null);
        String listJson = sharedPreferences.getString("thelist", null);
        appnme = sp.getString("title", null);
        // The shown day; onOptionsItemSelected saves it back under "1output1". The recounts
        // after a delete or an edit count this day, and the summary stays shown while tvday
        // shows it.
        output1 = sharedPreferences.getString("1output1", null);
        // selectedDate is a copy of the static BabyTracker.pickedDate1 taken when the view is
        // created. The delete and result recounts format it to pick their day, and use today when
        // it is null.
        selectedDate = BabyTracker.pickedDate1;
        // formattedDate1 keeps the day string as it was at creation; the delete path compares
        // tvday against it at the end.
        formattedDate1 = output1;

        tvday.setText(output1);

        // Every key is seeded with zero so that the get(...)[0] reads below and in the handlers
        // find an entry. The recounts then replace the diaper array with a one-element one.
        summeryAllTypesHM.put(bottleKey, new Integer[]{0});
        summeryAllTypesHM.put(foodKey, new Integer[]{0});
        summeryAllTypesHM.put(diaperKey, new Integer[]{0, 0, 0});
        summeryAllTypesHM.put(medicineKey, new Integer[]{0});
        summeryAllTypesHM1.put(bedKey, new Double[]{0.0});
        summeryAllTypesHM.put(thermoKey, new Integer[]{0});
        summeryAllTypesHM.put(breastKey, new Integer[]{0});
        summeryAllTypesHM.put(pumpKey, new Integer[]{0});


        totalBottle = summeryAllTypesHM.get(bottleKey)[0].intValue();

        // Load the saved lists
        Type listType = new TypeToken<ArrayList<ItemList>>() {
        }.getType();
        // Gson needs the TypeToken because the ItemList element type of the generic list is erased
        // at run time.
        itemLists = gson.fromJson(itemListsJson, listType);
        itemList = gson.fromJson(listJson, listType);


        itemLists = new ArrayList<>();

        // The lllv container starts hidden, and nothing in this class makes it visible again.
        lllv.setVisibility(View.GONE);

        // Keep only the items of the picked day
        for (int i = 0; i < itemList.size(); i++) {
            ItemList listItem = itemList.get(i);

            itemDate = listItem.getDateTime();
            // Each entry is matched against pickedDate1 read directly from BabyTracker, which is
            // the same value stored in selectedDate above.
            if (BabyTracker.isSameDay(BabyTracker.pickedDate1, itemDate)) {
                itemLists.add(listItem);

                // A new adapter is built and set on every match, each over the same itemLists, so
                // the last one is the one that stays. If no entry matches, itemAdapter and the
                // list's adapter stay unset.
                itemAdapter = new AdapterListItem(this.getActivity(), 0, 0, itemLists);
                lv.setAdapter(itemAdapter);


            }
        }

        int sum1 = summeryAllTypesHM.get(pumpKey)[0].intValue();
        int sum2 = summeryAllTypesHM.get(bottleKey)[0].intValue();
        int sum3 = summeryAllTypesHM.get(diaperKey)[0].intValue();
        Double sum4 = Double.valueOf(summeryAllTypesHM1.get(bedKey)[0].doubleValue());

        // A language value of 1 fills these labels with English words and 2 with Russian words.
        // Any other value leaves the label fields at their earlier values, which are null on a
        // first creation.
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
            diaper1 = " подгузник ";
            diapers1 = " подгузники ";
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

        // The local totals start at zero on every creation, so the summary rows never carry totals
        // over from an earlier view of this fragment.
        int sumBottle = 0, sumBreast = 0, sumDiaper = 0;
        double sumBed = 0.0d;
        for (int i = 0; i < itemLists.size(); i++) {

            // The dd/MM/yyyy pattern gives a zero-padded day and month and a four-digit year.
            // output1 must be saved in exactly this form, or none of the string comparisons below
            // will match.
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");

            String currentDate = dateFormat1.format(itemLists.get(i).getDateTime());

            // Each drawable id selects one summary: bottle1 and breastpump add millilitres, bed
            // adds sleep time, and diaper1 counts entries.
            if (itemLists.get(i).imageResourceId == R.drawable.bottle1) {

                // Entries here were already filtered with BabyTracker.isSameDay against
                // pickedDate1. This string check also requires the entry's day to equal output1,
                // so nothing is counted when the two name different days.
                if (currentDate.equals(output1)) {

                    // getSum must hold a whole-number string here, or Integer.parseInt throws
                    // NumberFormatException. For example, entries of 120 and 90 show "210 ml ".
                    sumBottle = (sumBottle + Integer.parseInt(itemLists.get(i).getSum()));
                    // tvday was just set from output1, so on creation this branch normally shows
                    // the summary block. It hides the block only when the two differ.
                    if (!output1.equals(tvday.getText().toString())) {
                        linearlayoutsum.setVisibility(View.GONE);
                    } else {
                        linearlayoutsum.setVisibility(View.VISIBLE);
                    }

                    llbottlesum.setVisibility(View.VISIBLE);
                    tvbottlesum.setVisibility(View.VISIBLE);
                    tvbottlesum.setText(String.valueOf(sumBottle) + " ml ");
                    itemAdapter.notifyDataSetChanged();
                    // The lists are saved again after each counted bottle entry.
                    SaveData();

                } else if (sumBottle == 0) {
                    llbottlesum.setVisibility(View.GONE);
                    tvbottlesum.setVisibility(View.GONE);
                    itemAdapter.notifyDataSetChanged();
                }
            }
            if (itemLists.get(i).imageResourceId == R.drawable.breastpump) {
                if (currentDate.equals(output1)) {

                    sumBreast = (sumBreast + Integer.parseInt(itemLists.get(i).getSum()));
                    if (!output1.equals(tvday.getText().toString())) {
                        linearlayoutsum.setVisibility(View.GONE);
                    } else {
                        linearlayoutsum.setVisibility(View.VISIBLE);
                    }

                    llpumpbreastsum.setVisibility(View.VISIBLE);
                    tvpumpbsum.setVisibility(View.VISIBLE);
                    tvpumpbsum.setText(String.valueOf(sumBreast) + " ml ");
                    itemAdapter.notifyDataSetChanged();
                } else if (sumBreast == 0) {
                    llpumpbreastsum.setVisibility(View.GONE);
                    tvpumpbsum.setVisibility(View.GONE);
                    itemAdapter.notifyDataSetChanged();
                }
            }
            if (itemLists.get(i).imageResourceId == R.drawable.bed) {
                if (currentDate.equals(output1)) {

                    // Sleep sums are hours.minutes and carry like the delete path, so "1.5" and
                    // "2.25" show "4.15 h ".
                    sumBed += Double.valueOf(itemLists.get(i).getSum());
                    sumBed = BabyTracker.carryMinutes(sumBed);


                    if (!output1.equals(tvday.getText().toString())) {
                        linearlayoutsum.setVisibility(View.GONE);
                    } else {
                        linearlayoutsum.setVisibility(View.VISIBLE);
                    }

                    llbedsum.setVisibility(View.VISIBLE);
                    tvbedsum.setVisibility(View.VISIBLE);
                    tvbedsum.setText(String.valueOf(sumBed) + " h ");
                    itemAdapter.notifyDataSetChanged();
                } else if (sumBed == 0.0) {
                    tvbedsum.setVisibility(View.GONE);
                    llbedsum.setVisibility(View.GONE);
                    itemAdapter.notifyDataSetChanged();
                }

            }
            if (itemLists.get(i).imageResourceId == R.drawable.diaper1) {

                if (currentDate.equals(output1)) {

                    // Diapers are counted one per entry, so getSum is not read for them.
                    sumDiaper = (sumDiaper + 1);
                    if (!output1.equals(tvday.getText().toString())) {
                        linearlayoutsum.setVisibility(View.GONE);
                    } else {
                        linearlayoutsum.setVisibility(View.VISIBLE);
                    }

                    lldiapersum.setVisibility(View.VISIBLE);
                    tvdiaper.setVisibility(View.VISIBLE);
                    String countText = String.valueOf(sumDiaper);
                    itemAdapter.notifyDataSetChanged();
                    int intdp = Integer.parseInt(countText);
                    // One entry gets the singular label and more than one the plural. With the
                    // English labels, 1 shows "1 Diaper " and 3 shows "3 Diapers ".
                    if (intdp == 1) {
                        tvdiaper.setText(countText + diaper1);
                        lldiapersum.setVisibility(View.VISIBLE);
                        itemAdapter.notifyDataSetChanged();
                    } else if (intdp > 1) {
                        tvdiaper.setText(countText + diapers1);
                        lldiapersum.setVisibility(View.VISIBLE);
                        itemAdapter.notifyDataSetChanged();
                    }
                } else if (!currentDate.equals(output1)) {
                    // Adding and subtracting one leaves shownCount equal to sumDiaper, the count
                    // of diapers already counted.
                    int shownCount = sumDiaper + 1;
                    shownCount = shownCount - 1;

                    if (sumDiaper == 1) {
                        tvdiaper.setText(shownCount + diaper1);
                        lldiapersum.setVisibility(View.VISIBLE);
                        itemAdapter.notifyDataSetChanged();
                    } else if (sumDiaper > 1) {
                        tvdiaper.setText(shownCount + diapers1);
                        lldiapersum.setVisibility(View.VISIBLE);
                        itemAdapter.notifyDataSetChanged();
                    } else if (sumDiaper < 1) {
                        lldiapersum.setVisibility(View.GONE);
                        tvdiaper.setVisibility(View.GONE);
                        itemAdapter.notifyDataSetChanged();
                    }
                }
            }

            // The maps are rewritten after every item, so once the loop ends they hold the day's
            // final totals. The diaper entry becomes a one-element array here.
            summeryAllTypesHM.put(bottleKey, new Integer[]{sumBottle});
            summeryAllTypesHM.put(pumpKey, new Integer[]{sumBreast});
            summeryAllTypesHM1.put(bedKey, new Double[]{sumBed});
            summeryAllTypesHM.put(diaperKey, new Integer[]{sumDiaper});

        }


        // Tapping an entry hands its fields to the matching editor activity as Intent extras.
        // Request code 0 makes onActivityResult treat the reply as an edit of lastSelectedItem.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // get selected item
                lastSelectedItem = itemAdapter.getItem(position);

                valet21 = sp.getString("valet21", null);
                valet22 = sp.getString("valet22", null);
                valet24 = sp.getString("valet24", null);
                valet25 = sp.getString("valet25", null);
                valet20 = sp.getString("valet20", null);
                valet26 = sp.getString("valet26", null);


                // The editor is chosen by the entry's drawable id. Cutlery entries and any id not
                // listed here both open EditActivityRegister.
                switch (lastSelectedItem.getImageResourceId()) {
                    case R.drawable.cutlery:
                        Intent cutleryIntent;
                        // Open the register editor
                        cutleryIntent = new Intent(DateActivity.this.getActivity(), EditActivityRegister.class);
                        cutleryIntent.putExtra("time", lastSelectedItem.getTime());
                        // The datetime extra carries the same time string as time, not a Date;
                        // request 0 results are read back by parsing that string.
                        cutleryIntent.putExtra("datetime", lastSelectedItem.getTime());
                        cutleryIntent.putExtra("sum", lastSelectedItem.getSum());
                        cutleryIntent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                        cutleryIntent.putExtra("register_layout", lastSelectedItem.getRegister());
                        cutleryIntent.putExtra("timer", lastSelectedItem.getTimer());
                        SharedPreferences.Editor editor2 = sp.edit();
                        cutleryIntent.putExtra("tvrd", lastSelectedItem.getRightleft());

                        editor2.apply();
                        startActivityForResult(cutleryIntent, 0);
                        break;
                    case R.drawable.bra:
                        Intent timerIntent;
                        SharedPreferences.Editor editor;
                        // Open the breastfeeding timer editor
                        timerIntent = new Intent(DateActivity.this.getActivity(), EditActivityTimer.class);
                        timerIntent.putExtra("time", lastSelectedItem.getTime());
                        timerIntent.putExtra("datetime", lastSelectedItem.getTime());
                        // c keeps the time string of the breastfeeding entry being edited.
                        c = lastSelectedItem.getTime();
                        timerIntent.putExtra("sum", lastSelectedItem.getSum());
                        timerIntent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                        timerIntent.putExtra("register_layout", lastSelectedItem.getRegister());
                        timerIntent.putExtra("timer", lastSelectedItem.getTimer());
                        editor = sp.edit();
                        timerIntent.putExtra("tvrd", lastSelectedItem.getRightleft());
                        itemAdapter.notifyDataSetChanged();
                        editor.apply();
                        startActivityForResult(timerIntent, 0);
                        break;
                    case R.drawable.bottle1:

                        Intent bottleIntent;

                        // Open the bottle editor
                        bottleIntent = new Intent(DateActivity.this.getActivity(), EditActivityBottle.class);
                        bottleIntent.putExtra("time", lastSelectedItem.getTime());
                        bottleIntent.putExtra("datetime", lastSelectedItem.getTime());
                        bottleIntent.putExtra("sum", lastSelectedItem.getSum());
                        bottleIntent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                        bottleIntent.putExtra("register_layout", lastSelectedItem.getRegister());
                        bottleIntent.putExtra("timer", lastSelectedItem.getTimer());
                        editor = sp.edit();
                        // Besides the Intent extras, the bottle amount is also written to "prefs"
                        // under spetsum. The pump, thermometer and sleep editors get the same
                        // handoff under spetsumb, spetsumh and sum.
                        editor.putString("spetsum", lastSelectedItem.getSum());
                        bottleIntent.putExtra("tvrd", lastSelectedItem.getRightleft());

                        editor.apply();


                        startActivityForResult(bottleIntent, 0);

                        break;
                    case R.drawable.breastpump:
                        SharedPreferences.Editor ed3;

                        // Open the pump / breast milk editor
                        Intent pumpIntent;
                        pumpIntent = new Intent(DateActivity.this.getActivity(), EditActivitySum.class);
                        pumpIntent.putExtra("time", lastSelectedItem.getTime());
                        pumpIntent.putExtra("datetime", lastSelectedItem.getTime());
                        pumpIntent.putExtra("sum", lastSelectedItem.getSum());
                        pumpIntent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                        pumpIntent.putExtra("register_layout", lastSelectedItem.getRegister());
                        pumpIntent.putExtra("timer", lastSelectedItem.getTimer());
                        ed3 = sp.edit();
                        ed3.putString("spetsumb", lastSelectedItem.getSum());
                        pumpIntent.putExtra("tvrd", lastSelectedItem.getRightleft());

                        ed3.apply();

                        startActivityForResult(pumpIntent, 0);
                        break;
                    case R.drawable.thermometer:

                        // Open the thermometer editor
                        Intent thermoIntent;
                        thermoIntent = new Intent(DateActivity.this.getActivity(), EditActivityhot.class);
                        thermoIntent.putExtra("time", lastSelectedItem.getTime());
                        thermoIntent.putExtra("datetime", lastSelectedItem.getTime());
                        thermoIntent.putExtra("sum", lastSelectedItem.getSum());
                        thermoIntent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                        thermoIntent.putExtra("register_layout", lastSelectedItem.getRegister());
                        thermoIntent.putExtra("timer", lastSelectedItem.getTimer());
                        ed3 = sp.edit();
                        ed3.putString("spetsumh", lastSelectedItem.getSum());
                        thermoIntent.putExtra("tvrd", lastSelectedItem.getRightleft());

                        ed3.apply();

                        startActivityForResult(thermoIntent, 0);
                        break;
                    case R.drawable.bed:

                        // Open the sleep editor
                        Intent sleepIntent;
                        SharedPreferences.Editor editor11;
                        sleepIntent = new Intent(DateActivity.this.getActivity(), EditActivity.class);
                        sleepIntent.putExtra("time", lastSelectedItem.getTime());
                        sleepIntent.putExtra("datetime", lastSelectedItem.getTime());
                        sleepIntent.putExtra("sum", lastSelectedItem.getSum());
                        sleepIntent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                        sleepIntent.putExtra("register_layout", lastSelectedItem.getRegister());
                        sleepIntent.putExtra("timer", lastSelectedItem.getTimer());
                        editor11 = sp.edit();
                        // For sleep entries the amount goes under the plain key sum in "prefs",
                        // alongside the Intent extra of the same name.
                        editor11.putString("sum", lastSelectedItem.getSum());
                        sleepIntent.putExtra("tvrd", lastSelectedItem.getRightleft());
                        editor11.apply();

                        startActivityForResult(sleepIntent, 0);
                        break;
                    case R.drawable.diaper1:

                        // Open the diaper editor
                        Intent diaperIntent;
                        // The diaper editor gets no sum or timer extra, which matches the recounts
                        // counting diaper entries instead of adding amounts.
                        diaperIntent = new Intent(DateActivity.this.getActivity(), EditActivityDiaper.class);
                        diaperIntent.putExtra("time", lastSelectedItem.getTime());
                        diaperIntent.putExtra("datetime", lastSelectedItem.getTime());
                        diaperIntent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                        diaperIntent.putExtra("register_layout", lastSelectedItem.getRegister());
                        ed3 = sp.edit();
                        diaperIntent.putExtra("tvrd", lastSelectedItem.getRightleft());
                        ed3.apply();

                        startActivityForResult(diaperIntent, 0);
                        break;
                    default:
                        Intent registerIntent;
                        // Open the register editor
                        registerIntent = new Intent(DateActivity.this.getActivity(), EditActivityRegister.class);
                        registerIntent.putExtra("time", lastSelectedItem.getTime());
                        registerIntent.putExtra("datetime", lastSelectedItem.getTime());
                        registerIntent.putExtra("sum", lastSelectedItem.getSum());
                        registerIntent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                        registerIntent.putExtra("register_layout", lastSelectedItem.getRegister());
                        registerIntent.putExtra("timer", lastSelectedItem.getTimer());
                        editor2 = sp.edit();
                        registerIntent.putExtra("tvrd", lastSelectedItem.getRightleft());
                        itemAdapter.notifyDataSetChanged();

                        editor2.apply();
                        startActivityForResult(registerIntent, 0);

                        break;

                }

            }

        });
        return view;

    }

    /**
     * Serialises both lists with Gson and writes them together with the stored totals in one
     * editor. The lists and the totals land in the same apply, so a later load sees them together.
     */
    private void SaveData() {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String listJson = gson.toJson(itemList);
        String itemListsJson = gson.toJson(itemLists);

        editor.putString("thelist", listJson);
        editor.putString("1itemLists", itemListsJson);
        // The totals written here are the field values at the moment of the call, not the local
        // sums of whichever loop is running.
        editor.putInt("bottle", totalBottle);
        editor.putInt("diaper", counterdp);
        editor.putInt("pump", totalPump);
        editor.putString("bed", String.valueOf(totalbed));

        // apply writes asynchronously and reports no failure, unlike commit.
        editor.apply();
    }

    // action bar ______________________________________________________________________________________________-

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu supplies the actoday action that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_ad_view, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Replaces whatever fragment is in frame_container, tagging it with title. It adds the change
     * to the back stack only when addToBack is true.
     */
    private void changeFragment(Fragment fragment, String title, boolean addToBack) {

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container, fragment, title);
        if (addToBack)
            ft.addToBackStack(null);
        // commitAllowingStateLoss still commits after the activity has saved its state, but then
        // the change can be lost if the activity is recreated.
        ft.commitAllowingStateLoss();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The actoday action saves both lists and the shown day before leaving, so BabyTracker and
        // a later DateActivity read the current data.
        if (id == R.id.actoday) {

            SharedPreferences.Editor editor = sharedPreferences.edit();

            Gson gson = new Gson();
            String itemListsJson = gson.toJson(itemLists);
            String listJson = gson.toJson(itemList);
            editor.putString("1itemLists", itemListsJson);
            editor.putString("thelist", listJson);
            // This is the value that onCreateView reads back as output1.
            editor.putString("1output1", output1);
            editor.apply();
            // The BabyTracker fragment goes on the back stack, so the back button returns to a
            // freshly created day view.
            changeFragment(new BabyTracker(), appnme, true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    // Deletes the selected item after confirmation
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {

        // Alert dialog to delete a line in the list___________________________
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        // Cancelable is false, so back or an outside touch cannot dismiss the dialog; only Yes or
        // No closes it.
        builder.setCancelable(false);
        builder.setTitle(R.string.Delete_Item);
        builder.setMessage(R.string.Are_you_sure);
        builder.setPositiveButton(R.string.Yes,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // The item is looked up by the captured position when Yes is pressed, not
                        // when the long press happened.
                        lastSelectedItem = itemAdapter.getItem(position);
                        // Removing item from adapterItem
                        itemAdapter.remove(lastSelectedItem);

                        // Removing items from list itemlist
                        itemList.remove(lastSelectedItem);
                        // The entry is removed from the adapter and from the whole log. The
                        // recount below then walks the whole log, so the removed entry no longer
                        // adds to any total.
                        itemAdapter.notifyDataSetChanged();

                        int sum11 = summeryAllTypesHM.get(bottleKey)[0].intValue();
                        int sum21 = summeryAllTypesHM.get(pumpKey)[0].intValue();
                        Double sum31 = summeryAllTypesHM1.get(bedKey)[0];
                        int sum4 = summeryAllTypesHM.get(diaperKey)[0].intValue();

                        // All summary rows are hidden first, so a type whose last entry was just
                        // deleted stays hidden unless the recount finds another entry of it.
                        llbottlesum.setVisibility(View.GONE);
                        tvbottlesum.setVisibility(View.GONE);
                        llpumpbreastsum.setVisibility(View.GONE);
                        tvpumpbsum.setVisibility(View.GONE);
                        llbedsum.setVisibility(View.GONE);
                        tvbedsum.setVisibility(View.GONE);
                        lldiapersum.setVisibility(View.GONE);
                        tvdiaper.setVisibility(View.GONE);

                        int sumBottle = 0, sumBreast = 0, sumDiaper = 0;
                        double sumBed = 0.0d;
                        // counterdp is recounted from zero so that SaveData stores the diaper
                        // count left after the deletion.
                        counterdp = 0;
                        // Recalculate the summaries of the selected day
                        for (int i = 0; i < itemList.size(); i++) {

                            int imageId = itemList.get(i).imageResourceId;
                            SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy");

                            String selectedDay;

                            // Use the selected date, or today when none is set
                            if (selectedDate != null) {
                                selectedDay = dayFormat.format(selectedDate);
                            } else {
                                selectedDay = dayFormat.format(new Date());
                            }
                            // Matching is done on dd/MM/yyyy strings, so any two times on the same
                            // calendar day count together.
                            String itemDay = dayFormat.format(itemList.get(i).getDateTime());

                            if (itemDay.equals(selectedDay)) {


                                if (itemList.get(i).imageResourceId == R.drawable.bottle1) {
                                    // Bottle amounts must be whole-number strings;
                                    // Integer.parseInt throws NumberFormatException on anything
                                    // else.
                                    sumBottle = (sumBottle + Integer.parseInt(itemList.get(i).getSum()));
                                    summeryAllTypesHM.put(bottleKey, new Integer[]{sumBottle});
                                    itemAdapter.notifyDataSetChanged();
                                    SaveData();
                                }
                                if (itemList.get(i).imageResourceId == R.drawable.breastpump) {
                                    counter--;
                                    sumBreast = (sumBreast + Integer.parseInt(itemList.get(i).getSum()));
                                    summeryAllTypesHM.put(pumpKey, new Integer[]{sumBreast});
                                    itemAdapter.notifyDataSetChanged();
                                }
                                if (itemList.get(i).imageResourceId == R.drawable.bed) {
                                    counter--;
                                    Double sum = 0.0d;
                                    Double sumB = Double.valueOf(itemList.get(i).getSum());
                                    sumBed += sumB;
                                    String totalText = String.valueOf(sumBed);
                                    // The running sleep total is split at its decimal point. fPart
                                    // keeps the dot and the digits after it, and wholeHoursText
                                    // keeps the digits before it.
                                    String fPart = totalText.substring(totalText.indexOf("."));
                                    String bedText = Double.valueOf(sumBed).toString();
                                    String wholeHoursText = bedText.substring(0, bedText.indexOf('.'));
                                    double wholeHours = Double.valueOf(wholeHoursText);

                                    // A fraction of .6 or more carries over into the next hour
                                    Double fraction = Double.valueOf(fPart);
                                    if (fraction >= 0.6) {
                                        // For example, 1.5 plus 0.25 gives 1.75. fPart is ".75",
                                        // which is 0.6 or more, so the total becomes 1 + 1 + 0.15,
                                        // about 2.15.
                                        double overHour = Double.valueOf(fraction - 0.6);
                                        double carriedTotal = wholeHours + 1 + overHour;
                                        sumBed = Double.valueOf(String.valueOf(carriedTotal));

                                        // The bed map is updated only when a carry happens;
                                        // without a carry it keeps its earlier value while sumBed,
                                        // which the row displays, holds the new sum.
                                        summeryAllTypesHM1.put(bedKey, new Double[]{sumBed});
                                        itemAdapter.notifyDataSetChanged();
                                    }
                                }
                                if (itemList.get(i).imageResourceId == R.drawable.diaper1) {
                                    c1 = 1;
                                    // The unary plus leaves the value unchanged, so each matching
                                    // diaper entry adds exactly one.
                                    sumDiaper = +(sumDiaper + c1);
                                    counterdp++;
                                    summeryAllTypesHM.put(diaperKey, new Integer[]{sumDiaper});
                                    itemAdapter.notifyDataSetChanged();
                                }
                                SaveData();
                            }
                            // These visibility updates run after every entry of the whole log,
                            // matching or not, so the rows always show the running totals reached
                            // so far.
                            if (sumBottle == 0) {
                                llbottlesum.setVisibility(View.GONE);
                                tvbottlesum.setVisibility(View.GONE);

                            } else {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                                llbottlesum.setVisibility(View.VISIBLE);
                                tvbottlesum.setVisibility(View.VISIBLE);
                                tvbottlesum.setText(String.valueOf(sumBottle) + " ml ");
                            }
                            if (sumBreast == 0) {
                                llpumpbreastsum.setVisibility(View.GONE);
                                tvpumpbsum.setVisibility(View.GONE);
                                itemAdapter.notifyDataSetChanged();

                            } else {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                                llpumpbreastsum.setVisibility(View.VISIBLE);
                                tvpumpbsum.setVisibility(View.VISIBLE);
                                tvpumpbsum.setText(String.valueOf(sumBreast) + " ml ");
                                itemAdapter.notifyDataSetChanged();
                            }
                            if (sumBed == 0.0) {
                                tvbedsum.setVisibility(View.GONE);
                                llbedsum.setVisibility(View.GONE);
                                itemAdapter.notifyDataSetChanged();

                            } else {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                                llbedsum.setVisibility(View.VISIBLE);
                                tvbedsum.setVisibility(View.VISIBLE);
                                tvbedsum.setText(String.valueOf(sumBed) + " h ");
                                itemAdapter.notifyDataSetChanged();
                            }
                            if (sumDiaper == 0) {
                                lldiapersum.setVisibility(View.GONE);
                                tvdiaper.setVisibility(View.GONE);
                                itemAdapter.notifyDataSetChanged();

                            } else {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                                lldiapersum.setVisibility(View.VISIBLE);
                                String countText = String.valueOf(sumDiaper);
                                itemAdapter.notifyDataSetChanged();

                                // A count of 1 uses the singular label and any larger count the
                                // plural one.
                                if (Integer.parseInt(countText) == 1) {
                                    tvdiaper.setText(countText + diaper1);
                                    itemAdapter.notifyDataSetChanged();
                                } else {
                                    tvdiaper.setText(countText + diapers1);
                                    itemAdapter.notifyDataSetChanged();
                                }
                                tvdiaper.setVisibility(View.VISIBLE);
                                itemAdapter.notifyDataSetChanged();
                            }
                            SaveData();
                        }

                        // The summary block stays visible only while tvday still shows the day the
                        // fragment was created with.
                        if (tvday.getText().toString().equals(formattedDate1)) {
                            linearlayoutsum.setVisibility(View.VISIBLE);
                        } else {
                            linearlayoutsum.setVisibility(View.GONE);
                        }

                        SaveData();

                    }

                });
        // No dismisses the dialog and leaves the list and totals unchanged.
        builder.setNegativeButton(R.string.No,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        builder.create().show();

        // Returning true consumes the long press, so the tap listener does not also open an
        // editor.
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // sumBed is shared by both request branches. In the request 1 path it is never added to
        // before it is copied into totalbed.
        double sumBed = 0.0d;

        // Request 0: an existing item was edited
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {

                String format = String.valueOf(lastSelectedItem.getDateTime());
                // dateFormat is kept as a field with padded spaces around the day and time parts;
                // the parse below uses its own pattern without them.
                dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");

                time1 = data.getExtras().getString("time");
                try {
                    // The editor returns its time as a dd/MM/yyyy HH:mm string. If parsing fails,
                    // the exception is only printed and dateTime keeps whatever it held before.
                    dateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(time1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Long d = data.getLongExtra("d", 0);
                Log.d(TAG, String.valueOf(dateTime));

                // When the time extra is missing, the field time falls back to strDate;
                // lastSelectedItem still receives time1 below.
                if (time1 != null) {
                    time = time1;

                } else {
                    time = strDate;

                }
                sum = data.getExtras().getString("sum");
                // Timer-based editors return their value under timer instead of sum, so either one
                // becomes the entry's amount.
                if (sum == null) {
                    sum = data.getExtras().getString("timer");
                }

                String registerLayout = data.getExtras().getString("register_layout");
                String tvrightleft1 = data.getExtras().getString("tvrd");
                tvml = data.getExtras().getString("tvml");
                int imageId = data.getExtras().getInt("bitmap");
                Bitmap imageBitmap;
                imageBitmap = BitmapFactory.decodeResource(getResources(), imageId);
                String rightLeft = data.getExtras().getString("tvr2");
                String tvr2 = data.getExtras().getString("tvr2");


                // The edited values are written into the tapped object itself. setRightleft is
                // called twice, and both calls use the tvr2 extra.
                lastSelectedItem.setRegister(registerLayout);
                lastSelectedItem.setImageResourceId(imageId);
                lastSelectedItem.setRightleft(tvr2);
                lastSelectedItem.setTime(time1);
                lastSelectedItem.setDateTime(dateTime);
                lastSelectedItem.setSum(sum);
                lastSelectedItem.setTvml(tvml);
                lastSelectedItem.setTvrd1(tvrightleft1);
                lastSelectedItem.setRightleft(rightLeft);


                int sum11 = summeryAllTypesHM.get(pumpKey)[0].intValue();
                int sum21 = summeryAllTypesHM.get(bottleKey)[0].intValue();
                int sum31 = summeryAllTypesHM.get(diaperKey)[0].intValue();

                Double sum401 = summeryAllTypesHM1.get(bedKey)[0];


                int sumBottle = 0, sumBreast = 0, sumDiaper = 0;
                // Recalculate the summaries of the selected day
                for (int i = 0; i < itemList.size(); i++) {

                    SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy");

                    String selectedDay;

                    // Use the selected date, or today when none is set
                    if (selectedDate != null) {
                        selectedDay = dayFormat.format(selectedDate);
                    } else {
                        selectedDay = dayFormat.format(new Date());
                    }
                    String itemDay = dayFormat.format(itemList.get(i).getDateTime());

                    // Each type is recounted as in onCreateView, but over the whole log. This lets
                    // an edit that changes an entry's day be reflected in the sums.
                    if (itemList.get(i).imageResourceId == R.drawable.bottle1) {
                        if (itemDay.equals(selectedDay)) {
                            sumBottle = (sumBottle + Integer.parseInt(itemList.get(i).getSum()));
                            if (!selectedDay.equals(tvday.getText().toString())) {
                                linearlayoutsum.setVisibility(View.GONE);
                            } else {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                            }

                            llbottlesum.setVisibility(View.VISIBLE);
                            tvbottlesum.setVisibility(View.VISIBLE);
                            tvbottlesum.setText(String.valueOf(sumBottle) + " ml ");
                            itemAdapter.notifyDataSetChanged();
                            SaveData();
                        } else if (sumBottle == 0) {
                            llbottlesum.setVisibility(View.GONE);
                            tvbottlesum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }
                    }
                    if (itemList.get(i).imageResourceId == R.drawable.breastpump) {
                        if (itemDay.equals(selectedDay)) {

                            sumBreast = (sumBreast + Integer.parseInt(itemList.get(i).getSum()));
                            if (!selectedDay.equals(tvday.getText().toString())) {
                                linearlayoutsum.setVisibility(View.GONE);
                            } else {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                            }

                            llpumpbreastsum.setVisibility(View.VISIBLE);
                            tvpumpbsum.setVisibility(View.VISIBLE);
                            tvpumpbsum.setText(String.valueOf(sumBreast) + " ml ");
                            itemAdapter.notifyDataSetChanged();
                        } else if (sumBreast == 0) {
                            llpumpbreastsum.setVisibility(View.GONE);
                            tvpumpbsum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }
                    }
                    if (itemList.get(i).imageResourceId == R.drawable.bed) {
                        if (itemDay.equals(selectedDay)) {

                            // Sleep sums carry with BabyTracker.carryMinutes, the same way as on
                            // creation.
                            sumBed += Double.valueOf(itemList.get(i).getSum());
                            sumBed = BabyTracker.carryMinutes(sumBed);


                            if (!selectedDay.equals(tvday.getText().toString())) {
                                linearlayoutsum.setVisibility(View.GONE);
                            } else {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                            }

                            llbedsum.setVisibility(View.VISIBLE);
                            tvbedsum.setVisibility(View.VISIBLE);
                            tvbedsum.setText(String.valueOf(sumBed) + " h ");
                            itemAdapter.notifyDataSetChanged();
                        } else if (sumBed == 0.0) {
                            tvbedsum.setVisibility(View.GONE);
                            llbedsum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }

                    }
                    if (itemList.get(i).imageResourceId == R.drawable.diaper1) {

                        if (itemDay.equals(selectedDay)) {

                            sumDiaper = (sumDiaper + 1);
                            if (!selectedDay.equals(tvday.getText().toString())) {
                                linearlayoutsum.setVisibility(View.GONE);
                            } else {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                            }

                            lldiapersum.setVisibility(View.VISIBLE);
                            tvdiaper.setVisibility(View.VISIBLE);


                            String countText = String.valueOf(sumDiaper);
                            itemAdapter.notifyDataSetChanged();
                            int intdp = Integer.parseInt(countText);
                            if (intdp == 1) {
                                tvdiaper.setText(countText + diaper1);
                                lldiapersum.setVisibility(View.VISIBLE);
                                itemAdapter.notifyDataSetChanged();
                            } else if (intdp > 1) {
                                tvdiaper.setText(countText + diapers1);
                                lldiapersum.setVisibility(View.VISIBLE);
                                itemAdapter.notifyDataSetChanged();
                            }
                        } else if (!itemDay.equals(selectedDay)) {
                            int shownCount = sumDiaper + 1;
                            shownCount = shownCount - 1;

                            if (sumDiaper == 1) {
                                tvdiaper.setText(shownCount + diaper1);
                                lldiapersum.setVisibility(View.VISIBLE);
                                itemAdapter.notifyDataSetChanged();
                            } else if (sumDiaper > 1) {
                                tvdiaper.setText(shownCount + diapers1);
                                lldiapersum.setVisibility(View.VISIBLE);
                                itemAdapter.notifyDataSetChanged();
                            } else if (sumDiaper < 1) {
                                lldiapersum.setVisibility(View.GONE);
                                tvdiaper.setVisibility(View.GONE);
                                itemAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // As on creation, the maps are rewritten after each item and end up with the
                    // day's final totals.
                    summeryAllTypesHM.put(bottleKey, new Integer[]{sumBottle});
                    summeryAllTypesHM.put(pumpKey, new Integer[]{sumBreast});
                    summeryAllTypesHM1.put(bedKey, new Double[]{sumBed});
                    summeryAllTypesHM.put(diaperKey, new Integer[]{sumDiaper});


                }
                // The recounted totals are the ones SaveData stores.
                totalBottle = sumBottle;
                totalPump = sumBreast;
                totalbed = sumBed;
                counterdp = sumDiaper;

                // The list is sorted newest first before saving, so the order in storage matches
                // the order on screen.
                sortArray();
                SaveData();

                if (sum != null) {
                    String rd = data.getExtras().getString("tvr2");
                    String tvre2 = data.getExtras().getString("tvrd");
                }
            }


        } else if (requestCode == 1) {
            // Request 1: a new item was added

            if (resultCode == Activity.RESULT_OK) {

                dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");

                // For a new entry the time comes as a string, but the datetime extra here is a
                // serialised Date and is used directly, not parsed.
                String newTime = data.getExtras().getString("time");
                dateTime = (Date) data.getSerializableExtra("datetime");
                Long d = data.getLongExtra("d", 0);

                // When the time extra is missing, time falls back to strDate.
                if (newTime != null) {
                    time = newTime;
                } else {
                    time = strDate;
                    new SimpleDateFormat("dd/MM/yyyy").format(time);

                }


                String newSum = data.getExtras().getString("sum");
                // Timer editors return no sum, so the timer value becomes the amount, and the side
                // and timer fields are taken from the reply. Otherwise tvmtimer keeps whatever
                // value it held before.
                if (newSum == null) {
                    tvRightleft = data.getExtras().getString("tvr2");
                    tvrd = data.getExtras().getString("tvrd");
                    newSum = data.getExtras().getString("timer");
                    tvmtimer = data.getExtras().getString("timer");
                }
                tvml = data.getExtras().getString("tvml");

                String registerLayout = data.getExtras().getString("register_layout");
                tvRightleft = data.getExtras().getString("tvr2");
                int imageId = data.getExtras().getInt("bitmap");
                Bitmap imageBitmap;
                imageBitmap = BitmapFactory.decodeResource(getResources(), imageId);
                tvrd = data.getExtras().getString("tvrd");

                SaveData();

                // The constructor order is time, amount, register layout, drawable id, tvrd, tvml,
                // timer, date, then side.
                ItemList newItem = new ItemList(time, newSum, registerLayout, imageId, tvrd, tvml, tvmtimer, dateTime, tvRightleft);

                // The new entry is added through the adapter; the recount below walks itemList,
                // not the adapter.
                itemAdapter.add(newItem);
            }

            // This block runs for every request 1 result, whether or not the result was RESULT_OK.
            int sum11 = summeryAllTypesHM.get(pumpKey)[0].intValue();
            sp.getString("valet22", null);
            totalPump = summeryAllTypesHM.get(pumpKey)[0];
            totalBottle = summeryAllTypesHM.get(bottleKey)[0];
            totalbed = summeryAllTypesHM1.get(bedKey)[0];
            totalDiaper = summeryAllTypesHM.get(diaperKey)[0];
            // The bottle and pump totals and the diaper counter start from zero, and the bed total
            // from the local sumBed, which is 0.0. totalDiaper keeps the map value read just
            // above.
            totalBottle = 0;
            totalbed = sumBed;
            totalPump = 0;
            counterdp = 0;

            // Recalculate the totals of the selected day
            for (int i = 0; i < itemList.size(); i++) {

                int imageId = itemList.get(i).imageResourceId;
                SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy");

                String selectedDay;
                // Use the selected date, or today when none is set
                if (selectedDate != null) {
                    selectedDay = dayFormat.format(selectedDate);
                } else {
                    selectedDay = dayFormat.format(new Date());
                }
                String itemDay = dayFormat.format(itemList.get(i).getDateTime());

                if (imageId == R.drawable.bottle1) {

                    if (itemDay.equals(selectedDay)) {

                        // Every matching bottle amount is added, and the row is shown whenever the
                        // running total is not zero.
                        totalBottle += Integer.parseInt(itemList.get(i).getSum());
                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalBottle != 0) {
                            llbottlesum.setVisibility(View.VISIBLE);
                            tvbottlesum.setVisibility(View.VISIBLE);
                            tvbottlesum.setText(String.valueOf(totalBottle) + " ml ");
                            itemAdapter.notifyDataSetChanged();
                        } else {
                            llbottlesum.setVisibility(View.GONE);
                            tvbottlesum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }

                    }
                }
                if (itemList.get(i).imageResourceId == R.drawable.breastpump) {

                    if (itemDay.equals(selectedDay)) {

                        totalPump += Integer.parseInt(itemList.get(i).getSum());
                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalPump != 0) {
                            llpumpbreastsum.setVisibility(View.VISIBLE);
                            tvpumpbsum.setVisibility(View.VISIBLE);
                            tvpumpbsum.setText(String.valueOf(totalPump) + " ml ");
                            itemAdapter.notifyDataSetChanged();
                        } else {
                            llpumpbreastsum.setVisibility(View.GONE);
                            tvpumpbsum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }
                    }
                }
                if (itemList.get(i).imageResourceId == R.drawable.bed) {
                    if (itemDay.equals(selectedDay)) {
                        // Sleep totals carry minutes over 60 into hours through
                        // BabyTracker.carryMinutes after each added entry.
                        totalbed += Double.valueOf(itemList.get(i).getSum());
                        totalbed = BabyTracker.carryMinutes(totalbed);
                        counterbed++;

                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalbed != 0.0) {
                            llbedsum.setVisibility(View.VISIBLE);
                            tvbedsum.setVisibility(View.VISIBLE);
                            tvbedsum.setText(String.valueOf(totalbed) + " h ");
                            itemAdapter.notifyDataSetChanged();
                        } else {
                            llbedsum.setVisibility(View.GONE);
                            tvbedsum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }

                    }

                }
                if (itemList.get(i).imageResourceId == R.drawable.diaper1) {

                    if (itemDay.equals(selectedDay)) {
                        // totalDiaper, starting from the stored map value, only decides whether
                        // the row is shown; the displayed number comes from counterdp, which
                        // started at zero.
                        totalDiaper++;
                        counterdp++;
                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalDiaper != 0) {

                            lldiapersum.setVisibility(View.VISIBLE);
                            tvdiaper.setVisibility(View.VISIBLE);
                            String countText = String.valueOf(counterdp);

                            if (Integer.parseInt(countText) == 1) {
                                tvdiaper.setText(countText + diaper1);
                                itemAdapter.notifyDataSetChanged();
                            } else {
                                tvdiaper.setText(countText + diapers1);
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

            // Sorting newest first and then saving stores the list in display order.
            sortArray();
            SaveData();

        } else if (resultCode == Activity.RESULT_CANCELED) {

            // This branch runs only when the request code is neither 0 nor 1 and the result was
            // cancelled; it then finishes the host activity with RESULT_CANCELED.
            getActivity().setResult(Activity.RESULT_CANCELED, null);
            getActivity().finish();
        }

        // These two lines run after every result, including one that has just finished the
        // activity.
        counterbootle++;
        SaveData();
    }

    private void sortArray() {
        // Newest items first
        itemAdapter.sort(new Comparator<ItemList>() {
            @Override
            public int compare(ItemList o1, ItemList o2) {
                // Negating compareTo puts later dates first. For example, an entry at 10:00
                // compared with one at 09:00 gives 1, which is negated to -1, so the 10:00 entry
                // comes first. Every entry must have a non-null date, or compareTo throws
                // NullPointerException.
                return -o1.getDateTime().compareTo(o2.getDateTime());
            }
        });

        itemAdapter.notifyDataSetChanged();
    }

    private void LoadData() {
        SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("shared prefrences", Context.MODE_PRIVATE);
        new Gson();
        sharedPreferences.getString("thelist", null);
        tvday.getText().toString();
    }
}
