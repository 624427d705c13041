package tw.pelrolio.android.bean.Linepayment;

/**
 * A payment order the server created for the chosen fees: its number and the text the QR code
 * holds (for the "xianggang" builds an image address of the code).
 */
public class PaymentBean {
    private String OrderSN;
    private String QrCode;

    public String getOrderSN() {
        return OrderSN;
    }

    public String getQrCode() {
        return QrCode;
    }
}
