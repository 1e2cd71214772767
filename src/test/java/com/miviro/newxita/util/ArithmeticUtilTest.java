package com.miviro.newxita.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cart total: the sum of quantity x price over the checked lines, without binary rounding noise. */
@RunWith(RobolectricTestRunner.class)
public class ArithmeticUtilTest {

    @Test
    public void cartTotalIsExactInDecimal() {
        double total = 0;
        total = ArithmeticUtil.add2(total, ArithmeticUtil.multiply2(3, 1.1));
        total = ArithmeticUtil.add2(total, ArithmeticUtil.multiply2(1, 0.2));
        assertEquals("3.5", Double.toString(total));
        assertEquals("0.3", Double.toString(ArithmeticUtil.add2(0.1, 0.2)));
    }
}
