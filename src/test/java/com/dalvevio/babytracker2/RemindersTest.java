/*
 * Robolectric tests that drive the reminders screen through its row dialogs, then check what the
 * shadow AlarmManager holds, what the receiver posts to the shadow NotificationManager, and what a
 * fresh screen restores. The helpers run in a set order. openSlot clicks a row and takes the
 * dialog it shows. note and repeatEvery fill that dialog in. pressSet presses "set" and idles the
 * main looper so posted work finishes before anything is asserted. alarmFor picks a scheduled
 * alarm by the "ID" extra of its saved intent. All tests share the application context and its
 * "prefs" file with the activities under test.
 */
package com.dalvevio.babytracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;
import java.util.List;

/** Job 13 (reminders: notificationapp, Broadcastreceiver10) and job 18's notification helpers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemindersTest {
    /**
     * The Robolectric application: preferences and system services fetched here are the same
     * instances the activities under test use, so their writes and alarms are visible to the
     * asserts.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void repeatingReminderIsScheduledPostedKeptAndCancelled() {
        notificationapp screen = openFromTracker();
        // before and after bracket the press of "set", so a trigger time the app computes from its
        // own clock must fall within [before + interval, after + interval].
        long before = System.currentTimeMillis();
        AlertDialog dialog = openSlot(screen, R.id.option10);
        note(dialog, "drops");
        repeatEvery(dialog, 2, 30);
        pressSet(dialog);
        long after = System.currentTimeMillis();

        String label = screen.<TextView>findViewById(R.id.time10).getText().toString();
        // The label joins hours with "h", minutes with "min", five spaces, then the note: 2, 30
        // and "drops" give "2h30min     drops".
        assertEquals("2h30min     drops", label);
        // Only one alarm may exist; the row's alarm carries the "ID" extra 8, which alarmFor looks
        // up.
        assertEquals(1, alarms().size());
        ScheduledAlarm alarm = alarmFor(8);
        // 2 h 30 min is 150 minutes, or 9,000,000 ms; the long literal makes the whole product
        // long.
        long interval = (2 * 60 + 30) * 60_000L;
        assertEquals(interval, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() >= before + interval && alarm.getTriggerAtMs() <= after + interval);
        // The PendingIntent's saved intent is the broadcast the alarm would send, so its target
        // class and extras can be checked without firing anything.
        Intent fired = Shadows.shadowOf(alarm.operation).getSavedIntent();
        assertEquals(Broadcastreceiver10.class.getName(), fired.getComponent().getClassName());
        // The message is the row's label "Vitamins", two spaces, then the note.
        assertEquals("Vitamins  drops", fired.getStringExtra("MSG"));
        assertEquals("התראה", fired.getStringExtra("TITLE"));
        assertEquals(8, fired.getIntExtra("ID", -1));
        assertEquals(R.drawable.medicine5, fired.getIntExtra("pic", -1));

        // Calling onReceive with the saved intent stands in for the alarm firing; the notification
        // is expected under the id 8, the same number as the "ID" extra.
        new Broadcastreceiver10().onReceive(context, fired);
        Notification posted = notifications().getNotification(8);
        assertEquals("Vitamins  drops", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("התראה", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // A new screen (a restart) shows the label and the switch on; switching it off cancels.
        notificationapp again = open(screen.getIntent());
        // The second screen is built from the first one's intent, so it must rebuild the label and
        // the switch from stored state alone.
        TextView labelAgain = again.findViewById(R.id.time10);
        Switch slotSwitch = again.findViewById(R.id.switch10);
        assertEquals(label, labelAgain.getText().toString());
        assertTrue(slotSwitch.isChecked() && slotSwitch.isEnabled());
        // Set again with a new note, without switching it off first: the alarm carries the new note.
        AlertDialog reset = openSlot(again, R.id.option10);
        note(reset, "iron");
        repeatEvery(reset, 1, 0);
        pressSet(reset);
        assertEquals(1, alarms().size());
        assertEquals("Vitamins  iron", Shadows.shadowOf(alarmFor(8).operation).getSavedIntent().getStringExtra("MSG"));
        // A click flips the switch off. That must cancel the alarm, clear the label, disable the
        // switch and store false under "108".
        slotSwitch.performClick();
        assertTrue(alarms().isEmpty());
        assertEquals("", labelAgain.getText().toString());
        assertFalse(slotSwitch.isEnabled());
        // The default of true means this passes only if false was actually written, not if the key
        // is simply missing.
        assertFalse(context.getSharedPreferences("prefs", 0).getBoolean("108", true));
    }

    @Test
    public void dateReminderFiresOnceThenNextIntervalStartsFromNow() {
        // This test opens the screen directly instead of through the tracker, so the title the
        // tracker would have stored is seeded by hand.
        seedTitle();
        notificationapp screen = open(new Intent(context, notificationapp.class));
        // Tomorrow at 08:30:00.000 local time, the moment the pickers below are set to.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 8);
        tomorrow.set(Calendar.MINUTE, 30);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);

        AlertDialog dialog = openSlot(screen, R.id.option1);
        note(dialog, "warm milk");
        // btntime shows a date picker first; confirming it shows a time picker, so the two
        // latest-dialog reads must come in this order.
        dialog.findViewById(R.id.btntime).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        clickOk(datePicker);
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(8, 30);
        clickOk(timePicker);
        pressSet(dialog);

        // The day, month and year are not zero-padded, and the month is Calendar's zero-based
        // month plus one: 5 March 2026 gives "5/3/2026".
        String day = tomorrow.get(Calendar.DAY_OF_MONTH) + "/" + (tomorrow.get(Calendar.MONTH) + 1) + "/" + tomorrow.get(Calendar.YEAR);
        // The label is the date, two spaces, the time "08:30", four spaces, then the note.
        assertEquals(day + "  08:30    warm milk", screen.<TextView>findViewById(R.id.time1).getText().toString());
        assertEquals(1, alarms().size());
        ScheduledAlarm once = alarmFor(0);
        // Only the seconds of the moment it was set carry over into the trigger time.
        assertEquals(tomorrow.getTimeInMillis() / 60_000L, once.getTriggerAtMs() / 60_000L);
        // An interval of 0 and an exact window mean a one-time alarm set with an exact time.
        assertEquals(0, once.getIntervalMs());
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, once.getWindowLengthMs());

        long before = System.currentTimeMillis();
        // Row option5 is expected to schedule under the "ID" 4, and it must not replace the slot 0
        // alarm, so two alarms remain.
        AlertDialog next = openSlot(screen, R.id.option5);
        repeatEvery(next, 0, 45);
        pressSet(next);
        long after = System.currentTimeMillis();
        assertEquals(2, alarms().size());
        ScheduledAlarm repeating = alarmFor(4);
        // 45 minutes is 2,700,000 ms; the first trigger is one interval after the press, not tied
        // to the slot 0 date.
        assertEquals(45 * 60_000L, repeating.getIntervalMs());
        assertTrue(repeating.getTriggerAtMs() >= before + 45 * 60_000L && repeating.getTriggerAtMs() <= after + 45 * 60_000L);
    }

    @Test
    public void helperNotificationsOpenTheirScreens() {
        // NotificationHelper is expected to post under the id 0, with a content intent that opens
        // EditActivity.
        new NotificationHelper(context).createNotification("Feeding", "Time to feed");
        Notification edit = notifications().getNotification(0);
        assertEquals("Time to feed", edit.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(EditActivity.class.getName(),
                Shadows.shadowOf(edit.contentIntent).getSavedIntent().getComponent().getClassName());
        // isActivityIntent confirms the PendingIntent was made to start an activity rather than
        // send a broadcast.
        assertTrue(Shadows.shadowOf(edit.contentIntent).isActivityIntent());

        // NotifictinGenerator is expected to post under the id 9, titled with the app name and
        // opening MainActivity.
        NotifictinGenerator.openActivity(context);
        Notification main = notifications().getNotification(9);
        assertEquals(context.getString(R.string.app_name), main.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(main.contentIntent).getSavedIntent().getComponent().getClassName());
        // The two notifications have different ids, so both stay posted.
        assertEquals(2, notifications().size());
    }

    /** The tracker saves its toolbar title in "prefs"; its green button opens the reminders. */
    private notificationapp openFromTracker() {
        // commit() writes synchronously, so the name is stored before the tracker reads it during
        // setup.
        context.getSharedPreferences("prefs", 0).edit().putString("name", "Dana").commit();
        MainBabyTrackerActivity tracker = Robolectric.buildActivity(MainBabyTrackerActivity.class).setup().get();
        tracker.findViewById(R.id.btngreen).performClick();
        // The intent the green button started is captured and reused, so the reminders screen gets
        // exactly what the tracker sent.
        Intent started = Shadows.shadowOf(tracker).getNextStartedActivity();
        assertEquals(notificationapp.class.getName(), started.getComponent().getClassName());
        return open(started);
    }

    /** What MainBabyTrackerActivity stores for the English toolbar title. */
    private void seedTitle() {
        context.getSharedPreferences("prefs", 0).edit().putString("title", "Baby Tracker").commit();
    }

    private notificationapp open(Intent intent) {
        // setup() runs the activity through create, start, resume and becoming visible, so its
        // views and listeners are ready to click.
        return Robolectric.buildActivity(notificationapp.class, intent).setup().get();
    }

    private AlertDialog openSlot(notificationapp screen, int row) {
        screen.findViewById(row).performClick();
        // getLatestDialog returns the most recently shown dialog, so the row click must show its
        // dialog synchronously.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void note(AlertDialog dialog, String text) {
        dialog.<EditText>findViewById(R.id.etdialog).setText(text);
    }

    private void repeatEvery(AlertDialog dialog, int hours, int minutes) {
        // The click toggles repeat mode on before the pickers are set; numberPicker2 holds hours
        // and numberPicker1 holds minutes. Calling this twice on one dialog would toggle repeat
        // mode back off.
        dialog.findViewById(R.id.swichreapet).performClick();
        dialog.<NumberPicker>findViewById(R.id.numberPicker2).setValue(hours);
        dialog.<NumberPicker>findViewById(R.id.numberPicker1).setValue(minutes);
    }

    /** The dialog's "set" button (its neutral one; the positive one is "cancel"). */
    private void pressSet(AlertDialog dialog) {
        // The button's text is checked first, so a change to the dialog's button layout fails here
        // rather than pressing the wrong button.
        assertEquals("set", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Idling the main looper runs anything the click posted, such as scheduling the alarm or
        // dismissing the dialog, before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private void clickOk(AlertDialog picker) {
        // DatePickerDialog and TimePickerDialog are AlertDialogs whose positive button confirms
        // the chosen value.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private List<ScheduledAlarm> alarms() {
        return Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private ScheduledAlarm alarmFor(int slot) {
        for (ScheduledAlarm alarm : alarms()) {
            // An alarm without an "ID" extra reads as -1, so it never matches a real slot.
            if (Shadows.shadowOf(alarm.operation).getSavedIntent().getIntExtra("ID", -1) == slot) {
                return alarm;
            }
        }
        // Failing with the slot number points at which row's alarm is missing.
        throw new AssertionError("no alarm for slot " + slot);
    }

    private ShadowNotificationManager notifications() {
        // The shadow of the app's NotificationManager exposes posted notifications by id, and
        // their count.
        return Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
