/*
 * Fills the forum home header once the forum info request returns. It reads a ForumInfo parcelable
 * from the result bundle and stores it on the fragment. It then loads the logo and sets the
 * background image, the name, the toolbar title and the follower and thread counts. Nothing
 * happens if the fragment is detached or has no activity, and errors are ignored.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;

import cn.brivovia.gamemanager.yz.R;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.modules.forum.helper.ForumFormatter;
import cn.brivovia.modules.forum.model.pojo.ForumInfo;

final class ForumHomeInfoCallback implements RequestManager.ResultCallback {
    final ForumHomeFragment fragment;

    ForumHomeInfoCallback(ForumHomeFragment forumHomeFragment) {
        this.fragment = forumHomeFragment;
    }

    @Override // cn.brivovia.library.network.datadroid.requestmanager.RequestManager.ResultCallback
    public final void onRequestFinished(Request request, Bundle bundle) {
        if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
            // The class loader must be set before unparcelling, or the bundle cannot find the
            // ForumInfo class when it rebuilds the object.
            bundle.setClassLoader(ForumInfo.class.getClassLoader());
            this.fragment.forumInfo = (ForumInfo) bundle.getParcelable("forum_info_result");
            this.fragment.logoLoader.load(this.fragment.forumInfo.logoUrl, ForumHomeFragment.DEFAULT_LOGO);
            // The background is a local drawable resource chosen from bgPic and wrapped as a
            // drawable-scheme URI, so the image view loads it like a URL.
            this.fragment.bgImage.setImageURL(Scheme.DRAWABLE.wrap(String.valueOf(ForumFormatter.backgroundDrawableId(this.fragment.forumInfo.bgPic))));
            this.fragment.nameView.setText(this.fragment.forumInfo.name);
            this.fragment.toolBar.setTitle(this.fragment.forumInfo.name);
            // ForumFormatter formats each count before it is put into the localized string
            // template.
            this.fragment.followCountView.setText(this.fragment.getString(R.string.forum_follow_num, ForumFormatter.formatCount(this.fragment.forumInfo.favCount)));
            this.fragment.themeCountView.setText(this.fragment.getString(R.string.forum_themes_num, ForumFormatter.formatCount(this.fragment.forumInfo.threadCount)));
        }
    }

    @Override // cn.brivovia.library.network.datadroid.requestmanager.RequestManager.ResultCallback
    public final void onRequestError(Request request, Bundle bundle, int i, int i2, String str) {
    }
}
