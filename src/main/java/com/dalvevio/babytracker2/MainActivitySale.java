/*
 * Shows a screen of product image buttons and sends each tap to whatever installed app can view
 * web links. onCreateView inflates the layout, looks up each ImageButton by its id into a field
 * and registers the fragment itself as the click listener for every one of them. onClick then
 * compares the clicked view against those same fields and starts an ACTION_VIEW intent for the
 * matching hard-coded link. The button fields are the state the two methods share, so onCreateView
 * must have run before any click can be matched to a link. A static factory returns a new instance
 * that carries an empty argument bundle.
 */
package com.dalvevio.babytracker2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Grid of product image buttons; each button opens its shop link in the browser.
 */
public class MainActivitySale extends Fragment implements View.OnClickListener {

    String url1 = "http://s.click.aliexpress.com/e/LfO3xoc";
    String url2 = "http://s.click.aliexpress.com/e/2m0TltQ";
    String url3 = "http://s.click.aliexpress.com/e/bggp6XWY";
    String url4 = "http://s.click.aliexpress.com/e/tTgFwZK";
    String url5 = "http://s.click.aliexpress.com/e/bRIwjmgY";
    String url6 = "http://s.click.aliexpress.com/e/b9tG3woY";
    String url7 = "http://s.click.aliexpress.com/e/bhKRRPuG";
    String url8 = "http://s.click.aliexpress.com/e/cjlT2ywy";
    String url9 = "http://s.click.aliexpress.com/e/ECaaGU0";
    String url10 = "http://s.click.aliexpress.com/e/bNqBHwlS ";
    String url11 = "http://s.click.aliexpress.com/e/txV4Ac8Y";
    String url12 = "http://s.click.aliexpress.com/e/bYapDvfw";



    private AdView mAdView;


    private InterstitialAd mInterstitialAd;
    private int mInterstitialAdCounter = 0;




    /**
     * Button references are kept as fields rather than locals so that onClick can tell which
     * button was tapped by comparing object identity. They stay null until onCreateView assigns
     * them. The numbering skips 25, 39 and 58, so nothing in this class binds a button with those
     * numbers. Adding a button takes four matching edits here: a field, a findViewById lookup, a
     * setOnClickListener call and a branch in onClick.
     */
    ImageButton imageb1, imageb2,imageb3, imageb4,imageb5,imageb6,imageb7,imageb8
            ,imageb9,imageb10,imageb11,imageb12,imageb13,imageb14,imageb15
            ,imageb16,imageb17,imageb18,imageb19,imageb20,imageb21,imageb22,
            imageb23,imageb24,
            imageb26,imageb27,imageb28,imageb29,imageb30,imageb31,imageb32,imageb33,imageb34,
            imageb35,imageb36,imageb37,imageb38,
            imageb40,imageb41,imageb42,imageb43,imageb44,imageb45,imageb46,imageb47,imageb48,
            imageb49,imageb50,imageb51,imageb52,imageb53,imageb54,imageb55,imageb56,imageb57,
            imageb59,imageb60,imageb61,imageb62,imageb63,imageb64,imageb65,imageb66,imageb67,
            imageb68,imageb69,imageb70,imageb71,imageb72,imageb73;

    LinearLayout lvbtnfood1;





