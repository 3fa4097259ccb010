// Stand-in for the app's decoder of its hidden strings: by the owner's rule those strings stay hidden,
// so decrypt decodes nothing and always returns the same placeholder, an empty string.
package com.velrolia.crwcup.utils;

import android.content.Context;

public class CryptoHelper {

    /**
     * The result depends on neither the context nor the text.
     */
    public String decrypt(Context context, String text) {
        return "";
    }
}
