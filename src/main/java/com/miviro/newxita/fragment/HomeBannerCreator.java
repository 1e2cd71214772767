/*
 * Supplies ConvenientBanner page holders. createHolder returns a new IndexBannerAdapter on every
 * call, and the home data callback given to the constructor is kept in owner.
 */
package com.miviro.newxita.fragment;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.miviro.newxita.adapter.IndexBannerAdapter;

class HomeBannerCreator implements CBViewHolderCreator {
    final Fragment_Home.HomeDataCallback owner;

    HomeBannerCreator(Fragment_Home.HomeDataCallback owner) {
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
