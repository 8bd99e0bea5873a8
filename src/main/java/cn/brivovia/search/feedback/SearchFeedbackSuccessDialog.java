/*
 * Confirmation dialog shown after feedback is submitted. It removes the title bar and posts a
 * DismissRunnable on its content view, so it closes itself 1500 ms after its view is created.
 */
package cn.brivovia.search.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.ui.BaseDialogFragment;

/**
 * 反馈提交成功提示框
 */
public class SearchFeedbackSuccessDialog extends BaseDialogFragment {
    /** 弹出框的内容显示 */
    View contentView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.search_feedback_success, container, false);
        // The title feature is requested while the view is being created, before this content is
        // placed in the dialog window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //1500ms后关闭
        contentView.postDelayed(new DismissRunnable(this),1500);
        return contentView;
    }
}
