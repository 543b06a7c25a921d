/*
 * Base screen that runs onCreate in a fixed order: content view, presenter creation and attach,
 * then initView, initData and initListener. Presenters can therefore call back into the view from
 * initData. It also keeps one lazily built progress dialog and small helpers for hiding the
 * keyboard and reading trimmed text.
 */
package com.example.nkotl.elderlyservicetyzfchina.base.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.base.view.BaseView;

import java.util.List;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected Context mContext;
    protected P presenter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getIdContentView());
        presenter = getPresenter();
        // The cast requires each subclass to implement BaseView, or onCreate throws
        // ClassCastException; attaching here, before initData, lets requests sent there reach the
        // view.
        presenter.attachView((BaseView) this);
        initView();
        initData();
        initListener();
    }

    protected abstract int getIdContentView();

    protected abstract void initView();

    protected abstract P getPresenter();

    protected abstract void initData();

    protected void initListener() {
    }

    protected void showProDialog() {
        // The dialog is built once and reused on later shows; dismissProgDialog does nothing
        // before the first show.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("请稍候…");
        }
        progressDialog.show();
    }

    protected void dismissProgDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void hideSoftKeyboard(Context context, List<View> views) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : views) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Trimming turns input of only spaces into an empty string, which TextUtil.isEmpty then treats
     * as empty.
     */
    protected String getStringByUI(TextView textView) {
        return textView.getText().toString().trim();
    }
}