    /**
     * Static factory that creates the fragment and attaches an argument bundle before handing it
     * out. Because setArguments is called here, before the instance is ever added to a
     * FragmentManager, the platform accepts it; Android rejects setArguments once a fragment has
     * been added and its state saved. The bundle it attaches is empty.
     */
    public static MainActivitySale newInstance(String param1, String param2) {
        MainActivitySale fragment = new MainActivitySale();
        Bundle args = new Bundle();

        // The bundle is attached even though it holds no entries, so getArguments on the returned
        // instance yields this empty bundle rather than null.
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Android re-creates fragments through their public no-argument constructor, for example after
     * a configuration change or process restart, so this constructor must stay public and
     * parameterless.
     */
    public MainActivitySale() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself; attaching it here as well would give the view a parent twice and make the
        // framework throw when it tries to add it.
        View rootView = inflater.inflate(R.layout.activity_main_sale, container, false);

        getActivity().getIntent();

        // Every lookup searches rootView, so the lookups must come after the inflate above.
        // findViewById returns null when the inflated layout has no view with that id, and the
        // matching setOnClickListener call further down would then throw a NullPointerException,
        // so each id used here must exist in that layout.
        imageb1 = rootView.findViewById(R.id.imageb1);

        imageb2 = rootView.findViewById(R.id.imageb2);
        imageb3 = rootView.findViewById(R.id.imageb3);
        imageb4 = rootView.findViewById(R.id.imageb4);
        imageb5 = rootView.findViewById(R.id.imageb5);
        imageb6 = rootView.findViewById(R.id.imageb6);
        imageb7 = rootView.findViewById(R.id.imageb7);
        imageb8 = rootView.findViewById(R.id.imageb8);
        imageb9 = rootView.findViewById(R.id.imageb9);
        imageb10 = rootView.findViewById(R.id.imageb10);
        imageb11 = rootView.findViewById(R.id.imageb11);
        imageb12 = rootView.findViewById(R.id.imageb12);
        imageb13 = rootView.findViewById(R.id.imageb13);
        imageb14 = rootView.findViewById(R.id.imageb14);
        imageb15 = rootView.findViewById(R.id.imageb15);
        imageb16 = rootView.findViewById(R.id.imageb16);
        imageb17 = rootView.findViewById(R.id.imageb17);
        imageb18 = rootView.findViewById(R.id.imageb18);
        imageb19 = rootView.findViewById(R.id.imageb19);
        imageb20 = rootView.findViewById(R.id.imageb20);
        imageb21 = rootView.findViewById(R.id.imageb21);
        imageb22 = rootView.findViewById(R.id.imageb22);
        imageb23 = rootView.findViewById(R.id.imageb23);
        imageb24 = rootView.findViewById(R.id.imageb24);

        // The lookups go from 24 to 26 and, later, from 38 to 40 and from 57 to 59, in step with
        // the gaps in the field declarations.
        imageb26 = rootView.findViewById(R.id.imageb26);
        imageb27 = rootView.findViewById(R.id.imageb27);
        imageb28 = rootView.findViewById(R.id.imageb28);
        imageb29 = rootView.findViewById(R.id.imageb29);
        imageb30 = rootView.findViewById(R.id.imageb30);
        imageb31 = rootView.findViewById(R.id.imageb31);
        imageb32 = rootView.findViewById(R.id.imageb32);
        imageb33 = rootView.findViewById(R.id.imageb33);
        imageb34 = rootView.findViewById(R.id.imageb34);
        imageb35 = rootView.findViewById(R.id.imageb35);
        imageb36 = rootView.findViewById(R.id.imageb36);
        imageb37 = rootView.findViewById(R.id.imageb37);
        imageb38 = rootView.findViewById(R.id.imageb38);
        imageb40 = rootView.findViewById(R.id.imageb40);
        imageb41 = rootView.findViewById(R.id.imageb41);
        imageb42 = rootView.findViewById(R.id.imageb42);
        imageb43 = rootView.findViewById(R.id.imageb43);
        imageb44 = rootView.findViewById(R.id.imageb44);
        imageb45 = rootView.findViewById(R.id.imageb45);
        imageb46 = rootView.findViewById(R.id.imageb46);
        imageb47 = rootView.findViewById(R.id.imageb47);
        imageb48 = rootView.findViewById(R.id.imageb48);
        imageb49 = rootView.findViewById(R.id.imageb49);
        imageb50 = rootView.findViewById(R.id.imageb50);
        imageb51 = rootView.findViewById(R.id.imageb51);
        imageb52 = rootView.findViewById(R.id.imageb52);
        imageb53 = rootView.findViewById(R.id.imageb53);
        imageb54 = rootView.findViewById(R.id.imageb54);
        imageb55 = rootView.findViewById(R.id.imageb55);
        imageb56 = rootView.findViewById(R.id.imageb56);
        imageb57 = rootView.findViewById(R.id.imageb57);
        imageb59 = rootView.findViewById(R.id.imageb59);
        imageb60 = rootView.findViewById(R.id.imageb60);
        imageb61 = rootView.findViewById(R.id.imageb61);
        imageb62 = rootView.findViewById(R.id.imageb62);
        imageb63 = rootView.findViewById(R.id.imageb63);
        imageb64 = rootView.findViewById(R.id.imageb64);
        imageb65 = rootView.findViewById(R.id.imageb65);
        imageb66 = rootView.findViewById(R.id.imageb66);
        imageb67 = rootView.findViewById(R.id.imageb67);
        imageb68 = rootView.findViewById(R.id.imageb68);
        imageb69 = rootView.findViewById(R.id.imageb69);
        imageb70 = rootView.findViewById(R.id.imageb70);
        imageb71 = rootView.findViewById(R.id.imageb71);
        imageb72 = rootView.findViewById(R.id.imageb72);
        imageb73 = rootView.findViewById(R.id.imageb73);





        // The fragment itself is the one listener shared by every button, so every tap lands in
        // onClick, which works out the source by identity. Registration has to follow the lookups,
        // because each call needs the field already filled in.
        imageb1.setOnClickListener(this);

        imageb2.setOnClickListener(this);
        imageb3.setOnClickListener(this);
        imageb4.setOnClickListener(this);
        imageb5.setOnClickListener(this);
        imageb6.setOnClickListener(this);
        imageb7.setOnClickListener(this);
        imageb8.setOnClickListener(this);
        imageb9.setOnClickListener(this);
        imageb10.setOnClickListener(this);
        imageb11.setOnClickListener(this);
        imageb12.setOnClickListener(this);
        imageb13.setOnClickListener(this);
        imageb14.setOnClickListener(this);
        imageb15.setOnClickListener(this);
        imageb16.setOnClickListener(this);
        imageb17.setOnClickListener(this);
        imageb18.setOnClickListener(this);
        imageb19.setOnClickListener(this);
        imageb20.setOnClickListener(this);
        imageb21.setOnClickListener(this);
        imageb22.setOnClickListener(this);
        imageb23.setOnClickListener(this);
        imageb24.setOnClickListener(this);

        // Listener registration skips the same numbers as the lookups, 25, 39 and 58, so the three
        // lists stay in step.
        imageb26.setOnClickListener(this);
        imageb27.setOnClickListener(this);
        imageb28.setOnClickListener(this);
        imageb29.setOnClickListener(this);
        imageb30.setOnClickListener(this);
        imageb31.setOnClickListener(this);
        imageb32.setOnClickListener(this);
        imageb33.setOnClickListener(this);
        imageb34.setOnClickListener(this);
        imageb35.setOnClickListener(this);
        imageb36.setOnClickListener(this);
        imageb37.setOnClickListener(this);
        imageb38.setOnClickListener(this);
        imageb40.setOnClickListener(this);
        imageb41.setOnClickListener(this);
        imageb42.setOnClickListener(this);
        imageb43.setOnClickListener(this);
        imageb44.setOnClickListener(this);
        imageb45.setOnClickListener(this);
        imageb46.setOnClickListener(this);
        imageb47.setOnClickListener(this);
        imageb48.setOnClickListener(this);
        imageb49.setOnClickListener(this);
        imageb50.setOnClickListener(this);
        imageb51.setOnClickListener(this);
        imageb52.setOnClickListener(this);
        imageb53.setOnClickListener(this);
        imageb54.setOnClickListener(this);
        imageb55.setOnClickListener(this);
        imageb56.setOnClickListener(this);
        imageb57.setOnClickListener(this);
        imageb59.setOnClickListener(this);
        imageb60.setOnClickListener(this);
        imageb61.setOnClickListener(this);
        imageb62.setOnClickListener(this);
        imageb63.setOnClickListener(this);
        imageb64.setOnClickListener(this);
        imageb65.setOnClickListener(this);
        imageb66.setOnClickListener(this);
        imageb67.setOnClickListener(this);
        imageb68.setOnClickListener(this);
        imageb69.setOnClickListener(this);
        imageb70.setOnClickListener(this);
        imageb71.setOnClickListener(this);
        imageb72.setOnClickListener(this);
        imageb73.setOnClickListener(this);



        // The returned view becomes this fragment's view, and the button fields now point into it.
        // When the fragment's view is rebuilt, this method runs again and the fields are
        // reassigned to the new buttons.
        return rootView;
    }

