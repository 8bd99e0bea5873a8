/*
 * The two HTTP methods a call can be sent with, GET and POST.
 */
package cn.brivovia.library.network.datadroid.network.http;

public enum RequestMethod {
    GET,
    POST
}
