/*
 * Holds a user account with its profile, location, linked Belreria and a list of service records,
 * each read and set field by field. Apart from the list and the Belreria, every value is a String,
 * including coordinates, times and the order count, so nothing is parsed or validated when set.
 * Because User is Serializable, serializing one also serializes its Belreria and each list
 * element, and every non-null one of them must itself be Serializable at run time. toString gives
 * a one-line summary for logs.
 */
package app.belreria.model;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
    private String account;
    /**
     * Typed as List<Object>, so its elements can be of any type. The list is stored and returned
     * by reference, not copied.
     */
    private List<Object> appuserServiceRecList;
    private String cid;
    private String createTime;
    /**
     * Nested Belreria is printed by toString, so its own toString output appears inside this
     * one.
     */
    private Belreria belreria;
    /**
     * belreriaId and belreria are set separately, and nothing keeps this id equal to the nested
     * object's id.
     */
    private String belreriaId;
    private String id;
    private String lastLoginTime;
    /**
     * Coordinates are Strings here, as in OrderInfo, so callers must parse them before doing any
     * arithmetic.
     */
    private String latitude;
    private String longitude;
    private String nickname;
    /**
     * Password is stored in clear text in memory; toString below leaves it out.
     */
    private String password;
    private String picUrl;
    private String status;
    private String type;
    private String userSource;
    /**
     * A count held as a String, so a value like "12" must be parsed before arithmetic, and it may
     * be null.
     */
    private String workerOrderCount;

    public String getAccount() {
        return account;
    }

    public List<Object> getAppuserServiceRecList() {
        return appuserServiceRecList;
    }

    public String getCid() {
        return cid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Belreria getBelreria() {
        return belreria;
    }

    public String getBelreriaId() {
        return belreriaId;
    }

    public String getId() {
        return id;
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

    public String getUserSource() {
        return userSource;
    }

    public String getWorkerOrderCount() {
        return workerOrderCount;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppuserServiceRecList(List<Object> appuserServiceRecList) {
        this.appuserServiceRecList = appuserServiceRecList;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setBelreria(Belreria belreria) {
        this.belreria = belreria;
    }

    public void setBelreriaId(String belreriaId) {
        this.belreriaId = belreriaId;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    public void setWorkerOrderCount(String workerOrderCount) {
        this.workerOrderCount = workerOrderCount;
    }

    /**
     * Built by string concatenation, so unset fields print as the text null. For example, a user
     * with only id "7" set gives User{id='7', account='null', ... belreria=null, ...}.
     */
    @Override
    public String toString() {
        // Output leaves the password out but includes cid; it also calls toString on belreria and
        // the list, which can be long.
        return "User{" +
                "id='" + id + '\'' +
                ", account='" + account + '\'' +
                ", nickname='" + nickname + '\'' +
                ", type='" + type + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", createTime='" + createTime + '\'' +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", status='" + status + '\'' +
                ", belreriaId='" + belreriaId + '\'' +
                ", belreria=" + belreria +
                ", userSource='" + userSource + '\'' +
                ", appuserServiceRecList=" + appuserServiceRecList +
                ", workerOrderCount='" + workerOrderCount + '\'' +
                ", cid='" + cid + '\'' +
                '}';
    }
}
