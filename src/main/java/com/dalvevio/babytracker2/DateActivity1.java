/*
 * Shows the baby-care entries logged on one day in a ListView, with a summary panel of that day's
 * totals: bottle and pump millilitres, bed hours and the diaper count. onCreateView loads every
 * entry from SharedPreferences as Gson JSON, copies the entries that fall on
 * BabyTracker2.pickedDate2 into itemLists for the adapter, and counts the first totals. A tap
 * opens an edit screen chosen by the entry's image id with request code 0, and a long press
 * deletes the entry after the user confirms. The delete, request code 0 and request code 1 paths
 * each rerun a per-day recount over itemList and end in SaveData. lastSelectedItem links a tap to
 * its edit result, and the summary maps hold the latest totals that were counted.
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
 * The fragment is its own long-click listener, so onCreateView can register it on the ListView for
 * deleting; taps go to an anonymous listener set in onCreateView.
 */
public class DateActivity1 extends Fragment implements  AdapterView.OnItemLongClickListener {

    private static final int AD_SHOW_NUMBER = 3;
    private ListView lv;
    /**
     * Holds the date parsed from, or handed back by, an edit or add result, and it is written into
     * the entry. When parsing fails the field keeps whatever value it had before, so the entry
     * gets that earlier date.
     */
    Date dateTime;
    int val1;
    /**
     * The returned fragment carries an empty arguments Bundle. Its day and its entries come from
     * SharedPreferences and BabyTracker2.pickedDate2 when onCreateView runs.
     */
    public static DateActivity1 newInstance(String param1, String param2) {
        DateActivity1 fragment = new DateActivity1();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public TextView tvday;
    String tvml;
    /**
     * Entries of the shown day, in the adapter's order. It holds the same ItemList objects as
     * itemList, and SaveData writes it under 1itemLists1.
     */
    ArrayList<ItemList> itemLists;
    /**
     * Every stored entry across all days, read from and written to the thelist2 key. Each recount
     * walks this list and keeps only the entries whose dd/MM/yyyy day matches the selected day.
     */
    ArrayList<ItemList> itemList;
    Calendar cycleDate2;
    private boolean ascending = true;
    Calendar cycleDate1;
    ItemList item;
    String t;
    String tvr;
    String tvrd;
    TextView tvdiaper;
    String time1;
    String time;
    static int diaperWetKey = 1;
    static int diaperDryWetKey = 2;
    static int diaperDryKey;
    private Parcelable state;
    Float datetime1;
    LinearLayout linearlayoutsum;
    LinearLayout llbedsum;
    LinearLayout lllv;
    TextView tvbedsum;
    TextView tvpumpbsum;
    TextView tvbottlesum;
    Calendar cycleDate;
    TextView tvt;
    String tvmtimer;
    String bedStatus;
    String strDate;
    String sum;
    String c;
    LocalDate today1;
    String strd;
    int bitmap1;
    Date date;
    String date1;
    String currentDate;
    LinearLayout llbottlesum;
    LinearLayout llthermometersum;
    LinearLayout llpumpbreastsum;
    LinearLayout llbrasum;
    String formattedDate1;
    String day1;
    String month1;
    String year1;
    /**
     * Set on each tap and on each confirmed delete. The request-code-0 branch of onActivityResult
     * writes the edited values into this object in place, so it must still be the tapped entry
     * when that result arrives.
     */
    ItemList lastSelectedItem;
    ImageButton btdiaper ;
    ImageButton btbed ;
    /**
     * Created in onCreateView only when at least one entry falls on the picked day. The click,
     * delete, sort and result code all work through it.
     */
    AdapterListItem itemAdapter;
    ImageButton ibthermo;
    String strday;
    String strweek;
    String strdays;
    String strweeks;
    String stryear;
    ImageButton btbra;
    ImageButton btbreastpump;
    ImageButton btbottle;
    TextView tvheaderdate;
    ImageButton bra ;
    ImageButton bottlebtn;
    ImageButton timer ;
    ImageButton diaperbtn ;
    SimpleDateFormat dateFormat;
    ImageButton btcutlery;
    ImageButton btthermometer;
    ImageButton syringebtn;
    ImageButton drops;
    LinearLayout lvday;

    LinearLayout lvday1;
    String dirty1;
    String wet1;
    String ml1;
    ImageButton cutlerybtn;
    String dirtywet1;
    ImageButton bedbtn;

    public TextView tvday1;

    public TextView tvday2;
    NavigationView navigationView;
    LinearLayout lvbtnfood1;

    String daye1;
    float days1;
    Long daysdiff;
    Long daysdifff;

    double datetl;

    int c1;
    int diaper;
    String hot1;
    String tvRightleft;
    File file;
    int val;

    String output1;
    String diaper1;
    String strname;
    String name3;
    ImageButton poopicon1;
    LinearLayout llcultrysum;

    ImageButton poodrop;
    ImageView poo1cust;
    Bitmap poolcust2;
    Toolbar toolbar;
    private static final String TAG = " DateActivity";
    String rdbutton;
    String rdbutton2;
    LinearLayout lldiapersum;
    int btmap ;
    ImageView imageView;
    TextView textView;
    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    ImageButton btmedicine;
    LinearLayout llmedicinesum;
    /**
     * Bed total in hours.minutes form, where the digits after the dot count minutes. SaveData
     * writes it as a String under the bed key.
     */
    double totalbed;
    ItemList item11;
    ArrayList<ItemList> itemLists1;
    int counter = 0;
    ArrayList<ItemList> itemListToday;
    ArrayList<ItemList> itemListst1 = new ArrayList<ItemList>();
    String[] str = new String[]{"MANGO","APPLE"};
    String diapers1;
    Long daysdiff2;
    long milliseconds;
    /**
     * The day the recounts compare against, formatted as dd/MM/yyyy. When it is null the recounts
     * use the device's current date instead.
     */
    Date selectedDate;
    /**
     * Refers to the "shared prefrences" file, which holds both entry lists and the saved totals.
     * The separate sp file holds the language setting and the values passed to the edit screens.
     */
    SharedPreferences sharedPreferences;
    String valet24;
    String valet25;
    String valet22;
    String valet26;
    String valet21;
    String valet20;

    private int mInterstitialAdCounter = 0;
    ImageButton btndelete;

    /**
     * Bottle millilitres for the selected day, which SaveData writes under the bottle key. The
     * onActivityResult recounts assign it.
     */
    int totalBottle;
    int totalDiaper;
    int totalbt;
    Menu menu;
    Dialog d;
    Helper myDB;

    /**
     * Pump millilitres for the selected day, which SaveData writes under the pump key. The
     * onActivityResult recounts assign it.
     */
    int totalPump;
    int valsum;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Raised by one at the end of every onActivityResult call, whichever branch ran.
     */
    int counterbootle = 1;
    int counterpump = 1;
    int counterbed = 1;
    /**
     * Diaper count that SaveData writes under the diaper key. The delete handler and the
     * request-code-1 recount reset it to 0, then add one for each diaper entry on the day.
     */
    int counterdp = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework does not invoke this fragment's onCreateOptionsMenu, so
        // the menu_ad_view items, actoday among them, would not appear.
        setHasOptionsMenu(true);
    }

