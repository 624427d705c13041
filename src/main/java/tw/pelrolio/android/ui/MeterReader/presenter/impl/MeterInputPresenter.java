/*
 * Drives the meter reading entry screen. init reads the meter, customer ID and area flag from the
 * launching Intent and fills the view's labels, and the view exits after a second when a required
 * extra is missing. Attached pictures are kept as one comma-separated string of paths: addPicture
 * appends to it, removePicture rebuilds it, and refreshPictureList turns it into the single
 * UploadItem the view shows. submitReading validates the entered values and stores them in fields.
 * It then either hands the picture paths to the view or calls uploadReading directly.
 * uploadReading reads those stored fields, so submitReading must run first.
 */
package tw.pelrolio.android.ui.MeterReader.presenter.impl;

import android.content.Intent;
import android.support.annotation.RequiresApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;
import tw.pelrolio.android.ui.MeterReader.presenter.MeterInputContract;
import tw.pelrolio.android.ui.MeterReader.view.MeterInputView;
import tw.pelrolio.android.utils.DateUtils;
import tw.pelrolio.android.utils.StringUtils;

import com.taltarix.android.base.config.AppConfig;
import com.taltarix.android.base.model.UploadItem;

public class MeterInputPresenter implements MeterInputContract {

    private MeterInputView view;
    /**
     * When true, uploadReading uses the view's publicMeterInsUpdate, which takes no customer ID;
     * otherwise it uses custMeterInsUpdate with custId.
     */
    private boolean isArea;
    private MeterReaderRoomBean room;
    private String custId;
    /**
     * Comma-separated picture paths, such as "a.jpg,b.jpg"; null or empty while nothing is
     * attached.
     */
    private String picturePaths;
    /**
     * The last values passed to submitReading, kept here for uploadReading.
     */
    private String readingValue, newStartDegree, newEndDegree, lossValue;

    public MeterInputPresenter(MeterInputView view) {
        this.view = view;
    }

