/*
 * Holds one static flag shared by every caller in the process; the private constructor allows no
 * instances.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

/**
 * Whether a banner page already shows its animated image; only the first one does.
 */
final class BannerGifState {
    static boolean gifShown;

    private BannerGifState() {
    }
}
