/*
 * Change-password screen that, when the confirm button is tapped, shows a progress dialog and
 * passes the text of the old, new and repeated password fields, as typed, to the presenter's
 * savePassword. The presenter reports back through the ChangPasswordView callbacks. Both callbacks
 * dismiss the progress dialog first. On success a dialog opens whose button closes the screen, and
 * on error the throwable's message is shown in a toast.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.changepassword;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.DialogUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.OnDialogClickListener;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.setting.bean.RespSetPasswordBean;

public class ChangePasswordActivity extends BaseActivity<ChangePasswordViewModel> implements ChangPasswordView {

    private ImageView ivBack;
    private EditText editOldPwd;
    private EditText editNewPwd;
    private EditText editSureNewPwd;
    private Button btnConfirmPwd;

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(view -> finish());

        editOldPwd = findViewById(R.id.edit_old_pwd);
        editNewPwd = findViewById(R.id.edit_new_pwd);
        editSureNewPwd = findViewById(R.id.edit_sure_new_pwd);
        btnConfirmPwd = findViewById(R.id.btn_confirm_pwd);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ChangePasswordViewModel getPresenter() {
        // A new ChangePasswordViewModel is built on every call; the click handler reaches it
        // through the inherited presenter field.
        return new ChangePasswordViewModel();
    }

    @Override
    protected void initListener() {
        super.initListener();
        btnConfirmPwd.setOnClickListener(view -> {
            showProDialog();
            // The texts are read when the button is tapped, so each tap sends the current field
            // contents, empty strings included.
            String oldPwd = editOldPwd.getText().toString();
            String newPwd = editNewPwd.getText().toString();
            String sureNewPwd = editSureNewPwd.getText().toString();
            presenter.savePassword(oldPwd,newPwd,sureNewPwd);
        });
    }

    @Override
    public void success(RespSetPasswordBean respSetPasswordBean) {
        dismissProgDialog();
        // A null response opens no dialog and leaves the screen open, showing a toast instead.
        if (respSetPasswordBean != null){
            DialogUtils.showDialogMsg(this,"提示","修改密码成功","返回", new OnDialogClickListener() {
                @Override
                public void onDialogClick(View view, Dialog dialog) {
                    // Closes the dialog first and then ends the activity, returning to the
                    // previous screen.
                    dialog.dismiss();
                    finish();
                }
            });
        }else {
            ToastUtil.show("sender为空");
        }
    }

    @Override
    public void error(Throwable throwable) {
        dismissProgDialog();
        ToastUtil.show(throwable.getMessage());
    }

    @Override
    protected int getIdContentView() {
        return R.layout.activity_change_password;
    }

    @Override
    public Context context() {
        return this;
    }
}
