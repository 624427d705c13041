/*
 * Shows one row per downloadable kind of work, with its name, record count and a button whose text
 * and enabled state follow the row's state. Pressing the button starts a Run, which marks the row
 * downloading, fires one request per list that kind needs, and hands each result list to the
 * listener as it arrives. The Run counts the requests still out and marks the row done when the
 * last one succeeds, or failed on the first error, which re-enables the button for a retry. All
 * request subscriptions go into one composite, so cancelDownload can drop them together.
 */
package tw.pelrolio.android.adapter.download;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chainstrong.httpmodel.base.BaseObserver;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.Base.BaseViewHolder;
import tw.pelrolio.android.bean.Download.DownloadNewBean;
import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.databinding.ItemDownloadBinding;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonGenreBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonObjectBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.LineRoomCause;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;

/**
 * The rows of the download screen. A row's button downloads its kind of work (with the lists
 * that work needs) and hands each list to the listener; the row is done when all of them came.
 */
public class DownloadAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface DownloadAdapterListener {
        void onQualityCheckDownloaded(List<QualityCheck> downloads);

        void onQualityImprovementDownloaded(List<QualityImprovement> downloads);

        void onPersonDownloaded(List<Person> downloads);

        void onProblemDownloaded(List<Problem> problem);

        void onEquipmentPatrolDownloaded(List<EquipmentPatrol> downloads);

        void onEquipmentMaintenanceDownloaded(List<EquipmentMaintenance> downloads);

        void onInspectionPlanDownloaded(List<InspectionPlanBean> downloadBeanList);

        void onlineCommonRoomDownloaded(List<CommonRoomBean> downloadBeanList);

        void onlineCommonUnitDownloaded(List<CommonUnitBean> downloadBeanList);

        void onlineCommonGenreDownloaded(List<CommonGenreBean> downloadBeanList);

        void onlineCommonObjectDownloaded(List<CommonObjectBean> downloadBeanList);

        void onlineCauseDownloaded(List<LineRoomCause> downloadBeanList);

        void onlineRoomInspectionDownloaded(List<LineRoomInspectionBean> downloadBeanList);

        void onlineRoomRectificationDownloaded(List<LineRoomRectificationBean> downloadBeanList);

