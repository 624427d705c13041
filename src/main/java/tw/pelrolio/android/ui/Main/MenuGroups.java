/*
 * Rebuilds a LinearLayout from a list of menu groups. Each group gets one inflated group view, its
 * tiles are laid into horizontal rows of four, and each tile's click is passed back to the
 * caller's listener with that tile's bean. It is a static helper with no instances or state.
 */
package tw.pelrolio.android.ui.Main;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Main.MainBean;
import tw.pelrolio.android.bean.Main.MainInfoBean;

/**
 * Shows menu groups in a vertical container: each group's title, then its tiles four to a row, a
 * tile with its icon, its title and, when its count is above 0, a badge.
 */
final class MenuGroups {
    interface OnTileClickListener {
        void onTileClick(MainInfoBean tile);
    }

    private MenuGroups() {
    }

    /**
     * Clears the container first, so calling it again on each refresh replaces the menu rather
     * than appending to it.
     */
    static void show(LinearLayout container, List<MainBean> groups, final OnTileClickListener listener) {
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        container.removeAllViews();
        for (MainBean group : groups) {
            View groupView = inflater.inflate(R.layout.item_main_group, container, false);
            ((TextView) groupView.findViewById(R.id.tv_group_title)).setText(group.title);
            LinearLayout tiles = groupView.findViewById(R.id.ll_tiles);
            LinearLayout row = null;
            for (int i = 0; i < group.tagInfoList.size(); i++) {
                // A new row starts at every fourth tile, so 6 tiles give rows at i = 0 and i = 4,
                // the second holding two. Row is null only before i = 0, and i = 0 always creates
                // one.
                if (i % 4 == 0) {
                    row = new LinearLayout(context);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setWeightSum(4);
                    tiles.addView(row);
                }
                final MainInfoBean tile = group.tagInfoList.get(i);
                View tileView = inflater.inflate(R.layout.item_main_tile, row, false);
                ((ImageView) tileView.findViewById(R.id.iv_icon)).setImageResource(tile.icon);
                TextView name = tileView.findViewById(R.id.tv_name);
                name.setText(tile.funName);
                // textColor holds a colour resource id; 0 keeps the layout's own colour.
                if (tile.textColor != 0) {
                    name.setTextColor(ContextCompat.getColor(context, tile.textColor));
                }
                TextView count = tileView.findViewById(R.id.tv_count);
                count.setVisibility(tile.count > 0 ? View.VISIBLE : View.GONE);
                // A count of 0 or below hides the badge, and above 99 it reads "99+": 150 shows
                // "99+" while 7 shows "7".
                count.setText(tile.count > 99 ? "99+" : String.valueOf(tile.count));
                tileView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onTileClick(tile);
                    }
                });
                row.addView(tileView);
            }
            container.addView(groupView);
        }
    }
}
