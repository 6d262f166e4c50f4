/*
 * Describes one service order: who created it, where and when the service happens, its type,
 * status, distance and fee fields, and an optional grab record. Each field is set only through its
 * setter and read back unchanged; no value is parsed, checked or derived here. Most values,
 * including coordinates, distance and times, are Strings, so any arithmetic or ordering must
 * convert them first. OrderInfo and OrderGrabInfo may refer to each other, so code that follows
 * both links recursively has to stop at that cycle.
 */
package app.belreria.model;

import java.io.Serializable;

public class OrderInfo implements Serializable { // 订单信息
    private String createTime;
    private User createUser;
    /**
     * Read distance together with distanceUnit, since the unit is held apart from the number.
     * originalDistance is a third, independent value that nothing here keeps consistent with the
     * other two.
     */
    private String distance;
    private String distanceUnit;
    private String id;
    /**
     * A double, not a boolean, and 0.0 until set. Being binary floating point it rounds; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double isPayFee ;
    /**
     * Null when the order has no grab record; OrderGrabInfo.orderInfo is the reverse link and is
     * set separately.
     */
    private OrderGrabInfo orderGrabInfo;
    private String orderNo;
    private String originalDistance;
    /**
     * Latitude and longitude are Strings, so an empty or malformed value is stored as it is. It
     * fails only where a caller parses it; for example, Double.parseDouble("") throws
     * NumberFormatException.
     */
    private String posLatitude;
    private String posLongitude;
    private String qualificationsLevel;
    private String remark;
    private String serviceAddress;
    /**
     * The four service time strings (end, start, time, scope) are stored independently. Nothing
     * checks that start precedes end or that they agree with serviceTime.
     */
    private String serviceEndTime;
    private String serviceStartTime;
    private String serviceTime;
    private String serviceTimeScope;
    /**
     * Only a reference, null until setServiceType is called.
     */
    private ServiceType serviceType;
    private String status;
    private String telephone;

    public String getCreateTime() {
        return createTime;
    }

    public User getCreateUser() {
        return createUser;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public String getId() {
        return id;
    }

    public double getIsPayFee() {
        return isPayFee;
    }

    public OrderGrabInfo getOrderGrabInfo() {
        return orderGrabInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOriginalDistance() {
        return originalDistance;
    }

    public String getPosLatitude() {
        return posLatitude;
    }

    public String getPosLongitude() {
        return posLongitude;
    }

    public String getQualificationsLevel() {
        return qualificationsLevel;
    }

    public String getRemark() {
        return remark;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public String getServiceEndTime() {
        return serviceEndTime;
    }

    public String getServiceStartTime() {
        return serviceStartTime;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getServiceTimeScope() {
        return serviceTimeScope;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public String getStatus() {
        return status;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(User createUser) {
        this.createUser = createUser;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPayFee(double isPayFee) {
        this.isPayFee = isPayFee;
    }

    public void setOrderGrabInfo(OrderGrabInfo orderGrabInfo) {
        this.orderGrabInfo = orderGrabInfo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOriginalDistance(String originalDistance) {
        this.originalDistance = originalDistance;
    }

    public void setPosLatitude(String posLatitude) {
        this.posLatitude = posLatitude;
    }

    public void setPosLongitude(String posLongitude) {
        this.posLongitude = posLongitude;
    }

    public void setQualificationsLevel(String qualificationsLevel) {
        this.qualificationsLevel = qualificationsLevel;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public void setServiceEndTime(String serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    public void setServiceStartTime(String serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setServiceTimeScope(String serviceTimeScope) {
        this.serviceTimeScope = serviceTimeScope;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
