/*
 * Has the same paging shape as OrderPage, but holds OrderRecord items and has no pageStart field.
 * All numbers are stored as set; pageTotal, total and the size of records are not checked against
 * each other.
 */
package app.belreria.model;

import java.util.List;

public class OrderRecordPage {
    private int current;
    private int pageSize;
    private int pageTotal;
    /**
     * Stored by reference, not copied, and null until setRecords runs.
     */
    private List<OrderRecord> records;
    private int total;

    public int getCurrent() {
        return current;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public List<OrderRecord> getRecords() {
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

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public void setRecords(List<OrderRecord> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
