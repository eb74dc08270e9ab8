/*
 * Static flags and names shared by the friend views, GameMain and the tests.
 */
package com.pelmebex.sanguo.view.friends;

public class FriendCommon {
    public static boolean isInit;
    public static boolean isFLOpend;
    public static boolean isALLOpend;
    public static String addFriendName;
    public static String passFriendName;
}
