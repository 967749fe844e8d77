/*
 * Declares the single request that loads the record list.
 */
package cn.selsafen.celldataking.presenter;

public interface RecordPresenter {
    void getRecordList();
}
