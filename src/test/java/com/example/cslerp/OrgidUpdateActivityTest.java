/*
 * Checks that OrgidUpdateActivity writes a typed org id onto the oldest stored row and then opens
 * SoftwareViewActivity with that id. The test with no rows shows that the activity reports
 * "Failed" but still moves on, and that it never inserts a row.
 */
package com.example.cslerp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrgidUpdateActivityTest {
    /**
     * Builds the activity with no extras, types the id and submits. It then asserts that the
     * portal Intent carries the same id, and returns the activity so callers can check the toast
     * or database.
     */
    private OrgidUpdateActivity submit(String orgid) {
        OrgidUpdateActivity activity = Robolectric.buildActivity(OrgidUpdateActivity.class).setup().get();
        ((TextInputLayout) activity.findViewById(R.id.orgidUpdate)).getEditText().setText(orgid);
        activity.findViewById(R.id.subbtnUpdate).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoftwareViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orgid, next.getStringExtra("org_id"));
        return activity;
    }

    @Test
    public void typedIdReplacesTheOldestRowsIdKeepingNameAndContact() {
        DbManager db = new DbManager(RuntimeEnvironment.getApplication());
        db.addrecord("OLD", "Ann", "0123");
        // readalldata lists NEWER first and OLD second, because rows come back newest first.
        db.addrecord("NEWER", "Bob", "0456");

        // Only OLD, the earliest row, should receive ORG9. Its name and contact must stay Ann and
        // 0123.
        submit("ORG9");

        try (Cursor rows = db.readalldata()) {
            rows.moveToFirst();
            // NEWER still holding its id shows that only one row changed.
            assertEquals("NEWER", rows.getString(rows.getColumnIndex("orgid")));
            rows.moveToNext();
            assertEquals("ORG9", rows.getString(rows.getColumnIndex("orgid")));
            assertEquals("Ann", rows.getString(rows.getColumnIndex("name")));
            assertEquals("0123", rows.getString(rows.getColumnIndex("contactno")));
        }
    }

    @Test
    public void withNoRowStoredNothingIsWrittenAndThePortalStillOpens() {
        OrgidUpdateActivity activity = submit("ORG9");
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        try (Cursor rows = new DbManager(activity).readalldata()) {
            // moveToFirst returns false on an empty cursor, which proves the failed update did not
            // fall back to an insert.
            assertFalse(rows.moveToFirst());
        }
    }
}
