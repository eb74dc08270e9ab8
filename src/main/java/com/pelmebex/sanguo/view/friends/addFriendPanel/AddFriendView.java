/*
 * Builds the add-friend panel: a name field, then a send button and a cancel button that clears
 * the stage's child window.
 */
package com.pelmebex.sanguo.view.friends.addFriendPanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.view.friends.FriendCommon;

public class AddFriendView extends LinearLayout {
    public AddFriendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        EditText name = new EditText(context);
        addView(name);
        GameMain.addButton(this, "申请", v -> {
            // The typed name is stored in addFriendName before [6301, name] is sent with reply
            // 16301. Empty text is sent as an empty string.
            FriendCommon.addFriendName = name.getText().toString();
            GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(6301).put(FriendCommon.addFriendName), 16301);
        });
        GameMain.addButton(this, "取消", v -> GameMain.getInstance().getGameStage().setChildWindow(null, false));
    }
}
