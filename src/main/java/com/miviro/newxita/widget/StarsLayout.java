/*
 * Row of five star images showing a 0 to 5 rating: the attribute constructor inflates the row and
 * reads the initial rate and the two image resources from XML attributes, and setRate paints
 * filled images first, then empty ones.
 */
package com.miviro.newxita.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miviro.newxita.R;

import java.util.ArrayList;
import java.util.List;

public class StarsLayout extends LinearLayout
{
    private List<ImageView> stars;
    private int rate;
    private int starResId;
    private int noStarResId;

    /**
     * Both image setters repaint right away by reapplying the stored rate.
     */
    public void setNoStarResource(int noStarResId)
    {
        this.noStarResId = noStarResId;
        setRate(rate);
    }

    public void setStarResource(int starResId)
    {
        this.starResId = starResId;
        setRate(rate);
    }

    /**
     * Out-of-range values are clamped: 7 becomes 5, painting all five filled; 3 paints indexes 0
     * to 2 filled and 3 to 4 empty.
     */
    public void setRate(int newValue)
    {
        if (newValue > 5)
            newValue = 5;
        if (newValue < 0)
            newValue = 0;
        rate = newValue;
        int i;
        for (i = 0; i < newValue; i++)
        {
            stars.get(i).setImageResource(starResId);

        }
        for (; i < 5; i++)
        {
            stars.get(i).setImageResource(noStarResId);
        }
    }


    public StarsLayout(Context context)
    {
        super(context);
    }


    public StarsLayout(Context context, AttributeSet attr)
    {
        super(context, attr);
        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflator.inflate(R.layout.layout_rate_stars, this);
        stars = new ArrayList<>(5);
        stars.add((ImageView) findViewById(R.id.imageView1));
        stars.add((ImageView) findViewById(R.id.imageView2));
        stars.add((ImageView) findViewById(R.id.imageView3));
        stars.add((ImageView) findViewById(R.id.imageView4));
        stars.add((ImageView) findViewById(R.id.imageView5));

        //初始值，已编辑好的等级
        rate = attr.getAttributeIntValue(null, "rate", -1);
        if (rate < 0)
            rate = 0;
        starResId = attr.getAttributeResourceValue(null, "srcStar", 0);
        // noStarResId is still 0 at this point, so the default empty image is set first and then
        // kept unless srcNoStar overrides it.
        if (noStarResId <= 0)
            noStarResId = R.drawable.rating_limg_nostar;
        noStarResId = attr.getAttributeResourceValue(null, "srcNoStar", noStarResId);
        if (starResId <= 0)
            starResId = R.drawable.rating_limg_star;
        setRate(rate);
    }
}
