package app.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Process-wide holder of one request queue and one image loader, reached through getInstance.
 */
public class ImageCacheManager {
    public static ImageCacheManager instance;
    public static Context context;
    public c.a.b.m requestQueue;
    public c.a.b.t.i imageLoader;

    public ImageCacheManager(Context mCtx){
        // The context is kept in a static field for the life of the process.
        ImageCacheManager.context = mCtx;
        if(requestQueue == null) {
            // 10 MB disk cache in the app's cache directory
            c.a.b.t.c_2 diskCache = new c.a.b.t.c_2(context.getCacheDir(), 10485760);
            c.a.b.t.a_2 network = new c.a.b.t.a_2(new c.a.b.t.e());
            requestQueue = new c.a.b.m(diskCache, network);
            requestQueue.a();
        }
        this.requestQueue = requestQueue;
        // in-memory bitmap cache for up to 20 entries
        this.imageLoader = new c.a.b.t.i(this.requestQueue, new c.a.b.t.i.c_2() {
            public final LruCache<String, Bitmap> memoryCache = new LruCache<>(20);

            @Override
            public Bitmap a(String url) {
                // Returns null on a cache miss.
                return this.memoryCache.get(url);
            }

            @Override
            public void a(String url, Bitmap bitmap) {
                this.memoryCache.put(url, bitmap);
            }
        });
    }
    /**
     * Synchronized, so concurrent first calls still build a single instance. The first caller's
     * context is kept and later ones are ignored.
     */
    public static synchronized ImageCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCacheManager(context);
        }
        return instance;
    }


}
