package photography.inc.maxplayer.app;

import android.app.Application;

import photography.inc.maxplayer.utils.ImageLoader;

/**
 * The application. Holds the one image loader that the list adapters share.
 */
public class MyApp extends Application {
    private static MyApp instance;
    private ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        imageLoader = new ImageLoader();
    }

    public static MyApp getInstance() {
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
