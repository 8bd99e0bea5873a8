/*
 * Plain holder with public fields; list stays null until a caller assigns it, since nothing here
 * initializes it.
 */
package cn.brivovia.moment.videodetail.model.pojo;

import cn.brivovia.gamemanager.model.content.ContentDetail;

import java.util.List;

/** The related-video strip's item: its videos, and whether it ends in the recommendation entrance. */
public class RelatedVideoVO {
    public List<ContentDetail> list;
    public boolean recEntrnce;
}
