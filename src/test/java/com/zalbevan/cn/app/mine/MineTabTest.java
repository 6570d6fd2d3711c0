/*
 * Hosts MineFragment in a bare AppCompatActivity and follows one backend account through it. The
 * profile is shown and cached through UserInfoBeanService, and a MINE_DATA EventBus post makes the
 * fragment fetch it again. The invite entry passes a link built from the invite code. The
 * city-union entry is tried three times: refused with a toast below level 5, opened with the
 * nickname at level 5, and left unopened when the fragment is removed before the answer arrives.
 */
package com.zalbevan.cn.app.mine;

import static android.os.Looper.getMainLooper;
import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.mine.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.zalbevan.backend.Backend;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.ui.CityUnionActivity;
import com.zalbevan.cn.app.mine.ui.InviteFriendActivity;
import com.zalbevan.cn.app.mine.user_info_data_save.UserInfoBeanService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void profileShownCachedRefreshedAndEntriesOpenTheirScreens() {
        Backend.Account me = server.loggedIn("13800000010");
        me.nickName = "小李";
        me.sweet = 120;
        me.points = 50;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        waitFor(() -> texts(host).contains("小李"));
        assertTrue(texts(host).contains("120|悦点值：50|活跃度：0+0|"));
        // Reading the nickname back through UserInfoBeanService shows the fetched profile was
        // stored, not only displayed.
        assertEquals("小李", new UserInfoBeanService(RuntimeEnvironment.getApplication()).getObject().getNickName());

        me.sweet = 200;
        // The plain string event MINE_DATA makes the fragment reload, so the new balance of 200
        // appears without recreating it.
        EventBus.getDefault().post("MINE_DATA");
        waitFor(() -> texts(host).contains("200|悦点值：50"));

        host.findViewById(R.id.llInvite).performClick();
        Intent invite = shadowOf(host).getNextStartedActivity();
        assertEquals(InviteFriendActivity.class.getName(), invite.getComponent().getClassName());
        // The link is built from the account's inviteCode and passed as the inviteLink extra, so
        // InviteFriendActivity gets it ready-made here.
        assertEquals("https://app.example/register?inviteCode=" + me.inviteCode, invite.getStringExtra("inviteLink"));

        // Idling the main looper drains work left from the invite click before the city-union
        // entry is tried.
        shadowOf(getMainLooper()).idle();
        host.findViewById(R.id.reCityUnion).performClick();
        // At the default level the server's refusal is shown as a toast and no screen opens.
        waitFor(() -> "您还不是城市合伙人，成为V5达人即可加入".equals(ShadowToast.getTextOfLatestToast()));
        // Raising the level on the backend is enough, because the next click asks the server again
        // instead of reusing the earlier answer.
        me.level = 5;
        host.findViewById(R.id.reCityUnion).performClick();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent city = shadowOf(host).getNextStartedActivity();
        assertEquals(CityUnionActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("小李", city.getStringExtra("nick"));

        host.findViewById(R.id.reCityUnion).performClick(); // and the tab left before the answer
        // The fragment is removed right after the click; once every pending answer is delivered,
        // no CityUnionActivity may have been started from the detached fragment.
        host.getSupportFragmentManager().beginTransaction().remove(host.getSupportFragmentManager().getFragments().get(0)).commitNow();
        BackendRule.waitForAnswers();
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
