package cn.jaltara.shangyiyi.member.util.version;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

/**
 * Downloads a new app version with the system DownloadManager into the app's external Downloads
 * folder; the notification stays after completion so the user can open (install) the file.
 */
public class Updater {

    private static final Updater instance = new Updater();
    private boolean showLog;

    public static Updater get() {
        return instance;
    }

    public Updater showLog(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    /** Enqueues the download; does nothing when the system has no DownloadManager. */
    public void download(UpdaterConfig config) {
        Uri uri = Uri.parse(config.fileUrl);
        String fileName = uri.getLastPathSegment() == null ? "update.apk" : uri.getLastPathSegment();
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(config.title);
        request.setDescription(config.description);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(config.context, Environment.DIRECTORY_DOWNLOADS, fileName);
        if (config.canMediaScanner) {
            request.allowScanningByMediaScanner();
        }
        DownloadManager manager = (DownloadManager) config.context.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        long id = manager.enqueue(request);
        if (showLog) {
            Log.d("Updater", "download " + id + ": " + config.fileUrl);
        }
    }
}
