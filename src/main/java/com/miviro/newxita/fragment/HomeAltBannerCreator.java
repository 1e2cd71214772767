/*
 * Supplies ConvenientBanner page holders. createHolder returns a new BannerArticleAdapter on every
 * call, and the home data callback given to the constructor is kept in owner.
 */
package com.miviro.newxita.fragment;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.miviro.newxita.adapter.BannerArticleAdapter;

class HomeAltBannerCreator implements CBViewHolderCreator {
    final Fragment_Home.HomeDataCallback owner;

    HomeAltBannerCreator(Fragment_Home.HomeDataCallback owner){
        this.owner = owner;
    }

    @Override
    public Object createHolder() {
        return newHolder();
    }

    public BannerArticleAdapter newHolder() {
        return new BannerArticleAdapter();
    }
}
