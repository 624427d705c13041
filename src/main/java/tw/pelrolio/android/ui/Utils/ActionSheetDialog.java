/*
 * A dialog anchored to the bottom of the screen, built entirely in code as a vertical LinearLayout
 * of plain text rows. The title row comes first. Rows are appended in call order, so setItems puts
 * its items under the title and the cancel row last. An item click dismisses the dialog before
 * calling the listener. The listener is read when the click happens, so setListener may be called
 * before or after setItems.
 */
package tw.pelrolio.android.ui.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of choices at the bottom of the screen: a title, up to two items and 取消. A tap on the
 * first or second item closes the sheet and tells the listener.
 */
public class ActionSheetDialog extends Dialog {
    private final LinearLayout content;
    private final TextView title;
    private ActionSheetListener listener;

    public ActionSheetDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects a window feature request once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The title is the first row added, so it stays above every item.
        title = row("");
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Writes into the title row instead of the window title, which was removed.
     */
    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /**
     * Calling this twice appends a second set of rows and a second cancel row. Index 0 calls
     * onFirstClick; any other index calls onSecondClick, including a third item if one is passed.
     */
    public void setItems(String... items) {
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            row(items[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        if (index == 0) {
                            listener.onFirstClick();
                        } else {
                            listener.onSecondClick();
                        }
                    }
                }
            });
        }
        row("取消").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(ActionSheetListener listener) {
        this.listener = listener;
    }

    private TextView row(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        // 14 dp converted to pixels; at a density of 3.0 this gives 42 px on each side.
        int padding = Math.round(14 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        content.addView(row);
        return row;
    }

    public interface ActionSheetListener {
        void onFirstClick();

        void onSecondClick();
    }
}
