/*
 * Shows contact records in a RecyclerView, one data-bound row per record listing department, post,
 * name, phone, call number and email. createItemViewHolder inflates the row through DataBinding
 * and stores the binding on a BaseViewHolder. bindItem later casts that binding back, so the two
 * methods must use the same layout. setItems replaces the backing list and addItems extends it,
 * each followed by a full refresh.
 */
package tw.pelrolio.android.adapter.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.Base.BaseViewHolder;
import tw.pelrolio.android.bean.Search.CommunicationInfoBean;
import tw.pelrolio.android.databinding.CommunicationInfoBinding;
import tw.pelrolio.android.utils.StringUtils;

public class CommunicationInfoAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Not null after the constructor or setItems. The list is stored as passed rather than copied,
     * so addItems appends to the caller's own list.
     */
    private List<CommunicationInfoBean> mItems;

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from onCreateViewHolder, which returns
        // createItemViewHolder's BaseViewHolder.
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public CommunicationInfoAdapter(Context context) {
        this(context, null);
    }

    public CommunicationInfoAdapter(Context context, List<CommunicationInfoBean> items) {
        // A null argument becomes an empty list, so bindItem's mItems.get never runs on null.
        if (items == null) items = new ArrayList<>();
        this.mContext = context;
        this.mItems = items;
        notifyDataSetChanged();
    }

    public void setItems(List<CommunicationInfoBean> items) {
        mItems = items == null ? new ArrayList<CommunicationInfoBean>() : items;
        notifyDataSetChanged();
    }

    public void addItems(List<CommunicationInfoBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        // New rows go after the existing ones, and a null argument adds nothing.
        // notifyDataSetChanged rebinds every row, not just the appended range.
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Keeping the binding
        // on the holder lets bindItem reach the views without looking them up again.
        CommunicationInfoBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(mContext), R.layout.item_communication_info, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(BaseViewHolder holder, int position) {
        CommunicationInfoBinding binding = (CommunicationInfoBinding) holder.getBinding();

        final CommunicationInfoBean bean = this.mItems.get(position);
        if (bean != null) {
            // Each line is a fixed label plus the value, or a per-field placeholder when
            // StringUtils.isEmpty reports the value empty, so an empty name never shows as a bare
            // label.
            binding.tvDepartment.setText("部门:" + (StringUtils.isEmpty(bean.getDepName()) ? "暂无部门" : bean.getDepName()));
            binding.tvRole.setText("岗位:" + (StringUtils.isEmpty(bean.getRoleName()) ? "暂无单位" : bean.getRoleName()));
            binding.tvName.setText("姓名:" + (StringUtils.isEmpty(bean.getUserName()) ? "无" : bean.getUserName()));
            binding.tvPhone.setText("电话:" + (StringUtils.isEmpty(bean.getMobileTel()) ? "暂无电话" : bean.getMobileTel()));
            binding.tvEmployeeCode.setText("呼叫工号:" + (StringUtils.isEmpty(bean.getEmployeeCode()) ? "暂无座机" : bean.getEmployeeCode()));
            binding.tvEmail.setText("邮箱:" + (StringUtils.isEmpty(bean.getEmail()) ? "暂无邮箱" : bean.getEmail()));
        }

    }

    @Override
    public int getItemCount() {
        // This count bounds the positions RecyclerView passes to bindItem.
        return StringUtils.isEmpty(mItems) ? 0 : mItems.size();
    }
}
