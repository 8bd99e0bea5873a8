package cn.brivovia.modules.forum.fragment;

import android.net.Uri;
import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

import java.util.ArrayList;
import java.util.List;

class LocalAlbumFragment$4 extends IResultListener {
    final LocalAlbumFragment fragment;

    LocalAlbumFragment$4(LocalAlbumFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(Bundle bundle) {
        // A null bundle is ignored.
        if (bundle == null) {
            return;
        }
        // 预览 list 中带回的选中图片
        if (bundle.getInt("preview_result", -1) == 1) {
            List<Uri> newSelectedList = new ArrayList<Uri>();//这里不要直接对selectedUris操作
            List<String> backStringUrisStringList = bundle.getStringArrayList("preview_pic_urls");
            this.fragment.selectedUris = this.fragment.getSelectedUris();
            this.fragment.selectedUris.clear();
            for (int i = 0; i < backStringUrisStringList.size(); i++) {
                newSelectedList.add(Uri.parse((String) backStringUrisStringList.get(i)));
            }

            this.fragment.selectedUris.addAll(newSelectedList);
            // 延迟处理新的选中列表
            this.fragment.rootView.postDelayed(new LocalAlbumPostTask(LocalAlbumFragment$4.this, newSelectedList), 100);
        } else if (bundle.getInt("preview_result", -1) == 2) {
            this.fragment.selectedUris = null;
            List<String> pathList = bundle.getStringArrayList("preview_pic_urls");
            List<String> backPathList = new ArrayList<String>();
            for (int i = 0; i < pathList.size(); i++) {
                String tempPath = Uri.decode(pathList.get(i).replace("file://", ""));
                backPathList.add(tempPath);
            }
            this.fragment.imageChooser.setSelectedPaths(backPathList);
            // Counts are refreshed only in sequence mode.
            if (this.fragment.showSequence) {
                this.fragment.updateSelectionState(backPathList.size());
            }
        }
    }

}
