/*
 * Maps layout resource ids to binding classes found by reflection, and builds bindings for single
 * views. The static block fills LAYOUTS from R.layout. getDataBinder turns an id into a layout
 * name, and bindingClass turns that name into a class name and searches PACKAGES for it.
 * getLayoutId goes from a view tag back to an id.
 */
package android.databinding;

import android.view.View;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import tw.pelrolio.android.R;

/**
 * The layout-to-binding table that the data-binding compiler generates for an app, written by hand
 * here. A layout named {@code some_layout} is bound by the class {@code SomeLayoutBinding} in one
 * of the binding packages, unless the layout names another class in {@link #CLASSES}.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;

    /**
     * Searched in this order; the first package holding a class of the wanted name wins, so a
     * same-named binding in a later package is never used.
     */
    private static final String[] PACKAGES = {
            "tw.pelrolio.android.databinding.",
            "tw.pelrolio.android.inspectionplan.databinding.",
            "com.taltarix.android.base.databinding.",
            "com.taltarix.android.resource.databinding."};

    /** Layouts whose binding class the code names differently from the layout file. */
    private static final Map<String, String> CLASSES = new HashMap<>();
    private static final Map<Integer, String> LAYOUTS = new HashMap<>();

    static {
        CLASSES.put("layout_download", "ActivityDownloadBinding");
        CLASSES.put("activity_yinda_bluetooth_device", "ActivityYindaBluetoothBinding");
        CLASSES.put("activity_pament_code", "ActivityPaymentCodeBinding");
        CLASSES.put("activity_point_standard", "PointStandardBinding");
        CLASSES.put("item_gold_merchant", "GoldMerchantItemBinding");
        CLASSES.put("item_merchant", "MerchantItemBinding");
        CLASSES.put("item_merchant_detail", "MerchantDetailItemBinding");
        CLASSES.put("item_communication_info", "CommunicationInfoBinding");
        // Each public field of R.layout is one layout. getInt(null) reads a static field, and a
        // failed read stops class loading with IllegalStateException.
        for (Field field : R.layout.class.getFields()) {
            try {
                LAYOUTS.put(field.getInt(null), field.getName());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id not in LAYOUTS gives a null name, which bindingClass turns into null, so an
        // unknown layout yields a null binding.
        Class<?> type = bindingClass(LAYOUTS.get(layoutId));
        if (type == null) {
            return null;
        }
        try {
            // A binding class needs a public (DataBindingComponent, View) constructor; a missing
            // or throwing one becomes IllegalStateException naming the layout.
            return (ViewDataBinding) type.getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot bind layout " + LAYOUTS.get(layoutId), e);
        }
    }

    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Returns 0 for a null tag, for a tag not starting with layout/, or when no layout has the
     * parsed name; each lookup scans all of LAYOUTS.
     */
    int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        // The name runs from after layout/ up to the last underscore, so layout/item_merchant_0
        // gives item_merchant.
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        for (Map.Entry<Integer, String> entry : LAYOUTS.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }

    private static Class<?> bindingClass(String layout) {
        if (layout == null) {
            return null;
        }
        String name = CLASSES.get(layout);
        if (name == null) {
            StringBuilder camel = new StringBuilder();
            // Each part gets its first letter upper-cased, and empty parts from doubled
            // underscores are skipped: order_list_item becomes OrderListItemBinding, while
            // layout_download comes from CLASSES as ActivityDownloadBinding.
            for (String part : layout.split("_")) {
                if (!part.isEmpty()) {
                    camel.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
                }
            }
            name = camel.append("Binding").toString();
        }
        for (String pkg : PACKAGES) {
            try {
                return Class.forName(pkg + name);
            } catch (ClassNotFoundException ignored) {
                // not in this package
            }
        }
        return null;
    }
}
