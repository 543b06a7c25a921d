/*
 * Supports the service info form: it checks five fields, packs them into a request bean and offers
 * an area picker that writes the chosen name into a TextView. Only the validation reports to the
 * user, through toasts; nothing here posts to the server.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean.ReqServiceInfoBean;

public class ServiceInfoPresenter extends BasePresenter<ServiceInfoView> {

    /**
     * Tells the user the first empty field and returns false; true when all five hold text.
     */
    public boolean VerifyEmpty(String name, String servantName, String servantTel, String area, String areaDetail) {
        // values and prompts are index-aligned, so the first empty field selects its prompt: with
        // name and servantName filled and servantTel empty, i stops at 2 and the third prompt is
        // shown.
        String[] values = {name, servantName, servantTel, area, areaDetail};
        String[] prompts = {"请输入您的姓名", "请输入服务人员姓名", "请输入服务人员电话", "请选择所在区域", "请输入详细地址"};
        for (int i = 0; i < values.length; i++) {
            if (TextUtil.isEmpty(values[i])) {
                ToastUtil.show(prompts[i]);
                return false;
            }
        }
        return true;
    }

    /**
     * Wraps the five values as given, without checking them; call VerifyEmpty first.
     */
    public ReqServiceInfoBean getReqServiceObjectInfo(String name, String servantName, String servantTel, String area, String areaDetail) {
        return new ReqServiceInfoBean(name, servantName, servantTel, area, areaDetail);
    }

    public void showCityData(Context context, TextView textView) {
        // The dialog lists R.array.areas, and tapping entry which sets areas[which] as the text,
        // e.g. index 3 gives the fourth area.
        String[] areas = context.getResources().getStringArray(R.array.areas);
        new AlertDialog.Builder(context).setTitle("选择所在区域")
                .setItems(areas, (dialog, which) -> textView.setText(areas[which])).show();
    }
}
