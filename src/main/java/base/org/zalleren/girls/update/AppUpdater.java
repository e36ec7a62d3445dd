/*
 * Shows an update question on the UI thread. When the player accepts, it downloads the APK on a
 * background thread behind a progress dialog, then opens the system installer through a
 * FileProvider content URI. All settings come from the Builder, which AppUpdater keeps and reads
 * at each step; url names the download source, app names the saved file, and description is the
 * progress text. A forced update hides the cancel button and blocks dismissing the question, so
 * the player can only accept.
 */
package base.org.zalleren.girls.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks to update, downloads the new APK into the app's external files folder and opens the
 * installer on it. A failed download only shows a toast.
 */
public class AppUpdater {
    private static final String TAG = "AppUpdater";
    /**
     * Settings are read from the builder at each step, so changing the builder after build also
     * changes what this updater does.
     */
    private final Builder builder;

    private AppUpdater(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private final Activity activity;
        private String url, title, content, app, description;
        /**
         * When true, the question cannot be dismissed and has no cancel button.
         */
        private boolean force;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder app(String app) {
            this.app = app;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder force(boolean force) {
            this.force = force;
            return this;
        }

        public AppUpdater build() {
            return new AppUpdater(this);
        }
    }

    public void update() {
        builder.activity.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(builder.activity)
                        .setTitle(builder.title)
                        .setMessage(builder.content)
                        .setCancelable(!builder.force)
                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                download();
                            }
                        });
                if (!builder.force) {
                    dialog.setNegativeButton("取消", null);
                }
                dialog.show();
            }
        });
    }

    private void download() {
        final Activity activity = builder.activity;
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(builder.description);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        // Cannot be dismissed, so the player stays on the bar until the download thread finishes
        // and dismisses it.
        progress.setCancelable(false);
        progress.show();
        // The file is named after app, not after the URL: app "Girls" gives Girls.apk in the app's
        // external files folder, overwritten on each download.
        final File apk = new File(activity.getExternalFilesDir(null), builder.app + ".apk");
        new Thread(new Runnable() {
            public void run() {
                boolean done = false;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        // A non-200 answer, such as 404 for a missing file, takes the same failure
                        // path as a network error.
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    long total = connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(apk);
                    byte[] buffer = new byte[8192];
                    long loaded = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        loaded += n;
                        if (total > 0) {
                            // Percent done is computed in long so large files cannot overflow: 5
                            // of 5 bytes gives 100. When the length is unknown, getContentLength
                            // returns -1 and the bar stays at 0.
                            progress.setProgress((int) (loaded * 100 / total));
                        }
                    }
                    out.close();
                    in.close();
                    connection.disconnect();
                    done = true;
                } catch (IOException e) {
                    Log.e(TAG, "download failed: " + builder.url, e);
                }
                // Copied into a final local so the UI-thread runnable can read it.
                final boolean downloaded = done;
                // The dialog, the toast and the installer launch all need the UI thread, so the
                // outcome is handed back there.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        progress.dismiss();
                        if (downloaded) {
                            install(apk);
                        } else {
                            Toast.makeText(activity, "下载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private void install(File apk) {
        Activity activity = builder.activity;
        // The authority is the package name plus .fileprovider and has to match a FileProvider
        // declared for the app, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK starts it in its
        // own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
