/*
 * A serializable record of one purchase order: the order id, the goods bought with their type and
 * data volume in MB, the order status, the total amount and creation time kept as text, and a
 * numeric timestamp. It carries no logic of its own; each field has a plain getter and setter, and
 * toString prints every field for logging.
 */
package cn.selsafen.celldataking.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole order be put into an Intent or Bundle extra as one
 * object.
 */
public class PayOrderEntity implements Serializable {
    private String orderid;
    private String goods_id;
    private String goods_type;
    /**
     * goods_flow_mb is an int, so it reads 0 until a setter runs.
     */
    private int goods_flow_mb;
    private String order_status;
    /**
     * total_amount is held as a String, so any sum or comparison must parse it first.
     */
    private String total_amount;
    private String gmt_create;
    /**
     * timestamp is a primitive long and stays 0 when never set.
     */
    private long timestamp;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public int getGoods_flow_mb() {
        return goods_flow_mb;
    }

    public void setGoods_flow_mb(int goods_flow_mb) {
        this.goods_flow_mb = goods_flow_mb;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "PayOrderEntity{" +
                "orderid=" + orderid +
                ", goods_id=" + goods_id +
                ", goods_type=" + goods_type +
                ", goods_flow_mb=" + goods_flow_mb +
                ", order_status=" + order_status +
                ", total_amount=" + total_amount +
                ", gmt_create=" + gmt_create +
                ", timestamp=" + timestamp +
                '}';
    }
}
