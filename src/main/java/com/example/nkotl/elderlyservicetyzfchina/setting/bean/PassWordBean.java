/*
 * Observable holder for the old, new and confirmed password strings used by data binding. Each
 * getter is @Bindable, so a BR id exists for its property, and each setter stores the value and
 * then calls notifyPropertyChanged with that id so that views bound to the property refresh.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.example.nkotl.elderlyservicetyzfchina.BR;

public class PassWordBean extends BaseObservable {

    private String oldPassword;
    private String newPassword;
    private String confirmNewPassword;

    @Bindable
    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        notifyPropertyChanged(BR.oldPassword);
    }

    @Bindable
    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        notifyPropertyChanged(BR.newPassword);
    }

    @Bindable
    public String getConfirmNewPassword() {
        return confirmNewPassword;
    }

    public void setConfirmNewPassword(String confirmNewPassword) {
        this.confirmNewPassword = confirmNewPassword;
        notifyPropertyChanged(BR.confirmNewPassword);
    }
}
