/*
 * Receives the video info request result. The "info" string is parsed into an ArticleVideoInfo,
 * cached on the owner so later plays skip the request, and played, with a success report sent
 * afterwards. A parse or play exception, or a request error, switches the view to ERROR.
 */
package cn.brivovia.gamemanager.video;

import android.os.Bundle;

import cn.brivovia.gamemanager.video.parcel.ArticleVideoInfo;
import cn.brivovia.gamemanager.video.player.PlayerStatus.PlayState;
import cn.brivovia.gamemanager.video.stats.ApolloStats;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

final class VideoInfoCallback implements RequestManager.ResultCallback {
    final VideoPlayerView owner;

    VideoInfoCallback(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        String jsonStr = resultData.getString("info");
        try {
            owner.videoInfo = new ArticleVideoInfo(jsonStr);
            owner.playVideo(owner.videoInfo);
            ApolloStats.reportRequestSuccess();
        } catch (Exception e) {
            owner.setPlayState(PlayState.ERROR);
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle resultData, int errorCode, int subErrorCode, String errorDesc) {
        owner.setPlayState(PlayState.ERROR);
    }
}
