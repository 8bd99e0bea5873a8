/*
 * Drives the extra input menu of a chat screen. An inner adapter shows each menu entry in a grid
 * as a text label with its icon above it. A click either starts the system camera with a temporary
 * JPEG output file, or opens the local album fragment for a single image. Entries are matched by
 * their label text, which is stored as the view tag and compared with localized strings. The album
 * fragment is given an ExtendSubMenuListener bound to this controller, and SelectedUriTask, which
 * holds such a listener, passes the first selected Uri to notifyUriSelected.
 */
package cn.brivovia.modules.im.common.emoticon;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.brivovia.framework.adapter.BaseFragmentWrapper;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.util.ToastUtil;
import cn.brivovia.library.voice.storage.StorageHelper;
import cn.brivovia.modules.forum.fragment.LocalAlbumFragment;
import cn.brivovia.modules.im.common.photo.ImageCaptureHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * manage extend sub menu event for chat input fragment.
 */
public final class ExtendSubMenuController {
    /**
     * Application context of the bound fragment's activity, used to load resources and strings and
     * to build the menu views.
     */
    public Context mContext;
    /**
     * Assigned from outside, so it may be null, which detachAdapter allows for.
     */
    public GridView mGridView;
    public UriSelectListener mUriSelectListener;
    /**
     * Holds the pending camera output Uri; each take-photo click overwrites it, setting it to null
     * when storage is unavailable.
     */
    public ImageCaptureHolder mCaptureHolder;
    BaseFragmentWrapper mFragment;

    /**
     * The fragment must already be attached, since getActivity() is dereferenced here; a detached
     * fragment makes this throw NullPointerException.
     */
    public ExtendSubMenuController(BaseFragmentWrapper bindingContext) {
        mContext = bindingContext.getActivity().getApplicationContext();
        mCaptureHolder = new ImageCaptureHolder(bindingContext);
        mFragment = bindingContext;
    }

    /**
     * Forwards the Uri only when a listener is set; otherwise the selection is dropped.
     */
    public void notifyUriSelected(Uri uri) {
        if (mUriSelectListener != null) mUriSelectListener.onUriSelected(uri);
    }

    /**
     * Releases the adapter and its click handling from the grid; does nothing before a grid has
     * been set.
     */
    public final void detachAdapter() {
        if (mGridView != null) {
            mGridView.setAdapter(null);
        }
    }

    public interface UriSelectListener {
        void onUriSelected(Uri uri);
    }

    /**
     * Each position maps to one MenuItem, and the adapter is also the click listener of every view
     * it creates.
     */
    final class SubMenuAdapter extends BaseAdapter implements View.OnClickListener {
        final Resources resources;
        List<MenuItem> items = new ArrayList<>(4);

        /**
         * Uses the caller's list itself as the data, replacing the empty default list.
         */
        public SubMenuAdapter(List<MenuItem> menuItems) {
            items = menuItems;
            resources = mContext.getResources();
        }

        public final int getCount() {
            return items.size();
        }

        public final Object getItem(int id) {
            return getMenuItem(id);
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside the list.
         */
        private MenuItem getMenuItem(int id) {
            return items.get(id);
        }

        public final long getItemId(int i) {
            return 0;
        }

        /**
         * A TextView is built only when no view is recycled, so styling and the click listener are
         * set once. Label, tag and top icon are set on every call because a recycled view may have
         * shown another item.
         */
        public final View getView(int id, View convertView, ViewGroup viewGroup) {
            MenuItem menuItem = getMenuItem(id);
            if (convertView == null) {
                TextView textView = new TextView(mContext);
                convertView = textView;
                textView.setTextColor(resources.getColor(R.color.color_66));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelSize(R.dimen.im_chat_text_small));
                textView.setGravity(Gravity.CENTER);
                textView.setCompoundDrawablePadding(8);
                textView.setOnClickListener(this);
            }
            // The tag carries the label that onClick compares with localized menu strings, so
            // labels must match those strings exactly to trigger an action.
            convertView.setTag(menuItem.label);
            ((TextView) convertView).setText(menuItem.label);
            ((TextView) convertView).setCompoundDrawablesWithIntrinsicBounds(
                    null /** left **/,
                    resources.getDrawable(menuItem.iconRes),
                    null /** right **/,
                    null /** bottom **/);
            return convertView;
        }

