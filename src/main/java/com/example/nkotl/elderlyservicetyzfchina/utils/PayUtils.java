/*
 * Holds one order's context, amount and number, and shows a confirm dialog for it. Its button
 * dismisses the dialog, calls PaymentService.pay synchronously on the click thread and toasts the
 * result.
 */
package com.example.nkotl.elderlyservicetyzfchina.utils;

import android.content.Context;

import com.example.nkotl.elderlyservicetyzfchina.base.utils.DialogUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;

import payment.PaymentService;

/**
 * Shows an order's amount and number, and hands its payment to the payment service.
 */
public class PayUtils {

    private final Context context;
    private final String amount;
    private final String orderNum;

    public PayUtils(Context context, String amount, String orderNum) {
        this.context = context;
        this.amount = amount;
        this.orderNum = orderNum;
    }

    public void showPayDialog() {
        // The message puts number and amount on two lines: DD1002 and 126.50 give
        // "订单号：DD1002\n金额：￥126.50".
        DialogUtils.showDialogMsg(context, "订单支付", "订单号：" + orderNum + "\n金额：￥" + amount, "确认支付", (view, dialog) -> {
            dialog.dismiss();
            ToastUtil.show(PaymentService.pay(orderNum, amount) ? "支付成功" : "支付未完成，订单未付款");
        });
    }
}
