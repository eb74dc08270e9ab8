/*
 * Builds a request array whose first element is the id.
 */
package com.pelmebex.sanguo.message;

import org.json.JSONArray;

public class ProtocolDefine {
    public static JSONArray makeProtocolMsg(int id) {
        return new JSONArray().put(id);
    }
}
