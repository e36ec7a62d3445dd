/*
 * Opens the system picture picker. When the result comes back through the game activity, it
 * decodes the chosen image, scales it to the size given to openPhoto, writes it as a PNG in the
 * app's files folder, and reports the outcome to Lua through pickImageJavaCallBack. The single
 * shared instance carries the requested size from openPhoto to onActivityResult, so calling
 * openPhoto again before the result arrives changes the size used.
 */
package base.org.zalleren.girls;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.zalleren.girls.LJavaBridge;
import org.zalleren.girls.sdk.SdkManager;

/**
 * Lets the player pick a picture from the system picker, scales it to the size the game asked for
 * and hands its PNG file to Lua's pickImageJavaCallBack.
 */
public class ImagePicker {
    private static final String TAG = "ImagePicker";
    private static final int REQUEST_PICK_IMAGE = 2001;
    private static ImagePicker _instance = null;
    /**
     * Target size of the scaled image, set by openPhoto and read when the pick result arrives.
     */
    private int width, height;

    public static ImagePicker getInstance() {
        if (_instance == null) {
            _instance = new ImagePicker();
        }
        return _instance;
    }

    public void openPhoto(int width, int height) {
        this.width = width;
        this.height = height;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        SdkManager.getGameActivity().startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of other requests pass through here as well and are dropped without a callback.
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        // Starts as the failure answer, which Lua gets on cancel, on an image that cannot be
        // decoded, or on a read error.
        String result = LJavaBridge.assemStr("result", "0");
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Activity activity = SdkManager.getGameActivity();
            try {
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                Bitmap picked = BitmapFactory.decodeStream(in);
                in.close();
                if (picked != null) {
                    // The file name is fixed, so each pick overwrites the previous picture.
                    File file = new File(activity.getFilesDir(), "pick_image.png");
                    OutputStream out = new FileOutputStream(file);
                    // Stretches to exactly width by height, so the aspect ratio is not kept.
                    Bitmap.createScaledBitmap(picked, width, height, true).compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    result = LJavaBridge.assemStr("result", "1", "path", file.getAbsolutePath());
                }
            } catch (IOException e) {
                Log.e(TAG, "cannot read the picked image", e);
            }
        }
        LJavaBridge.runOnUiThread("pickImageJavaCallBack", result);
    }
}
