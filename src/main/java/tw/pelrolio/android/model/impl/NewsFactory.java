/*
 * Provides a single NewsModel stored through DatabaseManager, in which each save replaces all the
 * news kept before.
 */
package tw.pelrolio.android.model.impl;

import java.util.List;

import tw.pelrolio.android.entity.DatabaseManager;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;
import tw.pelrolio.android.model.NewsModel;

/**
 * Gives the one NewsModel, kept in the local database.
 */
public final class NewsFactory {
    private static final NewsModel INSTANCE = new NewsModel() {
        private final DatabaseManager db = DatabaseManager.getInstance();

        @Override
        public void saveNewsList(List<NewsInfoBean> news) {
            db.deleteAll(NewsInfoBean.class);
            db.saveAll(news);
        }

        @Override
        public int getWaitReadNewsCount() {
            // Counts by loading every row whose IsRead is false and taking the size of the list,
            // so each unread row is read in full just to be counted.
            return db.findAll(NewsInfoBean.class, "IsRead", false).size();
        }
    };

    private NewsFactory() {
    }

    public static NewsModel getInstance() {
        return INSTANCE;
    }
}
