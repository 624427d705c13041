package tw.pelrolio.android.inspectionplan.presenter;

import android.content.Intent;

/**
 * One rectification (extra "InspectionReformBean"): its fields, and the handling its state allows:
 * urge while 待整改, return (after the dialog) or accept while 已整改.
 */
public interface RectificationPresenter {
    void init(Intent intent);

    void toReturn();

    void confirmReturn();

    void accept();

    void urge();

    /** A handling the server took: its message, then the screen closes. */
    void onHandled(String msg);
}
