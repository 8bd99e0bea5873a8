/*
 * Round-trips several DTOs through an Android Parcel and checks that nested objects, lists and
 * primitive fields come back with the same values. copy writes the value, rewinds the parcel and
 * rebuilds the value with the type's CREATOR. Each check therefore depends on writeToParcel and
 * createFromParcel handling fields in the same order.
 */
package com.norrirel.cs.spi.dto;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.comment.ComCommentVO;
import com.norrirel.cs.spi.dto.game.NGGameTrial;
import com.norrirel.cs.spi.dto.game.NGGameTrialWays;
import com.norrirel.cs.spi.dto.game.SimpleGameInfo;
import com.norrirel.cs.spi.dto.user.feed.FeedCarefulChooseColumn;
import com.norrirel.cs.spi.dto.user.feed.FeedCarefulChooseModule;
import com.norrirel.cs.spi.dto.user.feed.FeedCarefulChooseTopicInfo;
import com.norrirel.cs.spi.dto.user.feed.FeedVideo;
import com.norrirel.cs.spi.dto.user.feed.FeedVideoList;
import com.norrirel.cs.spi.dto.user.feed.UserCollectRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vo.user.comment.response.CommentBizObjInfoVO;

@RunWith(RobolectricTestRunner.class)
public class DtoParcelTest {
    private static <T extends Parcelable> T copy(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // After writing, the position sits at the end of the data, so without this rewind
        // createFromParcel would read past what was written.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void nestedDtosSurviveAParcel() {
        // The feed nests a video with its own game info, plus a collect rule and pagination, so
        // one copy covers a list, a nested object and sibling objects.
        FeedVideoList feed = new FeedVideoList();
        FeedVideo video = new FeedVideo();
        video.gameInfo = new SimpleGameInfo();
        video.gameInfo.gameName = "Star Harbor";
        video.feedId = 9;
        feed.feedVideoList.add(video);
        feed.userCollectRule = new UserCollectRule();
        feed.userCollectRule.needLogin = 1;
        feed.page = new NGPagination();
        feed.page.totalPage = 4;
        FeedVideoList feedCopy = copy(feed, FeedVideoList.CREATOR);
        assertEquals("Star Harbor", feedCopy.feedVideoList.get(0).gameInfo.gameName);
        assertEquals(9, feedCopy.feedVideoList.get(0).feedId);
        assertEquals(1, feedCopy.userCollectRule.needLogin);
        assertEquals(4, feedCopy.page.totalPage);

        // Only topicInfo is set inside the module. moduleInfo stays null and must come back null,
        // so a null nested field has to survive the round trip.
        FeedCarefulChooseColumn column = new FeedCarefulChooseColumn();
        column.module = new FeedCarefulChooseModule();
        column.module.topicInfo = new FeedCarefulChooseTopicInfo();
        column.topicId = 5;
        FeedCarefulChooseColumn columnCopy = copy(column, FeedCarefulChooseColumn.CREATOR);
        assertEquals(5, columnCopy.topicId);
        assertEquals(null, columnCopy.module.moduleInfo);

        // trialWays is added to without being assigned, so the NGGameTrial constructor must supply
        // the list. The copy must keep both the list entry and the string id.
        NGGameTrial trial = new NGGameTrial();
        NGGameTrialWays way = new NGGameTrialWays();
        way.name = "cloud";
        trial.trialWays.add(way);
        trial.trialGameId = "t1";
        NGGameTrial trialCopy = copy(trial, NGGameTrial.CREATOR);
        assertEquals("cloud", trialCopy.trialWays.get(0).name);
        assertEquals("t1", trialCopy.trialGameId);

        // Single-field checks on NGState and NGPage confirm that each CREATOR rebuilds its own
        // type with the written values in place.
        NGState state = new NGState();
        state.code = 2000000;
        state.msg = "ok";
        assertEquals("ok", copy(state, NGState.CREATOR).msg);
        NGPage page = new NGPage();
        page.page = 3;
        page.size = 20;
        assertEquals(20, copy(page, NGPage.CREATOR).size);

        // The nested CommentBizObjInfoVO comes from a package outside these dto packages, and the
        // boolean hasSupported is written as well.
        ComCommentVO comment = new ComCommentVO();
        comment.hasSupported = true;
        comment.bizObjInfo = new CommentBizObjInfoVO();
        comment.bizObjInfo.name = "Star Harbor";
        comment.bizObjInfo.commentId = 7;
        ComCommentVO commentCopy = copy(comment, ComCommentVO.CREATOR);
        assertEquals(true, commentCopy.hasSupported);
        assertEquals("Star Harbor", commentCopy.bizObjInfo.name);
        assertEquals(7, commentCopy.bizObjInfo.commentId);
    }
}
