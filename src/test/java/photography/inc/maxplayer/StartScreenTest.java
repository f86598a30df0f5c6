/*
 * Drives the start screen, opened through the launcher intent, against an AdService whose URL each
 * test sets. It checks the featured-app grid, the native ad, the Tap to start and privacy links,
 * the back-to-exit flow, the download count and the permission requests. setUp resets the static
 * ads flag and the more-apps list, so one test's values cannot leak into the next. grid() waits
 * for that list before any grid view is read, and tearDown stops each test's server.
 */
package photography.inc.maxplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photography.inc.maxplayer.TestSupport.idle;
import static photography.inc.maxplayer.TestSupport.start;
import static photography.inc.maxplayer.TestSupport.waitUntil;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import adservice.AdService;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Each test gets a new server on its own port, and tearDown stops it.
     */
    private AdService service;

    @Before
    public void setUp() throws Exception {
        service = new AdService(0);
        AppConfig.adServiceUrl = service.url();
        AppConfig.adsEnabled = true;
        // This list is what grid() and the download test poll. Emptying it keeps a list left by an
        // earlier test from ending the wait at once.
        TapToStartActivity.AppInfo.setMoreApps(new ArrayList<TapToStartActivity.AppInfo>());
        // Every test except the permission test starts with both permissions granted.
        TestSupport.grantPermissions();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    /**
     * Waits through waitUntil, about 4 s at most and failing with "timed out", until the more-apps
     * list is filled. It then returns the grid view, which is null if none was added.
     */
    private static RecyclerView grid(final TapToStartActivity activity) throws Exception {
        waitUntil(() -> !TapToStartActivity.AppInfo.getMoreApps().isEmpty());
        return (RecyclerView) activity.findViewById(R.id.ad_recycle_view);
    }

    @Test
    public void featuredAppsFillTheGridAndATapOpensTheStorePage() throws Exception {
        TapToStartActivity activity = start();
        RecyclerView grid = grid(activity);
        // The grid is expected to show 12 entries, while the more-apps list checked below holds
        // 13.
        assertEquals(12, grid.getChildCount());
        assertEquals("Photo Frames", ((TextView) grid.getChildAt(0).findViewById(R.id.appname)).getText().toString());
        assertEquals("Ringtones", ((TextView) grid.getChildAt(11).findViewById(R.id.appname)).getText().toString());
        // one grid only, though the more apps arrive after it
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
        assertEquals(13, TapToStartActivity.AppInfo.getMoreApps().size());
        ImageView icon = (ImageView) grid.getChildAt(0).findViewById(R.id.appicon);
        // The icon can appear after the name, so the test waits for its drawable before tapping.
        waitUntil(() -> icon.getDrawable() != null);

        // Tapping the third cell is expected to start ACTION_VIEW with the market page of that
        // app's package.
        grid.getChildAt(2).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=photography.inc.selfiecamera", store.getDataString());
    }

    @Test
    public void tapToStartOpensTheMainScreenAfterTheInterstitial() {
        TapToStartActivity activity = start();
        activity.findViewById(R.id.btnTapToStart).performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity_hdmax.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void tapToStartOpensTheMainScreenWithAdsOff() {
        // Set before start() so the screen is built with ads off. The native ad container must
        // then stay empty.
        AppConfig.adsEnabled = false;
        TapToStartActivity activity = start();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
        activity.findViewById(R.id.btnTapToStart).performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity_hdmax.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void theCreditTextOpensThePrivacyPolicy() throws Exception {
        TapToStartActivity activity = start();
        // Here grid() only waits for the more-apps list to fill before the privacy tap.
        grid(activity);
        activity.findViewById(R.id.txt_start_privacy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Privacy_Policy_activity.class.getName(), privacy.getComponent().getClassName());

        // Robolectric only records started activities, so the privacy page is built from the
        // recorded intent.
        Privacy_Policy_activity page = Robolectric.buildActivity(Privacy_Policy_activity.class, privacy).setup().get();
        // The WebView is read as the first child of the content frame, and it must have loaded
        // AppConfig.privacyPolicyUrl.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(AppConfig.privacyPolicyUrl, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backOpensTheExitScreenWhoseExitClosesTheApp() throws Exception {
        TapToStartActivity activity = start();
        // The exit list is expected to hold all 13 more apps, so the list is filled before back is
        // pressed.
        grid(activity);
        activity.onBackPressed();
        Intent exitIntent = shadowOf(activity).getNextStartedActivity();
        AdViewExitActivity exit = Robolectric.buildActivity(AdViewExitActivity.class, exitIntent).setup().get();
        ListView apps = (ListView) exit.findViewById(R.id.more_apps);
        assertEquals(13, apps.getAdapter().getCount());
        assertEquals("Photo Frames", apps.getAdapter().getItem(0));

        // Position 1 is the second app, whose tap is expected to open its market page.
        apps.performItemClick(apps.getChildAt(1), 1, 1);
        assertEquals("market://details?id=photography.inc.musicbox", shadowOf(exit).getNextStartedActivity().getDataString());

        // Cancel finishes only the exit screen, and the start screen keeps running.
        exit.findViewById(R.id.btnCancel).performClick();
        assertTrue(exit.isFinishing());
        assertTrue(!activity.isFinishing());

        // A new exit screen is built from the same intent because the first one is already
        // finishing.
        exit = Robolectric.buildActivity(AdViewExitActivity.class, exitIntent).setup().get();
        exit.findViewById(R.id.btnExit).performClick();
        // idle() runs any work posted by the Exit tap before the start screen is checked.
        idle();
        assertTrue(exit.isFinishing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDownloadCountIsPostedOnTheFirstStartOnly() throws Exception {
        start();
        waitUntil(() -> !TapToStartActivity.AppInfo.getMoreApps().isEmpty());
        // Emptying the list between the two starts means the second wait ends only when the second
        // start has loaded. The service still counts a single post for the package.
        TapToStartActivity.AppInfo.setMoreApps(new ArrayList<TapToStartActivity.AppInfo>());
        start();
        waitUntil(() -> !TapToStartActivity.AppInfo.getMoreApps().isEmpty());
        assertEquals(1, service.downloads(RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void withoutTheServiceTheStartScreenShowsNoGrid() throws Exception {
        // With the server stopped, the requests fail. The 300 ms sleep and idle() give that
        // failure time to arrive before the test checks that no grid was added and the button
        // remains.
        service.stop();
        TapToStartActivity activity = start();
        Thread.sleep(300);
        idle();
        assertNull(activity.findViewById(R.id.ad_recycle_view));
        assertNotNull(activity.findViewById(R.id.btnTapToStart));
    }

    @Test
    public void theNativeAdShowsItsWords() {
        TapToStartActivity activity = start();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals("Sample ad", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Learn more", ((TextView) container.findViewById(R.id.native_ad_call_to_action)).getText().toString());
    }

    @Test
    public void missingPermissionsAreAskedFor() {
        // With both permissions denied, both are requested in this order.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        ShadowActivity.PermissionsRequest request = shadowOf(start()).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                request.requestedPermissions);

        TestSupport.grantPermissions();
        // With only CAMERA denied, the request still names both permissions, so the full pair is
        // asked for when either one is missing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        request = shadowOf(start()).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                request.requestedPermissions);
    }
}
