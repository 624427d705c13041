package standin.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.pelrolio.android.R;

/**
 * Stand-in for the camera QR-code scanner (a device): instead of reading a code through the camera
 * it takes the code typed into its field (id et_scan_code) and, on 确定, returns it as RESULT_OK
 * under the extra {@link #RESULT}. Back returns RESULT_CANCELED.
 */
public class ScannerActivity extends Activity {
    public static final String RESULT = "SCAN_RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("扫一扫");
        final EditText code = new EditText(this);
        code.setId(R.id.et_scan_code);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(RESULT, code.getText().toString()));
            finish();
        });
        layout.addView(title);
        layout.addView(code);
        layout.addView(ok);
        setContentView(layout);
    }
}
