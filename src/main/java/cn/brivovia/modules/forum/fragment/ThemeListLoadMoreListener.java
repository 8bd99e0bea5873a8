package cn.brivovia.modules.forum.fragment;

final class ThemeListLoadMoreListener implements in.srain.cube.views.ptr.loadmore.LoadMoreHandler {
    final ThemeListFragment fragment;

    ThemeListLoadMoreListener(ThemeListFragment themeListFragment) {
        this.fragment = themeListFragment;
    }

    @Override
    public final void onLoadMore() {
        // pageInfo must be non-null, since nextPage is read without a check. The current order,
        // type and fid are kept.
        this.fragment.requestThemes(this.fragment.orderType, this.fragment.typeId, this.fragment.themeData.fid, this.fragment.themeData.pageInfo.nextPage, 20, true);
    }
}
