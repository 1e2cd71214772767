package com.miviro.newxita.c;

import android.text.TextUtils;

/**
 * 支付结果：解析支付宝返回的 resultStatus={..};memo={..};result={..}
 */
public class PayResult {
    private String resultStatus;
    private String memo;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult))
            return;
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus"))
                resultStatus = getValue(part, "resultStatus");
            else if (part.startsWith("memo"))
                memo = getValue(part, "memo");
            else if (part.startsWith("result"))
                result = getValue(part, "result");
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        int end = content.lastIndexOf("}");
        if (!content.startsWith(prefix) || end < prefix.length())
            return null;
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
