/*
 * Glide model loader for media Uris. handles accepts a Uri only when UriUtils.isMediaUri matches
 * it. buildLoadData builds a media fetcher keyed by the Uri, but only when the size passes
 * isValidSize and the option under VideoDecoder.d is exactly -1. The nested factory builds a fresh
 * loader on each call. The Object overloads cast the model to Uri and throw ClassCastException for
 * other types.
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

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
public class MediaUriModelLoader implements ModelLoader {
    private final Context context;

    public MediaUriModelLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    private boolean isSizeUnset(Options options) {
        // The option is read as a Long; when it is absent, the result is null and the method
        // returns false.
        Long seconds = (Long) options.get(VideoDecoder.d);
        // Only -1 passes: a missing option, 0 or any other value gives false.
        return seconds != null && seconds == -1;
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
        return UriUtils.isMediaUri(uri);
    }

    public static class MediaUriLoaderFactory implements ModelLoaderFactory {
        private final Context context;

        public MediaUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new MediaUriModelLoader(this.context);
        }
    }

    public ModelLoader.LoadData buildLoadData(Uri uri, int width, int height, Options options) {
        // Both checks must pass, otherwise the method returns null. For example, with a valid size
        // but no option set, no load data is built.
        if (UriUtils.isValidSize(width, height) && isSizeUnset(options)) {
            return new ModelLoader.LoadData(new ObjectKey(uri), UriFetchers.createMediaFetcher(context, uri));
        }
        return null;
    }
}
