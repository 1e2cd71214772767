// Stand-in for the ConvenientBanner library: makes one page holder (a CBPageAdapter.Holder) per page.
package com.bigkoo.convenientbanner;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
