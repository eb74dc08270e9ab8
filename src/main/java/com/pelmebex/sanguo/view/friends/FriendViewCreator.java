/*
 * Handles friend-feature messages: each bound method takes an Android Message whose obj is a
 * JSONArray with a status code at index 0, where 0 means success, and on some replies a JSON
 * object payload at index 1. Friend and apply list payloads are parsed with the shared Gson
 * instance; the friend list is also stored in FriendListDataMgr, and panels are inflated and put
 * on the game stage. Flags in FriendCommon decide whether a list reply is acted on and whether it
 * opens a window. Delete, confirm and reject replies show a toast and then request the affected
 * list again with sendMsgToServer, so the refreshed list arrives through the list handlers here.
 */
package com.pelmebex.sanguo.view.friends;

import android.os.Message;
import android.util.Log;

import com.pelmebex.lib.bind.BindToMessage;
import com.pelmebex.lib.bind.IBindable;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.friends.ApplyListData;
import com.pelmebex.sanguo.model.friends.FriendListData;
import com.pelmebex.sanguo.model.friends.FriendListDataMgr;
import com.pelmebex.sanguo.view.common.ToastMgr;
import com.pelmebex.sanguo.view.friends.addFriendPanel.AddFriendView;
import com.pelmebex.sanguo.view.friends.apply.ApplyInfoView;

import org.json.JSONArray;

/**
 * isBindValid always returns true, so this object never reports its bindings as invalid.
 */
public class FriendViewCreator implements IBindable {
    @Override
    public boolean isBindValid(){
        return true;
    }

    @BindToMessage(-6300)
    public void showAddFriends(Message msg){
        // The panel is inflated with no parent and cast, so the root of add_friend_panel must be
        // an AddFriendView; it is shown as a child window rather than replacing the main window.
        AddFriendView v = (AddFriendView) GameMain.getInstance().getActivity().getLayoutInflater().inflate(R.layout.add_friend_panel, null);
        GameMain.getInstance().getGameStage().setChildWindow(v,true);
    }

    @BindToMessage(16300)
    public void onReceiver_show_friends_resp(Message msg) {

        JSONArray ja = (JSONArray) msg.obj;

        // While isInit is set, the first list reply only primes the stored list and opens nothing;
        // clearing the flag sends every later reply to the else branch.
        if (FriendCommon.isInit){
            FriendCommon.isInit = false;
            if (ja.optInt(0) == 0) {
                //朋友列表查询成功
                Log.i("007", "好友列表:" + ja.optJSONObject(1));

                FriendListData friendListData = GameModel.getGson().fromJson(ja.optJSONObject(1).toString(), FriendListData.class);
                FriendListDataMgr.getInstance().setFriendListData(friendListData);

            }
        }else {
            // Once init is over, a list reply is used only while isFLOpend is set; otherwise it is
            // dropped and the stored list is left as it was.
            if (FriendCommon.isFLOpend && ja.optInt(0) == 0) {
                //朋友列表查询成功
                Log.i("007", "好友列表:" + ja.optJSONObject(1));
                FriendView friendView = (FriendView) GameMain.getInstance().getActivity().getLayoutInflater().inflate(R.layout.friend_show, null);

                FriendListData friendListData = GameModel.getGson().fromJson(ja.optJSONObject(1).toString(), FriendListData.class);
                Log.i("007", "" + friendListData.toString());
                // The parsed list is stored before replaceInfo, so the manager and the new view
                // hold the same object.
                FriendListDataMgr.getInstance().setFriendListData(friendListData);
                Log.i("007", "" + FriendListDataMgr.getInstance().getFriendListData());

                friendView.replaceInfo(friendListData);
                GameMain.getInstance().getGameStage().setMainWindow(friendView, true);
            }
        }
    }
    @BindToMessage(16305)
    public void onReceiver_show_apply_resp(Message msg) {
        Log.i("007","FriendCommon.isALLOpend "+FriendCommon.isALLOpend);
        // Nothing from an apply list reply is stored; it is only used to build ApplyInfoView, and
        // only while isALLOpend is set.
        if(FriendCommon.isALLOpend) {
            JSONArray ja = (JSONArray) msg.obj;
            if (ja.optInt(0) == 0) {
                //申请列表查询成功
                Log.i("007", "申请个数 " + msg.obj);
                Log.i("007", "申请个数 " + ja.optJSONObject(1));
                Log.i("007", "申请个数 " + ja.optJSONObject(1).optJSONArray("aal").length());
                ApplyInfoView applyInfoView = (ApplyInfoView) GameMain.getInstance().getActivity().getLayoutInflater().inflate(R.layout.apply_friend_show, null);

                ApplyListData applyListData = GameModel.getGson().fromJson(ja.optJSONObject(1).toString(), ApplyListData.class);
                applyInfoView.updateApplyInfo(applyListData);

                GameMain.getInstance().getGameStage().setMainWindow(applyInfoView, true);
            }
        }
    }

