package com.veltevel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.veltevel.R;
import com.veltevel.common.view.share.ShareDialog;
import com.veltevel.heibaizhibo.login.common.UserInfo;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.veltevel.heibaizhibo.usercenter.view.activity.MyInvitationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InviteTest extends UserTestBase {

    @Test
    public void showsInvitedFriendsEarningsAndTheInviteShare() {
        String inviter = newPhone(), friend = newPhone();
        int inviterId = login(inviter).getDetail().getId();
        // The friend registers with the inviter's id, as the invite page's link does.
        api().loginCode(head(), params("phone", friend, "type", "3")).blockingFirst();
        api().loginFromCode(head(), params("phone", friend, "code", server.lastCode(friend),
                "invite_id", String.valueOf(inviterId))).blockingFirst();
        login(inviter);

        MainActivity main = mainOnUserTab();
        assertTrue(waitFor(() -> UserInfo.getInstance().getInvite_count() == 1));
        assertEquals("100", text(userTab(main), R.id.txtGold));
        click(userTab(main), R.id.layInvitation);
        MyInvitationActivity screen = next(main, MyInvitationActivity.class).get();
        assertEquals("1", text(screen, R.id.txtTaskCenter));
        assertEquals("100", text(screen, R.id.txtInvitationMoney));
        View list = screen.findViewById(R.id.rvRecommendVideo);
        assertTrue(waitFor(() -> shows(list, "用户" + friend.substring(7))));
        assertEquals("+100", text(row(list, "用户" + friend.substring(7)), R.id.txtMoney));

        click(screen.findViewById(R.id.txtInvitationGo));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
