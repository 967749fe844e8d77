/*
 * Holds one snapshot of traffic totals for a mobile string and a ym string. It has four groups of
 * split amounts under the zb_, bs_, zs_ and ss_ prefixes, each made of _gb, _mb, _kb and _b ints,
 * plus two long consumption counters and several int grant counters. Every method reads or writes
 * a single field, so no field is derived from another and no range is enforced. Whoever fills the
 * object must keep the parts of a group consistent, and whoever reads it must combine them.
 */
package cn.selsafen.celldataking.entity;

public class TrafficLastEntity {
    /**
     * Declared explicitly, but with no other constructor it matches the one Java would supply:
     * strings start null and every number starts at 0.
     */
    public TrafficLastEntity() {
    }

    /**
     * mobile is an unchecked string; both null and empty values are accepted.
     */
    private String mobile;
    private String ym;
    /**
     * zb_ group: one amount split across four int parts. No method carries between parts or
     * rejects negative values, so each part is stored exactly as set.
     */
    private int zb_flow_gb;
    private int zb_flow_mb;
    private int zb_flow_kb;
    private int zb_flow_b;
    /**
     * bs_ group, with the same four-part layout and the same lack of checks as the zb_ group.
     */
    private int bs_flow_gb;
    private int bs_flow_mb;
    private int bs_flow_kb;
    private int bs_flow_b;
    /**
     * zs_ group, laid out the same way.
     */
    private int zs_flow_gb;
    private int zs_flow_mb;
    private int zs_flow_kb;
    private int zs_flow_b;
    /**
     * ss_ group, laid out the same way.
     */
    private int ss_flow_gb;
    private int ss_flow_mb;
    private int ss_flow_kb;
    private int ss_flow_b;

    /**
     * consume and extraConsume are long rather than int, unlike the split parts, so they can hold
     * values beyond 2147483647; copying one into an int field would wrap.
     */
    private long consume;
    private long extraConsume;

    private int total_buy;      //这是购买的
    private int total_give;     //这是免费的
    /**
     * Grant counters; like total_buy and total_give they default to 0 and are never summed here,
     * so any total across them is the caller's job.
     */
    private int new_user_700mb;
    private int give_user_monthly_700mb;
    private int give_user_daily_10mb;


    public int getTotal_buy() {
        return total_buy;
    }

    public void setTotal_buy(int total_buy) {
        this.total_buy = total_buy;
    }

    public int getTotal_give() {
        return total_give;
    }

    public void setTotal_give(int total_give) {
        this.total_give = total_give;
    }

    public int getNew_user_700mb() {
        return new_user_700mb;
    }

    public void setNew_user_700mb(int new_user_700mb) {
        this.new_user_700mb = new_user_700mb;
    }

    public int getGive_user_monthly_700mb() {
        return give_user_monthly_700mb;
    }

    public void setGive_user_monthly_700mb(int give_user_monthly_700mb) {
        this.give_user_monthly_700mb = give_user_monthly_700mb;
    }

    public int getGive_user_daily_10mb() {
        return give_user_daily_10mb;
    }

    public void setGive_user_daily_10mb(int give_user_daily_10mb) {
        this.give_user_daily_10mb = give_user_daily_10mb;
    }

    public long getExtraConsume() {
        return extraConsume;
    }

