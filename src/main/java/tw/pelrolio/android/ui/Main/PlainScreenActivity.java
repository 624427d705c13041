package tw.pelrolio.android.ui.Main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;

import tw.pelrolio.android.R;

/**
 * A screen the app only names: it shows its title (the extra "title", else its label) and the
 * extras it was handed. Back closes it.
 */
public class PlainScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title != null ? title : getTitle());
        StringBuilder extras = new StringBuilder();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                if (!"title".equals(key)) {
                    extras.append(key).append(": ").append(bundle.get(key)).append('\n');
                }
            }
        }
        ((TextView) findViewById(R.id.tv_extras)).setText(extras.toString().trim());
    }
}
