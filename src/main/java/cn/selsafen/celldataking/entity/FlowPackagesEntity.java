/*
 * Describes one purchasable data package: id, type, the _mb flow amounts, isp, title, description
 * and price figures, each a private field with a getter and setter. Field and accessor names keep
 * the underscore form, so anything that maps by field or property name sees goods_id rather than
 * goodsId. No method computes or checks anything; values are stored and returned exactly as given.
 */
package cn.selsafen.celldataking.entity;

public class FlowPackagesEntity {

    private String goods_id;
    private String goods_type;
    /**
     * goods_flow_mb and virtual_flow_mb are separate ints; neither setter touches the other, and
     * both default to 0.
     */
    private int goods_flow_mb;
    private int virtual_flow_mb;
    private String isp;
    private String goods_desc;
    /**
     * Each price is held twice, as text and as a number: goods_price beside goods_price_num, and
     * goods_sale_price beside goods_sale_price_num. The setters do not keep a pair in step, so
     * code that changes one must also set its partner.
     */
    private String goods_price;
    /**
     * goods_price_num is an int while goods_sale_price_num is a double, so only the sale figure
     * can hold a fractional part; casting 9.9 into this field stores 9.
     */
    private int goods_price_num;
    private String goods_title;
    private double goods_sale;
    private String goods_sale_price;
    private double goods_sale_price_num;

    public int getVirtual_flow_mb() {
        return virtual_flow_mb;
    }

    public void setVirtual_flow_mb(int virtual_flow_mb) {
        this.virtual_flow_mb = virtual_flow_mb;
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

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public int getGoods_price_num() {
        return goods_price_num;
    }

    public void setGoods_price_num(int goods_price_num) {
        this.goods_price_num = goods_price_num;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public double getGoods_sale() {
        return goods_sale;
    }

    public void setGoods_sale(double goods_sale) {
        this.goods_sale = goods_sale;
    }

    public String getGoods_sale_price() {
        return goods_sale_price;
    }

    public void setGoods_sale_price(String goods_sale_price) {
        this.goods_sale_price = goods_sale_price;
    }

    public double getGoods_sale_price_num() {
        return goods_sale_price_num;
    }

    public void setGoods_sale_price_num(double goods_sale_price_num) {
        this.goods_sale_price_num = goods_sale_price_num;
    }

    @Override
    public String toString() {
        return "FlowPackagesEntity{" +
                "goods_id='" + goods_id + '\'' +
                ", goods_type='" + goods_type + '\'' +
                ", goods_flow_mb=" + goods_flow_mb +
                ", isp='" + isp + '\'' +
                ", goods_desc='" + goods_desc + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", goods_price_num=" + goods_price_num +
                ", goods_title='" + goods_title + '\'' +
                ", goods_sale=" + goods_sale +
                ", goods_sale_price='" + goods_sale_price + '\'' +
                ", goods_sale_price_num=" + goods_sale_price_num +
                '}';
    }
}
