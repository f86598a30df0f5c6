package photography.inc.maxplayer.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows video thumbnails. The thumbnail is decoded off the main thread and set only if the view
 * still waits for the same path, because rows are recycled.
 */
public class ImageLoader {
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void display(final String path, final ImageView view) {
        view.setTag(path);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(path,
                        MediaStore.Images.Thumbnails.MINI_KIND);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(view.getTag())) view.setImageBitmap(thumbnail);
                    }
                });
            }
        });
    }
}