    @BindToMessage(16301)
    public void onReceiver_friends_add_apply_resp(Message msg){
        Log.i("007","onReceiver_add_friends_resp "+msg.obj);
        JSONArray ja = (JSONArray) msg.obj;
        Log.i("007","onReceiver_add_friends_resp "+ja);
        Log.i("007","FriendCommon.addFriendName "+FriendCommon.addFriendName);
        // Only status 0 closes the child add-friend panel, by setting it to null; any code other
        // than the seven listed cases shows no toast.
        switch (ja.optInt(0)){
            case 0:
                ToastMgr.getInstance().showToast("已向对方发起好友申请，请耐心等待对方通过");
                GameMain.getInstance().getGameStage().setChildWindow(null, false);
                break;
            case 1:
                ToastMgr.getInstance().showToast("此玩家不存在");
                break;
            case 2:
                ToastMgr.getInstance().showToast("该玩家已经是你的好友，不再需要添加");
                break;
            case 3:
                ToastMgr.getInstance().showToast("您已经在对方好友申请列表中");
                break;
            case 4:
                ToastMgr.getInstance().showToast("您的好友名单已满，请先删除一些好友再申请");
                break;
            case 5:
                ToastMgr.getInstance().showToast("对方好友申请列表已满");
                break;
            case -1:
                ToastMgr.getInstance().showToast("网络异常，稍后尝试");
                break;
        }
    }

    @BindToMessage(16304)
    public void onReceive_friends_del_resp(Message msg){
        JSONArray ja = (JSONArray) msg.obj;
        if (ja.optInt(0) == 0) {
            ToastMgr.getInstance().showToast("删除成功");
            // Asks for the list again, sending 6300 and waiting on 16300. With isInit cleared,
            // that reply rebuilds FriendView only if isFLOpend is still set.
            GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(6300), 16300);
        }
    }

    @BindToMessage(16302)
    public void onReceiver_friends_add_confirm_resp(Message msg){
        Log.i("007","通过好友申请:"+FriendCommon.passFriendName);
        JSONArray ja = (JSONArray) msg.obj;
        // Any status other than 0 is reported as the other player's friend list being full.
        if (ja.optInt(0) == 0) {
            ToastMgr.getInstance().showToast("已通过该好友申请");
            // The apply list is fetched again through 6305/16305, so ApplyInfoView is rebuilt
            // without the approved entry while isALLOpend holds.
            GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(6305), 16305);
        } else {
            ToastMgr.getInstance().showToast("对方好友列表已满");
        }
    }
    @BindToMessage(16303)
    public void onReceiver_friends_add_reject_resp(Message msg){
        JSONArray ja = (JSONArray) msg.obj;
        // Rejection refreshes the apply list the same way as approval, but a failure here is
        // reported as a network error.
        if (ja.optInt(0)==0){
            ToastMgr.getInstance().showToast("已删除该好友申请");
            GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(6305), 16305);
        }else{
            ToastMgr.getInstance().showToast("网络异常，稍后尝试");
        }
    }
}
