/*
 * Glide model loader for asset Uris. handles accepts a Uri only when UriUtils.isAssetUri matches
 * it. buildLoadData keys the load by the Uri and hands it to an asset fetcher built from the
 * stored context. The nested factory creates a new loader on every build call. The Object
 * overloads cast the model to Uri, so any other model type throws ClassCastException.
 */
package app.image.loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import uri.UriFetchers;
import uri.UriUtils;
import com.bumptech.glide.signature.ObjectKey;

public class ContextUriModelLoader implements ModelLoader {
    private final Context context;

    public ContextUriModelLoader(Context context) {
        // Stores the application context rather than the given one, so the loader does not keep a
        // shorter-lived context alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(Object model) {
        return canHandleUri((Uri) model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadData((Uri) model, width, height, options);
    }

    public boolean canHandleUri(Uri uri) {
        return UriUtils.isAssetUri(uri);
    }

    public static class ContextUriLoaderFactory implements ModelLoaderFactory {
        private final Context context;

        public ContextUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ContextUriModelLoader(this.context);
        }
    }

    public ModelLoader.LoadData buildLoadData(Uri uri, int width, int height, Options options) {
        // If isValidSize rejects the width and height, this returns null and no load data is
        // produced.
        if (UriUtils.isValidSize(width, height)) {
            return new ModelLoader.LoadData(new ObjectKey(uri), UriFetchers.createAssetFetcher(this.context, uri));
        }
        return null;
    }
}
