package android.app.wallpaper;

/**
 * Host shim for the tests: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class in
 * its method signatures, which the SDK 35 runtime lacks, so WallpaperManager cannot load without it.
 */
public final class WallpaperDescription {
}
