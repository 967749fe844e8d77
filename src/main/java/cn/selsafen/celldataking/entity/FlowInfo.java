/*
 * Holds one set of traffic figures tied to an app name. It has two long counters, upb and downb,
 * plus extraConsumeKB and countKB, each with a plain getter and setter, and a toString for
 * logging. Nothing here derives one field from another or checks input.
 */
package cn.selsafen.celldataking.entity;

/**
 * 流量信息bean
 */
public class FlowInfo {
    /**
     * The long counters start at 0 and appname starts at null until a setter runs.
     */
    private long upb;
    private long downb;
    private String appname;
    private long extraConsumeKB;
    private long countKB;


    public long getUpb() {
        return upb;
    }

    public void setUpb(long upb) {
        this.upb = upb;
    }

    public long getDownb() {
        return downb;
    }

    public void setDownb(long downb) {
        this.downb = downb;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public long getCountKB() {
        return countKB;
    }

    public void setCountKB(long countKB) {
        this.countKB = countKB;
    }

    public long getExtraConsumeKB() {
        return extraConsumeKB;
    }

    public void setExtraConsumeKB(long extraConsumeKB) {
        this.extraConsumeKB = extraConsumeKB;
    }

    @Override
    public String toString() {
        // An unset appname prints as appname='null', because string concatenation turns a null
        // reference into the text null.
        return "FlowInfo{" +
                "upb=" + upb +
                ", downb=" + downb +
                ", appname='" + appname + '\'' +
                ", extraConsumeKB=" + extraConsumeKB +
                ", countKB=" + countKB +
                '}';
    }
}
