/*
 * Has the same fields and accessors as OrderPage, including pageStart and a list of OrderInfo
 * records, so the two classes hold identical data under different names. No field is derived from
 * another. For example, with total 45 and pageSize 10, pageTotal stays 0 until a caller sets 5
 * itself.
 */
package app.belreria.model;

import java.util.List;

public class PageInfo {  // 分页
    private int current;
    private int pageSize;
    private int pageStart;
    private int pageTotal;
    /**
     * The list is kept by reference, not copied, and is null until setRecords runs.
     */
    private List<OrderInfo> records;
    private int total;

    public int getCurrent() {
        return current;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageStart() {
        return pageStart;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public List<OrderInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageStart(int pageStart) {
        this.pageStart = pageStart;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public void setRecords(List<OrderInfo> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