        void onInspectionStandardLoaded(List<InspectionPlanObjectStandardBean> standardBeanList);
    }

    /** Where a downloaded list goes. */
    private interface Saver<T> {
        /**
         * Each download kind passes a listener method reference here, so one fetch routine serves
         * every list type.
         */
        void save(List<T> list);
    }

    private final Context context;
    private final DownloadAdapterListener listener;
    /**
     * Holds the subscription of every running request, across all rows.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    private List<DownloadNewBean> items = new ArrayList<>();

    public DownloadAdapter(Context context, DownloadAdapterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<DownloadNewBean> items) {
        // Keeps the caller's list; the Runs write states into its beans.
        this.items = items == null ? new ArrayList<DownloadNewBean>() : items;
        notifyDataSetChanged();
    }

    /**
     * True for an empty list. Otherwise it returns false as soon as one row is not in the done
     * state.
     */
    public boolean isAllDownloaded() {
        for (DownloadNewBean item : items) {
            if (item.getState() != DownloadNewBean.STATE_DONE) {
                return false;
            }
        }
        return true;
    }

    /** Drops the downloads still running; what they would bring is not kept. */
    public void cancelDownload() {
        // clear() disposes the running requests but leaves the composite open, so later downloads
        // can still be added. No list from a dropped request reaches the listener.
        requests.clear();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_download, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final DownloadNewBean item = items.get(position);
        ItemDownloadBinding binding = (ItemDownloadBinding) holder.getBinding();
        binding.tvName.setText(item.getName());
        binding.tvCount.setText("共" + item.getCount() + "条");
        // The button label follows the row state. Any state not listed here, such as waiting,
        // reads as a plain download button.
        switch (item.getState()) {
            case DownloadNewBean.STATE_DOWNLOADING:
                binding.btnDownload.setText("下载中");
                break;
            case DownloadNewBean.STATE_DONE:
                binding.btnDownload.setText("已下载");
                break;
            case DownloadNewBean.STATE_FAILED:
                binding.btnDownload.setText("重新下载");
                break;
            default:
                binding.btnDownload.setText("下载");
                break;
        }
        // Only a waiting or failed row can start a download, so a row that is running or done
        // cannot be started twice.
        binding.btnDownload.setEnabled(item.getState() == DownloadNewBean.STATE_WAITING
                || item.getState() == DownloadNewBean.STATE_FAILED);
        binding.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(item);
            }
        });
        // Runs any pending binding expressions now rather than on the next frame, so a recycled
        // row shows this row at once.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void download(DownloadNewBean item) {
        // Creating the Run marks the row downloading before any request is sent.
        Run run = new Run(item);
        // Each kind fires its own set of requests, and the row reaches done only after all of them
        // succeed. For example, a quality check fires three requests, so it needs three successes.
        switch (item.getType()) {
            case DownloadNewBean.TYPE_QUALITY_CHECK:
                // the checks come with the staff and the problem types they are filed with
                run.fetch(ApiService.getQualityCheckList(), listener::onQualityCheckDownloaded);
                run.fetch(ApiService.getPersonList(), listener::onPersonDownloaded);
                run.fetch(ApiService.getProblemList(), listener::onProblemDownloaded);
                break;
            case DownloadNewBean.TYPE_QUALITY_IMPROVEMENT:
                run.fetch(ApiService.getQualityImprovementList(), listener::onQualityImprovementDownloaded);
                break;
            case DownloadNewBean.TYPE_EQUIPMENT_PATROL:
                run.fetch(ApiService.getEquipmentPatrolList(), listener::onEquipmentPatrolDownloaded);
                break;
            case DownloadNewBean.TYPE_EQUIPMENT_MAINTENANCE:
                run.fetch(ApiService.getEquipmentMaintenanceList(), listener::onEquipmentMaintenanceDownloaded);
                break;
            case DownloadNewBean.TYPE_INSPECTION_PLAN:
                run.fetch(ApiService.getInspectionPlanList(), listener::onInspectionPlanDownloaded);
                run.fetch(ApiService.getInspectionStandardList(), listener::onInspectionStandardLoaded);
                break;
            case DownloadNewBean.TYPE_LINE_ROOM_INSPECTION:
                // the inspections come with the units, kinds, objects and causes they are recorded with
                run.fetch(ApiService.getCommonUnitList(), listener::onlineCommonUnitDownloaded);
                run.fetch(ApiService.getCommonGenreList(), listener::onlineCommonGenreDownloaded);
                run.fetch(ApiService.getCommonObjectList(), listener::onlineCommonObjectDownloaded);
                run.fetch(ApiService.getLineRoomCauseList(), listener::onlineCauseDownloaded);
                run.fetch(ApiService.getLineRoomInspectionList(), listener::onlineRoomInspectionDownloaded);
                break;
            case DownloadNewBean.TYPE_LINE_ROOM_RECTIFICATION:
                run.fetch(ApiService.getLineRoomRectificationList(), listener::onlineRoomRectificationDownloaded);
                break;
            default:
                return;
        }
    }

    /** One download of a row: the row is done when each of its lists came, failed when one did not. */
    private final class Run {
        /**
         * Each button press makes a new Run, so a retry starts with a zero count and no failure.
         */
        private final DownloadNewBean item;
        /**
         * Requests still out: raised by fetch before subscribing and lowered on each success.
         */
        private int left;
        /**
         * Set by the first failure. Later failures do nothing, and later successes can no longer
         * mark the row done.
         */
        private boolean failed;

        Run(DownloadNewBean item) {
            this.item = item;
            item.setState(DownloadNewBean.STATE_DOWNLOADING);
            notifyDataSetChanged();
        }

        <T> void fetch(Observable<BaseResponse<List<T>>> request, final Saver<T> saver) {
            // Counted before subscribing. Results are delivered on the main thread, where
            // download() is running from the click, so every fetch is counted before any success
            // lowers the count.
            left++;
            final BaseObserver<BaseResponse<List<T>>> observer = new BaseObserver<BaseResponse<List<T>>>() {
                @Override
                protected void onStart() {
                }

                @Override
                protected void onSuccess(BaseResponse<List<T>> response) {
                    // A null data field becomes an empty list, so the listener always gets a list.
                    // Successes that come after a failure still hand their lists over.
                    saver.save(response.getData() == null ? new ArrayList<T>() : response.getData());
                    left--;
                    // The row is done only when this was the last request still out and none
                    // failed.
                    if (left == 0 && !failed) {
                        item.setState(DownloadNewBean.STATE_DONE);
                        notifyDataSetChanged();
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                    // Only the first failure changes the state and shows a toast, so the user sees
                    // one message per run.
                    if (!failed) {
                        failed = true;
                        item.setState(DownloadNewBean.STATE_FAILED);
                        notifyDataSetChanged();
                        Toast.makeText(context, item.getName() + "下载失败:" + msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                protected void onFinish() {
                }
            };
            // Requests run on the io scheduler and report on the main thread, where the row state
            // and views can be changed. Subscribing with the observer's methods as separate
            // callbacks returns a Disposable, which the composite keeps for cancelDownload.
            requests.add(request.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer::onNext, observer::onError, observer::onComplete, observer::onSubscribe));
        }
    }
}
