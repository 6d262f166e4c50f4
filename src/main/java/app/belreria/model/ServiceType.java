package app.belreria.model;

import java.io.Serializable;

/**
 * One kind of service an order asks for; held by OrderInfo, so it is Serializable too.
 */
public class ServiceType implements Serializable { // 服务类型
    /**
     * OrderListAdapter shows typeName; a null ServiceType shows an empty label.
     */
    private String id;
    private String typeName;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }
}
