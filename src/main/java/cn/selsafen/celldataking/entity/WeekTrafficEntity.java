/*
 * Carries a list of ListBean records, each keyed by a ymd string, with four split-amount groups
 * and two long consumption counters. The outer object only stores and hands back that list. It
 * does not sort, total or check the entries, so their order and contents are exactly what the
 * caller supplied. toString prints the list through List.toString, which in turn calls each
 * ListBean.toString.
 */
package cn.selsafen.celldataking.entity;

import java.util.List;

/**
 * 一周明细
 */
public class WeekTrafficEntity {

    private long consume;
    private List<ListBean> list;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object; it is null until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the given reference, so later changes to that list by the caller show up here; passing
     * null clears it.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // With no list set this prints list=null, while a typical empty list prints list=[].
        return "WeekTrafficEntity{" +
                "consume=" + consume +
                ", list=" + list +
                '}';
    }

    /**
     * Static nested class, so a ListBean can be built without an outer WeekTrafficEntity; each one
     * stands alone.
     */
    public static class ListBean { //周流量  一周内的 总量 集合

        /**
         * ymd is an unchecked string. Entries are not ordered or deduplicated by it, so two
         * entries may share a ymd.
         */
        private String ymd;
        /**
         * use_bs_ group: one amount split across four int parts; no method carries between the
         * parts or combines them.
         */
        private int use_bs_flow_gb;
        private int use_bs_flow_mb;
        private int use_bs_flow_kb;
        private int use_bs_flow_b;
        /**
         * use_ss_ group, with the same four-part layout.
         */
        private int use_ss_flow_gb;
        private int use_ss_flow_mb;
        private int use_ss_flow_kb;
        private int use_ss_flow_b;
        /**
         * bs_ group, same layout; it is stored independently of use_bs_, so no relation between
         * the two is enforced.
         */
        private int bs_flow_gb;
        private int bs_flow_mb;
        private int bs_flow_kb;
        private int bs_flow_b;
        /**
         * ss_ group, stored independently of use_ss_ in the same way.
         */
        private int ss_flow_gb;
        private int ss_flow_mb;
        private int ss_flow_kb;
        private int ss_flow_b;
        /**
         * consume and extraConsume are long, so they can exceed the 2147483647 limit of the int
         * parts; summing them across entries should stay in long arithmetic to avoid wrap-around.
         */
        private long consume;
        private long extraConsume;

        public String getYmd() {
            return ymd;
        }

        public void setYmd(String ymd) {
            this.ymd = ymd;
        }

        public int getUse_bs_flow_gb() {
            return use_bs_flow_gb;
        }

        public void setUse_bs_flow_gb(int use_bs_flow_gb) {
            this.use_bs_flow_gb = use_bs_flow_gb;
        }

        public int getUse_bs_flow_mb() {
            return use_bs_flow_mb;
        }

        public void setUse_bs_flow_mb(int use_bs_flow_mb) {
            this.use_bs_flow_mb = use_bs_flow_mb;
        }

        public int getUse_bs_flow_kb() {
            return use_bs_flow_kb;
        }

        public void setUse_bs_flow_kb(int use_bs_flow_kb) {
            this.use_bs_flow_kb = use_bs_flow_kb;
        }

        public int getUse_bs_flow_b() {
            return use_bs_flow_b;
        }

        public void setUse_bs_flow_b(int use_bs_flow_b) {
            this.use_bs_flow_b = use_bs_flow_b;
        }

        public int getUse_ss_flow_gb() {
            return use_ss_flow_gb;
        }

        public void setUse_ss_flow_gb(int use_ss_flow_gb) {
            this.use_ss_flow_gb = use_ss_flow_gb;
        }

        public int getUse_ss_flow_mb() {
            return use_ss_flow_mb;
        }

        public void setUse_ss_flow_mb(int use_ss_flow_mb) {
            this.use_ss_flow_mb = use_ss_flow_mb;
        }

        public int getUse_ss_flow_kb() {
            return use_ss_flow_kb;
        }

        public void setUse_ss_flow_kb(int use_ss_flow_kb) {
            this.use_ss_flow_kb = use_ss_flow_kb;
        }

        public int getUse_ss_flow_b() {
            return use_ss_flow_b;
        }

        public void setUse_ss_flow_b(int use_ss_flow_b) {
            this.use_ss_flow_b = use_ss_flow_b;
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

        /**
         * The setter and getter for consume appear in reverse order; both touch only this entry's
         * field, not the outer object's consume.
         */
        public void setConsume(long consume) {
            this.consume = consume;
        }

        public long getConsume() {
            return consume;
        }

        public long getExtraConsume() {
            return extraConsume;
        }

        public void setExtraConsume(long extraConsume) {
            this.extraConsume = extraConsume;
        }

        /**
         * Prints every ListBean field in declaration order; an unset ymd appears as ymd='null'.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "ymd='" + ymd + '\'' +
                    ", use_bs_flow_gb=" + use_bs_flow_gb +
                    ", use_bs_flow_mb=" + use_bs_flow_mb +
                    ", use_bs_flow_kb=" + use_bs_flow_kb +
                    ", use_bs_flow_b=" + use_bs_flow_b +
                    ", use_ss_flow_gb=" + use_ss_flow_gb +
                    ", use_ss_flow_mb=" + use_ss_flow_mb +
                    ", use_ss_flow_kb=" + use_ss_flow_kb +
                    ", use_ss_flow_b=" + use_ss_flow_b +
                    ", bs_flow_gb=" + bs_flow_gb +
                    ", bs_flow_mb=" + bs_flow_mb +
                    ", bs_flow_kb=" + bs_flow_kb +
                    ", bs_flow_b=" + bs_flow_b +
                    ", ss_flow_gb=" + ss_flow_gb +
                    ", ss_flow_mb=" + ss_flow_mb +
                    ", ss_flow_kb=" + ss_flow_kb +
                    ", ss_flow_b=" + ss_flow_b +
                    ", consume=" + consume +
                    ", extraConsume=" + extraConsume +
                    '}';
        }
    }
}
