/*
 * Shows one of three menu groups from MainMenuManager under the title passed in the intent, picked
 * by the "menu" extra, and routes each tile tap by the tile's function name. Looking up a customer
 * takes two steps. The house picker is opened for a result, and onActivityResult turns the
 * returned house into the CustID extra for the customer screen.
 */
package tw.pelrolio.android.ui.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Main.MainBean;
import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.mainmenu.MainMenuManager;
import tw.pelrolio.android.ui.Search.CommunicationActivity;
import tw.pelrolio.android.ui.Search.CustomerInfoActivity;
import tw.pelrolio.android.ui.Search.PointSearchActivity;
import tw.pelrolio.android.ui.select.ReportHouseSelectActivity;

/**
 * A sub-menu of the main screen (extra "menu": customer, decision or internal) under the tile's
 * title; a tile opens the screen it names where the app has one.
 */
public class SubMenuActivity extends BaseActivity {
    /**
     * These are the values the "menu" extra is compared with. Any other value, or none, falls
     * through to the internal-management menus.
     */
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
        // The customer menus are fetched with false, while the decision and internal getters take
        // no argument. A null menu fails both equals checks, so it also shows the internal menus.
        List<MainBean> groups = CUSTOMER.equals(menu) ? manager.getCustomerMenus(false)
                : DECISION.equals(menu) ? manager.getDecisionSupportMenus() : manager.getInternalManagementMenus();
        MenuGroups.show(findViewById(R.id.ll_menu), groups, new MenuGroups.OnTileClickListener() {
            @Override
            public void onTileClick(MainInfoBean tile) {
                // Tiles are matched by their exact function name. A tile whose name is not listed
                // here does nothing when tapped.
                switch (tile.funName) {
                    case "客户查询":
                        // the chosen house comes back to this screen, which opens its customer
                        startActivityForResult(new Intent(SubMenuActivity.this, ReportHouseSelectActivity.class), 1);
                        break;
                    case "品质点位查询":
                        startActivity(new Intent(SubMenuActivity.this, PointSearchActivity.class));
                        break;
                    case "通讯查询":
                        startActivity(new Intent(SubMenuActivity.this, CommunicationActivity.class));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one the customer-query tile uses. A cancelled pick or a missing
        // intent opens nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // The house comes back under the "JhRoomSignBean" key, the same key the room-meter
            // screen reads from this picker.
            RoomSignBean house = data.getParcelableExtra("JhRoomSignBean");
            startActivity(new Intent(this, CustomerInfoActivity.class).putExtra("CustID", house.getCustID()));
        }
    }
}
