/*
 * Inflates the FAQ layout, writes the fixed heading into the layout's title view in code and
 * closes on the back icon, with no data loading or other state.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.entity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.nkotl.elderlyservicetyzfchina.R;

/**
 * @类描述：常见问题
 * Frequently-asked-questions screen. It only sets its title and lets the back icon close the
 * activity.
 */
public class CommonEntityActivity extends AppCompatActivity {

    private ImageView ivBack;
    private TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_entity_activty);

        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_titleName);
        // The heading comes from this string rather than from the layout, so changing it means
        // editing it here.
        tvTitle.setText("常见问题");
        ivBack.setOnClickListener(view -> {
            finish();
        });

    }
}
