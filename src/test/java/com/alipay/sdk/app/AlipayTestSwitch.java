package com.alipay.sdk.app;

/** Test-only switch for the Alipay stand-in (stubs/sdk): makes PayTask.pay answer paid. */
public final class AlipayTestSwitch {
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }
}
