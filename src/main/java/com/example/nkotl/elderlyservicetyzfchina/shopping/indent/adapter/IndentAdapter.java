/*
 * Binds order beans into item_indent rows and reports taps through three listeners that the owner
 * sets: row tap, cancel, and the sure button. The static show writes number, status and total into
 * any view that holds those ids, so the detail screen reuses it. notifyGoodsChanged replaces the
 * whole list and redraws every row.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;

import java.util.List;

/**
 * Order rows. An unpaid order offers cancel and pay (state "payment"), an order awaiting receipt
 * offers confirm (state "confirm").
 */
public class IndentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(String indentNum);
    }

    public interface CancelClickListener {
        /**
         * position is the holder's adapter position read at click time.
         */
        void onCancelClick(String indentNum, int position);
    }

    public interface SureClickListener {
        void onSureClick(String indentNum, String state, int position);
    }

    private final Context context;
    /**
     * Replaced whole by notifyGoodsChanged; getItemCount requires it to be non-null.
     */
    private List<RespIndentListBean.DataBean> goods;
    /**
     * The listeners start as null, so each must be set before a row of that kind can be tapped, or
     * the click throws NullPointerException.
     */
    private ItemClickListener itemClickListener;
    private CancelClickListener cancelClickListener;
    private SureClickListener sureClickListener;

    public IndentAdapter(Context context, List<RespIndentListBean.DataBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCancelClickListener(CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void setSureClickListener(SureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    public void notifyGoodsChanged(List<RespIndentListBean.DataBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    /**
     * Prefixes are literal, e.g. order DD1002 gives "订单号：DD1002" and total 126.50 gives
     * "合计：￥126.50"; a null field shows as "null".
     */
    public static void show(View view, RespIndentListBean.DataBean bean) {
        ((TextView) view.findViewById(R.id.tv_order_num)).setText("订单号：" + bean.getOrder_num());
        ((TextView) view.findViewById(R.id.tv_status)).setText("状态：" + bean.getStatus());
        ((TextView) view.findViewById(R.id.tv_total)).setText("合计：￥" + bean.getTotal_amount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is an anonymous subclass because RecyclerView.ViewHolder is abstract; it
        // caches no views, so ids are looked up on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_indent, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RespIndentListBean.DataBean bean = goods.get(position);
        show(holder.itemView, bean);
        // Status strings are compared exactly; any other status, e.g. 已收货, hides both buttons.
        boolean unpaid = "待付款".equals(bean.getStatus());
        // Every row that is not unpaid gets "confirm", even when its sure button is hidden.
        String state = unpaid ? "payment" : "confirm";
        Button cancel = holder.itemView.findViewById(R.id.btn_cancel);
        Button sure = holder.itemView.findViewById(R.id.btn_sure);
        cancel.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        sure.setVisibility(unpaid || "待收货".equals(bean.getStatus()) ? View.VISIBLE : View.GONE);
        sure.setText(unpaid ? "去付款" : "确认收货");
        holder.itemView.setOnClickListener(view -> itemClickListener.onItemClick(bean.getOrder_num()));
        // The order number is the bound bean's, while the position reflects rows added or removed
        // since binding.
        cancel.setOnClickListener(view -> cancelClickListener.onCancelClick(bean.getOrder_num(), holder.getAdapterPosition()));
        sure.setOnClickListener(view -> sureClickListener.onSureClick(bean.getOrder_num(), state, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
}
