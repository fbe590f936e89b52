/*
 * Gets an image for the caller, either from the camera or from a content picker, optionally passes
 * it through the system crop activity, and reports a file path to an OnGetPictureListener. All the
 * work starts in onCreate. It may ask for camera and storage permission, then at once launches
 * either the camera or the picker, and creates the crop output file. Each step's outcome returns
 * to onActivityResult, where the request code selects the branch. A picked image is cropped or
 * resolved to a path. A captured image is media-scanned, then cropped or reported. A crop result
 * is reported and closes the dialog. The listener and isNeed are read only when results arrive, so
 * set them before showing the dialog.
 */
package com.telladex.cultureapp.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("InflateParams")
public class GetPictureFragment extends DialogFragment {

    /**
     * Request code sent with the camera and storage permission request in onCreate.
     */
    private static final int REQUEST_PERMISSION_CODE = 0b100001011;
    public static final int TYPE_REGIST = 0b10110;


    /**
     * Request codes that tell the three activity results apart in onActivityResult; they only need
     * to differ from each other.
     */
    private static final int TAKE_PHOTO = 0b10111101;
    private static final int CHOOSE_PHOTO = 0b110000001;
    private static final int CHOOSE_BIG_PICTURE = 0b01100101;

    /**
     * FileProvider.getUriForFile only accepts an authority that matches a provider declared by the
     * app.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.telladex.cultureapp.fileprovider";

    private static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    private static final String PERMISSION_WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * URI handed to the camera and to the crop activity: a FileProvider content URI on Android N
     * and later, a file URI before.
     */
    private Uri mImageUri;
    private Uri mCropImageUri;

    private Uri mImageUriFromFile;
    private File cropImageFile;
    private File imageFile;

    private Uri mCropImageUriFromFile;

    /**
     * These 80 defaults are overwritten in onCreate. With the newInstance overload that takes no
     * size, the keys are absent and Bundle.getInt yields 0.
     */
    private int outputX = 80;
    private int outputY = 80;
    /**
     * True sends a picked or captured image to the crop activity first; false reports it as it is.
     */
    private boolean isNeed = true;

    private final String TAG = getClass().getSimpleName();

    /**
     * onComplete receives a file-system path; onCancel fires on any non-OK activity result,
     * whichever step produced it.
     */
    public interface OnGetPictureListener {
        void onComplete(String filePath);

        void onCancel();
    }

    private OnGetPictureListener onGetPictureListener;

    /**
     * isTake true launches the camera in onCreate, false launches the image picker; no crop size
     * is stored.
     */
    public static GetPictureFragment newInstance(int type, boolean isTake) {
        GetPictureFragment getPictureFragment = new GetPictureFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("isTake", isTake);
        getPictureFragment.setArguments(args);
        return getPictureFragment;
    }

    /**
     * Also stores the crop size, later used both as the aspect ratio and as the output pixel size
     * of the crop.
     */
    public static GetPictureFragment newInstance(int type, int outputX, int outputY, boolean isTake) {
        GetPictureFragment getPictureFragment = new GetPictureFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("outputX", outputX);
        args.putInt("outputY", outputY);
        args.putBoolean("isTake", isTake);
        getPictureFragment.setArguments(args);
        return getPictureFragment;
    }


    private int getPictureType() {
        return getArguments().getInt("type");
    }

    private boolean isTake() {
        return getArguments().getBoolean("isTake");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputX = getArguments().getInt("outputX");
        outputY = getArguments().getInt("outputY");
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // On Android M and later, both permissions are requested only when camera is not yet
        // granted. The request is asynchronous, so the launch below still runs at once. If it
        // creates no file, onRequestPermissionsResult retries it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.i(TAG, "onActivityResult: ImageUriFromAlbum: " + getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
            if (getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
            }
        }

        // A throwing startCamera closes the dialog. The picker path has no such guard.
        if (isTake()) {
            try {
                startCamera();
            } catch (Exception e) {
                dismiss();
            }
        } else {
            getFromPictureHome();
        }

