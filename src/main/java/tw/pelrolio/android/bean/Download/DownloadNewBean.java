/*
 * One downloadable kind of work. Type, name and count are fixed by the constructor, and only state
 * changes after that, starting at STATE_WAITING.
 */
package tw.pelrolio.android.bean.Download;

/**
 * A row of the download screen: one kind of work, its task count and how far its download is.
 */
public class DownloadNewBean {
    /**
     * Type codes 1 to 7 name the kinds of work. The constructor accepts any int, so callers should
     * pass one of these constants.
     */
    public static final int TYPE_QUALITY_CHECK = 1;
    public static final int TYPE_QUALITY_IMPROVEMENT = 2;
    public static final int TYPE_EQUIPMENT_PATROL = 3;
    public static final int TYPE_EQUIPMENT_MAINTENANCE = 4;
    public static final int TYPE_INSPECTION_PLAN = 5;
    public static final int TYPE_LINE_ROOM_INSPECTION = 6;
    public static final int TYPE_LINE_ROOM_RECTIFICATION = 7;

    public static final int STATE_WAITING = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    private final int type;
    private final String name;
    private final int count;
    private int state = STATE_WAITING;

    public DownloadNewBean(int type, String name, int count) {
        this.type = type;
        this.name = name;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getState() {
        return state;
    }

    /**
     * No check is made, so any int is stored. Readers compare the value against the four STATE_
     * constants.
     */
    public void setState(int state) {
        this.state = state;
    }
}
