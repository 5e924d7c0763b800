package android.app.wallpaper;

/**
 * Host fix, tests only: Robolectric 4.18.1's wallpaper shadow names this API 36 type, which the
 * SDK 35 runtime lacks, so WallpaperManager could not load at all. Nothing uses it.
 */
public final class WallpaperDescription {
}
