/*
 * Turns the combined detail response and the game's base record into the ordered rows of a detail
 * page, one GameDetailData per row. Each row carries a numeric type, an optional title and a
 * Parcelable payload built by the section models of this package, and most sections are followed
 * by a type-25 row with no payload. Sections are appended in a fixed order, each only when its
 * data parsed to something usable, with isGeneric and isOldPhone switching groups of sections off.
 * A second path wraps recommend items into rows of types 1001 to 1003.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.game.base.pojo.GameDetail;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.generic.model.RecommendItem;
import cn.brivovia.library.util.combine.CombineType;
import cn.brivovia.modules.base.pojo.PlayListGameListItem;
import cn.brivovia.modules.forum.helper.ForumFormatter;
import cn.brivovia.modules.forum.model.pojo.Theme;
import cn.brivovia.modules.forum.model.pojo.UrlList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 游戏详情信息
 */
public class GameDetailData implements Parcelable {

    public String title;
    /**
     * Row type, set by parse (values from 1 to 27) or by convertFromAbsPanelData (1001 to 1003).
     */
    public int itemType;
    /**
     * Section payload; null for type-25 and type-26 rows and for rows built from recommend items.
     */
    public Parcelable data;
    /**
     * Set only by convertFromAbsPanelData; parse leaves it null.
     */
    public RecommendItem recommendData;

