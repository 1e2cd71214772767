/*
 * Routes a tap on an index banner to a search or detail activity chosen by the banner's keyword
 * type, and passes the banner keyword to it as the "keys" extra.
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
import com.miviro.newxita.retrofit.result_model.IndexBanner;

public class IndexBannerClickListener implements View.OnClickListener {

    IndexBanner banner;
    Context context;

    /**
     * The banner is captured at construction, so a tap acts on the data the listener was created
     * with.
     */
    public IndexBannerClickListener(Context context, IndexBanner banner) {
        this.context = context;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // 1 and 2 open article search and detail, 3 and 4 shop search and detail, 5 and 6 goods
        // search and detail, and 7 and 8 company search and detail; for example type 4 with
        // keyword K starts Activity_SearchShopDetail with keys set to K.
        switch (banner.getKeyWordType()) {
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
        // Any type outside 1 to 8 leaves intent null, so the tap does nothing.
        if (intent != null) {
            intent.putExtra("keys", banner.getKeyWord());
            context.startActivity(intent);
        }
    }
}
