/*
 * Shows a confirmation screen after an order, with the price passed in the launching Intent and
 * two ways to leave. The BaseActivity hooks split the work: initWidget binds the views and reads
 * the "orderId" and "type" extras, processLogic writes the price, and initClick wires the title
 * back arrow, the order-details button and the home button. The order-details button picks its
 * target screen from the type extra. The home button unwinds the activity stack back to
 * MainActivity.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnevik.zhongzhanenergy.AFactory;
import com.galnevik.zhongzhanenergy.MainActivity;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseActivity;
import com.galnevik.zhongzhanenergy.util.ActivityUtil;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;

public class SuccessActivity extends BaseActivity {

    private TitleView titleView;

    private TextView tv_price, tv_look, tv_home;

    /**
     * type starts as "", but initWidget overwrites it with getStringExtra, which yields null when
     * the extra is absent.
     */
    private String orderId, type = "";

    @Override
    protected void initWidget() {
        super.initWidget();
        initview();
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");

    }

    private void initview() {
        titleView = findViewById(R.id.tv_layout);
        tv_price = findViewById(R.id.tv_price);
        tv_look = findViewById(R.id.tv_look);
        tv_home = findViewById(R.id.tv_home);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The price extra is read straight from the Intent and tv_price must already be bound by
        // initWidget; an absent extra is concatenated as "￥null".
        tv_price.setText("￥" + getIntent().getStringExtra("price"));

    }


    @Override
    protected void initClick() {
        super.initClick();
        titleView.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View view) {
                onBackPressed();
            }
        });
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types "3" and "4" open Orderinfo1Activity and also forward the type as
                // "order_type". Any other value, including null, opens OrderinfoActivity with only
                // the order id; for example, type "2" goes to OrderinfoActivity.
                if ("3".equals(type) || "4".equals(type)) {
                    startActivity(new Intent(SuccessActivity.this, Orderinfo1Activity.class)
                            .putExtra("orderId", orderId).putExtra("order_type", type));
                } else {
                    startActivity(new Intent(SuccessActivity.this, OrderinfoActivity.class)
                            .putExtra("orderId", orderId));

                }
            }
        });
        tv_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes every activity except MainActivity, then switches the main activity to
                // its find fragment when AFactory holds one.
                ActivityUtil.getInstance().finishAllActivityExcept(MainActivity.class);
                if (AFactory.mainActivity != null) {
                    AFactory.mainActivity.showFindFragment();
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success;
    }


}
