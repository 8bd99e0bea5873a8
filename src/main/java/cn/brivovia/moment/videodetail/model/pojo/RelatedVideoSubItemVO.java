/*
 * Builds the cells of the related-video strip; each cell carries its view type, its video and the
 * scene type that tells recommended cells from related ones.
 */
package cn.brivovia.moment.videodetail.model.pojo;

import cn.brivovia.gamemanager.model.content.ContentDetail;

import java.util.ArrayList;
import java.util.List;

/** One cell of the related-video strip: a video (view type 0) or the recommendation entrance (1). */
public class RelatedVideoSubItemVO {

    /**
     * Same values as the constants in VideoPlayingResult.
     */
    public static final int SCENETYPE_RELATED = VideoPlayingResult.SCENETYPE_RELATED;

    public static final int SCENETYPE_ALGORITHM_REC = VideoPlayingResult.SCENETYPE_ALGORITHM_REC;

    public final int viewType;
    public final ContentDetail contentDetail;
    public final int sceneType;

    public RelatedVideoSubItemVO(int viewType, ContentDetail contentDetail, int sceneType) {
        this.viewType = viewType;
        this.contentDetail = contentDetail;
        this.sceneType = sceneType;
    }

    /** Video cells for the details, marked as recommended or related. */
    public static List<RelatedVideoSubItemVO> convert(List<ContentDetail> list, boolean isRecommend) {
        // Every detail becomes a view-type-0 cell, in list order. An empty list gives an empty
        // result, and isRecommend picks SCENETYPE_ALGORITHM_REC or SCENETYPE_RELATED for all of
        // them alike.
        List<RelatedVideoSubItemVO> items = new ArrayList<>();
        for (ContentDetail detail : list) {
            items.add(new RelatedVideoSubItemVO(0, detail, isRecommend ? SCENETYPE_ALGORITHM_REC : SCENETYPE_RELATED));
        }
        return items;
    }
}
