/*
 * Edits the user's hobby tags within one category and saves them. The category and its tags arrive
 * in the arguments and the edit layout shows them. A RecommendHobbyTagRequest loads suggested tags
 * that can be tapped to add, and a counter caps the count at EditTagLayout.MAX_TAG_COUNT. Saving,
 * from the toolbar action or after the back-press prompt, sends originalTags as JSON through
 * UpdateHobbyTagRequest. Package-private fields and static helpers are shared with the listener
 * classes that receive this fragment.
 */
package cn.brivovia.sns.user.homepage.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.gamemanager.BizSubFragmentWraper;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.RegisterNotifications;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.request.RecommendHobbyTagRequest;
import cn.brivovia.library.network.net.request.UpdateHobbyTagRequest;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubToolbar;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBar;
import cn.brivovia.gamemanager.yz.biz.base.ui.LoadingDialog;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.sns.user.hobby.model.pojo.UserHobbyTag;
import cn.brivovia.sns.user.homepage.widget.EditTagLayout;
import cn.brivovia.sns.user.homepage.widget.NormalTagLayout;
import cn.brivovia.sns.user.info.model.pojo.UserHobbyCategory;
import cn.brivovia.sns.user.info.model.pojo.UserHomePageInfo;
import cn.brivovia.sns.user.info.model.pojo.UserRecommendTagInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的缩略信息用户标签编辑
 */
@RegisterNotifications(value = "base_biz_network_state_changed")
public class UserInfoEditTagFragment extends BizSubFragmentWraper implements NormalTagLayout.OnTagClickListener {
    public static int requestCode = 5006550;

    private EditTagLayout editTagLayout;

    NormalTagLayout recommendTagLayout;

    View recommendContainer;

