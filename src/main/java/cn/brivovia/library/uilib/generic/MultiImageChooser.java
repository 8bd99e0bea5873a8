/*
 * Grid of local images the user can tick in order. loadData runs the image source off the main
 * thread and hands the list to the adapter. Clicks toggle a path in selectedPaths, and the order
 * of that list gives the numbers shown on the check boxes. imageLoader and adapter must both be
 * set before loading, and only the latest task is kept for cancelling.
 */
package cn.brivovia.library.uilib.generic;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.NGImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选图片的宫格：从 imageLoader 读出图片，点击勾选/取消，selectedPaths 按勾选顺序保存选中的路径
 */
public class MultiImageChooser extends GridView implements AdapterView.OnItemClickListener {

    /** 图片来源 */
    public interface ImageSource {
        List<String> loadImages();
    }

    public interface OnItemCheckListener {
        void onItemChecked(int position, boolean checked);
    }

    /** 勾选框上显示选中的序号 */
    public boolean showSequence;
    public List<String> selectedPaths = new ArrayList<String>();
    public ImageAdapter adapter;
    public ImageSource imageLoader;
    public OnItemCheckListener checkListener;
    private LoadTask loadTask;

    public MultiImageChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(this);
    }

    /** 在后台读出图片，读完交给 adapter */
    public void loadData() {
        // Without a source or an adapter, nothing is started and no error is raised.
        if (imageLoader == null || adapter == null) {
            return;
        }
        // Any earlier task is not cancelled here; refresh does that before calling this method.
        loadTask = new LoadTask();
        loadTask.execute();
    }

    public void stopLoading() {
        if (loadTask != null) {
            // cancel(true) may interrupt the loading thread. A cancelled AsyncTask does not run
            // onPostExecute, so its result never reaches the adapter.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    public void refresh() {
        stopLoading();
        loadData();
    }

    public void setSelectedPaths(List<String> paths) {
        selectedPaths.clear();
        selectedPaths.addAll(paths);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setChecked(int position, boolean checked) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        String path = adapter.getItem(position);
        // Removing and then appending moves the path to the end, so a path never appears twice.
        // For example, [a, b, c] with b checked again gives [a, c, b]; unchecking only removes it.
        selectedPaths.remove(path);
        if (checked) {
            selectedPaths.add(path);
        }
        adapter.notifyDataSetChanged();
        if (checkListener != null) {
            checkListener.onItemChecked(position, checked);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The current state decides the new one: a selected path is unchecked, and any other path
        // is checked.
        setChecked(position, !selectedPaths.contains(adapter.getItem(position)));
    }

    final class LoadTask extends AsyncTask<Void, Void, List<String>> {
        @Override
        protected List<String> doInBackground(Void... voids) {
            return imageLoader.loadImages();
        }

        @Override
        protected void onPostExecute(List<String> paths) {
            // Replaces the adapter's list wholesale. Selected paths that are missing from the new
            // list remain in selectedPaths.
            adapter.imagePaths = paths;
            adapter.notifyDataSetChanged();
        }
    }

    public class ImageAdapter extends BaseAdapter {
        public List<String> imagePaths;
        private final LayoutInflater inflater;
        private final int itemSize;

        public ImageAdapter(Context context, List<String> imagePaths, int itemSize) {
            this.inflater = LayoutInflater.from(context);
            this.imagePaths = imagePaths;
            this.itemSize = itemSize;
        }

        @Override
        public int getCount() {
            return imagePaths == null ? 0 : imagePaths.size();
        }

        @Override
        public String getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = inflater.inflate(R.layout.view_image_chooser_item, parent, false);
                // A square cell of itemSize px is set only when the view is first inflated;
                // recycled views keep their cell.
                view.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
            }
            String path = getItem(position);
            ((NGImageView) view.findViewById(R.id.iv_image)).setImageURL("file://" + path);
            CheckBox check = (CheckBox) view.findViewById(R.id.cb_check);
            // indexOf gives the 0-based place in the selection order, so the third path selected
            // shows "3". A value of -1 means unselected, which shows no number.
            int index = selectedPaths.indexOf(path);
            check.setChecked(index >= 0);
            check.setText(showSequence && index >= 0 ? String.valueOf(index + 1) : "");
            return view;
        }
    }
}
