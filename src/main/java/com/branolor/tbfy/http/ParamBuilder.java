package com.branolor.tbfy.http;

import android.text.TextUtils;

import com.branolor.tbfy.constant.Properties;
import com.branolor.tbfy.manager.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON body of a request. Values are strings; a null value leaves the key out. build()
 * adds the common fields (token of the logged-in user, channel, version, pack, timestamp).
 */
public class ParamBuilder {
    private JSONObject mParams = new JSONObject();

    public ParamBuilder() {
    }

    public ParamBuilder(String key, String value) {
        put(key, value);
    }

    public ParamBuilder put(String key, String value) {
        try {
            mParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /** key1/value1 when cond, otherwise key2/value2. */
    public ParamBuilder put(boolean cond, String key1, String value1, String key2, String value2) {
        return cond ? put(key1, value1) : put(key2, value2);
    }

    public JSONObject build() {
        UserManager userManager = UserManager.getInstance();
        String token = userManager.getUserInfo() == null ? null : userManager.getUserInfo().getToken();
        if (!TextUtils.isEmpty(token)) put(Properties.Common.TOKEN, token);
        put(Properties.Common.CHANNEL, Properties.CommonParams.CHANNEL);
        put(Properties.Common.VERSION, String.valueOf(Properties.CommonParams.API_VERSION));
        put(Properties.Common.PACK, String.valueOf(Properties.CommonParams.PACK_VERSION));
        put(Properties.Common.TIMESTAMP, String.valueOf(userManager.getTimestamp()));
        return mParams;
    }
}
