/*
 * Shows a titled message dialog with one positive button whose click goes to the caller's
 * listener.
 */
package com.example.nkotl.elderlyservicetyzfchina.base.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    public static void showDialogMsg(Context context, String title, String msg, String button, OnDialogClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(button, null).show();
        // Set after show(), when getButton is no longer null; this replaces the default handler,
        // so only the listener can dismiss.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> listener.onDialogClick(view, dialog));
    }
}
