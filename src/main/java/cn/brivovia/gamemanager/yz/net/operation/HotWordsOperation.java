/*
 * Holds only the answer's Bundle key, which matches NetManager's default "result".
 */
package cn.brivovia.gamemanager.yz.net.operation;

/** Hot search words (request 2201): the server's answer is under RESULT_KEY. */
public class HotWordsOperation {

    public static final String RESULT_KEY = "result";
}
