/*
 * Pairs five post item kinds with integer codes 0 to 4, and fromValue maps a code back to its
 * constant.
 */
package cn.brivovia.modules.forum.model.pojo;

public enum PostItemType {
    CONTENT_EDIT_TEXT(0),
    IMAGE(1),
    GAME(2),
    TITLE_EDIT_TEXT(3),
    VOTE(4);

    public int value = 0;

    PostItemType(int val) {
        this.value = val;
    }

    /**
     * Unknown codes such as 7 or -1 fall back to CONTENT_EDIT_TEXT, so the result is never null.
     */
    public static PostItemType fromValue(int value) {
        PostItemType type = null;
        switch(value) {
            case 0:
                type = CONTENT_EDIT_TEXT;
                break;
            case 1:
                type = IMAGE;
                break;
            case 2:
                type = GAME;
                break;
            case 3:
                type = TITLE_EDIT_TEXT;
                break;
            case 4:
                type = VOTE;
                break;
            default:
                type = CONTENT_EDIT_TEXT;
        }

        return type;
    }
}
