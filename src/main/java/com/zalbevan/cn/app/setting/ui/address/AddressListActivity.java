/*
 * Lists the user's delivery addresses and lets them add, delete or choose one. When another screen
 * started it for a result, tapping a row returns that address with result code 100 and closes;
 * otherwise the tap asks the server to make it the default address. Add, set-default and delete
 * all go through post, which signs the parameters, sends userId and tokenId from preferences, and
 * on code "200" posts an EventBus string and reloads the list. The adapter and getAddressList
 * share one list, refilled in place.
 */
package com.zalbevan.cn.app.setting.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.myokhttputils.builder.PostBuilder;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.setting.adapter.AddressListAdapter;
import com.zalbevan.cn.app.setting.bean.AddressListBean;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 描述:收货地址（列表、新增、选择、删除）
 **/
public class AddressListActivity extends BaseWhiteTitleActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; null until then.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etRegion)
    EditText etRegion;
    @BindView(R.id.etDetail)
    EditText etDetail;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    /**
     * The adapter keeps this same instance, so it must be changed in place and never reassigned.
     */
    private List<AddressListBean.DataBean> list = new ArrayList<>();
    private AddressListAdapter adapter;

    @Override
    public int getContainerView() {
        return R.layout.addresslistactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is read, including the listeners set below.
        ButterKnife.bind(this);
        setMiddleTitle("收货地址");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressListAdapter(this, list);
        recyclerview.setAdapter(adapter);
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // position indexes the current list, which is refilled only in getAddressList's
                // success callback.
                AddressListBean.DataBean dataBean = list.get(position);
                // Non-null only when this screen was opened with startActivityForResult; a plain
                // startActivity leads to the set-default branch.
                if (getCallingActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("name", dataBean.getName());
                    intent.putExtra("phone", dataBean.getContactPhone());
                    intent.putExtra("region", dataBean.getRegion());
                    intent.putExtra("detailAddress", dataBean.getDetailAddress());
                    intent.putExtra("addressId", dataBean.getAddressId());
                    // The caller must check for result code 100, not RESULT_OK.
                    setResult(100, intent);
                    finish();
                } else {
                    // On success, post sends the event string "address" and reloads the list so
                    // the new default shows.
                    postAddress("setDefaultAddress", dataBean.getAddressId(), "address");
                }
            }
        });
        adapter.setOnDeleteClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // Delete posts the event "DELETE_ADDRESS" instead, so listeners can tell a removal
                // from an add or default change.
                postAddress("deleteAddress", list.get(position).getAddressId(), "DELETE_ADDRESS");
            }
        });
        // The load is asynchronous; the list stays empty until the response arrives.
        getAddressList();
    }

    @OnClick(R.id.tvAdd)
    public void onViewClicked(View view) {
        // Values are trimmed, so input made only of spaces counts as empty.
        String s_name = etName.getText().toString().trim();
        String s_phone = etPhone.getText().toString().trim();
        String s_region = etRegion.getText().toString().trim();
        String s_detail = etDetail.getText().toString().trim();
        if (TextUtils.isEmpty(s_name)) {
            ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入收货人姓名");
            return;
        }
        // Only the length is checked: "1380013800" (10 characters) is rejected, while any 11
        // characters pass.
        if (s_phone.length() != 11) {
            ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入11位手机号");
            return;
        }
        if (TextUtils.isEmpty(s_region) || TextUtils.isEmpty(s_detail)) {
            ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入所在地区和详细地址");
            return;
        }
        // LinkedHashMap keeps these keys in insertion order when ParamUtil builds the query string
        // and the sign.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("name", s_name);
        params.put("contactPhone", s_phone);
        params.put("region", s_region);
        params.put("detailAddress", s_detail);
        post("addAddress", params, "address");
    }

    /**
     * Wraps a single addressId into the parameter map for set-default and delete.
     */
    private void postAddress(String path, String addressId, String event) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("addressId", addressId);
        post(path, params, event);
    }

    /** 新增、设为默认或删除后刷新列表，并通知确认兑换页 */
    private void post(String path, LinkedHashMap<String, String> params, final String event) {
        // The parameters travel in the URL query string, and the same map is signed separately
        // into the sign header.
        String url = "https://api.shop.example/api/shop/" + path + "?" + ParamUtil.getMapParam(params, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(params, getApplicationContext());
        PostBuilder builder = MyApplication.getInstance().getMyOkHttp().post().url(url).addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId")).addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId")).addHeader("sign", sign);
        builder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // The server's msg is shown whether or not the code is "200".
                BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                ToastUtils.showBackgroudCenterToast(getApplicationContext(), baseBean.getMsg());
                if (baseBean.getCode().equals("200")) {
                    // Only a successful add clears the input fields; set-default and delete leave
                    // them alone.
                    if (path.equals("addAddress")) {
                        etName.setText("");
                        etPhone.setText("");
                        etRegion.setText("");
                        etDetail.setText("");
                    }
                    // The event goes out before the list reload is even requested.
                    EventBus.getDefault().post(event);
                    getAddressList();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On network failure neither the list nor the form changes.
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }

    /**
     * The empty map is still passed through ParamUtil so the common parameters and sign are
     * produced.
     */
    private void getAddressList() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String url = "https://api.shop.example/api/shop/getAddressList?" + ParamUtil.getMapParam(params, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(params, getApplicationContext());
        PostBuilder builder = MyApplication.getInstance().getMyOkHttp().post().url(url).addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId")).addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId")).addHeader("sign", sign);
        builder.enqueue(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                AddressListBean addressListBean = GsonUtil.GsonToBean(response.toString(), AddressListBean.class);
                if (addressListBean.getCode().equals("200")) {
                    // Cleared and refilled rather than replaced, because the adapter holds this
                    // list reference.
                    list.clear();
                    list.addAll(addressListBean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // On a non-200 code the previous list stays on screen.
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), addressListBean.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
            }
        });
    }
}
