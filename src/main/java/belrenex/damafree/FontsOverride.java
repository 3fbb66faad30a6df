/*
 * Loads typefaces from the app's assets and keeps each one in a static map keyed by asset path, so
 * repeated requests for one path share a single Typeface.
 */
package belrenex.damafree;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces from assets, each loaded once and kept.
 */
public class FontsOverride {

    private static final HashMap<String, Typeface> cache = new HashMap<>();

    /**
     * Synchronized so two threads asking for the same new path cannot both create and store a
     * typeface.
     */
    public static synchronized Typeface get(Context context, String assetPath) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            cache.put(assetPath, typeface);
        }
        return typeface;
    }
}
