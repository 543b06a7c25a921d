/*
 * View side of the password change; success receives the parsed reply on the main thread.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.changepassword;

import com.example.nkotl.elderlyservicetyzfchina.base.view.BaseView;
import com.example.nkotl.elderlyservicetyzfchina.setting.bean.RespSetPasswordBean;

public interface ChangPasswordView extends BaseView {

    void success(RespSetPasswordBean respSetPasswordBean);
}
