package app.belreria.model;

/**
 * One message of the worker's message lists (order or platform); select is the list's own check
 * mark and never comes from the server.
 */
public class OrderRecord { // 消息
    private String id;
    private String orderId;
    private String title;
    private String content;
    private String createTime;
    private String type;
    private String status;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsSelect(boolean select) {
        this.select = select;
    }
}
