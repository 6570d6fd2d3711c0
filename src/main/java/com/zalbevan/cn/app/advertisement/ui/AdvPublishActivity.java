/*
 * Lets the user compose and publish an advertisement: pick a category, pick one of two coupon
 * types, enter a title and body text, and attach up to five images. On creation, getData fetches
 * the category list and initRecyclerviewDetailView sets up the image grid. Images come back from a
 * selector screen in onActivityResult and are uploaded straight away by upMultiPhotoDataToServie.
 * The server's returned image addresses are kept in netPhotoUrl. On commit, publishGoodData sends
 * those addresses, joined by listToString, together with typeName, couponType and the texts. The
 * publish button stays unclickable from commit until the server answers, except after a success,
 * when the screen finishes.
 */
package com.zalbevan.cn.app.advertisement.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.advertisement.adapter.AdvClassifyTypeAdapter;
import com.zalbevan.cn.app.advertisement.adapter.GoodDetailAdapter;
import com.zalbevan.cn.app.advertisement.bean.AdvHomeTypeBean;
import com.zalbevan.cn.app.android_q_util.BitmapUtil;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.constant.BaseBean;
import com.zalbevan.cn.app.itemdecoration.AdvClassifyTypeItemTwo;
import com.zalbevan.cn.app.itemdecoration.PhotoSpace;
import com.zalbevan.cn.app.myokhttputils.builder.PostBuilder;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.task.bean.TaskUploadFileBean;
import com.zalbevan.cn.app.task.ui.BuyPropActivity;
import com.zalbevan.cn.app.task.ui.CellPhonePhotosSelectorActivity;
import com.zalbevan.cn.app.util.AppUtils;
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.DialogUtil;
import com.zalbevan.cn.app.util.GsonUtil;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.ToastUtils;
import com.zalbevan.cn.app.util.VersionUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AdvPublishActivity extends BaseWhiteTitleActivity {
    @BindView(R.id.recyclerviewAdvClassify)
    RecyclerView recyclerviewAdvClassify;
    @BindView(R.id.ivSelectorOne)
    ImageView ivSelectorOne;
    @BindView(R.id.ivSelectorTwo)
    ImageView ivSelectorTwo;
    @BindView(R.id.inputTitle)
    EditText inputTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tvlabelone)
    TextView tvlabelone;
    @BindView(R.id.tvlabeltwo)
    TextView tvlabeltwo;
    @BindView(R.id.inputContent)
    EditText inputContent;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    /**
     * Reused for every screen launch here (photo selector, lobby, brand income, prop purchase), so
     * it only holds the most recent one.
     */
    private Intent intent;
    /**
     * Starts as "1" to match the first coupon option; onViewClicked switches it between "1" and
     * "2" and publishGoodData sends it as couponType.
     */
    private String couponType = "1";

    /**
     * Code of the selected category, first set to the first list entry in getData; stays null if
     * the category list never loads or is empty, and is sent as "type" on publish.
     */
    private String typeName;
    private String s_title;
    private String s_content;


    /**
     * Local file paths or http addresses of the images shown in the grid; the adapter is built
     * over this same list, so every change must be followed by an adapter notify call.
     */
    private ArrayList<String> detailFinalPath = new ArrayList<>();  //存放最终选择图

    private GoodDetailAdapter adapter;

    private OkHttpClient client;
    private MultipartBody.Builder builder;
    private MediaType media_type_png;
    private File file;
    private Dialog loadingDialog;



    /**
     * Server-side image addresses from the last successful upload; its size is what commit checks,
     * and it is replaced wholesale by the upload response rather than appended to.
     */
    private List<String> netPhotoUrl = new ArrayList<>();
    /**
     * Read from the launch intent; a value of "mineAdv" makes a successful publish simply finish,
     * any other value opens the advertisement lobby first.
     */
    private String jumpType;
    /**
     * Created lazily on the first delete and attached once; the null check keeps later deletes
     * from stacking more helpers on the same grid.
     */
    private ItemTouchHelper itemTouchHelper;

    @Override
    public int getContainerView() {
        return R.layout.advpublishactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setMiddleTitle("发布广告");
        // Must be read before any publish, since the success branch of publishGoodData compares
        // it.
        jumpType = getIntent().getStringExtra("jumpType");
        // Despite its name this also configures the category grid before requesting the
        // categories, so it runs after ButterKnife.bind has filled the view fields.
        getData();
        initRecyclerviewDetailView();
    }

    private void initRecyclerviewDetailView() {
        recyclerview.setHasFixedSize(true);
        // Three images per row; PhotoSpace adds 15 dp spacing converted to pixels for this device.
        recyclerview.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        int space = DensityUtils.dip2px(getApplicationContext(), 15);
        recyclerview.addItemDecoration(new PhotoSpace(space));
        adapter = new GoodDetailAdapter(getApplicationContext(), detailFinalPath);
        recyclerview.setAdapter(adapter);
        // Tapping an item opens the photo selector, but only when both storage permissions are
        // already granted; otherwise permissions are requested with code 100 and the user must tap
        // again after granting.
        adapter.addOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                if (ContextCompat.checkSelfPermission(AdvPublishActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(AdvPublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    //已经获得该权限
                    if (detailFinalPath.size() == 5) {
                        // Five images is the cap; the selector is not opened when the grid is
                        // already full.
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), "最多只能选择5张图片");
                        return;
                    }
                    intent = new Intent(getApplicationContext(), CellPhonePhotosSelectorActivity.class);
                    // Tells the selector how many more images may be picked, e.g. with 2 images
                    // already chosen it passes 5 - 2 = 3.
                    intent.putExtra("size", 5 - detailFinalPath.size());
                    // Request code 2 is what onActivityResult matches to accept the returned
                    // paths.
                    startActivityForResult(intent, 2);
                } else {
                    //权限未被允许
                    ActivityCompat.requestPermissions(AdvPublishActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }
            }
        });

        // Deleting removes the same index from both the displayed paths and the uploaded
        // addresses, which assumes both lists are in the same order.
        adapter.setOnDeleteClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                detailFinalPath.remove(position);
                adapter.notifyItemRemoved(position);
                // Rebinds every item after the removed one so their positions stay current, e.g.
                // deleting position 1 of 4 leaves 3 items and refreshes positions 1 and 2.
                adapter.notifyItemRangeChanged(position, detailFinalPath.size() - position);
                recyclerview.setItemAnimator(null);
                Log.i("TestUser1", position + "");
                netPhotoUrl.remove(position);
                for (int i = 0; i < netPhotoUrl.size(); i++) {
                    Log.i("TestUser2", netPhotoUrl.get(i));
                }
                // Drag and swipe are both enabled, but onMove returns false and onSwiped does
                // nothing, so neither gesture changes the lists.
                ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
                    @Override
                    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                        //第一个参数是拖拽方向（上下）
                        //第二个参数是滑动方向（起止两侧）
                        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
                    }

                    @Override
                    public boolean isItemViewSwipeEnabled() {
                        //是否可滑动
                        return true;
                    }

                    @Override
                    public boolean isLongPressDragEnabled() {
                        //长按拖拽
                        return true;
                    }

                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                        //不处理移动
                        return false;
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

                    }
                };
                // Because the helper is attached only inside the delete handler, drag and swipe
                // become active only after the first image has been deleted.
                if (itemTouchHelper == null) {
                    itemTouchHelper = new ItemTouchHelper(callback);
                    itemTouchHelper.attachToRecyclerView(recyclerview);
                }
            }
        });
    }

    /**
     * Accepts only request code 2 with result code 100, the pair used by the photo selector when
     * it returns a list of picked paths.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == 100 && null != data) {
            ArrayList<String> backPathUrlList = data.getStringArrayListExtra("backPathUrlList");
            //刷新数据
            detailFinalPath.addAll(backPathUrlList);
            adapter.notifyDataSetChanged();
            for (int i = 0; i < detailFinalPath.size(); i++) {
                Log.i("", detailFinalPath.get(i));
            }
            // Passes the whole list, not just the newly picked paths; the upload skips entries
            // already holding an http address, so only local files are sent.
            upMultiPhotoDataToServie(detailFinalPath);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds one multipart POST that holds every local image plus source, version and terminal
     * fields, and sends it on a fresh OkHttpClient. On success the returned address list becomes
     * netPhotoUrl; on a network failure, an unparseable body or a non-200 code, both image lists
     * are cleared so the user must pick again.
     */
    private void upMultiPhotoDataToServie(ArrayList<String> finalPath) {
        loadingDialog = DialogUtil.createLoadingDialog(this, "上传中...");
        media_type_png = MediaType.parse("image/png");
        // Adds the shared interceptor from MyOkHttp to this separate client, so the upload takes
        // the same interceptor path as the other requests.
        client = new OkHttpClient.Builder().addInterceptor(com.zalbevan.cn.app.myokhttputils.MyOkHttp.API_BASE).build();
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Map<String, String> unPackMap = new LinkedHashMap<>();
        // The signature is computed over an empty map, so it does not cover the files or the form
        // fields added below.
        final String commonParamSign = ParamUtil.getCommonParamSign(unPackMap, getApplicationContext());
        for (int i = 0; i < finalPath.size(); i++) {
            // Entries containing "http" are treated as already on the server and left out of the
            // body.
            if (!finalPath.get(i).contains("http")) {
                //它是不包含http的本地地址
                String compressImage = BitmapUtil.compressImage(finalPath.get(i));
                // Each image is compressed first and the compressed file is uploaded under the
                // form field name "file", repeated once per image.
                file = new File(compressImage);
                if (file != null) {
                    builder.addFormDataPart("file", file.getName(), RequestBody.create(media_type_png, file));
                }
            }
        }
        // These three fields are added after the files, so they appear last in the multipart body.
        builder.addFormDataPart("source", "2");
        builder.addFormDataPart("version", VersionUtil.getAndroidNumVersion(getApplicationContext()));   //当前版本
        builder.addFormDataPart("terminal", AppUtils.getPesudoUniqueID());   //终端标识
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .url("https://api.example/api/anon/upload/multi/advert?")
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", commonParamSign)
                .post(body)
                .build();
        // enqueue runs the request off the UI thread; each callback therefore switches back with
        // runOnUiThread before touching the dialog, lists or adapter.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // A failed upload drops every selected image, including any that were
                        // uploaded successfully earlier.
                        detailFinalPath.clear();
                        netPhotoUrl.clear();
                        adapter.notifyDataSetChanged();
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the network thread, because an OkHttp response body can
                // be consumed only once and should not be read on the UI thread.
                String responseString = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("TestUser3", responseString);
                        TaskUploadFileBean taskUploadFileBean = GsonUtil.GsonToBean(responseString, TaskUploadFileBean.class);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // A null bean means the body could not be parsed into TaskUploadFileBean;
                        // this is handled the same way as a network failure.
                        if (taskUploadFileBean == null) {
                            detailFinalPath.clear();
                            netPhotoUrl.clear();
                            adapter.notifyDataSetChanged();
                            ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                            return;
                        }
                        if (taskUploadFileBean.getCode().equals("200")) {
                            // Replaces the list reference, so netPhotoUrl now holds whatever the
                            // server returned for the full set of images sent in this request.
                            netPhotoUrl = taskUploadFileBean.getData();
                        } else {
                            detailFinalPath.clear();
                            netPhotoUrl.clear();
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), taskUploadFileBean.getMsg());
                    }
                });
            }
        });
    }

    /**
     * Sets up the category grid and then requests the category list with an empty, signed
     * parameter map; the grid's adapter is attached only when the response has code "200" and a
     * non-empty list.
     */
    private void getData() {
        recyclerviewAdvClassify.setHasFixedSize(true);
        recyclerviewAdvClassify.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        int space = DensityUtils.dip2px(getApplicationContext(), 15);
        recyclerviewAdvClassify.addItemDecoration(new AdvClassifyTypeItemTwo(space));
        Map<String, String> unPackMap = new LinkedHashMap<>();
        // Builds the query string appended to the URL; the matching signature goes in the sign
        // header next to the stored userId and tokenId.
        String mapParam = ParamUtil.getMapParam(unPackMap, getApplicationContext());
        final String commonParamSign = ParamUtil.getCommonParamSign(unPackMap, getApplicationContext());
        PostBuilder postBuilder = MyApplication.getInstance().getMyOkHttp().post();
        postBuilder.url("https://api.example/api/adv/getAdvTypes?" + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", commonParamSign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        AdvHomeTypeBean advHomeTypeBean = GsonUtil.GsonToBean(response.toString(), AdvHomeTypeBean.class);
                        // Any code other than "200" only shows the server message, leaving the
                        // grid empty and typeName null.
                        if (advHomeTypeBean.getCode().equals("200")) {
                            List<AdvHomeTypeBean.DataBean.ListBean> list = advHomeTypeBean.getData().getList();
                            if (list.size() > 0) {
                                AdvClassifyTypeAdapter advClassifyTypeAdapter = new AdvClassifyTypeAdapter(getApplicationContext(), list);
                                recyclerviewAdvClassify.setAdapter(advClassifyTypeAdapter);
                                //默认选中第一条
                                list.get(0).setChecked(true);
                                typeName = list.get(0).getCodeX();
                                // Selection is single-choice: every entry is cleared, the tapped
                                // one is checked, typeName is updated, and the whole grid is
                                // redrawn.
                                advClassifyTypeAdapter.setOnClickListener(new OnItemClick() {
                                    @Override
                                    public void OnItemClickListener(View view, int position) {
                                        for (AdvHomeTypeBean.DataBean.ListBean bean : list) {
                                            bean.setChecked(false);
                                        }
                                        list.get(position).setChecked(true);
                                        typeName = list.get(position).getCodeX();
                                        advClassifyTypeAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        } else {
                            ToastUtils.showBackgroudCenterToast(getApplicationContext(), advHomeTypeBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }

    /**
     * The two selector icons act as a radio pair, each setting couponType; the commit button
     * validates the inputs before publishing.
     */
    @OnClick({R.id.ivSelectorOne, R.id.ivSelectorTwo, R.id.tvCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSelectorOne:
                ivSelectorOne.setImageResource(R.mipmap.adv_selector);
                ivSelectorTwo.setImageResource(R.mipmap.adv_unselector);
                couponType = "1";
                break;
            case R.id.ivSelectorTwo:
                ivSelectorOne.setImageResource(R.mipmap.adv_unselector);
                ivSelectorTwo.setImageResource(R.mipmap.adv_selector);
                couponType = "2";
                break;
            case R.id.tvCommit:
                s_title = inputTitle.getText().toString().trim();
                s_content = inputContent.getText().toString().trim();
                if (TextUtils.isEmpty(s_title)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请先输入广告标题");
                    return;
                }
                if (TextUtils.isEmpty(s_content)) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请输入广告详细内容");
                    return;
                }
                // Checks the uploaded addresses rather than the displayed paths, so images that
                // were picked but failed to upload, or are still uploading, do not count.
                if (netPhotoUrl.size() == 0) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请您至少上传一张图片");
                    return;
                }
                // Blocks repeat taps while the request is in flight; every non-success branch of
                // publishGoodData makes it clickable again.
                tvCommit.setClickable(false);
                publishGoodData();
                break;
        }
    }

    /**
     * Sends the advertisement fields as signed query parameters and reacts to the returned code.
     * "200" broadcasts a refresh event and finishes the screen, going to the lobby first unless it
     * was opened from "mineAdv". "450" opens the brand income screen and "460" opens the prop
     * purchase screen. The server message is shown as a toast in every success-callback branch.
     */
    private void publishGoodData() {
        loadingDialog = DialogUtil.createLoadingDialog(this, "发布...");
        Map<String, String> unPackMap = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, so the query string and signature see the fields in
        // this order.
        unPackMap.put("couponType", couponType);
        unPackMap.put("type", typeName);
        unPackMap.put("advTitle", s_title);
        // e.g. two addresses "a" and "b" are sent as "a,b".
        unPackMap.put("advContentPicture", listToString(netPhotoUrl));   //图片地址，多张逗号分割
        unPackMap.put("advContent", s_content);
        String mapParam = ParamUtil.getMapParam(unPackMap, getApplicationContext());
        final String commonParamSign = ParamUtil.getCommonParamSign(unPackMap, getApplicationContext());
        PostBuilder postBuilder = MyApplication.getInstance().getMyOkHttp().post();
        postBuilder.url("https://api.example/api/adv/publish?" + mapParam)
                .addHeader("userId", PreferUtils.getString(getApplicationContext(), "userId"))
                .addHeader("tokenId", PreferUtils.getString(getApplicationContext(), "tokenId"))
                .addHeader("sign", commonParamSign)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        BaseBean baseBean = GsonUtil.GsonToBean(response.toString(), BaseBean.class);
                        String code = baseBean.getCode();
                        if (code.equals("200")) {
                            // The "adv_lobby_refresh" string is the event that subscribers on
                            // EventBus receive to reload the advertisement list.
                            EventBus.getDefault().post("adv_lobby_refresh");
                            if (jumpType.equals("mineAdv")) {
                                AdvPublishActivity.this.finish();
                            } else {
                                intent = new Intent(getApplicationContext(), AdvertisementLobbyActivity.class);
                                startActivity(intent);
                                AdvPublishActivity.this.finish();
                            }
                        } else if (code.equals("450")) {
                            tvCommit.setClickable(true);
                            intent = new Intent(getApplicationContext(), AdvBrandInComeActivity.class);
                            startActivity(intent);
                        } else if (code.equals("460")) {
                            intent = new Intent(getApplicationContext(), BuyPropActivity.class);
                            startActivity(intent);
                            tvCommit.setClickable(true);
                        } else {
                            tvCommit.setClickable(true);
                        }
                        ToastUtils.showBackgroudCenterToast(getApplicationContext(), baseBean.getMsg());
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        tvCommit.setClickable(true);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后再试");
                    }
                });
    }


    //图片集合转字符串，逗号分割
    public String listToString(List<String> list) {
        // Joins the items with commas and no trailing separator, e.g. ["a","b","c"] gives "a,b,c";
        // a null or empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i) + ",");
                } else { //这是最后一个元素了
                    sb.append(list.get(i));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Handles only request code 100 from the image-grid tap; a denial of either storage permission
     * shows the same toast, and a grant does nothing more, so the user must tap the grid again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            // Index 0 is the read permission and index 1 the write permission, matching the order
            // in which they were requested.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(getApplicationContext(), "访问相册需要打开存储权限，请前往设置-应用-星河APP-权限进行设置");
            } else if (grantResults.length <= 1 || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(getApplicationContext(), "访问相册需要打开存储权限，请前往设置-应用-星河APP-权限进行设置");
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {

            }
        }
    }
}
