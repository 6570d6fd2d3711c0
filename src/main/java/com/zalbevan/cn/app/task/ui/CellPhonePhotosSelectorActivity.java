/*
 * An image picker that shows the device's JPEG and PNG images, newest first, in a four-column
 * grid. It lets the user tick up to the count passed in the "size" extra. A background thread
 * reads the media store, then fills three parallel lists on the UI thread. The adapter is built
 * over one of these lists before any data arrives. Ticked grid positions are kept in a map. Done
 * sorts those positions, maps them to file paths, and returns the paths with result code 100.
 */
package com.zalbevan.cn.app.task.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.task.adapter.CellPhonePhotosAdapter;
import com.zalbevan.cn.app.task.bean.CellPhoneBean;
import com.zalbevan.cn.app.task.itemdecoration.CellPhoneItemDecoratin;
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.StatusBarUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CellPhonePhotosSelectorActivity extends BigBaseOriginalActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.done)
    TextView done;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.viewHeight)
    View viewHeight;


    /**
     * beanList, list and listUrlQ are filled together on the UI thread, so index i refers to the
     * same image in all three and matches the adapter position.
     */
    private List<CellPhoneBean> beanList = new ArrayList<>();
    private CellPhonePhotosAdapter adapter;
    private List<String> list = new ArrayList<>();
    /**
     * The maximum number of images that can be picked. With no "size" extra it is 0, and then the
     * first tap on any image already hits the limit and shows the toast.
     */
    private int size;
    private LinkedHashMap<Integer, Integer> map = new LinkedHashMap<>();//用来判断多个，不能超过要求多少个
    /**
     * Built fresh on each Done tap from the map's values, which always equal their keys.
     */
    private List<Integer> selectedPosition;
    private List<String> backPathUrlList = new ArrayList<>();
    private List<String> listUrlQ = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(this);
        // The status-bar height is measured before the layout is set and then applied to the
        // spacer view. The transparent status bar therefore sits over the spacer and not over the
        // title row.
        int statusBarHeight = PhoneTopStyleUtil.getStatusBarHeight(getApplicationContext());
        setContentView(R.layout.cellphonephotosselectoractivity);
        ButterKnife.bind(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHeight.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewHeight.setLayoutParams(layoutParams);
        size = getIntent().getIntExtra("size", 0);
        Log.i("几张过来", size + "");
        initRecyclerview();
        getAllPhotoInfo();
        // The counter starts at 0 of size. The click handler rewrites it after every toggle.
        done.setText("完成" + 0 + "/" + size);
    }

    private void getAllPhotoInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri imgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String projection[] = {
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DISPLAY_NAME};
                ContentResolver contentResolver = CellPhonePhotosSelectorActivity.this.getContentResolver();
                // Only the image/jpeg and image/png MIME types are selected, sorted by
                // DATE_MODIFIED descending, so position 0 is the most recently modified image.
                Cursor cursor = contentResolver.query(imgUri, projection, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");

                final List<String> pathList = new ArrayList<>();
                final List<String> urlList = new ArrayList<>();
                final List<CellPhoneBean> beans = new ArrayList<>();
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        pathList.add(path);
                        // From Android Q on, the display list gets a content URI built from the
                        // row's _ID. Below Q it gets the file path. pathList always receives the
                        // DATA path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            int mediaId = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                            int id = cursor.getInt(mediaId);
                            String uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build().toString();
                            urlList.add(uri);
                        } else {
                            urlList.add(path);
                        }
                    }

                    for (int i = 0; i < urlList.size(); i++) {
                        CellPhoneBean cellPhoneBean = new CellPhoneBean();
                        cellPhoneBean.setUrl(urlList.get(i));
                        beans.add(cellPhoneBean);
                    }

                    // The cursor is closed only in the non-null branch, because a null cursor was
                    // never opened.
                    cursor.close();
                }
                // The lists are appended on the UI thread before notifyDataSetChanged, so the
                // adapter never sees beanList change while it is laying out rows.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listUrlQ.addAll(pathList);
                        list.addAll(urlList);
                        beanList.addAll(beans);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private void initRecyclerview() {
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        recyclerview.addItemDecoration(new CellPhoneItemDecoratin(DensityUtils.dip2px(getApplicationContext(), 1)));
        // The adapter is given beanList itself, so the later addAll and setChecked calls show up
        // after a notify.
        adapter = new CellPhonePhotosAdapter(getApplicationContext(), beanList);
        recyclerview.setAdapter(adapter);
        adapter.setOnClickListener(new OnItemClick() {
            @Override
            public void OnItemClickListener(View view, int position) {
                boolean checked = beanList.get(position).isChecked();
                // The limit applies only to adding. With size 3 and three images ticked, tapping a
                // fourth shows the toast, while tapping a ticked one still removes it.
                if (map.size() == size && checked == false) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "您最多只能选择" + size + "张图片");
                    return;
                }
                if (checked) {
                    // position is boxed to an Integer and removed by key, not by index.
                    map.remove(position);
                } else {
                    map.put(position, position);
                }
                beanList.get(position).setChecked(!checked);
                adapter.notifyDataSetChanged();
                done.setText("完成" + map.size() + "/" + size);
            }
        });

    }

    @OnClick({R.id.back, R.id.done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.done:
                //点完成后将全部值存入已选择选项中
                selectedPosition = new ArrayList<>();

                for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                    Integer value = entry.getValue();
                    selectedPosition.add(value);
                }
                //对数字进行排序
                Collections.sort(selectedPosition);

                if (selectedPosition.size() == 0) {
                    ToastUtils.showBackgroudCenterToast(getApplicationContext(), "请至少选择1张图片");
                    return;
                }

                // On Q and above, listUrlQ holds the DATA paths, while below Q list holds the same
                // kind of paths. Either branch therefore returns file paths, never content URIs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    for (int i = 0; i < selectedPosition.size(); i++) {
                        backPathUrlList.add(listUrlQ.get(selectedPosition.get(i)));
                    }
                } else {
                    for (int i = 0; i < selectedPosition.size(); i++) {
                        backPathUrlList.add(list.get(selectedPosition.get(i)));
                    }
                }

                Intent intent = getIntent();
                // The launching intent is reused as the result. Extras the caller sent, such as
                // "size", come back with the paths.
                intent.putStringArrayListExtra("backPathUrlList", (ArrayList<String>) backPathUrlList);
                setResult(100, intent);
                finish();
                break;

        }
    }
}
