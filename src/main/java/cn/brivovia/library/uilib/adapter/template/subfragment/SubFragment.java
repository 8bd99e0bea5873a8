package cn.brivovia.library.uilib.adapter.template.subfragment;

/**
 * A page built on the sub-fragment template.
 */
public interface SubFragment extends SubFragmentView {
}
