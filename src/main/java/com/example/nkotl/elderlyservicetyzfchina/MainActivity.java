/*
 * Builds a vertical column of buttons in code, one for each entry of NAMES, and sets it as the
 * content view. A click asks NikoyoRouter to open the matching PATHS entry, passing a bundle whose
 * "indentName" holds the button's label.
 */
package com.example.nkotl.elderlyservicetyzfchina;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;

/**
 * Launcher: a button for each screen.
 */
public class MainActivity extends AppCompatActivity {

    private static final String[] NAMES = {"购物订单", "服务信息", "修改密码", "关于我们", "常见问题"};
    /**
     * Index-aligned with NAMES; each entry must be a key in NikoyoRouter's routes table.
     */
    private static final String[] PATHS = {"/shopping/indentActivity", "/servicepersion/serviceInfoOneActivity",
            "/setting/changePasswordActivity", "/setting/aboutUsActivity", "/setting/commonEntityActivity"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < NAMES.length; i++) {
            // Bundle and path are made fresh on each pass, so each click lambda captures its own
            // label and route.
            Bundle bundle = new Bundle();
            bundle.putString("indentName", NAMES[i]);
            String path = PATHS[i];
            Button button = new Button(this);
            button.setText(NAMES[i]);
            button.setOnClickListener(view -> NikoyoRouter.getInstance().jump(path, bundle));
            root.addView(button);
        }
        setContentView(root);
    }
}
