/*
 * Copies the organisation id, name and address from the launcher's three input fields into a new
 * InformationEntryActivity. It reads the fields only when the next button is tapped, so the extras
 * carry whatever text is in the fields at that moment. No value is checked, so empty fields are
 * passed on as empty strings.
 */
package com.example.cslerp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The launcher: takes the organisation's id, name and address and opens the registration screen
 * with them.
 */
public class MainActivity extends AppCompatActivity {
    TextInputLayout orgId;
    TextInputLayout orgName;
    TextInputLayout orgAddress;
    Button nextBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_main);
        orgId = findViewById(R.id.orgid);
        orgName = findViewById(R.id.orgname);
        orgAddress = findViewById(R.id.orgaddress);
        nextBtn = findViewById(R.id.nextBtn);

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, InformationEntryActivity.class);
                // getEditText() is null for a layout that wraps no EditText, so each of these
                // layouts must hold one.
                intent.putExtra("org_id", orgId.getEditText().getText().toString());
                intent.putExtra("org_name", orgName.getEditText().getText().toString());
                // The address goes under "company_address", not an "org_" key, and the receiving
                // screen must read that exact name.
                intent.putExtra("company_address", orgAddress.getEditText().getText().toString());
                startActivity(intent);
            }
        });
    }
}
