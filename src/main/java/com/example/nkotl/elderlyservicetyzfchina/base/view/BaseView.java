/*
 * What presenters call back: a context and an error sink.
 */
package com.example.nkotl.elderlyservicetyzfchina.base.view;

import android.content.Context;

public interface BaseView {

    Context context();

    void error(Throwable throwable);
}
