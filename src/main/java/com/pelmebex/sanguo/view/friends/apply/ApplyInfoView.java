/*
 * Fills the friend-request panel with a back button, then one row per applicant in aal holding
 * accept and reject buttons.
 */
package com.pelmebex.sanguo.view.friends.apply;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.friends.ApplyListData;
import com.pelmebex.sanguo.view.friends.FriendCommon;

public class ApplyInfoView extends LinearLayout {
    public ApplyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateApplyInfo(ApplyListData data) {
        GameMain.addButton(this, "返回", v -> {
            // isALLOpend is cleared before showFriends sets isFLOpend and requests the friend list
            // again, so only one of the two flags stays set.
            FriendCommon.isALLOpend = false;
            GameMain.getInstance().showFriends();
        });
        for (String name : data.aal) {
            LinearLayout row = GameMain.addRow(this, name);
            GameMain.addButton(row, "通过", v -> {
                // Only accept records the name, in passFriendName. Reject sends [6303, name]
                // without storing it.
                FriendCommon.passFriendName = name;
                GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(6302).put(name), 16302);
            });
            GameMain.addButton(row, "拒绝", v -> GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(6303).put(name), 16303));
        }
    }
}
