/*
 * Shows the fixed fragment_developetext layout and turns on options-menu callbacks for it. Its
 * changeFragment helper replaces frame_container with another fragment, adding it to the back
 * stack when asked, commits while allowing state loss, and then records the tag in titlesStack.
 */
package com.dalvevio.babytracker2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class Developetext extends Fragment {

    /**
     * Holds fragment tags in the order changeFragment was called with them.
     */
    private ArrayList<String> titlesStack = new ArrayList<>();

    /**
     * The arguments bundle stays empty; title and subTitle are ignored.
     */
    public static Developetext newInstance(String title, String subTitle) {
        Developetext fragment = new Developetext();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_developetext, container, false);
    }



    private void changeFragment(Fragment fragment, String tagFragmentName, boolean isAddToBackStack) {
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, fragment, tagFragmentName);
        if (isAddToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
        // commitAllowingStateLoss only schedules the transaction, so the tag is recorded before
        // the new fragment is actually shown.
        titlesStack.add(tagFragmentName);
    }
}
