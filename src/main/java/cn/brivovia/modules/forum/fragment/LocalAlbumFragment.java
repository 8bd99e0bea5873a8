/*
 * Lets the user pick up to a set number of local images from a grid and hand the chosen URIs back
 * to the caller. onCreateView reads the launch bundle (limit, preselected URIs, sequence mode, GIF
 * support, confirm label). It then wires a MultiImageChooser grid and an AlbumMenu album list that
 * share one AlbumLoader, and starts an AlbumLoadTask. Confirmed picks live in selectedUris, while
 * pendingAddUris and pendingRemoveUris hold staged edits that the preview and confirm actions fold
 * in, removals before additions. Confirming publishes the list as the fragment result and as a
 * notification, then finishes; the preview page answers through PreviewResultListener, which can
 * replace the selection.
 */
package cn.brivovia.modules.forum.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.brivovia.framework.adapter.BaseFragmentWrapper;
import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.task.TaskExecutor;
import android.os.AsyncTask;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.uilib.generic.MultiImageChooser;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.library.util.ViewUtil;
import cn.brivovia.modules.forum.ForumPaths;
import cn.brivovia.modules.forum.model.album.AlbumLoader;
import cn.brivovia.modules.forum.view.AlbumLoadTask;
import cn.brivovia.modules.forum.view.AlbumMenu;
import cn.brivovia.modules.forum.view.AlbumMenuCloseListener;
import cn.brivovia.modules.forum.view.AlbumItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 论坛－本地相册界面
 */
public class LocalAlbumFragment extends BaseFragmentWrapper implements View.OnClickListener {

    /**
     * When true and more than one image is allowed, the grid shows pick order, and the preview and
     * confirm buttons take the place of the counter and limit tips; read from
     * extraImageShowSequence.
     */
    boolean showSequence;//图片是否需要排序
    /**
     * Confirmed selection; stays null when the caller passed no list, and then getSelectedUris
     * builds URIs from the chooser's paths on demand. PreviewResultListener may replace it or set
     * it back to null.
     */
    List<Uri> selectedUris;//最终被选中的uri
    /**
     * Staged edits that openPreview and the confirm button apply to selectedUris (removals first,
     * then additions); both lists are emptied afterwards and also whenever onHiddenChanged runs.
     */
    List<Uri> pendingAddUris = new ArrayList<Uri>();//应该被最终添加的uri
    List<Uri> pendingRemoveUris = new ArrayList<Uri>();//应该被最终移除的uri

    /**
     * Upper bound on picks; overwritten by extraImageMaxSize, which also defaults to 6. A value of
     * 1 or less hides the counter and keeps sequence mode off.
     */
    int imageMaxCount = 6;

    MultiImageChooser imageChooser;
    public static String extraImageMaxSize = "extra_imageMaxSize";//允许的最大图片数
    public static String extraImageSelectedList = "extra_imageSelectedList";//已选择的图片url;
    private int callerHash;//请求调用者的hash
    public static String extraCallerHash = "extra_caller_hash";
    public static String extraConfirmBtnText = "extra_confirm_btn_txt";
    public static String extraImageShowSequence = "extra_imageShowSequence";//是否按照顺序显示（是否显示预览）
    public static String extraSupportGif = "extra_support_gif";
    private boolean supportGif;//是否支持gif

    private View albumLayout;
    private TextView backBtn;
    private TextView titleView;
    private TextView rightBtn;
    private Button previewBtn;
    private Button configBtn;
    private TextView limitTipsView;
    private TextView counterTipsView;
    private ProgressBar listLoadingView;
    private View gridLoadingView;
    private String extraArg = "";

    /**
     * One loader shared by the grid, as its image loader, and by the album menu, as its
     * repository.
     */
    AlbumLoader albumModel;
    private AlbumMenu albumSelector;

