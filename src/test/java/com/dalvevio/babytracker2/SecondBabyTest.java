/*
 * Robolectric tests for the second baby. Her profile is kept in "prefs" under keys ending in "2",
 * and her entries sit under "thelist2" in the "shared prefrences" file, apart from the first
 * baby's "thelist". Clicking the toolbar switches the tracker between BabyTracker and
 * BabyTracker2. The tests seed preferences or go through the launcher, then drive drawer items,
 * toolbar clicks, the bottle editor and long-press deletes, then check the fragment shown, the
 * sums and the stored lists. The helpers build and idle the tracker, select drawer items, walk
 * from settings to the profile, and decode the stored lists with Gson. entry() builds bottle
 * entries dated relative to today.
 */
package com.dalvevio.babytracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Job 9: the second baby, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class SecondBabyTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    /**
     * The second preferences file, spelled as the app spells it, holds the entry lists as Gson
     * JSON.
     */
    private final SharedPreferences lists = context.getSharedPreferences("shared prefrences", Context.MODE_PRIVATE);

    @Test
    public void secondBabyIsAddedSwitchedToKeptApartAndOpenedForEditing() {
        // Seeds a first baby as a boy with sex code 5, so the second baby's values can be told
        // apart.
        prefs.edit().putString("name", "Tom").putString("datebirth", ScreensTest.daysAgo(100)).putInt("rd", 5)
                .putBoolean("male", true).putInt("a", 1).apply();
        MainBabyTrackerActivity tracker = tracker(new Intent(context, MainBabyTrackerActivity.class));

        // The add-baby form opens as a fragment inside the tracker, so its fields are found
        // through the activity.
        drawer(tracker, R.id.nav_addbaby);
        ((EditText) tracker.findViewById(R.id.etname2)).setText("Mia");
        ((EditText) tracker.findViewById(R.id.etbirth2)).setText(ScreensTest.daysAgo(30));
        RadioButton girl = tracker.findViewById(R.id.radioFemale2);
        assertEquals("Girl", girl.getText().toString());
        girl.performClick();
        // Saving with "Girl" chosen is expected to store 3 under "rd2" and true under
        // "rdfemale102", the "2" versions of the first baby's keys.
        tracker.findViewById(R.id.btnDisplay).performClick();
        assertEquals("Mia", prefs.getString("name2", null));
        assertEquals(ScreensTest.daysAgo(30), prefs.getString("datebirth2", null));
        assertEquals(3, prefs.getInt("rd2", 0));
        assertTrue(prefs.getBoolean("rdfemale102", false));

        Intent next = shadowOf(tracker).getNextStartedActivity();
        assertEquals(MainBabyTrackerActivity.class.getName(), next.getComponent().getClassName());
        // After saving, the app starts a new tracker; the test builds it from that intent and
        // continues with it.
        tracker = tracker(next);
        Toolbar toolbar = tracker.findViewById(R.id.toolbar1);
        // The toolbar click switches to the second baby: her name becomes the subtitle and
        // BabyTracker2 is shown.
        toolbar.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Mia", toolbar.getSubtitle().toString());
        assertTrue(shown(tracker) instanceof BabyTracker2);

        // Her bottle entry, through the real editor.
        tracker.findViewById(R.id.bra).performClick();
        // The bottle editor is started for a result. The test builds it from that intent, saves
        // 120, then hands its result code and data back with receiveResult, as onActivityResult
        // would get them.
        ShadowActivity.IntentForResult started = shadowOf(tracker).getNextStartedActivityForResult();
        EditActivityBottle editor = Robolectric.buildActivity(EditActivityBottle.class, started.intent).setup().get();
        ((EditText) editor.findViewById(R.id.etsum)).setText("120");
        editor.findViewById(R.id.btnSave).performClick();
        shadowOf(tracker).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ListView) tracker.findViewById(R.id.lv1)).getAdapter().getCount());
        assertEquals("120 ml", ((TextView) tracker.findViewById(R.id.tvbottlesum)).getText().toString());
        // Her entry must land under "thelist2" only; the first baby's "thelist" is checked empty
        // below.
        List<ItemList> hers = stored("thelist2");
        assertEquals(1, hers.size());
        assertEquals("120", hers.get(0).getSum());

        // Back to the first baby: his list does not show her entry.
        toolbar.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Tom", toolbar.getSubtitle().toString());
        assertTrue(shown(tracker) instanceof BabyTracker);
        assertEquals(0, ((ListView) tracker.findViewById(R.id.lv)).getAdapter().getCount());
        assertTrue(stored("thelist").isEmpty());

        // Settings -> profile -> edit her: "Girl" is ticked.
        openProfile(tracker).getView().findViewById(R.id.btnchange2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(tracker) instanceof AddBabyFragment);
        assertEquals("Mia", ((EditText) tracker.findViewById(R.id.etname2)).getText().toString());
        assertTrue(((RadioButton) tracker.findViewById(R.id.radioFemale2)).isChecked());
        assertFalse(((RadioButton) tracker.findViewById(R.id.radioMale2)).isChecked());
    }

    @Test
    public void deletingTheOnlyBabyLeavesTheFirstScreenBlank() {
        // A first run through the launcher screen, saving only a name and "female".
        MainActivity first = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        ((EditText) first.findViewById(R.id.etname)).setText("Ella");
        first.findViewById(R.id.radioFemale).performClick();
        first.findViewById(R.id.btnDisplay).performClick();
        assertTrue(prefs.getBoolean("rdfemale10", false));
        MainBabyTrackerActivity tracker = tracker(shadowOf(first).getNextStartedActivity());

        // Deleting the only baby must remove "name" and store false under "rdfemale10". The
        // default of true fails the check if the key is merely missing.
        openProfile(tracker).getView().findViewById(R.id.btnDelete1).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(prefs.getString("name", null));
        assertFalse(prefs.getBoolean("rdfemale10", true));

        // A relaunch must stay on the launcher screen with the name blank and neither sex ticked.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("", ((EditText) again.findViewById(R.id.etname)).getText().toString());
        assertFalse(((RadioButton) again.findViewById(R.id.radioFemale)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.radioMale)).isChecked());
    }

    @Test
    public void orangeButtonRestoresTheNameOfABabyWithNoSexCode() {
        // No "rd" key is stored, so the tracker runs without a sex code.
        prefs.edit().putString("name", "Sam").putString("datebirth", ScreensTest.daysAgo(10)).putInt("a", 1).apply();
        MainBabyTrackerActivity tracker = tracker(new Intent(context, MainBabyTrackerActivity.class));
        Toolbar toolbar = tracker.findViewById(R.id.toolbar1);
        assertEquals("Sam", toolbar.getSubtitle().toString());

        // Shopping replaces the subtitle; the orange button must put the baby's name back and show
        // BabyTracker.
        tracker.findViewById(R.id.btnpurple).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Shopping", toolbar.getSubtitle().toString());
        tracker.findViewById(R.id.btnorange).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Sam", toolbar.getSubtitle().toString());
        assertTrue(shown(tracker) instanceof BabyTracker);
    }

    @Test
    public void herSummaryHidesOnADayWithoutHerEntries() {
        // Only her list is seeded, with yesterday's 60 ml stored before today's 90 ml. The sum
        // shown after switching counts today's entry alone.
        prefs.edit().putString("name", "Tom").putString("name2", "Mia").putInt("rd2", 3).putInt("a", 1).apply();
        ItemList today = entry(0, "90");
        ItemList yesterday = entry(-1, "60");
        lists.edit().putString("thelist2", new Gson().toJson(Arrays.asList(yesterday, today))).apply();
        ActivityController<MainBabyTrackerActivity> controller = Robolectric.buildActivity(
                MainBabyTrackerActivity.class, new Intent(context, MainBabyTrackerActivity.class)).setup();
        MainBabyTrackerActivity tracker = controller.get();
        ((Toolbar) tracker.findViewById(R.id.toolbar1)).performClick();
        ShadowLooper.idleMainLooper();
        View summary = tracker.findViewById(R.id.linearlayoutsum);
        assertEquals(View.VISIBLE, summary.getVisibility());
        assertEquals("90 ml", ((TextView) tracker.findViewById(R.id.tvbottlesum)).getText().toString());

        // Delete today's entry (long press, Yes); she keeps yesterday's.
        ListView list = tracker.findViewById(R.id.lv1);
        // The long-click listener is called directly at position 0, which holds today's entry; the
        // dialog's positive button confirms the delete.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, stored("thelist2").size());
        assertEquals("60", stored("thelist2").get(0).getSum());

        // Pausing and resuming makes the screen reload her list; with no entry left for today, the
        // summary is hidden.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, summary.getVisibility());
    }

    @Test
    public void herDayViewRecountsThatDayOnADeleteAndBackShowsHerTodayAgain() {
        prefs.edit().putString("name", "Tom").putString("name2", "Mia").putInt("rd2", 3).putInt("a", 1).apply();
        // Today has 90 ml and yesterday has 60 and 30 ml, so yesterday's day total is also 90.
        lists.edit().putString("thelist2", new Gson().toJson(Arrays.asList(entry(0, "90"), entry(-1, "60"),
                entry(-1, "30")))).apply();
        MainBabyTrackerActivity tracker = tracker(new Intent(context, MainBabyTrackerActivity.class));
        ((Toolbar) tracker.findViewById(R.id.toolbar1)).performClick();
        ShadowLooper.idleMainLooper();

        // The settings menu item shows a date picker. Confirming yesterday opens DateActivity1,
        // whose sum text ends in a space.
        shadowOf(tracker).clickMenuItem(R.id.action_settings);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(tracker) instanceof DateActivity1);
        assertEquals("90 ml ", ((TextView) tracker.findViewById(R.id.tvbottlesum)).getText().toString());

        ListView list = tracker.findViewById(R.id.lv);
        // Deleting position 1 of that day removes the 30 ml entry, so the day is recounted to 90 -
        // 30 = 60 ml.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("60 ml ", ((TextView) tracker.findViewById(R.id.tvbottlesum)).getText().toString());
        assertEquals(View.VISIBLE, tracker.findViewById(R.id.linearlayoutsum).getVisibility());

        // Back pops the day view and returns to BabyTracker2, which shows her today total of 90 ml
        // again, without the trailing space.
        tracker.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(tracker) instanceof BabyTracker2);
        assertEquals("90 ml", ((TextView) tracker.findViewById(R.id.tvbottlesum)).getText().toString());
    }

    private MainBabyTrackerActivity tracker(Intent intent) {
        MainBabyTrackerActivity tracker = Robolectric.buildActivity(MainBabyTrackerActivity.class, intent).setup().get();
        // Idling lets fragment transactions the tracker posted during setup finish before callers
        // look up the shown fragment.
        ShadowLooper.idleMainLooper();
        return tracker;
    }

    private void drawer(MainBabyTrackerActivity tracker, int item) {
        NavigationView nav = tracker.findViewById(R.id.nav_view);
        // Calls the drawer's handler with the menu item, then idles so the fragment it opens is
        // committed.
        tracker.onNavigationItemSelected(nav.getMenu().findItem(item));
        ShadowLooper.idleMainLooper();
    }

    /** Drawer "Settings", then the settings screen's own Profile button. */
    private Fragment openProfile(MainBabyTrackerActivity tracker) {
        drawer(tracker, R.id.nav_send);
        Fragment settings = shown(tracker);
        assertTrue(settings instanceof SettingActivity);
        settings.getView().findViewById(R.id.btnprofil).performClick();
        ShadowLooper.idleMainLooper();
        Fragment profile = shown(tracker);
        assertTrue(profile instanceof ChooseBabySetting);
        return profile;
    }

    private static Fragment shown(MainBabyTrackerActivity tracker) {
        // The fragment currently in the tracker's container, or null if none is there.
        return tracker.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private List<ItemList> stored(String key) {
        // A missing key gives null to Gson, which returns null, so callers get an empty list
        // instead.
        List<ItemList> list = new Gson().fromJson(lists.getString(key, null),
                new TypeToken<ArrayList<ItemList>>() { }.getType());
        return list == null ? new ArrayList<ItemList>() : list;
    }

    /** A bottle entry of the given ml, the given number of days from today. */
    private static ItemList entry(int days, String ml) {
        // The date text uses "dd/MM/yyyy  HH:mm" with two spaces; the ml value is the second
        // argument and is read back with getSum.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        Date when = c.getTime();
        return new ItemList(new SimpleDateFormat("dd/MM/yyyy  HH:mm").format(when), ml, "", R.drawable.bottle1,
                "", "ml", null, when, null);
    }
}
