/*
 * Groups three parts of the shopping home answer: a single StraightDrop record, a list of
 * IndexBanner entries and a FeatureList of four image strings. The nested classes are static, so
 * they can be created without an enclosing instance.
 */
package com.miviro.newxita.retrofit.result_model;

import java.util.ArrayList;
import java.util.List;

/**
 * Shopping home: the top image, the banner and the four feature images.
 */
public class ShoppingHomePromotion {
    private StraightDrop StraightDrop;
    /**
     * Starts as an empty list, so it is non-null when nothing assigns it.
     */
    private List<IndexBanner> Banner = new ArrayList<IndexBanner>();
    private FeatureList FeatureList;

    public StraightDrop getStraightDrop() {
        return StraightDrop;
    }

    public List<IndexBanner> getBanner() {
        return Banner;
    }

    public FeatureList getFeatureList() {
        return FeatureList;
    }

    public static class StraightDrop {
        private String Images;
        /**
         * Boxed Integer: it may be null, and unboxing null throws.
         */
        private Integer KeyWordType;
        private String KeyWord;

        public String getImages() {
            return Images;
        }

        public Integer getKeyWordType() {
            return KeyWordType;
        }

        public String getKeyWord() {
            return KeyWord;
        }
    }

    /**
     * Uses four separate fields instead of a list, one per feature slot.
     */
    public static class FeatureList {
        private String Images1;
        private String Images2;
        private String Images3;
        private String Images4;

        public String getImages1() {
            return Images1;
        }

        public String getImages2() {
            return Images2;
        }

        public String getImages3() {
            return Images3;
        }

        public String getImages4() {
            return Images4;
        }
    }
}
