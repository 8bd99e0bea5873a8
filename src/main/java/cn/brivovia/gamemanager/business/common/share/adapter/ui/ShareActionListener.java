/*
 * Callback contract for a share panel; onShareSuccess carries the platform and a Boolean result
 * flag.
 */
package cn.brivovia.gamemanager.business.common.share.adapter.ui;

/** Hears a share panel: shown, a platform tapped, the share done (or not). */
public interface ShareActionListener {
    void onShareShow();

    void onShareClick(String platform);

    void onShareSuccess(String platform, Boolean share);
}
