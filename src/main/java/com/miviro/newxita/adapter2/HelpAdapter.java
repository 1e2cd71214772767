/*
 * Shows a list of articles by title only, one row per entry in the given list. getView reuses each
 * recycled row's holder from its tag and sets the article's name on the title view, so the item at
 * a position is always the article at the same list index.
 */
package com.miviro.newxita.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.result_model.ShbzArticle;

import java.util.List;

public class HelpAdapter extends BaseAdapter {

    private Context context;

    private List<ShbzArticle> articles;

    private int layoutRes = R.layout.adapter_help; //default

    private boolean needsRefresh = true;
    private final Object dataLock = new Object();

    /**
     * Taken from the context's inflater service once in init and used for every new row.
     */
    private LayoutInflater inflater;

    @Override
    public Object getItem(int pos) {
        return getArticle(pos);
    }


    public HelpAdapter(Context context, List<ShbzArticle> articles) {
        init(context, articles);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        needsRefresh = true;
    }

    private void init(Context ctx, List<ShbzArticle> list) {
        context = ctx;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        articles = list;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    public ShbzArticle getArticle(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        return bindView(pos, convertView, parent, layoutRes);
    }

    public class HelpViewHolder {
        public TextView titleView;
    }

    @SuppressLint("InflateParams")
    private View bindView(int pos, View view, ViewGroup parent, int layout) {
        HelpViewHolder holder;
        // A new row gets a holder stored in its tag; a recycled row gets its holder back from that
        // tag.
        if (view == null) {
            holder = new HelpViewHolder();
            view = inflater.inflate(R.layout.adapter_help, null);

            holder.titleView = (TextView) view.findViewById(R.id.tv_helpitem_title);
            view.setTag(holder);
        } else {
            holder = (HelpViewHolder) view.getTag();
        }

        ShbzArticle article = getArticle(pos);

        // Only the name is shown; the rest of the article is not read here.
        holder.titleView.setText(article.getName());

        return view;
    }

}
