/*
 * Lets the user replace the stored organisation id. On submit it reads every row to pick one
 * existing record. It then rewrites the rows whose organisation id matches that record, using the
 * typed id and keeping the record's name and contact. Finally it opens the portal screen with the
 * new id.
 */
package com.example.cslerp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

public class OrgidUpdateActivity extends AppCompatActivity {
    TextInputLayout orgidEdit;
    Button sbbtnEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orgid_update);

        orgidEdit = findViewById(R.id.orgidUpdate);
        sbbtnEdit = findViewById(R.id.subbtnUpdate);

        sbbtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String orgidtext = orgidEdit.getEditText().getText().toString();
                // If the table has no rows these keep their starting values, no row is rewritten
                // and the update reports Failed.
                String editsavecheckorgid = "", editsavecheckname = "", editsavecheckcontact = "";

                 Cursor crs = new DbManager(OrgidUpdateActivity.this).readalldata();

                 // Each pass overwrites all three values, so after the loop they hold the last row
                 // read. The query sorts by id descending, so that is the smallest id: with ids 3,
                 // 2, 1 the values come from id 1.
                 while(crs.moveToNext()) {
                     editsavecheckorgid = crs.getString(crs.getColumnIndex("orgid"));
                     editsavecheckname = crs.getString(crs.getColumnIndex("name"));
                     editsavecheckcontact = crs.getString(crs.getColumnIndex("contactno"));
                 }
                 crs.close();

                 processupdate(orgidtext, editsavecheckname, editsavecheckcontact, editsavecheckorgid);

                // The portal opens with the typed id whether or not the update succeeded.
                Intent intent = new Intent(OrgidUpdateActivity.this, SoftwareViewActivity.class);
                intent.putExtra("org_id", orgidtext);
                startActivity(intent);
            }
        });
    }
    private void processupdate(String orgid, String name, String contactno, String editsavecheckorgid) {
        DbManager db = new DbManager(OrgidUpdateActivity.this);
        String response = db.updaterecord(orgid, name, contactno, editsavecheckorgid);
        orgidEdit.getEditText().setText("");

        Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();
    }
}