    /**
     * Order of sections: images and intro, earn gold, events, related threads, must-read, then
     * (outside generic mode and old phones) evaluation summary, comments, articles, play guides
     * and liked games, and finally the related-info row. gameInfoData and infoItem must not be
     * null, and infoItem.game with its time and detail parts is read unconditionally for the last
     * row. Each sub-response is looked up by the decimal string of a CombineType ordinal, so a
     * constant at ordinal 3 is read from key "3".
     */
    public static ArrayList<GameDetailData> parse(
            JSONObject gameInfoData,
            GameDetail infoItem,
            boolean isGeneric,
            boolean isOldPhone,
            int gameId
    ) {
        // Used only to resolve the localized section titles.
        BrivoViaClientApplication clientApplication = BrivoViaClientApplication.getInstance();

        ArrayList<GameDetailData> gameDetailDatas = new ArrayList<>();
        // 游戏图片列表、介绍、提示
        GameDetailInfo gameDetailInfo = new GameDetailInfo();
        // Notices, recharge info and the developer/tips extra are parsed in every mode; video
        // cover, screenshots, tags, review, description and player image only when not generic.
        gameDetailInfo.setGameNoticeListByJsonObject(gameInfoData.optJSONObject(String.valueOf(CombineType.GET_NOTICE_INFO.ordinal())));
        gameDetailInfo.setRechargeInfoByJsonObject(gameInfoData.optJSONObject(String.valueOf(CombineType.GET_RECHARGE_INFO.ordinal())));
        gameDetailInfo.setGameDetailExInfo(gameInfoData);
        if (!isGeneric) {
            gameDetailInfo.setGameVideoImageByJsonObject(gameInfoData.optJSONObject(String.valueOf(CombineType.GET_GAME_VIDEO_IMAGE_INFO.ordinal())));
            gameDetailInfo.setGameImageListByJsonObject(gameInfoData.optJSONObject(String.valueOf(CombineType.GET_GAME_IMAGE_INFO.ordinal())));
            gameDetailInfo.setGameTagListByJsonObject(gameInfoData.optJSONObject(String.valueOf(CombineType.GET_GAME_TAG_INFO.ordinal())));
            // infoItem.game.evaluation and infoItem.game.detail must be present on this path.
            gameDetailInfo.gameReview = ForumFormatter.formatText(infoItem.game.evaluation.instruction);
            gameDetailInfo.gameDescription = ForumFormatter.formatText(infoItem.game.detail.description);
            gameDetailInfo.setGamePlayerImageByJsonObject(gameInfoData.optJSONObject(String.valueOf(CombineType.GET_PLAYER_IMG_INFO.ordinal())));
        }

        // In generic mode the section appears only if the extra info, a notice or recharge info
        // exists, since tags are never filled then; otherwise it is always added, even with empty
        // lists.
        if (gameDetailInfo.gameDetailExInfo != null
                || (gameDetailInfo.gameNoticeList != null && gameDetailInfo.gameNoticeList.size() != 0)
                || (gameDetailInfo.gameTagList != null && gameDetailInfo.gameTagList.size() != 0)
                || (gameDetailInfo.rechargeInfo != null)
                || !isGeneric) {
            GameDetailData gameImageTagData = new GameDetailData();
            gameImageTagData.itemType = 1;
            gameImageTagData.title = clientApplication.getString(R.string.game_detail_image_title);
            gameImageTagData.data = gameDetailInfo;
            gameDetailDatas.add(gameImageTagData);

            GameDetailData divider = new GameDetailData();
            divider.itemType = 25;
            gameDetailDatas.add(divider);
        }

        // 赚金币
        EarnGoldInfo earnGoldInfo = EarnGoldInfo.parse(gameInfoData);
        // A null result from EarnGoldInfo.parse means no section; the title comes from the parsed
        // object itself.
        if (earnGoldInfo != null) {
            GameDetailData gameDetailData = new GameDetailData();
            gameDetailData.itemType = 20;
            gameDetailData.title = earnGoldInfo.getItemName();
            gameDetailData.data = earnGoldInfo;
            gameDetailDatas.add(gameDetailData);

            GameDetailData divider = new GameDetailData();
            divider.itemType = 25;
            gameDetailDatas.add(divider);
        }

        // 游戏事件
        GameEventInfo gameEventInfo = new GameEventInfo();
        // Future and past events go into one object, the boolean marking the past-events call, and
        // the section appears only if hasGameEvent reports any.
        gameEventInfo.putGameEventByJsonObject(gameInfoData.optJSONObject(String.valueOf(CombineType.GET_GAME_EVENTS_FUTURE.ordinal())), false);
        gameEventInfo.putGameEventByJsonObject(gameInfoData.optJSONObject(String.valueOf(CombineType.GET_GAME_EVENTS_PAST.ordinal())), true);
        if (gameEventInfo.hasGameEvent()) {
            GameDetailData gameEventData = new GameDetailData();
            gameEventData.itemType = 2;
            gameEventData.title = clientApplication.getString(R.string.game_detail_event_title);
            gameEventData.data = gameEventInfo;
            gameDetailDatas.add(gameEventData);

            GameDetailData divider = new GameDetailData();
            divider.itemType = 25;
            gameDetailDatas.add(divider);
        }
        // 游戏相关信息
        JSONObject subject = gameInfoData.optJSONObject(String.valueOf(CombineType.GET_GZONE_THREADS.ordinal()));
        if (subject != null) {
            JSONObject subjectData = subject.optJSONObject("data");
            if (subjectData != null) {
                final JSONObject urlListJson = subjectData.optJSONObject("urlList");
                // optInt yields 0 when hasOfficial is absent.
                final int hasOfficial = subjectData.optInt("hasOfficial");
                UrlList urlList = UrlList.parse(urlListJson);
                ArrayList<Theme> relatedThreads = Theme.parse(subjectData.optJSONArray("threadList"));
                // The URL list and official flag are kept only when at least one thread parsed;
                // the title reuses the related-info string.
                if (relatedThreads != null && relatedThreads.size() > 0) {
                    GameDetailData gameThreadsData = new GameDetailData();
                    gameThreadsData.itemType = 21;
                    gameThreadsData.title = clientApplication.getString(R.string.game_detail_related_info_title);
                    gameThreadsData.data = new GameThreads(gameId, urlList, relatedThreads, hasOfficial);
                    gameDetailDatas.add(gameThreadsData);

                    GameDetailData divider = new GameDetailData();
                    divider.itemType = 25;
                    gameDetailDatas.add(divider);
                }
            }
        }
        // 游戏玩家必读
        if (!isGeneric && infoItem.game.base.isSimple) {
            PlayerMustReadInfo playerMustReadInfo = new PlayerMustReadInfo();
            playerMustReadInfo.description = infoItem.game.detail.readme;
            GameDetailData playerMustReadData = new GameDetailData();
            playerMustReadData.itemType = 5;
            playerMustReadData.title = clientApplication.getString(R.string.game_detail_player_must_read_title);
            playerMustReadData.data = playerMustReadInfo;
            if (!TextUtils.isEmpty(playerMustReadInfo.description)) {
                gameDetailDatas.add(playerMustReadData);

                GameDetailData divider = new GameDetailData();
                divider.itemType = 25;
                gameDetailDatas.add(divider);
            }
        }
        // Everything in this block is skipped for generic pages and for old phones.
        if (!isGeneric && !isOldPhone) {
            // 游戏评测概括
            JSONObject gameReviewJsonObject = gameInfoData.optJSONObject(String.valueOf(CombineType.GET_EVALUATION_SUMMARY.ordinal()));
            if (gameReviewJsonObject != null) {
                GameEvaluationSummary gameReview = GameEvaluationSummary.parse(gameReviewJsonObject);
                if (gameReview != null) {
                    GameDetailData gameReviewData = new GameDetailData();
                    gameReviewData.itemType = 27;
                    gameReviewData.data = gameReview;
                    gameDetailDatas.add(gameReviewData);

                    GameDetailData divider = new GameDetailData();
                    divider.itemType = 25;
                    gameDetailDatas.add(divider);
                }
            }
            // 游戏评论
            JSONObject gameCommentJsonObject = gameInfoData.optJSONObject(String.valueOf(CombineType.GET_GAME_COMMENT.ordinal()));
            // A game not flagged isBreak always reaches the comment parse even without a comment
            // response; a null response then returns false and adds no section.
            if (!infoItem.game.base.isBreak || gameCommentJsonObject != null) {
                GameCommentInfo gameComment = new GameCommentInfo();
                // Uses the id from infoItem, not the gameId parameter.
                boolean hasComment = gameComment.setCommentListByJSONObject(gameCommentJsonObject, infoItem.game.getGameId());
                //获取评论成功后，才去获取评论对应的体验分
                if (hasComment) {
                    // Called after the list parse so that a page total it already set is kept over
                    // ptotal.
                    gameComment.setScoreByJSONObject(gameInfoData.optJSONObject(String.valueOf(CombineType.GET_COMMENT_SCORE.ordinal())));
                    GameDetailData gameCommentData = new GameDetailData();
                    gameCommentData.itemType = 3;
                    gameCommentData.title = clientApplication.getString(R.string.game_detail_comment_title);
                    gameCommentData.data = gameComment;
                    gameDetailDatas.add(gameCommentData);

                    GameDetailData divider = new GameDetailData();
                    divider.itemType = 25;
                    gameDetailDatas.add(divider);
                }
            }

            // 游戏相关资讯
            // 1.视频直播
            // 2.最新直播
            // 3.玩家文章
            GameArticleInfo gameArticleData = new GameArticleInfo();
            gameArticleData.setGameVideoInfoByJsonObject(gameInfoData.optJSONObject(String.valueOf(CombineType.GET_GAME_LIVE.ordinal())),
                    gameInfoData.optJSONObject(String.valueOf(CombineType.GET_GAME_VIDEO.ordinal())));
            gameArticleData.setGameArticleListByJSONObject(gameInfoData.optJSONObject(String.valueOf(CombineType.GET_ARTICAL_INFO.ordinal())));
            gameArticleData.setArticleTagListByJSONObject(gameInfoData.optJSONObject(String.valueOf(CombineType.GET_ARTICAL_TAG.ordinal())));
            // The section is added only if isValidte accepts the combined live, video, article and
            // tag data.
            if (gameArticleData.isValidte()) {
                GameDetailData articleData = new GameDetailData();
                articleData.itemType = 16;
                articleData.title = clientApplication.getString(R.string.game_detail_artical_title);
                articleData.data = gameArticleData;
                gameDetailDatas.add(articleData);

                GameDetailData divider = new GameDetailData();
                divider.itemType = 25;
                gameDetailDatas.add(divider);
            }

            // 游戏玩法攻略
            JSONObject response = gameInfoData.optJSONObject(String.valueOf(CombineType.GET_PLAY_LIST_ITEM.ordinal()));
            if (response != null)  {
                // Title info is parsed from the whole response but used only when the list has
                // items.
                GamePlayTitleInfo titleInfo = GamePlayTitleInfo.parse(response);
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    List<PlayListGameListItem> playItems = PlayListGameListItem.parse(data.optJSONArray("list"));
                    if (playItems != null && !playItems.isEmpty()) {
                        GameDetailData gamePlayTitleData = new GameDetailData();
                        gamePlayTitleData.itemType = 24;
                        gamePlayTitleData.data = titleInfo;
                        gameDetailDatas.add(gamePlayTitleData);

                        // For n items: one type-24 title row, n type-23 rows with a type-26 row
                        // between neighbours, then the type-25 row; 3 items give 24, 23, 26, 23,
                        // 26, 23, 25.
                        for (int i = 0; i < playItems.size(); i++) {
                            GameDetailData gamePlayItemData = new GameDetailData();
                            gamePlayItemData.itemType = 23;
                            gamePlayItemData.data = playItems.get(i);
                            gameDetailDatas.add(gamePlayItemData);

                            if (i < playItems.size() - 1) {
                                //分割线
                                GameDetailData gamePlayDividerData = new GameDetailData();
                                gamePlayDividerData.itemType = 26;
                                gameDetailDatas.add(gamePlayDividerData);
                            }
                        }

                        GameDetailData divider = new GameDetailData();
                        divider.itemType = 25;
                        gameDetailDatas.add(divider);
                    }
                }
            }

            // 点下了改游戏还会点的游戏
            if (infoItem.game.base.isSimple) {
                LikeGameInfo likeGameInfo = LikeGameInfo.parse(gameInfoData.optJSONObject(String.valueOf(CombineType.GET_GAME_LIKE_ITEM.ordinal())));
                if (likeGameInfo != null) {
                    GameDetailData likeGameData = new GameDetailData();
                    likeGameData.itemType = 4;
                    // The title is built from the game name instead of a string resource.
                    likeGameData.title = "下了" + infoItem.game.getGameName() + "的人还会下载";
                    likeGameData.data = likeGameInfo;
                    gameDetailDatas.add(likeGameData);

                    GameDetailData divider = new GameDetailData();
                    divider.itemType = 25;
                    gameDetailDatas.add(divider);
                }
            }
        }

