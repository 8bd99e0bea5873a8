/*
 * Shows a dialog where the user types one custom tag and hands it back to the caller as a string.
 * The OK button starts disabled. TagTextWatcher enables it, trims trailing spaces and caps the
 * length through truncateTag. ShowKeyboardTask opens the soft keyboard once the view has been
 * posted.
 */
package cn.brivovia.sns.user.homepage.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.ui.BaseDialogFragment;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.clearedittext.ClearEditText;
import cn.brivovia.library.util.StringUtil;
import cn.brivovia.library.util.SizeFormatter;

public class AddTagFragment extends BaseDialogFragment implements View.OnClickListener {

    private TextView titleView;

    /**
     * Package-private, like tagInput, so that TagTextWatcher and ShowKeyboardTask can reach them.
     */
    TextView okButton;

    ClearEditText tagInput;

    private TextView cancelButton;

    private View rootView;

    /**
     * Length budget in counting units, shared by truncateTag and TagTextWatcher; a character that
     * StringUtil.isChinese accepts costs two units and any other character costs one.
     */
    public static int tagMaxLength = 24;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_user_eidt_add_tag, container, false);
        cancelButton = (TextView) rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        okButton = (TextView) rootView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        // Stays disabled until the watcher sees non-empty text, so an empty tag cannot be
        // confirmed.
        okButton.setEnabled(false);
        titleView = (TextView) rootView.findViewById(R.id.dialog_title);
        titleView.setText(BrivoViaClientApplication.getInstance().getString(R.string.text_add_tag));
        tagInput = (ClearEditText) rootView.findViewById(R.id.edit_tag_content);
        tagInput.addTextChangedListener(new TagTextWatcher(this));

        // 布局完成后再弹出键盘
        rootView.post(new ShowKeyboardTask(this));
        return rootView;
    }

    /**
     * 按中文字符算两个字符的规则对标签的长度进行截断
     *
     * @param tag 当前标签字符
     * @return 截断后的标签
     */
    public static String truncateTag(String tag) {
        int tagLen = 0;
        int truncatePos = tag.length();
        // Stops at the first character that pushes the running count past tagMaxLength and cuts
        // just before it. With 23 Latin letters followed by one Chinese character, the count
        // reaches 25 at index 23, so only the 23 letters are returned. Input within the budget is
        // returned whole.
        for (int i = 0; i < tag.length(); i++) {
            if (StringUtil.isChinese(tag.charAt(i))) {
                tagLen += 2;
            } else {
                tagLen++;
            }

            if (tagLen > tagMaxLength) {
                truncatePos = i;
                break;
            }
        }
        return tag.substring(0, truncatePos);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                SizeFormatter.hideSoftInput(tagInput.getContext(), tagInput.getWindowToken());
                dismiss();
                break;
            case R.id.btn_ok:
                SizeFormatter.hideSoftInput(tagInput.getContext(), tagInput.getWindowToken());
                // The raw field text goes back to the caller under "bundle_data" through
                // sendResult, before the dialog is dismissed.
                String content = String.valueOf(tagInput.getText());

                Bundle bd = new Bundle();
                bd.putString("bundle_data", content);
                sendResult(bd);
                dismiss();
                StatTracker.getInstance().addStat("btn_cfmcustominterest", "all_wdxq", "", "");
                break;
        }
    }
}
