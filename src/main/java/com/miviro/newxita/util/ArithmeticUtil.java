/*
 * Adds and multiplies doubles through BigDecimal values built from their decimal strings, so the
 * exact result is rounded only once back to double. For example, add2(0.1, 0.2) gives 0.3, where
 * 0.1 + 0.2 gives 0.30000000000000004.
 */
package com.miviro.newxita.util;

import java.math.BigDecimal;

/**
 * 用于终端精密计算
 */

public class ArithmeticUtil {
    public static double add2(double v1,double v2){
        // Double.toString gives the short decimal form; new BigDecimal(v1) would keep the binary
        // error.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static double multiply2(double v1, double v2){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
