/*
 * Drives the launcher screen and the tracker's fragments in Robolectric, checking which dialog,
 * intent or fragment each tap leads to. The tracker helper stores a baby born a given number of
 * days ago before building MainBabyTrackerActivity, so the development and food screens pick their
 * texts by age. shown idles the main looper before reading frame_container, because fragment
 * transactions commit later on that looper. The tests share only the application context.
 */
package com.dalvevio.babytracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Jobs 3, 10 and 14: the photo dialog, the settings screens and the development screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReachedPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tappingThePhotoOffersGalleryOrCameraAndShowsTheTakenPicture() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The photo view, whose drawable is later expected to hold the camera's bitmap.
        ImageView photo = activity.findViewById(R.id.imgbtn);
        photo.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btngalery));
        dialog.findViewById(R.id.btnpicture).performClick();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        // The camera is started for a result, so the shadow records the intent instead of
        // launching anything.
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap taken = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // A camera thumbnail comes back in the "data" extra, so the fake result uses the same key.
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", taken));

        // assertSame shows the returned bitmap is shown as is, not scaled or copied.
        assertSame(taken, ((BitmapDrawable) photo.getDrawable()).getBitmap());
    }

    @Test
    public void settingsOpenTheConditionsAndTheProfileWhoseMenuAddsABaby() {
        // At 45 days the development texts are develope21 and develope24, and the food row passes
        // band "a".
        MainBabyTrackerActivity activity = tracker(45);
        NavigationView navView = activity.findViewById(R.id.nav_view);
        // Calls the listener directly instead of opening the drawer.
        activity.onNavigationItemSelected(navView.getMenu().findItem(R.id.nav_send));
        Fragment settings = shown(activity);
        assertTrue(settings instanceof SettingActivity);

        settings.getView().findViewById(R.id.btnConditions).performClick();
        Dialog conditions = ShadowDialog.getLatestDialog();
        assertTrue(conditions.isShowing());
        assertTrue(texts(conditions.getWindow().getDecorView()).contains("These are the app's conditions of use."));
        conditions.dismiss();

        settings.getView().findViewById(R.id.btnfidback).performClick();
        // The feedback button's intent is only recorded, and its first EXTRA_EMAIL recipient must
        // match.
        assertEquals("feedback@babyapp.example", Shadows.shadowOf(activity).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // In the settings view, btnprofil leads to ChooseBabySetting. On the tracker screen, the
        // same id opens Development.
        settings.getView().findViewById(R.id.btnprofil).performClick();
        assertTrue(shown(activity) instanceof ChooseBabySetting);
        Toolbar toolbar = activity.findViewById(R.id.toolbar1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the menu is rebuilt on the next frame
        assertNotNull(toolbar.getMenu().findItem(R.id.addbaby));
        toolbar.getMenu().performIdentifierAction(R.id.addbaby, 0);
        assertTrue(shown(activity) instanceof AddBabyFragment);
    }

    @Test
    public void developmentOfATwoMonthOldShowsItsTextsFoodRowAndTextScreen() {
        MainBabyTrackerActivity activity = tracker(45);
        Fragment development = openDevelopment(activity);
        View view = development.getView();
        assertEquals(context.getString(R.string.develope21), text(view, R.id.tvdivelope1));
        assertEquals(context.getString(R.string.develope24), text(view, R.id.tvdivelope4));
        assertEquals(View.GONE, view.findViewById(R.id.tvdivelope5).getVisibility());

        view.findViewById(R.id.fab).performClick();
        assertTrue(shown(activity) instanceof Developetext);

        Fragment food = openFood(activity);
        // The food screen receives its age band as the "Development" argument.
        assertEquals("a", food.getArguments().getString("Development"));
        assertEquals(context.getString(R.string.food1), text(food.getView(), R.id.tvfoods1));
        Shadows.shadowOf(activity.getApplication()).checkActivities(true); // no app takes the video link
        // No activity resolves the link, yet the click must leave FoodActivity1 shown.
        food.getView().findViewById(R.id.btnfood1).performClick();
        assertTrue(shown(activity) instanceof FoodActivity1);
        food.getView().findViewById(R.id.btnfood2).performClick();
        assertTrue(shown(activity) instanceof Main4Activitypdf);
    }

    @Test
    public void theFoodRowFollowsTheAgeBands() {
        // At 150 days the food band is "b".
        assertEquals("b", openFood(tracker(150)).getArguments().getString("Development"));

        // At 200 days the food row is hidden and the first text becomes develope51.
        View view = openDevelopment(tracker(200)).getView();
        assertEquals(View.GONE, view.findViewById(R.id.lvbtnfood1).getVisibility());
        assertEquals(context.getString(R.string.develope51), text(view, R.id.tvdivelope1));
    }

    @Test
    public void developmentOpenedWhileShoppingKeepsTheLayoutTexts() {
        MainBabyTrackerActivity activity = tracker(45);
        // btnpurple opens the shopping screen, whose toolbar subtitle is Shopping.
        activity.findViewById(R.id.btnpurple).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Shopping", ((Toolbar) activity.findViewById(R.id.toolbar1)).getSubtitle());
        Fragment development = openDevelopment(activity);
        View view = development.getView();
        // Opened from shopping, development leaves tvmonth and the first text empty and keeps the
        // food row hidden.
        assertEquals("", text(view, R.id.tvmonth));
        assertEquals("", text(view, R.id.tvdivelope1));
        assertEquals(View.GONE, view.findViewById(R.id.lvbtnfood1).getVisibility());
    }

    /** The tracker for one English-speaking girl born the given number of days ago. */
    private MainBabyTrackerActivity tracker(int daysOld) {
        // Subtracting the days from today gives the birth date, stored as dd/MM/yyyy under
        // datebirth. commit writes it before the activity reads it.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.DAY_OF_MONTH, -daysOld);
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
                .putString("name", "Mia")
                .putString("datebirth", new SimpleDateFormat("dd/MM/yyyy").format(birth.getTime()))
                .putInt("rd", 3)
                .putInt("a", 1)
                .commit();
        MainBabyTrackerActivity activity = Robolectric.buildActivity(MainBabyTrackerActivity.class,
                new Intent(context, MainBabyTrackerActivity.class)).setup().get();
        // Lets the tracker's first fragment transaction finish before a test reads the screen.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private Fragment openDevelopment(MainBabyTrackerActivity activity) {
        // Asserts the type, so a tap that opens another screen fails here rather than later.
        activity.findViewById(R.id.btnprofil).performClick();
        Fragment development = shown(activity);
        assertTrue(development instanceof Development);
        return development;
    }

    private Fragment openFood(MainBabyTrackerActivity activity) {
        View foodRow = openDevelopment(activity).getView().findViewById(R.id.lvbtnfood1);
        // Checked first, because performClick would fire on a hidden view too.
        assertEquals(View.VISIBLE, foodRow.getVisibility());
        foodRow.performClick();
        Fragment food = shown(activity);
        assertTrue(food instanceof FoodActivity1);
        return food;
    }

    private static Fragment shown(MainBabyTrackerActivity activity) {
        // Idling first runs any pending fragment transaction, so the fragment read is the current
        // one.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth first, collecting the text of every TextView, including buttons
     * and edit fields because they extend TextView. This lets the test find the conditions text
     * without knowing its view id.
     */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
