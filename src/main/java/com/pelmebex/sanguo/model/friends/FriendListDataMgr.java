/*
 * Keeps the one process-wide friend list last passed to the setter. It reads null until set, and
 * the tests reset it to null.
 */
package com.pelmebex.sanguo.model.friends;

public class FriendListDataMgr {
    private static final FriendListDataMgr instance = new FriendListDataMgr();
    private FriendListData friendListData;

    public static FriendListDataMgr getInstance() {
        return instance;
    }

    public FriendListData getFriendListData() {
        return friendListData;
    }

    public void setFriendListData(FriendListData friendListData) {
        this.friendListData = friendListData;
    }
}
