/*
 * Two success callbacks that both take a RespServiceInfoBean, alongside BaseView's context and
 * error methods.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo;

import com.example.nkotl.elderlyservicetyzfchina.base.view.BaseView;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean.RespServiceInfoBean;

public interface ServiceInfoView extends BaseView {

    void serviceInfoSuccess(RespServiceInfoBean respServiceInfoBean);

    void getServiceInfoSuccess(RespServiceInfoBean respServiceInfoBean);
}
