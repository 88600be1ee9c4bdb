// Stand-in for the API 36 class that Robolectric's wallpaper shadow names, missing from the SDK 35 jar
package android.app.wallpaper;

public final class WallpaperDescription {
}
