/*
 * Shows age-based development notes for whichever of two stored babies is currently selected. When
 * the view is built, it reads both names and their dd/MM/yyyy birth dates from the "prefs"
 * SharedPreferences. It matches the toolbar subtitle against the first name and then the second,
 * and turns the matching birth date into an age in whole days. That age selects one of eight age
 * bands, which fills or hides the text views, the tip box and the food row. The floating button
 * and the food row both navigate through changeFragment, which replaces the activity's
 * frame_container and records each title in titlesStack.
 */
package com.dalvevio.babytracker2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Needs a host activity that provides both toolbar1 and frame_container: the subtitle of the first
 * picks the baby, and the second is the container this fragment swaps out when navigating.
 */
public class Development extends Fragment {

    /**
     * Six development text slots, the band label, the tip text and the food caption; each band
     * fills the slots it uses and sets the unused ones to GONE.
     */
    TextView tvdivelope1, tvdivelope2, tvdivelope3, tvdivelope4, tvdivelope5, tvdivelope6, tvmonth,
            tvtip, tvfood1;
    /**
     * lvbtnfood1 is the clickable food row and lvtip wraps the tip text; each band decides their
     * visibility.
     */
    LinearLayout lvbtnfood1, lvtip;
    FloatingActionButton mAddFab;
    SharedPreferences sp;
    /**
     * Age in whole days, narrowed from days; the band thresholds below compare against it.
     */
    int day;
    /**
     * milliseconds is the parsed birth instant and days the whole days elapsed since then; as
     * fields they keep their last value (0 before any successful parse) when a parse fails, and
     * that stale value then picks the band.
     */
    long milliseconds, days;

