/*
 * Adapter for a ListView that shows one flat list of GameDayOneStyleAdEntity rows, split into
 * three groups of a header row followed by task rows. getItemViewType maps each entity's layout
 * code onto six view types. getView inflates or reuses the matching layout through a holder kept
 * in the view's tag. Task rows show an icon, two titles, the play time in seconds and a coin label
 * worth one fifth of mCoinNum, or swap to an empty placeholder under the time and flag checks
 * below. Each group's button reports its row position to its own listener, which the owner sets
 * through the three setters.
 */
package com.tencent.tmsecure.dksdk.ad.gameday;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tmsecure.dksdk.Bean.GameDayOneStyleAdEntity;
import com.tencent.tmsecure.dksdk.R;
import com.tencent.tmsecure.dksdk.util.DataUtils;
import com.tencent.tmsecure.dksdk.util.GlideLoadUtils;
import com.tencent.tmsecure.dksdk.util.ToolUtil;

import java.util.List;

public class GameListDayFragmentAdp extends BaseAdapter {
    public static final String TAG = "GameListDaysFragment";
    //一级标题
    public static final int TYPE_ONE_HEAD = 0;
    /**
     * View type ids must stay within 0 to getViewTypeCount()-1, because ListView uses them to pick
     * the recycle bin a row view comes from.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_THREE_HEAD = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_SEVEN_HEAD = 4;
    public static final int TYPE_SEVEN = 5;


    private Context context;
    private  List<GameDayOneStyleAdEntity> data;
    private OnItemOnClickListenter onItemOnClickListenter;
    private OnItemThreeOnClickListenter onItemThreeOnClickListenter;
    private OnItemSevenOnClickListenter onItemSevenOnClickListenter;
    /**
     * Total coin amount; each task row shows a fifth of it, and 0 hides the coin label.
     */
    private float mCoinNum;
    private String mCoinName;
    /**
     * Play time shown on every task row with a seconds suffix; the same value is used for all
     * rows.
     */
    private int time;

    /**
     * Stores the list by reference and the display values as given; the time and coin values apply
     * to every row alike.
     */
    public GameListDayFragmentAdp(Context context, List<GameDayOneStyleAdEntity> list, int time, float mCoinNum, String mCoinName){
        this.context = context;
        this.data = list;
        this.mCoinNum = mCoinNum;
        this.mCoinName = mCoinName;
        this.time = time;
    }
    @Override
    public int getCount() {
        // data must be non-null; changes the caller makes to the shared list show once the list is
        // redrawn.
        return  data.size();
    }
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Six matches the six TYPE_ constants 0 to 5, so every value getItemViewType returns has
        // its own recycle bin.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout codes 0, 2, 3, 4 and 5 map to their head and row types; 1 and any other code fall
        // through to TYPE_ONE, so a code of 7 renders as a first-group task row.
        if (data.get(position).getmLayoutType() ==0){
            return TYPE_ONE_HEAD;
        }

        if (data.get(position).getmLayoutType() ==2){
            return TYPE_THREE_HEAD;
        }
        if (data.get(position).getmLayoutType() ==3){
            return TYPE_THREE;
        }
        if (data.get(position).getmLayoutType() ==4){
            return TYPE_SEVEN_HEAD;
        }
        if (data.get(position).getmLayoutType() ==5){
            return TYPE_SEVEN;
        }

        return TYPE_ONE;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // ListView only passes back a recycled view of the same view type, so casting its tag to
        // that type's holder matches; a null view inflates the layout and caches the looked-up
        // children in a new holder.
        final GameDayOneStyleAdEntity masterAreaEntity = data.get(position);

        int type = getItemViewType(position);
        OneHeadViewHolder oneHeadViewHolder;
        OneViewHolder oneViewHolder;
        ThreeHeadViewHolder threeHeadHolder;
        ThreeViewHolder threeHolder;
        SevenViewHolder SevenHolder;

        switch (type) {

            case TYPE_ONE_HEAD:
                if (view == null) {
                    oneHeadViewHolder = new OneHeadViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.list_fg_gamelist_one_head_layout, null);
                    oneHeadViewHolder.one_head_tx = view.findViewById(R.id.one_time);
                    view.setTag(oneHeadViewHolder);
                } else {
                    oneHeadViewHolder = (OneHeadViewHolder) view.getTag();
                }

                oneHeadViewHolder.one_head_tx.setText(masterAreaEntity.getmTime());

