/*
 * Shows up to two babies saved in the "prefs" preferences and lets the user edit or delete each
 * one or go back home. onCreateView reads each slot's name, birth date and rd code, where 3 gives
 * the girl image and color and 5 the boy ones, and hides the second row when no second name is
 * stored. onClick writes changes back. Deleting the second baby clears its slot; deleting the
 * first promotes the second into the first slot, or clears everything when there is no second.
 * Per-baby lists, kept as JSON under "thelist" and "thelist2" in a second preferences file, move
 * with the slots, and the display field tells the home button which deletion happened.
 */
package com.dalvevio.babytracker2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.ArrayList;

public class ChooseBabySetting extends Fragment implements View.OnClickListener {
    /**
     * Read from the "a" preference; onOptionsItemSelected handles only the values 1 and 2.
     */
    int labelLanguage;
    ImageButton btnbaby1, btnbaby2;
    TextView tvbaby1, tvbaby2;
    LinearLayout lvbaby1, lvbaby2;
    Button btnchange1, btnDelete1, btnchange2, btnDelete2, btnhome;
    String girl2, girlEn, girlRu, dateb, boyRu, boyEn, dateb2, name1, name2, appname, appnme, edit, delete, homepage;
    String sexLabel1, sexLabel2;
    /**
     * rd and rd2 hold each slot's sex code (3 girl, 5 boy, 0 when unset). display stays 0 until a
     * delete runs, then becomes 1 when the first baby is deleted while a second exists, or 2 when
     * the second is deleted.
     */
    int rd, rd2, display = 0;
    Intent intent5;
    private ArrayList<String> titlesStack = new ArrayList<>();
    /**
     * sp is the "prefs" file with baby details, and sharedPreferences is the "shared prefrences"
     * file with the JSON lists.
     */
    SharedPreferences sp, sharedPreferences;
    /**
     * Each flag is set to 1 in the matching delete branch. The home button tests both together as
     * an alternative to display being 0.
     */
    int secondDeleted = 0, secondPromoted = 0;

    /**
     * The arguments bundle stays empty, and title and subTitle are not stored anywhere.
     */
    public static ChooseBabySetting newInstance(String title, String subTitle) {
        ChooseBabySetting fragment = new ChooseBabySetting();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment gets no onCreateOptionsMenu or onOptionsItemSelected
        // callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.activity_choose_baby_setting, container, false);
        sharedPreferences = getActivity().getSharedPreferences("shared prefrences", Context.MODE_PRIVATE);
        sp = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // Every string read here defaults to null when its key is absent, and every int defaults
        // to 0.
        appnme = sp.getString("title", null);
        name1 = sp.getString("name", null);
        name2 = sp.getString("name2", null);
        sexLabel1 = sp.getString("girl", null);
        sexLabel2 = sp.getString("girl2", null);
        dateb = sp.getString("datebirth", null);
        dateb2 = sp.getString("datebirth2", null);
        boolean isFemale = sp.getBoolean("rdfemale10", false);
        boolean isMale = sp.getBoolean("male", false);
        dateb2 = sp.getString("datebirth2", null);
        rd = sp.getInt("rd", 0);
        rd2 = sp.getInt("rd2", 0);
        btnbaby1 = view.findViewById(R.id.btnbaby1);
        btnbaby2 = view.findViewById(R.id.btnbaby2);
        tvbaby1 = view.findViewById(R.id.tvbaby1);
        tvbaby2 = view.findViewById(R.id.tvbaby2);
        lvbaby1 = view.findViewById(R.id.lvbaby1);
        lvbaby2 = view.findViewById(R.id.lvbaby2);
        btnchange1 = view.findViewById(R.id.btnchange1);
        btnDelete1 = view.findViewById(R.id.btnDelete1);
        btnchange2 = view.findViewById(R.id.btnchange2);
        btnDelete2 = view.findViewById(R.id.btnDelete2);

        btnhome = view.findViewById(R.id.btnhome);
        btnbaby1.setOnClickListener(this);
        btnbaby2.setOnClickListener(this);
        btnchange1.setOnClickListener(this);
        btnDelete1.setOnClickListener(this);
        btnchange2.setOnClickListener(this);
        btnDelete2.setOnClickListener(this);
        btnhome.setOnClickListener(this);
        girlEn = "Girl";
        girlRu = "девочка";
        boyEn = "Boy";
        boyRu = "мальчик";
        // INVISIBLE hides the row but keeps the space it takes in the layout.
        if (name2 == null) {
            lvbaby2.setVisibility(View.INVISIBLE);
        }
        labelLanguage = sp.getInt("a", 0);

        // A title must be stored, because a null appnme makes equals throw NullPointerException.
        // Any title other than the two matched leaves the layout's own button texts and leaves
        // appname null.
        if (appnme.equals("Baby Tracker")) {
            appname = "Baby Tracker";
            delete = "Delete";
            edit = "Edit";
            homepage = "Homepage";
            btnchange1.setText(edit);
            btnDelete1.setText(delete);
            btnchange2.setText(edit);
            btnDelete2.setText(delete);
            btnhome.setText(homepage);
        } else if (appnme.equals("дневник малыша")) {
            appname = "дневник малыша";
            delete = "удалять";
            edit = "редактировать";
            homepage = "домашняя страничка";
            btnchange1.setText(edit);
            btnDelete1.setText(delete);
            btnchange2.setText(edit);
            btnDelete2.setText(delete);
            btnhome.setText(homepage);
        }
        SharedPreferences.Editor editor = sp.edit();
        // Null values print as the text "null", so an empty first slot shows "null  null".
        tvbaby1.setText(name1 + "  " + dateb);

        // Only codes 3 and 5 change the image and background; any other rd keeps the layout
        // defaults.
        if (rd == 3) {
            btnbaby1.setImageResource(R.drawable.babygirl3);
            lvbaby1.setBackground(new ColorDrawable(getResources().getColor(R.color.colorgirl)));
        } else if (rd == 5) {
            btnbaby1.setImageResource(R.drawable.babybaby);
            lvbaby1.setBackground(new ColorDrawable(getResources().getColor(R.color.colorboy)));
        }
        // The second row is filled and shown only when a second name exists; otherwise it stays
        // hidden.
        if (name2 != null) {
            lvbaby2.setVisibility(View.VISIBLE);
            tvbaby2.setText(name2 + "  " + dateb2);
            if (rd2 == 3) {
                btnbaby2.setImageResource(R.drawable.babygirl3);
                lvbaby2.setBackground(new ColorDrawable(getResources().getColor(R.color.colorgirl)));
            } else if (rd2 == 5) {
                btnbaby2.setImageResource(R.drawable.babybaby);
                lvbaby2.setBackground(new ColorDrawable(getResources().getColor(R.color.colorboy)));
            }
        } else if (name2 == null) {
            lvbaby2.setVisibility(View.INVISIBLE);
        }
        return view;
    }


