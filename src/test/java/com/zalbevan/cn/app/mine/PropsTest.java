/*
 * Seeds coupons of two kinds for one account and uses one of them, then checks both pages of the
 * props screen. On the unused page the remaining counts appear next to a use button that opens
 * MyTaskListActivity. On the used page each spent coupon shows its use time.
 */
package com.zalbevan.cn.app.mine;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.mine.Screen.start;
import static com.zalbevan.cn.app.mine.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalbevan.backend.Backend;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.ui.MyPropActivity;
import com.zalbevan.cn.app.task.task_mine_ui.MyTaskListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PropsTest {
    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void unusedPropsLeadToTheirUseAndUsedOnesShowWhen() {
        Backend.Account me = server.loggedIn("13800000009");
        // Two coupons of kind 1 and one of kind 2 are added. Using the kind-2 coupon moves it to
        // the used page, which is why the unused page shows the refresh coupon as x2.
        server.backend.mine.addCoupons(me.userId, 1, 2);
        server.backend.mine.addCoupons(me.userId, 2, 1);
        server.backend.mine.useCoupon(me.userId, 2);
        MyPropActivity props = start(MyPropActivity.class);
        waitFor(() -> texts(props).contains("刷新券|x2|去使用|"));
        ViewPager pager = props.findViewById(R.id.viewpager);
        RecyclerView unused = pager.getChildAt(0).findViewById(R.id.xrecyclerview);
        // The right button on this row starts MyTaskListActivity, which is checked by class name
        // on the next line.
        unused.getChildAt(1).findViewById(R.id.right).performClick();
        assertEquals(MyTaskListActivity.class.getName(), shadowOf(props).getNextStartedActivity().getComponent().getClassName());

        // Switching to page 1 loads the used list, where the spent 置顶券 carries its use time.
        pager.setCurrentItem(1);
        waitFor(() -> texts(props).contains("置顶券|使用时间："));
        assertTrue(texts(props).contains("未使用|已使用|"));
    }
}
