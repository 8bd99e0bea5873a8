package cn.brivovia.library.imageloader;

import com.ngimageloader.export.NGImageRequestOpt;

final class UrlOptProvider implements NGImageRequestOpt {
    final NGImageView view;

    UrlOptProvider(NGImageView view) {
        // Keeps the view it was created for. Each request URL is passed through
        // SharedImageLoader.toFileUri.
        this.view = view;
    }

    @Override
    public final String optHttpRequestUrl(String url, int targetW, int targetH) {
        int w = this.view.avatarSize;
        int h = this.view.avatarSize;
        return SharedImageLoader.toFileUri(url);
    }
}