    @Override
    public void onClick(View v) {
        // The branches compare the clicked view by reference with each button field.
        if (v == btnchange1) {
            // Opens MainActivity with the extras VAL3 = 30 and VAL4 = 40.
            Intent intent = new Intent(getActivity(), MainActivity.class);
            Bundle extras = new Bundle();
            extras.putInt("VAL3", 30);
            extras.putInt("VAL4", 40);
            intent.putExtras(extras);
            startActivity(intent);
        } else if (v == btnchange2) {
            // Replaces this screen with AddBabyFragment, using appname as the tag and adding it to
            // the back stack so Back returns here.
            changeFragment(new AddBabyFragment(), appname, true);
        } else if (v == btnDelete2) {
            // Clears every key of the second slot; these edits persist only when editor.apply runs
            // below.
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("name2", null);
            editor.putString("datebirth2", null);
            editor.putBoolean("rdfemale102", false);
            editor.putInt("rd2", 0);
            editor.putBoolean("male2", false);
            editor.putString("girl2", null);
            lvbaby2.setVisibility(View.INVISIBLE);
            secondDeleted = 1;
            // If the second row shows the babygirl or babybaby drawable, rd is set to 3 or 5
            // through a separate editor that is applied at once.
            if (btnbaby2.getDrawable() == getResources().getDrawable(R.drawable.babygirl)) {
                SharedPreferences.Editor editor4 = sp.edit();
                editor4.putInt("rd", 3);
                editor4.apply();
            } else if (btnbaby2.getDrawable() == getResources().getDrawable(R.drawable.babybaby)) {
                SharedPreferences.Editor editor5 = sp.edit();
                editor5.putInt("rd", 5);
                editor5.apply();
            }
            editor.apply();
            SharedPreferences.Editor editor3 = sharedPreferences.edit();
            Gson gson = new Gson();
            ArrayList<String> setlist2 = null;
            // Gson serializes the null list as the JSON text "null", and that text replaces the
            // second baby's stored list.
            String thelist2 = gson.toJson(setlist2);
            editor3.putString("thelist2", thelist2);
            // Makes the home button open MainBabyTrackerActivity.
            display = 2;
            editor3.apply();
        } else if (v == btnDelete1) {
            sp.edit();
            SharedPreferences.Editor sexEditor = sp.edit();
            String baby2name = sp.getString("name2", null);
            int baby2rd = sp.getInt("rd2", 0);

            // With a second baby present, it takes over the first slot; otherwise both slots and
            // both lists are cleared.
            if (baby2name != null) {
                int secondRd = sp.getInt("rd2", 0);

                // The second baby's code becomes rd, with matching flags: 3 sets rdfemale10 true
                // and male false, 5 does the opposite, and any other code leaves them unchanged.
                if (secondRd == 3) {
                    btnbaby1.setImageResource(R.drawable.babygirl);
                    sexEditor.putInt("rd", secondRd);
                    sexEditor.putBoolean("rdfemale10", true);
                    sexEditor.putBoolean("male", false);
                    sexEditor.apply();
                } else if (secondRd == 5) {
                    btnbaby1.setImageResource(R.drawable.babybaby);
                    sexEditor.putInt("rd", secondRd);
                    sexEditor.putBoolean("rdfemale10", false);
                    sexEditor.putBoolean("male", true);
                    sexEditor.apply();
                }
                secondPromoted = 1;
                // Copies the second slot's name, birth date and "girl" label into the first slot
                // and nulls the second slot's strings. editor2 is applied only at the end of this
                // branch.
                SharedPreferences.Editor editor2 = sp.edit();
                String girl2 = sp.getString("girl2", null);
                String dateb = sp.getString("datebirth2", null);
                editor2.putString("name", baby2name);
                editor2.putString("datebirth", dateb);
                editor2.putString("girl", girl2);
                editor2.putString("name2", null);
                editor2.putString("datebirth2", null);
                editor2.putString("girl2", null);
                editor2.putString("rd2", null);
                tvbaby1.setText(baby2name + " " + dateb);
                lvbaby2.setVisibility(View.INVISIBLE);
                display = 1;
                SharedPreferences.Editor editor3 = sharedPreferences.edit();
                Gson gson = new Gson();
                // The second baby's list is read before thelist2 is overwritten and is then stored
                // as "thelist". For example, if thelist2 held ["a"], afterwards thelist holds
                // ["a"] and thelist2 holds "null".
                String yourListString2 = sharedPreferences.getString("thelist2", null);
                ArrayList<String> setlist2 = null;
                String thelist2 = gson.toJson(setlist2);
                editor3.putString("thelist2", thelist2);
                editor3.putString("thelist", yourListString2);
                editor3.apply();
                editor2.apply();
            } else {

                // With no second baby, all first-slot keys are reset, and both lists are set to
                // the JSON text "null" through two editors.
                lvbaby1.setVisibility(View.INVISIBLE);
                SharedPreferences.Editor editor2 = sp.edit();
                editor2.putString("name", null);
                editor2.putString("datebirth", null);
                editor2.putString("girl", null);
                editor2.putBoolean("rdfemale10", false);
                editor2.putBoolean("male", false);
                editor2.putInt("rd", 0);
                SharedPreferences.Editor editor5 = sharedPreferences.edit();
                SharedPreferences.Editor editor4 = sharedPreferences.edit();
                Gson gson = new Gson();
                ArrayList<String> setlist = null;
                String thelist = gson.toJson(setlist);
                String thelist2 = gson.toJson(setlist);
                editor5.putString("thelist", thelist);
                editor4.putString("thelist2", thelist2);
                editor2.apply();
                editor5.apply();
                editor4.apply();
            }
            // GONE also removes the row's space from the layout, which overrides the INVISIBLE set
            // in the branch above.
            if (baby2name == null) {
                lvbaby1.setVisibility(View.GONE);
            }
        } else if (v == btnhome) {
            // display 1 and display 2 both open MainBabyTrackerActivity.
            Intent intent = new Intent(getActivity(), MainBabyTrackerActivity.class);
            if (display == 1) {
                startActivity(intent);
            } else if (display == 2) {
                startActivity(intent);
            } else if (display == 0 || secondDeleted == 1 && secondPromoted == 1) {
                // Before opening MainActivity, the second row's image decides the first slot's rd
                // and sex flags.
                if (btnbaby2.getDrawable() == getResources().getDrawable(R.drawable.babygirl)) {
                    SharedPreferences.Editor editor4 = sp.edit();
                    editor4.putBoolean("rdfemale10", true);
                    editor4.putBoolean("male", false);
                    editor4.putInt("rd", 3);
                    editor4.apply();
                } else if (btnbaby2.getDrawable() == getResources().getDrawable(R.drawable.babybaby)) {
                    SharedPreferences.Editor editor5 = sp.edit();
                    editor5.putBoolean("rdfemale10", false);
                    editor5.putBoolean("male", true);
                    editor5.putInt("rd", 5);
                    editor5.apply();
                }
                startActivity(new Intent(getActivity(), MainActivity.class));

            }
        }
    }



    /**
     * Replaces whatever frame_container holds. commitAllowingStateLoss also commits after the
     * activity's state is saved, but the change can then be lost on restore.
     */
    private void changeFragment(Fragment fragment, String tagFragmentName, boolean isAddToBackStack) {
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, fragment, tagFragmentName);
        if (isAddToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();

    }





    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the choose_baby_setting menu items before passing the menu on to super.
        inflater.inflate(R.menu.choose_baby_setting, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Reads the language again on each selection instead of reusing the value from
        // onCreateView.
        labelLanguage = sp.getInt("a", 0);
        // Opens AddBabyFragment only for language 1 or 2, each with its own tag; for any other
        // value nothing opens, and super's result is still returned.
        if (item.getItemId() == R.id.addbaby) {
            if (labelLanguage == 1) {
                changeFragment(new AddBabyFragment(), "Add Baby", true);
            }
            else if (labelLanguage == 2) {
                changeFragment(new AddBabyFragment(), "Визит врача", true);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
