/*
 * Binds a MediaStore video cursor into list or grid rows and, in list mode, turns every fifth row
 * into a native ad slot. The slots alternate between a Facebook ad and an AdMob app-install ad.
 * Both ads are requested once in the constructor and only read during binding, so until an ad
 * arrives its slot shows placeholder text or keeps older content. Each row view holds both the
 * video fields and the two ad containers, and bindView shows or hides them by position. A click on
 * the menu button or an ad row reads the tagged position, rebuilds a Track from the cursor and
 * opens MenuActivitymain_hdmax.
 */
package photography.inc.maxplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;
import java.util.List;

import photography.inc.maxplayer.AppConfig;
import photography.inc.maxplayer.BaseActivity;
import photography.inc.maxplayer.MenuActivitymain_hdmax;
import photography.inc.maxplayer.R;
import photography.inc.maxplayer.app.MyApp;
import photography.inc.maxplayer.model.Track;
import photography.inc.maxplayer.utils.ImageLoader;
import photography.inc.maxplayer.utils.TimeFormat;

public class VideoAdCursorAdapter extends SimpleCursorAdapter implements View.OnClickListener {

    protected LayoutInflater inflater;
    /**
     * Package-visible; created in loadFacebookAd and shown by bindView only once isAdLoaded
     * returns true.
     */
    NativeAd facebookAd;
    /**
     * Set from the AdMob loaded callback on arrival and null until then; bindView attaches nothing
     * while it is null.
     */
    private NativeAppInstallAd adMobNativeAd;
    /**
     * Stays null in grid mode, since loadAdMobAd runs only in list mode, and bindView reads it
     * only in list mode.
     */
    private AdLoader adLoader;

    private int layoutResId;
    private boolean gridMode;
    private FragmentActivity activity;
    private ImageLoader imageLoader;
    /**
     * Chooses the network for the next ad row: 0 uses Facebook and flips to 1, and 1 uses AdMob
     * and flips to 0. It flips on every bind of an ad row rather than per position, so scrolling
     * back over the same row can show the other network.
     */
    int adToggle;

    public VideoAdCursorAdapter(FragmentActivity activity, int layout, Cursor c, String[] from, int[] to) {
        super(activity, layout, c, from, to, 0);
        this.layoutResId = layout;

        // set grid mode
        gridMode = BaseActivity.viewMode != 0;

        // Any viewMode other than 0 selects the grid row layout in place of the layout argument.
        if(gridMode)
            layoutResId = R.layout.row_video_grid_hdmax;

        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.imageLoader = MyApp.getInstance().getImageLoader();
        adToggle =0;
        // Ads are requested only in list mode; in grid mode facebookAd and adLoader stay null, and
        // bindView never reaches them.
        if(!gridMode) {
            loadFacebookAd();
            loadAdMobAd();
        }
    }

    private void loadAdMobAd() {

        // Initialises the Mobile Ads SDK before the loader is built and used.
        MobileAds.initialize(activity, "YOUR_ADMOB_APP_ID");

        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, "YOUR_ADMOB_NATIVE_AD_UNIT_ID");

