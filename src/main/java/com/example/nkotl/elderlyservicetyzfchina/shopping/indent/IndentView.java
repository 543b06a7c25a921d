/*
 * Callbacks that the order presenter runs on the main thread; the detail screen implements only
 * the required list callback.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent;

import com.example.nkotl.elderlyservicetyzfchina.base.view.BaseView;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespCancelIndentBean;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;

/**
 * The order detail only shows orders, so the other callbacks do nothing unless overridden.
 */
public interface IndentView extends BaseView {

    void reqIndentListSuccess(RespIndentListBean respIndentListBean);

    /**
     * pos is the adapter position given to the presenter request, passed back unchanged.
     */
    default void reqCancelIndentSuccess(RespCancelIndentBean respCancelIndentBean, int pos) {
    }

    default void reqPaySuccess(RespCancelIndentBean respCancelIndentBean, int pos) {
    }

    default void reqConfirmReceiptSuccess(RespCancelIndentBean respCancelIndentBean, int pos) {
    }
}
