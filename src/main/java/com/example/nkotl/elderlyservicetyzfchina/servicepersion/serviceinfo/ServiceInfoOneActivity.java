/*
 * Screen where the user types their own name, a servant's name and phone, picks an area through
 * the presenter's city picker and types a detail address, then saves. Saving validates through the
 * presenter, builds a request bean on a worker thread, and posts it as JSON form data with the
 * stored token over OkHttp. gotoSave reports the outcome as a numbered Message to handler, which
 * closes the progress dialog and then finishes or toasts. The presenter callbacks at the end
 * handle a second reply path through the ServiceInfoView interface.
 */
package com.example.nkotl.elderlyservicetyzfchina.servicepersion.serviceinfo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.DialogUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.OnDialogClickListener;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.ServiceInfoPresenter;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.ServiceInfoView;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean.ReqServiceInfoBean;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean.RespServiceInfoBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceInfoOneActivity extends BaseActivity<ServiceInfoPresenter> implements ServiceInfoView {

    private String TAG = "ServiceInfoOneActivity";
    private ImageView iv_back;
    private LinearLayout ll_section_one, ll_section_two, ll_select_area;
    private EditText et_your_name, et_servant_name, et_servant_tel, et_area_detail;
    private TextView tv_area;
    private Button btn_save;
    /**
     * Typed inputs only; this list is what gets passed to hideSoftKeyboard before the area picker
     * opens.
     */
    private List<View> views = new ArrayList<>();

    @Override
    protected int getIdContentView() {
        return R.layout.activity_service_info_one;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        ll_section_one = findViewById(R.id.ll_section_one);
        ll_section_two = findViewById(R.id.ll_section_two);
        et_your_name = findViewById(R.id.et_your_name);
        et_servant_name = findViewById(R.id.et_servant_name);
        et_servant_tel = findViewById(R.id.et_servant_tel);
        tv_area = findViewById(R.id.tv_area);
        ll_select_area = findViewById(R.id.ll_select_area);
        et_area_detail = findViewById(R.id.et_area_detail);
        btn_save = findViewById(R.id.btn_save);

        views.add(et_your_name);
        views.add(et_servant_name);
        views.add(et_servant_tel);
        views.add(et_area_detail);
    }

    @Override
    protected ServiceInfoPresenter getPresenter() {
        return new ServiceInfoPresenter();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Leaves without saving anything.
        iv_back.setOnClickListener(v -> finish());

        ll_select_area.setOnClickListener(v -> {
            // The keyboard for the typed fields is hidden before the picker is shown.
            hideSoftKeyboard(mContext, views);
            showPickerView();
        });

        btn_save.setOnClickListener(v -> {
            // The save thread starts only when VerifyEmpty returns true. The progress dialog shows
            // until handler gets its result.
            if (presenter.VerifyEmpty(getStringByUI(et_your_name), getStringByUI(et_servant_name),
                    getStringByUI(et_servant_tel), getStringByUI(tv_area), getStringByUI(et_area_detail))) {
                showProDialog();

                // The request runs off the main thread because gotoSave blocks on execute(); the
                // field values are read again here, after validation.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ReqServiceInfoBean reqServiceInfoBean = presenter.getReqServiceObjectInfo(getStringByUI(et_your_name),
                                getStringByUI(et_servant_name), getStringByUI(et_servant_tel),
                                getStringByUI(tv_area), getStringByUI(et_area_detail));
                        Log.e(TAG, "reqServiceInfoBean:" + reqServiceInfoBean.toString());
                        gotoSave(getStringByUI(et_servant_name), reqServiceInfoBean);
                    }
                }).start();
            }
        });
    }

    //弹出城市选择器
    private void showPickerView() {
        // tv_area is handed to the presenter with the context; its text is later read as the area
        // field on save.
        presenter.showCityData(mContext, tv_area);
    }

    /**
     * Runs on the worker thread and blocks until the server answers; each handled outcome sends
     * one Message with a code from 1 to 5 to handler. The name argument goes out as its own form
     * field beside the serialized bean.
     */
    private void gotoSave(String name, ReqServiceInfoBean reqServiceInfoBean) {
        // The whole bean is serialized with Gson and sent as the serviceCustomer form field.
        String json = new Gson().toJson(reqServiceInfoBean);
        Log.e(TAG, "toJson:" + json);

        Message message = new Message();
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            FormBody requestBody = new FormBody.Builder()
                    .add("token", PreferencesUtil.getString("zf_token"))
                    .add("name", name)
                    .add("serviceCustomer", json)
                    .build();
            final Request request = new Request.Builder()
                    .url(ConstUtils.SERVER + "//app/customerInfo_save.do")
                    .post(requestBody)
                    .build();
            // Synchronous call; it throws IOException on connection failures, which the catch
            // below turns into code 4 or 5.
            Response response = okHttpClient.newCall(request).execute();
            // Only HTTP 2xx responses are parsed; any other status becomes code 3.
            if (response.isSuccessful()) {
                String result = response.body().string();
                JSONObject jsonObject = new JSONObject(result);
                // getBoolean and getString throw JSONException when a key is missing, which ends
                // in the code 3 branch; obj is only logged.
                boolean success = jsonObject.getBoolean("success");
                String msg = jsonObject.getString("msg");
                String obj = jsonObject.getString("obj");

                Log.e(TAG, "obj:" + obj);
                if (success) {
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    /**提交基本信息失败处理**/
                    Bundle bundle = new Bundle();
                    // One specific server message is replaced by fixed text; every other failure
                    // message is shown as the server sent it.
                    if (msg.equals("token\u627e\u4e0d\u5230")) {
                        bundle.putString("message", "\u8bf7\u60a8\u767b\u5f55\u540e\u67e5\u8be2");
                    } else {
                        bundle.putString("message", msg);
                    }
                    message.setData(bundle);
                    // Code 2 carries its text in the bundle under the key message, which handler
                    // reads back.
                    message.what = 2;
                    handler.sendMessage(message);
                }
            } else {
                /**提交基本信息失败处理**/
                message.what = 3;
                handler.sendMessage(message);
            }
            response.close();
        } catch (IOException e) {
            // The exception text picks the code: 4 when it contains "request failed", 5 for every
            // other IOException.
            if (e.toString().contains("request failed")) {
                message.what = 4;
                handler.sendMessage(message);
            } else {
                message.what = 5;
                handler.sendMessage(message);
            }
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            /**提交基本信息失败处理**/
            message.what = 3;
            handler.sendMessage(message);
        }
    }

    /**
     * Bound to the main looper so that the dialog, the toasts and finish() run on the UI thread. The
     * case numbers must match the codes set in gotoSave.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every code, so the progress dialog is gone before any toast or finish.
            dismissProgDialog();
            switch (msg.what) {
                case 1: {
                    /**提交基本信息成功处理**/
                    finish();
                    break;
                }
                case 2: {
                    /**提交基本信息失败处理**/
                    Toast.makeText(ServiceInfoOneActivity.this, msg.getData().getString("message"), Toast.LENGTH_SHORT).show();
                    break;
                }
                case 3: {
                    /**提交基本信息失败处理**/
                    Toast.makeText(ServiceInfoOneActivity.this, "\u83b7\u53d6\u670d\u52a1\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5!", Toast.LENGTH_SHORT).show();
                    break;
                }
                case 4: {
                    /**提交基本信息失败处理**/
                    Toast.makeText(ServiceInfoOneActivity.this, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                    break;
                }
                case 5: {
                    // Code 5 covers IOExceptions whose text lacks "request failed".
                    Toast.makeText(ServiceInfoOneActivity.this, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\"", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
    };

    @Override
    public void serviceInfoSuccess(RespServiceInfoBean respServiceInfoBean) {
        dismissProgDialog();
        DialogUtils.showDialogMsg(mContext, "\u63d0\u793a", respServiceInfoBean.msg, "\u77e5\u9053\u4e86", new OnDialogClickListener() {
            @Override
            public void onDialogClick(View view, Dialog dialog) {
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void getServiceInfoSuccess(RespServiceInfoBean respServiceInfoBean) {
        Log.e("\u83b7\u53d6\u670d\u52a1\u4eba\u5458\u4fe1\u606f", respServiceInfoBean.getObj());
    }

    @Override
    public void error(Throwable throwable) {
        dismissProgDialog();
        ToastUtil.show(throwable.getMessage());
    }

    @Override
    public Context context() {
        return this;
    }
}
