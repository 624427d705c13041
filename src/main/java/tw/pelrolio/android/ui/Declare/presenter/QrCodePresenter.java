/*
 * Shows a pass card as a 2D code. handleIntent reads the card id from the intent and sets up the
 * action bar. For a usable id it draws the code and asks the view to fetch that card's record;
 * onScanResult then fills the user fields from the result. handleIntent must run first, since it
 * sets the id that showQrCode reads.
 */
package tw.pelrolio.android.ui.Declare.presenter;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.WriterException;

import tw.pelrolio.android.bean.Declare.UserCheckScanBean;
import tw.pelrolio.android.ui.Declare.contract.PassCardContract;
import tw.pelrolio.android.utils.StringUtils;
import tw.pelrolio.android.view.RQCode;

public class QrCodePresenter implements PassCardContract.PassCardPresenter {

    private PassCardContract.PassCardView view;
    /**
     * Set only by handleIntent and read by showQrCode.
     */
    private String passCardId;

    public QrCodePresenter(PassCardContract.PassCardView view) {
        this.view = view;
    }

    @Override
    public void handleIntent(Intent intent) {
        passCardId = intent.getStringExtra("mPassCardID");
        // The action bar is set up before the id check, so it also appears on the error path.
        view.initActionBar();
        if (StringUtils.isEmpty(passCardId)) {
            // The message and exit run 1000 ms later; no code is drawn or asked for an empty id.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.showMsg("参数错误");
                    view.exit();
                }
            }, 1000);
            return;
        }
        showQrCode();
    }

    private void showQrCode() {
        // A WriterException is only printed: the image stays unset, but the record fetch below
        // still runs.
        try {
            Bitmap bitmap = RQCode.Create2DCode(passCardId);
            view.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        view.getScanPassCard(passCardId);
    }

    @Override
    public void onScanResult(UserCheckScanBean bean) {
        if (bean != null) {
            view.setTvUserNameText(bean.getPersonName());
            view.setTvCardIdText(bean.getIDNumber());
            view.setTvRoomNumText(bean.getRoomSign());
            // The type line is the relation followed by the pass type name in brackets.
            view.setTvUserTypeText(bean.getRelation() + "【" + bean.getPassTypeName() + "】");
        }
    }
}
