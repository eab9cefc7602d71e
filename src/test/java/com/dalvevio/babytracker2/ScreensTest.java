/*
 * Robolectric tests for the launcher screen, the baby tracker and the screens it opens. They seed
 * the "prefs" file, click views or call handlers, then check started intents, toasts, toolbar and
 * drawer text, the fragment back stack and stored values. tracker() seeds a baby whose birth date
 * lies a given number of days back, then builds MainBabyTrackerActivity. next() takes the intent
 * an activity started last. The default time zone is set to UTC before each test, so the test's
 * day arithmetic and the app's use the same zone.
 */
package com.dalvevio.babytracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** Jobs 1, 2, 4, 11, 12 and 15: the first screen, the tracker, shopping, the list, mail and share. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the activities read and write.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);

    @Before
    public void sameZone() {
        // TimeZone.setDefault changes the JVM default, which Calendar and SimpleDateFormat use on
        // both the test and app side.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Formats today minus the given days as dd/MM/yyyy: on 15/03/2026, daysAgo(10) gives
     * "05/03/2026". SecondBabyTest uses it too.
     */
    static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
    }

    /**
     * apply() updates the in-memory preferences at once, so the activity built next sees the
     * seeded values. In these tests a sex code of 3 gives the girl color and 5 the boy color.
     */
    private MainBabyTrackerActivity tracker(int days, int sexCode) {
        prefs.edit().putString("name", "Mia").putString("datebirth", daysAgo(days)).putInt("rd", sexCode)
                .putInt("a", 1).apply();
        return Robolectric.buildActivity(MainBabyTrackerActivity.class).setup().get();
    }

    private static Intent next(Activity activity) {
        // Returns the next started intent and consumes it, or null if none was started.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunAsksForANameThenSavesAndOpensTheTracker() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Button save = main.findViewById(R.id.btnDisplay);
        // With the fields empty, saving must show the "please fill" toast and start nothing.
        save.performClick();
        assertEquals(context.getString(R.string.Please_fill), ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(main));

        ((EditText) main.findViewById(R.id.etname)).setText("Mia");
        ((EditText) main.findViewById(R.id.etbirth)).setText("01/02/2026");
        ((RadioButton) main.findViewById(R.id.radioFemale)).setChecked(true);
        save.performClick();
        assertEquals(MainBabyTrackerActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals("Mia", prefs.getString("name", null));
        assertEquals("01/02/2026", prefs.getString("datebirth", null));
        // Choosing female is expected to store 3 under "rd" and true under "rdfemale10".
        assertEquals(3, prefs.getInt("rd", 0));
        assertTrue(prefs.getBoolean("rdfemale10", false));
        assertEquals(1, prefs.getInt("a", 0));
    }

    @Test
    public void laterRunsGoStraightToTheTracker() {
        // A stored name alone is enough for the launcher screen to fill the field and go to the
        // tracker.
        prefs.edit().putString("name", "Mia").apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Mia", ((EditText) main.findViewById(R.id.etname)).getText().toString());
        assertEquals(MainBabyTrackerActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void trackerShowsTheBabyInToolbarAndDrawerAndHidesTheBanner() {
        MainBabyTrackerActivity activity = tracker(10, 3);
        Toolbar toolbar = activity.findViewById(R.id.toolbar1);
        assertEquals("Baby Tracker", toolbar.getTitle().toString());
        assertEquals("Mia", toolbar.getSubtitle().toString());
        assertNotNull(toolbar.getLogo());
        assertEquals(context.getColor(R.color.colorgirl), ((ColorDrawable) toolbar.getBackground()).getColor());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        View header = nav.getHeaderView(0);
        assertEquals("Mia", text(header, R.id.textView1));
        assertEquals(daysAgo(10), text(header, R.id.textView4));
        // 10 days is one week plus 3 days.
        assertEquals("1 week 3 days", text(header, R.id.textView2));
        assertEquals(View.GONE, activity.findViewById(R.id.adView1).getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof BabyTracker);
    }

    @Test
    public void ageTextFollowsItsBands() {
        // Each call seeds a new birth date and builds a new tracker, covering the singular day,
        // the weeks form and the years form.
        assertEquals("1 day", text(tracker(1, 5).findViewById(R.id.nav_view), R.id.textView2));
        assertEquals("14 weeks 2 days", text(tracker(100, 5).findViewById(R.id.nav_view), R.id.textView2));
        assertEquals("1 yr 51 weeks 1 day", text(tracker(722, 5).findViewById(R.id.nav_view), R.id.textView2));
        MainBabyTrackerActivity old = tracker(1100, 5);
        // At 1100 days the age line is hidden instead of filled.
        assertEquals(View.GONE, old.findViewById(R.id.nav_view).findViewById(R.id.textView2).getVisibility());
        Toolbar toolbar = old.findViewById(R.id.toolbar1);
        // Sex code 5 gives the boy color.
        assertEquals(context.getColor(R.color.colorboy), ((ColorDrawable) toolbar.getBackground()).getColor());
    }

    @Test
    public void backClosesTheDrawerThenStepsBackThroughEachOpenedScreen() {
        MainBabyTrackerActivity activity = tracker(10, 3);
        // Each button is expected to push one fragment onto the back stack. Idling afterwards lets
        // the transactions commit, so the count below is 3.
        activity.findViewById(R.id.btnprofil).performClick();
        activity.findViewById(R.id.btnpurple).performClick();
        activity.findViewById(R.id.btnorange).performClick();
        ShadowLooper.idleMainLooper();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back is expected to close it without popping the back stack.
        activity.onBackPressed(); // closes the drawer only
        assertEquals(3, activity.getSupportFragmentManager().getBackStackEntryCount());
        drawer.closeDrawer(GravityCompat.START, false); // no frames are drawn here to end its animation
        // Three presses pop the three screens in turn. The activity must not finish, and the base
        // BabyTracker fragment must be showing again.
        for (int i = 0; i < 3; i++) {
            activity.onBackPressed();
            ShadowLooper.idleMainLooper();
        }
        assertFalse(activity.isFinishing());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof BabyTracker);
    }

    @Test
    public void shoppingButtonsEachOpenTheirLink() {
        MainBabyTrackerActivity activity = tracker(10, 3);
        activity.findViewById(R.id.btnpurple).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Shopping", ((Toolbar) activity.findViewById(R.id.toolbar1)).getSubtitle().toString());
        View sale = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
        List<View> buttons = new ArrayList<>();
        // Ids imageb1 to imageb73 are looked up by name. getIdentifier returns 0 for a name with
        // no id, so only the 70 that exist are collected.
        for (int i = 1; i <= 73; i++) {
            int id = context.getResources().getIdentifier("imageb" + i, "id", context.getPackageName());
            if (id != 0) buttons.add(sale.findViewById(id));
        }
        assertEquals(70, buttons.size());
        for (View button : buttons) {
            // next() consumes each intent, so every button is checked against the intent its own
            // click started.
            button.performClick();
            Intent link = next(activity);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertTrue(link.getDataString().startsWith("http"));
        }
    }

    @Test
    public void listScreenAddsTypedItemsToTheKeptList() {
        MainBabyTrackerActivity activity = tracker(10, 3);
        activity.findViewById(R.id.btnblue).performClick();
        // The blue button starts List1Activity; it is built from that intent so it sees what the
        // tracker passed.
        Intent open = next(activity);
        List1Activity list = Robolectric.buildActivity(List1Activity.class, open).setup().get();
        ListView rows = list.findViewById(R.id.lvitems);
        assertEquals(0, rows.getAdapter().getCount());
        ((EditText) list.findViewById(R.id.etitem)).setText("wipes");
        list.findViewById(R.id.btnadd).performClick();
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("wipes", rows.getAdapter().getItem(0));
        // The added item must also be stored through DataManager, not only shown in the adapter.
        assertEquals("wipes", DataManager.getSavedItems(context).get(0));
    }

    @Test
    public void drawerMailAndShareSendTheirIntents() {
        MainBabyTrackerActivity activity = tracker(10, 3);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The drawer's handler is called directly with the menu item, instead of clicking the
        // drawer's views.
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_mail));
        Intent mail = next(activity);
        // Mail uses ACTION_SEND_MULTIPLE, with the address and a subject naming the app as extras.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("feedback@babyapp.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("App name: Baby Tracker", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_share));
        Intent share = next(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://"));

        // Without the app the share is bound to, the tracker stays open.
        Shadows.shadowOf(activity.getApplication()).checkActivities(true);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_share));
        assertFalse(activity.isFinishing());
    }

    private static String text(View root, int id) {
        // Reads a TextView's text under the given root as a String.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
