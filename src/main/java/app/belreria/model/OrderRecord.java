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
    /**
     * Read by TipAdapter for each row's check mark; false until set.
     */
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

    public boolean isSelect() {
        return select;
    }

    /**
     * The setter keeps the Is prefix while the getter is isSelect.
     */
    public void setIsSelect(boolean select) {
        this.select = select;
    }
}
