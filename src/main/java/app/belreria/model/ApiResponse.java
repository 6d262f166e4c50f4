package app.belreria.model;

/**
 * Every reply of the server: a status code ("A0000000" success), a message and the typed detail.
 */
public class ApiResponse<T> {
    private String status;
    private String msg;
    private T detail;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Check status before using detail, as ProfileSaveCallback does with isSuccess and a null
     * check.
     */
    public T getDetail() {
        return detail;
    }

    @Override
    public String toString() {
        return "ApiResponse{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", detail=" + detail +
                '}';
    }
}
