/*
 * Order-list screen whose mode comes from the 'indentName' string in the launching intent's 'data'
 * bundle. Only the value 购物订单 shows the five status tabs and the pull-to-refresh list and sends
 * the first list request; any other value shows a separate frame instead. Tab taps,
 * pull-to-refresh and load-more all go through reqIndentDatas with the shared page and status
 * fields, and the presenter answers through the IndentView callbacks. The last returned page is
 * kept in indentListData, and the pay, cancel and confirm actions index into it by adapter
 * position.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespCancelIndentBean;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.adapter.IndentAdapter;
import com.example.nkotl.elderlyservicetyzfchina.utils.PayUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class IndentActivity extends BaseActivity<IndentPresenter> implements XRecyclerView.LoadingListener, View.OnClickListener, IndentView {

    private ImageView ivIndentBack;
    private TextView tvIndentName;
    private LinearLayout llIndentShopping;
    private FrameLayout indentFrame;

    private TextView tvIndentObligation;
    private TextView tvIndentUnsendgood;
    private TextView tvIndentSendgood;
    private TextView tvIndentOffstocks;
    private TextView tvIndentCancel;
    private XRecyclerView rvIndentList;

    /**
     * List given to the adapter when it is built; later data reaches the adapter through
     * notifyGoodsChanged rather than being added here.
     */
    private List<RespIndentListBean.DataBean> goods;
    private IndentAdapter adapter;
    /**
     * Kind of list request last started: 1 is the initial value, 2 a pull-to-refresh and 3 a
     * load-more. Only onRefresh and onLoadMore change it, so a tab tap after a refresh still runs
     * with 2; the success and error callbacks use it to stop the matching indicator.
     */
    private int type = 1;
    private String name;
    /**
     * Page sent with each list request; onRefresh resets it to 1, onLoadMore increments it, and
     * tab taps leave it unchanged.
     */
    private int page = 1;
    /**
     * Status text sent to the server; it starts as the pending-payment label so the first request
     * loads that tab, and onClick replaces it with the tapped tab's own text.
     */
    private String status = "待付款";
    private List<RespIndentListBean.DataBean> indentListData;

    @Override
    protected int getIdContentView() {
        return R.layout.activity_indent;
    }

    @Override
    protected void initView() {
        // The intent must carry a 'data' bundle holding 'indentName'. A missing bundle throws
        // here, and a missing key leaves name null, so showViewIndent throws on name.equals.
        name = getIntent().getBundleExtra("data").getString("indentName");

        tvIndentName = findViewById(R.id.tv_indent_name);
        tvIndentName.setText(name);
        ivIndentBack = findViewById(R.id.iv_indent_back);
        llIndentShopping = findViewById(R.id.ll_indent_shopping);
        indentFrame = findViewById(R.id.indent_frame);
        tvIndentObligation = findViewById(R.id.tv_indent_obligation);
        tvIndentUnsendgood = findViewById(R.id.tv_indent_unsendgood);
        tvIndentSendgood = findViewById(R.id.tv_indent_sendgood);
        tvIndentOffstocks = findViewById(R.id.tv_indent_offstocks);
        tvIndentCancel = findViewById(R.id.tv_indent_cancel);
        rvIndentList = findViewById(R.id.rv_indent_list);

    }

    @Override
    protected IndentPresenter getPresenter() {
        return new IndentPresenter();
    }

    @Override
    protected void initData() {
        // Order matters: the views from initView must exist before listeners are set. The first
        // list request in showViewIndent is sent before setRecyclerAdapter creates the adapter, so
        // reqIndentListSuccess relies on the reply arriving after initData returns.
        goBack();
        showViewIndent();
        initListener();
        setRecyclerRefresh();
        setRecyclerAdapter();
    }

    private void goBack() {
        ivIndentBack.setOnClickListener(view -> {
            finish();
        });
    }

    private void showViewIndent() {
        if (name.equals("购物订单")) {
            indentFrame.setVisibility(View.GONE);
            llIndentShopping.setVisibility(View.VISIBLE);

            //获取订单列表请求
            reqIndentDatas(status);

        } else {
            llIndentShopping.setVisibility(View.GONE);
            indentFrame.setVisibility(View.VISIBLE);
        }
    }

    private void reqIndentDatas(String indentStatus) {
        // The page is sent as a string, together with the token stored under 'shopping_token' in
        // preferences and the chosen status text.
        presenter.reqIndentList(String.valueOf(page), PreferencesUtil.getString("shopping_token"), indentStatus);
    }


    @Override
    protected void initListener() {
        tvIndentObligation.setOnClickListener(this);
        tvIndentUnsendgood.setOnClickListener(this);
        tvIndentSendgood.setOnClickListener(this);
        tvIndentOffstocks.setOnClickListener(this);
        tvIndentCancel.setOnClickListener(this);

    }

    private void setRecyclerRefresh() {
        rvIndentList.setPullRefreshEnabled(true);       //设置可刷新
        rvIndentList.setLoadingMoreEnabled(false);//设置禁止上拉加载功能
        rvIndentList.setRefreshProgressStyle(22);
        rvIndentList.setLoadingMoreProgressStyle(22);
        rvIndentList.setLoadingListener(this);
    }


    private void setRecyclerAdapter() {
        goods = new ArrayList<>();
        adapter = new IndentAdapter(this, goods);
        LinearLayoutManager layoutManager = new LinearLayoutManager(IndentActivity.this);
        //添加分割线
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.item_decoration);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(divider);
        rvIndentList.addItemDecoration(dividerItemDecoration);
        rvIndentList.setLayoutManager(layoutManager);
        rvIndentList.setAdapter(adapter);

        // 条目的点击事件
        adapter.setItemClickListener(indentNum -> {
            Bundle bundle = new Bundle();
            bundle.putString("indent", indentNum);
            NikoyoRouter.getInstance().jump("/shopping/indentInfoActivity", bundle);
        });

        //取消订单
        adapter.setCancelClickListener((indentNum, position) ->{
            // The position travels with the request so that reqCancelIndentSuccess can remove that
            // row.
            presenter.reqCancelIndent(indentNum,position);
        });

        //去付款或者确认收货
        adapter.setSureClickListener((indentNum,state,position )-> {
            //去付款
            if (state.equals("payment")){
                PayUtils payUtils = new PayUtils(IndentActivity.this, indentListData.get(position).getTotal_amount(),indentListData.get(position).getOrder_num());
                payUtils.showPayDialog();
            }
            //确认收货
            else if (state.equals("confirm")){
                presenter.reqConfirmReceipt(indentNum,position);
            }

        });



    }

    /**
     * Each branch sets status to the tapped tab's own label, colours that tab orange and the other
     * four grey. For example, tapping the awaiting-receipt tab makes status that tab's label and
     * requests its list with the current page. Ids that match no branch keep the previous status
     * but still send a request.
     */
    @Override
    public void onClick(View view) {
        //待付款
        if (view.getId() == R.id.tv_indent_obligation) {
            status = tvIndentObligation.getText().toString();
            tvIndentObligation.setTextColor(Color.parseColor("#FF7804"));
            tvIndentUnsendgood.setTextColor(Color.parseColor("#8F8983"));
            tvIndentSendgood.setTextColor(Color.parseColor("#8F8983"));
            tvIndentOffstocks.setTextColor(Color.parseColor("#8F8983"));
            tvIndentCancel.setTextColor(Color.parseColor("#8F8983"));
        }
        //待出库
        else if (view.getId() == R.id.tv_indent_unsendgood) {
            status = tvIndentUnsendgood.getText().toString();
            tvIndentUnsendgood.setTextColor(Color.parseColor("#FF7804"));
            tvIndentObligation.setTextColor(Color.parseColor("#8F8983"));
            tvIndentSendgood.setTextColor(Color.parseColor("#8F8983"));
            tvIndentOffstocks.setTextColor(Color.parseColor("#8F8983"));
            tvIndentCancel.setTextColor(Color.parseColor("#8F8983"));
        }
        //待收货
        else if (view.getId() == R.id.tv_indent_sendgood) {
            status = tvIndentSendgood.getText().toString();
            tvIndentSendgood.setTextColor(Color.parseColor("#FF7804"));
            tvIndentObligation.setTextColor(Color.parseColor("#8F8983"));
            tvIndentUnsendgood.setTextColor(Color.parseColor("#8F8983"));
            tvIndentOffstocks.setTextColor(Color.parseColor("#8F8983"));
            tvIndentCancel.setTextColor(Color.parseColor("#8F8983"));
        }
        //已出库
        else if (view.getId() == R.id.tv_indent_offstocks) {
            status = tvIndentOffstocks.getText().toString();
            tvIndentOffstocks.setTextColor(Color.parseColor("#FF7804"));
            tvIndentObligation.setTextColor(Color.parseColor("#8F8983"));
            tvIndentUnsendgood.setTextColor(Color.parseColor("#8F8983"));
            tvIndentSendgood.setTextColor(Color.parseColor("#8F8983"));
            tvIndentCancel.setTextColor(Color.parseColor("#8F8983"));
        }
        //取消
        else if (view.getId() == R.id.tv_indent_cancel) {
            status = tvIndentCancel.getText().toString();
            tvIndentCancel.setTextColor(Color.parseColor("#FF7804"));
            tvIndentOffstocks.setTextColor(Color.parseColor("#8F8983"));
            tvIndentObligation.setTextColor(Color.parseColor("#8F8983"));
            tvIndentUnsendgood.setTextColor(Color.parseColor("#8F8983"));
            tvIndentSendgood.setTextColor(Color.parseColor("#8F8983"));
        }

        reqIndentDatas(status);
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page 1 and sets type to 2, so the reply stops the refresh
        // indicator.
        type = 2;
        page = 1;
        reqIndentDatas(status);
    }

    @Override
    public void onLoadMore() {
        // Sets type to 3 and asks for the next page; the reply replaces the shown list rather than
        // extending it.
        type = 3;
        page++;
        reqIndentDatas(status);
    }





    @Override
    public void reqIndentListSuccess(RespIndentListBean respIndentListBean) {
        // The reply replaces indentListData with just this page. For a load-more (type 3), a null
        // or empty page stops the indicator and returns before the adapter is updated, so the rows
        // on screen stay as they were. For types 1 and 2 the adapter always receives the new list.
        indentListData = respIndentListBean.getData();
        if (type == 2) {
            rvIndentList.refreshComplete();
        } else if (type == 3) {
            rvIndentList.loadMoreComplete();
            //没有更多数据时不刷新列表
            if (indentListData == null || indentListData.size() == 0) {
                return;
            }
        }
        adapter.notifyGoodsChanged(indentListData);
    }


    @Override
    public void reqCancelIndentSuccess(RespCancelIndentBean respCancelIndentBean, int pos) {
        // Removes the cancelled row at the position the adapter reported and passes the shortened
        // list back to the adapter.
        indentListData.remove(pos);
        adapter.notifyGoodsChanged(indentListData);
    }

    @Override
    public void reqPaySuccess(RespCancelIndentBean respCancelIndentBean, int pos) {

    }

    @Override
    public void reqConfirmReceiptSuccess(RespCancelIndentBean respCancelIndentBean, int pos) {
        // Removes the confirmed row the same way reqCancelIndentSuccess removes a cancelled one.
        indentListData.remove(pos);
        adapter.notifyGoodsChanged(indentListData);
    }

    @Override
    public void error(Throwable throwable) {
        // A failed refresh or load-more still stops its indicator.
        if (type == 2) {
            rvIndentList.refreshComplete();
        } else if (type == 3) {
            rvIndentList.loadMoreComplete();
        }
        ToastUtil.show(throwable.getMessage());
    }

    @Override
    public Context context() {
        return this;
    }
}
