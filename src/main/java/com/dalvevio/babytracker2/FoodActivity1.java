/*
 * Shows baby-food content for the age band passed as the "Development" argument. Band "a" fills
 * the two food texts and shows a third text, while band "b" shows other texts and hides the third
 * text and both lvt rows. The first item opens a YouTube video in an outside app, and the second
 * swaps a Main4Activitypdf fragment into frame_container on the back stack, recording its tag in
 * titlesStack.
 */
package com.dalvevio.babytracker2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FoodActivity1 extends Fragment implements View.OnClickListener {

    TextView tvfoods1,tvfoods2,tvfoods3,tvfood1,tvfood2,tvfood3;
    ImageButton btnfood1,btnfood2,btnfood3;
    LinearLayout lvt1,lvt2,lvbtnfood1;
    String ageBand;
    TextView btytube;
    WebView webView;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private int mInterstitialAdCounter = 0;

    /**
     * Tags of the fragments shown through changeFragment, in order; the shown code only adds to
     * it.
     */
    private ArrayList<String> titlesStack = new ArrayList<>();

    /**
     * sectionNumber becomes the "Development" argument that onCreateView reads; imgString is
     * ignored.
     */
    public static FoodActivity1 newInstance(String sectionNumber, String imgString) {
        FoodActivity1 fragment = new FoodActivity1();
        Bundle args = new Bundle();
        args.putString("Development", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the host activity deliver options-menu callbacks to this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.activity_food1, container, false);


        Intent intent = getActivity().getIntent();

        // Needs the arguments set by newInstance: without them getArguments() is null, and a null
        // band throws on equals. A band other than "a" or "b" keeps the layout's defaults.
        ageBand = getArguments().getString("Development");

        btnfood1 = rootView.findViewById(R.id.btnfood1);
        btnfood2 = rootView.findViewById(R.id.btnfood2);

        tvfood1 = rootView.findViewById(R.id.tvfood1);
        tvfood2 = rootView.findViewById(R.id.tvfood2);

        tvfoods1 = rootView.findViewById(R.id.tvfoods1);
        tvfoods2 = rootView.findViewById(R.id.tvfoods2);
        tvfoods3 = rootView.findViewById(R.id.tvfoods3);

        lvt1 = rootView.findViewById(R.id.lvt1);
        lvt2 = rootView.findViewById(R.id.lvt2);

        btnfood1.setOnClickListener(this);
        btnfood2.setOnClickListener(this);

        tvfood1.setOnClickListener(this);
        tvfood2.setOnClickListener(this);

        btnfood1.setVisibility(View.VISIBLE);
        tvfood1.setVisibility(View.VISIBLE);

        if(ageBand.equals("a"))
        {

            tvfoods1.setText(R.string.food1);
            tvfoods2.setText(R.string.food2);

            tvfoods3.setVisibility(View.VISIBLE);
            tvfoods3.setText(R.string.lis1);


        }

        else if(ageBand.equals("b"))
        {

            tvfoods1.setText(R.string.lis3);
            tvfoods2.setText(R.string.lis4);

            tvfoods3.setVisibility(View.GONE);

            lvt1.setVisibility(View.GONE);
            lvt2.setVisibility(View.GONE);

        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        if(v == btnfood1 || v == tvfood1)
        {
            // The vnd.youtube scheme needs an app that handles it. Without one, startActivity
            // throws ActivityNotFoundException, which is caught.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + "EKCxadq5agk"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        else if(v == btnfood2 || v == tvfood2)
        {
            // Added to the back stack, so Back returns to this list.
            changeFragment(new Main4Activitypdf(), "תזונה", true);
        }

    }

    /**
     * Replaces whatever is in frame_container. When addToBackStack is true the change goes on the
     * back stack, so Back returns here.
     */
    private void changeFragment(Fragment fragment, String tag, boolean addToBackStack) {

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container, fragment, tag);

        if(addToBackStack) {

            // A null name means the entry can only be popped in order, not by name.
            ft.addToBackStack(null);
        }

        // Unlike commit(), this does not throw after the activity state is saved, but the
        // replacement may then be lost when that state is restored.
        ft.commitAllowingStateLoss();

        titlesStack.add(tag);
    }
}