        // Only app-install ads are requested; each one that loads replaces the value in
        // adMobNativeAd.
        adLoaderBuilder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                adMobNativeAd = nativeAppInstallAd;
            }
        });

        adLoader = adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failure only shows a toast with the error code; adMobNativeAd keeps its
                // previous value, which may be null.
                Toast.makeText(activity,"Failed to load native ad: "
                        + errorCode, Toast.LENGTH_SHORT).show();
            }
        }).build();

        // loadAdMobAd is private and called only from the constructor, so this is the one AdMob
        // request each adapter makes.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each call creates a new NativeAd that replaces the previous one; the placement comes from
     * AppConfig.adPlacementPlayer.
     */
    public void loadFacebookAd(){
        facebookAd = new NativeAd(activity, AppConfig.adPlacementPlayer);
        // The listener is set after loading starts and acts only on errors; bindView checks
        // isAdLoaded itself rather than waiting for onAdLoaded.
        facebookAd.loadAd();
        facebookAd.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                Toast.makeText(activity, "Native error! " + error.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Maps each asset view in the inflated AdMob layout to its role and fills it from the ad, then
     * hands the ad to the view so the SDK can track it. The layout must contain every appinstall_
     * id used here, and the ad must supply an icon.
     */
    private void populateAdMobView(NativeAppInstallAd nativeAd,
                                     NativeAppInstallAdView adView) {
        // Some assets are guaranteed to be in every NativeAppInstallAd.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAd.getIcon().getDrawable());

        // Only the first image is shown; if the list is empty, the image view keeps whatever it
        // had when inflated.
        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Price, store and rating may be missing and are hidden then.
        if (nativeAd.getPrice() == null) {
            // INVISIBLE rather than GONE keeps the row layout the same whether or not the value
            // exists.
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);

    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(layoutResId, null);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The base class fills the views mapped by from and to before the fields below are set by
        // hand.
        super.bindView(view, context, cursor);

        LinearLayout mainItemLayout = (LinearLayout) view.findViewById(R.id.main_item_view);
        LinearLayout nativeAdContainer = (LinearLayout) view.findViewById(R.id.native_ad_unit);
        // Create native UI using the ad metadata.
        MediaView nativeAdMedia = (MediaView) view.findViewById(R.id.native_ad_media);
        TextView nativeAdTitle = (TextView) view.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) view.findViewById(R.id.native_ad_body);
        TextView nativeAdSocialContext = (TextView) view.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = (Button) view.findViewById(R.id.native_ad_call_to_action);
        ImageView nativeAdIcon = (ImageView) view.findViewById(R.id.native_ad_icon);
        LinearLayout adChoicesContainer = (LinearLayout) view.findViewById(R.id.ad_choices_container);



        ImageView menuButton = (ImageView) view.findViewById(R.id.menuButton);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView publishedAtView = (TextView) view.findViewById(R.id.titlePublishedAt);
        TextView timeView = (TextView) view.findViewById(R.id.time);
        FrameLayout adFrame = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);

        // All of these columns must be in the cursor's projection, because getColumnIndex returns
        // -1 for a column that is absent.
        String ttl = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
        String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
        Long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
        // MediaStore stores DATE_ADDED in seconds, and it is passed to TimeFormat.formatDate as
        // read.
        long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

        title.setText(ttl);


        // Rows are recycled, so the cursor position is stored on the view at each bind and read
        // back in onClick.
        menuButton.setTag(cursor.getPosition());
        menuButton.setOnClickListener(this);

        // DURATION is in milliseconds, so dividing by 1000 passes seconds: 95000 ms becomes 95;
        // integer division drops any remainder.
        timeView.setText("Duratation: "+TimeFormat.formatDuration(duration / 1000));

        // load thumbnail
        ImageView tv = (ImageView) view.findViewById(R.id.thumbnail);
        // The thumbnail is loaded from the file path in DATA.
        imageLoader.display(data, tv);

        if (publishedAtView != null)
            publishedAtView.setText("Date: "+TimeFormat.formatDate(dateAdded));

        // Grid rows skip all ad handling, so the null ad views that findViewById returns for a
        // grid layout are never touched.
        if(!gridMode) {

            // every fifth row shows an ad, alternating between Facebook and AdMob
            if( ((cursor.getPosition() + 1)%5)==0 ) {
                // Positions start at 0, so the ad rows are 4, 9, 14 and so on; for 9, (9 + 1) % 5
                // is 0. The whole row becomes clickable and opens the menu for the video at that
                // position.
                mainItemLayout.setTag(cursor.getPosition());
                mainItemLayout.setOnClickListener(this);
                // The toggle flips before the load check, so the next ad row uses AdMob even when
                // this Facebook ad is not loaded.
                if(adToggle == 0) {
                    adToggle = 1;
                    // facebookAd is null only when loadFacebookAd has not run.
                    if (facebookAd != null && facebookAd.isAdLoaded()) {
                        nativeAdContainer.setVisibility(LinearLayout.VISIBLE);
                        adFrame.setVisibility(FrameLayout.GONE);
                        // Set the Text.
                        nativeAdTitle.setText(facebookAd.getAdTitle());
                        nativeAdBody.setText(facebookAd.getAdBody());
                        nativeAdSocialContext.setText(facebookAd.getAdSocialContext());
                        nativeAdCallToAction.setText(facebookAd.getAdCallToAction());

                        nativeAdMedia.setNativeAd(facebookAd);
                        NativeAd.downloadAndDisplayImage(facebookAd.getAdIcon(), nativeAdIcon);

                        // Add the AdChoices icon
                        AdChoicesView adChoicesView = new AdChoicesView(context, facebookAd, true);
                        // Clearing first stops a recycled row from gathering one more AdChoices
                        // icon on each bind.
                        adChoicesContainer.removeAllViews();
                        adChoicesContainer.addView(adChoicesView);

                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);
                        // Only the title and the call-to-action button open the ad; registration
                        // runs again on each bind of the row.
                        facebookAd.registerViewForInteraction(nativeAdContainer, clickableViews);
                    } else {
                        // Placeholder text shown while no Facebook ad is loaded.
                        nativeAdContainer.setVisibility(LinearLayout.VISIBLE);
                        adFrame.setVisibility(FrameLayout.GONE);
                        // Set the Text.
                        nativeAdTitle.setText("No Ad");
                        nativeAdBody.setText("Ad is not loaded.");
                    }
                }
                else {
                    // Flips back so the next ad row tries Facebook again.
                    adToggle = 0;
                    nativeAdContainer.setVisibility(LinearLayout.GONE);
                    adFrame.setVisibility(FrameLayout.VISIBLE);
                    // A new ad view is inflated on every AdMob bind but attached only when
                    // adLoader.isLoading() is false and an ad is held. Otherwise the frame keeps what it
                    // had.
                    NativeAppInstallAdView adView = (NativeAppInstallAdView)activity.getLayoutInflater()
                            .inflate(R.layout.ad_app_install_admob, null);
                    if (!adLoader.isLoading() && adMobNativeAd != null) {
                        // Every AdMob slot shows the same adMobNativeAd, because the single
                        // request in loadAdMobAd is what fills it.
                        populateAdMobView(adMobNativeAd, adView);
                        // Old children are removed first so the frame holds only one ad view.
                        adFrame.removeAllViews();
                        adFrame.addView(adView);
                    }
                }
            }
            else {
                // Rows without an ad hide both ad areas and drop the row click, because a recycled
                // view may come from an ad row.
                mainItemLayout.setOnClickListener(null);
                mainItemLayout.setClickable(false);
                nativeAdContainer.setVisibility(LinearLayout.GONE);
                adFrame.setVisibility(FrameLayout.GONE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Ad rows carry the same position tag on main_item_view, so clicking one opens the menu
        // for the video at that row.
        if(v.getId() == R.id.menuButton || v.getId() == R.id.main_item_view) {
            Integer position = (Integer) v.getTag();
            Cursor cursor = getCursor();
            // Moves the adapter's own cursor to the clicked row; it stays at that position after
            // onClick returns.
            cursor.moveToPosition(position);

            String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
            String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
            String groupId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
            String groupName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

            // The Track is built by hand from MediaStore columns, not by TrackCursorMapper, and is
            // sent with EXTRA_IS_FAVORITE false and no playlist name.
            Track track = new Track();
            track.setId(id);
            track.setFolderName(groupName);
            track.setFolderId(groupId);
            // Stored as formatted text, divided by 1000 to seconds as in bindView.
            track.setDuration(TimeFormat.formatDuration(duration / 1000));
            track.setPath(data);
            track.setSource("inc");
            // The date is stored as the text from TimeFormat.formatDate, not as the raw seconds
            // value.
            track.setDateAdded(TimeFormat.formatDate(dateAdded));
            track.setTitle(title);

            // start the menu activity
            activity.startActivity(new Intent(activity, MenuActivitymain_hdmax.class).
                    putExtra("EXTRA_TRACK", track).
                    putExtra("EXTRA_IS_FAVORITE", false));

        }
    }

}
