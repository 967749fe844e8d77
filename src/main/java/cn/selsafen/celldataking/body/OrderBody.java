package cn.selsafen.celldataking.body;

/**
 * Order request body written by Gson under names that match the fields exactly. goods_flow_mb is a
 * primitive, so an unset value goes out as 0, while unset strings are null and left out. isp is a
 * String here, while VpnAuthBody and LoginBody.DeviceBean carry it as an int.
 */
public class OrderBody {
    private String isp;
    private int goods_flow_mb;
    private String goods_id;
    private String goods_type;

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public int getGoods_flow_mb() {
        return goods_flow_mb;
    }

    public void setGoods_flow_mb(int goods_flow_mb) {
        this.goods_flow_mb = goods_flow_mb;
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

    @Override
    public String toString() {
        return "OrderBody{" +
                "isp=" + isp +
                ", goods_flow_mb=" + goods_flow_mb +
                ", goods_id=" + goods_id +
                ", goods_type=" + goods_type +
                '}';
    }
}