        // 游戏相关内容
        // 1.版本号
        // 2.更新时间
        // 3.支持系统
        GameRelatedInfo gameRelatedData = new GameRelatedInfo();
        // Falls back to the literal unknown-version text when the game has no package base.
        gameRelatedData.version = infoItem.game.pkgBase != null ? infoItem.game.pkgBase.versionName : "未知";
        gameRelatedData.updateTime = infoItem.game.time.pkgUploadTime;
        gameRelatedData.supportInfo = infoItem.game.detail.supportInfo;

        // Always appended, and the only section with no trailing type-25 row, so the returned list
        // is never empty.
        GameDetailData relatedData = new GameDetailData();
        relatedData.itemType = 17;
        relatedData.title = clientApplication.getString(R.string.game_detail_related_info_title);
        relatedData.data = gameRelatedData;
        gameDetailDatas.add(relatedData);
        return gameDetailDatas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order title, itemType, data must match the Parcel constructor.
        dest.writeString(this.title);
        dest.writeInt(this.itemType);
        dest.writeParcelable(this.data, 0);
    }

    public GameDetailData() {
    }

    protected GameDetailData(Parcel in) {
        this.title = in.readString();
        this.itemType = in.readInt();
        // writeParcelable stores the payload's class name, which is resolved here with this
        // class's loader.
        this.data = in.readParcelable(GameDetailData.class.getClassLoader());
    }

    public static final Creator<GameDetailData> CREATOR = new GameDetailDataCreator();

    /**
     * Maps recommend items with viewType 1, 2 or 3 to row types 1001, 1002 and 1003 and drops all
     * other view types; view types [1, 5, 3] yield two rows, 1001 and 1003. The input list must
     * not be null.
     */
    public static ArrayList<GameDetailData> convertFromAbsPanelData(List<RecommendItem> recommendItems) {
        ArrayList<GameDetailData> resultList = new ArrayList<>();
        for (RecommendItem item : recommendItems) {
            GameDetailData itemData = new GameDetailData();
            switch (item.viewType) {
                case 1:
                    itemData.itemType = 1001;
                    break;
                case 2:
                    itemData.itemType = 1002;
                    break;
                case 3:
                    itemData.itemType = 1003;
                    break;
                default:
                    // continue jumps to the next loop item, so an unmatched item is never added.
                    continue;
            }

            itemData.recommendData = item;
            resultList.add(itemData);
        }

        return resultList;
    }
}
