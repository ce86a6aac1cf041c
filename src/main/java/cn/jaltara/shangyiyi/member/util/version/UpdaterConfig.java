package cn.jaltara.shangyiyi.member.util.version;

import android.content.Context;

/**
 * What Updater downloads: the file url, the title and description of the download notification,
 * and whether the media scanner may index the file. Made with Builder.
 */
public class UpdaterConfig {

    Context context;
    String title;
    String description;
    String fileUrl;
    boolean canMediaScanner;

    private UpdaterConfig() {
    }

    public static class Builder {

        private final UpdaterConfig config = new UpdaterConfig();

        public Builder(Context context) {
            config.context = context.getApplicationContext();
        }

        public Builder setTitle(String title) {
            config.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            config.description = description;
            return this;
        }

        public Builder setFileUrl(String fileUrl) {
            config.fileUrl = fileUrl;
            return this;
        }

        public Builder setCanMediaScanner(boolean canMediaScanner) {
            config.canMediaScanner = canMediaScanner;
            return this;
        }

        public UpdaterConfig build() {
            return config;
        }
    }
}
