/* Stand-in for the obfuscated HTTP library (not served): parses a body with Gson. */
package com.okhttplib.a;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.a_2;

import java.io.IOException;

public abstract class e<T> {

    public void onResponse(a_2 response) throws IOException {
        if (response.avS()) {
            response.data = new Gson().fromJson(response.body,
                    TypeToken.getParameterized(parserResultListOrMap(), parserResultBean()).getType());
        }
    }

    public abstract Class parserResultListOrMap();

    public abstract Class<T> parserResultBean();
}
