/*
 * Lets a fragment or an activity get an image file from the camera, the document picker or the
 * content picker, then optionally crop and compress it before handing it to the caller's callback.
 * Activity-result launchers are registered in the owner's onCreate. Each result handler forwards
 * to a per-source callback field that the matching pick method set, so only the latest request per
 * source is remembered. deliverFile is the shared fork: crop if asked, else compress, else return
 * the file as is. Without permission, pickFromCamera, pickFromGallery and pickImage below Android
 * 13 request it and return without launching anything.
 */
package ir.brireto.cashbox.utils.imagePicker;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.res.AppFileProvider;
import app.res.ResourceIds2;
import app.res.StringIds;

import app.util.AppUtils;
import util.FileTracker;
import app.util.PermissionUtils;
import util.UriFileUtils;

import app.dialog.ButtonDialog;
import app.dialog.MessageDialog2;

import analytics.Analytics;

import logging.Logger2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Size;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class MyImagePicker {

    private ActivityResultLauncher<Uri> cameraLauncher;
    private ActivityResultLauncher<String[]> galleryLauncher;
    // The activity library the app builds with (1.2.4) has no photo-picker contract; its GetContent
    // contract with an image type picks the image instead.
    private ActivityResultLauncher<String> pickLauncher;
    private ActivityResultLauncher<CropImageContractOptions> cropLauncher;

    /**
     * Each field holds the continuation for the latest request of its source. A new request
     * overwrites it, and the result handlers do nothing while it is null.
     */
    private AppUtils.Callback cameraCallback;
    private AppUtils.Callback galleryCallback;
    private AppUtils.Callback pickCallback;
    private AppUtils.Callback cropCallback;

    /**
     * Used by showDefaultSourceDialog; as a non-null size it makes the cropper lock a 1:1 aspect
     * ratio.
     */
    private final Size defaultSize = new Size(1, 1);
    /**
     * The activity constructor assigns it at once, but for a fragment it is assigned only when the
     * fragment's onCreate fires; every pick method reads it.
     */
    private Context context;
    private boolean materialDialog;

    public MyImagePicker(Fragment fragment, boolean materialDialog) {
        // Registration happens in onCreate because registerForActivityResult must be called before
        // the owner reaches STARTED.
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                MyImagePicker.this.context = fragment.requireContext();
                registerLaunchers(fragment);
            }
        });

        this.materialDialog = materialDialog;
    }

    public MyImagePicker(ComponentActivity activity, boolean materialDialog) {
        this.context = activity;
        this.materialDialog = materialDialog;

        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                registerLaunchers(activity);
            }
        });
    }

    /**
     * Registers the same four contracts on whichever owner type is passed. Any other
     * LifecycleOwner leaves every launcher null.
     */
    private void registerLaunchers(LifecycleOwner owner) {
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;

            cameraLauncher = fragment.registerForActivityResult(new ActivityResultContracts.TakePicture(), cameraResultHandler);
            galleryLauncher = fragment.registerForActivityResult(new ActivityResultContracts.OpenDocument(), galleryResultHandler);

            pickLauncher = fragment.registerForActivityResult(new ActivityResultContracts.GetContent(), pickResultHandler);

            cropLauncher = fragment.registerForActivityResult(new CropImageContract(), cropResultHandler);
        } else if (owner instanceof ComponentActivity) {
            ComponentActivity activity = (ComponentActivity) owner;

            cameraLauncher = activity.registerForActivityResult(new ActivityResultContracts.TakePicture(), cameraResultHandler);
            galleryLauncher = activity.registerForActivityResult(new ActivityResultContracts.OpenDocument(), galleryResultHandler);

            pickLauncher = activity.registerForActivityResult(new ActivityResultContracts.GetContent(), pickResultHandler);

            cropLauncher = activity.registerForActivityResult(new CropImageContract(), cropResultHandler);
        }
    }

    /**
     * Crop takes precedence: with isCrop true, the compress flag is passed on to the crop step and
     * is not applied here. Example: isCrop false and compress true runs processFile and delivers
     * the same File after it is processed off the main thread.
     */
    private void deliverFile(File file, boolean isCrop, Size size, boolean compress, AppUtils.Callback callback) {
        if (isCrop) {
            startCrop(file, size, compress, callback);
        } else if (compress) {
            processFile(file, callback);
        } else {
            callback.onResult(file);
        }
    }

    private final ActivityResultCallback<Boolean> cameraResultHandler =
            new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult(Boolean isSuccess) {
                    // TakePicture reports only success. The image is in the file whose Uri was
                    // passed to launch, so the value sent to cameraCallback is ignored.
                    if (isSuccess) {
                        if (cameraCallback != null) cameraCallback.onResult(true);
                    }
                }
            };

    private final ActivityResultCallback<Uri> galleryResultHandler =
            new ActivityResultCallback<Uri>() {
                @Override
                public void onActivityResult(Uri uri) {
                    // A null Uri means the picker returned nothing, so no callback runs.
                    if (uri != null) {
                        if (galleryCallback != null) galleryCallback.onResult(uri);
                    }
                }
            };

    private final ActivityResultCallback<Uri> pickResultHandler =
            new ActivityResultCallback<Uri>() {
                @Override
                public void onActivityResult(Uri uri) {
                    if (uri != null) {
                        if (pickCallback != null) pickCallback.onResult(uri);
                    }
                }
            };

    private final ActivityResultCallback<CropImageView.CropResult> cropResultHandler =
            new ActivityResultCallback<CropImageView.CropResult>() {
                @Override
                public void onActivityResult(CropImageView.CropResult result) {
                    if (result != null) {
                        if (cropCallback != null) cropCallback.onResult(result);
                    }
                }
            };

    /**
     * The photo goes to a JPEG named with the current milliseconds in the external cache dir,
     * exposed to the camera app through the app's FileProvider authority. When the camera reports
     * success, that same File goes to deliverFile.
     */
    public void pickFromCamera(boolean isCrop, Size size, boolean compress, AppUtils.Callback callback) {
        // Without camera permission it asks for it only when context is a ComponentActivity, and
        // it returns either way, so the caller has to call this again once permission is granted.
        if (!PermissionUtils.hasCamera(context)) {
            if (context instanceof ComponentActivity)
                PermissionUtils.requestCamera((ComponentActivity) context, 20001);
            return;
        }

        final File file = new File(context.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(context, AppFileProvider.getProviderAuthority(), file);
        cameraLauncher.launch(uri);
        cameraCallback = new AppUtils.Callback() {
            @Override
            public void onResult(Object result) {
                deliverFile(file, isCrop, size, compress, callback);
            }
        };
    }

    public void pickFromGallery(boolean isCrop, Size size, boolean compress, AppUtils.Callback callback) {
        if (!PermissionUtils.hasStorage(context)) {
            if (context instanceof ComponentActivity)
                PermissionUtils.requestStorage((ComponentActivity) context, 2002);
            return;
        }

        // The picked document Uri is turned into a local File. If UriFileUtils returns null, the
        // request ends without any callback.
        galleryCallback = new AppUtils.Callback() {
            @Override
            public void onResult(Object result) {
                Uri uri = (Uri) result;
                File file = UriFileUtils.getFileFromUri(context, uri);
                if (file == null) return;
                deliverFile(file, isCrop, size, compress, callback);
            }
        };
        // OpenDocument takes an array of MIME types; only images are offered here.
        galleryLauncher.launch(new String[]{"image/*"});
    }

    public void pickImage(boolean isCrop, Size size, boolean compress, AppUtils.Callback callback) {
        // From Android 13 (TIRAMISU) no storage permission is checked before launching. Below
        // that, the same launch happens only once storage permission is held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickCallback = new AppUtils.Callback() {
                @Override
                public void onResult(Object result) {
                    Uri uri = (Uri) result;
                    File file = UriFileUtils.getFileFromUri(context, uri);
                    if (file == null) return;
                    deliverFile(file, isCrop, size, compress, callback);
                }
            };
            pickLauncher.launch("image/*");
        } else {
            if (!PermissionUtils.hasStorage(context)) {
                if (context instanceof ComponentActivity)
                    PermissionUtils.requestStorage((ComponentActivity) context, 2002);
                return;
            }

            pickCallback = new AppUtils.Callback() {
                @Override
                public void onResult(Object result) {
                    Uri uri = (Uri) result;
                    File file = UriFileUtils.getFileFromUri(context, uri);
                    if (file == null) return;
                    deliverFile(file, isCrop, size, compress, callback);
                }
            };
            pickLauncher.launch("image/*");
        }
    }

    /**
     * Launches the cropper on the file. On a successful result with a content Uri, it copies the
     * cropped content into a new cache file named from the current milliseconds, then "_c_", then
     * the source name, such as a millisecond count followed by _c_photo.jpg.
     */
    public void startCrop(File file, Size size, boolean compress, AppUtils.Callback callback) {
        cropCallback = new AppUtils.Callback() {
            @Override
            public void onResult(Object result) {
                // Runs for every crop result, successful or not, before the result is examined.
                FileTracker.track(file.getPath());
                CropImageView.CropResult cropResult = (CropImageView.CropResult) result;
                if (cropResult != null && cropResult.isSuccessful()) {
                    Uri croppedUri = cropResult.getUriContent();
                    if (croppedUri != null) {
                        File croppedImage = new File(context.getExternalCacheDir(), System.currentTimeMillis() + "_c_" + file.getName());
                        try (InputStream inputStream = context.getContentResolver().openInputStream(croppedUri);
                             FileOutputStream outputStream = new FileOutputStream(croppedImage)) {

                            // Nothing could be read: no result is delivered
                            if (inputStream == null) {
                                return;
                            }
                            byte[] buffer = new byte[8192];
                            int bytesRead;
                            // Copies in 8 KB chunks and stops when read signals the end of the
                            // stream.
                            while ((bytesRead = inputStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, bytesRead);
                            }
                        } catch (Exception e) {
                            Logger2.logError(e);
                            Bundle bundle = new Bundle();
                            bundle.putString("error_message", e.getMessage());
                            Analytics.getInstance().logEvent("crash_crop_image", bundle);
                            return;
                        }

                        // Reached only after try-with-resources has closed both streams, so
                        // compression or delivery sees the complete copied file.
                        if (compress)
                            processFile(croppedImage, callback);
                        else
                            callback.onResult(croppedImage);
                    }

                }
            }
        };

        CropImageOptions options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON_TOUCH;
        // A null size leaves the ratio free, because fixAspectRatio is false and 1:1 is only the
        // initial value. Any given size locks the crop box to width:height; for example, Size(16,
        // 9) locks 16:9.
        options.aspectRatioX = size == null ? 1 : size.getWidth();
        options.aspectRatioY = size == null ? 1 : size.getHeight();
        options.fixAspectRatio = size != null;
        options.allowRotation = false;
        options.allowFlipping = false;

        cropLauncher.launch(new CropImageContractOptions(Uri.fromFile(file), options));
    }

    public void showSourceDialog(boolean isCrop, Size size, boolean compress, AppUtils.Callback callback) {
        // Both branches offer the same two choices through different dialog classes: the camera,
        // or the gallery via pickImage. If pickImage throws, they fall back to pickFromGallery.
        if(!materialDialog){
            ButtonDialog dialog = new ButtonDialog(context);
            dialog.show();

            dialog
                    .setMessage(context.getString(ResourceIds2.choose_image_source))
                    .setPrimaryText(context.getString(ResourceIds2.camera))
                    .setPrimaryClickListener(v -> {
                        pickFromCamera(isCrop, size, compress, callback);
                        dialog.dismiss();
                    })
                    .setSecondaryText(context.getString(ResourceIds2.gallery))
                    .setSecondaryClickListener(v -> {
                        // Any exception thrown by pickImage switches to the OpenDocument flow of
                        // pickFromGallery. The dialog is dismissed in both cases.
                        try {
                            pickImage(isCrop, size, compress, callback);
                        } catch (Exception e) {
                            pickFromGallery(isCrop, size, compress, callback);
                        }
                        dialog.dismiss();
                    });
        }else {
            MessageDialog2 dialog = new MessageDialog2(context);
            dialog.show();

            dialog
                    .setMessageText(context.getString(ResourceIds2.choose_image_source))
                    .setActionText(context.getString(ResourceIds2.camera))
                    .setActionClickListener(v -> {
                        pickFromCamera(isCrop, size, compress, callback);
                        dialog.dismiss();
                    })
                    .setTitleText(context.getString(ResourceIds2.gallery))
                    .setTitleColor(StringIds.gallery_option_color)
                    .setTitleClickListener(v -> {
                        try {
                            pickImage(isCrop, size, compress, callback);
                        } catch (Exception e) {
                            pickFromGallery(isCrop, size, compress, callback);
                        }
                        dialog.dismiss();
                    });
        }

    }


    /**
     * Shows the source dialog with the 1x1 default size, so a requested crop is locked to a
     * square.
     */
    public void showDefaultSourceDialog(boolean isCrop, boolean compress, AppUtils.Callback callback) {
        showSourceDialog(isCrop, defaultSize, compress, callback);
    }


    /**
     * Runs AppUtils.compressImageFile on an IO thread and hands the same File object to the
     * callback on the main thread. A failure is only logged, so the callback is never called in
     * that case.
     */
    public void processFile(File file, AppUtils.Callback callback) {
        Observable.fromCallable(() -> {
                    AppUtils.compressImageFile(context, file);
                    return file;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, throwable -> Logger2.logError(new Exception(throwable)));
    }

}