    public static Development newInstance(String param1, String param2) {
        Development fragment = new Development();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Appended to by changeFragment, one title per navigation, in call order.
     */
    private ArrayList<String> titlesStack = new ArrayList<String>();

    public Development() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment takes part in the activity's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_development, container, false);
        tvdivelope1 = view.findViewById(R.id.tvdivelope1);
        tvdivelope2 = view.findViewById(R.id.tvdivelope2);
        tvdivelope3 = view.findViewById(R.id.tvdivelope3);
        tvdivelope4 = view.findViewById(R.id.tvdivelope4);
        tvdivelope5 = view.findViewById(R.id.tvdivelope5);
        tvdivelope6 = view.findViewById(R.id.tvdivelope6);
        tvmonth = view.findViewById(R.id.tvmonth);
        lvbtnfood1 = view.findViewById(R.id.lvbtnfood1);
        lvtip = view.findViewById(R.id.lvtip);
        tvtip = view.findViewById(R.id.tvtip);
        tvfood1 = view.findViewById(R.id.tvfood1);

        // Same private preferences file the rest of the app must write the names and birth dates
        // to, under the keys read below.
        sp = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        Toolbar toolbar;
        // Looked up in the activity, not in this fragment's layout; if the activity lacks
        // toolbar1, the subtitle read below fails.
        toolbar = getActivity().findViewById(R.id.toolbar1);
        // Both birth dates must be stored in the dd/MM/yyyy pattern that the parsers below use.
        String datebirth1 = sp.getString("datebirth", null);
        String datebirth2 = sp.getString("datebirth2", null);
        String name1 = sp.getString("name", null);
        String name2 = sp.getString("name2", null);

        // Captured once, so age is measured against the moment the view is built, not the moment
        // of any later click.
        Calendar mCalendar = Calendar.getInstance();

        // Opens Developetext in place of this fragment and adds it to the back stack, so Back
        // returns here.
        view.findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Developetext bfrag = new Developetext();
                changeFragment(bfrag, "מעקב התפתחות", true);
            }
        });

        // the toolbar subtitle holds the name of the currently selected baby
        String subtitle = (String) toolbar.getSubtitle();
        // The first baby takes priority: the second name is checked only when the first is null or
        // differs from the subtitle, and if neither matches, no band runs and the layout keeps its
        // inflated defaults.
        if (name1 != null && name1.equals(subtitle)) {
            // Uses the default locale and time zone, so a date parses to local midnight of that
            // day.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date mDate = null;
            try {
                mDate = sdf.parse(datebirth1);
                milliseconds = mDate.getTime();
                // Integer division by 86,400,000 ms drops partial days: born 45 days and 10 hours
                // ago gives days = 45, which lands in the 31–60 band; a future birth date gives a
                // negative count, which falls into the first band.
                days = (mCalendar.getTimeInMillis() - milliseconds) / (24 * 60 * 60 * 1000);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Band edges are inclusive on the upper side: 30 stays in band one, 31 opens band two,
            // 60 closes it and 61 opens the 61–120 band.
            day = (int) days;

            // First band: two development slots, tip1 and the food row; slots three to six are
            // hidden.
            if (day <= 30){
                lvbtnfood1.setVisibility(View.VISIBLE);
                lvbtnfood1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Bundle bd = new Bundle();
                        // The "Development" argument is "a" for every band up to 120 days and "b"
                        // only for 121–180 days.
                        bd.putString("Development", "a");
                        FoodActivity1 bfrag = new FoodActivity1();
                        changeFragment(bfrag, "תזונה", true);
                        // Arguments are set after changeFragment only queues the transaction, so
                        // the bundle is already on the new fragment before that transaction runs.
                        bfrag.setArguments(bd);
                    }
                });
                tvdivelope1.setText(R.string.develope11);
                tvdivelope2.setText(R.string.develope12);
                lvtip.setVisibility(View.VISIBLE);
                tvtip.setText(R.string.tip1);
                tvdivelope3.setVisibility(View.GONE);
                tvdivelope4.setVisibility(View.GONE);
                tvdivelope5.setVisibility(View.GONE);
                tvdivelope6.setVisibility(View.GONE);
                tvfood1.setText(R.string.food3);
                tvmonth.setText("חודש 1");
            }else if(day > 30 && day <= 60) {
                lvbtnfood1.setVisibility(View.VISIBLE);
                lvbtnfood1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Bundle bd = new Bundle();
                        bd.putString("Development", "a");
                        FoodActivity1 bfrag = new FoodActivity1();
                        changeFragment(bfrag, "תזונה", true);
                        bfrag.setArguments(bd);
                    }
                });
                tvdivelope1.setText(R.string.develope21);
                tvdivelope2.setText(R.string.develope22);
                tvdivelope3.setText(R.string.develope23);
                tvdivelope4.setText(R.string.develope24);
                lvtip.setVisibility(View.VISIBLE);
                tvtip.setText(R.string.tip2);
                tvdivelope5.setVisibility(View.GONE);
                tvdivelope6.setVisibility(View.GONE);
                tvfood1.setText(R.string.food3);
                tvmonth.setText("חודש 2");
            }else if (day > 60 && day <= 120){
                lvbtnfood1.setVisibility(View.VISIBLE);
                lvbtnfood1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Bundle bd = new Bundle();
                        bd.putString("Development", "a");
                        FoodActivity1 bfrag = new FoodActivity1();
                        changeFragment(bfrag, "תזונה", true);
                        bfrag.setArguments(bd);
                    }
                });
                tvdivelope1.setText(R.string.develope31);
                tvdivelope2.setText(R.string.develope32);
                tvdivelope3.setText(R.string.develope33);
                tvdivelope4.setText(R.string.develope34);
                tvdivelope5.setText(R.string.develope35);
                tvdivelope6.setText(R.string.develope36);
                lvtip.setVisibility(View.GONE);
                tvfood1.setText(R.string.food3);
                tvmonth.setText("חודשים 4 - 3");
            }else if (day > 120 && day <= 180 ){
                lvbtnfood1.setVisibility(View.VISIBLE);
                lvbtnfood1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Bundle bd = new Bundle();
                        // Only this band passes "b" to the food screen, and it switches the
                        // caption to food4.
                        bd.putString("Development", "b");
                        FoodActivity1 bfrag = new FoodActivity1();
                        changeFragment(bfrag, "תזונה", true);
                        bfrag.setArguments(bd);

                    }
                });
                tvdivelope1.setText(R.string.develope41);
                tvdivelope2.setText(R.string.develope42);
                tvdivelope3.setText(R.string.develope43);
                tvdivelope4.setText(R.string.develope44);
                tvdivelope5.setText(R.string.develope45);
                tvdivelope6.setVisibility(View.GONE);
                lvtip.setVisibility(View.GONE);
                tvfood1.setText(R.string.food4);
                tvmonth.setText("חודשים 6 - 5");
            }else if (day > 180 && day <= 240){
                lvbtnfood1.setVisibility(View.GONE);
                tvdivelope1.setText(R.string.develope51);
                tvdivelope2.setText(R.string.develope52);
                tvdivelope3.setText(R.string.develope53);
                tvdivelope4.setVisibility(View.GONE);
                tvdivelope5.setVisibility(View.GONE);
                tvdivelope6.setVisibility(View.GONE);
                lvtip.setVisibility(View.GONE);
                tvmonth.setText("חודשים 8 - 7");
            }else if (day > 240 && day <= 300){
                lvbtnfood1.setVisibility(View.GONE);
                tvdivelope1.setText(R.string.develope61);
                tvdivelope2.setText(R.string.develope62);
                tvdivelope3.setText(R.string.develope63);
                tvdivelope4.setText(R.string.develope64);
                tvdivelope5.setVisibility(View.GONE);
                tvdivelope6.setVisibility(View.GONE);
                lvtip.setVisibility(View.GONE);
                tvmonth.setText("חודשים 10 - 9");
            }else if (day > 300 && day <=360){
                tvdivelope1.setText(R.string.develope71);
                tvdivelope2.setText(R.string.develope72);
                tvdivelope3.setText(R.string.develope73);
                tvdivelope4.setVisibility(View.GONE);
                tvdivelope5.setVisibility(View.GONE);
                tvdivelope6.setVisibility(View.GONE);
                lvtip.setVisibility(View.VISIBLE);
                tvtip.setText(R.string.tip3);
                tvmonth.setText("חודש 12 - 11");
            }else if(day > 360){
                tvdivelope1.setText(R.string.develope71);
                tvdivelope2.setText(R.string.develope72);
                tvdivelope3.setText(R.string.develope73);
                tvdivelope4.setVisibility(View.GONE);
                tvdivelope5.setVisibility(View.GONE);
                tvdivelope6.setVisibility(View.GONE);
                lvtip.setVisibility(View.VISIBLE);
                tvtip.setText(R.string.tip3);
                tvmonth.setText("חודש 12 - 11");
            }
        }
        else if(name2 != null && name2.equals(subtitle)){
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date mDate = null;
            try {
                mDate = sdf.parse(datebirth2);
                milliseconds = mDate.getTime();
                // Same truncating day count as for the first baby, and the same stale-value
                // behavior on a failed parse.
                days = (mCalendar.getTimeInMillis() - milliseconds) / (24 * 60 * 60 * 1000);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // This local int shadows the day field, so in this branch the field keeps its previous
            // value and only the local drives the bands.
            int day = (int)days;
            if (day <= 30){
                lvbtnfood1.setVisibility(View.VISIBLE);
                lvbtnfood1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Bundle bd = new Bundle();
                        bd.putString("Development", "a");
                        FoodActivity1 bfrag = new FoodActivity1();
                        changeFragment(bfrag, "תזונה", true);
                        bfrag.setArguments(bd);
                    }
                });
                tvdivelope1.setText(R.string.develope11);
                tvdivelope2.setText(R.string.develope12);
                lvtip.setVisibility(View.VISIBLE);
                tvtip.setText(R.string.tip1);
                tvdivelope3.setVisibility(View.GONE);
                tvdivelope4.setVisibility(View.GONE);
                tvdivelope5.setVisibility(View.GONE);
                tvdivelope6.setVisibility(View.GONE);
                tvfood1.setText(R.string.food3);
                tvmonth.setText("חודש 1");
            }else if(day > 30 && day <= 60) {
                lvbtnfood1.setVisibility(View.VISIBLE);
                lvbtnfood1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Bundle bd = new Bundle();
                        bd.putString("Development", "a");
                        FoodActivity1 bfrag = new FoodActivity1();
                        changeFragment(bfrag, "תזונה", true);
                        bfrag.setArguments(bd);
                    }
                });
                tvdivelope1.setText(R.string.develope21);
                tvdivelope2.setText(R.string.develope22);
                tvdivelope3.setText(R.string.develope23);
                tvdivelope4.setText(R.string.develope24);
                lvtip.setVisibility(View.VISIBLE);
                tvtip.setText(R.string.tip2);
                tvdivelope5.setVisibility(View.GONE);
                tvdivelope6.setVisibility(View.GONE);
                tvfood1.setText(R.string.food3);
                tvmonth.setText("חודש 2");
            }else if (day > 60 && day <= 120){
                lvbtnfood1.setVisibility(View.VISIBLE);
                lvbtnfood1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Bundle bd = new Bundle();
                        bd.putString("Development", "a");
                        FoodActivity1 bfrag = new FoodActivity1();
                        changeFragment(bfrag, "תזונה", true);
                        bfrag.setArguments(bd);
                    }
                });
                tvdivelope1.setText(R.string.develope31);
                tvdivelope2.setText(R.string.develope32);
                tvdivelope3.setText(R.string.develope33);
                tvdivelope4.setText(R.string.develope34);
                tvdivelope5.setText(R.string.develope35);
                tvdivelope6.setText(R.string.develope36);
                lvtip.setVisibility(View.GONE);
                tvfood1.setText(R.string.food3);
                tvmonth.setText("חודשים 4 - 3");
            }else if (day > 120 && day <= 180 ){
                lvbtnfood1.setVisibility(View.VISIBLE);
                lvbtnfood1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Bundle bd = new Bundle();
                        // Same "b" argument as the first baby's 121–180 band.
                        bd.putString("Development", "b");
                        FoodActivity1 bfrag = new FoodActivity1();
                        changeFragment(bfrag, "תזונה", true);
                        bfrag.setArguments(bd);
                    }
                });
                tvdivelope1.setText(R.string.develope41);
                tvdivelope2.setText(R.string.develope42);
                tvdivelope3.setText(R.string.develope43);
                tvdivelope4.setText(R.string.develope44);
                tvdivelope5.setText(R.string.develope45);
                tvdivelope6.setVisibility(View.GONE);
                lvtip.setVisibility(View.GONE);
                tvfood1.setText(R.string.food4);
                tvmonth.setText("חודשים 6 - 5");
            }else if (day > 180 && day <= 240){
                // Same as the first baby: the food row is hidden from 181 days on.
                lvbtnfood1.setVisibility(View.GONE);
                tvdivelope1.setText(R.string.develope51);
                tvdivelope2.setText(R.string.develope52);
                tvdivelope3.setText(R.string.develope53);
                tvdivelope4.setVisibility(View.GONE);
                tvdivelope5.setVisibility(View.GONE);
                tvdivelope6.setVisibility(View.GONE);
                lvtip.setVisibility(View.GONE);
                tvmonth.setText("חודשים 8 - 7");
            }else if (day > 240 && day <= 300){
                lvbtnfood1.setVisibility(View.GONE);
                tvdivelope1.setText(R.string.develope61);
                tvdivelope2.setText(R.string.develope62);
                tvdivelope3.setText(R.string.develope63);
                tvdivelope4.setText(R.string.develope64);
                tvdivelope5.setVisibility(View.GONE);
                tvdivelope6.setVisibility(View.GONE);
                lvtip.setVisibility(View.GONE);
                tvmonth.setText("חודשים 10 - 9");
            }else if (day > 300 && day <=360){
                tvdivelope1.setText(R.string.develope71);
                tvdivelope2.setText(R.string.develope72);
                tvdivelope3.setText(R.string.develope73);
                tvdivelope4.setVisibility(View.GONE);
                tvdivelope5.setVisibility(View.GONE);
                tvdivelope6.setVisibility(View.GONE);
                lvtip.setVisibility(View.VISIBLE);
                tvtip.setText(R.string.tip3);
                tvmonth.setText("חודש 12 - 11");
            }else if(day > 360){
                tvdivelope1.setText(R.string.develope71);
                tvdivelope2.setText(R.string.develope72);
                tvdivelope3.setText(R.string.develope73);
                tvdivelope4.setVisibility(View.GONE);
                tvdivelope5.setVisibility(View.GONE);
                tvdivelope6.setVisibility(View.GONE);
                lvtip.setVisibility(View.VISIBLE);
                tvtip.setText(R.string.tip3);
                tvmonth.setText("חודש 12 - 11");
            }
        }

         // Whatever the match result, the inflated view is returned, with defaults where no band
         // ran.
         return view;
    }

    /**
     * Swaps the fragment in the activity's frame_container for targetFragment and remembers the
     * title; every navigation from this screen passes true for addToBackStack.
     */
    private void changeFragment(Fragment targetFragment, String title, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getActivity()
                .getSupportFragmentManager()
                .beginTransaction();
        // replace removes this fragment from the container; the title doubles as the tag, so the
        // fragment manager can later find the new fragment by that title.
        fragmentTransaction.replace(R.id.frame_container, targetFragment, title);
        if (addToBackStack) {
            // An unnamed back-stack entry: Back reverses the replace and brings this fragment
            // back, with a freshly built view.
            fragmentTransaction.addToBackStack(null);
        }
        // Queues the transaction instead of running it at once, and still commits after the
        // activity has saved its state, at the cost that the change can be lost if the activity is
        // recreated.
        fragmentTransaction.commitAllowingStateLoss();
        // Runs even when addToBackStack is false, so the list grows with every call and is not
        // popped when Back is pressed.
        titlesStack.add(title);
    }

}
