/*
 * Copies the three known keys of a PayTask.payV2 result map into fields and ignores any other key.
 * A null map or a missing key leaves the field null, so callers compare like
 * "9000".equals(getResultStatus()).
 */
package com.sellenex.yikao.alipay;

import java.util.Map;

/**
 * Reads the map returned by PayTask.payV2: resultStatus ("9000" means paid), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Key order does not matter, because each known key sets only its own field.
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            } else if ("memo".equals(key)) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
