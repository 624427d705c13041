/*
 * Holds one customer's arrears as the server returns it, in three levels: totals at the top, then
 * a list of rooms, then a list of fees for each room. The fees' tick flag is the only state that
 * can change, and it changes only through setClick.
 */
package tw.pelrolio.android.bean.ArrearsSearch;

import java.util.List;

/**
 * One customer's arrears: totals and the rooms with their unpaid fees. A fee's click flag is the
 * tick on the screen, not a server field.
 */
public class ArrearsDetailBean {
    private int ArrearageNum;
    private double DebtsAmountCount;
    private double DebtsLateAmountCount;
    /**
     * Stays null when the response carries no room list, so check it before iterating. The same
     * holds for each room's Fees.
     */
    private List<DetailsBean> Details;

    public int getArrearageNum() {
        return ArrearageNum;
    }

    public double getDebtsAmountCount() {
        return DebtsAmountCount;
    }

    public double getDebtsLateAmountCount() {
        return DebtsLateAmountCount;
    }

    public List<DetailsBean> getDetails() {
        return Details;
    }

    public static class DetailsBean {
        private String RoomID;
        private String RoomSign;
        private List<FeesBean> Fees;

        public String getRoomID() {
            return RoomID;
        }

        public String getRoomSign() {
            return RoomSign;
        }

        public List<FeesBean> getFees() {
            return Fees;
        }

        public static class FeesBean {
            private String FeesID;
            private String CostName;
            private double DueAmount;
            private double LateAmount;
            private String FeesStateDate;
            private String FeesEndDate;
            /**
             * Being transient keeps the tick out of Java serialization and out of serializers that
             * honour the modifier. It starts false on every new object.
             */
            private transient boolean click;

            public String getFeesID() {
                return FeesID;
            }

            public String getCostName() {
                return CostName;
            }

            public double getDueAmount() {
                return DueAmount;
            }

            public double getLateAmount() {
                return LateAmount;
            }

            public String getFeesStateDate() {
                return FeesStateDate;
            }

            public String getFeesEndDate() {
                return FeesEndDate;
            }

            public boolean isClick() {
                return click;
            }

            /**
             * The only setter in the file. Ticking a fee here does not recompute the totals above.
             */
            public void setClick(boolean click) {
                this.click = click;
            }
        }
    }
}
