package com.zenvevia.amp.lib.image;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.zenvevia.amp.lib.LibraryApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * Finds images among the app's assets.
 */
public class ImageFinder
{
    private static final String TAG = "ImageFinder";

    public interface DrawableLoadedListener
    {
        void onDrawableLoaded(Drawable drawable);
    }

    /**
     * Hands the drawable at that asset path to the listener. A missing image is logged and the
     * listener is not called.
     */
    public static void getDrawable(final String path, final DrawableLoadedListener listener)
    {
        try (InputStream in = LibraryApplication.context.getAssets().open(path))
        {
            listener.onDrawableLoaded(Drawable.createFromStream(in, path));
        }
        catch (IOException e)
        {
            Log.w(TAG, "no image at " + path, e);
        }
    }
}