    /**
     * Called for a tap on any registered button. It walks an if/else-if chain that compares the
     * clicked view by reference against each button field, in numeric order, and stops at the
     * first match. For example, a tap on imageb14 fails the thirteen comparisons before it and
     * then starts the intent for its own link. A view that matches no field falls through every
     * branch and nothing happens.
     */
    @Override
     public void onClick(View v) {

        if (v == imageb1){
            // Each branch builds an ACTION_VIEW intent from a Uri parsed out of a string literal
            // and hands it to startActivity, which lets the system choose an app that can show the
            // link. Uri.parse does not validate its input. startActivity throws
            // ActivityNotFoundException when no installed app can handle the intent.
            Intent intent1=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_A0vgWG"));
            startActivity(intent1);
        }
        else if (v == imageb2){
            Intent intent2=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_dSVqk74"));
            startActivity(intent2);
        }
        else if (v == imageb3){
            // Some links use the http scheme and others https. Both are ordinary web URIs, so the
            // same kind of app handles either one.
            Intent intent3=new Intent(Intent.ACTION_VIEW, Uri.parse("http://s.click.aliexpress.com/e/_sW9wqg"));
            startActivity(intent3);
        }
        else if (v == imageb4){
            Intent intent4=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_dSyUvjj"));
            startActivity(intent4);
        }
        else if (v == imageb5){
            Intent intent5=new Intent(Intent.ACTION_VIEW, Uri.parse("http://s.click.aliexpress.com/e/Oe57H95Q"));
            startActivity(intent5);
        }
        else if (v == imageb6){
            Intent intent6=new Intent(Intent.ACTION_VIEW, Uri.parse("http://s.click.aliexpress.com/e/bhKRRPuG"));
            startActivity(intent6);
        }
        else if (v == imageb7){
            Intent intent7=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_dYSgHDk"));
            startActivity(intent7);
        }
        else if (v == imageb8){
            Intent intent8=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_ANiTLE"));
            startActivity(intent8);
        }
        else if (v == imageb9){
            Intent intent9=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_ApBu1i"));
            startActivity(intent9);
        }
        else if (v == imageb10){
            Intent intent10=new Intent(Intent.ACTION_VIEW, Uri.parse("http://s.click.aliexpress.com/e/owJcqos"));
            startActivity(intent10);
        }
        else if (v == imageb11){
            Intent intent11=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_saDXAs"));
            startActivity(intent11);
        }
        else if (v == imageb12){
            Intent intent12=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_d8E0ZLC"));
            startActivity(intent12);
        }
        else if (v == imageb13){
            Intent intent13=new Intent(Intent.ACTION_VIEW, Uri.parse("http://s.click.aliexpress.com/e/bouga7kk"));
            startActivity(intent13);
        }
        else if (v == imageb14){
            // The comparison is by reference (==), not by equals, so only the exact button
            // instance assigned in onCreateView matches this branch.
            Intent intent14=new Intent(Intent.ACTION_VIEW, Uri.parse("http://s.click.aliexpress.com/e/LfO3xoc"));
            startActivity(intent14);
        }
        else if (v == imageb15){
            Intent intent15=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_sH29Li"));
            startActivity(intent15);
        }
        else if (v == imageb16){
            Intent intent16=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_Bf8ldCUN"));
            startActivity(intent16);
        }
        else if (v == imageb17){
            Intent intent17=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_d8WoJ7Y"));
            startActivity(intent17);
        }
        else if (v == imageb18){
            Intent intent18=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_dTDws2V"));
            startActivity(intent18);
        }
        else if (v == imageb19){
            Intent intent19=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_sMZ6pw "));
            startActivity(intent19);
        }
        else if (v == imageb20){
            Intent intent20=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_dTuhBxb"));
            startActivity(intent20);
        }
        else if (v == imageb21){
            Intent intent21=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_dTR1U4m"));
            startActivity(intent21);
        }
        else if (v == imageb22){
            Intent intent22=new Intent(Intent.ACTION_VIEW, Uri.parse("http://s.click.aliexpress.com/e/eP5vLnQu"));
            startActivity(intent22);
        }
        else if (v == imageb23){
            Intent intent23=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_9R4Lvi"));
            startActivity(intent23);
        }
        else if (v == imageb24){
            Intent intent24=new Intent(Intent.ACTION_VIEW, Uri.parse("http://s.click.aliexpress.com/e/C9SHuu7I"));
            startActivity(intent24);
        }

        else if (v == imageb26){
            // The chain moves from imageb24 straight to imageb26, matching the gap in the fields,
            // lookups and listener registrations.
            Intent intent26=new Intent(Intent.ACTION_VIEW, Uri.parse("http://s.click.aliexpress.com/e/efMbaRDe"));
            startActivity(intent26);
        }
        else if (v == imageb27){
            Intent intent27=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_d8s4hnx"));
            startActivity(intent27);
        }
        else if (v == imageb28){
            Intent intent28=new Intent(Intent.ACTION_VIEW, Uri.parse("http://s.click.aliexpress.com/e/t80kLY3A"));
            startActivity(intent28);
        }
        else if (v == imageb29){
            Intent intent29=new Intent(Intent.ACTION_VIEW, Uri.parse("http://s.click.aliexpress.com/e/eta7e2Gg"));
            startActivity(intent29);
        }
        else if (v == imageb30){
            Intent intent30=new Intent(Intent.ACTION_VIEW, Uri.parse("http://s.click.aliexpress.com/e/_sBqQoc"));
            startActivity(intent30);
        }
        else if (v == imageb31){
            Intent intent31=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_spkN4G"));
            startActivity(intent31);
        }
        else if (v == imageb32){
            Intent intent32=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_sCq9YG"));
            startActivity(intent32);
        }
        else if (v == imageb33){
            Intent intent33=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_s2t7mC"));
            startActivity(intent33);
        }
        else if (v == imageb34){
            Intent intent34=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_9x4CP6"));
            startActivity(intent34);
        }
        else if (v == imageb35){
            Intent intent35=new Intent(Intent.ACTION_VIEW, Uri.parse("http://s.click.aliexpress.com/e/_s6IUmo"));
            startActivity(intent35);
        }
        else if (v == imageb36){
            Intent intent36=new Intent(Intent.ACTION_VIEW, Uri.parse("http://s.click.aliexpress.com/e/_sEsUqk"));
            startActivity(intent36);
        }
        else if (v == imageb37){
            Intent intent37=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_dYPbWNL"));
            startActivity(intent37);
        }
        else if (v == imageb38){
            Intent intent38=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_dWi5HsH"));
            startActivity(intent38);
        }
        else if (v == imageb40){
            // The chain moves from imageb38 straight to imageb40, in step with the missing 39
            // elsewhere in the class.
            Intent intent40=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_AaQX56"));
            startActivity(intent40);
        }
        else if (v == imageb41){
            Intent intent41=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_BfjpQMmN"));
            startActivity(intent41);
        }
        else if (v == imageb42){
            Intent intent42=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_d8aPW1F"));
            startActivity(intent42);
        }
        else if (v == imageb43){
            Intent intent43=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_BfAF9Voz"));
            startActivity(intent43);
        }
        else if (v == imageb44){
            Intent intent44=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_dT8ZsfJ"));
            startActivity(intent44);
        }
        else if (v == imageb45){
            Intent intent45=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_dYBUmHT"));
            startActivity(intent45);
        }
        else if (v == imageb46){
            Intent intent46=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_dSQDazT"));
            startActivity(intent46);
        }
        else if (v == imageb47){
            Intent intent47=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_dTL7wsm"));
            startActivity(intent47);
        }
        else if (v == imageb48){
            Intent intent48=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_9IlCP2"));
            startActivity(intent48);
        }
        else if (v == imageb49){
            Intent intent49=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_AdYVGo"));
            startActivity(intent49);
        }
        else if (v == imageb50){
            Intent intent50=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_dVc5OJc"));
            startActivity(intent50);
        }
        else if (v == imageb51){
            Intent intent51=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_d72OUF4"));
            startActivity(intent51);
        }
        else if (v == imageb52){
            Intent intent52=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_d78eHx0"));
            startActivity(intent52);
        }
        else if (v == imageb53){
            Intent intent53=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_dTdAROO"));
            startActivity(intent53);
        }
        else if (v == imageb54){
            Intent intent54=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_9z82ni"));
            startActivity(intent54);
        }
        else if (v == imageb55){
            Intent intent55=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_9IisHm"));
            startActivity(intent55);
        }
        else if (v == imageb56){
            Intent intent56=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_AZSlJw"));
            startActivity(intent56);
        }
        else if (v == imageb57){
            Intent intent57=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_AUy9ss"));
            startActivity(intent57);
        }

        else if (v == imageb59){
            // The chain moves from imageb57 straight to imageb59, in step with the missing 58 in
            // the fields, lookups and listeners.
            Intent intent59=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_AMWN0U"));
            startActivity(intent59);
        }
        else if (v == imageb60){
            Intent intent60=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_AEBF2q"));
            startActivity(intent60);
        }
        else if (v == imageb61){
            Intent intent61=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_9hQbD4"));
            startActivity(intent61);
        }
        else if (v == imageb62){
            Intent intent62=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_An7Kgm"));
            startActivity(intent62);
        }
        else if (v == imageb63){
            Intent intent63=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_AYJFV4"));
            startActivity(intent63);
        }
        else if (v == imageb64){
            Intent intent64=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_ArxbU8"));
            startActivity(intent64);
        }
        else if (v == imageb65){
            Intent intent65=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_AYyqjW"));
            startActivity(intent65);
        }
        else if (v == imageb66){
            Intent intent66=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_A5ao88"));
            startActivity(intent66);
        }
        else if (v == imageb67){
            Intent intent67=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_AVgZTW"));
            startActivity(intent67);
        }
        else if (v == imageb68){
            Intent intent68=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_9u7Yao"));
            startActivity(intent68);
        }
        else if (v == imageb69){
            Intent intent69=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_9JwYte"));
            startActivity(intent69);
        }
        else if (v == imageb70){
            Intent intent70=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_9wXYkU"));
            startActivity(intent70);
        }
        else if (v == imageb71){
            Intent intent71=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_9zUBwk"));
            startActivity(intent71);
        }
        else if (v == imageb72){
            Intent intent72=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_AlfUNq"));
            startActivity(intent72);
        }
        else if (v == imageb73){
            // Last branch of the chain. Putting a new button's branch after this one keeps it
            // reachable, because the branches test different instances and so at most one of them
            // can match any tap.
            Intent intent73=new Intent(Intent.ACTION_VIEW, Uri.parse("https://s.click.aliexpress.com/e/_9gkRDK"));
            startActivity(intent73);
        }
    }

    private void changeFragment(Fragment targetFragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, targetFragment, tag);

        // When addToBackStack is true the replace goes on the back stack, so Back undoes it and brings
        // the previous fragment back. When false, the replaced fragment is removed for good.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }
}
