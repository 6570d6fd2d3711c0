/*
 * Runs the confirm-exchange screen for one shop product, where the user picks a quantity and a
 * delivery address and pays with a trading password. onCreate reads the product extras and starts
 * two signed POSTs: one loads the fee rate, and from it the fee label, product views and total;
 * the other fills in the default address. The plus/minus buttons and the quantity box keep
 * changeNum and the shown total in step, using totalFee from the fee request. The conversion
 * button checks the address and quantity, opens the password dialog, then posts the purchase. The
 * address is refreshed by EventBus string events or set from AddressListActivity's result.
 */
package com.zalbevan.cn.app.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.change.ui.ClickBigImageViewActivity;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.mine.ui.ShopOrderActivity;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.setting.ui.address.AddressListActivity;
import com.zalbevan.cn.app.shop.bean.GoodsCalcBean;
import com.zalbevan.cn.app.shop.bean.OneAddressBean;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.MoneyFormatUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.LayerActivity;

public class ShopAffirmConversionActivity extends BaseWhiteTitleActivity {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvSweetNum)
    TextView tvSweetNum;
    @BindView(R.id.tvminus)
    TextView tvminus;
    @BindView(R.id.tvplus)
    TextView tvplus;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.conversion)
    TextView conversion;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.reSelectAddress)
    RelativeLayout reSelectAddress;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvDetailAddress)
    TextView tvDetailAddress;
    @BindView(R.id.tvAddAddress)
    TextView tvAddAddress;
    /**
     * productId, needSweets, productName and productPicture come from the launching Intent's
     * extras and are not changed afterwards.
     */
    private String productId;//商品id
    private String needSweets;//商品所需甜点
    /**
     * Starts at 1 to match one unit. The buttons keep it between 1 and 999, and it is 0 while the
     * quantity box is empty, which stops the conversion click.
     */
    private int changeNum = 1;//兑换数量
    private String productName;//商品名字
    private String productPicture;//商品图片
    private Intent intent;
    /**
     * Holds quantity × needSweets × totalFee for the last button press or typed number. totalMoney
     * below holds the one-unit total.
     */
    private double changeTotalNum;//兑换后所需甜点num
    private String serviceFee;//手续费率
    /**
     * An empty or null addressId means no address is chosen. The conversion click checks this
     * before asking for a password.
     */
    private String addressId;//地址id
    private String contactPhone;
    private String detailAddress;
    private String name;
    private String region;
    private double totalMoney;//总价
    /**
     * Stays 0.0 until the fee request succeeds with a non-empty rate, so totals computed before
     * then come out as 0.
     */
    private double totalFee;//1 + 手续费率
    @BindView(R.id.et_change_num)
    EditText et_change_num;

    /**
     * Receives plain String events. "DELETE_ADDRESS" and "address" both reload the default address
     * from the server, and any other string is ignored.
     */
    @Subscribe
    public void onEvent(String msg) {
        switch (msg) {
            case "DELETE_ADDRESS":
            case "address":
                getDefualtAddressData();
                break;
        }
    }

    /**
     * Matches the register call in onCreate so the bus stops sending events to a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The order matters: ButterKnife.bind fills the view fields before the watcher is attached and
     * before the requests whose callbacks write to those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        setMiddleTitle("确认兑换");
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        needSweets = intent.getStringExtra("needSweets");
        productName = intent.getStringExtra("productName");
        productPicture = intent.getStringExtra("productPicture");

        // Attached before any setText call, so the button handlers' et_change_num.setText also
        // fires afterTextChanged and recomputes the total a second time.
        initEditWatch();
        getDefualtAddressData();
        getGoodsCalcData();

    }

    /**
     * Posts productId to getGoodsCalc with the common query parameters, the userId/tokenId headers
     * and a signature over the same map. A "200" code stores the fee rate and fills the product
     * views. Any other code shows the server's msg.
     */
    private void getGoodsCalcData() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("productId", productId);
        String param = ParamUtil.getMapParam(params, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(params, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.shop.example/api/shop/getGoodsCalc?" + param)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        GoodsCalcBean goodsCalcBean = GsonUtil.GsonToBean(response.toString(), GoodsCalcBean.class);
                        if (goodsCalcBean.getCode().equals("200")) {
                            serviceFee = goodsCalcBean.getData().getServiceFee();
                            // If the rate is empty, totalFee stays 0 and initViewData is never
                            // called, so the picture, name and base total stay blank.
                            if (!TextUtils.isEmpty(serviceFee)) {
                                // Example: serviceFee "0.5" gives totalFee 1.5 and feeNum 50.0, so
                                // the label shows the formatted 50.0 followed by "%". With
                                // needSweets "10", one unit totals 15.0.
                                totalFee = Double.valueOf(serviceFee) + 1;
                                Double feeNum = Double.valueOf(serviceFee) * 100;
                                tvFee.setText("(含手续费" + MoneyFormatUtil.StringFormatWithYuan(String.valueOf(feeNum))+ "%)");
                                initViewData();
                            }
                        } else {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), goodsCalcBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }

    /**
     * Only afterTextChanged does work. It reparses the whole box text on every edit and updates
     * changeNum and the total label.
     */
    private void initEditWatch() {
        et_change_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String changeNumStr = s.toString();
                // An empty box sets changeNum to 0, which blocks conversion, but the label still
                // shows the one-unit total totalFee × needSweets.
                if (TextUtils.isEmpty(changeNumStr)) {
                    changeNum = 0;
                    totalMoney = totalFee * Double.valueOf(needSweets);
                    tvTotalNum.setText(MoneyFormatUtil.StringFormatWithYuan(String.valueOf(totalMoney)));
                } else {
                    // Integer.valueOf parses the typed text as it is, so a typed value is not held
                    // to the 1–999 range the buttons enforce. Example: "3" with needSweets "10"
                    // and totalFee 1.5 gives 10 × 3 × 1.5 = 45.0.
                    changeNum = Integer.valueOf(changeNumStr);
                    changeTotalNum = Integer.valueOf(needSweets) * changeNum * totalFee;
                    tvTotalNum.setText(MoneyFormatUtil.StringFormatWithYuan(String.valueOf(changeTotalNum)));
                }

            }
        });

    }

    /**
     * Called only from the fee callback, once totalFee is known. It loads the picture with Glide,
     * shows the product name and unit price, and sets totalMoney for a single unit.
     */
    private void initViewData() {
        Glide.with(getApplicationContext()).load(productPicture).into(iv);
        tvSweetNum.setText(needSweets);
        tvProductName.setText(productName);
        totalMoney = totalFee * Double.valueOf(needSweets);
        tvTotalNum.setText(MoneyFormatUtil.StringFormatWithYuan(String.valueOf(totalMoney)));
    }

    /**
     * Posts status "1" to getAddress with the same signing and headers. The callback sets
     * addressId and chooses between the filled address row and the add-address prompt.
     */
    private void getDefualtAddressData() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("status", "1");
        String param = ParamUtil.getMapParam(params, getApplicationContext());
        String sign = ParamUtil.getCommonParamSign(params, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.shop.example/api/shop/getAddress?" + param)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        OneAddressBean oneAddressBean = GsonUtil.GsonToBean(response.toString(), OneAddressBean.class);
                        if (oneAddressBean.getCode().equals("200")) {
                            OneAddressBean.DataBean data = oneAddressBean.getData();
                            addressId = data.getAddressId();
                            // An empty addressId in a "200" reply means the user has no default
                            // address. The row is hidden, the add prompt is shown, and the old
                            // contact fields are left unchanged.
                            if (TextUtils.isEmpty(addressId)) {
                                reSelectAddress.setVisibility(View.GONE);
                                tvAddAddress.setVisibility(View.VISIBLE);
                            } else {
                                reSelectAddress.setVisibility(View.VISIBLE);
                                tvAddAddress.setVisibility(View.GONE);
                                contactPhone = data.getContactPhone();
                                detailAddress = data.getDetailAddress();
                                name = data.getName();
                                region = data.getRegion();
                                tvName.setText(name);
                                tvPhone.setText(contactPhone);
                                // The shown address is the region string followed directly by the
                                // detail string, with no separator.
                                tvDetailAddress.setText(region + detailAddress);
                            }
                        } else {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), oneAddressBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }

    /**
     * One handler serves all six clickable views, using the view id to choose the branch.
     */
    @OnClick({R.id.iv, R.id.tvminus, R.id.tvplus, R.id.conversion, R.id.reSelectAddress, R.id.tvAddAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv:
                intent = new Intent(getApplicationContext(), ClickBigImageViewActivity.class);
                intent.putExtra("url", productPicture);
                startActivity(intent);
                break;
            case R.id.tvminus:
                // The minus button stops at 1 with a toast. Otherwise it lowers changeNum,
                // rewrites the box with the cursor at the end, and recomputes the total. Example:
                // 2 → 1 with needSweets "10" and totalFee 1.5 gives 15.0.
                if (changeNum <= 1) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "购买数量至少为1哦");
                    return;
                } else {
                    changeNum--;
                    et_change_num.setText(String.valueOf(changeNum));
                    et_change_num.setSelection(String.valueOf(changeNum).length());
                    changeTotalNum = Integer.valueOf(needSweets) * changeNum * totalFee;
                    tvTotalNum.setText(MoneyFormatUtil.StringFormatWithYuan(String.valueOf(changeTotalNum)));
                }
                break;
            case R.id.tvplus:
                // The plus button stops at 999. Otherwise it raises the count the same way, so the
                // button range is 1–999.
                if (changeNum >= 999) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "购买数量超出平台限制了");
                    return;
                } else {
                    changeNum++;
                    et_change_num.setText(String.valueOf(changeNum));
                    et_change_num.setSelection(String.valueOf(changeNum).length());
                    changeTotalNum = Integer.valueOf(needSweets) * changeNum * totalFee;
                    tvTotalNum.setText(MoneyFormatUtil.StringFormatWithYuan(String.valueOf(changeTotalNum)));
                }
                break;
            case R.id.conversion:
                // An address is required before a quantity, so with neither set, only the address
                // toast shows.
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先选择收货地址");
                    return;
                }
                if (changeNum == 0) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先输入购买数量");
                    return;
                }
                showPwdDialog();
                break;
            // Both address views open the list with request code 100, which onActivityResult
            // matches.
            case R.id.reSelectAddress:
                intent = new Intent(getApplicationContext(), AddressListActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.tvAddAddress:
                intent = new Intent(getApplicationContext(), AddressListActivity.class);
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * Builds an AnyLayer dialog from input_pwd_dialog. The back key and a touch outside close it,
     * as cancel does, and sure checks the password before passing it on.
     */
    private void showPwdDialog() {
        AnyLayer.dialog(new LayerActivity.OnLayerCreatedCallback() {
            @Override
            public void onLayerCreated(DialogLayer dialogLayer) {
                dialogLayer.contentView(R.layout.input_pwd_dialog)
                        .backgroundColorRes(R.color.dialog_bg)
                        .show();
                EditText edPassword=dialogLayer.getView(R.id.edPassword);
                final TextView tv_sure = (TextView) dialogLayer.getView(R.id.sure);
                final TextView tv_cancel = (TextView) dialogLayer.getView(R.id.cancel);
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String password=edPassword.getText().toString().trim();
                        if (TextUtils.isEmpty(password)){
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(),"请输入6位交易密码");
                            return;
                        }
                        // Both the empty check and this length check show the same six-digit
                        // toast. Only the minimum length is checked here, so longer input is
                        // passed on unchanged.
                        if (password.length()<6){
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(),"请输入6位交易密码");
                            return;
                        }
                        // The dialog is closed before the request is sent, so a failed purchase
                        // shows only a toast, with no dialog to retry in.
                        dialogLayer.dismiss();
                        getData(password);
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogLayer.dismiss();
                    }
                });
                dialogLayer.cancelableOnClickKeyBack(true)
                        .cancelableOnTouchOutside(true);
            }
        });

    }

    /**
     * Posts the purchase for the current changeNum and addressId, as read at call time rather than
     * when the dialog opened.
     */
    private void getData(String apyPwd) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("productId", productId);
        params.put("num", String.valueOf(changeNum));
        params.put("addressId", addressId);
        // The query string is built before paypwd is added, so the password is left out of the
        // URL. It is still included in the signed map and sent with addParam.
        String param = ParamUtil.getMapParam(params, getApplicationContext());
        params.put("paypwd", apyPwd);
        String sign = ParamUtil.getCommonParamSign(params, getApplicationContext());
        MyApplication.getInstance().getMyOkHttp().post()
                .url("https://api.shop.example/api/shop/purchaseGoods?" + param)
                .addParam("paypwd", apyPwd)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", sign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        // Success opens ShopOrderActivity while this screen stays open. The
                        // server's msg is shown as a toast whether or not the code is "200".
                        if (baseBean.getCode().equals("200")) {
                            intent = new Intent(getApplicationContext(), ShopOrderActivity.class);
                            startActivity(intent);
                        }
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), baseBean.getMsg());
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }

    /**
     * Applies an address picked in AddressListActivity. The extras replace every contact field and
     * addressId, and show the address row in place of the add prompt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose request and result codes are both 100 and whose data is non-null is
        // applied. A cancelled pick leaves the current address as it was.
        if (requestCode == 100 && resultCode == 100) {
            if (data != null) {
                tvAddAddress.setVisibility(View.GONE);
                reSelectAddress.setVisibility(View.VISIBLE);
                name = data.getStringExtra("name");
                contactPhone = data.getStringExtra("phone");
                region = data.getStringExtra("region");
                detailAddress = data.getStringExtra("detailAddress");
                addressId = data.getStringExtra("addressId");
                tvName.setText(name);
                tvPhone.setText(contactPhone);
                tvDetailAddress.setText(region + detailAddress);
            }
        }

    }

    /**
     * Supplies the layout resource for this screen to the base title activity.
     */
    @Override
    public int getContainerView() {
        return R.layout.shopaffirmconversionactivity;
    }
}
