/*
 * Builds a message dialog from a single data-bound layout inflated in the constructor. Calls go in
 * order: create() builds the Dialog and hides every view, then setters fill in the title, message
 * and buttons and mark each as set. show() then runs refreshButtons, which makes only the marked
 * parts visible and picks button backgrounds, before displaying. Each button runs its listener and
 * then dismisses the dialog. show() needs create() first, since dialog is only assigned there.
 */
package com.taltarix.android.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.taltarix.android.base.R;
import com.taltarix.android.base.databinding.MyItemDialogBinding;

/**
 * 自定义弹出对话框
 */
public class MessageDialog {

    /**
     * 上下文
     */
    private Context context;

    /**
     * 对话框
     */
    private Dialog dialog;

    /**
     * 显示器
     */
    private Display display;

    /**
     * 是否显示了Title
     */
    private boolean hasTitle = false;

    /**
     * 是否显示了Message
     */
    private boolean hasMessage = false;

    /**
     * 是否显示了确定按钮
     */
    private boolean hasPositiveButton = false;

    /**
     * 是否显示了否定按钮
     */
    private boolean hasNegativeButton = false;

    /**
     * {@link android.databinding}
     */
    private MyItemDialogBinding binding;

    /**
     * 构造函数
     */
    public MessageDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        // Inflated once with no parent, so one instance keeps the same view across repeated
        // create() calls.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.my_item_dialog, null, false);
    }

    public MessageDialog create() {
        reset();
        dialog = new Dialog(this.context, R.style.AlertDialogStyle);
        // A second create() takes the view over from the earlier dialog.
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        dialog.setContentView(binding.getRoot());
        // The width is 85% of the display width, truncated to int: a 1080-pixel display gives 918.
        // The height wraps the content.
        binding.dialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public MessageDialog reset() {
        // Hides the title, message, both buttons and the divider, so refreshButtons later shows
        // only what was set after this call.
        if (binding.dialogLayout != null) {
            binding.txtTitle.setVisibility(View.GONE);
            binding.txtMessage.setVisibility(View.GONE);

            binding.btnNegative.setVisibility(View.GONE);
            binding.btnPositive.setVisibility(View.GONE);
            binding.dividerLine.setVisibility(View.GONE);
        }
        hasTitle = false;
        hasMessage = false;
        hasPositiveButton = false;
        hasNegativeButton = false;
        return this;
    }

    /**
     * 设置对话框标题
     */
    public MessageDialog setTitle(String title) {
        hasTitle = true;
        // A null or empty title falls back to the default text, and the title row is still shown.
        if (TextUtils.isEmpty(title)) {
            binding.txtTitle.setText("提示");
        } else {
            binding.txtTitle.setText(title);
        }
        return this;
    }

    /**
     * 设置对话框内容
     */
    public MessageDialog setMessage(String msg) {
        hasMessage = true;
        // A null or empty message clears the text, but hasMessage stays true, so an empty message
        // row is still made visible.
        if (TextUtils.isEmpty(msg)) {
            binding.txtMessage.setText("");
        } else {
            binding.txtMessage.setText(msg);
        }
        return this;
    }

    /**
     * 设置确定按钮
     */
    public MessageDialog setPositiveButton(String text, final View.OnClickListener listener) {
        return setPositiveButton(text, -1, listener);
    }

    /**
     * 设置确定按钮，colorId为-1时使用默认颜色
     */
    public MessageDialog setPositiveButton(String text, int colorId, final View.OnClickListener listener) {
        hasPositiveButton = true;
        if ("".equals(text)) {
            binding.btnPositive.setText("");
        } else {
            binding.btnPositive.setText(text);
        }
        // -1 selects R.color.text_blue; any other value is treated as a colour resource id and
        // resolved through ContextCompat.
        colorId = colorId == -1 ? R.color.text_blue : colorId;
        binding.btnPositive.setTextColor(ContextCompat.getColor(context, colorId));
        // The wrapper dismisses after the caller's listener, so a null listener gives a button
        // that only closes the dialog.
        binding.btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    /**
     * 设置否定按钮
     */
    public MessageDialog setNegativeButton(String text, final View.OnClickListener listener) {
        return setNegativeButton(text, -1, listener);
    }

    /**
     * 设置否定按钮，colorId为-1时使用默认颜色
     */
    public MessageDialog setNegativeButton(String text, int colorId, final View.OnClickListener listener) {
        hasNegativeButton = true;
        if ("".equals(text)) {
            binding.btnNegative.setText("");
        } else {
            binding.btnNegative.setText(text);
        }
        // Same colour default and dismiss-after-listener behaviour as the positive button.
        colorId = colorId == -1 ? R.color.text_blue : colorId;
        binding.btnNegative.setTextColor(ContextCompat.getColor(context, colorId));
        binding.btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    /**
     * Runs on every show() and only turns views visible, leaving all hiding to reset(). A reused
     * instance therefore keeps parts from earlier setters until reset() or create() runs again.
     */
    private void refreshButtons() {
        // 默认的按钮背景
        {
            // With neither a title nor a message, an empty title row is still shown.
            if (!hasTitle && !hasMessage) {
                binding.txtTitle.setText("");
                binding.txtTitle.setVisibility(View.VISIBLE);
            }

            if (hasTitle) {
                binding.txtTitle.setVisibility(View.VISIBLE);
            }

            if (hasMessage) {
                binding.txtMessage.setVisibility(View.VISIBLE);
            }

            // With no button set, the positive button appears with empty text and a listener that
            // only dismisses, so the dialog can still be closed.
            if (!hasPositiveButton && !hasNegativeButton) {
                binding.btnPositive.setText("");
                binding.btnPositive.setVisibility(View.VISIBLE);
                binding.btnPositive.setBackgroundResource(R.drawable.alert_dialog_selector);
                binding.btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

            // Two buttons get left and right backgrounds with the divider shown between them; a
            // lone button of either kind gets the single-button selector below.
            if (hasPositiveButton && hasNegativeButton) {
                binding.btnPositive.setVisibility(View.VISIBLE);
                binding.btnPositive.setBackgroundResource(R.drawable.alert_dialog_right_selector);

                binding.btnNegative.setVisibility(View.VISIBLE);
                binding.btnNegative.setBackgroundResource(R.drawable.alert_dialog_left_selector);

                binding.dividerLine.setVisibility(View.VISIBLE);
            }

            if (hasPositiveButton && !hasNegativeButton) {
                binding.btnPositive.setVisibility(View.VISIBLE);
                binding.btnPositive.setBackgroundResource(R.drawable.alert_dialog_selector);
            }

            if (!hasPositiveButton && hasNegativeButton) {
                binding.btnNegative.setVisibility(View.VISIBLE);
                binding.btnNegative.setBackgroundResource(R.drawable.alert_dialog_selector);
            }
        }
    }

    public void show() {
        // Visibility has to be settled before the dialog appears.
        refreshButtons();
        dialog.show();
    }

    public void dismiss() {
        // dialog is null until create() runs, so calling this earlier does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
