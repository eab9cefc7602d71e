/*
 * A settings fragment hosted in MainBabyTrackerActivity, whose buttons open the baby profile
 * editor, a terms dialog or the host's feedback action. onCreateView inflates the layout, wires
 * the listeners, reads the app title from "prefs" and restores an item list from Gson JSON. The
 * profile button writes the "set" key and swaps ChooseBabySetting into frame_container, using the
 * title as the fragment tag.
 */
package com.dalvevio.babytracker2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SettingActivity extends Fragment implements View.OnClickListener {
    Button btnprofil, btnConditions,btnfidback, btnsirial, btnshare;
    String json;
    SharedPreferences sp;
    ArrayList<ItemList> itemList;
    TextView conditionsdialogtv;
    String appnme,settingKey = "setting";
    public static SettingActivity newInstance(String param1, String param2) {
        SettingActivity fragment = new SettingActivity();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_setting, container, false);


        btnprofil = rootView.findViewById(R.id.btnprofil);
        btnfidback = rootView.findViewById(R.id.btnfidback);
        btnsirial = rootView.findViewById(R.id.btnsirial);
        btnConditions = rootView.findViewById(R.id.btnConditions);

        btnprofil.setOnClickListener(this);
        btnConditions.setOnClickListener(this);
        btnfidback.setOnClickListener(this);
        btnsirial.setOnClickListener(this);


        Intent myIntent = getActivity().getIntent();
        // The same "prefs" file MainActivity uses; "title" may be null, which then becomes a null
        // fragment tag.
        sp = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        appnme = sp.getString("title", null);


        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("shared prefrences", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        // Gson returns null for a null JSON string, so itemList stays null when nothing has been
        // stored.
        json = sharedPreferences.getString("thelist", null);
        Type type = new TypeToken<ArrayList<ItemList>>() {
        }.getType();

        itemList = gson.fromJson(json, type);




        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (view == btnprofil) {

            // MainActivity.onResume reads this "set" key from the same file.
            SharedPreferences.Editor edit = sp.edit();
            edit.putString ("set", settingKey);

            Intent intent = new Intent(getActivity(), ChooseBabySetting.class);
            intent.putExtra("sett", settingKey);
            Bundle values = new Bundle();
            values.putInt("VAL", 30);
            intent.putExtras(values);
            edit.apply();

            // No back stack entry is added, so Back does not return to the settings screen.
            changeFragment(new ChooseBabySetting(), appnme, false);


        } else if (view == btnConditions) {

            createConditionsDialog();
        } else if (view == btnfidback) {

            ((MainBabyTrackerActivity) getActivity()).sendFeedback();
        }

    }
    /**
     * A new dialog is created on each tap, and it can be dismissed by Back or an outside touch.
     */
    public void createConditionsDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.condition_dialog);
        dialog.setTitle("תנאי שימוש");
        dialog.setCancelable(true);
        dialog.show();
    }


/**
 * commitAllowingStateLoss lets the replace go ahead even after the activity has saved its state,
 * but the change may be lost if that state is restored.
 */
private void changeFragment(Fragment fragment, String tag, boolean toBackStack) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, fragment, tag);
        if (toBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }
}