        // Created up front so the crop target already exists when a crop result reaches
        // onActivityResult. The crop activity writes to its file URI. Without it (storage not
        // writable yet) the dialog closes, as when the camera fails to start.
        cropImageFile = createImageFile("crop_");
        if (cropImageFile == null) {
            dismiss();
            return;
        }
        // Kept in file form regardless of SDK level, because both crop intents use it as
        // EXTRA_OUTPUT.
        mCropImageUriFromFile = Uri.fromFile(cropImageFile);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so root layout params from the XML are not applied.
        return inflater.inflate(R.layout.fragment_get_picture, null);
    }


    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE or the file cannot be created;
     * imageFile then stays null, which onRequestPermissionsResult uses to decide on a retry.
     */
    private void startCamera() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePhotoIntent.resolveActivity(getContext().getPackageManager()) != null) {
            imageFile = createImageFile("capture_");
            if (imageFile != null) {
                mImageUriFromFile = Uri.fromFile(imageFile);
                Log.i(TAG, "takePhoto: uriFromFile " + mImageUriFromFile);
                // Android N and later need a content URI to share a file with another app, so the
                // file is exposed through the FileProvider.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mImageUri = FileProvider.getUriForFile(getContext(), FILE_PROVIDER_AUTHORITY, imageFile);
                } else {
                    mImageUri = Uri.fromFile(imageFile);
                }
                // With EXTRA_OUTPUT the camera writes the full image into imageFile, so the
                // TAKE_PHOTO branch works from the stored URIs rather than from the result Intent.
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                startActivityForResult(takePhotoIntent, TAKE_PHOTO);
            }
        }
    }

    /**
     * The result comes back under CHOOSE_PHOTO with the chosen image's URI in getData().
     */
    private void getFromPictureHome() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }


    /**
     * Builds names like "capture_yyyyMMdd_HHmmss_<random>.jpg" in the public Pictures directory.
     * createTempFile adds a unique part, so two calls in the same second still get different
     * files. Returns null if creation throws IOException.
     */
    private File createImageFile(String prefix) {
        File imageFile = null;
        File storageDir;
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = prefix + timeStamp + "_";
        storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        try {
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancel or failure at any stage (camera, picker or crop) reports onCancel and closes the
        // dialog.
        if (resultCode != Activity.RESULT_OK) {
            if (onGetPictureListener != null) {
                onGetPictureListener.onCancel();
            }
            dismiss();
        } else {
            switch (requestCode) {
                case CHOOSE_PHOTO:
                    // A null Intent returns without reporting or dismissing.
                    if (data == null) return;
                    if (isNeed) {
                        cropPhoto(data.getData());
                    } else {
                        Logger.i(TAG, "onActivityResult: ImageUriFromAlbum: " + data.getData());
                        if (onGetPictureListener != null) {
                            // From KitKat on, the picker may return document URIs, which need
                            // per-provider resolution to reach a file path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                onGetPictureListener.onComplete(handleImageOnKitKat(data));
                            } else {
                                onGetPictureListener.onComplete(handleImageBeforeKitKat(data));
                            }
                        }
                    }
                    break;
                case TAKE_PHOTO:
                    // The capture is scanned before cropping, so it shows in the gallery even if
                    // the crop is later cancelled.
                    galleryAddPic(mImageUriFromFile);
                    if (isNeed) {
                        // The crop reads the capture through mImageUri and writes to
                        // mCropImageUriFromFile. The read grant lets it open a FileProvider URI on
                        // Android N and later.
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.putExtra("crop", "true");
                        // aspectX aspectY 是宽高的比例
                        intent.putExtra("aspectX", outputX);
                        intent.putExtra("aspectY", outputY);
                        // Pixel size of the crop result. For example outputX=outputY=200 gives a
                        // 1:1 frame scaled to 200x200.
                        intent.putExtra("outputX", outputX);
                        intent.putExtra("outputY", outputY);
                        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        // False makes the crop write the file at EXTRA_OUTPUT instead of returning
                        // a bitmap inside the Intent.
                        intent.putExtra("return-data", false);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(mImageUri, "image/*");
                        //将剪切的图片保存到目标Uri中
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropImageUriFromFile);
                        startActivityForResult(intent, CHOOSE_BIG_PICTURE);
                    } else {
                        // Without a crop, the path of the captured file itself is reported.
                        if (mImageUriFromFile != null) {
                            if (onGetPictureListener != null) {
                                onGetPictureListener.onComplete(mImageUriFromFile.getPath());
                            }
                        }
                    }

                    break;
                case CHOOSE_BIG_PICTURE:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mCropImageUri = FileProvider.getUriForFile(getContext(), FILE_PROVIDER_AUTHORITY, cropImageFile);
                    } else {
                        mCropImageUri = Uri.fromFile(cropImageFile);
                    }
                    // The cropped file is scanned into the gallery before its path is reported and
                    // the dialog closes.
                    galleryAddPic(mCropImageUriFromFile);
                    if (mCropImageUriFromFile != null) {
                        if (onGetPictureListener != null) {
                            onGetPictureListener.onComplete(mCropImageUriFromFile.getPath());
                        }
                    }

                    dismiss();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result decides, and that is CAMERA. A granted camera starts the capture,
        // even if storage was refused, when the caller asked for the camera and onCreate did not
        // start it.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Logger.i(TAG, "onRequestPermissionsResult: permission granted");
            if (isTake() && imageFile == null) {
                startCamera();
            }
        } else {
            // User refused to grant permission.
            Logger.i(TAG, "onRequestPermissionsResult: permission denied");
            // On refusal only a toast is shown; the dialog stays open.
            Toast.makeText(getContext(), "You Denied Permission", Toast.LENGTH_SHORT).show();
        }
    }


    private void galleryAddPic(Uri uri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        getContext().sendBroadcast(mediaScanIntent);
    }

    /**
     * Resolves a picked URI to a file path. Media-provider documents are looked up by id in
     * external images. Downloads documents use a numeric id under public_downloads. Plain content
     * URIs are queried directly, and file URIs give their path. Any other document authority
     * yields null.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(getContext(), uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A docId such as "image:42" splits into "image" and "42", giving the selection
                // "_id=42".
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A non-numeric docId (e.g. "raw:/..." or "msf:42") gives no path.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }

        return imagePath;
    }

    /**
     * Before KitKat the picker returns a plain content URI, which is queried directly for its DATA
     * column.
     */
    private String handleImageBeforeKitKat(Intent data) {
        Uri uri = data.getData();
        return getImagePath(uri, null);
    }

    /**
     * Returns the DATA column of the first row, or null when there is no cursor, no row or no such
     * column. A non-null cursor is always closed.
     */
    private String getImagePath(Uri uri, String selection) {
        String imagePath = null;
        Cursor cursor = getContext().getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
                imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return imagePath;

    }

    /**
     * Crop for a picked image, writing to the same file as the camera crop ("output" is the key
     * behind MediaStore.EXTRA_OUTPUT). If starting the crop throws, only a toast appears, and
     * neither callback fires.
     */
    public void cropPhoto(Uri uri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("output", mCropImageUriFromFile);
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", outputX);
            intent.putExtra("aspectY", outputY);
            intent.putExtra("outputX", outputX); //输出图片大小
            intent.putExtra("outputY", outputY);
            startActivityForResult(intent, CHOOSE_BIG_PICTURE);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Your device doesn't support the crop action!", Toast.LENGTH_SHORT).show();
        }
    }


    public OnGetPictureListener getOnGetPictureListener() {
        return onGetPictureListener;
    }

    /**
     * With no listener set, results are dropped, but the dialog still closes on cancel and after a
     * crop.
     */
    public void setOnGetPictureListener(OnGetPictureListener onGetPictureListener) {
        this.onGetPictureListener = onGetPictureListener;
    }

    /**
     * Read when a result arrives, so it must be set before the picker or camera returns; in
     * practice, before showing the dialog.
     */
    public void setIsNeed(boolean isNeed) {
        this.isNeed = isNeed;
    }
}
