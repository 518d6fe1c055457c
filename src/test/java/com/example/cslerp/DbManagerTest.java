/*
 * Runs DbManager on Robolectric's application context and checks two things: the order in which
 * readalldata returns rows, and that updaterecord and onUpgrade rewrite or wipe rows. The
 * exact-order assertions need the table to be empty when each test begins.
 */
package com.example.cslerp;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {
    private final DbManager db = new DbManager(RuntimeEnvironment.getApplication());

    /**
     * Joins the orgid of every row in cursor order, separated by spaces. trim drops the last
     * space, so an empty table gives "". The try block closes the cursor.
     */
    private String orgids() {
        StringBuilder ids = new StringBuilder();
        try (Cursor rows = db.readalldata()) {
            while (rows.moveToNext()) {
                ids.append(rows.getString(rows.getColumnIndex("orgid"))).append(' ');
            }
        }
        return ids.toString().trim();
    }

    @Test
    public void updaterecordRewritesOnlyRowsHoldingTheOldOrgidAndReadalldataListsNewestFirst() {
        db.addrecord("A", "Ann", "1");
        db.addrecord("B", "Bob", "2");
        db.addrecord("A", "Amy", "3");
        db.addrecord("C", "Cat", "4");
        // Rows were inserted as A, B, A, C and come back as C A B A, so readalldata lists the
        // newest row first.
        assertEquals("C A B A", orgids());
        // The arguments are the new orgid, name and contact, then the old orgid. Both rows with A
        // become Z, and B and C are left alone. The expected message is the same one an insert
        // returns.
        assertEquals("Successfully Inserted", db.updaterecord("Z", "Zed", "9", "A"));
        assertEquals("C Z B Z", orgids());
        try (Cursor rows = db.readalldata()) {
            rows.moveToPosition(1);
            // Position 1 is the row that was Amy, so the name is rewritten along with the orgid.
            assertEquals("Zed", rows.getString(rows.getColumnIndex("name")));
            rows.moveToNext();
            assertEquals("Bob", rows.getString(rows.getColumnIndex("name")));
        }
    }

    @Test
    public void onUpgradeDropsEveryRowAndRecreatesTheTable() {
        db.addrecord("A", "Ann", "1");
        // Calls onUpgrade directly, with versions 1 to 2, instead of raising the database version.
        // The table must still accept inserts afterwards.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertEquals("", orgids());
        assertEquals("Successfully Inserted", db.addrecord("B", "Bob", "2"));
        assertEquals("B", orgids());
    }
}
