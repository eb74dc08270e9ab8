/*
 * Shows a short toast on the activity GameMain.start stored, so a call before start passes a null
 * context.
 */
package com.pelmebex.sanguo.view.common;

import android.widget.Toast;

import com.pelmebex.sanguo.GameMain;

public class ToastMgr {
    private static final ToastMgr instance = new ToastMgr();

    public static ToastMgr getInstance() {
        return instance;
    }

    public void showToast(String text) {
        Toast.makeText(GameMain.getInstance().getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
