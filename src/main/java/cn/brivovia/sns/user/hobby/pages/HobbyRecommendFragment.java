/*
 * Reads "ucid" and "type" from the arguments, falling back to the signed-in user, and loads a
 * HobbyRecommendOperation for that ucid. onRequestFinished keeps the reply in recommendData and
 * hands the recommended users to a HobbyAdapter in the CardContainer. It then rebuilds one tag
 * view per category tag and marks the one matching selectedTag. RefreshClickListener and
 * TagSelectListener receive this fragment so they can call back into it, for example through
 * loadRecommend.
 */
package cn.brivovia.sns.user.hobby.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.gamemanager.BizSubFragmentWraper;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubToolbar;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.sns.user.hobby.adapter.HobbyAdapter;
import cn.brivovia.sns.user.hobby.model.a.HobbyRecommendOperation;
import cn.brivovia.sns.user.hobby.model.pojo.CardModel;
import cn.brivovia.sns.user.hobby.model.pojo.HobbyRecommendInfo;
import cn.brivovia.sns.user.hobby.model.pojo.UserHobbyTag;
import cn.brivovia.sns.user.hobby.widget.CardContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's hobby page (arguments "ucid", the user, and "type", 24 for the signed-in user's own
 * page): a stack of users to meet, swiped away card by card, and the recommended interest tags. A
 * tag or the refresh button loads the recommendations again.
 */
public class HobbyRecommendFragment extends BizSubFragmentWraper implements RequestManager.ResultCallback {

    UserHobbyTag selectedTag;

    int sourceType;

    HobbyRecommendInfo recommendData;

    private String ucid;

    private CardContainer cardContainer;

    private ViewGroup tagContainer;

    @Override
    protected final void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.hobby_recommend_fragment);
        Bundle args = getBundleArguments();
        String ownUcid = String.valueOf(AccountSession.getUcid());
        // A missing "type" reads as 0, whether the arguments are absent or only the key is.
        sourceType = args != null ? args.getInt("type") : 0;
        // Without arguments or a "ucid" string, the page shows the signed-in user.
        // onRequestFinished compares against the same string form to decide ownership.
        ucid = args != null && args.getString("ucid") != null ? args.getString("ucid") : ownUcid;
        cardContainer = (CardContainer) findViewById(R.id.card_container);
        tagContainer = (ViewGroup) findViewById(R.id.hobby_tag_container);
        findViewById(R.id.btn_hobby_refresh).setOnClickListener(new RefreshClickListener(this));
        loadRecommend();
    }

    @Override
    protected final boolean hasToolbar() {
        return true;
    }

    @Override
    protected final void configureToolbar(SubToolbar headerBar) {
        headerBar.setTitle(getString(R.string.text_user_hobby));
    }

    final void loadRecommend() {
        // Every load sends a fresh request for the same ucid, and each reply replaces all cards
        // and tags.
        RequestManager.getInstance().sendRequest(new HobbyRecommendOperation(ucid), this);
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        // A late reply is ignored once the fragment has no activity, since the card and tag views
        // are built from getActivity.
        if (getActivity() == null) {
            return;
        }
        // The class loader must be set before getParcelable so HobbyRecommendInfo can be
        // unmarshalled.
        resultData.setClassLoader(HobbyRecommendInfo.class.getClassLoader());
        recommendData = resultData.getParcelable("bundle_recommend_user_list");
        // When the reply has no user block, the stack gets an empty list instead of null.
        List<CardModel> cards = recommendData.recommendUserInfo != null ? recommendData.recommendUserInfo.cardModelList : new ArrayList<CardModel>();
        // isOwner is true when the shown ucid equals the signed-in one. For example, opening the
        // page without a "ucid" argument always gives true.
        cardContainer.setAdapter(new HobbyAdapter(getActivity(), cards, sourceType, ucid.equals(String.valueOf(AccountSession.getUcid()))));
        // Old tag views are removed first so repeated loads do not pile up duplicates.
        tagContainer.removeAllViews();
        for (UserHobbyTag tag : recommendData.recommendTagInfo.categoryTags) {
            TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.homepage_tag_normal_item, tagContainer, false);
            view.setText(tag.tag);
            // Selection is matched by tag text, so it survives a reload that returns new tag
            // objects with the same text.
            view.setSelected(selectedTag != null && tag.tag.equals(selectedTag.tag));
            view.setOnClickListener(new TagSelectListener(this, tag));
            tagContainer.addView(view);
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
        // The current cards and tags stay as they were, and only a toast is shown.
        SizeFormatter.showToast(R.string.text_network_error);
    }
}
