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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InformationEntryActivityTest {
    @Test
    public void submitStoresTheUserUnderTheOrgIdAndOpensThePortal() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InformationEntryActivity.class)
                .putExtra("org_name", "Acme Ltd").putExtra("company_address", "1 High St").putExtra("org_id", "ORG7");
        InformationEntryActivity activity = Robolectric.buildActivity(InformationEntryActivity.class, start).setup().get();
        assertEquals("Acme Ltd", ((TextView) activity.findViewById(R.id.orgnametv)).getText().toString());
        assertEquals("1 High St", ((TextView) activity.findViewById(R.id.orgaddtv)).getText().toString());

        TextInputLayout name = activity.findViewById(R.id.username);
        TextInputLayout contact = activity.findViewById(R.id.usercontact);
        name.getEditText().setText("Ann");
        contact.getEditText().setText("0123");
        activity.findViewById(R.id.subBtn).performClick();

        assertEquals("Successfully Inserted", ShadowToast.getTextOfLatestToast());
        assertEquals("", name.getEditText().getText().toString());
        assertEquals("", contact.getEditText().getText().toString());
        try (Cursor rows = new DbManager(activity).readalldata()) {
            rows.moveToFirst();
            assertEquals(1, rows.getCount());
            assertEquals("ORG7", rows.getString(rows.getColumnIndex("orgid")));
            assertEquals("Ann", rows.getString(rows.getColumnIndex("name")));
            assertEquals("0123", rows.getString(rows.getColumnIndex("contactno")));
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoftwareViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ORG7", next.getStringExtra("org_id"));
    }
}
