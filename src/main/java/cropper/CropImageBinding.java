/*
 * View binding for a layout whose root is the CropImageView itself, so getRoot and cropImageView
 * return the same object.
 */
package cropper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.canhub.cropper.CropImageView;

import cropimage.CropImageIds;

public final class CropImageBinding {
    private final CropImageView rootView;
    public final CropImageView cropImageView;

    private CropImageBinding(CropImageView rootView, CropImageView cropImageView) {
        this.rootView = rootView;
        this.cropImageView = cropImageView;
    }


    /**
     * Throws NullPointerException naming rootView for null, and ClassCastException when the root
     * is not a CropImageView.
     */
    public static CropImageBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        CropImageView cropImageView = (CropImageView) rootView;

        return new CropImageBinding(cropImageView, cropImageView);
    }


    public static CropImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    /**
     * Always inflates detached and adds the root by hand when asked, so parent must be non-null
     * whenever attachToParent is true.
     */
    public static CropImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(CropImageIds.cropImageLayout, parent, false);
        if (attachToParent) {

            parent.addView(root);
        }
        return bind(root);
    }


    public CropImageView getRoot() {

        return rootView;
    }
}