    @Override
    public void init(Intent intent) {
        view.initRecycleView();
        view.initOnclick();
        room = intent.getParcelableExtra("RoomBean");
        custId = intent.getStringExtra("custId");
        isArea = intent.getBooleanExtra("Area", false);
        view.initActionBar(isArea);
        // Returning here keeps the room getters below from running on a null room; the delay
        // leaves the message on screen for 1000 ms before the view exits.
        if (room == null) {
            view.showMsg("参数错误");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
            return;
        } else {
            if (!isArea) {
                if (StringUtils.isEmpty(custId)) {
                    view.showMsg("参数错误");
                    x.task().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.exit();
                        }
                    }, 1000);
                }
            }
        }
        // The hint shows the lowest reading submitReading accepts: a last end degree of 100 shows
        // ">=100".
        view.setTvThisEndHint(">=" + room.getEndDegree());

        view.setTvNameText("名称: " + room.getMeterName());
        String meterTypeName = "";
        if (!StringUtils.isEmpty(room.getMeterType())) {
            // Type codes 1, 2 and 3 map to water, electricity and gas; any other code, or none,
            // leaves the type label blank.
            switch (room.getMeterType()) {
                case "1":
                    meterTypeName = "水";
                    break;
                case "2":
                    meterTypeName = "电";
                    break;
                case "3":
                    meterTypeName = "气";
                    break;
            }
        }
        view.setTvStyleText("类型: " + meterTypeName);
        view.setTvRatioText("变比: " + room.getRatio());
        view.setTvStartCountText("上次止数: " + room.getStartDegree());
        view.setTvEndCountText("本次止数: " + room.getEndDegree());
        String day = "";
        try {
            // ListDate may use slashes or dashes. It is parsed with the matching pattern and
            // reformatted with dashes, so daysBetween always gets one form. A null or unparsable
            // date throws and lands in the catch.
            boolean slash = room.getListDate().contains("/");
            String startDate = DateUtils.format(DateUtils.parseMillis(room.getListDate(), slash ? "yyyy/MM/dd HH:mm" : "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
            long days = DateUtils.daysBetween(startDate, DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));

            // Example: 5 days gives "5天前", 45 gives "大于30天" and 0 gives "当天".
            if (days > 30) {
                day = "大于30天";
            } else if (days == 0) {
                day = "当天";
            } else {
                day = days + "天前";
            }
        } catch (Exception ex) {
            // an unparsable date leaves the day text empty
        }
        view.setMeterDataText("上次抄表日期: (" + day + ")");
        view.setTvLossText(room.getExtraDosage());
        // The picture list is shown at start only when the VERSION_TYPE string resource equals
        // "pa".
        if ("pa".equals(x.app().getString(R.string.VERSION_TYPE))) {
            refreshPictureList();
        }
    }

    @Override
    public void submitReading(String readingValue, String newStartDegree, String newEndDegree, String lossValue) {
        this.readingValue = readingValue;
        this.newStartDegree = newStartDegree;
        this.newEndDegree = newEndDegree;
        this.lossValue = lossValue;
        // The checks run in order and only the first failure is shown. With a last end degree of
        // 100, "90" is rejected and "120" passes. When every check passes, attached pictures go to
        // the view; with none, uploadReading is called with an empty path string.
        if (StringUtils.isEmpty(readingValue)) {
            view.showMsg("请输入本次止数");
        } else if (Double.parseDouble(readingValue) < Double.parseDouble(room.getEndDegree())) {
            view.showMsg("本次止数必须大于等于上次止数");
        } else if (!StringUtils.isEmpty(newStartDegree) && !StringUtils.isEmpty(newEndDegree) && Integer.parseInt(newEndDegree) < Integer.parseInt(newStartDegree)) {
            view.showMsg("新表止数必须大于等于新表起数");
        } else if (StringUtils.isEmpty(lossValue)) {
            view.showMsg("请输入损耗");
        } else if (!StringUtils.isEmpty(picturePaths)) {
            view.getSubmitFile(picturePaths.split(","));
        } else {
            uploadReading("");
        }

    }

    @Override
    public void uploadReading(String picturePaths) {
        // The room's current end degree is sent as the previous reading, and empty new-meter
        // degrees are sent as empty strings.
        if (isArea)
            view.publicMeterInsUpdate(room.getMeterID(), room.getEndDegree(), readingValue, StringUtils.isEmpty(newStartDegree) ? "" : newStartDegree, StringUtils.isEmpty(newEndDegree) ? "" : newEndDegree, lossValue, picturePaths);
        else
            view.custMeterInsUpdate(room.getMeterID(), custId, room.getEndDegree(), readingValue, StringUtils.isEmpty(newStartDegree) ? "" : newStartDegree, StringUtils.isEmpty(newEndDegree) ? "" : newEndDegree, lossValue, picturePaths);
    }

    @RequiresApi(api = 9)
    @Override
    public void removePicture(String pic) {
        // contains is a substring test, so the per-entry equals below decides what is dropped, and
        // empty entries are dropped as well. Example: removing "b.jpg" from "a.jpg,b.jpg,c.jpg"
        // builds "a.jpg,c.jpg,", and the trailing comma is then cut. Removing the only path leaves
        // an empty string.
        if (!StringUtils.isEmpty(picturePaths) && picturePaths.contains(pic)) {
            String[] entries = picturePaths.split(",");
            StringBuilder sb = new StringBuilder();
            for (String entry : entries) {
                if (!entry.equals(pic) && !StringUtils.isEmpty(entry)) {
                    sb.append(entry).append(",");
                }
            }
            picturePaths = (!StringUtils.isEmpty(sb.toString()) ? new StringBuilder(sb.substring(0, sb.length() - 1)) : sb).toString();
            refreshPictureList();
        } else {
            // The list is refreshed even when nothing was removed.
            view.showMsg("不存在该文件");
            refreshPictureList();
        }

    }

    @Override
    public void toCamera(int requestCode) {
        view.toCameraView(requestCode);
    }

    @Override
    public void toSelectPicture(int requestCode) {
        view.toSelectView(requestCode);
    }

    @Override
    public void openPictureEditor(String url) {
        // The editor opens only for a non-empty path that names an existing file.
        if (StringUtils.isEmpty(url)) view.showMsg("图片保存失败,请重试");
        else {
            File file = new File(url);
            if (!file.exists()) view.showMsg("图片保存失败,请重试");
            else {
                view.toPictureEditerView(url);
            }
        }
    }

    @Override
    public void addPicture(String url) {
        if (StringUtils.isEmpty(url)) view.showMsg("添加失败,图片不存在");
        else {
            File file = new File(url);
            if (!file.exists()) {
                view.showMsg("添加失败,图片不存在");
            } else {
                // New paths go after a comma, so the list keeps the order pictures were added in.
                if (StringUtils.isEmpty(picturePaths))
                    picturePaths = url;
                else picturePaths = picturePaths + "," + url;
                refreshPictureList();

            }
        }
    }

    /**
     * Always passes the view a list holding one UploadItem. Its paths are the non-empty entries
     * ending in "jpg"; other entries stay in picturePaths but are not shown.
     */
    public void refreshPictureList() {
        List<UploadItem> itemList = new ArrayList<>();
        UploadItem item = new UploadItem();
        item.title = "抄表图片（最多1张）";
        if (!StringUtils.isEmpty(picturePaths)) {
            String[] entries = picturePaths.split(",");
            for (String path : entries) {
                if (!StringUtils.isEmpty(path)) {
                    // server-relative paths get the server's base address prefixed
                    if (path.contains("M_Main".toLowerCase()) && !StringUtils.isEmpty(AppConfig.getInstance().getServerUrl()))
                        path = AppConfig.getInstance().getServerUrl().split("/Hm/M_Main/")[0] + path;
                    // Example: with a server URL of "A/Hm/M_Main/B", the path "/x/m_main/p.jpg"
                    // becomes "A/x/m_main/p.jpg". Both the "m_main" and "jpg" tests are
                    // case-sensitive.
                    if (path.endsWith("jpg")) item.paths.add(path);
                }
            }
        }

        itemList.add(item);
        view.setFileList(itemList);
    }
}
