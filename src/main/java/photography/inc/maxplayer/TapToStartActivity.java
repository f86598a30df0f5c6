/*
 * Runs the start screen. It shows ads, and a start button opens MainActivity_hdmax, through an
 * AdMob interstitial when one is loaded. In onCreate it inits StartApp, may request storage and
 * camera permissions, and loads the interstitial and a Facebook native ad when ads are enabled.
 * setupContent then registers a close receiver and starts background tasks. TopAdsTask posts this
 * package name to the ad server and fills a four-column grid of featured apps, then chains
 * MoreAdsTask to fetch the full list. DownloadCountTask reports the install once, until a
 * preference flag records success. Back opens AdViewExitActivity, and an "ACTION_CLOSE" broadcast
 * finishes the screen.
 */
package photography.inc.maxplayer;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class TapToStartActivity extends AppCompatActivity {

    /**
     * One promoted app as parsed from the server: display name, package name and icon URL, each
     * defaulting to an empty string. The static lists share app lists across classes.
     */
    public static class AppInfo {
        String name = "";
        String packageName = "";
        String iconUrl = "";
        public static ArrayList<AppInfo> featuredApps = new ArrayList<>();
        public static ArrayList<AppInfo> cachedApps = new ArrayList<>();
        public static ArrayList<AppInfo> moreApps = new ArrayList<>();

        /**
         * Assigns the given list itself, so items later added to the caller's list are also seen
         * through this static field.
         */
        public static void setFeaturedApps(ArrayList<AppInfo> featuredApps) {
            AppInfo.featuredApps = featuredApps;

        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;

        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;

        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconPath) {
            this.iconUrl = iconPath;
        }

        public static ArrayList<AppInfo> getMoreApps() {
            return moreApps;
        }

        /**
         * Stores the reference as well; fetchMoreApps passes its own moreApps list here.
         */
        public static void setMoreApps(ArrayList<AppInfo> moreApps) {
            AppInfo.moreApps = moreApps;
        }
    }

    /**
     * Registered in setupContent and unregistered in onDestroy; the two calls must stay paired.
     */
    private CloseReceiver closereceiver;
    private Context context;
    private Activity activity;
    CardView startButton;
    /**
     * Cell backgrounds indexed by adapter position. There are twelve entries, with the first three
     * drawables repeated at the end, matching the twelve entries fetchTopApps reads. For example,
     * position 9 uses gradient again.
     */
    int[] gradientIds = new int[]{R.drawable.gradient, R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3, R.drawable.gradient_4, R.drawable.gradient_5, R.drawable.gradient_6, R.drawable.gradient_7, R.drawable.gradient_8,
            R.drawable.gradient, R.drawable.gradient_1, R.drawable.gradient_2};

    ArrayList<AppInfo> featuredApps = new ArrayList<>();
    ArrayList<AppInfo> moreApps = new ArrayList<>();
    /**
     * The "success" value from the latest ad-server reply; 1 means the data array was read.
     * showAdList reads it after the top-apps fetch, and fetchMoreApps overwrites it afterwards.
     */
    int serverSuccess = 0;
    /**
     * Raw body of the download-count reply; it is only stored.
     */
    String downloadResponse = "";
    RecyclerView adRecyclerView;
    TextView privacyText;
    /**
     * Preference key for the install-recorded flag. Once it is true, DownloadCountTask is not
     * started again.
     */
    private static String INSTALL_PREF_KEY = "install_pref_infius";

    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer, nativeAdView;

    /**
     * Creates the native ad for the configured placement and loads it. When it loads, the ad_unit
     * layout is inflated into native_ad_container and filled with the ad's texts, icon and media.
     * An AdChoices view is then added and the container is registered for interaction. Errors,
     * clicks and impressions are ignored.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, AppConfig.adPlacementPlayer);
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Clears any views registered earlier before the new registration below.
                if (TapToStartActivity.this.nativeAd.isAdLoaded()) {
                    TapToStartActivity.this.nativeAd.unregisterView();
                }
                nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

                LayoutInflater inflater = LayoutInflater.from(TapToStartActivity.this);
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);

                // Each load callback adds another ad view to the container. loadAd runs once per
                // onCreate, so one view is added.
                nativeAdContainer.addView(nativeAdView);
                ImageView nativeAdIcon = (ImageView) nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(TapToStartActivity.this.nativeAd.getAdTitle());
                nativeAdSocialContext.setText(TapToStartActivity.this.nativeAd.getAdSocialContext());
                nativeAdBody.setText(TapToStartActivity.this.nativeAd.getAdBody());
                nativeAdCallToAction.setText(TapToStartActivity.this.nativeAd.getAdCallToAction());

                // The icon is fetched and set asynchronously by the SDK helper.
                NativeAd.downloadAndDisplayImage(TapToStartActivity.this.nativeAd.getAdIcon(), nativeAdIcon);

                nativeAdMedia.setNativeAd(TapToStartActivity.this.nativeAd);

                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(TapToStartActivity.this, TapToStartActivity.this.nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // The whole container is tracked for the ad, but only the title and the
                // call-to-action button pass taps through to it.
                TapToStartActivity.this.nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    /**
     * Starts loading an interstitial. It is called on create and again after each close, so a
     * later tap can find an ad ready.
     */
    private void requestInterstitial() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);

    }

    /**
     * requestWindowFeature must come before setContentView or Android throws. StartApp is
     * initialised before the layout and slider are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        com.startapp.android.publish.adsCommon.StartAppSDK.init(this, AppConfig.startAppId, true);
        setContentView(R.layout.taptostartactivity);
        com.startapp.android.publish.adsCommon.StartAppAd.showSlider(this);

        context = this;
        activity = this;

        // Runtime permission checking
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!hasPermissions()) {
                requestPermissions();
            }
        }

        // Creating the ad Object

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        // Setting up the ad units
        if (AppConfig.adsEnabled) {
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));

            // Defining the ad listener
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    // Navigation waits for the ad to close, then opens the same main-screen intent
                    // the button uses when no ad is ready.
                    Intent startMainActivity = new Intent(TapToStartActivity.this, MainActivity_hdmax.class);
                    startMainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(startMainActivity);

                    // Preloads the next interstitial for the next tap on the start button.
                    requestInterstitial();
                }

                @Override
                public void onAdLoaded() {
                }
            });

            requestInterstitial();
            loadNativeAd();
        }
        // Runs whether or not ads are enabled.
        setupContent();

    }

    /**
     * Sets the default font, wires the start button, registers the close receiver, and starts the
     * install count once and the featured-apps fetch. It then calls StartupHelper.onAppStart.
     */
    private void setupContent() {
        // Configure font for most things

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/circular_std_book.otf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        // Configure the Start Button
        startButton = (CardView) findViewById(R.id.btnTapToStart);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If an ad is ready it is shown, and onAdClosed opens the main screen; otherwise
                // the main screen opens at once.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent startMainActivity = new Intent(TapToStartActivity.this, MainActivity_hdmax.class);
                    startMainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(startMainActivity);
                }
            }
        });

        // Another screen can finish this one by broadcasting the plain action string
        // "ACTION_CLOSE".
        IntentFilter filters = new IntentFilter(
                "ACTION_CLOSE");
        closereceiver = new CloseReceiver();
        registerReceiver(closereceiver, filters);

        // The flag is set only after the server replies. A failed attempt leaves it false, so the
        // count is posted again on the next launch.
        if (!checkInstallRecorded()) {
            DownloadCountTask mDownloadCountTask = new DownloadCountTask();
            mDownloadCountTask.execute();

        }

        // Fetches the featured apps off the main thread; its onPostExecute builds the grid and
        // then starts MoreAdsTask.
        TopAdsTask mTopAdTask = new TopAdsTask();
        mTopAdTask.execute();


        StartupHelper.onAppStart(context);
    }

    /**
     * Returns false when the flag was never written.
     */
    private boolean checkInstallRecorded() {
        SharedPreferences prefs = StartupHelper.preferences(context);
        boolean previouslyInstalled = prefs.getBoolean(INSTALL_PREF_KEY, false);
        return previouslyInstalled;
    }

    // This method is called when ads are not available
    private void showFallback() {
    }

    // This method shows the featured apps in a grid
    private void showAdList() {
        // The grid is built only when the last reply had success 1 and at least one app was
        // parsed; otherwise showFallback runs, which does nothing.
        if (serverSuccess == 1 && featuredApps.size() > 0) {
            RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.adView);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View myLayout = inflater.inflate(R.layout.adview_layout, null);
            mainLayout.addView(myLayout);

            privacyText = (TextView) myLayout.findViewById(R.id.txt_start_privacy);
            // The ad credit text is rendered as HTML, and tapping it opens the privacy policy
            // screen.
            Spanned spanned = Html.fromHtml(AppConfig.adsCredit);
            privacyText.setText(spanned);
            privacyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent startPrivacy = new Intent(context, Privacy_Policy_activity.class);
                    startPrivacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(startPrivacy);
                }
            });

            adRecyclerView = (RecyclerView) myLayout.findViewById(R.id.ad_recycle_view);
            adRecyclerView.setHasFixedSize(true);
            adRecyclerView.setLayoutFrozen(true);
            // Four columns that fill row by row; twelve apps give three rows.
            final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            adRecyclerView.setLayoutManager(layoutManager);
            // The adapter holds the same featuredApps list, not a copy.
            AppAdapter appAdapter = new AppAdapter(context, featuredApps);
            adRecyclerView.setAdapter(appAdapter);
            //set the on click listener
            ItemClickSupport.attachTo(adRecyclerView).setOnItemClickListener(
                    new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView parent, int position, View v) {

                            // The adapter position indexes straight into featuredApps. openStore
                            // uses only the package name.
                            openStore(context, featuredApps.get(position).getName(), featuredApps.get(position).getPackageName());

                        }
                    });
        } else {
            showFallback();
        }
    }


    /**
     * Runs on the AsyncTask worker thread. It posts this app's package name to getallads.php and
     * parses {success, data:[{app_name, package_name, app_icon}]}. When success is 1, it reads
     * entries 0 to 11. Network and JSON errors are swallowed, and apps added before the error stay
     * in the list. For example, with 8 entries, getJSONObject(8) throws JSONException, which is
     * caught, leaving 8 apps and serverSuccess at 1.
     */
    private void fetchTopApps() {
        HttpClient httpClient = new DefaultHttpClient();

        HttpPost httpPost = new HttpPost(
                AppConfig.adServiceUrl + "getallads.php");
        try {
            // The 3 is only an initial capacity; one pair is added.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                    3);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            String response = EntityUtils.toString(
                    httpClient.execute(httpPost).getEntity());
            Log.i("Response : ", "" + response);
            //parse the response and save into objects
            JSONObject advertisements = new JSONObject(
                    response);

            // If "success" is missing, getInt throws, so serverSuccess keeps its earlier value and
            // no apps are added.
            serverSuccess = advertisements.getInt("success");
            if (serverSuccess == 1) {
                JSONArray appArray = advertisements.getJSONArray("data");
                for (int i = 0; i < 12; i++) {
                    JSONObject appObject = appArray.getJSONObject(i);
                    String appName = appObject.getString("app_name");
                    String packageName = appObject.getString("package_name");
                    String iconPath = appObject.getString("app_icon");
                    AppInfo importedApplication = new AppInfo();
                    importedApplication.setName(appName);
                    importedApplication.setPackageName(packageName);
                    importedApplication.setIconUrl(iconPath);
                    featuredApps.add(importedApplication);
                    // Assigns the same list reference on each pass, which has the same effect as
                    // doing it once.
                    AppInfo.setFeaturedApps(featuredApps);
                }
            }

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }


    }

    /**
     * Sends the same request as fetchTopApps but reads every entry of data into moreApps and
     * publishes it through AppInfo.setMoreApps. It runs after showAdList has already used
     * serverSuccess, so overwriting that value does not change the grid.
     */
    private void fetchMoreApps() {
        HttpClient httpClient = new DefaultHttpClient();

        HttpPost httpPost = new HttpPost(
                AppConfig.adServiceUrl + "getallads.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                    4);
            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            String response = EntityUtils.toString(
                    httpClient.execute(httpPost).getEntity());
            Log.i("Response : ", "" + response);
            //parse the response and save into objects
            JSONObject advertisements = new JSONObject(
                    response);

            serverSuccess = advertisements.getInt("success");
            if (serverSuccess == 1) {
                JSONArray appArray = advertisements.getJSONArray("data");
                for (int i = 0; i < appArray.length(); i++) {
                    JSONObject appObject = appArray.getJSONObject(i);
                    String appName = appObject.getString("app_name");
                    String packageName = appObject.getString("package_name");
                    String iconPath = appObject.getString("app_icon");
                    AppInfo importedApplication = new AppInfo();
                    importedApplication.setName(appName);
                    importedApplication.setPackageName(packageName);
                    importedApplication.setIconUrl(iconPath);
                    moreApps.add(importedApplication);
                    AppInfo.setMoreApps(moreApps);
                }
            }

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }

    /**
     * Posts the package name to updatedownloadcount.php and stores the reply. The install flag is
     * set only once a reply body has been read. An IOException skips the flag, so the next launch
     * tries again. commit writes synchronously, which is fine on this worker thread.
     */
    private void updateDownloadCount() {
        HttpClient httpClient = new DefaultHttpClient();

        HttpPost httpPost = new HttpPost(
                AppConfig.adServiceUrl + "updatedownloadcount.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            String response = EntityUtils.toString(
                    httpClient.execute(httpPost).getEntity());
            downloadResponse = response;
            StartupHelper.preferences(context).edit().putBoolean(INSTALL_PREF_KEY, true).commit();
            Log.i("Response : ", "" + response);

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    // This method is used to open a particular app in Google Play
    static void openStore(Context context, String name, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen; it opens the exit screen instead.
        Intent mExitIntent = new Intent(context, AdViewExitActivity.class);
        mExitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mExitIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in setupContent.
        unregisterReceiver(closereceiver);
    }

    /**
     * Finishes this activity when the "ACTION_CLOSE" broadcast arrives.
     */
    class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            if (intent.getAction().equals("ACTION_CLOSE")) {
                TapToStartActivity.this.finish();
                return;
            }
        }

    }

    /**
     * Returns true only when storage write and camera are both granted; any missing permission
     * makes it false.
     */
    private boolean hasPermissions() {

        int res;
        // String names
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        boolean flag = true;
        for (String perms : permissions) {
            res = ContextCompat.checkSelfPermission(context, perms);
            if (res != PackageManager.PERMISSION_GRANTED) {
                flag = false;
            }
        }
        return flag;
    }

    // Request permissions
    private void requestPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        // Request code 1 is the case matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, permissions, 1);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, as sent by requestPermissions, is matched; every path returns
        // without further action.
        switch (requestCode) {


            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                }
                return;
            }
        }
    }

    /**
     * doInBackground runs the network call on a worker thread, and onPostExecute runs on the UI
     * thread so showAdList can add views. MoreAdsTask starts only after that, so the two fetches
     * never write serverSuccess at the same time.
     */
    private class TopAdsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg) {
            fetchTopApps();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAdList();

            MoreAdsTask moreTask = new MoreAdsTask();
            moreTask.execute();
        }

    }

    /**
     * Posts the install count on a worker thread; the result is not used on the UI thread.
     */
    private class DownloadCountTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg) {
            updateDownloadCount();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Fetches the full app list after the grid is shown; nothing is done with it on completion.
     */
    private class MoreAdsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg) {
            fetchMoreApps();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Binds each AppInfo to an AppViewHolder built from adview_listitem. The icon is loaded by
     * URL, the name is set at 12 sp, and the cell background is picked from gradientIds by
     * position.
     */
    public class AppAdapter extends RecyclerView.Adapter {
        ArrayList<AppInfo> apps = new ArrayList<>();
        Context context;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AppViewHolder avh = (AppViewHolder) holder;
            bindItem(avh, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppViewHolder avh = inflateItem(parent, viewType);
            return avh;
        }

        public AppAdapter(Context context, ArrayList<AppInfo> appInfoList) {
            this.apps = appInfoList;
            this.context = context;
        }

        public AppViewHolder inflateItem(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem, parent, false);
            AppViewHolder avh = new AppViewHolder(view);
            return avh;
        }

        public void bindItem(AppViewHolder appViewHolder, int position) {
            AppInfo applicationObject = apps.get(position);
            // Picasso loads and caches the icon asynchronously into the holder's ImageView, using
            // the activity's context field.
            Picasso.with(TapToStartActivity.this.context).load(applicationObject.getIconUrl()).into(appViewHolder.icon);
            appViewHolder.name.setText(applicationObject.getName());
            appViewHolder.name.setTextSize(12F);

            // The background is chosen by position, so each of positions 0 to 11 maps to one entry
            // of gradientIds.
            appViewHolder.adLayout.setBackground(getResources().getDrawable(gradientIds[position]));
        }

        @Override
        public int getItemCount() {
            // Follows the size of the list shared with the activity.
            return this.apps.size();
        }

    }
}
