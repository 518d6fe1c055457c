/*
 * Runs the whole registration path without a device. It types into the launcher and captures the
 * Intent the click starts, then builds InformationEntryActivity from that Intent so it reads the
 * real extras. Next it checks the labels, submits a user and inspects the toast, the cleared
 * fields, the stored row and the next Intent. The single-row assertion needs an empty database at
 * the start.
 */
package com.example.cslerp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InformationEntryActivityTest {
    /**
     * Sets the text of the EditText inside the TextInputLayout with that id, as typing would.
     */
    private static void type(android.app.Activity activity, int field, String text) {
        ((TextInputLayout) activity.findViewById(field)).getEditText().setText(text);
    }

    @Test
    public void launcherOpensRegistrationWhoseSubmitStoresTheUserUnderTheOrgIdAndOpensThePortal() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, R.id.orgid, "ORG7");
        type(main, R.id.orgname, "Acme Ltd");
        type(main, R.id.orgaddress, "1 High St");
        main.findViewById(R.id.nextBtn).performClick();

        // Robolectric records the Intent instead of launching it, so the next step has to start
        // the activity itself.
        Intent registration = shadowOf(main).getNextStartedActivity();
        InformationEntryActivity activity = Robolectric.buildActivity(InformationEntryActivity.class, registration).setup().get();
        // Only the name and address are expected on screen. The org id travels only in the extras.
        assertEquals("Acme Ltd", ((TextView) activity.findViewById(R.id.orgnametv)).getText().toString());
        assertEquals("1 High St", ((TextView) activity.findViewById(R.id.orgaddtv)).getText().toString());

        type(activity, R.id.username, "Ann");
        type(activity, R.id.usercontact, "0123");
        activity.findViewById(R.id.subBtn).performClick();

        assertEquals("Successfully Inserted", ShadowToast.getTextOfLatestToast());
        // After a successful submit, both input fields are expected to be cleared.
        assertEquals("", ((TextInputLayout) activity.findViewById(R.id.username)).getEditText().getText().toString());
        assertEquals("", ((TextInputLayout) activity.findViewById(R.id.usercontact)).getEditText().getText().toString());
        // A new DbManager on the activity's context opens the same database the submit wrote to.
        try (Cursor rows = new DbManager(activity).readalldata()) {
            rows.moveToFirst();
            assertEquals(1, rows.getCount());
            assertEquals("ORG7", rows.getString(rows.getColumnIndex("orgid")));
            assertEquals("Ann", rows.getString(rows.getColumnIndex("name")));
            assertEquals("0123", rows.getString(rows.getColumnIndex("contactno")));
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoftwareViewActivity.class.getName(), next.getComponent().getClassName());
        // The org id from the launcher must pass through registration unchanged into the portal
        // Intent.
        assertEquals("ORG7", next.getStringExtra("org_id"));
    }
}
