/*
 * Shows short toasts with the application context, so callers need no activity.
 */
package com.example.nkotl.elderlyservicetyzfchina.base.utils;

import android.widget.Toast;

import com.example.nkotl.elderlyservicetyzfchina.App;

public class ToastUtil {

    public static void show(String message) {
        Toast.makeText(App.app, message, Toast.LENGTH_SHORT).show();
    }
}
