package com.example.nkotl.elderlyservicetyzfchina.base.presenter;

import android.os.Handler;
import android.os.Looper;

import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.view.BaseView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.function.Consumer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts forms to the server off the main thread. Back on it, a reply whose "success" is true goes
 * to onSuccess as the bean; a refusal ("msg") or a failure goes to the view's error.
 */
public class BasePresenter<V extends BaseView> {

    private static final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * @param form the form's names and values, in turn
     */
    protected <T> void post(String path, Class<T> type, Consumer<T> onSuccess, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(ConstUtils.SERVER + path).post(body.build()).build();
        new Thread(() -> {
            Runnable reply;
            try (Response response = client.newCall(request).execute()) {
                JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                if (json.get("success").getAsBoolean()) {
                    T bean = new Gson().fromJson(json, type);
                    reply = () -> onSuccess.accept(bean);
                } else {
                    Throwable refusal = new Throwable(json.get("msg").getAsString());
                    reply = () -> view.error(refusal);
                }
            } catch (Exception e) {
                reply = () -> view.error(e);
            }
            handler.post(reply);
        }).start();
    }
}
