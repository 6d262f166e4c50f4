/*
 * A profile view of a user, with the same account, location, status and count Strings as User plus
 * a grade and an isSameCid value, but no Belreria object, cid or service list. Unlike User, it is
 * not Serializable and has no toString, so printing it shows only the class name and hash code.
 * Each field is a plain String, set and read without checks.
 */
package app.belreria.model;

public class UserProfile {
    private String account;
    private String createTime;
    /**
     * Stored only as given; no link to belreriaId is kept or checked.
     */
    private String belreriaGrade;
    private String belreriaId;
    private String id;
    /**
     * A String, not a boolean. This class never compares or derives it, so the caller decides how
     * to read it, and null means it was never set.
     */
    private String isSameCid;
    private String lastLoginTime;
    private String latitude;
    private String longitude;
    private String nickname;
    /**
     * Held as a plain String, as in User. With no toString override it is not printed by string
     * conversion, but getPassword returns it exactly as stored.
     */
    private String password;
    private String picUrl;
    private String status;
    private String type;
    private String workerOrderCount;

    public String getAccount() {
        return account;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getBelreriaGrade() {
        return belreriaGrade;
    }

    public String getBelreriaId() {
        return belreriaId;
    }

    public String getId() {
        return id;
    }

    public String getIsSameCid() {
        return isSameCid;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getWorkerOrderCount() {
        return workerOrderCount;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setBelreriaGrade(String belreriaGrade) {
        this.belreriaGrade = belreriaGrade;
    }

    public void setBelreriaId(String belreriaId) {
        this.belreriaId = belreriaId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSameCid(String isSameCid) {
        this.isSameCid = isSameCid;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWorkerOrderCount(String workerOrderCount) {
        this.workerOrderCount = workerOrderCount;
    }
}
