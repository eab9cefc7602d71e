/*
 * Shows a log of timestamped care entries, each tagged by an image resource id such as bottle1,
 * breastpump, bed or diaper1, kept as one Gson JSON list in SharedPreferences, and totals one
 * day's bottle and pump amounts, bed sums in hours.minutes and diaper count. The entry buttons
 * start an editor with request code 1, and the returned extras become a new entry. A tap on a row
 * starts an editor with request code 0 whose result overwrites that entry, and a long press
 * deletes the entry after a confirmation. After each change the totals are recounted over the
 * whole itemList for selectedDate, or for today when it is null, the summary rows are shown or
 * hidden, and the list and totals are saved. onStart and onResume narrow the list to today's
 * entries and recount, while the menu's date picker stores the chosen day in preferences and swaps
 * in DateActivity. itemList, the two summary maps and the total fields are the state these paths
 * share.
 */
package com.dalvevio.babytracker2;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import java.lang.reflect.Type;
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

/**
 * Implements both listener interfaces itself. onClick serves the eight entry buttons and
 * onItemLongClick serves delete on the list; the single-tap listener is an anonymous class
 * attached in onViewCreated.
 */
public class BabyTracker extends Fragment implements AdapterView.OnItemLongClickListener,View.OnClickListener {
    NavigationView navigationView;
    /**
     * The list of entries. Its adapter changes over the lifecycle: itemAdapter over itemList in
     * onViewCreated, then itemAdapter1 over a today-only copy once onStart or onResume finds
     * entries.
     */
    private ListView lv;
    private Parcelable state;
    /**
     * Every stored entry, of all days. LoadData fills it from the "thelist" JSON and SaveData
     * writes it back, and every recount walks this whole list, picking the day by comparing
     * formatted date strings.
     */
    ArrayList<ItemList> itemList;
    ArrayList<ItemList> itemListToday;
    ArrayList<ItemList> itemListToday2;
    ArrayList<ItemList> itemList2;
    /**
     * Given a new empty list only in the date listener; SaveData serializes whatever it holds
     * under "1itemLists".
     */
    ArrayList<ItemList> itemLists;
    ArrayList<ItemList> itemLists1;
    ArrayList<ItemList> itemLists11;
    List<ItemList> result;
    ItemList item;
    ItemList item11;
    /**
     * The row last tapped or long-pressed. The request-0 result writes its edits into this object,
     * so it has to still point at the tapped entry when that result arrives.
     */
    ItemList lastSelectedItem;
    /**
     * The "shared prefrences" file, which holds the JSON list and the totals. sp is a different
     * file, "prefs", holding the language choice, the title and small per-type values.
     */
    SharedPreferences sharedPreferences;
    AdapterListItem itemAdapter;
    AdapterListItem itemAdapter1;
    SharedPreferences sp;
    ImageButton btbed, btthermometer, btbra,btbottle,btcutlery,btdiaper,btmedicine,bra;
    ImageButton timer,bottlebtn,cutlerybtn,drops,bedbtn,syringebtn,diaperbtn,btbreastpump;
    ImageButton ibthermo,poodrop,poopicon1;
    int bitmap1,btmap;
    File file;
    ImageView imageView,poo1cust;
    Date date;
    /**
     * Labels appended to the totals, such as the singular and plural diaper words and the ml unit;
     * onViewCreated fills them from the language choice.
     */
    String dirty1,wet1,diaper1,diapers1,dirtywet1,tvRightleft;
    String strdays,strday,strweek,strweeks,stryear;
    String name3;
    String output1,ml1,hot1,tvr,tvrd;
    String strname;
    String[] str = {"MANGO", "APPLE"};
    String t;
    Dialog d;
    ImageButton btndelete;
    TextView tvt;
    LocalDate today1;
    String rdbutton,rdbutton2;
    ArrayList<ItemList> itemListst1=new ArrayList<ItemList>();
    /**
     * The clock time when the view was created, with a space before and after it. It is used as
     * the entry time when a request-1 result has no "time" extra.
     */
    String strDate;
    SimpleDateFormat dateFormat;
    int val,val6;
    TextView textView, textView1,textView2,tvbottlesum,tvpumpbsum,tvbedsum,tvdiaper, textView3, textView4;
    Bitmap poolcust2;
    String time;
    String c;
    Date dateTime,itemDate;
    String time1;
    String date1;
    String tvmtimer;
    String tvml;
    double datetl;
    String currentDate;
    Date de;
    String day1;
    Float datetime1;
    float days1;
    Long daysdiff,daysdiff2,daysdifff;
    long milliseconds;
    /**
     * Compared with the text in tvday after a delete to decide whether the summary block is shown.
     */
    String formattedDate1;
    /**
     * When non-null, the day whose entries the recounts total; null means today.
     * onOptionsItemSelected sets it and onStart clears it.
     */
    Date selectedDate;
    int diaper;
    String strd;
    String month1,year1;
    Calendar cycleDate,cycleDate1,cycleDate2;
    /**
     * Map keys for summeryAllTypesHM and summeryAllTypesHM1; each one names a single summary slot.
     */
    static String pumpKey = "Pump";
    static String diaperKey = "Diaper";
    static String bottleKey = "Bottle";
    static String foodKey = "Food";
    static String bedKey = "Bed";
    static String thermoKey = "Thermo";
    static String medicineKey = "Medicine";
    static String breastKey = "Breast";
    static int diaperWetKey = 1;
    static int diaperDryKey;
    static int diaperDryWetKey = 2;
    /**
     * Static, so the day last chosen in the picker is shared by every instance of this class and
     * outlives any one fragment.
     */
    static Date pickedDate1;
    /**
     * Diaper entries counted for the shown day. Each recount sets it from zero, and SaveData
     * stores it under "diaper".
     */
    int counterdp = 0;
    int counterbootle = 1;
    int counterpump = 1;
    int counterbed = 1;
    int c1;
    /**
     * Totals for the shown day. SaveData writes totalBottle as "bottle", totalPump as "pump" and
     * totalbed as the string "bed". The diaper value it writes comes from counterdp, not
     * totalDiaper.
     */
    double totalbed;
    int totalbt;
    int totalDiaper;
    int totalBottle;
    int totalPump;
    LinearLayout lvday,lvday1,lllv;
    LinearLayout linearlayoutsum,llbottlesum,lldiapersum,llcultrysum,llbedsum,llthermometersum,llbrasum,llpumpbreastsum,llmedicinesum;
    TextView tvday,tvheaderdate,tvday1,tvday2;
    private boolean ascending = true;
    /**
     * Built once in onViewCreated and handed to every DatePickerDialog that onOptionsItemSelected
     * opens.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Running totals per type, keyed by the static key strings. Each value is an array whose slot
     * 0 holds the count or sum. onViewCreated seeds every key before any listener is attached, so
     * the get(key)[0] reads in the result, delete and onStart paths find an array.
     */
    HashMap<String, Integer[]> summeryAllTypesHM = new HashMap<>();
    /**
     * The same scheme for the bed total, kept apart because it is a Double in hours.minutes form.
     */
    HashMap<String, Double[]> summeryAllTypesHM1 = new HashMap<>();
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    Date datec;
    Menu menu;
    int valsum;
    private static final String TAG = " DateActivity";
    private static final int AD_SHOW_NUMBER = 3;
    private int mInterstitialAdCounter = 0;
    Helper myDB;
    int val1,counter=0;
    String appnme;
    String bedStatus;
    String sum;
    Toolbar toolbar;
    String valet20,valet21,valet22,valet24,valet25,valet26;


