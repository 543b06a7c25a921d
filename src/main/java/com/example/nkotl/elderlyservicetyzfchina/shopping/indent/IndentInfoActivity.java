/*
 * Shows one order. initData reads the order number from the "indent" entry of the "data" bundle
 * and asks the presenter for that order. IndentAdapter.show then writes the reply's first element
 * into this screen's text views. Any error is shown as a toast with the throwable's message.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent;

import android.content.Context;
import android.widget.TextView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.adapter.IndentAdapter;

/**
 * Order detail.
 */
public class IndentInfoActivity extends BaseActivity<IndentPresenter> implements IndentView {

    @Override
    protected int getIdContentView() {
        return R.layout.activity_indent_info;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.tv_titleName)).setText("订单详情");
    }

    @Override
    protected IndentPresenter getPresenter() {
        return new IndentPresenter();
    }

    @Override
    protected void initData() {
        // Needs the "data" bundle extra that NikoyoRouter sets; a launch without it throws
        // NullPointerException here.
        presenter.reqIndentInfo(getIntent().getBundleExtra("data").getString("indent"));
    }

    @Override
    public void reqIndentListSuccess(RespIndentListBean respIndentListBean) {
        // android.R.id.content holds this layout, so show finds tv_order_num, tv_status and
        // tv_total in it; an empty data list throws.
        IndentAdapter.show(findViewById(android.R.id.content), respIndentListBean.getData().get(0));
    }

    @Override
    public void error(Throwable throwable) {
        ToastUtil.show(throwable.getMessage());
    }

    @Override
    public Context context() {
        return this;
    }
}
