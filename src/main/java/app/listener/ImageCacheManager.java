/*
 * Process-wide holder for a Volley request queue and ImageLoader, created lazily by getInstance.
 * The queue pairs a disk cache in the app cache directory with an HTTP network stack and is
 * started at once. The ImageLoader adds an in-memory bitmap cache on top of it. The context from
 * the first call is stored in a static field, and contexts passed on later calls are ignored.
 */
package app.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

public class ImageCacheManager {
    public static ImageCacheManager instance;
    public static Context context;
    public RequestQueue requestQueue;
    public ImageLoader imageLoader;

    public ImageCacheManager(Context mCtx){
        ImageCacheManager.context = mCtx;
        if(requestQueue == null) {
            // 10 MB disk cache in the app's cache directory
            DiskBasedCache diskCache = new DiskBasedCache(context.getCacheDir(), 10485760);
            BasicNetwork network = new BasicNetwork(new HurlStack());
            requestQueue = new RequestQueue(diskCache, network);
            requestQueue.start();
        }
        // in-memory bitmap cache for up to 20 entries
        this.imageLoader = new ImageLoader(this.requestQueue, new ImageLoader.ImageCache() {
            // LruCache with the default sizeOf counts entries, so this holds 20 bitmaps regardless
            // of how many bytes they use. The url argument is the key the ImageLoader builds for
            // each request.
            public final LruCache<String, Bitmap> memoryCache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return this.memoryCache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                this.memoryCache.put(url, bitmap);
            }
        });
    }
    /**
     * synchronized ensures that concurrent first calls create only one instance and one started
     * queue.
     */
    public static synchronized ImageCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCacheManager(context);
        }
        return instance;
    }


}
