/*
 * Gets the clicked button and its dialog; dismissing is left to it.
 */
package com.example.nkotl.elderlyservicetyzfchina.base.utils;

import android.app.Dialog;
import android.view.View;

public interface OnDialogClickListener {

    void onDialogClick(View view, Dialog dialog);
}