    @Override
    protected final void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.homepage_user_info_edit_tag);
        Bundle bundle = getBundleArguments();
        if (bundle != null) {
            // Tags are loaded only when both the homepage info and the category are present.
            // Otherwise categoryType stays 0 and both tag lists stay empty.
            homePageInfo = (UserHomePageInfo) bundle.getParcelable("user_homepage_info");
            if (homePageInfo != null) {
                UserHobbyCategory category = (UserHobbyCategory) bundle.getParcelable("bundle_data");
                if (category != null) {
                    categoryType = category.type;
                    // originalTags is the category's own list, and it is the list the edit layout
                    // receives. editingTags is a shallow copy taken now; it serves as the snapshot
                    // for change detection and for restoring on discard.
                    originalTags = category.categoryTags;
                    editingTags = (ArrayList<UserHobbyTag>) originalTags.clone();
                }
            }
        }

        recommendContainer = findViewById(R.id.recommend_tag_container);
        waitDialog = SizeFormatter.createLoadingDialog(getActivity(), getString(R.string.wait_check_post));
        tagCountView = (TextView) findViewById(R.id.tv_edit_tag_count);
        editTagLayout = (EditTagLayout) findViewById(R.id.edit_tag_layout);
        recommendTagLayout = (NormalTagLayout) findViewById(R.id.recommend_tag_layout);

        editTagLayout.categoryType = categoryType;
        editTagLayout.setOnTagChangeListener(new UserTagSelectionListener(this));
        editTagLayout.setTags(originalTags);
        tagCount = editTagLayout.getTagCount();
        tagCountView.setText(getTagCountText());
        // At or over the limit, both layouts are disabled and the input is hidden, so no tag can
        // be added.
        if (tagCount >= EditTagLayout.MAX_TAG_COUNT) {
            recommendTagLayout.setTagsEnabled(false);
            editTagLayout.setTagsEnabled(false);
            editTagLayout.hideInputView();
        }

        loadRecommendTags();
    }

    @Override
    protected final boolean hasToolbar() {
        return true;
    }

    @Override
    protected final void configureToolbar(SubToolbar headerBar) {
        headerBar.setTitle(getString(R.string.text_user_hobby));
        headerBar.toolBar.setOptionText(getString(R.string.save));
        headerBar.toolBar.setOptionTextVisible(true);
        headerBar.toolBar.setSearchVisible(false);
        headerBar.toolBar.setMoreVisible(false);
        headerBar.setListener(new InterestTagSubmitAction(this));
        // The toolbar is kept so that other classes can reach its save option.
        confirmAction = headerBar.toolBar;
    }

    SubToolBar confirmAction;

    private void loadRecommendTags() {
        RequestManager manager = RequestManager.getInstance();
        RecommendHobbyTagRequest request = new RecommendHobbyTagRequest(categoryType, true);
        manager.sendRequest(request, new UserTagInfoRequestListener(this));
    }

    @Override
    public void onNotify(EventMessage message) {
        String event = message.name;
        // On a network change, recommendations are refetched only while their container is hidden,
        // so a set that is already shown is not loaded again.
        if (event.equals("base_biz_network_state_changed") && recommendContainer.getVisibility() == View.GONE) {
            loadRecommendTags();
        }
    }

    /**
     * 根据标签名从分类中查找到具体标签在列表中的索引
     *
     * @param category 用户分类
     * @param tag      用户分类标签
     * @return tag在分类tags的position
     */
    private static int indexOfTag(UserHobbyCategory category, UserHobbyTag tag) {
        // Linear search by tag text, returning the first match. Returns -1 when the category or
        // tag is null, when the tag's text is null, or when nothing matches. category.categoryTags
        // must not be null.
        int index = -1;

        if (category == null || tag == null)
            return index;

        ArrayList<UserHobbyTag> tags = category.categoryTags;

        int size = tags.size();
        for (int i = 0; i < size; i++) {
            if (tag.tag != null && tag.tag.equals(tags.get(i).tag)) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Ignores the fragment and delegates to indexOfTag.
     */
    static int findTagIndex(UserInfoEditTagFragment fragment, UserHobbyCategory category, UserHobbyTag tag) {
        return indexOfTag(category, tag);
    }

    static void saveTags(UserInfoEditTagFragment fragment) {
        try {
            // The wait dialog is shown before the payload is built. The body is {"list": [...]},
            // with one object per entry of originalTags holding its text and type under the
            // UserHobbyTag key constants. TagSaveRequestListener handles the response.
            SizeFormatter.showDialog(fragment.waitDialog);
            RequestManager manager = RequestManager.getInstance();
            JSONArray array = new JSONArray();
            for (UserHobbyTag tag : fragment.originalTags) {
                array.put(new JSONObject().put(UserHobbyTag.PARAM_KEY_CONTENT, tag.tag).put(UserHobbyTag.PARAM_KEY_TYPE, tag.type));
            }
            JSONObject object = new JSONObject();
            object.put("list", array);
            manager.sendRequest(new UpdateHobbyTagRequest(object), new TagSaveRequestListener(fragment));
        } catch (JSONException e) {
            // 请求参数构造失败时不提交
        }
    }

    /**
     * 展示当前分类的推荐标签，并选中已添加的标签
     */
    static void showRecommendTags(UserInfoEditTagFragment fragment) {
        // Picks the category matching categoryType from categories, so categories must already
        // hold the recommendation response.
        fragment.currentCategory = UserRecommendTagInfo.getHobbyCategoryByType(fragment.categoryType, fragment.categories);
        if (fragment.currentCategory != null && fragment.currentCategory.categoryTags != null) {
            fragment.recommendTagLayout.setTags(fragment.currentCategory.categoryTags);
            fragment.recommendTagLayout.onTagClickListener = fragment;
            // Selection runs after setTags so that it applies to the new tag views; saved tags
            // that are missing from the recommendations are skipped.
            for (UserHobbyTag tag : fragment.originalTags) {
                int index = indexOfTag(fragment.currentCategory, tag);
                if (index != -1) {
                    fragment.recommendTagLayout.selectTag(tag, false, index);
                }
            }
        }
    }


    int categoryType;

    @Override
    public final boolean onBackPressed() {
        StatTracker.getInstance().addStat("btn_back", "all_wdxq");

        // Returns true on every path, so the back press is always consumed here.
        if (hasUnsavedChanges()) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_data", getResources().getString(R.string.text_is_need_save));
            bundle.putString(TipsDialogFragment.okTextKey, getResources().getString(R.string.save));
            bundle.putString(TipsDialogFragment.cancelTextKey, getResources().getString(R.string.forum_draft_not_save));
            // The prompt asks whether to save and uses the save text for OK. A result of 1 saves.
            // Anything else, including cancel's 0, copies the opening snapshot back into
            // originalTags and closes without saving.
            environment.startFragmentForResult(TipsDialogFragment.class.getName(), bundle, new IResultListener() {
                @Override
                public void onResult(Bundle resultData) {
                    int type = resultData.getInt("bundle_data");
                    if (type == 1) {
                        saveTags(UserInfoEditTagFragment.this);
                        StatTracker.getInstance().addStat("btn_cfmsave", "all_wdxq");
                    } else {
                        originalTags.clear();
                        originalTags.addAll(editingTags);
                        finishFragment();
                    }
                }
            });
            StatTracker.getInstance().addStat("dlg_back", "all_wdxq");
        } else {
            finishFragment();
        }
        return true;
    }

    UserHomePageInfo homePageInfo;

    UserHobbyCategory currentCategory;

    ArrayList<UserHobbyTag> originalTags = new ArrayList<UserHobbyTag>();

    ArrayList<UserHobbyTag> editingTags = new ArrayList<UserHobbyTag>();

    int tagCount;

    ArrayList<UserHobbyCategory> categories = new ArrayList<UserHobbyCategory>();

    LoadingDialog waitDialog;

    TextView tagCountView;

    /**
     * For example, tagCount 3 gives "3/" followed by MAX_TAG_COUNT.
     */
    final String getTagCountText() {
        return String.valueOf(this.tagCount) + "/" + EditTagLayout.MAX_TAG_COUNT;
    }

    @Override
    public final void onTagClick(UserHobbyTag tag) {
        // Adds the tapped suggestion to the edit layout by its text and records that text in the
        // stats.
        this.editTagLayout.addTag(tag.tag);
        StatTracker.getInstance().addStat("btn_recommendinterest", "all_wdxq", tag.tag);
    }

    final boolean hasUnsavedChanges() {
        // Compares tag text pairwise in order. [a, b] against the snapshot [a, b] is unchanged,
        // while [b, a] or [a] counts as changed. Tag types are not compared.
        if (this.originalTags.size() == this.editingTags.size()) {
            for (int i = 0; i < this.originalTags.size(); i++)
                if (!((UserHobbyTag) this.originalTags.get(i)).tag.equals(((UserHobbyTag) this.editingTags.get(i)).tag))
                    return true;
            return false;
        }
        return true;
    }
}
