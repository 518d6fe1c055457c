/*
 * Shows the organisation name and address passed in the launching Intent and collects a user name
 * and contact number. On submit the values are saved as a new row through DbManager and a toast
 * shows the result. The portal screen then opens with the same organisation id.
 */
package com.example.cslerp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

public class InformationEntryActivity extends AppCompatActivity {
    TextView orgnametv;
    TextView orgaddtv;
    TextInputLayout userName;
    TextInputLayout userContact;
    Button sbBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_entry);
        orgnametv = findViewById(R.id.orgnametv);
        orgaddtv = findViewById(R.id.orgaddtv);
        // Needs extras named org_name, company_address and org_id; without any extras getExtras()
        // returns null and this line throws.
        String orgnameVal = getIntent().getExtras().getString("org_name");
        String orgaddVal = getIntent().getExtras().getString("company_address");
        String orgid = getIntent().getExtras().getString("org_id");
        orgnametv.setText(orgnameVal);
        orgaddtv.setText(orgaddVal);

        userName = findViewById(R.id.username);
        userContact = findViewById(R.id.usercontact);
        sbBtn = findViewById(R.id.subBtn);

         sbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text fields are read at click time, while orgid is the value captured when
                // the activity was created.
                processinsert(orgid, userName.getEditText().getText().toString(), userContact.getEditText().getText().toString());

                // The portal screen opens even when the insert failed, because the result is only
                // shown as a toast.
                Intent intent = new Intent(InformationEntryActivity.this, SoftwareViewActivity.class);
                intent.putExtra("org_id", orgid);
                startActivity(intent);
            }
        });
    }
    private void processinsert(String orgid, String name, String contactno) {
        DbManager db = new DbManager(InformationEntryActivity.this);
        String response = db.addrecord(orgid, name, contactno);
        // Both fields are cleared whether the insert succeeded or failed.
        userName.getEditText().setText("");
        userContact.getEditText().setText("");

        Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();
    }
}
