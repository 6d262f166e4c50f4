/*
 * Carries an order id and a push type as two Strings. It refers to the order only by id, not by an
 * OrderInfo object, so the whole order is not carried along.
 */
package app.belreria.model;

import java.io.Serializable;

public class OrderPushInfo implements Serializable {

    private String orderId;
    private String pushType;

    public String getOrderId() {
        return orderId;
    }

    public String getPushType() {
        return pushType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }
}
