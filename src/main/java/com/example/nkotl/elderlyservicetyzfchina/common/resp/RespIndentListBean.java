/*
 * Reply holding a list of orders, each with a number, a status and a total, all as strings. Gson
 * fills the private fields by their snake_case names, so the names must match the reply's keys.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.resp;

import java.util.List;

public class RespIndentListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String order_num;
        private String status;
        private String total_amount;

        public String getOrder_num() {
            return order_num;
        }

        public String getStatus() {
            return status;
        }

        public String getTotal_amount() {
            return total_amount;
        }
    }
}
