/*
 * Pairs a reply's status code with its text; the constructor sets both public fields, which stay
 * writable afterwards.
 */
package cn.brivovia.library.network.datadroid.network.http;

/**
 * What an HTTP call brought back: the status code and the response text.
 */
public final class Response {
    public int statusCode;
    public String content;

    public Response(int statusCode, String content) {
        this.statusCode = statusCode;
        this.content = content;
    }
}
