package app.lottie.fetch;

/** This is used to cache downloads with the right extension. */
public enum FileExtension {

    JSON(".json"), ZIP(".zip");
    public final String extension;

    FileExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Suffixes are checked in declaration order and the match is case-sensitive. "anim.zip" gives
     * ZIP, but "anim.ZIP" falls back to JSON.
     */
    public static FileExtension forFile(String fileName) {
        for (FileExtension extension : FileExtension.values()) {
            if (fileName.endsWith(extension.extension)) return extension;
        }

        // Without a known extension the file is treated as JSON.
        com.airbnb.lottie.utils.Logger.warning("Unable to find correct extension for " + fileName);
        return JSON;
    }

    /**
     * ZIP gives ".temp.zip", so temp files still end in their real extension.
     */
    public String tempExtension() {
        return ".temp" + extension; // 临时文件配置格式
    }

    @Override public String toString() {
        return extension;
    }
}
