/*
 * Marker type, with no methods, that ViewHolderCreator uses to bound the holders it creates.
 */
package cn.brivovia.library.uilib.adapter.recyclerview.viewholder;

public interface BindableHolder {
}
