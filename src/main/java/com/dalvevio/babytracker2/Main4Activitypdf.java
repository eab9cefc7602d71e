/*
 * A fragment with no logic of its own. It only inflates fragment_main4_activitypdf, and passing
 * false leaves attaching the view to the fragment manager rather than the inflater.
 */
package com.dalvevio.babytracker2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The feeding guide that FoodActivity1 opens.
 */
public class Main4Activitypdf extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main4_activitypdf, container, false);
    }
}
