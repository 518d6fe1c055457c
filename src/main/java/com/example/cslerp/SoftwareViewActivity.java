/*
 * Hosts the organisation's portal page in a WebView below a toolbar with a navigation drawer. The
 * organisation id from the launching Intent is appended to the portal address at start and again
 * whenever the home entry is chosen. Other drawer entries open the id update screen or load a
 * market page in the same WebView. The back button is blocked on this screen.
 */
package com.example.cslerp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public class SoftwareViewActivity extends AppCompatActivity {
    WebView web;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle toggle;
    NavigationView nav;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        nav = findViewById(R.id.navmenu);
        drawerLayout = findViewById(R.id.drawer);
        // The toggle ties the toolbar icon to the drawer. Registering it as a drawer listener lets
        // it follow the drawer's slide, and syncState sets it to the drawer's current open or
        // closed state.
        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.tooglebarcolor));
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        web = findViewById(R.id.webView);
        web.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links load inside this WebView rather than another app;
        // JavaScript is enabled for the portal pages.
        web.setWebViewClient(new Callback());

        // Requires an org_id extra; both the entry screen and the update screen supply one.
        String orgid = getIntent().getExtras().getString("org_id");

        nav.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    // Every entry closes the drawer first. The update screen is started without
                    // extras and later opens a new instance of this activity carrying the new id.
                    case R.id.menu_organid: drawerLayout.closeDrawer(GravityCompat.START);
                        Intent intent = new Intent(SoftwareViewActivity.this, OrgidUpdateActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.menu_home: drawerLayout.closeDrawer(GravityCompat.START);
                        web.loadUrl("https://erp-portal.example/apex/f?p=CLOUDAPPS:15:0::::orgid:" + orgid);
                        break;
                    case R.id.menu_tripmarket: drawerLayout.closeDrawer(GravityCompat.START);
                        web.loadUrl("https://market-site.example");
                        break;
                }
                // Returning true for every item, including ones no case matches, marks the item as
                // handled and selected.
                return true;
            }
        });

        web.loadUrl("https://erp-portal.example/apex/f?p=CLOUDAPPS:15:0::::orgid:" + orgid);
    }
    private class Callback extends WebViewClient {
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            // Returning false lets the WebView handle key events itself.
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity stays open and only the toast appears.
        Toast.makeText(getApplicationContext(), "Disabled Back Press", Toast.LENGTH_SHORT).show();
    }
}
