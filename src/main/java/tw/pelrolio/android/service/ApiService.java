package tw.pelrolio.android.service;

import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import tw.pelrolio.android.R;
import tw.pelrolio.android.app.App;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsCustBean;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsDetailBean;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsHurryBean;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsParkingBean;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsReasonBean;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsSearchFruitBean;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsSendBean;
import tw.pelrolio.android.bean.Main.AppModuleBean;
import tw.pelrolio.android.bean.MeterReaderRoom.HistoryCustomerBean;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;
import tw.pelrolio.android.bean.Declare.SelectGoalBean;
import tw.pelrolio.android.bean.Declare.UserCheckScanBean;
import tw.pelrolio.android.bean.Declare.UserDeclareBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Search.CommunicationInfoBean;
import tw.pelrolio.android.bean.Search.CustomerAdvance;
import tw.pelrolio.android.bean.Search.CustomerArrears;
import tw.pelrolio.android.bean.Search.CustomerBasic;
import tw.pelrolio.android.bean.Other.UpdateInfo;
import tw.pelrolio.android.bean.Download.DownloadWorkInfoBean;
import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonGenreBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonObjectBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.LineRoomCause;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.utils.FileUtils;

/**
 * The server's requests. Each is posted as a form to {@code <entry1>api/<name>}; the reply is the
 * server's envelope {"Result": true|false, "data": ...}, handed on as text or, for the typed
 * requests, read into a BaseResponse.
 */
public final class ApiService {
    private ApiService() {
    }

    /** Signs in; data is the user list. */
    public static Observable<BaseResponse<List<UserInfo>>> login(String username, String password) {
        return typed(new TypeToken<List<UserInfo>>() {
        }.getType(), "login", "UserName", username, "PassWord", password);
    }

    /** The organisation tree the user may switch to; data is a list of Community. */
    public static Observable<String> getProjectList() {
        return post("getProjectList", "UserCode", user().getUserCode());
    }

    // ---- requests of the main screens ----

    /** The count of news the user has not read for an organisation code or a community id; data is an int. */
    public static Observable<BaseResponse<Integer>> getUnreadNewsCount(String organCode) {
        return typed(Integer.class, "getUnreadNewsCount", "OrganCode", organCode, "UserCode", user().getUserCode());
    }

    /**
     * The counts of the user's waiting work in the community (the menu badges); data maps
     * OACheckCount, BussCheckCount, WaitDispatchSingleCount, WaitDealSingleCount, WaitRobSingleCount,
     * OnLineSMSCount, WarningCount, RectificationCount and GoldMerchantCount to ints.
     */
    public static Observable<BaseResponse<Map<String, Integer>>> getStatistics() {
        return typed(new TypeToken<Map<String, Integer>>() {
        }.getType(), "getStatistics", "CommID", user().getCommID(), "UserCode", user().getUserCode());
    }

    /** The community's news with the user's read marks; data is a list of NewsInfoBean. */
    public static Observable<BaseResponse<List<NewsInfoBean>>> getNewsList() {
        return typed(new TypeToken<List<NewsInfoBean>>() {
        }.getType(), "getNewsList", "CommID", user().getCommID(), "UserCode", user().getUserCode());
    }

    /** Whether the community takes grabbed orders; data is "1" (yes) or "0". */
    public static Observable<BaseResponse<String>> getIsCanSnatchBack() {
        return typed(String.class, "getIsCanSnatchBack", "CommID", user().getCommID());
    }

    /** The module groups of the user's desktop (zhongji builds); data is a list of AppModuleBean. */
    public static Observable<BaseResponse<List<AppModuleBean>>> getAppModulePermission() {
        return typed(new TypeToken<List<AppModuleBean>>() {
        }.getType(), "getAppModulePermission", "UserCode", user().getUserCode(), "CommID", user().getCommID());
    }

    /** The badge counts of the module codes ("A1,B2,"); data is the flat object {"A1":3,"B2":0}. */
    public static Observable<String> getBadge(String codes) {
        return post("getBadge", "Codes", codes, "UserCode", user().getUserCode(), "CommID", user().getCommID());
    }

    /** The app's published versions, newest first; data is a list of UpdateInfo. */
    public static Observable<BaseResponse<List<UpdateInfo>>> getUpdateInfo() {
        return typed(new TypeToken<List<UpdateInfo>>() {
        }.getType(), "getUpdateInfo");
    }


