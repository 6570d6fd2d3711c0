/*
 * Hosts a two-page ViewPager of task lists. Launch extras are read once in onCreate, and gaps in
 * the coin amount and play time are filled from the SetInfo extra. The same values then go to a
 * GameListFragment on page 0 and a GameListDaysFragment on page 1. Two text tabs above the pager
 * show the current page in red and the other in black, whether the user taps a tab or swipes. The
 * back button reports a close event to DownloadListenerManage and then finishes.
 */
package com.tencent.tmsecure.dksdk.ad.gameday;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tmsecure.dksdk.Bean.SetInfo;
import com.tencent.tmsecure.dksdk.Bean.StyleAdEntityList;
import com.tencent.tmsecure.dksdk.R;
import com.tencent.tmsecure.dksdk.util.DownloadListenerManage;

import java.util.ArrayList;
import java.util.List;

public class GameDayActivity extends AppCompatActivity {

    private ImageView btn_back;

    private TextView text_btn1, text_btn2;
    private ViewPager mViewPager;
    private SetInfo setInfo;

    /**
     * Tab titles handed to GameDayViewPagAdp; their order must match the fragment list built in
     * init, index 0 for GameListFragment and 1 for GameListDaysFragment.
     */
    String[] mTitles = new String[]{"试玩任务", "留存任务"};

    //金币名称
    private String coinName;

    //金币数量
    private String coinNum;
    private String channelStr;
    private String userID;
    //游戏时间
    private int time;
    /**
     * Read from the list extra and passed unchanged to both fragments under the same key.
     */
    private ArrayList<StyleAdEntityList> styleAdEntityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_day);
        // receiveMessage must run before init, because init copies the fields it fills into the
        // fragment arguments; inData runs last since it uses the views and pager that init looks
        // up.
        receiveMessage();
        init();
        inData();
    }
    //读取启动时传入的参数
    private void receiveMessage() {
        // Any exception while reading extras is caught and printed, so fields not yet assigned
        // keep their defaults (null or 0) and init forwards those values.
        try{
            Intent intent = getIntent();
            if(intent != null){
                Bundle bundle = intent.getExtras();
                if (bundle != null){
                    setInfo = (SetInfo) bundle.getSerializable("setInfo");
                    channelStr = bundle.getString("channel");
                    userID = bundle.getString("media_id");
                    coinNum = bundle.getString("mShowCoin");
                    time = bundle.getInt("mSwtime");
                    Log.e("TMSDK","1110coinNum" + coinNum);
                    Log.e("TMSDK","1110time" + time);
                    if (setInfo != null){
                        // Only a coin extra of exactly "0.0" falls back to the string form of
                        // setInfo.getPoint(); any other string is kept as given.
                        if (coinNum.equals("0.0")){
                            coinNum = "" + setInfo.getPoint();

                        }
                        if (time == 0){
                            time = setInfo.getPlayTime();
                        }
                        // coinName is only set when SetInfo is present; without it both fragments
                        // receive a null coin name.
                        coinName = setInfo.getCreditName();
                    }
                    styleAdEntityList = (ArrayList<StyleAdEntityList>) bundle.getSerializable("list");

                    Log.e("TMSDK"," setInfo.getPoint()" +setInfo.getPoint());
                    Log.e("TMSDK","setInfo.getPlayTime()" +setInfo.getPlayTime());

                    Log.e("TMSDK","coinNum" +coinNum);
                    Log.e("TMSDK","time" +time);
                    Log.e("TMSDK","coinName" +coinName);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void init(){

        btn_back = (ImageView) findViewById(R.id.btn_back);
        text_btn1 = (TextView) findViewById(R.id.tx_btn1);
        text_btn2 = (TextView) findViewById(R.id.tx_btn2);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // Both fragments receive the same argument keys and values; the position in this list
        // decides the page index.
        List<Fragment> list = new ArrayList<>();
        GameListFragment gameListFragment = new GameListFragment();
        Bundle  daybundle = new Bundle();
        daybundle.putString("media_id",userID);
        daybundle.putInt("mSwtime",time);
        daybundle.putString("mShowCoin",coinNum);
        daybundle.putString("channel",channelStr);
        daybundle.putString("coinName",coinName);
        daybundle.putSerializable("list",styleAdEntityList);
        gameListFragment.setArguments(daybundle);
        list.add(gameListFragment);

        GameListDaysFragment gameListDaysFragment = new GameListDaysFragment();
        Bundle  daybundle2 = new Bundle();
        daybundle2.putString("media_id",userID);
        daybundle2.putString("channel",channelStr);
        daybundle2.putInt("mSwtime",time);
        daybundle2.putString("mShowCoin",coinNum);
        daybundle2.putString("coinName",coinName);
        daybundle2.putSerializable("list",styleAdEntityList);
        gameListDaysFragment.setArguments(daybundle2);
        list.add(gameListDaysFragment);
        GameDayViewPagAdp adp = new GameDayViewPagAdp(getSupportFragmentManager(), list, mTitles);
        mViewPager.setAdapter(adp);
        mViewPager.setCurrentItem(0);

        //返回按钮
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the close to the shared DownloadListenerManage instance before finish()
                // ends the activity.
                DownloadListenerManage.getInstance().onClosed("app",true,"试玩列表关闭","plaque");
                finish();
            }
        });
    }
    private void inData(){
        // Page 0 is current after init, so the first tab starts red to match it.
        text_btn1.setTextColor(Color.RED);

        text_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(0);
                text_btn1.setTextColor(Color.RED);
                text_btn2.setTextColor(Color.BLACK);
            }
        });
        text_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_btn1.setTextColor(Color.BLACK);
                text_btn2.setTextColor(Color.RED);
                mViewPager.setCurrentItem(1);

            }
        });
        // Keeps the tab colours in step when the page changes by swiping; any position other than
        // 0 is shown as the second tab.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    text_btn1.setTextColor(Color.RED);
                    text_btn2.setTextColor(Color.BLACK);
                } else {
                    text_btn1.setTextColor(Color.BLACK);
                    text_btn2.setTextColor(Color.RED);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

}
