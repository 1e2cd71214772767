/*
 * Lists goods types by name in an AdapterView, drawing selected types in red on white and the rest
 * in the common text color on a transparent background. It also implements Filterable. The
 * filter's worker-thread step keeps a one-time copy of the list and picks the types whose text, or
 * any space-separated word of it, starts with the query. The UI-thread step then replaces the
 * adapter's list with that result. Because the copy is kept, each new query searches the full list
 * from the first filter call, not the previous result.
 */
package com.miviro.newxita.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.miviro.newxita.R;
import com.miviro.newxita.db.GoodsType;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeAdapter extends BaseAdapter implements Filterable {
    /**
     * Guards the creation and copying of filteredTypes, which happen on the filter's worker
     * thread.
     */
    private final Object dataLock = new Object();
    private boolean needsRefresh = true;
    private List<GoodsType> types;
    private Context context;

    private int layoutRes = R.layout.adapter_goodstype;

    /**
     * Assigned only once, from types at the first filter call, so later queries always start from
     * that full list.
     */
    private ArrayList<GoodsType> filteredTypes;

    private LayoutInflater inflater;
    private CategoryFilter typeFilter;

    @Override
    public Object getItem(int pos) {
        return getTypeAt(pos);
    }


    public GoodsTypeAdapter(Context context, List<GoodsType> types) {
        init(context, types);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        needsRefresh = true;
    }

    private void init(Context ctx, List<GoodsType> list) {
        context = ctx;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        types = list;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    public GoodsType getTypeAt(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        return bindView(pos, convertView, parent, layoutRes);
    }

    public class CategoryViewHolder {
        public TextView nameView;
    }

    private View bindView(int pos, View view, ViewGroup parent, int layout) {
        CategoryViewHolder holder;
        // A null convertView gets a new row and holder stored in its tag; a recycled row reuses
        // the holder from its tag.
        if (view == null) {
            holder = new CategoryViewHolder();
            view = inflater.inflate(R.layout.adapter_goodstype, null);

            holder.nameView = (TextView) view.findViewById(R.id.tv_gt_name);
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) view.getTag();
        }

        GoodsType type = getTypeAt(pos);

        holder.nameView.setText(type.getName());
        // getSelected is a Boolean, so null counts as not selected.
        if (type.getSelected() != null && type.getSelected() == true) {
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.red));
            holder.nameView.setBackgroundResource(R.color.white);
        } else {
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.txt_common));
            holder.nameView.setBackgroundResource(R.color.tran);
        }

        return view;
    }

    @Override
    public Filter getFilter() {
        // One filter instance is created lazily and reused for every query.
        if (typeFilter == null)
            typeFilter = new CategoryFilter();
        return typeFilter;

    }

    private class CategoryFilter extends Filter {
        @SuppressLint("DefaultLocale")
        @Override
        protected FilterResults performFiltering(CharSequence filter) {
            FilterResults result = new FilterResults();
            if (filteredTypes == null) {
                synchronized (dataLock) {

                    filteredTypes = new ArrayList<GoodsType>(types);
                }

            }
            // A null or empty query returns a copy of the whole snapshot, which restores the
            // unfiltered list.
            if (filter != null && filter.length() != 0) {
                final String filterString = filter.toString().toLowerCase();
                final ArrayList<GoodsType> filterCopy;
                //非ui线程中同时操作两个数组，需要加锁
                synchronized (dataLock) {
                    filterCopy = new ArrayList<GoodsType>(filteredTypes);
                }
                final int count = filterCopy.size();

                final ArrayList<GoodsType> newValues = new ArrayList<GoodsType>();
                for (int i = 0; i < count; i++) {
                    final GoodsType type = filterCopy.get(i);
                    // Matching is case-insensitive on toString() of each type, lowered in the
                    // default locale.
                    final String valueText = type.toString().toLowerCase();
                    // First match against the whole, non-splitted value
                    //过滤首字符
                    if (valueText.startsWith(filterString)) {
                        newValues.add(type);
                    } else {
                        //如果刚刚没发现，把结果用空格分开再进行过滤
                        String[] words = valueText.split(" ");
                        final int wordCount = words.length;
                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(filterString)) {
                                newValues.add(type);
                                // Stops after the first matching word so a type is added only
                                // once.
                                break;
                            }
                        }
                    }
                }
                result.values = newValues;
                result.count = newValues.size();
            } else {
                final ArrayList<GoodsType> filterCopy;
                synchronized (dataLock) {

                    filterCopy = new ArrayList<GoodsType>(filteredTypes);
                }

                result.values = filterCopy;
                result.count = filterCopy.size();


            }
            return result;
        }

        //UI线程
        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // From here, getCount, getItem and getView read the filtered list.
            types = (List) results.values;
            // An empty result invalidates the data set instead of reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

}
