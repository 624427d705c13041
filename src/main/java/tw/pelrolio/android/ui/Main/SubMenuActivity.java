package tw.pelrolio.android.ui.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Main.MainBean;
import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.mainmenu.MainMenuManager;

/**
 * A sub-menu of the main screen (extra "menu": customer, decision or internal) under the tile's
 * title; a tile opens the screen it names where the app has one.
 */
public class SubMenuActivity extends BaseActivity {
    public static final String CUSTOMER = "customer";
    public static final String DECISION = "decision";
    public static final String INTERNAL = "internal";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_list);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        String menu = getIntent().getStringExtra("menu");
        MainMenuManager manager = MainMenuManager.getInstance();
        List<MainBean> groups = CUSTOMER.equals(menu) ? manager.getCustomerMenus(false)
                : DECISION.equals(menu) ? manager.getDecisionSupportMenus() : manager.getInternalManagementMenus();
        MenuGroups.show((LinearLayout) findViewById(R.id.ll_menu), groups, new MenuGroups.OnTileClickListener() {
            @Override
            public void onTileClick(MainInfoBean tile) {
                switch (tile.funName) {
                    case "客户查询":
                        // the chosen house comes back to this screen; the customer lookup takes it on
                        startActivityForResult(new Intent().setClassName(SubMenuActivity.this,
                                "tw.pelrolio.android.ui.select.ReportHouseSelectActivity"), 1);
                        break;
                    case "品质点位查询":
                        startActivity(new Intent().setClassName(SubMenuActivity.this,
                                "tw.pelrolio.android.ui.Search.PointSearchActivity"));
                        break;
                    case "通讯查询":
                        startActivity(new Intent().setClassName(SubMenuActivity.this,
                                "tw.pelrolio.android.ui.Search.CommunicationActivity"));
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
