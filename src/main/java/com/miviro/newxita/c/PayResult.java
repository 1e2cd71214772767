/*
 * Extracts the resultStatus value from a raw payment result: the string is split on semicolons and
 * the matching key={...} part is unwrapped.
 */
package com.miviro.newxita.c;

import android.text.TextUtils;

/**
 * 支付结果：从支付宝返回的 resultStatus={..};memo={..};result={..} 中取出 resultStatus
 */
public class PayResult {
    private String resultStatus;

    /**
     * Null or empty input leaves resultStatus null; if several parts start with resultStatus, the
     * last one wins.
     */
    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult))
            return;
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus"))
                resultStatus = getValue(part, "resultStatus");
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Example: "resultStatus={9000}" has prefix length 14 and its last '}' at 18, giving
        // "9000"; a part with no '}' gives null.
        int end = content.lastIndexOf("}");
        if (!content.startsWith(prefix) || end < prefix.length())
            return null;
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
