/*
 * Drives the tracker's entries end to end in Robolectric. Entries are seeded as Gson JSON under
 * thelist in the "shared prefrences" file, then MainBabyTrackerActivity is built. Each editor it
 * starts for a result is built from the recorded intent. openEditor and handBack run in pairs:
 * openEditor records the started intent and stops the tracker, and handBack restarts it, delivers
 * the editor's result, then resumes and idles it. Rows are read back as sum/unit/side/note strings
 * from a list laid out tall enough to hold every row, and stored() decodes what was saved.
 */
package com.dalvevio.babytracker2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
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
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Jobs 5-8, 16 and 17: the tracker's entries, run through the real screens. Each editor the
 * tracker starts is run for real and its result handed back while the tracker is stopped, as when
 * the editor covers it.
 */
@RunWith(RobolectricTestRunner.class)
public class EntriesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * openTracker resets tracker and activity, and openEditor resets started and shownEditor.
     * handBack uses the values left by the latest of these calls.
     */
    private ActivityController<MainBabyTrackerActivity> tracker;
    private MainBabyTrackerActivity activity;
    /**
     * The intent of the last editor the tracker started for a result. handBack passes the result
     * back against it.
     */
    private ShadowActivity.IntentForResult started;
    /**
     * Controller of the latest editor built by openEditor. staysAfterClose uses it to destroy that
     * editor.
     */
    private ActivityController<Activity> shownEditor;

    @Before
    public void firstBaby() {
        // Every test starts from one baby stored in the prefs file. commit writes the values
        // synchronously, before any activity is built.
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
                .putString("name", "Mia").putString("datebirth", "01/02/2024")
                .putInt("rd", 3).putInt("a", 1).commit();
    }

    @Test
    public void addsAnEntryOfEachKindWithTheTrackerButtons() {
        openTracker();
        // Two bra entries make the tracker's 120 + 90 = 210 ml, while the 60 ml added through
        // bottlebtn shows apart in tvpumpbsum.
        add(R.id.bra, R.id.etsum, "120");
        add(R.id.bra, R.id.etsum, "90");
        add(R.id.bottlebtn, R.id.etsumb, "60");
        addDiaper(R.id.rddrop);
        addDiaper(R.id.rdpoop);
        // Sleep adds 1.5 + 0.5 into the "2.0 h " total. The thermometer editor below reuses the
        // etsumj field.
        add(R.id.bedbtn, R.id.etsumj, "1.5");
        add(R.id.bedbtn, R.id.etsumj, "0.5");
        add(R.id.ibthermo, R.id.etsumj, "37.5");
        add(R.id.syringebtn, R.id.etregister, "Vitamin D");
        add(R.id.cutlerybtn, R.id.etregister, "Apple puree");

        List<String> rows = rows();
        // Sorted so the assertion does not depend on list order. Strings compare by character, so
        // the rows starting with "///" come first.
        Collections.sort(rows);
        assertEquals(Arrays.asList("///Apple puree", "///Vitamin D", "//Dirty/", "//Wet/", "0.5/h//",
                "1.5/h//", "120/ml//", "37.5/°C//", "60/ml//", "90/ml//"), rows);
        assertEquals("210 ml", text(R.id.tvbottlesum));
        assertEquals("60 ml", text(R.id.tvpumpbsum));
        // The tracker's total texts carry trailing spaces, and the diaper count has two spaces
        // before "Diapers". The expected strings must keep them.
        assertEquals("2.0 h ", text(R.id.tvbedsum));
        assertEquals("2  Diapers ", text(R.id.tvdiaper));
        // Ten saves must leave exactly ten stored entries.
        assertEquals(10, stored().length);
    }

    @Test
    public void editingKeepsTheNoteTheUnitTheDurationAndTheTime() {
        // One entry of each kind, all today, at hours 9 down to 4, so each row can be found by its
        // sum. The diaper's null sum shows as an empty sum text.
        ItemList[] seeded = {entry(0, 9, R.drawable.bottle1, "120", "ml", "", "night feed"),
                entry(0, 8, R.drawable.thermometer, "37.5", "°C", "", ""),
                entry(0, 7, R.drawable.bra, "00:12:30", "", "Right", ""),
                entry(0, 6, R.drawable.bed, "1.5", "h", "", ""),
                entry(0, 5, R.drawable.breastpump, "80", "ml", "", ""),
                entry(0, 4, R.drawable.diaper1, null, null, "Wet", "")};
        seed(seeded);
        openTracker();

        // Tapping the row starts the editor with that entry's values, so the note is already in
        // etregister.
        Activity bottle = openEditor(tapRow("120"));
        assertEquals("night feed", text(bottle, R.id.etregister));
        type(bottle, R.id.etsum, "150");
        handBack(bottle, R.id.btnSave);
        assertEquals("150/ml//night feed", rows().get(row("150")));
        assertEquals("150 ml", text(R.id.tvbottlesum));
        // The time text must stay the seeded one: saving an edit must not restamp the entry.
        assertEquals(seeded[0].getTime(), time("150"));

        Activity thermometer = openEditor(tapRow("37.5"));
        // When a thermometer entry is edited, its value is typed into etsumd.
        type(thermometer, R.id.etsumd, "38.2");
        handBack(thermometer, R.id.btnSave);
        assertEquals("38.2/°C//", rows().get(row("38.2")));
        assertEquals(seeded[1].getTime(), time("38.2"));

        Activity timer = openEditor(tapRow("00:12:30"));
        // Reopening a timer entry shows its stored timer text in tvTimer.
        assertEquals("00:12:30", text(timer, R.id.tvTimer));
        timer.findViewById(R.id.radioright).performClick();
        handBack(timer, R.id.btnSave);
        assertEquals("00:12:30//Right/", rows().get(row("00:12:30")));
        assertEquals(seeded[2].getTime(), time("00:12:30"));

        // The sleep and pump entries are saved unchanged, and only their time is checked.
        handBack(openEditor(tapRow("1.5")), R.id.btnSave);
        assertEquals(seeded[3].getTime(), time("1.5"));
        handBack(openEditor(tapRow("80")), R.id.btnSave);
        assertEquals(seeded[4].getTime(), time("80"));
        // The diaper row's sum text is empty, so row("") finds it by its leading slash.
        Activity diaper = openEditor(tapRow(""));
        diaper.findViewById(R.id.rddrop).performClick();
        handBack(diaper, R.id.btnSave);
        assertEquals(seeded[5].getTime(), time(""));
        // Still six stored entries: each edit replaces its entry instead of adding one.
        assertEquals(6, stored().length);
    }

    @Test
    public void deletingAfterConfirmationRecountsTheTotals() {
        seed(entry(0, 9, R.drawable.bottle1, "120", "ml", "", ""),
                entry(0, 8, R.drawable.bottle1, "90", "ml", "", ""),
                entry(0, 7, R.drawable.bed, "0.45", "h", "", ""),
                entry(0, 6, R.drawable.bed, "0.45", "h", "", ""));
        openTracker();
        assertEquals("210 ml", text(R.id.tvbottlesum));
        // Sleep is hours.minutes: two naps of 45 minutes make 1 h 30 min.
        assertEquals("1.3 h ", text(R.id.tvbedsum));

        ListView list = list();
        // The long click opens the confirmation dialog, and its positive button deletes. Idling
        // then runs whatever the tracker posts afterwards.
        list.getChildAt(row("90")).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The remaining rows keep their order without the 90 row. The sleep total is unchanged at
        // 1.3 h.
        assertEquals(Arrays.asList("120/ml//", "0.45/h//", "0.45/h//"), rows());
        assertEquals("120 ml", text(R.id.tvbottlesum));
        assertEquals("1.3 h ", text(R.id.tvbedsum));
        assertEquals(3, stored().length);
    }

    @Test
    public void anotherDayListsOnlyThatDayAndTodayGoesBack() {
        seed(entry(0, 9, R.drawable.bottle1, "120", "ml", "", ""),
                entry(1, 9, R.drawable.bottle1, "70", "ml", "", ""),
                entry(1, 8, R.drawable.diaper1, null, null, "Wet", ""));
        openTracker();

        // action_settings opens a date picker. The test sets yesterday on it and presses the
        // positive button.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 12 only helps build the Calendar. The picker takes just the year, month and day.
        Calendar yesterday = day(1, 12);
        // Calendar.MONTH is zero-based, and updateDate takes the month zero-based too, so no shift
        // is needed.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH),
                yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(shown() instanceof DateActivity);
        // tvday shows the chosen day as dd/MM/yyyy.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(yesterday.getTime()), text(R.id.tvday));
        assertEquals(Arrays.asList("70/ml//", "//Wet/"), rows());
        // On the other-day screen both totals end in a space ("70 ml ", "1 Diaper "), unlike
        // today's "120 ml".
        assertEquals("70 ml ", text(R.id.tvbottlesum));
        assertEquals("1 Diaper ", text(R.id.tvdiaper));

        // A delete there recounts that day, not today, and keeps the summary shown.
        list().getChildAt(row("")).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("70/ml//"), rows());
        assertEquals("70 ml ", text(R.id.tvbottlesum));
        // With that day's only diaper gone, its summary row is hidden while the summary block
        // stays visible.
        assertEquals(View.GONE, activity.findViewById(R.id.lldiapersum).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearlayoutsum).getVisibility());

        // actoday returns to the BabyTracker fragment, with today's date and only today's entries.
        shadowOf(activity).clickMenuItem(R.id.actoday);
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof BabyTracker);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), text(R.id.tvday));
        assertEquals(Collections.singletonList("120/ml//"), rows());
        assertEquals("120 ml", text(R.id.tvbottlesum));
    }

    @Test
    public void breastFeedingTimerCountsWhileStartedAndSaveKeepsTheMeasuredTime() {
        openTracker();
        Activity timer = openEditor(click(R.id.timer));
        timer.findViewById(R.id.radioright).performClick();
        // Starting the timer posts notification 101, whose text is read from its extras.
        timer.findViewById(R.id.btnstart1).performClick();
        NotificationManager notifications = timer.getSystemService(NotificationManager.class);
        Notification posted = shadowOf(notifications).getNotification(101);
        assertEquals("Timer Activated", posted.extras.getString(Notification.EXTRA_TEXT));

        // Idling the looper for 65 s runs the timer's posted updates, so tvTimer reads 00:01:05.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals("00:01:05", text(timer, R.id.tvTimer));
        timer.findViewById(R.id.btnstop1).performClick();
        // After stop, 30 more seconds leave the text unchanged.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("00:01:05", text(timer, R.id.tvTimer));
        // Stopping the timer also removes notification 101.
        assertNull(shadowOf(notifications).getNotification(101));

        handBack(timer, R.id.btnSave);
        // The saved entry has the measured time as its sum and Right as its side, with no unit.
        assertEquals(Collections.singletonList("00:01:05//Right/"), rows());
    }

    @Test
    public void editorTimersCountDeepSleepAndStopWhenSaved() {
        openTracker();
        Activity timer = openEditor(click(R.id.timer));
        timer.findViewById(R.id.radioleft).performClick();
        // 5 s idle + 20 min deep sleep + 1 s idle = 00:20:06. The timer must read a clock that
        // includes deep sleep: counting looper ticks alone would give 00:00:06.
        assertEquals("00:20:06", timeAfterDeepSleep(timer));
        handBack(timer, R.id.btnSave);

        Activity pump = openEditor(click(R.id.bottlebtn));
        type(pump, R.id.etsumb, "80");
        assertEquals("00:20:06", timeAfterDeepSleep(pump));
        handBack(pump, R.id.btnSave);

        // Both editors were saved, so 30 more seconds must not move either timer.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("00:20:06", text(timer, R.id.tvTimer));
        assertEquals("00:20:06", text(pump, R.id.tvTimer));
    }

    @Test
    public void genericEditorReturnsItsFields() {
        // With VAL 1 and the breast pump drawable, the editor reports ml as its unit.
        Intent intent = new Intent(context, EditActivity2.class)
                .putExtra("bitmap", R.drawable.breastpump).putExtra("VAL", 1);
        Activity editor = Robolectric.buildActivity(EditActivity2.class, intent).setup().get();
        type(editor, R.id.etsum, "80");
        type(editor, R.id.etregister, "after nap");
        editor.findViewById(R.id.btnSave).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals("80", result.getStringExtra("sum"));
        assertEquals("ml", result.getStringExtra("tvml"));
        assertEquals("after nap", result.getStringExtra("register_layout"));
        assertEquals(R.drawable.breastpump, result.getIntExtra("bitmap", 0));
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy");
        // Only the day is compared, so the time between save and assert does not matter.
        assertEquals(dayFormat.format(new Date()), dayFormat.format((Date) result.getSerializableExtra("datetime")));
    }

    @Test
    public void medicineEditorKeepsTheSumTheNoteAndTheSide() {
        // Unit and side are null, so the row shows them as empty fields.
        seed(entry(0, 9, R.drawable.medicin3, "1", null, null, "Vitamin D"));
        openTracker();
        Activity medicine = openEditor(tapRow("1"));
        assertEquals("Vitamin D", text(medicine, R.id.etregister));
        type(medicine, R.id.etsum, "2");
        medicine.findViewById(R.id.radioright).performClick();
        assertEquals(" Right ", text(medicine, R.id.tvrd));
        handBack(medicine, R.id.btnSave);
        assertEquals(Collections.singletonList("2///Vitamin D"), rows());
        // The stored side is not the English label shown in tvrd. The test pins the stored string
        // as given, and the row's side field stays empty.
        assertEquals(" ימין ", stored()[0].getRightleft());
    }

    @Test
    public void genericEditorSavesWithItsSumHiddenAndWithoutExtras() {
        Intent diaper = new Intent(context, EditActivity2.class)
                .putExtra("bitmap", R.drawable.diaper1).putExtra("VAL", 2);
        // With VAL 2 and the diaper drawable, the editor saves with its sum field hidden, and the
        // rddrop choice comes back as Wet in tvrd.
        Activity editor = Robolectric.buildActivity(EditActivity2.class, diaper).setup().get();
        editor.findViewById(R.id.rddrop).performClick();
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("Wet", shadowOf(editor).getResultIntent().getStringExtra("tvrd"));

        // With no extras at all, the editor still saves and returns the typed sum and the side
        // label.
        editor = Robolectric.buildActivity(EditActivity2.class, new Intent(context, EditActivity2.class)).setup().get();
        type(editor, R.id.etsum, "80");
        editor.findViewById(R.id.radioright).performClick();
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("80", shadowOf(editor).getResultIntent().getStringExtra("sum"));
        assertEquals(" Right ", shadowOf(editor).getResultIntent().getStringExtra("tvrd"));
    }

    @Test
    public void editorTimersCountDeepSleepAndStopWithTheirScreen() {
        openTracker();
        Activity bottle = openEditor(click(R.id.bra));
        type(bottle, R.id.etsum, "120");
        bottle.findViewById(R.id.radioright).performClick();
        // Ten minutes of deep sleep plus one idle second must read 00:10:01.
        countsAcrossDeepSleep(bottle);
        handBack(bottle, R.id.btnSave);
        // This side keeps its surrounding spaces, unlike the timer entry's "Right".
        assertEquals(Collections.singletonList("120/ml/ Right /"), rows());
        // shownEditor is still the controller openEditor built for this bottle editor.
        staysAfterClose(shownEditor, bottle);

        Activity medicine = openEditor(click(R.id.syringebtn));
        type(medicine, R.id.etregister, "Vitamin D");
        countsAcrossDeepSleep(medicine);
        handBack(medicine, R.id.btnSave);
        staysAfterClose(shownEditor, medicine);

        // Built directly rather than started by the tracker, and closed with Cancel instead of
        // Save.
        ActivityController<EditActivity2> generic = Robolectric.buildActivity(EditActivity2.class,
                new Intent(context, EditActivity2.class).putExtra("bitmap", R.drawable.bra).putExtra("VAL", 20)).setup();
        countsAcrossDeepSleep(generic.get());
        generic.get().findViewById(R.id.btnCancel).performClick();
        staysAfterClose(generic, generic.get());
    }

    @Test
    public void entriesOfOtherDaysNeitherCountNorAnswerTodaysRows() {
        // Yesterday's two entries come first in storage, yet only today's 120 ml is listed and
        // counted.
        seed(entry(1, 9, R.drawable.bottle1, "70", "ml", "", ""),
                entry(1, 8, R.drawable.diaper1, null, null, "Wet", ""),
                entry(0, 9, R.drawable.bottle1, "120", "ml", "", ""));
        openTracker();
        assertEquals(Collections.singletonList("120/ml//"), rows());
        assertEquals("120 ml", text(R.id.tvbottlesum));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearlayoutsum).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lldiapersum).getVisibility());

        Activity bottle = openEditor(tapRow("120"));
        assertEquals("120", text(bottle, R.id.etsum));
        // Cancel must leave the entry as it was.
        handBack(bottle, R.id.btnCancel);
        // Deleting today's only row must leave both of yesterday's entries stored, in their order.
        list().getChildAt(row("120")).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.emptyList(), rows());
        ItemList[] left = stored();
        assertEquals(2, left.length);
        assertEquals("70", left[0].getSum());
    }

    @Test
    public void aCancelledEditorAddsNothing() {
        seed(entry(0, 9, R.drawable.bottle1, "120", "ml", "", ""));
        openTracker();
        Activity bottle = openEditor(click(R.id.bra));
        type(bottle, R.id.etsum, "90");
        // The tracker must ignore the cancelled result: no new row, the same total, one stored
        // entry.
        handBack(bottle, R.id.btnCancel);
        assertEquals(Collections.singletonList("120/ml//"), rows());
        assertEquals("120 ml", text(R.id.tvbottlesum));
        assertEquals(1, stored().length);
    }

    // --- helpers ---

    private void openTracker() {
        // setup runs create, start, postCreate and resume and makes the activity visible. Idling
        // then lets posted work and fragment commits finish.
        tracker = Robolectric.buildActivity(MainBabyTrackerActivity.class,
                new Intent(context, MainBabyTrackerActivity.class)).setup();
        activity = tracker.get();
        ShadowLooper.idleMainLooper();
    }

    private Object shown() {
        // The fragment currently in frame_container, which tells which screen is shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private void add(int button, int field, String value) {
        Activity editor = openEditor(click(button));
        type(editor, field, value);
        handBack(editor, R.id.btnSave);
    }

    private void addDiaper(int kind) {
        Activity editor = openEditor(click(R.id.diaperbtn));
        editor.findViewById(kind).performClick();
        handBack(editor, R.id.btnSave);
    }

    private Runnable click(int button) {
        // Deferred so openEditor can run it and then read the intent it started.
        return () -> activity.findViewById(button).performClick();
    }

    private Runnable tapRow(String sum) {
        return () -> {
            ListView list = list();
            int position = row(sum);
            // performItemClick calls the list's item listener as a tap would, with the row's view,
            // position and id.
            list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        };
    }

    /** Does what starts the editor, then runs the editor the tracker asked for while the tracker is stopped. */
    @SuppressWarnings("unchecked")
    private Activity openEditor(Runnable action) {
        action.run();
        // Takes the next recorded start-for-result intent, which names the editor class to build.
        started = shadowOf(activity).getNextStartedActivityForResult();
        // Stopping the tracker is what happens when the editor covers it. handBack later restarts
        // it in the order a device would.
        tracker.pause().stop();
        try {
            // The class is resolved by name from the intent's component, so any editor the tracker
            // starts can be built.
            Class<Activity> editor = (Class<Activity>) Class.forName(started.intent.getComponent().getClassName());
            shownEditor = Robolectric.buildActivity(editor, started.intent).setup();
            return shownEditor.get();
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked, so a missing class fails the test without a throws clause in
            // every caller.
            throw new AssertionError(e);
        }
    }

    /** Starts the editor's timer; 5 s pass, then 20 minutes of deep sleep, then 1 s. */
    private static String timeAfterDeepSleep(Activity editor) {
        editor.findViewById(R.id.btnstart1).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Deep sleep advances elapsed time but not the uptime the looper schedules by, so no tick
        // runs during it.
        ShadowSystemClock.simulateDeepSleep(Duration.ofMinutes(20));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return text(editor, R.id.tvTimer);
    }

    /** Clicks Save or Cancel and hands the editor's result back as the tracker comes back. */
    private void handBack(Activity editor, int button) {
        editor.findViewById(button).performClick();
        // The button must finish the editor before its result is handed back.
        assertTrue(editor.isFinishing());
        // restart comes before receiveResult and resume after it, the same order a device uses:
        // the result arrives after onStart and before onResume.
        tracker.restart();
        shadowOf(activity).receiveResult(started.intent, shadowOf(editor).getResultCode(),
                shadowOf(editor).getResultIntent());
        tracker.resume();
        // Lets the tracker finish any work it posted while handling the result.
        ShadowLooper.idleMainLooper();
    }

    /** Starts the screen's timer, sleeps ten minutes in deep sleep, then lets one second pass. */
    private static void countsAcrossDeepSleep(Activity screen) {
        screen.findViewById(R.id.btnstart1).performClick();
        ShadowSystemClock.simulateDeepSleep(Duration.ofMinutes(10));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:10:01", text(screen, R.id.tvTimer));
    }

    /** Closes the finished screen; its timer text no longer moves. */
    private static void staysAfterClose(ActivityController<?> controller, Activity screen) {
        // Destroying the screen must stop its timer. The text is read after destroy and must stay
        // the same for five more seconds.
        controller.pause().stop().destroy();
        String shown = text(screen, R.id.tvTimer);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(shown, text(screen, R.id.tvTimer));
    }

    /** The shown list, laid out tall enough to hold every row. */
    private ListView list() {
        ListView list = activity.findViewById(R.id.lv);
        // An exact 480 x 4000 layout lets the ListView create a child for every row, so
        // getChildAt(i) is row i with no scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** Each listed row as sum/unit/side/note, in list order. */
    private List<String> rows() {
        ListView list = list();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Empty fields stay between the slashes, so "//Wet/" is an entry with only a side.
            rows.add(text(row, R.id.tvitemlist) + "/" + text(row, R.id.tvml) + "/"
                    + text(row, R.id.tvrd1) + "/" + text(row, R.id.tvRegister));
        }
        return rows;
    }

    /** The time shown in the row of the given sum. */
    private String time(String sum) {
        return text(list().getChildAt(row(sum)), R.id.tvitemlistml);
    }

    private int row(String sum) {
        List<String> rows = rows();
        for (int i = 0; i < rows.size(); i++) {
            // The appended slash keeps prefixes apart: row("1") does not match "1.5/h//", because
            // "1/" is not its start.
            if (rows.get(i).startsWith(sum + "/")) {
                return i;
            }
        }
        // The failure message lists the rows, so a missing sum is easy to see.
        throw new AssertionError(sum + " not in " + rows);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private SharedPreferences entries() {
        // The file and key names must match the ones the tracker reads and writes.
        return context.getSharedPreferences("shared prefrences", Context.MODE_PRIVATE);
    }

    private ItemList[] stored() {
        // Gson returns null for a null string, so this is null when nothing has been stored.
        return new Gson().fromJson(entries().getString("thelist", null), ItemList[].class);
    }

    private void seed(ItemList... list) {
        // Replaces any stored list, and commit makes it visible before the tracker is built.
        entries().edit().putString("thelist", new Gson().toJson(Arrays.asList(list))).commit();
    }

    private static Calendar day(int daysBack, int hour) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year, and the fields below pin the time to the given
        // hour exactly; day(1, 12) is yesterday at 12:00:00.000.
        day.add(Calendar.DAY_OF_YEAR, -daysBack);
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** An entry as the tracker stores it, daysBack days before today at the given hour. */
    private static ItemList entry(int daysBack, int hour, int kind, String sum, String unit, String side, String note) {
        Date when = day(daysBack, hour).getTime();
        // The tracker's display form: leading and trailing spaces, day and month without padding,
        // and two spaces before the 24-hour time.
        String time = new SimpleDateFormat(" d/M/yyyy  HH:mm ").format(when);
        // Only breast-feeding entries carry a timer, equal to their sum text, for example
        // 00:12:30.
        String timer = kind == R.drawable.bra ? sum : null;
        // The note goes in as register, the side as tvrd1 and the unit as tvml. rightleft is left
        // null.
        return new ItemList(time, sum, note, kind, side, unit, timer, when, null);
    }
}
