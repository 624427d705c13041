/*
 * Shows a pass card: the card id from the "mPassCardID" extra is written straight into the view,
 * and the presenter takes the intent, fetches the card through getScanPassCard, and fills in the
 * holder, type, house, id number and QR image through the setters.
 */
package tw.pelrolio.android.ui.Declare;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Declare.UserCheckScanBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.ArrearsSearch.ArrearsObserver;
import tw.pelrolio.android.ui.Declare.contract.PassCardContract;
import tw.pelrolio.android.ui.Declare.presenter.QrCodePresenter;

/**
 * The pass card (通行证): the QR code of the card id handed as "mPassCardID", and the card's holder,
 * type, house and id number.
 */
public class UserQrCodeActivity extends BaseActivity implements PassCardContract.PassCardView {
    private PassCardContract.PassCardPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_qr_code);
        ((TextView) findViewById(R.id.tv_pass_card_id)).setText(getIntent().getStringExtra("mPassCardID"));
        presenter = new QrCodePresenter(this);
        // handleIntent replaces the start call the other screens use; it is where the presenter
        // reads the extras.
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("通行证");
    }

    @Override
    public void setTvUserNameText(String text) {
        ((TextView) findViewById(R.id.tv_user_name)).setText(text);
    }

    @Override
    public void setTvUserTypeText(String text) {
        ((TextView) findViewById(R.id.tv_user_type)).setText(text);
    }

    @Override
    public void setTvRoomNumText(String text) {
        ((TextView) findViewById(R.id.tv_room_num)).setText(text);
    }

    @Override
    public void setTvCardIdText(String text) {
        ((TextView) findViewById(R.id.tv_card_id)).setText(text);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(bitmap);
    }

    @Override
    public void getScanPassCard(String cardNo) {
        addRequest(ApiService.getScanPassCard(cardNo), new ArrearsObserver<UserCheckScanBean>(this) {
            @Override
            protected void onSuccess(BaseResponse<UserCheckScanBean> response) {
                // The fetched card goes to the presenter, which fills in the text fields and can
                // call exit.
                presenter.onScanResult(response.getData());
            }
        });
    }

    @Override
    public void exit() {
        // Closes only this screen; UserDeclareActivity has already finished itself.
        finish();
    }
}
