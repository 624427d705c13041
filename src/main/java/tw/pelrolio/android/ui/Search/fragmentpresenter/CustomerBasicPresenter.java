package tw.pelrolio.android.ui.Search.fragmentpresenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerBasic;

public interface CustomerBasicPresenter {
    void init();

    void load(String custId);

    void onDataLoaded(List<CustomerBasic> list);

    void callLandline();

    void callMobile();
}
