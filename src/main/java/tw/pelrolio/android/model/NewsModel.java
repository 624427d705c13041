package tw.pelrolio.android.model;

import java.util.List;

import tw.pelrolio.android.entity.bean.news.NewsInfoBean;

/**
 * The news of the user's community as last loaded.
 */
public interface NewsModel {
    /** Replaces the kept news by the given list. */
    void saveNewsList(List<NewsInfoBean> news);

    /** The kept news not read yet. */
    int getWaitReadNewsCount();
}
