/*
 * Only the single advert code in the set pays revenue before show; matching is exact, and null
 * gives false.
 */
package com.drateno.mas.utils;

import java.util.Collections;
import java.util.Set;

public class Yodo1MasAdUtil {

    private static final Set<String> PAY_REVENUE_BEFORE_SHOW_ADVERT_CODES = Collections.singleton("admob");

    public static boolean shouldCallbackPayRevenueBeforeShow(String advertCode) {
        return PAY_REVENUE_BEFORE_SHOW_ADVERT_CODES.contains(advertCode);
    }
}
