/*
 * Base for dialog listeners: every hook is empty, so subclasses override only what they need.
 */
package cn.selsafen.celldataking.callback;

public abstract class DialogCallback {

    public void onListItemClickListener(int postion) {
    }

    public void sure() {
    }

    public void cancel() {
    }
}
