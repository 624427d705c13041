package tw.pelrolio.android.ui.Main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;

import tw.pelrolio.android.R;

/**
 * The main screen.
 */
public class MainNewActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        setContentView(title);
    }
}
