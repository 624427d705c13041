package tw.pelrolio.android.entity;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database (xUtils DbManager): downloaded tasks, results awaiting upload, news and
 * the organisation list. The helpers read a missing table as empty.
 */
public final class DatabaseManager {
    private static final DatabaseManager INSTANCE = new DatabaseManager();

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public DbManager getDb() throws DbException {
        return x.getDb(new DbManager.DaoConfig().setDbName("pelrolio.db").setDbVersion(1));
    }

    /** Empties the whole database; tables come back when data is saved again. */
    public void clear() {
        try {
            getDb().dropDb();
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rows of a type, all of them (column null) or those whose column equals the value. */
    public <T> List<T> findAll(Class<T> type, String column, Object value) {
        try {
            List<T> rows = column == null ? getDb().findAll(type)
                    : getDb().selector(type).where(column, "=", value).findAll();
            return rows == null ? new ArrayList<T>() : rows;
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }

    public long count(Class<?> type) {
        try {
            return getDb().selector(type).count();
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }

    public void saveAll(List<?> rows) {
        try {
            for (Object row : rows) {
                getDb().saveOrUpdate(row);
            }
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }

    public void deleteAll(Class<?>... types) {
        try {
            for (Class<?> type : types) {
                getDb().delete(type);
            }
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }
}
