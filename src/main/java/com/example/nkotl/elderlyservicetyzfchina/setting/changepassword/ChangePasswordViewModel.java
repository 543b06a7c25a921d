/*
 * Checks the three password inputs locally and only then posts the old and new passwords with the
 * stored token.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.changepassword;

import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;
import com.example.nkotl.elderlyservicetyzfchina.setting.bean.RespSetPasswordBean;

public class ChangePasswordViewModel extends BasePresenter<ChangPasswordView> {

    public void savePassword(String oldPwd, String newPwd, String sureNewPwd) {
        // Checks run in order and report synchronously, sending nothing: first any empty field,
        // then a mismatch, e.g. "654321" against "654322".
        if (TextUtil.isEmpty(oldPwd) || TextUtil.isEmpty(newPwd) || TextUtil.isEmpty(sureNewPwd)) {
            view.error(new Throwable("请填写原密码、新密码和确认密码"));
        } else if (!newPwd.equals(sureNewPwd)) {
            view.error(new Throwable("两次输入的新密码不一致"));
        } else {
            // The confirmation is not sent; "zf_token" is read at call time and is an empty string
            // when absent.
            post("/app/user_changePassword.do", RespSetPasswordBean.class, view::success,
                    "token", PreferencesUtil.getString("zf_token"), "oldPassword", oldPwd, "newPassword", newPwd);
        }
    }
}