    @Override
    public final Class getHostActivityClass() {
        return BrivoviaBizActivity.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 本地相册list
        if (rootView == null) {
            // Everything below runs only when no root view exists yet; a kept rootView skips all
            // wiring and loading.
            rootView = inflater.inflate(R.layout.page_local_album, null);
            extraArg = getBundleArguments().getString("a1");


            imageChooser = (MultiImageChooser) rootView.findViewById(R.id.view_image_chooser);
            albumLayout = rootView.findViewById(R.id.layout_album);
            // loading
            listLoadingView = (ProgressBar) rootView.findViewById(R.id.pb_loading_for_list_view);
            gridLoadingView = rootView.findViewById(R.id.fl_pb_loading_for_grid_view);

            configBtn = (Button) rootView.findViewById(R.id.btn_config);
            configBtn.setOnClickListener(this);
            previewBtn = (Button) rootView.findViewById(R.id.btn_image_preview);
            previewBtn.setOnClickListener(this);

            limitTipsView = (TextView) rootView.findViewById(R.id.tv_limit_tips);
            counterTipsView = (TextView) rootView.findViewById(R.id.tv_counter_tips);
            // 统一管理Header和Toolbar
            View toolbar = rootView.findViewById(R.id.forum_native_page_header);
            // From KitKat on, the header height is the toolbar height plus the status bar height,
            // so it also covers the status bar strip.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                toolbar.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, getContext()
                        .getResources().getDimensionPixelSize(R.dimen.toolbar_height)
                        + ViewUtil.getStatusBarHeight(getContext().getResources())));
            }
            backBtn = (TextView) toolbar.findViewById(R.id.btn_comm_back);
            rightBtn = (TextView) toolbar.findViewById(R.id.btn_comm_right);
            titleView = (TextView) toolbar.findViewById(R.id.tv_comm_title);

            backBtn.setOnClickListener(this);
            rightBtn.setOnClickListener(this);
            titleView.setText("选择图片");

            // Removes the back arrow drawable so the back button shows only its cancel text.
            backBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            backBtn.setText("取消");
            setRightButtonText("手机相册");
            rightBtn.setEnabled(true);
            counterTipsView.setText(getResources().getString(R.string.label_album_counter, 0));
            limitTipsView.setText(getResources().getString(R.string.label_album_page_limit_tips, imageMaxCount));


            // The two spinners act as empty views, so each shows until its grid or album list has
            // items.
            imageChooser.setEmptyView(gridLoadingView);
            ((ListView) albumLayout.findViewById(R.id.view_album_selector)).setEmptyView(listLoadingView);

            imageChooser.requestLayout();

            Bundle bundle = getBundleArguments();
            if (bundle != null) {
                callerHash = bundle.getInt(extraCallerHash, 0);
                supportGif = bundle.getBoolean(extraSupportGif, false);
                // A missing limit falls back to 6, matching the field default.
                imageMaxCount = bundle.getInt(extraImageMaxSize, 6);

                // This check runs before showSequence is read from the bundle a few lines below,
                // so it sees the value the field already holds.
                if (!showSequence) {
                    limitTipsView.setText(getResources().getString(R.string.label_album_page_limit_tips, imageMaxCount));
                    if (imageMaxCount > 1) {
                        counterTipsView.setVisibility(View.VISIBLE);
                    } else {
                        counterTipsView.setVisibility(View.GONE);
                    }
                }

                // 已选择的图片url
                final List<Uri> imageUris = bundle.getParcelableArrayList(extraImageSelectedList);
                showSequence = bundle.getBoolean(extraImageShowSequence, false);

                // Sequence mode also needs a limit above 1; with a limit of 1 the flag is stored
                // but the tips and buttons keep their earlier state.
                if (showSequence && imageMaxCount > 1) {
                    imageChooser.showSequence = showSequence;
                    counterTipsView.setVisibility(View.GONE);
                    limitTipsView.setVisibility(View.GONE);
                    previewBtn.setVisibility(View.VISIBLE);
                    configBtn.setVisibility(View.VISIBLE);
                    updateSelectionState(0);

                }

                // The caller's list object itself becomes selectedUris, so later merges edit that
                // same list.
                if (imageUris != null) {
                    selectedUris = imageUris;
                }
                // Preselected images are marked in the grid and counted; with none, any marks left
                // in the chooser are cleared and the grid redrawn.
                if (imageUris != null && !imageUris.isEmpty()) {
                    showSelectedPaths(imageUris);
                    updateSelectionState(imageUris.size());
                } else {
                    // 没有选中的图片时清空选择
                    imageChooser.selectedPaths.clear();
                    if (imageChooser.adapter != null) {
                        imageChooser.adapter.notifyDataSetChanged();
                    }

                }
                String confirmBtnTxt = bundle.getString(extraConfirmBtnText);
                if (!TextUtils.isEmpty(confirmBtnTxt)) {
                    configBtn.setText(confirmBtnTxt);
                }

            }

            // The loader is told whether GIFs are allowed before the grid or album list start
            // loading from it.
            albumModel = new AlbumLoader(getActivity());
            albumModel.supportGif = supportGif;//是否支持gif
            imageChooser.imageLoader = albumModel;
            // 每行三张图片，计算单张图片的尺寸
            int itemSize = (SizeFormatter.getScreenWidth(imageChooser.getContext()) - imageChooser.getContext()
                    .getResources().getDimensionPixelSize(R.dimen.size_2) * 2) / 3;
            // Three columns: screen width minus two size_2 gaps, divided by 3 with integer
            // division, e.g. 1080 px and a 4 px gap give (1080 - 8) / 3 = 357 px per cell. The
            // adapter starts with an empty list before loadData is called.
            imageChooser.adapter = imageChooser.new ImageAdapter(imageChooser.getContext(), new ArrayList<>(), itemSize);
            imageChooser.setAdapter(imageChooser.adapter);
            imageChooser.loadData();
            imageChooser.checkListener = new LocalAlbumCheckListener(this);

            albumSelector = new AlbumMenu();
            albumSelector.albumRepository = albumModel;
            albumSelector.contentView = albumLayout;
            // Clicks on the panel background close the album menu.
            albumSelector.contentView.setOnClickListener(new AlbumMenuCloseListener(albumSelector));
            ListView albumListView = (ListView) albumLayout.findViewById(R.id.view_album_selector);
            albumSelector.adapter = albumSelector.new AlbumAdapter(albumLayout.getContext());
            albumListView.setAdapter(albumSelector.adapter);
            albumListView.setOnItemClickListener(new AlbumItemClickListener(albumSelector, albumListView));
            albumSelector.listener = new LocalAlbumSelectListener(this);
            // 相册列表为空且没有正在进行的加载时，开始加载相册
            if ((albumSelector.adapter == null || albumSelector.adapter.getCount() <= 0)
                    && (albumSelector.loadTask == null || albumSelector.loadTask.isCancelled()
                    || albumSelector.loadTask.getStatus() != AsyncTask.Status.RUNNING)) {
                // A new task is created only when the album list is empty and no earlier task is
                // running; a cancelled or finished task is replaced.
                albumSelector.loadTask = new AlbumLoadTask(albumSelector);
                albumSelector.loadTask.execute(new Void[0]);
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Stops the chooser's loading first, then detaches its adapter so the grid no longer holds
        // it after the fragment is destroyed.
        if (imageChooser != null) {
            imageChooser.stopLoading();
        }
        if (imageChooser != null) {
            imageChooser.setAdapter(null);//防止泄露
        }
        super.onDestroy();
    }

    /**
     * 吧选中的图片列表，显示到图片选择器
     */
    private void showSelectedPaths(List<Uri> newImageUris) {
        final int imageCount = newImageUris.size();
        List<String> paths = new ArrayList<String>(imageCount);
        for (int i = 0; i < imageCount; i++) {
            Uri imagePath = newImageUris.get(i);
            paths.add(imagePath.getPath());
        }
        imageChooser.setSelectedPaths(paths);
    }

    /**
     * 更新图片选择状态
     *
     * @param size 已选择的图片数量
     * @return 是否超过允许的最大图片数
     */
    protected final boolean updateSelectionState(int size) {
        // Preview and confirm are enabled only with at least one pick. In sequence mode the
        // confirm label is formatted with the count capped at the limit, e.g. 8 picks with a limit
        // of 6 give the arguments 6 and 6.
        if (size > 0) {
            configBtn.setVisibility(View.VISIBLE);
            previewBtn.setEnabled(true);
            configBtn.setEnabled(true);

            if (showSequence && imageMaxCount > 1) {//宫格条目的数量
                configBtn.setText(configBtn.getContext().getString(R.string.forum_sure2, size < imageMaxCount ? size : imageMaxCount, imageMaxCount));
            }
        } else {
            if (showSequence && imageMaxCount > 1) {//宫格条目的数量
                configBtn.setText(configBtn.getContext().getString(R.string.forum_sure2, size, imageMaxCount));
            }
            previewBtn.setEnabled(false);
            configBtn.setEnabled(false);
        }

        // Becomes true once the count exceeds the limit. With limit 6, size 7 returns true and
        // either shows a toast (sequence mode) or swaps the counter for the limit tip; size 3
        // outside sequence mode shows the counter with 3.
        boolean showDialog = false;
        // With a limit of 1 or less the counter is hidden, the limit tip too outside sequence
        // mode, and a second pick (size 2) reports over limit.
        if (imageMaxCount <= 1) {
            if (!showSequence) {
                limitTipsView.setVisibility(View.GONE);
            }
            counterTipsView.setVisibility(View.GONE);
            showDialog = size > imageMaxCount;
        } else {//多张的情况
            if (size > imageMaxCount) {
                if (showSequence) {
                    SizeFormatter.showToast(limitTipsView.getContext().getString(R.string.image_max_count, imageMaxCount));
                } else {
                    limitTipsView.setVisibility(View.VISIBLE);
                    counterTipsView.setVisibility(View.GONE);
                }
                showDialog = true;
            } else {
                if (!showSequence) {
                    limitTipsView.setVisibility(View.GONE);
                    counterTipsView.setVisibility(View.VISIBLE);
                    counterTipsView.setText(getResources().getString(R.string.label_album_counter, size));
                }
            }
        }
        return showDialog;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show: stops grid loading, cancels a running album load, drops
        // staged edits and redraws the grid from selectedUris.
        if (imageChooser != null) {
            imageChooser.stopLoading();
        }

        if (albumSelector != null) {
            // 取消正在进行的相册加载
            if (albumSelector.loadTask != null && !albumSelector.loadTask.isCancelled()
                    && albumSelector.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                albumSelector.loadTask.cancel(true);
            }
        }
        if (pendingAddUris != null) {
            pendingAddUris.clear();
        }
        if (pendingRemoveUris != null) {
            pendingRemoveUris.clear();
        }
        // 丢弃暂存的选择后，让选择器重新显示已确认的图片
        if (imageChooser != null && selectedUris != null) {
            if (!selectedUris.isEmpty()) {
                showSelectedPaths(selectedUris);
            } else {
                imageChooser.selectedPaths.clear();
                if (imageChooser.adapter != null) {
                    imageChooser.adapter.notifyDataSetChanged();
                }
            }
        }
        // Recounts from the chooser so buttons and tips match what the grid now shows; a null
        // chooser counts as 0.
        updateSelectionState(imageChooser != null ? imageChooser.selectedPaths.size() : 0);
    }

    /**
     * Handles the preview page result. See PreviewResultListener.
     */
    private IResultListener previewListener = new PreviewResultListener(this);


    /**
     * Folds staged edits into selectedUris in place, removals then additions, so a URI in both
     * lists ends up appended. With no confirmed list it builds one from the chooser instead. It
     * then opens the preview page with the URIs as a JSON array and the limit as total_count; the
     * answer returns through previewListener.
     */
    private void openPreview() {

        List<Uri> imageUrls = selectedUris;
        if (imageUrls != null) {
            //删除被取消选择的url
            int removeSize = pendingRemoveUris.size();
            for (int i = 0; i < removeSize; i++) {
                Uri removeUri = pendingRemoveUris.get(i);
                imageUrls.remove(removeUri);
            }
            //添加新选择的url
            int addSSize = pendingAddUris.size();
            for (int i = 0; i < addSSize; i++) {
                Uri addUri = pendingAddUris.get(i);
                imageUrls.add(addUri);
            }
            pendingRemoveUris.clear();
            pendingAddUris.clear();

        } else {
            imageUrls = getSelectedUris();
        }
        StatTracker.getInstance().addStat("btn_picturepreview", "ft_yl", "", "");

        String[] uriArray = new String[imageUrls.size()];
        for (int index = 0; index < imageUrls.size(); index++) {
            uriArray[index] = imageUrls.get(index).toString();
        }

        Bundle bundle = new Bundle();
        bundle.putString("args_jsonobject", SizeFormatter.toJson(uriArray, 0).toString());
        bundle.putInt("total_count", imageMaxCount);
        // 跳转到预览界面
        EventCenter.getInstance()
                .getEnvironment()
                .startFragmentForResult(ForumPaths.FragmentPaths.previewImageFragment, bundle, previewListener, false, 0);
    }

    /**
     * Builds file URIs from a copy of the chooser's selected paths; each call returns a new list,
     * empty rather than null when nothing is picked.
     */
    final List<Uri> getSelectedUris() {
        MultiImageChooser imageChooser = this.imageChooser;
        List<Uri> uris = null;
        List<String> paths = new ArrayList<String>(imageChooser.selectedPaths);// 本地目录数据
        final int imageCount = paths.size();
        uris = new ArrayList<Uri>(imageCount);
        if (imageCount > 0) {
            for (int i = 0; i < imageCount; i++) {
                String imagePath = paths.get(i);
                uris.add(Uri.fromFile(new File(imagePath)));
            }
        }
        return uris;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_comm_back:
                // Back closes the page without setting a result.
                finishFragment();
                break;
            case R.id.btn_comm_right:
                if (albumSelector != null) {
                    // The right button toggles the album panel: hide() when it is visible, a plain
                    // visibility change otherwise.
                    boolean shown = albumSelector.contentView != null
                            && albumSelector.contentView.getVisibility() == View.VISIBLE;
                    if (shown) {
                        albumSelector.hide();
                    } else if (albumSelector.contentView != null) {
                        albumSelector.contentView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.btn_image_preview:
                openPreview();
                break;
            case R.id.btn_config:
                List<Uri> uris = null;
                // Same merge as openPreview; when no confirmed list exists, the chooser's paths
                // become the result.
                if (selectedUris != null) {
                    //删除被取消选择的url
                    int removeSize = pendingRemoveUris.size();
                    for (int i = 0; i < removeSize; i++) {
                        Uri removeUri = pendingRemoveUris.get(i);
                        selectedUris.remove(removeUri);
                    }
                    //添加新选择的url
                    int addSSize = pendingAddUris.size();
                    for (int i = 0; i < addSSize; i++) {
                        Uri addUri = pendingAddUris.get(i);
                        selectedUris.add(addUri);
                    }
                    pendingRemoveUris.clear();
                    pendingAddUris.clear();
                    uris = selectedUris;//应该为更新过数据的uris
                } else {
                    uris = getSelectedUris();
                }
                selectedUris = uris;
                publishSelection(selectedUris);
                finishFragment();

                //数据埋点开始
                final List<Uri> newImageUtiList = new ArrayList<Uri>(uris);
                // The stat task receives the copy made above, so later edits to selectedUris
                // cannot change what it reads.
                TaskExecutor.execute(new LocalAlbumStatTask(this, ThreadType.OTHER, newImageUtiList));
                //数据埋点结束
                break;
            default:
                break;
        }
    }

    /**
     * 用于设置右侧按钮的显示内容
     *
     * @param text 按钮文字
     */
    protected final void setRightButtonText(final String text) {
        rightBtn.setText(text);
    }


    /**
     * Copies the URIs into a new ArrayList and stores it as the fragment result under
     * select_album_pictures; null input gives an empty list. The same bundle, with the list also
     * under uriList, is then broadcast as guild_home_pick_album_picture.
     */
    void publishSelection(List<Uri> uris) {
        // 点击确定后，将选中的图片返回上个页面
        Bundle bundle = new Bundle();
        ArrayList<Uri> newImageUris = new ArrayList<Uri>();
        if (uris != null) {
            for (int i = 0; i < uris.size(); i++) {
                newImageUris.add(uris.get(i));
            }
            bundle.putParcelableArrayList("select_album_pictures", newImageUris);
            setResultBundle(bundle);
        } else {
            bundle.putParcelableArrayList("select_album_pictures", newImageUris);
            setResultBundle(bundle);
        }
        bundle.putParcelableArrayList("uriList", newImageUris);
        EventCenter.getInstance().getEnvironment()
                .sendNotification(EventMessage.create("guild_home_pick_album_picture", bundle));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Applies the preview page's answer. preview_result 1 makes the returned URIs the confirmed
     * selection, and 2 makes the returned paths the grid's selection and clears selectedUris. A
     * null bundle or any other value changes nothing.
     */
    static class PreviewResultListener extends IResultListener {
        final LocalAlbumFragment fragment;

        PreviewResultListener(LocalAlbumFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onResult(Bundle bundle) {
            if (bundle == null) {
                return;
            }
            // 预览 list 中带回的选中图片
            if (bundle.getInt("preview_result", -1) == 1) {
                List<Uri> newSelectedList = new ArrayList<Uri>();//这里不要直接对selectedUris操作
                List<String> backStringUrisStringList = bundle.getStringArrayList("preview_pic_urls");
                // getSelectedUris returns a fresh list, so clearing and refilling it replaces the
                // selection without touching the caller's original list.
                this.fragment.selectedUris = this.fragment.getSelectedUris();
                this.fragment.selectedUris.clear();
                for (int i = 0; i < backStringUrisStringList.size(); i++) {
                    newSelectedList.add(Uri.parse((String) backStringUrisStringList.get(i)));
                }

                this.fragment.selectedUris.addAll(newSelectedList);
                // 延迟处理新的选中列表
                this.fragment.rootView.postDelayed(new LocalAlbumPostTask(PreviewResultListener.this, newSelectedList), 100);
            } else if (bundle.getInt("preview_result", -1) == 2) {
                // With selectedUris null, the next preview or confirm rebuilds the list from the
                // chooser's paths.
                this.fragment.selectedUris = null;
                List<String> pathList = bundle.getStringArrayList("preview_pic_urls");
                List<String> backPathList = new ArrayList<String>();
                for (int i = 0; i < pathList.size(); i++) {
                    String tempPath = Uri.decode(pathList.get(i).replace("file://", ""));
                    backPathList.add(tempPath);
                }
                this.fragment.imageChooser.setSelectedPaths(backPathList);
                // The counts and buttons are refreshed here only in sequence mode.
                if (this.fragment.showSequence) {
                    this.fragment.updateSelectionState(backPathList.size());
                }
            }
        }

    }
}
