/*
 * Posts order requests for the list, one order's detail, cancelling and confirming. List and
 * detail both answer through reqIndentListSuccess. Cancel and confirm return the caller's position
 * unchanged with the reply.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent;

import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespCancelIndentBean;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;

public class IndentPresenter extends BasePresenter<IndentView> {

    /**
     * Unlike the other calls, this one takes its token from the caller instead of the
     * "shopping_token" preference.
     */
    public void reqIndentList(String page, String token, String status) {
        post("/shop/order_list.do", RespIndentListBean.class, view::reqIndentListSuccess,
                "token", token, "page", page, "status", status);
    }

    public void reqIndentInfo(String orderNum) {
        // Detail reuses the list reply type; the detail screen reads element 0 of its data.
        post("/shop/order_info.do", RespIndentListBean.class, view::reqIndentListSuccess,
                "token", PreferencesUtil.getString("shopping_token"), "order_num", orderNum);
    }

    public void reqCancelIndent(String orderNum, int position) {
        post("/shop/order_cancel.do", RespCancelIndentBean.class, bean -> view.reqCancelIndentSuccess(bean, position),
                "token", PreferencesUtil.getString("shopping_token"), "order_num", orderNum);
    }

    public void reqConfirmReceipt(String orderNum, int position) {
        post("/shop/order_confirm.do", RespCancelIndentBean.class, bean -> view.reqConfirmReceiptSuccess(bean, position),
                "token", PreferencesUtil.getString("shopping_token"), "order_num", orderNum);
    }
}
