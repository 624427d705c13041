/*
 * Feeds a plain list view with community names, keeping the full list apart from the filtered list
 * that is shown. setItems replaces the full list and resets the filter to empty. applyFilter
 * rebuilds the shown list from the full one, so filters never stack.
 */
package tw.pelrolio.android.adapter.project;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Other.Community;

/**
 * Community names for the project switch, with a substring filter on the name; new items (a new
 * dialog, with an empty box) show unfiltered.
 */
public class ProjectAdapter extends BaseAdapter {
    private final Context context;
    private List<Community> allItems = new ArrayList<>();
    private List<Community> items = new ArrayList<>();

    public ProjectAdapter(Context context, List<Community> communityList) {
        this.context = context;
        setItems(communityList);
    }

    public void setItems(List<Community> communityList) {
        allItems = communityList == null ? new ArrayList<Community>() : communityList;
        // An empty filter keeps every community that has a name, since every string contains the
        // empty string.
        applyFilter("");
    }

    public void applyFilter(String filter) {
        items = new ArrayList<>();
        for (Community community : allItems) {
            // A community whose name is null never shows, even under an empty filter. A null
            // filter acts like an empty one, and matching is case-sensitive.
            if (community.getOrganName() != null && community.getOrganName().contains(filter == null ? "" : filter)) {
                items.add(community);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Positions refer to the filtered list, not the full one.
     */
    public Community getCommunity(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the filtered list, so they change when the filter does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. The root of simple_list_item_1 is a TextView,
        // which is why the next line casts to it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(items.get(position).getOrganName());
        return convertView;
    }
}