    public BabyTracker() {
        // Required empty public constructor
    }

    /**
     * Returns a new fragment carrying an empty arguments bundle.
     */
    public static BabyTracker newInstance(String param1, String param2) {
        BabyTracker fragment = new BabyTracker();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment gets neither onCreateOptionsMenu nor
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Adds the baby_tracker menu, whose action_settings item opens the date picker in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.baby_tracker, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Inflates content_baby_tracker without attaching it, because the fragment manager adds it to
     * container. All view lookups wait for onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.content_baby_tracker, container, false);

    }

    /**
     * Sets up everything the other callbacks depend on: the two preference files, the language
     * labels, the seeded summary maps, the list with its adapter, and every listener. The order of
     * steps matters where noted below.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // LoadData and SaveData open this same file name, so the list and totals always round-trip
        // through it.
        sharedPreferences = this.getActivity().getSharedPreferences("shared prefrences", Context.MODE_PRIVATE);
        sp = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Bundle e = getActivity().getIntent().getExtras();
        Intent intent = getActivity().getIntent();
        lllv = view.findViewById(R.id.lllv);
        lllv.setVisibility(View.VISIBLE);
        // The language choice is an int under "a" in "prefs". The values 1 and 2 each pick a label
        // set, and any other value, the default 0 included, leaves these label fields null.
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
        // Used as the fragment tag when the date listener swaps in DateActivity; it is null if
        // "title" was never stored.
        appnme = sp.getString("title", null);
        tvday = view.findViewById(R.id.tvday);;
        // Today in dd/MM/yyyy, the same pattern every date comparison in this class uses, so the
        // tvday text can be compared directly with formatted entry dates.
        currentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        tvday.setText(currentDate);
        toolbar = view.findViewById(R.id.toolbar);
        // The app is initialized before the analytics instance is requested from it.
        FirebaseApp.initializeApp(getActivity());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Calendar dateTime = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat(" dd/MM/yyyy HH:mm ");
        strDate = dateFormat.format(dateTime.getTime());
        // First load of itemList; it runs after tvday is looked up, which LoadData reads.
        LoadData();
        Calendar today = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // The day tvday shows; onStart sets it again with tvday. The delete path compares the
        // shown day against this value.
        formattedDate1 = sdf.format(today.getTime());
        // Logs one SELECT_CONTENT analytics event each time the view is created.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "imagebabytracker2bapps.esr10");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        // Seeds every summary key with zeros. The diaper slot starts as three zeros, but each
        // later write replaces it with a one-element array, and only slot 0 is ever read.
        summeryAllTypesHM.put(bottleKey, new Integer[]{0});
        summeryAllTypesHM.put(foodKey, new Integer[]{0});
        summeryAllTypesHM.put(diaperKey, new Integer[]{0, 0, 0});
        summeryAllTypesHM.put(medicineKey, new Integer[]{0});
        summeryAllTypesHM1.put(bedKey, new Double[]{0.0});
        summeryAllTypesHM.put(thermoKey, new Integer[]{0});
        summeryAllTypesHM.put(breastKey, new Integer[]{0});
        summeryAllTypesHM.put(pumpKey, new Integer[]{0});
        // Always 0 at this point, because it is read from the bottle slot just seeded.
        totalBottle = summeryAllTypesHM.get(bottleKey)[0];
        tvday2 = view.findViewById(R.id.tvday2);

        lvday = view.findViewById(R.id.lvday);

        try {
            // getExtras() is null when the host intent carries no extras. The exception that
            // follows is caught and printed, and val keeps 0.
            val = getActivity().getIntent().getExtras().getInt("VAL");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs when a day is picked: it hides this screen, writes the chosen day and the list to
        // preferences, then replaces this fragment with DateActivity.
        mDateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // Hides the list and the summary; onStart and onResume make lllv visible again
                // when this fragment starts anew.
                lllv.setVisibility(View.GONE);
                linearlayoutsum.setVisibility(View.GONE);
                Calendar calendar = Calendar.getInstance();
                // Calendar.getInstance() carries the current time of day, and set(year, month,
                // day) changes only the date, so pickedDate1 is the chosen day at the present
                // clock time. monthOfYear comes zero-based from the picker, as Calendar expects.
                calendar.set(year, monthOfYear, dayOfMonth);
                pickedDate1 = calendar.getTime();
                Locale loc = getResources().getConfiguration().locale;
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", loc);
                // output1 is the chosen day as dd/MM/yyyy, formatted with the locale of the device
                // configuration, and tvday shows it from here on.
                output1 = dateFormat.format(calendar.getTime());
                tvday.setText(output1);
                itemLists = new ArrayList<>();

                SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
                Date date = new Date(System.currentTimeMillis());
            
                // Writes the chosen day under both "output1" and "1output1", the full itemList
                // under "thelist" and the fresh empty itemLists under "1itemLists". apply() writes
                // to disk in the background, but later reads of the same preferences object see
                // the new values at once, and all of this is done before the fragment swap below.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Gson gson = new Gson();
                String json = gson.toJson(itemLists);
                String json2 = gson.toJson(itemList);
                editor.putString("output1", output1);
                editor.putString("thelist", json2);
                editor.putString("1itemLists", json);
                editor.putString("1output1", output1);
                editor.apply();

                // Replaces this fragment in frame_container with a new DateActivity tagged with
                // appnme, and puts the swap on the back stack so Back returns here.
                changeFragment(new DateActivity(),appnme,true);

            }
        };

        final List<String> list = new ArrayList<String>();
        list.add(strDate);

        lv = view.findViewById(R.id.lv);
        Bitmap bottleimg = BitmapFactory.decodeResource(getResources(), R.drawable.bottle1);

        Bitmap medicinimg = BitmapFactory.decodeResource(getResources(), R.drawable.medicin3);

        Bitmap diaperimg = BitmapFactory.decodeResource(getResources(), R.drawable.diaper1);

        Bitmap cutleryimg = BitmapFactory.decodeResource(getResources(), R.drawable.cutlery);

        Bitmap bedimg = BitmapFactory.decodeResource(getResources(), R.drawable.bed);

        Bitmap thermometer = BitmapFactory.decodeResource(getResources(), R.drawable.thermometer);

        Bitmap breast1 = BitmapFactory.decodeResource(getResources(), R.drawable.breastpump1);

        Bitmap braimg = BitmapFactory.decodeResource(getResources(), R.drawable.bra);
        // A long press goes to onItemLongClick, which shows the delete dialog.
        lv.setOnItemLongClickListener(this);
        tvRightleft = sp.getString("tvr2", null);

        timer = view.findViewById(R.id.timer);

        bra = view.findViewById(R.id.bra);
        bottlebtn = view.findViewById(R.id.bottlebtn);
        syringebtn = view.findViewById(R.id.syringebtn);
        diaperbtn = view.findViewById(R.id.diaperbtn);
        cutlerybtn = view.findViewById(R.id.cutlerybtn);
        bedbtn = view.findViewById(R.id.bedbtn);
        ibthermo = view.findViewById(R.id.ibthermo);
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


        // All eight buttons share onClick, which tells them apart by comparing the clicked view
        // with these fields.
        bra.setOnClickListener(this);
        timer.setOnClickListener(this);
        bottlebtn.setOnClickListener(this);
        syringebtn.setOnClickListener(this);
        diaperbtn.setOnClickListener(this);
        cutlerybtn.setOnClickListener(this);
        bedbtn.setOnClickListener(this);
        ibthermo.setOnClickListener(this);



        // Reloads itemList from storage. The adapter built next wraps the list from this load,
        // which replaces the list object from the earlier call.
        LoadData();

        // itemAdapter wraps itemList itself. The result and delete paths call notifyDataSetChanged
        // on it, and sortArray sorts through it.
        itemAdapter = new AdapterListItem(getActivity(), 0, 0, itemList);
        lv.setAdapter(itemAdapter);

        // A single tap opens the editor that matches the entry's image resource, with request code
        // 0, so onActivityResult takes the edit branch and writes the returned values into
        // lastSelectedItem.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {

                // getItemAtPosition goes through whatever adapter lv holds at the time; after
                // onResume that is the today-only itemAdapter1.
                lastSelectedItem = (ItemList) parent.getItemAtPosition(position);

                valet21 = sp.getString("valet21", null);
                valet22 = sp.getString("valet22", null);
                valet24 = sp.getString("valet24", null);
                valet25 = sp.getString("valet25", null);
                valet20 = sp.getString("valet20", null);
                valet26 = sp.getString("valet26", null);
                // The image resource id is the entry's type tag, and each branch below picks the
                // editor for one type.
                int bitmap = lastSelectedItem.getImageResourceId();

                // bra entries are the ones the timer button creates, so they reopen
                // EditActivityTimer with their timer and tvrd values.
                if (bitmap == R.drawable.bra){
                    Intent intent = new Intent(getActivity(), EditActivityTimer.class);
                    // The entry's time string is sent under both "time" and "datetime".
                    intent.putExtra("time",lastSelectedItem.getTime());
                    intent.putExtra("datetime",lastSelectedItem.getTime());
                    c = lastSelectedItem.getTime();
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer",lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor = sp.edit();
                    String sumbr =lastSelectedItem.getSum();
                    intent.putExtra("tvrd", lastSelectedItem.getRightleft());
                    itemAdapter.notifyDataSetChanged();
                    editor.apply();

                    startActivityForResult(intent, 0);
                }
                else if (bitmap ==R.drawable.breastpump) {
                    Intent intent = new Intent(getActivity(), EditActivitySum.class);
                    intent.putExtra("time",lastSelectedItem.getTime());
                    intent.putExtra("datetime",lastSelectedItem.getTime());
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer",lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("spetsumb", lastSelectedItem.getSum());
                    intent.putExtra("tvrd", lastSelectedItem.getRightleft());
                    editor.apply();

                    startActivityForResult(intent, 0);

                }
               else if(bitmap==R.drawable.diaper1) {
                    Intent intent = new Intent(getActivity(), EditActivityDiaper.class);
                    intent.putExtra("time", lastSelectedItem.getTime());
                    intent.putExtra("datetime", lastSelectedItem.getTime());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    SharedPreferences.Editor editor = sp.edit();
                    intent.putExtra("tvrd", lastSelectedItem.getRightleft());
                    editor.apply();

                    startActivityForResult(intent, 0);
                }
                else if (bitmap ==R.drawable.thermometer){
                    Intent intent = new Intent(getActivity(), EditActivityhot.class);
                    intent.putExtra("time",lastSelectedItem.getTime());
                    intent.putExtra("datetime",lastSelectedItem.getTime());
                    String spetl = lastSelectedItem.getSum();
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer",lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("spetsumh", spetl);
                    intent.putExtra("tvrd", lastSelectedItem.getRightleft());
                    editor.apply();
                    startActivityForResult(intent, 0);                }
                else if (bitmap ==R.drawable.bottle1) {
                    Intent intent = new Intent(getActivity(), EditActivityBottle.class);
                    intent.putExtra("time",lastSelectedItem.getTime());
                    intent.putExtra("datetime",lastSelectedItem.getTime());
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer",lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("spetsum", lastSelectedItem.getSum());
                    intent.putExtra("tvrd", lastSelectedItem.getRightleft());
                    editor.apply();
                    startActivityForResult(intent, 0);

                }
                else if (bitmap ==R.drawable.bed) {
                    Intent intent = new Intent(getActivity(), EditActivity.class);
                    intent.putExtra("time",lastSelectedItem.getTime());
                    intent.putExtra("datetime",lastSelectedItem.getTime());
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer",lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("sum", lastSelectedItem.getSum());
                    intent.putExtra("tvrd", lastSelectedItem.getRightleft());
                    editor.apply();
                    startActivityForResult(intent, 0);

                }
              else if (bitmap ==R.drawable.cutlery) {
                    Intent intent = new Intent(getActivity(), EditActivityRegister.class);
                    intent.putExtra("time",lastSelectedItem.getTime());
                    intent.putExtra("datetime",lastSelectedItem.getTime());
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer",lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor = sp.edit();
                    String sumfd = lastSelectedItem.getSum();
                    intent.putExtra("tvrd", lastSelectedItem.getRightleft());
                    editor.apply();
                    startActivityForResult(intent, 0);

                }

                else  {
                    Intent intent = new Intent(getActivity(), EditActivityRegister.class);
                    intent.putExtra("time",lastSelectedItem.getTime());
                    intent.putExtra("datetime",lastSelectedItem.getTime());
                    intent.putExtra("sum", lastSelectedItem.getSum());
                    intent.putExtra("bitmap", lastSelectedItem.getImageResourceId());
                    intent.putExtra("register_layout", lastSelectedItem.getRegister());
                    intent.putExtra("timer",lastSelectedItem.getTimer());
                    SharedPreferences.Editor editor = sp.edit();
                    String sumfd = lastSelectedItem.getSum();
                    intent.putExtra("tvrd", lastSelectedItem.getRightleft());
                    itemAdapter.notifyDataSetChanged();
                    editor.apply();
                    startActivityForResult(intent, 0);

                }

            }
        });
    }

    /**
     * Handles two flows by request code: 0 edits lastSelectedItem in place and 1 appends a new
     * entry. Both then recount the totals over the whole itemList for selectedDate or today, sort
     * the list newest first and save.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {

                String.valueOf(lastSelectedItem.getDateTime());
                dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
                time1 = data.getExtras().getString("time");
                try{
                    // Parses the edited time with "dd/MM/yyyy HH:mm". On a ParseException the
                    // dateTime field keeps the value left by an earlier result, and that value is
                    // what setDateTime stores below.
                    dateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(time1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String  d= String.valueOf(data.getLongExtra ("d",0));
                Log.d(TAG, String.valueOf(dateTime));
                if (time1 != null) {
                    time = time1;
                }
                else{
                    time = strDate;
                }
                // An editor that has no "sum" returns its value under "timer", and that value
                // becomes the sum.
                sum = data.getExtras().getString("sum");
                if (sum == null){
                    sum = data.getExtras().getString("timer");

                }

                String register_layout = data.getExtras().getString("register_layout");
                String tvrd1 = data.getExtras().getString("tvrd");
                tvml = data.getExtras().getString("tvml");
                int bitmap = data.getExtras().getInt("bitmap");
                Bitmap image = BitmapFactory.decodeResource(getResources(), bitmap);
                String rightleft = data.getExtras().getString("tvr2");
                String rightleft2 = data.getExtras().getString("tvr2");
                // The setters change the tapped object in place, so no entry is added. The
                // today-only lists from onStart and onResume hold the same objects as itemList, so
                // an edit made through one of their rows reaches the stored entry.
                lastSelectedItem.setRegister(register_layout);
                lastSelectedItem.setImageResourceId(bitmap);
                lastSelectedItem.setRightleft(rightleft2);
                lastSelectedItem.setTime(time1);
                lastSelectedItem.setDateTime(dateTime);
                lastSelectedItem.setSum(sum);
                lastSelectedItem.setTvml(tvml);
                lastSelectedItem.setTvrd1(tvrd1);
                lastSelectedItem.setRightleft(rightleft);

                summeryAllTypesHM.get(pumpKey)[0].intValue();
                summeryAllTypesHM.get(bottleKey)[0].intValue();
                summeryAllTypesHM.get(diaperKey)[0].intValue();
                summeryAllTypesHM1.get(bedKey)[0].doubleValue();
                // Running totals for this recount, each starting at zero.
                int sumbottle=0;
                int sumpumpb = 0;
                int sumdiaper=0;
                Double sumbt=0.0;

                // Totals are recounted for selectedDate when it is set, otherwise for today.
                // Bottle and pump sums must be whole-number strings, or Integer.parseInt throws.
                // Bed sums must parse as doubles and are hours.minutes, carried by carryMinutes:
                // 1.5 and 0.5 show "2.0 h", 0.45 and 0.45 show "1.3 h".
                for (int i = 0; i < itemList.size(); i++) {
                    SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
                    String pickedDate;
                    if (selectedDate != null) {
                        pickedDate = sdf2.format(selectedDate);

                    } else {
                        pickedDate = sdf2.format(new Date());
                    }
                    // Every entry needs a non-null date here, because SimpleDateFormat.format
                    // throws on null.
                    String entryDate = sdf2.format(itemList.get(i).getDateTime());

                    if (itemList.get(i).imageResourceId == R.drawable.bottle1) {
                        if (entryDate.equals(pickedDate)) {
                            // Adds this bottle entry's amount. The summary text is rewritten on
                            // every matching entry, so after the loop it holds the whole day's
                            // total.
                            sumbottle+=Integer.parseInt(itemList.get(i).getSum());
                            String date = sdf2.format(itemList.get(i).getDateTime());

                            // The summary block is shown only when this entry's day equals the
                            // text in tvday.
                            if (!date.equals(tvday.getText().toString())){
                                linearlayoutsum.setVisibility(View.GONE);
                            }else {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                            }
                            llbottlesum.setVisibility(View.VISIBLE);
                            tvbottlesum.setVisibility(View.VISIBLE);
                            tvbottlesum.setText(String.valueOf(sumbottle)  + " " + ml1);
                            itemAdapter.notifyDataSetChanged();


                            // Saves on each matching bottle entry as well as once after the loop.
                            SaveData();
                        } else {
                            // An entry from another day hides the bottle row only while no
                            // same-day bottle has been counted yet, so a row shown earlier in the
                            // loop stays visible.
                            if (sumbottle==0){
                                llbottlesum.setVisibility(View.GONE);
                                tvbottlesum.setVisibility(View.GONE);
                                itemAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                    // The same rule as the bottle branch, applied to breastpump amounts and the
                    // pump row.
                    if (itemList.get(i).imageResourceId == R.drawable.breastpump) {
                        if (entryDate.equals(pickedDate)) {
                            sumpumpb+=Integer.parseInt(itemList.get(i).getSum());
                            String date = sdf2.format(itemList.get(i).getDateTime());

                            if (!date.equals(tvday.getText().toString())){
                                linearlayoutsum.setVisibility(View.GONE);
                            }else {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                            }
                            llpumpbreastsum.setVisibility(View.VISIBLE);
                            tvpumpbsum.setVisibility(View.VISIBLE);
                            tvpumpbsum.setText(String.valueOf(sumpumpb)  + " " + ml1);
                            itemAdapter.notifyDataSetChanged();

                        } else{
                            if (sumpumpb==0){
                            llpumpbreastsum.setVisibility(View.GONE);
                            tvpumpbsum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                    if (itemList.get(i).imageResourceId == R.drawable.bed) {
                        if (entryDate.equals(pickedDate)) {
                                // The bed value is parsed as a double and the running total is
                                // carried after each bed entry, so the next entry is added to an
                                // already carried total.
                                sumbt += Double.valueOf(itemList.get(i).getSum());
                                sumbt = carryMinutes(sumbt);

                            String date = sdf2.format(itemList.get(i).getDateTime());

                            if (!date.equals(tvday.getText().toString())){
                                linearlayoutsum.setVisibility(View.GONE);
                            }else {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                            }
                            llbedsum.setVisibility(View.VISIBLE);
                            tvbedsum.setVisibility(View.VISIBLE);
                            tvbedsum.setText(String.valueOf(sumbt) + " h ");
                            itemAdapter.notifyDataSetChanged();



                        } else {
                            if (sumbt==0.0) {
                                tvbedsum.setVisibility(View.GONE);
                                llbedsum.setVisibility(View.GONE);
                                itemAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                    // Diaper entries are counted, not summed; a count of one shows the diaper1
                    // label and more show diapers1.
                    if (itemList.get(i).imageResourceId == R.drawable.diaper1) {
                        String date = sdf2.format(itemList.get(i).getDateTime());
                        if (date.equals(pickedDate)) {
                            sumdiaper++;
                            if (!date.equals(tvday.getText().toString())){
                                linearlayoutsum.setVisibility(View.GONE);
                            }else {
                                linearlayoutsum.setVisibility(View.VISIBLE);
                            }
                            lldiapersum.setVisibility(View.VISIBLE);
                            tvdiaper.setVisibility(View.VISIBLE);
                            String countText = String.valueOf(sumdiaper);
                            itemAdapter.notifyDataSetChanged();
                            int count = Integer.parseInt(countText);
                            if (count==1){
                                tvdiaper.setText(countText + " " + diaper1);
                                lldiapersum.setVisibility(View.VISIBLE);
                                itemAdapter.notifyDataSetChanged();
                            }
                            else if (count>1){
                                tvdiaper.setText(countText + " " + diapers1);
                                lldiapersum.setVisibility(View.VISIBLE);
                                itemAdapter.notifyDataSetChanged();
                            }
                        }
                        else if(!date.equals(pickedDate)){
                            sumdiaper=(sumdiaper+1-1);
                            if (sumdiaper==1 ){
                                tvdiaper.setText(sumdiaper+ " " + diaper1);
                                lldiapersum.setVisibility(View.VISIBLE);
                                itemAdapter.notifyDataSetChanged();
                            }
                            else if(sumdiaper>1){
                                tvdiaper.setText(sumdiaper+ " " + diapers1);
                                lldiapersum.setVisibility(View.VISIBLE);
                                itemAdapter.notifyDataSetChanged();
                            }
                            else if (sumdiaper<1){
                                lldiapersum.setVisibility(View.GONE);
                                tvdiaper.setVisibility(View.GONE);
                                itemAdapter.notifyDataSetChanged();
                            }

                        }


                    }


                    // The maps are overwritten after every entry with the running totals, so when
                    // the loop ends they hold the day's totals. With an empty itemList the loop
                    // never runs and the maps keep their earlier values.
                    summeryAllTypesHM.put(bottleKey, new Integer[]{sumbottle});
                    summeryAllTypesHM.put(pumpKey, new Integer[]{sumpumpb});
                    summeryAllTypesHM1.put(bedKey, new Double[]{sumbt});
                    summeryAllTypesHM.put(diaperKey, new Integer[]{sumdiaper});

                }
                // The recounted totals are the ones SaveData stores.
                totalBottle = sumbottle;
                totalPump = sumpumpb;
                totalbed = sumbt;
                counterdp = sumdiaper;
                // Sorting runs after the recount and before the save.
                sortArray();
                SaveData();
                if (sum != null) {

                     data.getExtras().getString("tvr2");
                     data.getExtras().getString("tvrd");


                }

            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                dateFormat = new SimpleDateFormat(" dd/MM/yyyy  HH:mm ");
                final String time1 = data.getExtras().getString("time");
                // A new entry's date comes back as a serialized Date under "datetime", while the
                // edit flow parses a time string instead.
                dateTime = (Date) data.getSerializableExtra("datetime");
                final String d =String.valueOf (data.getLongExtra("d",0));
                if (time1 != null) {
                    time = time1;
                }
                else{
                    time = strDate;
                }
                String sum = data.getExtras().getString("sum");
                // Each result sets tvmtimer, so a record never keeps the timer of an earlier one.
                tvmtimer = data.getExtras().getString("timer");
                // A null sum means the editor returned its value under "timer"; that value becomes
                // the sum, and tvRightleft and tvrd are read here as well.
                if (sum == null) {

                    tvRightleft = data.getExtras().getString("tvr2");
                    tvrd = data.getExtras().getString("tvrd");
                    sum =  data.getExtras().getString("timer");
                    tvmtimer =  data.getExtras().getString("timer");

                }
                tvml = data.getExtras().getString("tvml");
                String register_layout = data.getExtras().getString("register_layout");
                tvRightleft = data.getExtras().getString("tvr2");
                int bitmap = data.getExtras().getInt("bitmap");
                Bitmap image = BitmapFactory.decodeResource(getResources(), bitmap);
                tvrd = data.getExtras().getString("tvrd");
                // This save runs before the new record is added; the saves later in this method
                // run after the add.
                SaveData();
                // Constructor arguments, in order: time, sum, register layout, image id, tvrd,
                // tvml, timer, date and tvRightleft.
                ItemList listrecord = new ItemList(time,sum,register_layout,bitmap,tvrd,tvml,tvmtimer,dateTime,tvRightleft);
                // Added through itemAdapter, the adapter built over itemList in onViewCreated.
                itemAdapter.add(listrecord);
            }

            // This recount sits outside the RESULT_OK check, so it runs for every request-1
            // result, a cancel included. The totals restart at zero; totalDiaper keeps the map's
            // diaper value and only decides whether the diaper row shows, while the count shown
            // comes from counterdp.
            summeryAllTypesHM.get(pumpKey)[0].intValue();
            String ml = sp.getString("valet22", null);
            totalPump = summeryAllTypesHM.get(pumpKey)[0];
            totalBottle = summeryAllTypesHM.get(bottleKey)[0];
            totalbed = summeryAllTypesHM1.get(bedKey)[0];
            totalDiaper = summeryAllTypesHM.get(diaperKey)[0];
            totalBottle=0;
            totalbed=0.0;
            totalPump = 0;
            counterdp = 0;

            // The same walk as in onStart: entries dated pickedDate add to the bottle, pump and
            // bed totals and to the diaper count, and each matching entry makes the summary block
            // visible.
            for (int itemIndex = 0; itemIndex < itemList.size(); itemIndex++) {
                int bitmap = itemList.get(itemIndex).imageResourceId;
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
                String pickedDate;
                if (selectedDate != null) {
                    pickedDate = sdf2.format(selectedDate);

                } else {
                    pickedDate = sdf2.format(new Date());
                }

                String date = sdf2.format(itemList.get(itemIndex).getDateTime());
                if (date.equals(pickedDate)) {
                    if (bitmap == R.drawable.bottle1) {
                        totalBottle = totalBottle + Integer.parseInt(itemList.get(itemIndex).getSum());

                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalBottle !=0) {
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
                    if (itemList.get(itemIndex).imageResourceId == R.drawable.breastpump) {
                        totalPump = totalPump + Integer.parseInt(itemList.get(itemIndex).getSum());

                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalPump !=0) {
                            llpumpbreastsum.setVisibility(View.VISIBLE);
                            tvpumpbsum.setVisibility(View.VISIBLE);
                            tvpumpbsum.setText(String.valueOf(totalPump) + " " +ml1);
                            itemAdapter.notifyDataSetChanged();
                        } else {
                            llpumpbreastsum.setVisibility(View.GONE);
                            tvpumpbsum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }
                    }
                    if (itemList.get(itemIndex).imageResourceId == R.drawable.bed) {
                            totalbed = totalbed + Double.valueOf(itemList.get(itemIndex).getSum());
                            // carryMinutes keeps the bed total in hours.minutes after each
                            // addition.
                            totalbed = carryMinutes(totalbed);
                            counterbed = counterbed + 1;
                            linearlayoutsum.setVisibility(View.VISIBLE);
                            if (totalbed !=0) {
                                llbedsum.setVisibility(View.VISIBLE);
                                tvbedsum.setVisibility(View.VISIBLE);
                                tvbedsum.setText(totalbed + " h ");
                                itemAdapter.notifyDataSetChanged();
                            } else {
                                llbedsum.setVisibility(View.GONE);
                                tvbedsum.setVisibility(View.GONE);
                                itemAdapter.notifyDataSetChanged();
                            }
                    }
                    if (itemList.get(itemIndex).imageResourceId == R.drawable.diaper1) {
                        totalDiaper = totalDiaper + 1;
                        counterdp = counterdp + 1;
                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalDiaper != 0) {
                            lldiapersum.setVisibility(View.VISIBLE);
                            tvdiaper.setVisibility(View.VISIBLE);
                            String countText = String.valueOf(counterdp);
                            int count = Integer.parseInt(countText);
                            if (count==1){
                                tvdiaper.setText(countText + " " + diaper1);
                                itemAdapter.notifyDataSetChanged();
                            }
                            else{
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
        } else if (resultCode == RESULT_CANCELED) {
            getActivity().setResult(RESULT_CANCELED, null);
            getActivity().finish();
        }
        // Runs for every result, whatever the request or result code, and the closing SaveData
        // stores the list and totals once more.
        counterbootle = counterbootle + 1;

        SaveData();

    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The picker opens on today. selectedDate is set here to today at midnight; the day
        // actually chosen goes to pickedDate1 and "output1". From this point the recounts use
        // selectedDate instead of the clock, until onStart shows today again and clears it.
        if (id == R.id.action_settings) {
            final Calendar calendar = Calendar.getInstance();
            int year1 = calendar.get(Calendar.YEAR);
            int month1 = calendar.get(Calendar.MONTH);
            int day1 = calendar.get(Calendar.DAY_OF_MONTH);
            selectedDate = new GregorianCalendar(year1, month1, day1).getTime();
            // Opens with today preselected, the month zero-based as Calendar gives it, in a Holo
            // dialog theme; the transparent window background leaves only the picker panel
            // visible.
            DatePickerDialog  datePickerDialog = new  DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Dialog_MinWidth,mDateSetListener,year1, month1, day1 );

            datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            datePickerDialog.show();
            return true;


        }

        return super.onOptionsItemSelected(item);
    }




    /**
     * Each entry button starts an editor with request code 1 and the image id the new entry will
     * carry, and onActivityResult appends the result. Each branch also puts a "VAL" int into the
     * extras and a "valet" string into "prefs" before starting the editor.
     */
    public void onClick(View v) {
        if (v == bottlebtn) {
            // bottlebtn creates breastpump entries through EditActivitySum.
            Intent intent = new Intent(getActivity(), EditActivitySum.class);
            intent.putExtra("bitmap", R.drawable.breastpump);
            Bundle Val = new Bundle();
            SharedPreferences.Editor editor = sp.edit();
            Val.putInt("VAL", 1);
            editor.putString("valet26", "26");
            valsum = 1;
            editor.apply();
            intent.putExtras(Val);
            startActivityForResult(intent, 1);
        } else if (v == syringebtn) {
            // syringebtn and cutlerybtn both use EditActivityRegister and differ in the image id
            // and the "tvitemlist" extra.
            Intent intent = new Intent(getActivity(), EditActivityRegister.class);
            intent.putExtra("tvitemlist","14");
            intent.putExtra("bitmap", R.drawable.medicin3);
            Bundle Val3 = new Bundle();
            SharedPreferences.Editor editor = sp.edit();
            Val3.putInt("VAL", 12);
            editor.putString("valet25", "25");
            valsum = 2;
            editor.apply();
            intent.putExtras(Val3);
            startActivityForResult(intent, 1);

        } else if (v == diaperbtn) {
            Intent intent = new Intent(getActivity(), EditActivityDiaper.class);
            intent.putExtra("bitmap", R.drawable.diaper1);
            Bundle Val4 = new Bundle();
            SharedPreferences.Editor editor = sp.edit();
            Val4.putInt("VAL", 2);
            editor.putString("valet21", "21");
            valsum = 3;
            editor.apply();
            intent.putExtras(Val4);
            startActivityForResult(intent, 1);
        } else if (v == cutlerybtn) {
            Intent intent = new Intent(getActivity(), EditActivityRegister.class);
            intent.putExtra("bitmap", R.drawable.cutlery);
            intent.putExtra("tvitemlist", "15");
            Bundle Val5 = new Bundle();
            SharedPreferences.Editor editor = sp.edit();
            Val5.putInt("VAL", 8);
            editor.putString("valet25", "25");
            valsum = 4;
            editor.apply();
            intent.putExtras(Val5);
            startActivityForResult(intent, 1);

        } else if (v == bedbtn) {


            // bedbtn and ibthermo both open EditActivity; their intents differ in the image id and
            // the VAL number.
            Intent intent = new Intent(getActivity(), EditActivity.class);
            intent.putExtra("bitmap", R.drawable.bed);

            Bundle Val6 = new Bundle();
            SharedPreferences.Editor editor = sp.edit();
            Val6.putInt("VAL", 11);
            editor.putString("valet26", "26");
            valsum = 5;
            editor.apply();
            intent.putExtras(Val6);
            startActivityForResult(intent, 1);


        } else if (v == ibthermo) {
            Intent intent = new Intent(getActivity(), EditActivity.class);
            intent.putExtra("bitmap", R.drawable.thermometer);
            Bundle Val7 = new Bundle();
            SharedPreferences.Editor editor = sp.edit();
            Val7.putInt("VAL", 10);
            editor.putString("valet26", "26");
            valsum = 6;
            editor.apply();
            intent.putExtras(Val7);
            startActivityForResult(intent, 1);

        } else if (v == timer) {
            // timer creates bra entries through EditActivityTimer; onActivityResult takes "timer"
            // as the sum when "sum" is missing.
            Intent intent = new Intent(getActivity(), EditActivityTimer.class);
            intent.putExtra("bitmap", R.drawable.bra);
            Bundle Val8 = new Bundle();
            SharedPreferences.Editor editor = sp.edit();
            Val8.putInt("VAL", 20);
            editor.putString("valet20", "20");
            valsum = 7;
            editor.apply();
            intent.putExtras(Val8);
            startActivityForResult(intent, 1);

        } else if (v == bra) {
            // The bra button creates bottle1 entries through EditActivityBottle.
            Intent intent = new Intent(getActivity(), EditActivityBottle.class);
            intent.putExtra("bitmap", R.drawable.bottle1);

            Bundle Val6 = new Bundle();
            SharedPreferences.Editor editor = sp.edit();
            Val6.putInt("VAL", 22);
            editor.putString("valet22", "22");
            valsum = 8;
            editor.apply();
            intent.putExtras(Val6);
            startActivityForResult(intent, 1);

        } else if (v == btbra) {

        } else if (v == btbottle) {

        } else if (v == btcutlery) {

        } else if (v == btdiaper) {

        } else if (v == btmedicine) {

        } else if (v == btbed) {

        } else if (v == btthermometer) {

        }
        else if(v == btbreastpump){

        }
    }

    /**
     * Writes the whole state to "shared prefrences" in one apply: the full list as JSON under
     * "thelist", itemLists under "1itemLists", and the day's totals. It only copies the total
     * fields, so callers set them first.
     */
    private void SaveData() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json2 = gson.toJson(itemList);
        String json = gson.toJson(itemLists);
        editor.putString("thelist", json2);
        editor.putString("1itemLists", json);
        editor.putInt("bottle",totalBottle);
        editor.putInt("diaper",counterdp);
        editor.putInt("pump",totalPump);
        // SharedPreferences has no double type, so the bed total is stored as its string form.
        editor.putString("bed", String.valueOf(totalbed));
        editor.apply();
    }
    /**
     * Reads "thelist" from the same file SaveData writes. The TypeToken gives Gson the generic
     * ArrayList<ItemList> type that a plain class literal would lose to erasure. A missing key
     * makes fromJson return null, which is replaced by an empty list, so itemList is non-null
     * after every call.
     */
    private void LoadData() {
        SharedPreferences sharedPreferences =
                getActivity().getSharedPreferences("shared prefrences", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String json2 = sharedPreferences.getString("thelist", null);
        Type type = new TypeToken<ArrayList<ItemList>>() {
        }.getType();
        String json = sharedPreferences.getString("1itemLists", null);
        // Reads tvday, so tvday has to be assigned before this method runs.
        String dateto = tvday.getText().toString();

        itemList = gson.fromJson(json2, type);
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
    }

    private void requestNewInterstitialAd() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Asks for confirmation in a dialog that Back cannot dismiss. On Yes the entry is removed and
     * the day's totals are rebuilt from what remains. Returning true consumes the long press, so
     * no tap follows it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setCancelable(false);
        alert.setTitle(R.string.Delete_Item);
        alert.setMessage(R.string.Are_you_sure);

        alert.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Remove the item within array at position
                lastSelectedItem = (ItemList) parent.getItemAtPosition(position);
                // Removes the entry through itemAdapter, from itemList and through itemAdapter1;
                // itemAdapter1 is the adapter set in onStart or onResume and has to be non-null
                // here.
                itemAdapter.remove(lastSelectedItem);
                itemList.remove(lastSelectedItem);
                itemAdapter1.remove(lastSelectedItem);
                itemAdapter1.notifyDataSetChanged();
                itemAdapter.notifyDataSetChanged();
                summeryAllTypesHM.get(bottleKey)[0].intValue();
                summeryAllTypesHM.get(pumpKey)[0].intValue();
                Double sumbed1 = summeryAllTypesHM1.get(bedKey)[0];
                summeryAllTypesHM.get(diaperKey)[0].intValue();
                Double sumbed=0.0;
                // All four summary rows start hidden, and the loop shows each one again once its
                // running total is non-zero, so with an empty list they stay hidden.
                llbottlesum.setVisibility(View.GONE);
                tvbottlesum.setVisibility(View.GONE);
                llpumpbreastsum.setVisibility(View.GONE);
                tvpumpbsum.setVisibility(View.GONE);
                llbedsum.setVisibility(View.GONE);
                tvbedsum.setVisibility(View.GONE);
                lldiapersum.setVisibility(View.GONE);
                tvdiaper.setVisibility(View.GONE);
                int sumbottle=0;
                int sumpumpb = 0;
                int sumdiaper=0;
                counterdp = 0;

                for (int itemIndex = 0; itemIndex < itemList.size(); itemIndex++) {
                    int bitmap = itemList.get(itemIndex).imageResourceId;
                    SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
                    String pickedDate;
                    if (selectedDate != null) {
                        pickedDate = sdf2.format(selectedDate);

                    } else {
                        pickedDate = sdf2.format(new Date());
                    }

                    String date = sdf2.format(itemList.get(itemIndex).getDateTime());
                    if (date.equals(pickedDate)) {

                        if (itemList.get(itemIndex).imageResourceId == R.drawable.bottle1) {
                            sumbottle +=Integer.parseInt(itemList.get(itemIndex).getSum());
                            summeryAllTypesHM.put(bottleKey, new Integer[]{sumbottle});
                            itemAdapter.notifyDataSetChanged();
                            SaveData();
                        }
                        if (itemList.get(itemIndex).imageResourceId == R.drawable.breastpump) {
                            counter = counter - 1;
                            sumpumpb += Integer.parseInt(itemList.get(itemIndex).getSum());
                            summeryAllTypesHM.put(pumpKey, new Integer[]{sumpumpb});
                            itemAdapter.notifyDataSetChanged();
                        }
                        if (itemList.get(itemIndex).imageResourceId == R.drawable.bed) {
                            counter = counter - 1;
                                sumbed += Double.valueOf(itemList.get(itemIndex).getSum());

                            // the fraction is read as minutes: .60 and above carries into the next hour
                            String sumbs = String.valueOf(sumbed);
                            Double minutes = Double.valueOf(sumbs.substring(sumbs.indexOf(".")));
                            String sumbs2 = sumbed.toString();
                            double hours = Double.valueOf(sumbs2.substring(0, sumbs2.indexOf('.')));
                            // Worked example: a running bed total of 1.75 has fraction 0.75, which
                            // is at least 0.60, so it becomes 1 + 1 + 0.15, about 2.15. The carry
                            // is applied after each bed entry, and the map is updated only when a
                            // carry happens. The other recounts carry the same way through
                            // carryMinutes.
                            if (minutes >= 0.60) {
                                double minutesOver = minutes-0.6;
                                double carried =hours+1.0+minutesOver;
                                sumbs = String.valueOf(carried);
                                sumbed= Double.valueOf(sumbs);
                                summeryAllTypesHM1.put(bedKey, new Double[]{sumbed});
                                itemAdapter.notifyDataSetChanged();
                            }

                        }
                        // Each diaper on the day adds one to both sumdiaper and counterdp, so the
                        // count SaveData stores under "diaper" matches the one shown.
                        if (itemList.get(itemIndex).imageResourceId == R.drawable.diaper1) {
                            c1 = 1;
                            sumdiaper += c1;
                            counterdp = counterdp + 1;
                            summeryAllTypesHM.put(diaperKey, new Integer[]{sumdiaper});
                            itemAdapter.notifyDataSetChanged();
                        }

                        SaveData();
                        }
                    // These show and hide checks run on every pass with the running totals, so the
                    // last pass leaves the rows matching the full day's totals.
                    if (sumbottle == 0) {
                        llbottlesum.setVisibility(View.GONE);
                        tvbottlesum.setVisibility(View.GONE);
                    } else {
                        linearlayoutsum.setVisibility(View.VISIBLE);
                        llbottlesum.setVisibility(View.VISIBLE);
                        tvbottlesum.setVisibility(View.VISIBLE);
                        tvbottlesum.setText(String.valueOf(sumbottle) + " " + ml1);
                    }
                    if (sumpumpb == 0) {
                        llpumpbreastsum.setVisibility(View.GONE);
                        tvpumpbsum.setVisibility(View.GONE);
                        itemAdapter.notifyDataSetChanged();
                    } else {

                        linearlayoutsum.setVisibility(View.VISIBLE);
                        llpumpbreastsum.setVisibility(View.VISIBLE);
                        tvpumpbsum.setVisibility(View.VISIBLE);
                        tvpumpbsum.setText(String.valueOf(sumpumpb) + " " + ml1);
                        itemAdapter.notifyDataSetChanged();
                    }
                    if (sumbed == 0.0) {
                        llbedsum.setVisibility(View.GONE);
                        tvbedsum.setVisibility(View.GONE);
                        itemAdapter.notifyDataSetChanged();
                    } else {
                        linearlayoutsum.setVisibility(View.VISIBLE);
                        llbedsum.setVisibility(View.VISIBLE);
                        tvbedsum.setVisibility(View.VISIBLE);
                        tvbedsum.setText(String.valueOf(sumbed) + " h ");
                        itemAdapter.notifyDataSetChanged();
                    }
                    if (sumdiaper == 0) {
                        lldiapersum.setVisibility(View.GONE);
                        tvdiaper.setVisibility(View.GONE);
                        itemAdapter.notifyDataSetChanged();
                    } else {
                        linearlayoutsum.setVisibility(View.VISIBLE);
                        lldiapersum.setVisibility(View.VISIBLE);
                        String countText = String.valueOf(sumdiaper);
                        itemAdapter.notifyDataSetChanged();
                        int count = Integer.parseInt(countText);
                            if (count==1){
                                tvdiaper.setText(countText + " " + diaper1);
                                itemAdapter.notifyDataSetChanged();
                            }
                            else{
                                tvdiaper.setText(countText + " " + diapers1);
                                itemAdapter.notifyDataSetChanged();
                            }

                        tvdiaper.setVisibility(View.VISIBLE);
                        itemAdapter.notifyDataSetChanged();
                    }
                    SaveData();
                }




                // After a delete, the summary block is shown only when tvday shows formattedDate1,
                // the day onStart last showed.
                if (tvday.getText().toString().equals(formattedDate1)){
                    linearlayoutsum.setVisibility(View.VISIBLE);
                }
                else {
                    linearlayoutsum.setVisibility(View.GONE);
                }


                    SaveData();
            }
        });

        // No closes the dialog and leaves the entry and the totals as they were.
        alert.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
        return true;
    }

    /**
     * Sorts newest first by negating the natural Date order. An entry at 10:00 compared with one
     * at 09:00 gives a positive compareTo, negated to a negative one, so 10:00 comes first. Each
     * entry needs a non-null date, or compareTo throws. The sort works through itemAdapter, the
     * adapter over itemList.
     */
    private void sortArray(){
        itemAdapter.sort(new Comparator<ItemList>() {
            public int compare(ItemList item1, ItemList item2) {
                return (-item1.getDateTime().compareTo(item2.getDateTime()));
            }

        });
        itemAdapter.notifyDataSetChanged();

    }

    /**
     * A running sleep total is hours.minutes: a fraction of .60 or more carries into the next
     * hour, worked out as the delete path does, so every recount shows the same total.
     */
    static double carryMinutes(double total) {
        // Splits the decimal text at the dot. For 2.75 the text ".75" parses as 0.75, which is at
        // least 0.60, so the result is 2 + 1 + 0.15, about 3.15, while 2.45 comes back unchanged.
        // A single carry turns a fraction from .60 to .99 into one from .00 to .39.
        String totalText = String.valueOf(total);
        double minutes = Double.valueOf(totalText.substring(totalText.indexOf(".")));
        if (minutes >= 0.60) {
            return Double.valueOf(totalText.substring(0, totalText.indexOf('.'))) + 1.0 + (minutes - 0.6);
        }
        return total;
    }

    /**
     * True when both dates fall on the same calendar day in the default time zone, judged by
     * day-of-year and year; the same day-of-year in different years gives false.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date1);
        cal1.setTime(date2);
        return cal2.get(Calendar.DAY_OF_YEAR) == cal1.get(Calendar.DAY_OF_YEAR) &&
                cal2.get(Calendar.YEAR) == cal1.get(Calendar.YEAR);

    }
    /**
     * The same test as isSameDay, with the same arguments and result.
     */
    public static boolean isSameDaytoday(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date1);
        cal1.setTime(date2);
        return cal2.get(Calendar.DAY_OF_YEAR) == cal1.get(Calendar.DAY_OF_YEAR) &&
                cal2.get(Calendar.YEAR) == cal1.get(Calendar.YEAR);

    }
    /**
     * Date of the last element in list order; on an empty itemList, get(-1) throws
     * IndexOutOfBoundsException.
     */
    public Date getLastiteml() {
        return itemList.get(itemList.size() -1).getDateTime();
    }

    /**
     * Replaces whatever fills frame_container with newfragment, tagged with title, and puts the
     * swap on the back stack when addbackStack is true. commitAllowingStateLoss commits even after
     * the activity has saved its state, at the cost that the change can be lost if that state is
     * restored.
     */
    private void changeFragment(Fragment newfragment,String title,boolean addbackStack){
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container,newfragment,title);
        if (addbackStack){
            transaction.addToBackStack(null);}
        transaction.commitAllowingStateLoss();
    }

    /**
     * Each time the fragment starts it shows today's entries, resets tvday and formattedDate1 to
     * today, clears selectedDate, recounts today's totals and saves.
     */
    @Override
    public void onStart() {
        lllv.setVisibility(View.VISIBLE);
        // Collects today's entries by comparing formatted date strings. A new adapter over this
        // shared list is set on each match, so the last one set shows every match; with no entry
        // today, lv keeps its earlier adapter.
        itemLists1 = new ArrayList<ItemList>();
        currentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

            for (int i = 0; i < itemList.size(); i++) {

                ItemList listrecord2 = itemList.get(i);
                String date01 = new SimpleDateFormat("dd/MM/yyyy").format(itemList.get(i).getDateTime());
                if (date01.equals(currentDate)) {
                    itemLists1.add(listrecord2);

                    itemAdapter1 = new AdapterListItem(getActivity(), 0, 0, itemLists1);
                    lv.setAdapter(itemAdapter1);
                }
            }
        // The list is rebuilt before super.onStart, which Fragment requires to be called.
        super.onStart();

        currentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        tvday.setText(currentDate);
        formattedDate1 = currentDate;
        // The tracker shows today again, so a day left set by the picker is cleared and the
        // totals are recounted for today.
        selectedDate = null;
        if (selectedDate == null ){
            summeryAllTypesHM.get(pumpKey)[0].intValue();
            String ml = sp.getString("valet22", null);
            totalPump = summeryAllTypesHM.get(pumpKey)[0];
            totalBottle = summeryAllTypesHM.get(bottleKey)[0];
            totalbed = summeryAllTypesHM1.get(bedKey)[0];
            totalDiaper = summeryAllTypesHM.get(diaperKey)[0];
            // The totals restart at zero, overwriting the values just read from the maps;
            // totalDiaper keeps the map's diaper value and only decides whether the diaper row
            // shows.
            totalBottle=0;
            totalbed=0.0;
            totalPump = 0;
            counterdp = 0;

            // selectedDate was cleared just above, so pickedDate is today on every pass.
            for (int itemIndex = 0; itemIndex < itemList.size(); itemIndex++) {
                int bitmap = itemList.get(itemIndex).imageResourceId;
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
                String dateto = tvday.getText().toString();

                String pickedDate;
                if (selectedDate != null) {
                    pickedDate = sdf2.format(selectedDate);

                } else {
                    pickedDate = sdf2.format(new Date());
                }

                String date = sdf2.format(itemList.get(itemIndex).getDateTime());
                // Any matching entry of these four types makes the summary block visible. onStart
                // itself only ever shows the block, and onResume hides it when today has no
                // entries.
                if (date.equals(pickedDate)) {
                    if (bitmap == R.drawable.bottle1) {
                        totalBottle = totalBottle + Integer.parseInt(itemList.get(itemIndex).getSum());

                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalBottle !=0) {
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
                    if (itemList.get(itemIndex).imageResourceId == R.drawable.breastpump) {
                        totalPump = totalPump + Integer.parseInt(itemList.get(itemIndex).getSum());

                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalPump !=0) {
                            llpumpbreastsum.setVisibility(View.VISIBLE);
                            tvpumpbsum.setVisibility(View.VISIBLE);
                            tvpumpbsum.setText(String.valueOf(totalPump) + " " +ml1);
                            itemAdapter.notifyDataSetChanged();
                        } else {
                            llpumpbreastsum.setVisibility(View.GONE);
                            tvpumpbsum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }
                    }
                    if (itemList.get(itemIndex).imageResourceId == R.drawable.bed) {
                        totalbed = totalbed + Double.valueOf(itemList.get(itemIndex).getSum());
                        totalbed = carryMinutes(totalbed);
                        counterbed = counterbed + 1;
                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalbed !=0) {
                            llbedsum.setVisibility(View.VISIBLE);
                            tvbedsum.setVisibility(View.VISIBLE);
                            tvbedsum.setText(totalbed + " h ");
                            itemAdapter.notifyDataSetChanged();
                        } else {
                            llbedsum.setVisibility(View.GONE);
                            tvbedsum.setVisibility(View.GONE);
                            itemAdapter.notifyDataSetChanged();
                        }
                    }
                    if (itemList.get(itemIndex).imageResourceId == R.drawable.diaper1) {
                        totalDiaper = totalDiaper + 1;
                        counterdp = counterdp + 1;
                        linearlayoutsum.setVisibility(View.VISIBLE);
                        if (totalDiaper != 0) {
                            lldiapersum.setVisibility(View.VISIBLE);
                            tvdiaper.setVisibility(View.VISIBLE);
                            String countText = String.valueOf(counterdp);
                            int count = Integer.parseInt(countText);
                            if (count==1){
                                tvdiaper.setText(countText + " " + diaper1);
                                itemAdapter.notifyDataSetChanged();
                            }
                            else{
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

        // Stores the totals just recounted for today.
        SaveData();
    }

    /**
     * Runs after onStart, so the adapter set here replaces the one from onStart. Once itemList is
     * non-empty, the list shows only today's entries, possibly none. currentDate is the value set
     * in onStart, and the summary is hidden when no entry is dated today.
     */
    @Override
    public void onResume() {
        super.onResume();
        // lllv is hidden by the date listener; it is made visible again here as well as in
        // onStart.
        lllv.setVisibility(View.VISIBLE);
        itemLists11 = new ArrayList<ItemList>();

            // A new adapter is built on each pass, even for entries from other days. All passes
            // share itemLists11, so the adapter from the last pass holds every match.
            for (int i = 0; i < itemList.size(); i++) {

                ItemList listrecord2 = itemList.get(i);
                String date01 = new SimpleDateFormat("dd/MM/yyyy").format(itemList.get(i).getDateTime());
                if (date01.equals(currentDate)) {
                    itemLists11.add(listrecord2);

                }
                itemAdapter1 = new AdapterListItem(getActivity(), 0, 0, itemLists11);
                itemAdapter1.notifyDataSetChanged();
                lv.setAdapter(itemAdapter1);
            }
            if (itemLists11.size()==0) {
                linearlayoutsum.setVisibility(View.GONE);
            }

        }
    }
