/*
 * Lets the user pick interest tags in a HobbyTagLayout that is filled from a
 * HobbyRecommendOperation for the signed-in user. onTagClick keeps userTags in step with each
 * tag's checked state. Both buttons send the checked list as an UpdateHobbyTagRequest.
 * GuideRequestListener gets the reply together with which button was pressed, and finishGuide is
 * the way the page closes.
 */
package cn.brivovia.sns.user.hobby.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.BizSubFragmentWraper;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.request.UpdateHobbyTagRequest;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.sns.user.hobby.model.a.HobbyRecommendOperation;
import cn.brivovia.sns.user.hobby.model.pojo.HobbyRecommendInfo;
import cn.brivovia.sns.user.hobby.model.pojo.UserHobbyTag;
import cn.brivovia.sns.user.hobby.widget.HobbyTagLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The interest guide: the user checks recommended interest tags; confirming or closing saves the
 * checked tags, and the page closes with them under "user_tag" once the server took them.
 */
public class HobbyGuideFragment extends BizSubFragmentWraper implements HobbyTagLayout.OnTagClickListener, RequestManager.ResultCallback {

    /**
     * The checked tags in click order. Removal matches by UserHobbyTag's equals.
     */
    ArrayList<UserHobbyTag> userTags = new ArrayList<UserHobbyTag>();

    private HobbyTagLayout tagLayout;

    @Override
    protected final void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.hobby_guide_fragment);
        tagLayout = new HobbyTagLayout(getActivity());
        // The listener is set before any tags arrive, so every click reaches onTagClick.
        tagLayout.listener = this;
        ((ViewGroup) findViewById(R.id.hobby_guide_tags)).addView(tagLayout);
        findViewById(R.id.btn_hobby_guide_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTags(true);
            }
        });
        findViewById(R.id.btn_hobby_guide_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTags(false);
            }
        });
        // Recommendations are requested once per inflate, and the tags are filled in by
        // onRequestFinished.
        RequestManager.getInstance().sendRequest(new HobbyRecommendOperation(String.valueOf(AccountSession.getUcid())), this);
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        // A reply that arrives after the fragment has left its activity is dropped.
        if (getActivity() != null) {
            // The class loader must be set before getParcelable so the Bundle can unmarshal
            // HobbyRecommendInfo.
            resultData.setClassLoader(HobbyRecommendInfo.class.getClassLoader());
            HobbyRecommendInfo info = resultData.getParcelable("bundle_recommend_user_list");
            tagLayout.setTags(info.recommendTagInfo.categoryTags);
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
        // On error the layout stays empty, and confirming or closing then sends an empty list.
        StatLog.warn("hobby guide: no recommended tags (%d) %s", errorCode, message);
    }

    @Override
    public final void onTagClick(UserHobbyTag tag) {
        // The list follows the isChecked value that the tag carries when the callback runs.
        if (tag.isChecked) {
            userTags.add(tag);
        } else {
            userTags.remove(tag);
        }
    }

    /**
     * Each checked tag becomes an object with its content and type keys in the "list" array.
     * Confirm and close send the same request, and only the flag given to GuideRequestListener
     * differs. For example, no checked tags sends {"list":[]}.
     */
    private void saveTags(boolean confirm) {
        try {
            JSONArray list = new JSONArray();
            for (UserHobbyTag tag : userTags) {
                list.put(new JSONObject().put(UserHobbyTag.PARAM_KEY_CONTENT, tag.tag).put(UserHobbyTag.PARAM_KEY_TYPE, tag.type));
            }
            RequestManager.getInstance().sendRequest(new UpdateHobbyTagRequest(new JSONObject().put("list", list)), new GuideRequestListener(this, confirm));
        } catch (JSONException e) {
            StatLog.error(e);
        }
    }

    /**
     * Closes the guide; a null bundle (the tags were not saved) gives no result.
     */
    final void finishGuide(Bundle result) {
        if (result != null) {
            setResultBundle(result);
        }
        finishFragment();
    }
}
