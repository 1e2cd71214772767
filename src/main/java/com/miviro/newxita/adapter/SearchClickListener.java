/*
 * Routes a tap on a shopping-home StraightDrop item to a search or detail activity chosen by its
 * keyword type, passing the keyword as the "keys" extra. The type-to-activity mapping matches
 * IndexBannerClickListener case for case.
 */
package com.miviro.newxita.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.miviro.newxita.activity.search.Activity_SearchArticle;
import com.miviro.newxita.activity.search.Activity_SearchArticleDetail;
import com.miviro.newxita.activity.search.Activity_SearchCompany;
import com.miviro.newxita.activity.search.Activity_SearchCompanyDetail;
import com.miviro.newxita.activity.search.Activity_SearchGoods;
import com.miviro.newxita.activity.search.Activity_SearchShop;
import com.miviro.newxita.activity.search.Activity_SearchShopDetail;
import com.miviro.newxita.activity.shopping.Activity_GoodsDetail;
import com.miviro.newxita.retrofit.result_model.ShoppingHomePromotion;

public class SearchClickListener implements View.OnClickListener {

    ShoppingHomePromotion.StraightDrop straightDrop;
    Context context;

    public SearchClickListener(Context context, ShoppingHomePromotion.StraightDrop straightDrop) {
        this.context = context;
        this.straightDrop = straightDrop;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Odd types open a search list and even types a detail screen for articles (1, 2), shops
        // (3, 4), goods (5, 6) and companies (7, 8); type 6 goes to Activity_GoodsDetail in the
        // shopping package.
        switch (straightDrop.getKeyWordType()) {
            case 1:
                intent = new Intent(context, Activity_SearchArticle.class);
                break;
            case 2:
                intent = new Intent(context, Activity_SearchArticleDetail.class);
                break;
            case 3:
                intent = new Intent(context, Activity_SearchShop.class);
                break;
            case 4:
                intent = new Intent(context, Activity_SearchShopDetail.class);
                break;
            case 5:
                intent = new Intent(context, Activity_SearchGoods.class);
                break;
            case 6:
                intent = new Intent(context, Activity_GoodsDetail.class);
                break;
            case 7:
                intent = new Intent(context, Activity_SearchCompany.class);
                break;
            case 8:
                intent = new Intent(context, Activity_SearchCompanyDetail.class);
                break;
        }
        // Unknown types leave intent null, so nothing is started and no extra is read.
        if (intent != null) {
            intent.putExtra("keys", straightDrop.getKeyWord());
            context.startActivity(intent);
        }
    }
}
