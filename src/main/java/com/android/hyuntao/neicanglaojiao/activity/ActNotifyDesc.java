/*
 * Shows one notice passed in the "data" extra, its title, push time and content, with a back
 * button that closes the screen.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.BaseActivity;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.model.CompanyNoticeModel;
import com.android.hyuntao.neicanglaojiao.view.AppTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ActNotifyDesc extends BaseActivity {
    @ViewInject(R.id.tb_bar)
    private AppTitleBar mTitleBar;

    @ViewInject(R.id.tv_name)
    private TextView tv_name;

    @ViewInject(R.id.tv_time)
    private TextView tv_time;

    @ViewInject(R.id.tv_des)
    private TextView tv_des;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_notifydesc);
        ViewUtils.inject(this);

        mTitleBar.setTitle("通知公告内容");
        mTitleBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActNotifyDesc.this.finish();
            }
        });

        Intent intent = getIntent();
        // Opened without the extra, the screen closes at once rather than showing empty fields.
        if (intent.hasExtra("data")) {
            CompanyNoticeModel model = (CompanyNoticeModel) intent.getSerializableExtra("data");
            initData(model);
        } else
            finish();
    }

    /**
     * 初始化数据
     */
    private void initData(CompanyNoticeModel model) {
        // The fields are shown as received from the Serializable extra, with no formatting of the
        // push time.
        tv_name.setText(model.getTitle());
        tv_time.setText(model.getPushTime());
        tv_des.setText(model.getContent());
    }
}
