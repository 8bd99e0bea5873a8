/*
 * Holds only the answer's Bundle key, which matches NetManager's default "result".
 */
package cn.brivovia.gamemanager.yz.net.operation;

/** Program-name search (request 1701): the server's answer is under RESULT_KEY. */
public class ProgramSearchOperation {

    public static final String RESULT_KEY = "result";
}
