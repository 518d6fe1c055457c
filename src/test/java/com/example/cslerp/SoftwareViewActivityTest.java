/*
 * Starts SoftwareViewActivity with org_id ORG7 before each test and checks four things. These are
 * the toolbar and drawer toggle, JavaScript in the WebView with the first page it loads, and the
 * effect of each drawer item. The last is that back press is disabled. Drawer choices go through
 * the NavigationView's menu, and the drawer's close animation is pumped by hand until it settles.
 */
package com.example.cslerp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.time.Duration;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SoftwareViewActivityTest {
    /**
     * The whole expected first URL, including the extra's ORG7. It is compared as a full string,
     * so any change in how the activity builds it must be copied here.
     */
    private static final String PORTAL = "https://erp-portal.example/apex/f?p=CLOUDAPPS:15:0::::orgid:ORG7";
    private SoftwareViewActivity activity;
    private WebView web;

    @Before
    public void open() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SoftwareViewActivity.class)
                .putExtra("org_id", "ORG7");
        activity = Robolectric.buildActivity(SoftwareViewActivity.class, start).setup().get();
        web = activity.findViewById(R.id.webView);
    }

    @Test
    public void portalLoadsTheOrgPageUnderTheToolbarWithTheDrawerToggle() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The same title object shows that the support action bar is backed by the layout's
        // toolbar.
        assertSame(toolbar.getTitle(), activity.getSupportActionBar().getTitle());
        // This arrow icon on the toolbar's navigation button shows that the drawer toggle is
        // attached.
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(PORTAL, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void drawerItemsLoadTheirPageOrOpenTheOrgIdScreenAndCloseTheDrawer() {
        assertEquals("https://market-site.example", choose(R.id.menu_tripmarket));
        web.loadUrl("about:blank");
        assertEquals(PORTAL, choose(R.id.menu_home));
        // This item leads to an Intent, so the returned URL is ignored and the started activity is
        // checked instead.
        choose(R.id.menu_organid);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrgidUpdateActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Opens the drawer without animation and fires the menu item as a tap would. It waits for the
     * drawer to close, then returns the WebView's last loaded URL.
     */
    private String choose(int item) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView nav = activity.findViewById(R.id.navmenu);
        // performIdentifierAction returns true only if a listener handled the item.
        assertTrue(nav.getMenu().performIdentifierAction(item, 0));
        // The close animation settles as the drawer is drawn, and nothing draws here.
        for (int frame = 0; frame < 100 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll advances the drawer's settle by one step for the time just idled.
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void backOnlyToastsAndStaysOpen() {
        // Back must only show a toast. The activity must not start finishing.
        activity.onBackPressed();
        assertEquals("Disabled Back Press", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
