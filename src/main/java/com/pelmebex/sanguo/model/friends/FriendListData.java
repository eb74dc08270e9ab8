/*
 * Holds friend names under fl, the key the tests send.
 */
package com.pelmebex.sanguo.model.friends;

import java.util.List;

public class FriendListData {
    public List<String> fl;
}
