/*
 * Fills the friend list panel with two header buttons, then one labelled row with a delete button
 * for each name in fl.
 */
package com.pelmebex.sanguo.view.friends;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.friends.FriendListData;

public class FriendView extends LinearLayout {
    public FriendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void replaceInfo(FriendListData data) {
        // Posts -6300 to the loop directly, with no server request.
        GameMain.addButton(this, "添加好友", v -> GameMain.getInstance().sendLocalMsg(-6300));
        GameMain.addButton(this, "好友申请", v -> {
            // The flags flip before 6305 goes out, so they already hold when its reply arrives.
            FriendCommon.isFLOpend = false;
            FriendCommon.isALLOpend = true;
            GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(6305), 16305);
        });
        for (String name : data.fl) {
            // Each lambda keeps its own name, so the 关羽 row sends [6304,"关羽"].
            GameMain.addButton(GameMain.addRow(this, name), "删除",
                    v -> GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(6304).put(name), 16304));
        }
    }
}
