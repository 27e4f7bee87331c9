/*
 * Extends the base view contract with loading-aware binding plus loading and finish callbacks.
 */
package com.DalvaVo.campus.adapter.RecyclerViewAdapter;

public interface IloadMoreView extends IBaseView {

    void onBindView(boolean loading);

    void onFinish();

    void onLoading();


}
