package tw.pelrolio.android.bean.Main;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the main menu: its title and its tiles.
 */
public class MainBean {
    public String title;
    public List<MainInfoBean> tagInfoList = new ArrayList<>();

    public MainBean(String title) {
        this.title = title;
    }
}