    // ---- requests of the task download, user centre and push ----

    /** The work the user can download in the community: the task count of each kind. */
    public static Observable<BaseResponse<DownloadWorkInfoBean>> getDownloadWorkInfo() {
        return typed(DownloadWorkInfoBean.class, "getDownloadWorkInfo", "CommID", user().getCommID(),
                "UserCode", user().getUserCode());
    }

    /** Download: the user's quality checks (品质核查) in the community; data is a list of QualityCheck. */
    public static Observable<BaseResponse<List<QualityCheck>>> getQualityCheckList() {
        return typed(new TypeToken<List<QualityCheck>>() {
        }.getType(), "getQualityCheckList", "CommID", user().getCommID(), "UserCode", user().getUserCode());
    }

    /** Download: the user's quality rectifications (品质整改) in the community; data is a list of QualityImprovement. */
    public static Observable<BaseResponse<List<QualityImprovement>>> getQualityImprovementList() {
        return typed(new TypeToken<List<QualityImprovement>>() {
        }.getType(), "getQualityImprovementList", "CommID", user().getCommID(), "UserCode", user().getUserCode());
    }

    /** Download: the community's staff in the community; data is a list of Person. */
    public static Observable<BaseResponse<List<Person>>> getPersonList() {
        return typed(new TypeToken<List<Person>>() {
        }.getType(), "getPersonList", "CommID", user().getCommID(), "UserCode", user().getUserCode());
    }

    /** Download: the problem types of the quality checks in the community; data is a list of Problem. */
    public static Observable<BaseResponse<List<Problem>>> getProblemList() {
        return typed(new TypeToken<List<Problem>>() {
        }.getType(), "getProblemList", "CommID", user().getCommID(), "UserCode", user().getUserCode());
    }

    /** Download: the user's equipment patrols (设备巡检) in the community; data is a list of EquipmentPatrol. */
    public static Observable<BaseResponse<List<EquipmentPatrol>>> getEquipmentPatrolList() {
        return typed(new TypeToken<List<EquipmentPatrol>>() {
        }.getType(), "getEquipmentPatrolList", "CommID", user().getCommID(), "UserCode", user().getUserCode());
    }

    /** Download: the user's equipment maintenances (设备维保) in the community; data is a list of EquipmentMaintenance. */
    public static Observable<BaseResponse<List<EquipmentMaintenance>>> getEquipmentMaintenanceList() {
        return typed(new TypeToken<List<EquipmentMaintenance>>() {
        }.getType(), "getEquipmentMaintenanceList", "CommID", user().getCommID(), "UserCode", user().getUserCode());
    }

    /** Download: the user's inspection plans (巡查计划) in the community; data is a list of InspectionPlanBean. */
    public static Observable<BaseResponse<List<InspectionPlanBean>>> getInspectionPlanList() {
        return typed(new TypeToken<List<InspectionPlanBean>>() {
        }.getType(), "getInspectionPlanList", "CommID", user().getCommID(), "UserCode", user().getUserCode());
    }

    /** Download: the check standards of the user's inspection plans in the community; data is a list of InspectionPlanObjectStandardBean. */
    public static Observable<BaseResponse<List<InspectionPlanObjectStandardBean>>> getInspectionStandardList() {
        return typed(new TypeToken<List<InspectionPlanObjectStandardBean>>() {
        }.getType(), "getInspectionStandardList", "CommID", user().getCommID(), "UserCode", user().getUserCode());
    }

    /** Download: the user's line-room inspections (查验计划) in the community; data is a list of LineRoomInspectionBean. */
    public static Observable<BaseResponse<List<LineRoomInspectionBean>>> getLineRoomInspectionList() {
        return typed(new TypeToken<List<LineRoomInspectionBean>>() {
        }.getType(), "getLineRoomInspectionList", "CommID", user().getCommID(), "UserCode", user().getUserCode());
    }

    /** Download: the user's line-room rectifications (查验整改) in the community; data is a list of LineRoomRectificationBean. */
    public static Observable<BaseResponse<List<LineRoomRectificationBean>>> getLineRoomRectificationList() {
        return typed(new TypeToken<List<LineRoomRectificationBean>>() {
        }.getType(), "getLineRoomRectificationList", "CommID", user().getCommID(), "UserCode", user().getUserCode());
    }

