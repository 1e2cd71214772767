/*
 * Supplies ConvenientBanner page holders for the shopping home. createHolder returns a new
 * IndexBannerAdapter on every call, and the promotion callback given to the constructor is kept in
 * owner.
 */
package com.miviro.newxita.fragment;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.miviro.newxita.adapter.IndexBannerAdapter;

class ShoppingBannerCreator implements CBViewHolderCreator {
    final Fragment_ShoppingHome.PromotionCallback owner;

    ShoppingBannerCreator(Fragment_ShoppingHome.PromotionCallback owner) {
        this.owner = owner;
    }

    @Override
    public Object createHolder() {
        return newHolder();
    }

    public IndexBannerAdapter newHolder() {
        return new IndexBannerAdapter();
    }
}
