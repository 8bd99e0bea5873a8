/*
 * Feedback dialog with three selectable options, a free-text field, a close button and a submit
 * button. The keyword being reported comes from the "bundle_data" argument and is replaced by each
 * search key change notification between onCreateView and the unregistration in onDestroy. The
 * selection is held only in the views: selectOption swaps the option backgrounds, and
 * getSelectedOption reads the choice back by finding which option shows selectedDrawable.
 * Submitting records a stat with the keyword, the text and the option index, opens the success
 * dialog, then falls through to dismiss.
 */
package cn.brivovia.search.feedback;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.ui.BaseDialogFragment;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.stat.tracker.StatTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索反馈弹出框
 *
 * 提供结果反馈的一些选项, 可以关闭
 */
public class SearchFeedbackDialog extends BaseDialogFragment implements View.OnClickListener, EventListener {
    private LinearLayout layout;
    private TextView closeButton;
    /**
     * The order of insertion in onCreateView (opt1, opt2, opt3) fixes the indexes 0 to 2 used by
     * selectOption and getSelectedOption.
     */
    private List<LinearLayout> optionViews = new ArrayList<LinearLayout>();
    /**
     * Null until the first selection, when selectOption loads both drawables once and reuses them.
     */
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;
    private EditText contentInput;
    private String keyword;

    /**
     * Package-visible so DialogTextWatcher can enable or disable it and show or hide the more-text
     * view.
     */
    TextView submitButton;
    TextView moreText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = (LinearLayout) inflater.inflate(R.layout.layout_search_feedback, container, false);

        // Paired with the unregistration in onDestroy, so keyword updates arrive only while the
        // dialog exists.
        EventCenter.getInstance().getEnvironment().registerNotification("base_biz_search_key_change", this);
        // When no arguments were given, keyword stays null until a key change notification
        // supplies one.
        if(bundleArguments!=null){
            keyword = bundleArguments.getString("bundle_data");
        }

        layout.setOnClickListener(this);
        layout.setGravity(Gravity.CENTER);

        closeButton = (TextView)layout.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);

        submitButton = (TextView) layout.findViewById(R.id.btnFeedBackSubmit);
        submitButton.setOnClickListener(this);

        optionViews.add((LinearLayout)layout.findViewById(R.id.search_opt1));
        optionViews.add((LinearLayout)layout.findViewById(R.id.search_opt2));
        optionViews.add((LinearLayout)layout.findViewById(R.id.search_opt3));
        for (LinearLayout v : optionViews) {
            v.setOnClickListener(this);
        }

        moreText = (TextView) layout.findViewById(R.id.tv_more_text);
        contentInput = ((EditText) layout.findViewById(R.id.et_feedback_content));
        // The watcher reads submitButton and moreText, so both must be assigned before any text
        // change can fire.
        contentInput.addTextChangedListener(new DialogTextWatcher(this));

        return layout;
    }

    private void selectOption(int i) {
        // Any option choice enables submit even with empty text, which matches the rule in
        // DialogTextWatcher.
        submitButton.setEnabled(true);
        // The drawable is cached because getSelectedOption compares backgrounds by reference; a
        // freshly loaded drawable would not match.
        if (selectedDrawable == null) {
            selectedDrawable = getResources().getDrawable(R.drawable.search_feedback_select);
        }
        if (unselectedDrawable == null) {
            unselectedDrawable = getResources().getDrawable(R.drawable.search_feedback_unselect);
        }
        // Only the option at index i gets the selected background; an index outside 0 to 2 leaves
        // all three unselected.
        for (int index = 0; index< optionViews.size(); index++) {
            if (index == i) {
                optionViews.get(index).getChildAt(0).setBackgroundDrawable(selectedDrawable);
            } else {
                optionViews.get(index).getChildAt(0).setBackgroundDrawable(unselectedDrawable);
            }
        }
    }

    /**
     * 获取选中的选项.
     * @return 如果没有任何选项被选中，则返回 -1
     */
    final int getSelectedOption() {
        // Compares each option's first child background by reference with the cached
        // selectedDrawable, so it finds only backgrounds set by selectOption.
        for (int i = 0; i < optionViews.size(); i++) {
            if (optionViews.get(i).getChildAt(0).getBackground() == selectedDrawable) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFeedBackSubmit:
                // The option index is sent as text, for example "1" for the second option and "-1"
                // when none is chosen.
                StatTracker.getInstance().addStat("ss_feedback_succ", keyword, contentInput.getText().toString(), getSelectedOption()+"");
                StatLog.debug("search feedback: content:" + contentInput.getText().toString() + " opt:" + getSelectedOption());

                // No break follows, so execution continues into the close case and the dialog
                // dismisses itself after submitting.
                EventCenter.getInstance().getEnvironment().showDialog(SearchFeedbackSuccessDialog.class.getName(), null);
                // 提交后继续执行关闭
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.search_opt1:
                selectOption(0);
                break;
            case R.id.search_opt2:
                selectOption(1);
                break;
            case R.id.search_opt3:
                selectOption(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops keyword updates once the dialog is destroyed.
        EventCenter.getInstance().getEnvironment().unregisterNotification("base_biz_search_key_change",this);
    }

    @Override
    public void onNotify(EventMessage msg) {
        // The keyword is replaced only when the message carries a bundle; a message without one
        // leaves it unchanged.
        if("base_biz_search_key_change".equals(msg.name)){
            Bundle bundle = msg.bundle;
            if(bundle != null){
                keyword = bundle.getString("bundle_data");
            }
        }
    }
}