    /** Download: the community's building units for the line-room inspections in the community; data is a list of CommonUnitBean. */
    public static Observable<BaseResponse<List<CommonUnitBean>>> getCommonUnitList() {
        return typed(new TypeToken<List<CommonUnitBean>>() {
        }.getType(), "getCommonUnitList", "CommID", user().getCommID(), "UserCode", user().getUserCode());
    }

    /** Download: the kinds of object the line-room inspections check in the community; data is a list of CommonGenreBean. */
    public static Observable<BaseResponse<List<CommonGenreBean>>> getCommonGenreList() {
        return typed(new TypeToken<List<CommonGenreBean>>() {
        }.getType(), "getCommonGenreList", "CommID", user().getCommID(), "UserCode", user().getUserCode());
    }

    /** Download: the objects the line-room inspections check in the community; data is a list of CommonObjectBean. */
    public static Observable<BaseResponse<List<CommonObjectBean>>> getCommonObjectList() {
        return typed(new TypeToken<List<CommonObjectBean>>() {
        }.getType(), "getCommonObjectList", "CommID", user().getCommID(), "UserCode", user().getUserCode());
    }

    /** Download: the fault causes of the line-room inspections in the community; data is a list of LineRoomCause. */
    public static Observable<BaseResponse<List<LineRoomCause>>> getLineRoomCauseList() {
        return typed(new TypeToken<List<LineRoomCause>>() {
        }.getType(), "getLineRoomCauseList", "CommID", user().getCommID(), "UserCode", user().getUserCode());
    }

    /** Download: the community's houses for the line-room inspections; data is a list of CommonRoomBean. */
    public static Observable<String> getCommonRoomList() {
        return post("getCommonRoomList", "CommID", user().getCommID());
    }

    /** Changes the signed-in user's password; data is the server's message. */
    public static Observable<BaseResponse<String>> modifyPassword(String oldPassword, String newPassword) {
        return typed(String.class, "modifyPassword", "UserCode", user().getUserCode(), "OldPassWord", oldPassword,
                "NewPassWord", newPassword);
    }


    // ---- requests of the arrears screens ----

    /** The community's customers; data is a list of ArrearsCustBean. */
    public static Observable<BaseResponse<List<ArrearsCustBean>>> getArrearsCustList() {
        return typed(new TypeToken<List<ArrearsCustBean>>() {
        }.getType(), "getArrearsCustList", "CommID", user().getCommID());
    }

    /** The community's parking spaces; data is a list of ArrearsParkingBean. */
    public static Observable<BaseResponse<List<ArrearsParkingBean>>> getArrearsParkingList() {
        return typed(new TypeToken<List<ArrearsParkingBean>>() {
        }.getType(), "getArrearsParkingList", "CommID", user().getCommID());
    }

    /** The community's houses with their place and owner, for the house picker. */
    public static Observable<BaseResponse<List<RoomSignBean>>> getRoomSignList() {
        return typed(new TypeToken<List<RoomSignBean>>() {
        }.getType(), "getRoomSignList", "CommID", user().getCommID());
    }