    public void setExtraConsume(long extraConsume) {
        this.extraConsume = extraConsume;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * ym is kept as an opaque string; nothing here parses it or checks its format.
     */
    public String getYm() {
        return ym;
    }

    public void setYm(String ym) {
        this.ym = ym;
    }

    /**
     * The accessors below map one-to-one onto the group fields; none converts units or reads
     * another field.
     */
    public int getZb_flow_gb() {
        return zb_flow_gb;
    }

    public void setZb_flow_gb(int zb_flow_gb) {
        this.zb_flow_gb = zb_flow_gb;
    }

    public int getZb_flow_mb() {
        return zb_flow_mb;
    }

    public void setZb_flow_mb(int zb_flow_mb) {
        this.zb_flow_mb = zb_flow_mb;
    }

    public int getZb_flow_kb() {
        return zb_flow_kb;
    }

    public void setZb_flow_kb(int zb_flow_kb) {
        this.zb_flow_kb = zb_flow_kb;
    }

    public int getZb_flow_b() {
        return zb_flow_b;
    }

    public void setZb_flow_b(int zb_flow_b) {
        this.zb_flow_b = zb_flow_b;
    }

    public int getBs_flow_gb() {
        return bs_flow_gb;
    }

    public void setBs_flow_gb(int bs_flow_gb) {
        this.bs_flow_gb = bs_flow_gb;
    }

    public int getBs_flow_mb() {
        return bs_flow_mb;
    }

    public void setBs_flow_mb(int bs_flow_mb) {
        this.bs_flow_mb = bs_flow_mb;
    }

    public int getBs_flow_kb() {
        return bs_flow_kb;
    }

    public void setBs_flow_kb(int bs_flow_kb) {
        this.bs_flow_kb = bs_flow_kb;
    }

    public int getBs_flow_b() {
        return bs_flow_b;
    }

    public void setBs_flow_b(int bs_flow_b) {
        this.bs_flow_b = bs_flow_b;
    }

    public int getZs_flow_gb() {
        return zs_flow_gb;
    }

    public void setZs_flow_gb(int zs_flow_gb) {
        this.zs_flow_gb = zs_flow_gb;
    }

    public int getZs_flow_mb() {
        return zs_flow_mb;
    }

    public void setZs_flow_mb(int zs_flow_mb) {
        this.zs_flow_mb = zs_flow_mb;
    }

    public int getZs_flow_kb() {
        return zs_flow_kb;
    }

    public void setZs_flow_kb(int zs_flow_kb) {
        this.zs_flow_kb = zs_flow_kb;
    }

    public int getZs_flow_b() {
        return zs_flow_b;
    }

    public void setZs_flow_b(int zs_flow_b) {
        this.zs_flow_b = zs_flow_b;
    }

    public int getSs_flow_gb() {
        return ss_flow_gb;
    }

    public void setSs_flow_gb(int ss_flow_gb) {
        this.ss_flow_gb = ss_flow_gb;
    }

    public int getSs_flow_mb() {
        return ss_flow_mb;
    }

    public void setSs_flow_mb(int ss_flow_mb) {
        this.ss_flow_mb = ss_flow_mb;
    }

    public int getSs_flow_kb() {
        return ss_flow_kb;
    }

    public void setSs_flow_kb(int ss_flow_kb) {
        this.ss_flow_kb = ss_flow_kb;
    }

    public int getSs_flow_b() {
        return ss_flow_b;
    }

    public void setSs_flow_b(int ss_flow_b) {
        this.ss_flow_b = ss_flow_b;
    }

    public long getConsume() {
        return consume;
    }

    public void setConsume(long consume) {
        this.consume = consume;
    }

    /**
     * Lists mobile, ym, the sixteen split parts and both consumption counters in declaration
     * order; an unset mobile prints as mobile='null'.
     */
    @Override
    public String toString() {
        return "TrafficLastEntity{" +
                "mobile='" + mobile + '\'' +
                ", ym='" + ym + '\'' +
                ", zb_flow_gb=" + zb_flow_gb +
                ", zb_flow_mb=" + zb_flow_mb +
                ", zb_flow_kb=" + zb_flow_kb +
                ", zb_flow_b=" + zb_flow_b +
                ", bs_flow_gb=" + bs_flow_gb +
                ", bs_flow_mb=" + bs_flow_mb +
                ", bs_flow_kb=" + bs_flow_kb +
                ", bs_flow_b=" + bs_flow_b +
                ", zs_flow_gb=" + zs_flow_gb +
                ", zs_flow_mb=" + zs_flow_mb +
                ", zs_flow_kb=" + zs_flow_kb +
                ", zs_flow_b=" + zs_flow_b +
                ", ss_flow_gb=" + ss_flow_gb +
                ", ss_flow_mb=" + ss_flow_mb +
                ", ss_flow_kb=" + ss_flow_kb +
                ", ss_flow_b=" + ss_flow_b +
                ", consume=" + consume +
                ", extraConsume=" + extraConsume +
                '}';
    }
}
