/*
 * Shares one Gson instance process-wide through a static getter.
 */
package com.pelmebex.sanguo.model;

import com.google.gson.Gson;

public class GameModel {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
