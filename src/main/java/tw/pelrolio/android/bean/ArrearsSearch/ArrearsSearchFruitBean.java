/*
 * One result page in two levels: totals for the result, then a list of customer rows, each with
 * its own room list. Every field is read-only. The list fields stay null when the response lacks
 * them.
 */
package tw.pelrolio.android.bean.ArrearsSearch;

import java.util.List;

/**
 * One page of arrears search results: totals over the whole result and one row per customer.
 */
public class ArrearsSearchFruitBean {
    /**
     * This counts rooms, while Details holds customers, so it is not the number of rows on the
     * page.
     */
    private int ArrearageRoomCount;
    private double DebtsAmountCount;
    private double DebtsLateAmountCount;
    private List<Details> Details;

    public int getArrearageRoomCount() {
        return ArrearageRoomCount;
    }

    public double getDebtsAmountCount() {
        return DebtsAmountCount;
    }

    public double getDebtsLateAmountCount() {
        return DebtsLateAmountCount;
    }

    public List<Details> getDetails() {
        return Details;
    }

    /** A customer with arrears: rooms, counts and amounts (aging in months). */
    public static class Details {
        private String CustID;
        private String CustName;
        private String MobilePhone;
        /**
         * RoomCount is a separate server value and is not derived from this list. It need not
         * equal Rooms.size(), for example when Rooms is null.
         */
        private List<Rooms> Rooms;
        private int RoomCount;
        private int ArrearageNum;
        /**
         * Amounts are doubles, so sums built from them can show binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004. Format them before display.
         */
        private double DebtsTotalAmount;
        private int MaxFeesAging;
        private double PrecBalance;
        /**
         * Plain counts as sent. A count is 0 when absent, since int fields start at 0.
         */
        private int IncidentCount;
        private int ComplainCount;

        public String getCustID() {
            return CustID;
        }

        public String getCustName() {
            return CustName;
        }

        public String getMobilePhone() {
            return MobilePhone;
        }

        public List<Rooms> getRooms() {
            return Rooms;
        }

        public int getRoomCount() {
            return RoomCount;
        }

        public int getArrearageNum() {
            return ArrearageNum;
        }

        public double getDebtsTotalAmount() {
            return DebtsTotalAmount;
        }

        public int getMaxFeesAging() {
            return MaxFeesAging;
        }

        public double getPrecBalance() {
            return PrecBalance;
        }

        public int getIncidentCount() {
            return IncidentCount;
        }

        public int getComplainCount() {
            return ComplainCount;
        }
    }

    /** A room of a customer's row. */
    public static class Rooms {
        private String RoomID;
        private String RoomSign;

        public String getRoomID() {
            return RoomID;
        }

        public String getRoomSign() {
            return RoomSign;
        }
    }
}
