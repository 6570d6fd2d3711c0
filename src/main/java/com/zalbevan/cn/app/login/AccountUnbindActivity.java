/*
 * Shows an account-unbinding screen with phone and code fields under a white title bar. On every
 * creation it also opens a dialog that only its own confirm button can close. Clicks on the
 * getCode and sure views all go to onViewClicked, which branches on the clicked view's id.
 */
package com.zalbevan.cn.app.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.LayerActivity;

/**
 * - @描述： 功能： 账户解除绑定
 */
public class AccountUnbindActivity extends BaseWhiteTitleActivity {


    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.sure)
    TextView sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @BindView fields and wires getCode and sure to onViewClicked. The fields
        // stay null until this call runs, so nothing may touch them before it.
        ButterKnife.bind(this);

        setMiddleTitle("解除绑定");

        // Because this sits in onCreate, the dialog appears again whenever the activity is
        // recreated, for example after a rotation.
        showDialog();
    }

    private void showDialog() {
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(final DialogLayer anyLayer) {
                anyLayer.contentView(R.layout.account_unbind_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();

                // This local sure is the dialog's own button, looked up inside the layer, and it
                // shadows the activity's sure field.
                TextView sure = anyLayer.getView(R.id.sure);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anyLayer.dismiss();
                    }
                });

                // With the back key and outside touches both disabled, tapping the dialog's
                // confirm button is the only way to dismiss it.
                anyLayer.cancelableOnClickKeyBack(false);
                anyLayer.cancelableOnTouchOutside(false);
            }
        });
    }

    @Override
    public int getContainerView() {
        return R.layout.accountunbindactivity;
    }

    /**
     * Both ids share one handler, so the switch on getId tells the two buttons apart.
     */
    @OnClick({R.id.getCode, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getCode:
                break;
            case R.id.sure:
                break;
        }
    }
}
