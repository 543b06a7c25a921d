/*
 * Holds an address and its detail text as a data-binding observable, plus a derived btnCanClick
 * flag that is true only when both texts are non-empty according to TextUtil.isEmpty. Each setter
 * notifies bound views of its own property and then recomputes the flag, so a view bound to
 * btnCanClick refreshes whenever either text changes.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.supplement.address;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.example.nkotl.elderlyservicetyzfchina.BR;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;

public class AddressBean extends BaseObservable {
    private String address ;
    private String detailAddress ;
    private boolean btnCanClick;


    @Bindable
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        notifyPropertyChanged(BR.address);
        // Recomputed on every change, so clearing either text turns the flag off again.
        setBtnCanClick(isCan());
    }

    @Bindable
    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
        setBtnCanClick(isCan());
        notifyPropertyChanged(BR.detailAddress);
    }

    @Bindable
    public boolean isBtnCanClick() {
        return btnCanClick;
    }

    public void setBtnCanClick(boolean btnCanClick) {
        this.btnCanClick = btnCanClick;
        notifyPropertyChanged(BR.btnCanClick);
    }

    /**
     * Both texts must be non-empty for true; a single empty one is enough to return false.
     */
    private boolean isCan(){
        if (TextUtil.isEmpty(address) || TextUtil.isEmpty(detailAddress)){
            return false;
        }else {
            return true ;
        }
    }
}
