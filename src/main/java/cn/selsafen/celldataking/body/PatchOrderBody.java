package cn.selsafen.celldataking.body;

/**
 * Carries only an order id. An unset orderid is null, and Gson's default settings then send an
 * empty object.
 */
public class PatchOrderBody {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    @Override
    public String toString() {
        return "PatchOrderBody{" +
                "orderid=" + orderid +
                '}';
    }
}
