/*
 * Records one grab of an order: which order it was (orderInfo), who took it (serviceUser), its
 * status and two time strings. OrderInfo holds an OrderGrabInfo in turn, so the two objects can
 * point at each other. Nothing here keeps the two sides in step, so a caller that links them must
 * set each side.
 */
package app.belreria.model;

import java.io.Serializable;

/**
 * Links an order to the user who grabbed it; Serializable, as the User it holds is.
 */
public class OrderGrabInfo implements Serializable {  // 订单抢单信息
    private String createTime;
    private String grabTime;
    private String id;
    /**
     * Setting this does not update the OrderInfo's own orderGrabInfo back-reference.
     */
    private OrderInfo orderInfo;
    private User serviceUser;
    private String status;

    public String getCreateTime() {
        return createTime;
    }

    public String getGrabTime() {
        return grabTime;
    }

    public String getId() {
        return id;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public User getServiceUser() {
        return serviceUser;
    }

    public String getStatus() {
        return status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGrabTime(String grabTime) {
        this.grabTime = grabTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setServiceUser(User serviceUser) {
        this.serviceUser = serviceUser;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
