package cn.selsafen.celldataking.entity;

/**
 * The envelope of every backend answer: code 0 for success with the payload in data, any other
 * code with msg telling why.
 */
public class ResponseData<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseData{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