                break;
            case TYPE_ONE:
                if (view == null) {
                    oneViewHolder = new OneViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.list_fg_gamelist_one_layout, null);
                    oneViewHolder.one_lay = (LinearLayout) view.findViewById(R.id.one_newbtn);
                    oneViewHolder.one_empty = (TextView) view.findViewById(R.id.one_empty_img);
                    oneViewHolder.game_one_list_gold = view.findViewById(R.id.game_one_list_gold);//一级金币
                    oneViewHolder.game_one_weatherImage = view.findViewById(R.id.one_img);//一级图片
                    oneViewHolder.game_one_weatherName = view.findViewById(R.id.game_one_list_tx1);//一级应用名称
                    oneViewHolder.game_one_list_time = view.findViewById(R.id.game_one_list_time);//一级时长
                    oneViewHolder.game_one_list_message = view.findViewById(R.id.game_one_list_message);//一级描述
                    oneViewHolder.one_mbtn = view.findViewById(R.id.game_one_btn);//一级按钮

                    view.setTag(oneViewHolder);
                } else {
                    oneViewHolder = (OneViewHolder) view.getTag();
                }

                // The button tag is rewritten on each bind, so a recycled row reports its current
                // position when clicked, not the one it was created for.
                oneViewHolder.one_mbtn.setTag(position);
                if (masterAreaEntity.getmIconUrl() != null) {
                    GlideLoadUtils.getInstance().glideLoad(context, masterAreaEntity.getmIconUrl(),oneViewHolder.game_one_weatherImage);
                }
                // A zero total hides the label with INVISIBLE, which keeps its space in the
                // layout; otherwise it shows mCoinNum / 5 passed through ToolUtil.getFoalt plus
                // the coin name, so a total of 10 gives getFoalt(2.0) followed by the name.
                if (mCoinNum == 0){
                    oneViewHolder.game_one_list_gold.setVisibility(View.INVISIBLE);
                }else {
                    oneViewHolder.game_one_list_gold.setVisibility(View.VISIBLE);
                    oneViewHolder.game_one_list_gold.setText(ToolUtil.getFoalt(mCoinNum / 5f) +mCoinName );
                }

                Log.e(TAG,"one ThisTime" +(int) DataUtils.getThisTime(masterAreaEntity.getmTime()));
                // The placeholder replaces the task when the main title is non-empty and
                // DataUtils.getThisTime of the row time is below -86,400,000 (24 × 3600 × 1000, a
                // day in milliseconds); an empty title skips this check and shows the task.
                if (!TextUtils.isEmpty(masterAreaEntity.getmMainTitle()) && DataUtils.getThisTime(masterAreaEntity.getmTime()) < (-24)*3600*1000){
                    oneViewHolder.one_lay.setVisibility(View.GONE);
                    oneViewHolder.one_empty.setVisibility(View.VISIBLE);

                }  else {
                    oneViewHolder.one_lay.setVisibility(View.VISIBLE);
                    oneViewHolder.one_empty.setVisibility(View.GONE);
                    oneViewHolder.game_one_weatherName.setText(masterAreaEntity.getmSubTitle());//应用名称
                    oneViewHolder.game_one_list_message.setText(masterAreaEntity.getmMainTitle());//标题
                    oneViewHolder.game_one_list_time.setText(time+"秒");//游戏时长
                    // A gone flag equal to "0" still switches to the placeholder after the texts
                    // are set; any other value leaves the task visible.
                    if (!masterAreaEntity.getmOneGone().equals("0")){
                    }  else {
                        oneViewHolder.one_lay.setVisibility(View.GONE);
                        oneViewHolder.one_empty.setVisibility(View.VISIBLE);

                    }
                }
                // A new listener is attached on every bind; it reads the position from the tag and
                // calls the listener stored by setOnItemOnClickListenter.
                oneViewHolder.one_mbtn.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        int tag = (int)view.getTag();
                        onItemOnClickListenter.OnClickListenters(tag);
                    }
                });

                break;

            case TYPE_THREE_HEAD:
                if (view == null) {
                    threeHeadHolder = new ThreeHeadViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.list_fg_gamelist_three_head_layout, null);
                    threeHeadHolder.three_head_tx = view.findViewById(R.id.three_time);
                    view.setTag(threeHeadHolder);
                } else {
                    threeHeadHolder = (ThreeHeadViewHolder) view.getTag();
                }

                threeHeadHolder.three_head_tx.setText(masterAreaEntity.getmThreeTime());

                break;
            case TYPE_THREE:
                if (view == null) {
                    threeHolder = new ThreeViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.list_fg_gamelist_three_layout, null);
                    threeHolder.three_lay = (LinearLayout) view.findViewById(R.id.three_newbtn);
                    threeHolder.three_empty_img = (TextView) view.findViewById(R.id.three_empty_img);
                    threeHolder.game_three_list_gold = view.findViewById(R.id.game_three_list_gold);//3级金币
                    threeHolder.game_three_weatherImage = view.findViewById(R.id.three_img);//三级图片
                    threeHolder.game_three_weatherName = view.findViewById(R.id.game_three_list_tx1);//三级应用名称
                    threeHolder.game_three_list_time = view.findViewById(R.id.game_three_list_time);//三级时长
                    threeHolder.game_three_list_message = view.findViewById(R.id.game_three_list_message);//三级游戏描述
                    threeHolder.three_mbtn = view.findViewById(R.id.game_three_btn);//三级按钮

                    view.setTag(threeHolder);
                } else {
                    threeHolder = (ThreeViewHolder) view.getTag();
                }
                Log.i(TAG,"position = "+position);
                threeHolder.three_mbtn.setTag(position);

                // The same icon, coin, time and placeholder rules as TYPE_ONE apply here, read
                // from the entity's Three fields.
                if (masterAreaEntity.getmThreeIconUrl() != null) {
                    GlideLoadUtils.getInstance().glideLoad(context, masterAreaEntity.getmThreeIconUrl(),threeHolder.game_three_weatherImage);
                }
                if (mCoinNum == 0){
                    threeHolder.game_three_list_gold.setVisibility(View.INVISIBLE);
                }else {
                    threeHolder.game_three_list_gold.setVisibility(View.VISIBLE);
                    threeHolder.game_three_list_gold.setText(ToolUtil.getFoalt(mCoinNum/5f)+mCoinName);
                }

                Log.e(TAG,"three ThisTime" +(int) DataUtils.getThisTime(masterAreaEntity.getmThreeTime()));
                if (!TextUtils.isEmpty(masterAreaEntity.getmThreeMainTitle()) && DataUtils.getThisTime(masterAreaEntity.getmThreeTime()) < (-24)*3600*1000) {
                    threeHolder.three_lay.setVisibility(View.GONE);
                    threeHolder.three_empty_img.setVisibility(View.VISIBLE);
                }else {
                    threeHolder.three_lay.setVisibility(View.VISIBLE);
                    threeHolder.three_empty_img.setVisibility(View.GONE);
                    threeHolder.game_three_weatherName.setText(masterAreaEntity.getmThreeSubTitle());//应用名称
                    threeHolder.game_three_list_message.setText(masterAreaEntity.getmThreeMainTitle());//玩法描述
                    threeHolder.game_three_list_time.setText(time+"秒");//游戏时长
                    if (!masterAreaEntity.getmThreeGone().equals("0")){
                    }else {
                        threeHolder.three_lay.setVisibility(View.GONE);
                        threeHolder.three_empty_img.setVisibility(View.VISIBLE);
                    }
                }

                threeHolder.three_mbtn.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        int tag = (int)view.getTag();
                        Log.i(TAG,"position = (Integer) ="+ tag);
                        // Forwards the tagged position to the listener stored by
                        // setThreeOnItemOnClickListenter.
                        onItemThreeOnClickListenter.OnThreeClickListenters(tag);
                    }
                });

                break;
            case TYPE_SEVEN_HEAD:
                // This header inflates a fresh view on every call and keeps no holder, so any
                // recycled view passed in is replaced.
                view = LayoutInflater.from(context).inflate(R.layout.list_fg_gamelist_seven_head_layout, null);
                TextView seven_time = view.findViewById(R.id.seven_time);//标题
                seven_time.setText(masterAreaEntity.getmSevenTime());

                break;
            case TYPE_SEVEN:
                if (view == null) {
                    SevenHolder = new SevenViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.list_fg_gamelist_seven_layout, null);
                    SevenHolder.seven_empty = (TextView) view.findViewById(R.id.seven_empty_img);
                    SevenHolder.seven_lay = (LinearLayout) view.findViewById(R.id.seven_newbtn);
                    SevenHolder.game_seven_list_gold = view.findViewById(R.id.game_seven_list_gold);//金币
                    SevenHolder.game_seven_weatherImage = view.findViewById(R.id.seven_img);//图标
                    SevenHolder.game_seven_weatherName = view.findViewById(R.id.game_seven_list_tx1);//应用名称
                    SevenHolder.game_seven_list_time = view.findViewById(R.id.game_seven_list_time);//七级时长
                    SevenHolder.game_seven_list_message = view.findViewById(R.id.game_seven_list_message);//7描述
                    SevenHolder.seven_mbtn = view.findViewById(R.id.game_seven_btn);//7按钮

                    view.setTag(SevenHolder);
                } else {
                    SevenHolder = (SevenViewHolder) view.getTag();
                }

                // The same tag, icon, coin, placeholder and click rules as TYPE_ONE apply, read
                // from the Seven fields and reported to the listener from
                // setSevenOnItemOnClickListenter.
                SevenHolder.seven_mbtn.setTag(position);
                if (masterAreaEntity.getmSevenIconUrl() != null) {
                    GlideLoadUtils.getInstance().glideLoad(context, masterAreaEntity.getmSevenIconUrl(),SevenHolder.game_seven_weatherImage);
                }

                if (mCoinNum == 0){
                    SevenHolder.game_seven_list_gold.setVisibility(View.INVISIBLE);
                }else {
                    SevenHolder.game_seven_list_gold.setVisibility(View.VISIBLE);
                    SevenHolder.game_seven_list_gold.setText(ToolUtil.getFoalt(mCoinNum/5f)+mCoinName);
                }
                Log.e(TAG,"seven ThisTime" +(int) DataUtils.getThisTime(masterAreaEntity.getmSevenTime()));
                if (!TextUtils.isEmpty(masterAreaEntity.getmSevenMainTitle()) && DataUtils.getThisTime(masterAreaEntity.getmSevenTime()) < (-24)*3600*1000) {
                    SevenHolder.seven_lay.setVisibility(View.GONE);
                    SevenHolder.seven_empty.setVisibility(View.VISIBLE);
                }else {
                    SevenHolder.seven_lay.setVisibility(View.VISIBLE);
                    SevenHolder.seven_empty.setVisibility(View.GONE);
                    SevenHolder.game_seven_weatherName.setText(masterAreaEntity.getmSevenSubTitle());//应用名称
                    SevenHolder.game_seven_list_message.setText(masterAreaEntity.getmSevenMainTitle());//描述
                    SevenHolder.game_seven_list_time.setText(time+"秒");//游戏时长
                    if (!masterAreaEntity.getmSevenGone().equals("0")){
                    }  else {
                        SevenHolder.seven_lay.setVisibility(View.GONE);
                        SevenHolder.seven_empty.setVisibility(View.VISIBLE);
                    }
                }

                SevenHolder.seven_mbtn.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        int tag = (int)view.getTag();
                        onItemSevenOnClickListenter.OnSevenClickListenters(tag);
                    }
                });

                break;
            // Every value getItemViewType returns has its own case, so this branch only returns
            // the view it was given.
            default:
                break;
        }

    return view;
    }

    /**
     * Must be set before any first-group button is clicked, because the click handler calls the
     * stored listener directly.
     */
    public void setOnItemOnClickListenter(OnItemOnClickListenter onItemOnClickListenter){
        this.onItemOnClickListenter = onItemOnClickListenter;
    }

    /**
     * Receives the adapter position of the clicked row, which is an index into the list passed to
     * the constructor.
     */
    public interface OnItemOnClickListenter {
        void OnClickListenters(int position);
    }

    public void setThreeOnItemOnClickListenter(OnItemThreeOnClickListenter onItemThreeOnClickListenter){
        this.onItemThreeOnClickListenter = onItemThreeOnClickListenter;
    }

    public interface OnItemThreeOnClickListenter {
        void OnThreeClickListenters(int position);
    }

    public void setSevenOnItemOnClickListenter(OnItemSevenOnClickListenter onItemSevenOnClickListenter){
        this.onItemSevenOnClickListenter = onItemSevenOnClickListenter;
    }

    public interface OnItemSevenOnClickListenter {
        void OnSevenClickListenters(int position);
    }



    /**
     * Holders keep the findViewById results in the row's tag, so rebinding a recycled row skips
     * the lookups.
     */
    class OneHeadViewHolder{
        TextView one_head_tx;
    }

    class OneViewHolder{
        LinearLayout one_lay;
        TextView one_empty;
        TextView game_one_list_gold;
        ImageView game_one_weatherImage;
        TextView game_one_weatherName;
        TextView game_one_list_time;
        TextView game_one_list_message;
        TextView one_mbtn;
    }

    class ThreeHeadViewHolder{
        TextView three_head_tx;
    }

    class ThreeViewHolder{
        LinearLayout three_lay;
        TextView three_empty_img;
        TextView game_three_list_gold;
        ImageView game_three_weatherImage;
        TextView game_three_weatherName;
        TextView game_three_list_time;
        TextView game_three_list_message;
        TextView three_mbtn;
    }

    class SevenViewHolder{
        LinearLayout seven_lay;
        TextView seven_empty;
        TextView game_seven_list_gold;
        ImageView game_seven_weatherImage;
        TextView game_seven_weatherName;
        TextView game_seven_list_time;
        TextView game_seven_list_message;
        TextView seven_mbtn;
    }

}
