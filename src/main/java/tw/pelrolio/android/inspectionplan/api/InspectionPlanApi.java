package tw.pelrolio.android.inspectionplan.api;

import io.reactivex.Observable;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.service.ApiService;

/**
 * The server's requests of the payment and inspection screens, posted like ApiService's; each
 * reply is handed on as text, which the screens parse themselves.
 */
public final class InspectionPlanApi {
    private InspectionPlanApi() {
    }

    // ---- requests of the online payment ----

    /** The sum, period and names of the fees; feesLines is the Base64 of [{"FeesID":..},..]. */
    public static Observable<String> queryFeesInfo(String roomId, String custId, String feesLines) {
        return ApiService.post("queryFeesInfo", "RoomID", roomId, "CustID", custId, "FeesLines", feesLines);
    }

    /** Creates an unpaid order for the fees of feesList ({"Type":1,"Data":[{"FeesId":..},..]}). */
    public static Observable<String> onPay(String roomId, String custId, int payWayId, int orderFlag, String feesList) {
        return ApiService.post("onPay", "RoomID", roomId, "CustID", custId, "PayWayID", payWayId,
                "OrderFlag", orderFlag, "FeesList", feesList);
    }

    /** Creates an unpaid order like onPay, through the ZT channel. */
    public static Observable<String> onPayZT(String roomId, String custId, int payWayId, String feesList) {
        return ApiService.post("onPayZT", "RoomID", roomId, "CustID", custId, "PayWayID", payWayId,
                "FeesList", feesList);
    }

    /**
     * Asks the notice service for the pay link of a reminder. The request goes to the server like
     * the others; service only names the notice service (its address is a placeholder). The reply
     * is the notice service's {"status":200,"data":link,"msg":..}.
     */
    public static Observable<String> onPayHYForSMS(String service, String commId, String roomId, String custId,
                                                   String feesList) {
        return ApiService.post("onPayHYForSMS", "Service", service, "CommID", commId, "RoomID", roomId,
                "CustID", custId, "FeesList", feesList);
    }

    /** The order's state: Result true with the server's text once it is paid. */
    public static Observable<String> queryOrderStatus(String orderNo) {
        return ApiService.post("queryOrderStatus", "OrderNo", orderNo);
    }

    // ---- requests of the declare screens ----

    /** One page (from 1) of a pass card's in/out records, newest first; data is a list of UserHistoryBean. */
    public static Observable<String> getUserHistory(String passCardId, int pageIndex, int pageSize) {
        return ApiService.post("getUserHistory", "PassCardID", passCardId, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    /** Lets a pass card's holder in (type 1) or out (type 0) as the signed-in user; data is the message. */
    public static Observable<String> submitCheckInOut(String passCardId, int type, String temperature, String remark,
                                                      String purpose, String roomId) {
        return ApiService.post("submitCheckInOut", "PassCardID", passCardId, "Type", type, "Temperature", temperature,
                "Remark", remark, "Purpose", purpose, "RoomID", roomId, "UserName",
                UserManagerFactory.getInstance().getUserInfo() == null ? ""
                        : UserManagerFactory.getInstance().getUserInfo().getUserName());
    }

    // ---- requests of the inspection screens ----

    /** A page (from 1) of the rectifications of the user's community not yet accepted; data is a list of InspectionReformBean. */
    public static Observable<String> getInspectionReformList(int pageIndex, int pageSize) {
        UserInfo user = UserManagerFactory.getInstance().getUserInfo();
        return ApiService.post("getInspectionReformList", "CommID", user.getCommID(), "UserCode", user.getUserCode(),
                "PageIndex", pageIndex, "PageSize", pageSize);
    }

    /** 整改回退: sends a rectified item back to its corrective user (待整改 again). */
    public static Observable<String> rectificationReturn(String correctiveUserId, String resultId, String correctiveUserPhone,
                                                         String taskId) {
        return ApiService.post("rectificationReturn", "InspectionCorrectiveUserID", correctiveUserId,
                "InspectionResultID", resultId, "InspectionCorrectiveUserPhone", correctiveUserPhone,
                "InspectionTaskID", taskId, "UserCode", UserManagerFactory.getInstance().getUserInfo().getUserCode());
    }

    /** 整改接受: accepts a rectified item (已验收). */
    public static Observable<String> rectificationAcceptance(String resultId, String taskId) {
        return ApiService.post("rectificationAcceptance", "InspectionResultID", resultId, "InspectionTaskID", taskId,
                "UserCode", UserManagerFactory.getInstance().getUserInfo().getUserCode());
    }

    /** 整改催办: urges the corrective user of an item awaiting rectification. */
    public static Observable<String> rectificationUrge(String resultId) {
        return ApiService.post("rectificationUrge", "InspectionResultID", resultId,
                "UserCode", UserManagerFactory.getInstance().getUserInfo().getUserCode());
    }

}
