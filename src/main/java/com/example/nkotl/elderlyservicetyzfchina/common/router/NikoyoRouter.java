/*
 * Singleton that maps path strings to activity class names relative to the app package. jump
 * builds an explicit intent from App.app, puts the caller's bundle in it and starts it as a new
 * task, since the context is not an activity. jumpWebView instead starts WebViewActivity from the
 * caller's own context with "title" and "url" extras.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.nkotl.elderlyservicetyzfchina.App;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens screens by path. The bundle reaches the screen as the "data" extra.
 */
public class NikoyoRouter {

    private static final NikoyoRouter instance = new NikoyoRouter();
    private final Map<String, String> routes = new HashMap<>();

    private NikoyoRouter() {
        routes.put("/shopping/indentActivity", ".shopping.indent.IndentActivity");
        routes.put("/shopping/indentInfoActivity", ".shopping.indent.IndentInfoActivity");
        routes.put("/servicepersion/serviceInfoOneActivity", ".servicepersion.serviceinfo.ServiceInfoOneActivity");
        routes.put("/setting/changePasswordActivity", ".setting.changepassword.ChangePasswordActivity");
        routes.put("/setting/aboutUsActivity", ".setting.aboutus.AboutUsActivity");
        routes.put("/setting/commonEntityActivity", ".setting.entity.CommonEntityActivity");
    }

    public static NikoyoRouter getInstance() {
        return instance;
    }

    public void jump(String path, Bundle bundle) {
        // An unregistered path makes routes.get return null, and the concatenation yields a class
        // name ending in "null", so every path passed in must be registered in the constructor.
        Intent intent = new Intent().setClassName(App.app, App.app.getPackageName() + routes.get(path));
        intent.putExtra("data", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.app.startActivity(intent);
    }

    public void jumpWebView(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("title", title).putExtra("url", url));
    }
}
