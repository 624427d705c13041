/*
 * Declares the operations a web page screen must provide on top of ActivityDelegate. These cover
 * loading a URL or raw content, setting up the action bar, WebView and listeners, and login, exit
 * and titles. They also cover the online message flow: fetching the reply detail, marking a
 * message read, choosing recipients, showing the reply box and sending a reply with attachments,
 * plus downloading and opening a file.
 */
package tw.pelrolio.android.ui.Web.contract;

import android.graphics.drawable.Drawable;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

public interface WebPageView extends ActivityDelegate {
    /**
     * 设置加载数据
     */
    void loadUrl(String json, boolean status);

    /**
     * 初始化ActionBar
     */
    void initActionBar();

    /**
     * 初始化WebView
     */
    void initWebView();

    /**
     * 初始化点击事件
     */
    void initListener();

    /**
     * 获取内部资讯详情
     */
    void getInternalInformationDetail(String id, int type);

    /**
     * 登录
     */
    void login();

    /**
     * 退出
     */
    void exit();

    /**
     * 内部分享登陆
     */
    void internalShareLogin(String s);

    /**
     * Sets the screen title; setMyTitle below takes the same single string, so check the
     * implementing class before choosing one.
     */
    void setTitle(String title);

    void setMyTitle(String title);

    /**
     * Takes page content as a string, unlike loadUrl, which also takes a status flag.
     */
    void loadData(String content);

    /**
     * 设置标题可见性
     */
    void setTitleVisible(int visible);

    /**
     * 提交回复
     * @param attachmentFiles 附件信息
     */
    void onLineSMSSend(String notifyId, String content, String receiverPersonsId, String receiverPersonsName, String attachmentFiles);

    /**
     * 将消息标记为【已阅读】
     */
    void changeOnLineSMSReadStatus(String notifyId);

    /** 获取在线消息回复内容 */
    void getOnLineSMSDetail(String notifyId);

    /** 展示回复控件 */
    void showOnLineSMSBox();

    /** 选择回复对象 */
    void toSelectReplyPerson();

    /** 设置回复输入框左侧图标 */
    void setEtOnLineSMSContentDrawableLeft(Drawable drawable);

    /**
     * 下载并打开文件
     */
    void downloadAndOpenFile(String value, String fileName);
}
