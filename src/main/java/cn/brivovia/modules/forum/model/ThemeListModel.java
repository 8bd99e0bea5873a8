/*
 * Adapter data for a forum thread list, kept in the data list inherited from DataAdapter. Items
 * with displayOrder above 0 are pinned: they sit at the front and get view type 0. updateData
 * replaces the list on first load or refresh, and appendThemes adds further pages. Every edit
 * method finds its thread by tid, changes the list or the thread, then calls notifyObservers, even
 * when no thread matched.
 */
package cn.brivovia.modules.forum.model;

import android.text.TextUtils;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.modules.forum.model.pojo.Forum;
import cn.brivovia.modules.forum.model.pojo.Post;
import cn.brivovia.modules.forum.model.pojo.Theme;
import cn.brivovia.modules.forum.model.pojo.Type;
import cn.brivovia.modules.forum.model.pojo.UrlList;
import cn.brivovia.modules.forum.model.pojo.VoteDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 基础的帖子列表数据模型
 *
 */
public class ThemeListModel extends DataAdapter<Theme> {

    /**
     * 分页请求
     */
    public PageInfo pageInfo;

    /**
     * 列表分页尺寸：等同于pageSize
     */
    public int pageSize = 8;

    public Forum forum;

    /**
     * 标签属性
     */
    public ArrayList<Type> types;

    /**
     * 原始请求
     */
    public UrlList urlList = new UrlList();

    /**
     * 页数
     */
    public int pageNumber = 1;

    public int offset = 0;

    public int extraFlag = 0;

    /**
     * 帖子回复预览个数
     */
    public int previewCount = 3;

    public String themeType = "TYPE_TYPE_DEFAULT";

    /**
     * 主版标签index
     */
    public int typeIndex = 0;

    /**
     * 自定义标题，非空时优先于版块名
     */
    public String customTitle;

    /**
     * 版块id，列表加载前来自页面参数
     */
    public int fid;
    /**
     * 页面来源（a1），发帖时带上
     */
    public String extra;
    /**
     * 子版块筛选：子版块id与排序值
     */
    public int sortType;
    public String sortValue;
    public int sectionId;
    /**
     * 0 为版块发帖，其他为带分类发帖
     */
    public int sourceType;
    public int themeId;
    public boolean loadMoreEnabled = true;
    public boolean refreshEnabled = true;

    public static int NO_VALUE = -99999;

    protected StatInfo statInfo = new StatInfo();

    /**
     * Null items and unpinned threads get type 1.
     */
    @Override
    public int getItemViewType(int position) {
        Theme theme = getItem(position);
        if (theme != null && theme.displayOrder > 0)
            return 0;
        return 1;
    }

    public ThemeListModel(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * 首次加载和下拉刷新
     */
    public final void updateData(List<Theme> themes, UrlList uiPageUrlList, Forum forum, int pageNumber) {
        // A null list becomes an empty one, so later appends and edits do not hit null.
        this.data = themes != null ? themes : new ArrayList<Theme>();
        this.urlList = uiPageUrlList;
        this.forum = forum;
        this.pageNumber = pageNumber;
        this.notifyObservers();
    }

    public final void setStatInfo(StatInfo statInfo) {
        this.statInfo = statInfo;
    }

    public final StatInfo getStatInfo() {
        return statInfo;
    }

    public final String getForumName() {
        if (!TextUtils.isEmpty(customTitle)) {
            return customTitle;
        } else if (forum != null) {
            return forum.forumName;
        }
        return "";
    }

    /**
     * 加载更多数据
     */
    public final void appendThemes(List<Theme> list) {
        // Does nothing before updateData has set data; list must not be null, because addAll
        // throws on null.
        if (data == null)
            return;
        data.addAll(list);
        notifyObservers();
    }

    /**
     * 插入单个帖子
     */
    public final int upsertTheme(Theme theme) {

        int index = -1;

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).tid == theme.tid) {
                data.remove(i);
                data.add(i, theme);
                index = i;
                break;
            }
        }

        if (index == -1) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).displayOrder <= 0) {
                    index = i;
                    data.add(i, theme);
                    break;
                }
            }
        }

        notifyObservers();

        return index;
    }

    /**
     * Returns true when the list is empty afterwards, whether or not tid matched.
     */
    public final boolean removeTheme(int tid) {
        boolean emptyBack = false;
        for (Theme theme : data) {
            if (theme.tid == tid) {
                // The loop breaks right after removal, so the for-each iterator never advances
                // over the changed list.
                data.remove(theme);
                break;
            }
        }
        notifyObservers();
        if (data.size() == 0)
            emptyBack = true;
        return emptyBack;
    }
    
    public final void removeReply(int themeId, int replyId) {
        for (Theme theme : data) {
            if (theme.tid == themeId) {
                ArrayList<Post> replyList = theme.lastPostList;
                if (replyList != null && replyList.size() != 0) {
                    Post reply = null;
                    for (Post post : replyList) {
                        if (post.pid == replyId) {
                            reply = post;
                            break;
                        }
                    }
                    if (reply != null) {
                        replyList.remove(reply);
                    }
                    // The count goes down by one whenever the thread has a non-empty reply
                    // preview, even if replyId is not among the previewed replies, and never falls
                    // below 0.
                    if (theme.replies > 0)
                        theme.replies--;
                }
                break;
            }
        }
        notifyObservers();
    }

    public final void setVoteDetail(int themeId, VoteDetail voteDetail) {
        for (Theme theme : data) {
            if (theme.tid == themeId) {
                theme.voteDetail = voteDetail;
                break;
            }
        }
        notifyObservers();
    }

    public final void setTopped(int tid, boolean isTopped) {
        for (Theme theme : data) {
            if (theme.tid == tid) {
                // An unpinned thread is reinserted before the first thread with displayOrder 0,
                // i.e. after the remaining pinned ones, or at the end if there is none; e.g.
                // unpinning P1 in [P1, P2, N1] gives [P2, P1, N1].
                if (!isTopped) {
                    data.remove(theme);
                    theme.displayOrder = 0;
                    theme.tag = "";
                    int at = data.size();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).displayOrder == 0) {
                            at = i;
                            break;
                        }
                    }
                    data.add(at, theme);
                } else {
                    data.remove(theme);
                    theme.displayOrder = 1;
                    data.add(0, theme);
                }
                break;
            }
        }
        notifyObservers();
    }
    
    public final void setDigest(int tid, boolean isDigest) {
        for (Theme theme : data) {
            if (theme.tid == tid) {
                theme.digest = isDigest;
                break;
            }
        }
        notifyObservers();
    }

    public final void setClosed(int tid, boolean isClosed) {
        for (Theme theme : data) {
            if (theme.tid == tid) {
                if (isClosed) {
                    theme.closed = 1;
                } else {
                    theme.closed = 0;
                }
                break;
            }
        }
        notifyObservers();
    }

    /**
     * Uses Iterator.remove so that several threads can be deleted during one pass.
     */
    public final void removeThemesByAuthor(int authorId) {
        Theme theme;
        Iterator<Theme> themes = data.iterator();
        while (themes.hasNext()) {
            theme = themes.next();
            if (theme.authorId == authorId)
                themes.remove();
        }
        notifyObservers();
    }

}
