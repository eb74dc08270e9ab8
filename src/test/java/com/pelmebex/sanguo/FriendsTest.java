/*
 * Drives the friend screens under Robolectric by posting fake replies straight to GameMain's loop
 * and clicking buttons found by their label. Each test builds a fresh GameActivity, which rebuilds
 * the stage and resends the first list request. await pumps the paused main looper until a
 * condition holds. Many tests mix one fake reply with a real server round trip that redraws the
 * screen.
 */
package com.pelmebex.sanguo;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static org.robolectric.shadows.ShadowToast.shownToastCount;

import android.os.Looper;
import android.view.*;
import android.widget.EditText;

import com.pelmebex.sanguo.model.friends.FriendListDataMgr;
import com.pelmebex.sanguo.model.playerInfo.GameStepDefine;
import com.pelmebex.sanguo.view.friends.FriendCommon;

import org.json.JSONArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Runs against stubs/game_server.py, which .ci/run starts; no test changes its lists. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    private final GameMain main = GameMain.getInstance();

    @Before
    public void start() {
        // These statics outlive each test, so they are cleared before start. The list is nulled so
        // the first test sees only what this start fetched.
        FriendCommon.isFLOpend = FriendCommon.isALLOpend = false;
        FriendListDataMgr.getInstance().setFriendListData(null);
        Robolectric.buildActivity(GameActivity.class).setup();
        // start sets isInit true, and the test waits for it to read false again, which the first
        // 16300 round trip is expected to bring.
        await(() -> !FriendCommon.isInit);
    }

    @Test
    public void mapForStep() {
        assertEquals("张角势力", GameStepDefine.getCompletedMapName(999));
        assertEquals("董卓势力", GameStepDefine.getCompletedMapName(1000));
        assertEquals("单刀会", GameStepDefine.getCompletedMapName(GameStepDefine.DEFEATED_GUANYU));
        assertEquals(32, GameStepDefine.getCompleteMapId(99999));
    }

    @Test
    public void startCachesListThenFriendButtonShowsIt() {
        assertEquals(List.of("关羽", "张飞"), FriendListDataMgr.getInstance().getFriendListData().fl);
        // The list is cached but not drawn, because start leaves isFLOpend false.
        assertNull(find("关羽"));
        openList();
        assertNotNull(find("张飞"));
    }

    @Test
    public void addFriendPanelSendsName() {
        openPanel();
        ((EditText) ((ViewGroup) main.getGameStage().getChildAt(1)).getChildAt(0)).setText("张飞");
        click("申请");
        await(() -> shownToastCount() > 0);
        assertEquals("该玩家已经是你的好友，不再需要添加", getTextOfLatestToast());
        assertNotNull(find("取消"));
    }

    @Test
    public void onlyAddReplyZeroClosesPanel() {
        openPanel();
        // Six non-zero codes are expected to give five toasts, and none of them may close the
        // panel.
        for (int code : new int[] {1, 2, 3, 4, 5, 9}) deliver(16301, code);
        assertEquals(5, shownToastCount());
        // @Before reloads the port, so this change lasts only this test. The request is expected
        // to come back as [-1].
        main.port = 1;
        click("申请");
        await(() -> shownToastCount() == 6);
        assertEquals("网络异常，稍后尝试", getTextOfLatestToast());
        assertNotNull(find("取消"));
        // Only code 0 removes the panel, so 取消 disappears.
        deliver(16301, 0);
        assertNull(find("取消"));
    }

    @Test
    public void deleteToastsAndRedrawsList() {
        // Setting the flag by hand lets a fake 16300 reply draw a list holding only 黄忠.
        FriendCommon.isFLOpend = true;
        deliver(16300, 0, Map.of("fl", List.of("黄忠")));
        click("删除");
        // 关羽 reappears only once the real list comes back after the delete round trip.
        await(() -> find("关羽") != null);
        assertEquals("删除成功", getTextOfLatestToast());
        assertNull(find("黄忠"));
    }

    @Test
    public void listRepliesIgnoredWhileClosed() {
        // Both flags are false from @Before, so neither reply may draw anything or replace the
        // cached list.
        deliver(16300, 0, Map.of("fl", List.of("黄忠")));
        deliver(16305, 0, Map.of("aal", List.of("黄忠")));
        assertNull(find("黄忠"));
        assertEquals(List.of("关羽", "张飞"), FriendListDataMgr.getInstance().getFriendListData().fl);
    }

    @Test
    public void applyListShowsApplicants() {
        openList();
        click("好友申请");
        await(() -> find("赵云") != null);
        assertNotNull(find("马超"));
    }

    @Test
    public void acceptToastsAndRedrawsApplyList() {
        answerApply("通过", "已通过该好友申请");
    }

    @Test
    public void rejectToastsAndRedrawsApplyList() {
        answerApply("拒绝", "已删除该好友申请");
    }

    @Test
    public void applyAnswerFailuresToast() {
        // The same code 1 is expected to mean different toasts under different reply ids.
        deliver(16302, 1);
        assertEquals("对方好友列表已满", getTextOfLatestToast());
        deliver(16303, 1);
        assertEquals("网络异常，稍后尝试", getTextOfLatestToast());
    }

    /** 黄忠 is no applicant of the stand-in's, so answering him leaves its lists as they are. */
    private void answerApply(String button, String toast) {
        FriendCommon.isALLOpend = true;
        deliver(16305, 0, Map.of("aal", List.of("黄忠")));
        click(button);
        await(() -> find("赵云") != null);
        assertEquals(toast, getTextOfLatestToast());
        assertNull(find("黄忠"));
    }

    private void openList() {
        click("好友");
        // 好友 is also part of 添加好友 and 好友申请, so find hits the home button only while no list is
        // drawn.
        await(() -> find("添加好友") != null);
    }

    private void openPanel() {
        openList();
        // The panel needs no server round trip, because the add button posts -6300 locally.
        click("添加好友");
    }

    private void deliver(int what, Object... reply) {
        // The arguments become the reply array, so deliver(16301, 0) posts [0] under 16301, just
        // as a socket thread would.
        main.loop.obtainMessage(what, new JSONArray(List.of(reply))).sendToTarget();
        // A condition that is already true makes await idle once, running the posted message
        // before it returns.
        await(() -> true);
    }

    private void click(String text) {
        find(text).performClick();
        await(() -> true);
    }

    private static void await(BooleanSupplier done) {
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        // Each round idles the looper and then polls up to 100 ms for messages from socket
        // threads: 50 × 100 ms, about 5 s in all, before fail.
        for (int i = 0; i < 50; i++, looper.poll(100)) {
            looper.idle();
            if (done.getAsBoolean()) return;
        }
        fail();
    }

    /** The last view whose text holds text: a panel's button before the window's under it. */
    private View find(String text) {
        ArrayList<View> found = new ArrayList<>();
        main.getGameStage().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }
}