    SharedPreferences sp;
    static String pumpKey = "Pump";
    static String bottleKey = "Bottle";
    static String breastKey = "Breast";
    static String bedKey = "Bed";
    static String thermoKey = "Thermo";
    static String diaperKey = "Diaper";
    static String foodKey = "Food";
    static String medicineKey = "Medicine";
    ArrayList<ItemList> itemList2;
    /**
     * Latest totals per entry type, keyed by the static key strings above. Each value is an array
     * whose element 0 holds the total. Bed hours go in summeryAllTypesHM1 instead, because they
     * are fractional and need Double.
     */
    HashMap<String, Integer[]> summeryAllTypesHM = new HashMap<>();

    HashMap<String, Double[]> summeryAllTypesHM1 = new HashMap<>();

    ArrayList<ItemList> itemListToday2 = new ArrayList<>();

    Date itemDate;

    List<ItemList> result;

    int val6;
    Date datec;
    Date de;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_date_activity1, container, false);

        getActivity().getIntent();
        sharedPreferences = getActivity().getSharedPreferences("shared prefrences", Context.MODE_PRIVATE );
        sp = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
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
        tvday = view.findViewById(R.id.tvday);
        lllv = view.findViewById(R.id.lllv);
        lv = view.findViewById(R.id.lv);
        tvday2 = view.findViewById(R.id.tvday2);
        lvday = view.findViewById(R.id.lvday);


        // Long presses go to onItemLongClick in this fragment, which asks for confirmation and
        // then deletes the entry.
        lv.setOnItemLongClickListener(this);


        Gson gson = new Gson();

        // The two list keys are the same ones SaveData writes, so edits saved here reappear on the
        // next open. The key 1output11 holds the day text that the first summary pass compares
        // entries against.
        String itemListsJson = sharedPreferences.getString("1itemLists1", null);
        String listJson = sharedPreferences.getString("thelist2", null);
        String output11 = sharedPreferences.getString("1output11", null);
        // The recounts after a delete or an edit count the shown day, and the summary stays
        // shown while tvday shows it.
        selectedDate = BabyTracker2.pickedDate2;
        // formattedDate1 keeps the loaded day text, so the delete handler can later check whether
        // tvday still shows that same day.
        formattedDate1 = output11;

        tvday.setText(output11);


        Double bedSum = 0.0;
        // Every type key gets a zero entry before counting, so the lookups that follow find a
        // value even on a day without entries of that type. The diaper entry starts with three
        // slots, and the counting loop replaces it with a one-slot array whenever it runs.
        summeryAllTypesHM.put(bottleKey, new Integer[]{0});
        summeryAllTypesHM.put(foodKey, new Integer[]{0});
        summeryAllTypesHM.put(diaperKey, new Integer[]{0, 0, 0});
        summeryAllTypesHM.put(medicineKey, new Integer[]{0});
        summeryAllTypesHM1.put(bedKey, new Double[]{bedSum});
        summeryAllTypesHM.put(thermoKey, new Integer[]{0});
        summeryAllTypesHM.put(breastKey, new Integer[]{0});
        summeryAllTypesHM.put(pumpKey, new Integer[]{0});
        totalBottle = summeryAllTypesHM.get(bottleKey)[0];


        // The TypeToken keeps the generic element type at runtime, so Gson builds ItemList objects
        // rather than generic maps.
        Type type = new TypeToken<ArrayList<ItemList>>() {}.getType();

        itemLists = gson.fromJson(itemListsJson, type);
        itemList = gson.fromJson(listJson, type);

        // itemLists restarts empty and is refilled below with the entries of itemList that fall
        // on the picked day. They are the same objects, so changing one of them also changes what
        // SaveData writes for itemList.
        itemLists = new ArrayList<>();

        lllv.setVisibility(View.GONE);


        // Matches here use BabyTracker2.isSameDay on Date objects, not the string comparison the
        // summary pass uses. A new adapter is built each time a match is added, so the last one
        // set wraps the full itemLists. When nothing matches, lv gets no adapter and itemAdapter
        // stays null.
        for (int i1 = 0 ; i1 < itemList.size(); i1++) {
            ItemList item = itemList.get(i1);
            itemDate = item.getDateTime();

            if (BabyTracker2.isSameDay(BabyTracker2.pickedDate2, itemDate)) {
                itemLists.add(item);
                itemAdapter = new AdapterListItem(getActivity(), 0,0, itemLists);
                lv.setAdapter(itemAdapter);
            }
        }
        summeryAllTypesHM.get(pumpKey)[0].intValue();
        summeryAllTypesHM.get(bottleKey)[0].intValue();
        summeryAllTypesHM.get(diaperKey)[0].intValue();
        summeryAllTypesHM1.get(bedKey)[0].doubleValue();



        // The language choice comes from the prefs key a: 1 picks the English unit words and 2 the
        // Russian ones. Any other value leaves diaper1, diapers1 and the other word fields null.
        int language = sp.getInt("a",0);



        if ( language == 1){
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

        }else  if ( language == 2){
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



        // These running totals are rebuilt from zero on every open. They are not read back from
        // the saved bottle, pump or diaper values.
        int  bottleSum = 0;
        int  pumpSum = 0;
        int  diaperCount = 0;




        // Walks only itemLists, the picked day's entries. An entry counts only when its date,
        // formatted dd/MM/yyyy, equals the stored output11 text exactly. So output11 has to use
        // that same zero-padded pattern, or no total appears.
        for (int i = 0; i < itemLists.size(); i++) {
            // SimpleDateFormat formats in the device's default time zone, so the calendar day an
            // entry lands on follows that zone.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String itemDay = simpleDateFormat.format(itemLists.get(i).getDateTime());

            if (itemLists.get(i).imageResourceId == R.drawable.bottle1) {
                if (itemDay.equals(output11)) {
                    String bottle = itemLists.get(i).getSum();
                    // Bottle sums are whole millilitres. Integer.parseInt throws
                    // NumberFormatException on a sum such as 120.5 or on an empty string, and that
                    // ends the whole pass.
                    bottleSum += Integer.parseInt(bottle);
                    // tvday was set to output11 just above, so within this method the panel is
                    // shown whenever an entry is counted and output11 is not null.
                    if (!output11.equals(tvday.getText().toString())) {
                        linearlayoutsum.setVisibility(View.GONE);
                    } else {
                        linearlayoutsum.setVisibility(View.VISIBLE);
                    }

                    llbottlesum.setVisibility(View.VISIBLE);
                    tvbottlesum.setVisibility(View.VISIBLE);

                    // The label is rewritten after every match, so it ends up showing the full
                    // sum. For example, entries of 90 and 120 leave "210 ml ".
                    tvbottlesum.setText(String.valueOf(bottleSum) + " ml ");

                    itemAdapter.notifyDataSetChanged();
                    // Each bottle entry counted on the day triggers a save of both lists.
                    SaveData();
                } else {
                    // An entry from another day hides the row only while nothing has been counted
                    // yet. So once a row is shown, later entries cannot hide it again.
                    if (bottleSum == 0) {
                        llbottlesum.setVisibility(View.GONE);
                        tvbottlesum.setVisibility(View.GONE);
                        itemAdapter.notifyDataSetChanged();
                    }
                }
            }
            // Pump entries follow the bottle rule: whole millilitres are added into pumpSum, and
            // the row is hidden only while that sum is zero.
            if (itemLists.get(i).imageResourceId == R.drawable.breastpump) {
                if (itemDay.equals(output11)) {
                    String milk = itemLists.get(i).getSum();
                    pumpSum = pumpSum + Integer.parseInt(milk);
                    if (!output11.equals(tvday.getText().toString())) {
                        linearlayoutsum.setVisibility(View.GONE);
                    } else {
                        linearlayoutsum.setVisibility(View.VISIBLE);
                    }

                    llpumpbreastsum.setVisibility(View.VISIBLE);
                    tvpumpbsum.setVisibility(View.VISIBLE);

                    tvpumpbsum.setText(String.valueOf(pumpSum) + " ml ");
                    itemAdapter.notifyDataSetChanged();
                } else {
                    if (pumpSum == 0) {
                        llpumpbreastsum.setVisibility(View.GONE);
                        tvpumpbsum.setVisibility(View.GONE);
                        itemAdapter.notifyDataSetChanged();
                    }
                }
            }

            if (itemLists.get(i).imageResourceId == R.drawable.bed) {
                if (itemDay.equals(output11)) {
                    // Bed sums are read as decimals such as 1.30, meaning one hour and thirty
                    // minutes. A blank or non-numeric sum throws NumberFormatException.
                    String  bedcounter = itemLists.get(i).getSum();
                    Double d = Double.valueOf(0);

                    d = Double.valueOf((bedcounter));

                    // Bed sums are hours.minutes: like the delete handler, a fraction of .60 or
                    // more carries into the next hour, e.g. 0.45 + 0.45 shows "1.3 h".
                    bedSum = bedSum + d;
                    bedSum = BabyTracker.carryMinutes(bedSum);


                    if (!output11.equals(tvday.getText().toString())) {
                        linearlayoutsum.setVisibility(View.GONE);
                    } else {
                        linearlayoutsum.setVisibility(View.VISIBLE);
                    }
                    llbedsum.setVisibility(View.VISIBLE);
                    tvbedsum.setVisibility(View.VISIBLE);

                    // String.valueOf on a Double always prints at least one decimal, so two whole
                    // hours show as "2.0 h ".
                    tvbedsum.setText(String.valueOf(bedSum) + " h " );

                    itemAdapter.notifyDataSetChanged();


                }else { if (bedSum == 0) {
                        tvbedsum.setVisibility(View.GONE);
                        llbedsum.setVisibility(View.GONE);
                        itemAdapter.notifyDataSetChanged();
                    }

                    }
            }
            if (itemLists.get(i).imageResourceId == R.drawable.diaper1) {

                if (itemDay.equals(output11)) {
                    // Diapers are counted by the number of entries. Their sum field plays no part
                    // here.
                    diaperCount++;

                    if (!output11.equals(tvday.getText().toString())) {
                        linearlayoutsum.setVisibility(View.GONE);
                    } else {
                        linearlayoutsum.setVisibility(View.VISIBLE);
                    }
                    lldiapersum.setVisibility(View.VISIBLE);
                    tvdiaper.setVisibility(View.VISIBLE);

                    String count = (String.valueOf(diaperCount));

                    itemAdapter.notifyDataSetChanged();
                    int sum1 = Integer.parseInt(count);
                    // One diaper takes the singular word and two or more take the plural. With the
                    // English words, 1 shows "1 Diaper " and 3 shows "3 Diapers ".
                    if (sum1 == 1) {
                        tvdiaper.setText(count + diaper1);
                        lldiapersum.setVisibility(View.VISIBLE);
                        itemAdapter.notifyDataSetChanged();
                    }
                    else   if (sum1 > 1) {
                        tvdiaper.setText(count + diapers1);
                        lldiapersum.setVisibility(View.VISIBLE);
                        itemAdapter.notifyDataSetChanged();
                    }

                } else {
                    if (!itemDay.equals(output11)) {
                        // shownCount always equals diaperCount. The else branch only redisplays the
                        // current diaper count, or hides the row while it is 0.
                        int countPlusOne = diaperCount + 1;
                        int shownCount = countPlusOne - 1;
                        if (diaperCount == 1) {
                            tvdiaper.setText(shownCount + diaper1);
                            lldiapersum.setVisibility(View.VISIBLE);
                            itemAdapter.notifyDataSetChanged();
                        }
                        else   if (diaperCount > 1) {
                            tvdiaper.setText(shownCount + diapers1);
                            lldiapersum.setVisibility(View.VISIBLE);
                            itemAdapter.notifyDataSetChanged();
                        } else   if (diaperCount < 1) {
                            lldiapersum.setVisibility(View.GONE);
                            tvdiaper.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }


                        }
                    }
            }

            // The maps are overwritten after each entry, so they hold the running totals so far.
            // Once the loop ends they hold the day's totals. The diaper entry is now a one-slot
            // array.
            summeryAllTypesHM.put(bottleKey, new Integer[]{bottleSum});
            summeryAllTypesHM.put(pumpKey, new Integer[]{pumpSum});
            summeryAllTypesHM1.put(bedKey, new Double[]{bedSum});
            summeryAllTypesHM.put(diaperKey, new Integer[]{diaperCount});


        }

        // A tap opens the edit screen that matches the entry's image id and passes the entry's
        // fields as extras. Request code 0 routes the result to the edit branch of
        // onActivityResult, which then updates lastSelectedItem.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
                // getItem works by adapter position, which follows the order of itemLists,
                // including after sortArray. Storing the entry here lets onActivityResult find it
                // again.
                lastSelectedItem = itemAdapter.getItem(i);



                valet21 = sp.getString("valet21", null);

                valet22 = sp.getString("valet22", null);

                valet24 = sp.getString("valet24", null);

                valet25 = sp.getString("valet25", null);

                valet20 = sp.getString("valet20", null);

                valet26 = sp.getString("valet26", null);

                int imageId = lastSelectedItem.getImageResourceId();
                // Entries with the bra image open EditActivityTimer. Both the time and the
                // datetime extras carry the same getTime text.
                if (imageId == R.drawable.bra){
                    Intent intent = new Intent(getActivity(), EditActivityTimer.class);

                    intent.putExtra("time", lastSelectedItem.getTime());
                    intent.putExtra("datetime", lastSelectedItem.getTime());
                    // This sets the String field c, not the int language read from "prefs" in
                    // onCreateView, which is a local variable there.
                    DateActivity1.this.c = lastSelectedItem.getTime();
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer", lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor = sp.edit();
                    intent.putExtra("tvrd", lastSelectedItem.getRightleft());
                    itemAdapter.notifyDataSetChanged();
                    editor.apply();
                    // Starting the screen from the fragment delivers the result to this fragment's
                    // onActivityResult with request code 0.
                    startActivityForResult(intent, 0);

                }else
                if (imageId == R.drawable.breastpump){
                    Intent intent = new Intent(getActivity(), EditActivitySum.class);

                    intent.putExtra("time", lastSelectedItem.getTime());
                    intent.putExtra("datetime", lastSelectedItem.getTime());
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer", lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor = sp.edit();
                    // The current sum is also stored in prefs under spetsumb. Thermometer, bottle
                    // and bed entries use the keys spetsumh, spetsum and sum for the same purpose.
                    editor.putString("spetsumb", lastSelectedItem.getSum());
                    intent.putExtra("tvrd", lastSelectedItem.getRightleft());
                    editor.apply();
                    startActivityForResult(intent, 0);

                }else
                if (imageId == R.drawable.diaper1) {
                    // Diaper entries send no sum or timer extra. Only the time, image id, register
                    // and tvrd values go to EditActivityDiaper.
                    Intent intent = new Intent(getActivity(), EditActivityDiaper.class);

                    intent.putExtra("time", lastSelectedItem.getTime());
                    intent.putExtra("datetime", lastSelectedItem.getTime());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    SharedPreferences.Editor editor = sp.edit();
                    intent.putExtra("tvrd", lastSelectedItem.getRightleft());
                    editor.apply();
                    startActivityForResult(intent, 0);

                }else

                if (imageId == R.drawable.thermometer){
                    // Thermometer entries open EditActivityhot with the same extras as bottles.
                    Intent intent = new Intent(getActivity(), EditActivityhot.class);

                    intent.putExtra("time", lastSelectedItem.getTime());
                    intent.putExtra("datetime", lastSelectedItem.getTime());
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer", lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("spetsumh", lastSelectedItem.getSum());
                    intent.putExtra("tvrd", lastSelectedItem.getRightleft());
                    editor.apply();
                    startActivityForResult(intent, 0);


                }else

                if (imageId == R.drawable.bottle1){
                    Intent intent = new Intent(getActivity(), EditActivityBottle.class);

                    intent.putExtra("time", lastSelectedItem.getTime());
                    intent.putExtra("datetime", lastSelectedItem.getTime());
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer", lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("spetsum", lastSelectedItem.getSum());
                    intent.putExtra("tvrd", lastSelectedItem.getRightleft());
                    editor.apply();
                    startActivityForResult(intent, 0);


                }else
                if (imageId == R.drawable.bed){
                    // Bed entries open EditActivity. Their sum is the hours.minutes value that the
                    // bed totals add up.
                    Intent intent = new Intent(getActivity(), EditActivity.class);

                    intent.putExtra("time", lastSelectedItem.getTime());
                    intent.putExtra("datetime", lastSelectedItem.getTime());
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer", lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("sum", lastSelectedItem.getSum());
                    intent.putExtra("tvrd", lastSelectedItem.getRightleft());
                    editor.apply();
                    startActivityForResult(intent, 0);

                }else

                if (imageId == R.drawable.cutlery){
                    // Cutlery entries, and through the final else every image id not matched
                    // above, open EditActivityRegister with the full set of extras.
                    Intent intent = new Intent(getActivity(), EditActivityRegister.class);

                    intent.putExtra("time", lastSelectedItem.getTime());
                    intent.putExtra("datetime", lastSelectedItem.getTime());
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer", lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor = sp.edit();
                    intent.putExtra("tvrd", lastSelectedItem.getRightleft());
                    editor.apply();
                    startActivityForResult(intent, 0);

                }else {
                    Intent intent = new Intent(getActivity(), EditActivityRegister.class);


                    intent.putExtra("time", lastSelectedItem.getTime());
                    intent.putExtra("datetime", lastSelectedItem.getTime());
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer", lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor = sp.edit();
                    intent.putExtra("tvrd", lastSelectedItem.getRightleft());
                    itemAdapter.notifyDataSetChanged();

                    editor.apply();
                    startActivityForResult(intent, 0);

                }


            }
        });


        return view;
    }

    /**
     * Writes both lists as JSON plus the four totals through a single editor. apply updates the
     * in-memory preferences at once and writes to disk in the background. The editor has no double
     * setter, so bed is stored as its String form, for example "1.3".
     */
    private void SaveData() {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();

        Gson gson = new Gson();


        String listJson = gson.toJson(itemList);
        String itemListsJson = gson.toJson(itemLists);
        editor.putString("thelist2", listJson);
        editor.putString("1itemLists1", itemListsJson);
        editor.putInt("bottle", totalBottle);
        editor.putInt("diaper", counterdp);
        editor.putInt("pump", totalPump);
        editor.putString("bed", String.valueOf(totalbed));

        editor.apply();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the menu_ad_view items, including actoday, which onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_ad_view, menu);


        super.onCreateOptionsMenu(menu,inflater);
    }
    /**
     * Replaces whatever fragment sits in frame_container. With addToBackStack set, the back button
     * brings the previous fragment back. commitAllowingStateLoss lets the commit go through even
     * after the activity has saved its state, but a change made then can be lost if the activity
     * is restored.
     */
    private void changeFragment(Fragment fragment, String tag, boolean addToBackStack) {

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }

        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       int id = item.getItemId();
        // actoday saves both lists, then swaps in a fresh BabyTracker2 fragment on the back stack.
        // Returning true marks the menu event as handled.
        if (id == R.id.actoday) {
            SharedPreferences.Editor editor = this.sharedPreferences.edit();

            Gson gson = new Gson();
                String itemListsJson = gson.toJson(itemLists);
                String listJson = gson.toJson(itemList);

                editor.putString("1itemLists1", itemListsJson);
                editor.putString("output11", output1);
                editor.putString("thelist2", listJson);


                editor.apply();

            changeFragment(new BabyTracker2(), "Baby Tracker", true);
            return true;
        }



        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for confirmation, and only the Yes button deletes. Returning true consumes the long
     * press, so no tap event fires after it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        // Not cancelable, so a back press or a tap outside cannot close it; only Yes or No can.
        alert.setCancelable(false);
        alert.setTitle(R.string.Delete_Item);
        alert.setMessage(R.string.Are_you_sure);
        alert.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // This is read inside the Yes handler, when the user confirms. The captured
                // position is the row that was long-pressed.
                lastSelectedItem = itemAdapter.getItem(position);

                itemAdapter.remove(lastSelectedItem);
                // Removing the entry from itemList as well means it is gone from what SaveData
                // writes under thelist2, not only from the list on screen.
                itemList.remove(lastSelectedItem);

                itemAdapter.notifyDataSetChanged();

                summeryAllTypesHM.get(bottleKey)[0].intValue();

                summeryAllTypesHM.get(pumpKey)[0].intValue();

                summeryAllTypesHM1.get(bedKey)[0].doubleValue();

                summeryAllTypesHM.get(diaperKey)[0].intValue();

                double totalbed = 0.0;


                // Every row is hidden first. The loop below then shows only the rows whose total
                // is not zero.
                llbottlesum.setVisibility(View.GONE);
                tvbottlesum.setVisibility(View.GONE);
                llpumpbreastsum.setVisibility(View.GONE);
                tvpumpbsum.setVisibility(View.GONE);
                llbedsum.setVisibility(View.GONE);

                tvbedsum.setVisibility(View.GONE);
                lldiapersum.setVisibility(View.GONE);
                tvdiaper.setVisibility(View.GONE);


                // counterdp restarts at 0 together with the local sums, so the diaper count that
                // gets saved matches this recount.
                int bottleSum = 0;
                int pumpSum = 0;

                int diaperCount = 0 ;
                counterdp = 0;


                // Walks the full itemList and filters by day itself. The display updates after the
                // day check run on every pass, so once the loop ends the rows reflect the complete
                // totals.
                for (int k = 0; k < itemList.size(); k++) {
                    int imageId = itemList.get(k).imageResourceId;

                    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    // Totals here are for selectedDate, the BabyTracker2.pickedDate2 that filled
                    // the list, or the device's current date when it is unset. Both sides are
                    // formatted "dd/MM/yyyy" in the default time zone, so any time of day on the
                    // same date matches.
                    String selectedDay = "";
                    if (selectedDate != null) {
                        selectedDay = simpleDateFormat.format(selectedDate);
                    } else {
                        selectedDay = simpleDateFormat.format(new Date());
                    }

                    final SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd/MM/yyyy");

                    String itemDay = simpleDateFormat1.format(itemList.get(k).getDateTime());

                    if (itemDay.equals(selectedDay)) {

                if (itemList.get(k).imageResourceId == R.drawable.bottle1) {


                    // Bottle sums must parse as whole numbers here too; a decimal or blank sum
                    // throws NumberFormatException and stops the deletion's recount.
                    bottleSum = bottleSum + (Integer.parseInt(itemList.get(k).getSum()));
                    summeryAllTypesHM.put(bottleKey, new Integer[]{bottleSum});
                    itemAdapter.notifyDataSetChanged();

                    SaveData();

                }

                if (itemList.get(k).imageResourceId == R.drawable.breastpump) {
                    counter--;


                    pumpSum = pumpSum + (Integer.parseInt(itemList.get(k).getSum()));
                    summeryAllTypesHM.put(pumpKey, new Integer[]{pumpSum});

                    itemAdapter.notifyDataSetChanged();

                }

                    if (itemList.get(k).imageResourceId == R.drawable.bed) {

                        counter--;


                                Double d = Double.valueOf(0);


                                // Sums such as 0.45 stand for forty-five minutes, which is why the
                                // fraction check below treats .60 as a full hour.
                                d = Double.valueOf((itemList.get(k).getSum()));

                                totalbed = totalbed + d;

                                String total = String.valueOf(totalbed);
                                // part2 keeps the dot and the digits after it, e.g. ".75" from
                                // "1.75", and Double.valueOf(".75") parses it as 0.75; wholeHours takes
                                // the digits before the dot as the whole hours.
                                String part2 = total.substring(total.indexOf("."));

                                String bedText = Double.valueOf(totalbed).toString();
                                Double fraction = Double.valueOf(part2);
                                double wholeHours = Double.valueOf(bedText.substring(0, bedText.indexOf('.')));


                         // the fraction counts minutes: from .60 on it rolls over into the next hour
                         if(fraction>= 0.6) {

                                 // Worked example: entries of 0.45 and 0.30 sum to about 0.75, so
                                 // part2 is ".75", wholeHours is 0 and the total becomes 0 + 1 + 0.15,
                                 // about 1.15. The check runs after every addition, so the running
                                 // total is carried before the next entry is added.
                                 totalbed =  Double.valueOf(String.valueOf(wholeHours + 1 + Double.valueOf(fraction - 0.6)));

                                 summeryAllTypesHM1.put(bedKey, new Double[]{totalbed});

                                 itemAdapter.notifyDataSetChanged();
                         }


                    }
                    if (itemList.get(k).imageResourceId == R.drawable.diaper1) {

                        c1 = 1;




                            // c1 is fixed at 1, so each diaper entry adds exactly one to the
                            // count.
                            diaperCount = diaperCount + c1;
                            counterdp++;

                            summeryAllTypesHM.put(diaperKey, new Integer[]{diaperCount});
                            itemAdapter.notifyDataSetChanged();

                    }


                            SaveData();


                }

                    // Runs on every pass of the loop. A zero total hides its row; otherwise the
                    // row shows the sum counted so far.
                    if (bottleSum == 0) {
                        llbottlesum.setVisibility(View.GONE);
                        tvbottlesum.setVisibility(View.GONE);
                    }else  {
                        linearlayoutsum.setVisibility(View.VISIBLE);
                        llbottlesum.setVisibility(View.VISIBLE);
                        tvbottlesum.setVisibility(View.VISIBLE);
                        tvbottlesum.setText(String.valueOf(bottleSum) + " ml ");


                    }
                        if (pumpSum == 0) {
                            llpumpbreastsum.setVisibility(View.GONE);
                            tvpumpbsum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        } else {



                            String pumpText = (String.valueOf(pumpSum));

                            linearlayoutsum.setVisibility(View.VISIBLE);
                            llpumpbreastsum.setVisibility(View.VISIBLE);

                            tvpumpbsum.setVisibility(View.VISIBLE);
                            tvpumpbsum.setText(pumpText + " ml ");
                            itemAdapter.notifyDataSetChanged();

                        }
                    // A day with no bed entries keeps 0.0 here, which hides the bed row.
                    if (totalbed == 0) {
                        tvbedsum.setVisibility(View.GONE);
                        llbedsum.setVisibility(View.GONE);

                        itemAdapter.notifyDataSetChanged();
                    }else

                     {
                        linearlayoutsum.setVisibility(View.VISIBLE);
                        String sleepText = (String.valueOf(totalbed));
                        llbedsum.setVisibility(View.VISIBLE);
                        tvbedsum.setVisibility(View.VISIBLE);
                        tvbedsum.setText(sleepText + " h ");
                        itemAdapter.notifyDataSetChanged();
                    }
                    if (diaperCount == 0) {
                        lldiapersum.setVisibility(View.GONE);
                        tvdiaper.setVisibility(View.GONE);
                        itemAdapter.notifyDataSetChanged();
                    }else {
                        linearlayoutsum.setVisibility(View.VISIBLE);

                        lldiapersum.setVisibility(View.VISIBLE);
                        String countText = (String.valueOf(diaperCount));
                        itemAdapter.notifyDataSetChanged();
                        int sum1 = Integer.parseInt(countText);
                        // One diaper takes the singular word and any other non-zero count the
                        // plural, for example "1 Diaper " and "2 Diapers ".
                        if (sum1 == 1) {
                            tvdiaper.setText(countText + diaper1);
                            itemAdapter.notifyDataSetChanged();
                        }
                        else {
                            tvdiaper.setText(countText + diapers1);
                            itemAdapter.notifyDataSetChanged();
                        }
                            tvdiaper.setVisibility(View.VISIBLE);
                        itemAdapter.notifyDataSetChanged();

                       }

                SaveData();

                }
                if (!tvday.getText().toString().equals(formattedDate1)) {
            linearlayoutsum.setVisibility(View.GONE);
        } else {
            linearlayoutsum.setVisibility(View.VISIBLE);
        }
        // Runs even when itemList is empty and the loop never saves, so the deletion is always
        // written.
        SaveData();
            }
        });

        // No does nothing more; the AlertDialog dismisses itself after a button press.
        alert.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();

        return true;
    }
    /**
     * Request code 0 is the edit result from a tap: the returned extras overwrite lastSelectedItem
     * and the day's totals are recounted. Request code 1 builds a new entry from the extras, adds
     * it to the adapter and recounts, whatever the result code. A canceled result with any other
     * request code finishes the host activity, and every call ends with a save.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 0) {

            if (resultCode == Activity.RESULT_OK){

                String.valueOf(lastSelectedItem.getDateTime());

                dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
                // The time comes back as dd/MM/yyyy HH:mm, the pattern parsed next. On a
                // ParseException only the stack trace is printed, and dateTime keeps its previous
                // value.
                time1 = data.getExtras().getString("time");

                try {
                    dateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(time1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                data.getLongExtra("d",0);
                Log.d(TAG, String.valueOf(dateTime));
               time =  (time1 != null ? time1 : strDate);
               sum = data.getExtras().getString("sum");
               // When the result carries no sum, the timer extra is used as the sum instead.
               if (sum == null)
                   sum = data.getExtras().getString("timer");
               String register = data.getExtras().getString("register_layout");



            String rightLeft = data.getExtras().getString("tvr2");
            String tvrd = data.getExtras().getString("tvrd");
            tvml = data.getExtras().getString("tvml");


            // The bitmap extra carries a drawable resource id, not image data. It replaces the
            // entry's image id, which also decides which total the entry counts toward.
            int imageId = data.getExtras().getInt("bitmap");

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageId);
            String tvr = data.getExtras().getString("tvr2");

                // lastSelectedItem is the same object that itemList holds, so these setters change
                // the stored entry directly, and the recount below already sees the new values.
                lastSelectedItem.setRegister(register);

                lastSelectedItem.setImageResourceId(imageId);
                // tvr and the local rightLeft both come from the "tvr2" extra, so this call and the
                // later setRightleft store the same value.
                lastSelectedItem.setRightleft(tvr);

            lastSelectedItem.setTime(time1);
            lastSelectedItem.setDateTime(dateTime);
            lastSelectedItem.setSum(sum);
            lastSelectedItem.setTvml(tvml);
            lastSelectedItem.setTvrd1(tvrd);
            lastSelectedItem.setRightleft(rightLeft);


            summeryAllTypesHM.get(pumpKey)[0].intValue();

            summeryAllTypesHM.get(bottleKey)[0].intValue();

            summeryAllTypesHM.get(diaperKey)[0].intValue();

            summeryAllTypesHM1.get(bedKey)[0].doubleValue();
            Double bedSum = 0.0;
            int bottleSum = 0;
            int pumpSum = 0;
            int diaperCount = 0;

                // Uses the same per-type rules as the first pass in onCreateView, but walks the
                // full itemList against selectedDate's day. Entries on other days only hide a row
                // while its total is still zero.
                for (int q = 0; q < itemList.size(); q++) {

                    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String selectedDay = "";
                    if (selectedDate != null) {
                        selectedDay = simpleDateFormat.format(selectedDate);
                    } else {
                        selectedDay = simpleDateFormat.format(new Date());
                    }

                    final SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd/MM/yyyy");
                    String itemDay = simpleDateFormat1.format(itemList.get(q).getDateTime());

                    if (itemList.get(q).imageResourceId == R.drawable.bottle1) {

                        if (itemDay.equals(selectedDay)) {


                            String bottle = itemList.get(q).getSum();
                            bottleSum = bottleSum + Integer.parseInt(bottle);
                            // The panel is shown only when tvday's text equals the selected day in
                            // dd/MM/yyyy form.
                            if (!selectedDay.equals(tvday.getText().toString())) {
                                linearlayoutsum.setVisibility(View.GONE);
                            } else {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                            }
                            llbottlesum.setVisibility(View.VISIBLE);
                            tvbottlesum.setVisibility(View.VISIBLE);

                            tvbottlesum.setText(String.valueOf(bottleSum) + " ml ");

                            itemAdapter.notifyDataSetChanged();

                            SaveData();
                        }else {
                        if (bottleSum == 0) {
                            llbottlesum.setVisibility(View.GONE);
                            tvbottlesum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    if (itemList.get(q).imageResourceId == R.drawable.breastpump)
                    {

                        if (itemDay.equals(selectedDay)) {

                            String milk = itemList.get(q).getSum();
                            pumpSum = pumpSum + Integer.parseInt(milk);
                            if (!selectedDay.equals(tvday.getText().toString())) {
                                linearlayoutsum.setVisibility(View.GONE);
                            } else {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                            }
                            llpumpbreastsum.setVisibility(View.VISIBLE);
                            tvpumpbsum.setVisibility(View.VISIBLE);

                            tvpumpbsum.setText(String.valueOf(pumpSum) + " ml ");
                            itemAdapter.notifyDataSetChanged();
                        } else  {
                            if (pumpSum == 0) {
                                llpumpbreastsum.setVisibility(View.GONE);
                                tvpumpbsum.setVisibility(View.GONE);
                                itemAdapter.notifyDataSetChanged();
                        }
                    }
                    }
                    if (itemList.get(q).imageResourceId == R.drawable.bed) {

                        if (itemDay.equals(selectedDay)) {

                            String  bedcounter = itemList.get(q).getSum();
                            Double d = Double.valueOf(0);

                            d = Double.valueOf((bedcounter));

                            bedSum = bedSum + d;
                            bedSum = BabyTracker.carryMinutes(bedSum);


                            if (!selectedDay.equals(tvday.getText().toString())) {
                        linearlayoutsum.setVisibility(View.GONE);
                    } else {
                        linearlayoutsum.setVisibility(View.VISIBLE);
                    }
                    llbedsum.setVisibility(View.VISIBLE);
                    tvbedsum.setVisibility(View.VISIBLE);

                    tvbedsum.setText(String.valueOf(bedSum) + " h ");

                    itemAdapter.notifyDataSetChanged();
                } else {
                    if (bedSum == 0) {
                        tvbedsum.setVisibility(View.GONE);
                        llbedsum.setVisibility(View.GONE);
                        itemAdapter.notifyDataSetChanged();
                    }
                }
                   }
                    if (itemList.get(q).imageResourceId == R.drawable.diaper1) {

                        if (itemDay.equals(selectedDay)) {
                            diaperCount++;

                            if (!selectedDay.equals(tvday.getText().toString())) {
                                linearlayoutsum.setVisibility(View.GONE);
                            } else {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                            }
                            lldiapersum.setVisibility(View.VISIBLE);
                            tvdiaper.setVisibility(View.VISIBLE);

                            String count = (String.valueOf(diaperCount));

                            itemAdapter.notifyDataSetChanged();
                            int sum1 = Integer.parseInt(count);
                            if (sum1 == 1) {
                                tvdiaper.setText(count + diaper1);
                                lldiapersum.setVisibility(View.VISIBLE);
                                itemAdapter.notifyDataSetChanged();
                            }
                            else   if (sum1 > 1) {
                                tvdiaper.setText(count + diapers1);
                                lldiapersum.setVisibility(View.VISIBLE);
                                itemAdapter.notifyDataSetChanged();
                            }

                        } else {
                            if (!itemDay.equals(selectedDay)) {
                                int countPlusOne = diaperCount + 1;
                                int shownCount = countPlusOne - 1;
                                if (diaperCount == 1) {
                                    tvdiaper.setText(shownCount + diaper1);
                                    lldiapersum.setVisibility(View.VISIBLE);
                                    itemAdapter.notifyDataSetChanged();
                                }
                                else   if (diaperCount > 1) {
                                    tvdiaper.setText(shownCount + diapers1);
                                    lldiapersum.setVisibility(View.VISIBLE);
                                    itemAdapter.notifyDataSetChanged();
                                } else   if (diaperCount < 1) {
                                    lldiapersum.setVisibility(View.GONE);
                                    tvdiaper.setVisibility(View.GONE);
                                    itemAdapter.notifyDataSetChanged();
                                }


                            }
                        }
                    }
                    // Rewritten after every entry, so once the loop ends the maps hold the totals
                    // for the selected day.
                    summeryAllTypesHM.put(bottleKey, new Integer[]{bottleSum});
                    summeryAllTypesHM.put(pumpKey, new Integer[]{pumpSum});
                    summeryAllTypesHM1.put(bedKey, new Double[]{bedSum});
                    summeryAllTypesHM.put(diaperKey, new Integer[]{diaperCount});



            }
                // The recounted totals are the ones SaveData stores.
                totalBottle = bottleSum;
                totalPump = pumpSum;
                totalbed = bedSum;
                counterdp = diaperCount;
                // Sorting puts the edited entry back in date order, newest first, since its date
                // may have changed.
                sortArray();
                SaveData();

            if (sum != null) {
                data.getExtras().getString("tvr2");
                data.getExtras().getString("tvrd");
            }


            }
            }else {

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {


                dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
                String time1 = data.getExtras().getString("time");

                // Here the date arrives whole as a Serializable Date under datetime, so no parsing
                // is needed. The time text is stored as it came.
                dateTime = (Date) data.getSerializableExtra("datetime");
                data.getLongExtra("d",0);
               time =  (time1 != null ? time1 : strDate);
                if (time1 == null) {
                    new SimpleDateFormat("dd/MM/yyyy").format(time);
                }

                // This local sum hides the field of the same name. When it is absent the timer
                // extra fills it, and tvmtimer keeps that timer value for the new entry.
                String sum = data.getExtras().getString("sum");
                if (sum == null) {

             tvRightleft = data.getExtras().getString("tvr2");
            tvrd = data.getExtras().getString("tvrd");
            sum = data.getExtras().getString("timer");
            tvmtimer = data.getExtras().getString("timer");
                    }
            tvml = data.getExtras().getString("tvml");
            String register = data.getExtras().getString("register_layout");
                   tvRightleft = data.getExtras().getString("tvr2");
            int imageId = data.getExtras().getInt("bitmap");

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageId);
                    tvrd = data.getExtras().getString("tvrd");

                    SaveData();
                        // The constructor takes, in order: time, sum, register, image id, tvrd,
                        // tvml, tvmtimer, date, then tvRightleft.
                        ItemList item = new ItemList(time, sum, register, imageId, tvrd, tvml,tvmtimer, dateTime, tvRightleft);

                // Only the adapter is given the new item; itemList, which the totals below walk
                // through, is not changed in this branch.
                itemAdapter.add(item);
            }


            summeryAllTypesHM.get(pumpKey)[0].intValue();
            sp.getString("valet22", null);
            // The bottle, bed and pump values read here are replaced by the zeros just below. Only
            // totalDiaper keeps the value taken from summeryAllTypesHM.
            totalPump = summeryAllTypesHM.get(pumpKey)[0];

            totalBottle = summeryAllTypesHM.get(bottleKey)[0];

            totalbed = summeryAllTypesHM1.get(bedKey)[0];

            totalDiaper = summeryAllTypesHM.get(diaperKey)[0];

            totalBottle = 0;
            totalbed = 0;
            totalPump = 0;
            counterdp = 0;

            // Unlike the other recounts, these sums go straight into the fields that SaveData
            // writes. The panel is shown for any counted entry without comparing it with tvday.
            for (int k = 0; k < itemList.size(); k++) {
                int imageId = itemList.get(k).imageResourceId;

                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                String selectedDay = "";
                if (selectedDate != null) {
                    selectedDay = simpleDateFormat.format(selectedDate);
                } else {
                    selectedDay = simpleDateFormat.format(new Date());
                }

                final SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd/MM/yyyy");

                String itemDay = simpleDateFormat1.format(itemList.get(k).getDateTime());

                if (itemDay.equals(selectedDay)) {
                    if (imageId == R.drawable.bottle1) {

                        String bottle = itemList.get(k).getSum();
                        totalBottle = totalBottle + Integer.parseInt(bottle);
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
                    if (imageId == R.drawable.breastpump) {

                        String milk = itemList.get(k).getSum();
                        totalPump = totalPump + Integer.parseInt(milk);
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


                    if (imageId == R.drawable.bed) {
                        // Bed sums are hours.minutes decimals; a blank or non-numeric sum throws
                        // NumberFormatException here.
                        double bed = Double.valueOf(itemList.get(k).getSum());
                        totalbed = totalbed + bed;
                        totalbed = BabyTracker.carryMinutes(totalbed);

                        counterbed++;

                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalbed != 0) {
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
                    // totalDiaper only decides whether the row is visible, while the label uses
                    // counterdp. For example, two diapers on the day show "2 Diapers ".
                    if (imageId == R.drawable.diaper1) {

                        totalDiaper++;

                        counterdp++;
                        linearlayoutsum.setVisibility(View.VISIBLE);


                        if (totalDiaper != 0) {
                            lldiapersum.setVisibility(View.VISIBLE);
                            tvdiaper.setVisibility(View.VISIBLE);
                            String count = (String.valueOf(counterdp));

                            int sum1 = Integer.parseInt(count);
                            if (sum1 == 1) {
                                tvdiaper.setText(count + diaper1);
                                itemAdapter.notifyDataSetChanged();
                            } else {
                                tvdiaper.setText(count + diapers1);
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
            // The adapter is sorted newest first before both lists are saved.
            sortArray();

            SaveData();

        }else  if (resultCode == Activity.RESULT_CANCELED) {
            // For request codes other than 0 and 1, a canceled result ends the host activity and
            // passes RESULT_CANCELED on to whatever started it.
            getActivity().setResult(Activity.RESULT_CANCELED, null);
            getActivity().finish();
        }

    }
        // Runs after every branch, so each result, whatever its request code, is followed by a
        // save.
        counterbootle = counterbootle + 1;
        SaveData();
    }

    /**
     * Sorts the adapter's entries by dateTime, newest first. Negating compareTo reverses the
     * natural order, so an entry at 10:00 comes before one at 08:00 on the same day. Each entry
     * needs a non-null dateTime, because compareTo is called on it.
     */
    private void sortArray(){
        itemAdapter.sort(new Comparator<ItemList>() {
            @Override
            public int compare(ItemList first, ItemList second) {
                return -first.getDateTime().compareTo(second.getDateTime());
            }
        });
        itemAdapter.notifyDataSetChanged();

    }

    private void LoadData() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("shared prefrences", Context.MODE_PRIVATE);
        Gson gson = new Gson();


        String json = sharedPreferences.getString("thelist2", null);

        String text = tvday.getText().toString();
    }

}
