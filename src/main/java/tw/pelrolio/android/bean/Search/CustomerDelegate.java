package tw.pelrolio.android.bean.Search;

/**
 * A row type named only by a lookup screen's view interface; no screen reads its fields yet.
 */
public class CustomerDelegate {
}
