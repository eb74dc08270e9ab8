/*
 * Holds the one app-wide game state: the activity, the stage, the server address and the message
 * loop that every reply passes through. start must run first, because it fills the host, port,
 * activity and stage that the other methods read. Each request goes out on its own thread, and its
 * reply comes back to the main thread as a loop message under the reply id the caller chose.
 */
package com.pelmebex.sanguo;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.lib.bind.MessageLoop;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.view.friends.FriendCommon;
import com.pelmebex.sanguo.view.friends.FriendViewCreator;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class GameMain {
    private static final GameMain instance = new GameMain();
    /**
     * Package-private so the test can post fake replies. It is created with the singleton, on the
     * main looper.
     */
    final MessageLoop loop = new MessageLoop();
    private Activity activity;
    private GameStage gameStage;
    private String host;
    /**
     * Package-private. The test overwrites it, and every start reloads it from resources.
     */
    int port;

    private GameMain() {
        // Bound once for the life of the singleton. MessageLoop drops it only if isBindValid turns
        // false.
        loop.bind(new FriendViewCreator());
    }

    public static GameMain getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public GameStage getGameStage() {
        return gameStage;
    }

    public void start(Activity activity) {
        this.activity = activity;
        host = activity.getString(R.string.server_host);
        port = activity.getResources().getInteger(R.integer.server_port);
        gameStage = new GameStage(activity);
        activity.setContentView(gameStage);
        LinearLayout home = new LinearLayout(activity);
        addButton(home, "好友", v -> showFriends());
        gameStage.setMainWindow(home, true);
        // start and showFriends send the same 6300 request with reply 16300. They differ only in
        // the flag each sets first: isInit here, isFLOpend there.
        FriendCommon.isInit = true;
        sendMsgToServer(ProtocolDefine.makeProtocolMsg(6300), 16300);
    }

    public void showFriends() {
        FriendCommon.isFLOpend = true;
        sendMsgToServer(ProtocolDefine.makeProtocolMsg(6300), 16300);
    }

    /**
     * Posts what with no object and no server round trip, for example -6300 from the friend list's
     * add button.
     */
    public void sendLocalMsg(int what) {
        loop.sendEmptyMessage(what);
    }

    /** Sends one JSON line and delivers the reply line as message respId; [-1] when that fails. */
    public void sendMsgToServer(JSONArray msg, int respId) {
        // Each call opens its own socket, writes one line and reads one line, so [6304,"黄忠"] is
        // answered under 16304. The catch means every call still posts exactly one reply.
        new Thread(() -> {
            JSONArray resp;
            try (Socket s = new Socket(host, port)) {
                s.getOutputStream().write((msg + "\n").getBytes(StandardCharsets.UTF_8));
                resp = new JSONArray(new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine());
            } catch (Exception e) {
                Log.i("007", "网络异常 " + e);
                resp = new JSONArray().put(-1);
            }
            // obtainMessage targets loop, so the reply is handled on the main thread although it
            // was read here.
            loop.obtainMessage(respId, resp).sendToTarget();
        }).start();
    }

    /**
     * The label text is also how the test finds the button.
     */
    public static void addButton(ViewGroup parent, String text, View.OnClickListener l) {
        Button b = new Button(parent.getContext());
        b.setText(text);
        b.setOnClickListener(l);
        parent.addView(b);
    }

    /**
     * Returns the row so callers can append buttons after the name label.
     */
    public static LinearLayout addRow(ViewGroup parent, String name) {
        LinearLayout row = new LinearLayout(parent.getContext());
        TextView t = new TextView(parent.getContext());
        t.setText(name);
        row.addView(t);
        parent.addView(row);
        return row;
    }
}
