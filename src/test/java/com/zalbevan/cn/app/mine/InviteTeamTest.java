/*
 * Checks the invite poster and the team screen against accounts built directly in the backend.
 * member() links a new account under a parent through parentUserId, which lets a test build a
 * referral tree two levels deep below the logged-in account. The team test then reads the counts,
 * the direct list and a verified-only filter from that tree.
 */
package com.zalbevan.cn.app.mine;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.mine.Screen.start;
import static com.zalbevan.cn.app.mine.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalbevan.backend.Backend;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.ui.InviteFriendActivity;
import com.zalbevan.cn.app.mine.ui.MyTeamActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteTeamTest {
    @Rule
    public BackendRule server = new BackendRule();
    private Backend.Account me;

    @Before
    public void setUp() {
        me = server.loggedIn("13800000002");
    }

    /**
     * Setting parentUserId to the parent's userId is what places the new account in that parent's
     * team; every member gets the same password.
     */
    private Backend.Account member(String phone, String nick, Backend.Account parent) {
        Backend.Account a = server.backend.addAccount(phone, "a123456");
        a.nickName = nick;
        a.parentUserId = parent.userId;
        return a;
    }

    @Test
    public void inviteLinkFetchedWhenNotPassedBecomesTheQrCodeOnEveryPoster() {
        // The empty Intent carries no inviteLink extra, so the screen has to fetch the link
        // itself.
        InviteFriendActivity invite = start(InviteFriendActivity.class);
        ViewPager pager = invite.findViewById(R.id.viewpager);
        // Waits until the first poster page exists and its QR view has a drawable, because the
        // image is only set once the link is in.
        waitFor(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0).findViewById(R.id.ivQrcode)).getDrawable() != null);
        ImageView qr = pager.getChildAt(0).findViewById(R.id.ivQrcode);
        // A positive bitmap width shows an image was actually drawn into the QR view.
        assertTrue(((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() > 0);
        assertEquals("推广人：13800000002", ((TextView) pager.getChildAt(0).findViewById(R.id.tvRecomed)).getText().toString());
    }

    @Test
    public void teamListsTheAccountsRegisteredWithMyInviteCode() {
        me.nickName = "队长";
        Backend.Account leader = server.backend.addAccount("13700000000", "a123456");
        leader.nickName = "推荐人";
        // Giving this account a parent lets the team screen show who referred it, found through
        // the nickname 推荐人.
        me.parentUserId = leader.userId;
        Backend.Account ming = member("13900000001", "小明", me);
        // 小红 is marked verified through primaryAuthStatus = 1, which the verified filter tapped
        // later relies on.
        server.backend.mine.state(member("13900000002", "小红", me).userId).primaryAuthStatus = 1;
        // 小刚 hangs under 小明, which makes him a second-level member of this account's team.
        member("13900000003", "小刚", ming);

        MyTeamActivity team = start(MyTeamActivity.class);
        waitFor(() -> texts(team).contains("小红") && texts(team).contains("推荐人"));
        String shown = texts(team);
        // The count of 3 covers 小明, 小红 and the second-level 小刚, yet the list checked below omits
        // 小刚, so the list holds direct members only.
        assertEquals("3", ((TextView) team.findViewById(R.id.teamNum)).getText().toString());
        assertEquals("1", ((TextView) team.findViewById(R.id.teamDirect)).getText().toString());
        assertTrue(shown.contains("推荐人") && shown.contains("小明") && !shown.contains("小刚"));

        // The llyirenzheng filter keeps verified members only: 小明, whose primaryAuthStatus was
        // never set, drops out, and 小红 is shown as verified.
        team.findViewById(R.id.llyirenzheng).performClick();
        waitFor(() -> !texts(team).contains("小明"));
        assertTrue(texts(team).contains("小红|已认证"));
    }
}
