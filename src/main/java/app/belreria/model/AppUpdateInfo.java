/*
 * Holds one app update record as a mutable bean. Every field starts at its Java default (null, 0
 * or 0L) and changes only through its setter, which does no checks on the value it is given.
 */
package app.belreria.model;

public class AppUpdateInfo {

    private String filePath;
    private int id;
    /**
     * Kept as a String, not a boolean, so a missing value stays null rather than turning into
     * false, and callers must compare text.
     */
    private String isNewVersion;
    private String updateInstall;
    /**
     * This is a long, while every other time value in this package is a String; its unit is not
     * fixed anywhere here.
     */
    private long updateTime;
    private String versionNumber;  // 版本号

    public String getFilePath() {
        return filePath;
    }

    public int getId() {
        return id;
    }

    public String getIsNewVersion() {
        return isNewVersion;
    }

    public String getUpdateInstall() {
        return updateInstall;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsNewVersion(String isNewVersion) {
        this.isNewVersion = isNewVersion;
    }

    public void setUpdateInstall(String updateInstall) {
        this.updateInstall = updateInstall;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
}