    /** One page of the customers with arrears that match the filters ("" = any). */
    public static Observable<BaseResponse<ArrearsSearchFruitBean>> getArrearsList(String custId, String custName, String roomId,
            String roomSign, String carparkId, String carparkName, String fromDate, String toDate, int excludeUrged,
            int excludeLetter, int pageIndex, int pageSize) {
        return typed(ArrearsSearchFruitBean.class, "getArrearsList", "CommID", user().getCommID(), "CustID", custId,
                "CustName", custName, "RoomID", roomId, "RoomSign", roomSign, "CarparkID", carparkId,
                "CarparkName", carparkName, "FromDate", fromDate, "ToDate", toDate, "ExcludeUrged", excludeUrged,
                "ExcludeLetter", excludeLetter, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    /** A customer's unpaid fees by room. */
    public static Observable<BaseResponse<ArrearsDetailBean>> getArrearsDetail(String custId) {
        return typed(ArrearsDetailBean.class, "getArrearsDetail", "CustID", custId);
    }

    /** The arrears reasons. */
    public static Observable<BaseResponse<List<ArrearsReasonBean>>> getArrearsReason() {
        return typed(new TypeToken<List<ArrearsReasonBean>>() {
        }.getType(), "getArrearsReason");
    }

    /** Registers an arrears reason and its follow-up for the fees (ids joined by commas). */
    public static Observable<BaseResponse<String>> saveArrearsReason(String custId, String roomId, String link, String reason,
            String description, String arrearsTime, String returnMark, String feesIds) {
        return typed(String.class, "saveArrearsReason", "CustID", custId, "RoomID", roomId, "LinkMan", link,
                "ReasonCode", reason, "Content", description, "ArrearsTime", arrearsTime, "ReturnMark", returnMark,
                "FeesIDs", feesIds, "UserName", user().getUserName());
    }

    /** A customer's urge-fee records. */
    public static Observable<BaseResponse<List<ArrearsHurryBean>>> getUrgeFeeHistory(String custId) {
        return typed(new TypeToken<List<ArrearsHurryBean>>() {
        }.getType(), "getUrgeFeeHistory", "CustID", custId);
    }

    /** The letters sent to a customer. */
    public static Observable<BaseResponse<List<ArrearsSendBean>>> getSendLetterHistory(String custId) {
        return typed(new TypeToken<List<ArrearsSendBean>>() {
        }.getType(), "getSendLetterHistory", "CustID", custId);
    }

    /** Creates an order for the fees in data ({"Type": 1, "Data": [{"FeesId": ...}]}); data is OrderSN, QrCode, Amount. */
    public static Observable<BaseResponse<JsonObject>> generateOrder(String roomId, String custId, String data) {
        return typed(JsonObject.class, "generateOrder", "RoomID", roomId, "CustID", custId, "Data", data);
    }


    // ---- requests of the meter reading ----

    /** A house's meters ("" meterType: of every type); data is a list of MeterReaderRoomBean. */
    public static Observable<BaseResponse<List<MeterReaderRoomBean>>> getRoomMeterList(String roomId, String meterType) {
        return typed(new TypeToken<List<MeterReaderRoomBean>>() {
        }.getType(), "getRoomMeterList", "RoomID", roomId, "MeterType", meterType);
    }

    /** A house's former customers; data is a list of HistoryCustomerBean. */
    public static Observable<BaseResponse<List<HistoryCustomerBean>>> getRoomHistoryCustomers(String roomId) {
        return typed(new TypeToken<List<HistoryCustomerBean>>() {
        }.getType(), "getRoomHistoryCustomers", "RoomID", roomId);
    }

    /** The community's public meters; data is a list of MeterReaderRoomBean. */
    public static Observable<BaseResponse<List<MeterReaderRoomBean>>> getPublicMeterList() {
        return typed(new TypeToken<List<MeterReaderRoomBean>>() {
        }.getType(), "getPublicMeterList", "CommID", user().getCommID());
    }

    /** Uploads a meter picture (the file's bytes in Base64); data is the picture's path on the server. */
    public static Observable<BaseResponse<String>> uploadMeterPicture(final String path) {
        return Observable.fromCallable(() -> {
            File file = new File(path);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return BaseResponse.<String>parse(send("uploadMeterPicture", "FileName", file.getName(),
                    "Content", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)), String.class);
        });
    }

    /** Saves a reading of a house's meter for the customer; "" new-meter values: no meter change. */
    public static Observable<BaseResponse<String>> custMeterInsUpdate(String meterId, String custId, String oldEndDegree,
            String reading, String newStartDegree, String newEndDegree, String loss, String pictures) {
        return typed(String.class, "custMeterInsUpdate", "MeterID", meterId, "CustID", custId, "OldEndDegree", oldEndDegree,
                "EndDegree", reading, "NewStartDegree", newStartDegree, "NewEndDegree", newEndDegree,
                "ExtraDosage", loss, "Pictures", pictures, "UserName", user().getUserName());
    }

    /** Saves a reading of a public meter; "" new-meter values: no meter change. */
    public static Observable<BaseResponse<String>> publicMeterInsUpdate(String meterId, String oldEndDegree, String reading,
            String newStartDegree, String newEndDegree, String loss, String pictures) {
        return typed(String.class, "publicMeterInsUpdate", "MeterID", meterId, "OldEndDegree", oldEndDegree,
                "EndDegree", reading, "NewStartDegree", newStartDegree, "NewEndDegree", newEndDegree,
                "ExtraDosage", loss, "Pictures", pictures, "UserName", user().getUserName());
    }


    // ---- requests of the declare screens ----

    /** The declaration questions of a person type, with their options; data is a list of UserDeclareBean. */
    public static Observable<BaseResponse<List<UserDeclareBean>>> getAdditionalInfoList(int userType) {
        return typed(new TypeToken<List<UserDeclareBean>>() {
        }.getType(), "getAdditionalInfoList", "Type", userType);
    }

    /** Stores a declaration and issues its pass card; data is the new PassCardID. */
    public static Observable<BaseResponse<String>> saveUserDeclare(String custId, String roomId, String ownerName,
            String userName, int sex, String idNumber, String phone, String userType, String address, String remark,
            String options) {
        return typed(String.class, "saveUserDeclare", "CustID", custId, "RoomID", roomId, "OwnerName", ownerName,
                "UserName", userName, "Sex", sex, "IDNumber", idNumber, "Phone", phone, "UserType", userType,
                "Address", address, "Remark", remark, "Options", options);
    }

    /** A pass card with its holder, house, last release and whether it may pass now. */
    public static Observable<BaseResponse<UserCheckScanBean>> getScanPassCard(String passCardId) {
        return typed(UserCheckScanBean.class, "getScanPassCard", "PassCardID", passCardId);
    }

    /** The purposes to pick for going in and going out. */
    public static Observable<BaseResponse<SelectGoalBean>> getInOutPurpose() {
        return typed(SelectGoalBean.class, "getInOutPurpose");
    }


    // ---- requests of the gold merchant screens ----

    /** The user's scoring tasks; isComplete 0 all, 2 the finished ones. data: a list of GoldMerchantBean. */
    public static Observable<String> getGoldMerchantList(int isComplete) {
        return post("getGoldMerchantList", "UserCode", user().getUserCode(), "IsComplete", isComplete);
    }

    /** The merchant points of a task; data: a list of MerchantBean. */
    public static Observable<String> getMerchantList(String taskId) {
        return post("getMerchantList", "TaskId", taskId);
    }

    /** The rows of one point; data: a list of MerchantDetailBean, with the task's BeginTime and EndTime beside it. */
    public static Observable<String> getMerchantDetail(String taskId, String taskPointId) {
        return post("getMerchantDetail", "TaskId", taskId, "TaskPointId", taskPointId);
    }

    /** Uploads local pictures (sent in the form as base64); data: their addresses, comma-joined. */
    public static Observable<String> uploadFiles(final List<String> localPaths) {
        return Observable.fromCallable(() -> {
            JsonArray files = new JsonArray();
            for (String path : localPaths) {
                JsonObject file = new JsonObject();
                file.addProperty("FileName", new File(path).getName());
                file.addProperty("Content", Base64.encodeToString(FileUtils.readBytes(path), Base64.NO_WRAP));
                files.add(file);
            }
            return send("uploadFiles", "Files", files.toString());
        });
    }

    /** Stores the scores of one point: [{"TsId","Score","Files"}]; data: the message. */
    public static Observable<String> uploadMerchant(String taskId, String taskPointId, String scoreDetailList) {
        return post("uploadMerchant", "TaskId", taskId, "TaskPointId", taskPointId, "ScoreDetailList", scoreDetailList);
    }

    /** The guide of a standard; data: a MerchantGuideBean. */
    public static Observable<String> getMerchantGuide(String standId) {
        return post("getMerchantGuide", "StandId", standId);
    }


    // ---- requests of the lookups ----
    /**
     * 品质点位查询: the points of the user's community whose SysPointID is the scanned code and whose
     * name holds the text (an empty term matches all), one page; data is a list of
     * NewPointSearchBean.
     */
    public static Observable<String> getPointSearchList(String sysPointId, String pointName, int page, int pageSize) {
        return post("getPointSearchList", "CommID", user().getCommID(), "SysPointID", sysPointId,
                "PointName", pointName, "PageIndex", page, "PageSize", pageSize);
    }

    /** The objects checked at a point; data is a list of PointObjectBean. */
    public static Observable<String> getPointObjectList(String sysPointId) {
        return post("getPointObjectList", "SysPointID", sysPointId);
    }

    /** The check standards of a point object; data is a list of PointStandardBean. */
    public static Observable<String> getPointStandard(String sysObjId) {
        return post("getPointStandard", "SysObjID", sysObjId);
    }

    /** A point's check records, newest first, one page; data is a list of PointCheckingHistoryBean. */
    public static Observable<String> getPointCheckingHistory(String sysPointId, int pageIndex, int pageSize) {
        return post("getPointCheckingHistory", "SysPointID", sysPointId, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    /** 客户查询: a customer's file; data is a list of CustomerBasic (the customer's one entry). */
    public static Observable<BaseResponse<List<CustomerBasic>>> getCustomerBasic(String custId) {
        return typed(new TypeToken<List<CustomerBasic>>() {
        }.getType(), "getCustomerBasic", "CustID", custId);
    }

    /** A customer's unpaid fees, oldest first, one page (from 1) of the server's five; data is a list of CustomerArrears. */
    public static Observable<BaseResponse<List<CustomerArrears>>> getCustomerArrears(String custId, int pageIndex) {
        return typed(new TypeToken<List<CustomerArrears>>() {
        }.getType(), "getCustomerArrears", "CustID", custId, "PageIndex", pageIndex);
    }

    /** The total of all a customer's unpaid fees (amount due and late fee), as text with two decimals. */
    public static Observable<BaseResponse<String>> getCustomerArrearsSum(String custId) {
        return typed(String.class, "getCustomerArrearsSum", "CustID", custId);
    }

    /** A customer's advance payments, newest first, one page (from 1) of the server's five; data is a list of CustomerAdvance. */
    public static Observable<BaseResponse<List<CustomerAdvance>>> getCustomerAdvance(String custId, int pageIndex) {
        return typed(new TypeToken<List<CustomerAdvance>>() {
        }.getType(), "getCustomerAdvance", "CustID", custId, "PageIndex", pageIndex);
    }

    /** 通讯查询: the staff contacts of the user's community; data is a list of CommunicationInfoBean. */
    public static Observable<BaseResponse<List<CommunicationInfoBean>>> getCommunicationList() {
        return typed(new TypeToken<List<CommunicationInfoBean>>() {
        }.getType(), "getCommunicationList", "CommID", user().getCommID());
    }


    // ---- requests of the equipment and inspection screens ----


    // ---- requests of the door screens ----
    /** The doors of a community the phone number holds a card for; data is a list of YindaOpenDoorBean. */
    public static Observable<String> getDoorCardList(String cellId, String cmmntid) {
        return post("getDoorCardList", "CellId", cellId, "CommID", cmmntid);
    }

    /** The LiLin door addresses of a community for the user; data is a LiLinDoorBean. */
    public static Observable<String> getLiLinDoorList(String cmmntId) {
        return post("getLiLinDoorList", "UserCode", user().getUserCode(), "CommID", cmmntId);
    }

    /** The user's Bluetooth door keys; data is a list of ZdylOpenDoorKeyBean. */
    public static Observable<String> getDoorKeyList() {
        return post("getDoorKeyList", "UserCode", user().getUserCode());
    }


    /** Posts the name-value pairs as a form; the reply text is the observable's item. */
    public static Observable<String> post(final String name, final Object... pairs) {
        return Observable.fromCallable(() -> send(name, pairs));
    }

    /** Posts like {@link #post} and reads the reply's data as the given type. */
    public static <T> Observable<BaseResponse<T>> typed(final Type type, final String name, final Object... pairs) {
        return Observable.fromCallable(() -> BaseResponse.<T>parse(send(name, pairs), type));
    }

    /** The signed-in user's info, sent with the requests that act for a user or a community. */
    static UserInfo user() {
        UserInfo info = tw.pelrolio.android.entity.model.impl.UserManagerFactory.getInstance().getUserInfo();
        return info == null ? new UserInfo() : info;
    }

    static String send(String name, Object... pairs) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(String.valueOf(pairs[i]), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pairs[i + 1] == null ? "" : String.valueOf(pairs[i + 1]), "UTF-8"));
        }
        URL url = new URL(App.getApplication().getString(R.string.entry1) + "api/" + name);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
