/*
 * Enumerates the parts of a combined request in a fixed declaration order, each constant
 * identified by its position.
 */
package cn.brivovia.library.util.combine;

/**
 * The parts a combined API request can hold. A part's ordinal, as a string, is its key in the
 * combined request and response, so the order of the constants must not change.
 */
public enum CombineType {
    /**
     * FORUM_INFO has ordinal 0 and GET_RECHARGE_INFO, the last of 32, has ordinal 31; inserting or
     * removing a constant shifts every later ordinal, so only appending keeps the existing
     * ordinals.
     */
    FORUM_INFO,
    FORUM_MODERATOR,
    GET_RECOMMEND_USER,
    GET_RECOMMEND_TAG,
    GAME_EVENT_LIST,
    GET_RECOMMEND_GAME_INFO,
    GET_GAME_EXTRA_ITEM,
    UPDATE_USER_NAME,
    UPDATE_SIGN,
    UPDATE_PHOTO,
    UPLOAD_AVATAR,
    CHECK_IN,
    CHECK_IN_SIGN_IN_BYPASS,
    GET_ARTICAL_INFO,
    GET_ARTICAL_TAG,
    GET_COMMENT_SCORE,
    GET_EVALUATION_SUMMARY,
    GET_GAME_COMMENT,
    GET_GAME_DETAIL_EX_INFO,
    GET_GAME_EVENTS_FUTURE,
    GET_GAME_EVENTS_PAST,
    GET_GAME_IMAGE_INFO,
    GET_GAME_LIKE_ITEM,
    GET_GAME_LIVE,
    GET_GAME_TAG_INFO,
    GET_GAME_VIDEO,
    GET_GAME_VIDEO_IMAGE_INFO,
    GET_GZONE_THREADS,
    GET_NOTICE_INFO,
    GET_PLAYER_IMG_INFO,
    GET_PLAY_LIST_ITEM,
    GET_RECHARGE_INFO
}
