package cn.brivovia.library.component.adapter.viewholder;

/**
 * The info of view type: the {@link ItemViewHolder} class and extra data.
 */
public final class ViewTypeInfo {
    public int viewType;
    public Object data;
    public Class<? extends ItemViewHolder> holderClass;

    public ViewTypeInfo(int viewType, Class<? extends ItemViewHolder> clazz) {
        // the given view type is used, with no extra data
        this(viewType, clazz, null);
    }

    /**
     * extra is stored as Object. The type parameter only fixes the argument type at the call site,
     * and the value is not copied.
     */
    public <L> ViewTypeInfo(int viewType, Class<? extends ItemViewHolder> clazz, L extra) {
        this.viewType = viewType;
        this.holderClass = clazz;
        this.data = extra;
    }
}