        /**
         * A take-photo label starts the camera, a photo label opens the album, and any other label
         * does nothing.
         */
        public final void onClick(View view) {
            Uri outputUri = null;
            final ExtendSubMenuController controller = ExtendSubMenuController.this;
            String tag = String.valueOf(view.getTag());
            if (tag.equals(controller.mContext.getString(R.string.im_chat_ex_menu_take_photo))) {
                ImageCaptureHolder captureHolder = controller.mCaptureHolder;
                // 存储可用时在图片目录下生成临时文件作为拍照输出
                if (StorageHelper.isAvailable()) {
                    // A click at time 1234 gives tmp_1234.jpg in the image directory; the
                    // timestamp keeps file names distinct across clicks.
                    String dirPath = StorageHelper.getDir(captureHolder.context, "image").getAbsolutePath();
                    outputUri = Uri.fromFile(new File(dirPath + File.separator + "tmp_" + System.currentTimeMillis()
                            + ".jpg"));
                }
                // Stored on the holder even when null, replacing any Uri left over from an earlier
                // click.
                captureHolder.outputUri = outputUri;
                if (captureHolder.outputUri == null) {
                    ToastUtil.showToast(R.string.tip_phone_storage_disable);
                } else {
                    // Standard camera capture action; the output extra asks the camera app to
                    // write the full image to the file Uri.
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    if (captureHolder.outputUri != null) {
                        intent.putExtra("output", captureHolder.outputUri);
                    }
                    // When no activity resolves the intent, nothing happens and no toast is shown.
                    if (intent.resolveActivity(captureHolder.fragment.getActivity().getPackageManager()) != null) {
                        if (captureHolder.context.getPackageManager().queryIntentActivities(intent, 1).size() > 0) {
                            // Starting an activity for a result needs the fragment attached to its
                            // activity; otherwise the click is only logged.
                            if (captureHolder.fragment != null && captureHolder.fragment.getActivity() != null
                                    && captureHolder.fragment.isAdded()) {
                                // 162 is the request code that the fragment's onActivityResult
                                // receives for this capture.
                                captureHolder.fragment.startActivityForResult(intent, 162);
                            } else {
                                StatLog.log("Holder Fragment is not add to Activity");
                            }
                        } else {
                            ToastUtil.showToast(R.string.tip_sys_function_disable);
                        }
                    }
                }
                // 按钮点击统计
                StatTracker.getInstance().addStat("btn_imcamera`imltxqy_all``", true);
            } else if (tag.equals(controller.mContext.getString(R.string.im_chat_ex_menu_photo))) {
                Bundle bundle = new Bundle();
                bundle.putInt(LocalAlbumFragment.extraCallerHash, controller.hashCode());//标示发起者
                bundle.putInt(LocalAlbumFragment.extraImageMaxSize, 1);//最大输入图片不超过1张
                bundle.putParcelableArrayList(LocalAlbumFragment.extraImageSelectedList, null);//已选中图片列表
                bundle.putString(LocalAlbumFragment.extraConfirmBtnText, controller.mContext.getString(R.string.send));//设置确认按钮文字
                bundle.putBoolean(LocalAlbumFragment.extraImageShowSequence, true);
                // The listener is given this controller, the same object on which SelectedUriTask
                // later calls notifyUriSelected.
                controller.mFragment.startFragmentForResult(LocalAlbumFragment.class, bundle, new ExtendSubMenuListener(controller));
                // 按钮点击统计
                StatTracker.getInstance().addStat("btn_impicture`imltxqy_all``", true);
            }
        }
    }

    /**
     * Pairs a display label with the drawable resource shown above it; the label doubles as the
     * action key in onClick.
     */
    final class MenuItem {
        String label;
        int iconRes;

        public MenuItem(String s, int i) {
            label = s;
            iconRes = i;
        }
    }
}
