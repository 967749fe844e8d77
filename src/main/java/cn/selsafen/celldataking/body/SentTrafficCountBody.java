/*
 * Holds two long counters, consume and extraConsume, read and written through plain accessors;
 * both are zero until set.
 */
package cn.selsafen.celldataking.body;

public class SentTrafficCountBody {
    private long consume;
    private long extraConsume;

    public long getExtraConsume() {
        return extraConsume;
    }

    public void setExtraConsume(long extraConsume) {
        this.extraConsume = extraConsume;
    }

    public long getConsume() {
        return consume;
    }

    public void setConsume(long consume) {
        this.consume = consume;
    }
}
