// Stand-in for the share SDK's manager (cn.brivovia.share.core), which is not available: the game
// detail page only keeps a field of this type and calls nothing on it.
package cn.brivovia.share.core;

public class ShareManager {
}
