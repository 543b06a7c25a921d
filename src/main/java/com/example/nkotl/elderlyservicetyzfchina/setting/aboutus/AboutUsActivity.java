/*
 * Shows a static about screen: it sets the logo, reads this app's installed package info to print
 * its integer versionCode, and opens the service agreement and the privacy policy in an in-app web
 * view through the router. onCreate inflates the layout, then bindView looks up every view and
 * fills in the logo and version, then listener attaches the two link handlers, which need the text
 * views that bindView assigned.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.aboutus;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;

/**
 * @类描述：关于我们
 * Static "about us" screen that shows the logo and app version and opens the service agreement
 * and privacy policy pages.
 */
public class AboutUsActivity extends AppCompatActivity {

    private ImageView ivAboutBack;

    private ImageView ivAPPLogo;
    private TextView tvAPPVersion;
    private TextView tvService;
    private TextView tvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        bindView();
        // Must run after bindView, because it dereferences tvService and tvAgreement, which stay
        // null until bindView assigns them.
        listener();
    }

    private void bindView() {
        ivAboutBack = findViewById(R.id.iv_about_back);
        ivAboutBack.setOnClickListener(view -> finish());
        ivAPPLogo = findViewById(R.id.iv_app_logo);
        ivAPPLogo.setImageResource(R.mipmap.logo);
        tvAPPVersion = findViewById(R.id.tv_app_version);
        tvService = findViewById(R.id.tv_privacy_service);
        tvAgreement = findViewById(R.id.tv_privacy_agreement);

        // Looking up the app's own package can still throw the checked NameNotFoundException; in
        // that case only the stack trace is printed and the version label keeps whatever text the
        // layout gave it.
        try {
            PackageManager packageManager = this.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            tvAPPVersion.setText("当前版本：" + packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void listener() {
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NikoyoRouter.getInstance().jumpWebView(AboutUsActivity.this, "服务协议", ConstUtils.USER_AGREEMENT);
            }
        });
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NikoyoRouter.getInstance().jumpWebView(AboutUsActivity.this, "隐私政策", ConstUtils.PRIVACY_HTML);
            }
        });
    }
}
