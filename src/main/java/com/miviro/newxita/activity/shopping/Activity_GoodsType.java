/*
 * Browses goods categories stored as a parent-id tree in the local database. The top-level
 * categories, those with pid "0", fill a ListView. showSubTypes(pid) rebuilds a container with
 * each child category as a heading, a divider line and a table of that child's own children,
 * placed three cells to a row. Tapping one of those cells opens Activity_GoodsList with the cell's
 * category id and level 3.
 */
package com.miviro.newxita.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.search.Activity_Search;
import com.miviro.newxita.adapter2.GoodsTypeAdapter;
import com.miviro.newxita.db.DatabaseManager;
import com.miviro.newxita.db.GoodsType;
import com.miviro.newxita.util.XitaAbstractActivity;

import java.util.List;

public class Activity_GoodsType extends XitaAbstractActivity implements View.OnClickListener
{
    @Bind(R.id.btn_rt)
    Button btn_rt;
    @Bind(R.id.lst_gt_topLevel)
    ListView lst_gt_topLevel;
    @Bind(R.id.lnr_gt_subcontainer)
    LinearLayout lnr_gt_subcontainer;

    GoodsTypeAdapter typeAdapter;
    /**
     * Queried in the field initializer, so this runs when the activity object is constructed,
     * before onCreate.
     */
    List<GoodsType> topTypes = DatabaseManager.queryGoodsTypesByPid("0");
    List<GoodsType> subTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodstype);
        typeAdapter = new GoodsTypeAdapter(this, topTypes);
        lst_gt_topLevel.setAdapter(typeAdapter);
        btn_rt.setOnClickListener(new GoodsTypeUserClickListener(this));
        lst_gt_topLevel.setOnItemClickListener(new TypeItemClickListener(this));
    }

    public void onBack(View view)
    {
        super.onBackPressed();
        finish();
    }

    public void onSearchClicked(View view)
    {
        Intent intent = new Intent(this, Activity_Search.class);
        startActivity(intent);
    }

    /**
     * The container is cleared first so that repeated calls replace the previous content rather
     * than stacking under it. The method runs one more database query for every child category.
     */
    final void showSubTypes(String pid)
    {
        lnr_gt_subcontainer.removeAllViews();
        subTypes = DatabaseManager.queryGoodsTypesByPid(pid);
        // Multiplying before dividing keeps integer precision. For example, a screen width of 1080
        // px gives 720.
        int cellWidth = NewXiTaApplication.screenWidth * 720 / 1080;
        // The pixel size of 1 dp. The margins and padding below are given in dp and multiplied by
        // this value.
        int dpUnit = NewXiTaApplication.dpToPx(1.0F);
        int rightMargin = 1;
        int padding = 3;
        int top = 3;
        int lineHeight = 1;

        android.widget.LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvLp.setMargins(top * dpUnit, top * dpUnit, top * dpUnit, top * dpUnit);

        // The divider height of 1 is in raw pixels and is not scaled by dpUnit.
        android.widget.LinearLayout.LayoutParams vLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineHeight);
        TableLayout.LayoutParams rowLp = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowLp.gravity = Gravity.CENTER;

        // Each cell is a third of cellWidth less 10 px. With cellWidth 720 that is (720 - 10) / 3
        // = 236 px.
        android.widget.TableRow.LayoutParams tabLp = new TableRow.LayoutParams((cellWidth - 10) / 3, ViewGroup.LayoutParams.MATCH_PARENT);
        tabLp.setMargins(rightMargin * dpUnit, rightMargin * dpUnit, rightMargin * dpUnit, rightMargin * dpUnit);

        for (GoodsType pType : subTypes)
        {
            TextView tvSubType = new TextView(this);
            tvSubType.setLayoutParams(tvLp);
            tvSubType.setText(pType.getName());
            tvSubType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvSubType.setTextColor(0xFF4D4D4D);
            tvSubType.setPadding(padding * dpUnit, padding * dpUnit, padding * dpUnit, padding * dpUnit);

            lnr_gt_subcontainer.addView(tvSubType);

            View splitLine = new View(this);
            splitLine.setLayoutParams(vLp);
            splitLine.setBackgroundResource(R.color.top_line);
            lnr_gt_subcontainer.addView(splitLine);

            TableLayout tableLayout = new TableLayout(this);
            tableLayout.setPadding(padding * dpUnit, padding * dpUnit, padding * dpUnit, padding * dpUnit);
            List<GoodsType> goodsTypes = DatabaseManager.queryGoodsTypesByPid(pType.getIdx());
            TableRow row = new TableRow(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(rowLp);
            for (int i = 0; i < goodsTypes.size(); i++)
            {
                TextView tvType = new TextView(this);
                tvType.setLayoutParams(tabLp);
                tvType.setText(goodsTypes.get(i).getName());
                tvType.setBackgroundColor(0xFFF8F8F8);
                tvType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tvType.setTextColor(0xFF4D4D4D);
                tvType.setGravity(Gravity.CENTER);
                tvType.setSingleLine(false);
                tvType.setLines(2);
                tvType.setMaxEms(5);
                tvType.setOnClickListener(this);
                // The tag carries the GoodsType that onClick reads back.
                tvType.setTag(goodsTypes.get(i));

                row.addView(tvType);
                // A row is added to the table after the last cell, or after every third cell, and
                // then a new row is started. With 5 children, the row is added at i = 2 and again
                // at i = 4 with two cells. With 3 children, i = 2 is the last index, so no empty
                // row follows. With none, an empty table is added.
                if (i == goodsTypes.size() - 1)
                    tableLayout.addView(row);
                else if ((i + 1) % 3 == 0)
                {
                    tableLayout.addView(row);
                    row = new TableRow(this);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setLayoutParams(rowLp);
                }
            }
            lnr_gt_subcontainer.addView(tableLayout);
        }
    }

    /**
     * In this class only the category cells register this listener, so the tag is always a
     * GoodsType.
     */
    @Override
    public void onClick(View v)
    {
        GoodsType goodsType = (GoodsType) v.getTag();
        Intent intent = new Intent(this, Activity_GoodsList.class);
        intent.putExtra("typeId", goodsType.getIdx());
        // Level 3 replaces Activity_GoodsList's default level of 1.
        intent.putExtra("level", 3);
        startActivity(intent);
    }
}
