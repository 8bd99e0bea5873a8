// Stand-in for the Tmall app-link SDK's app secret holder (vendor code not available).
package com.tmall.applink.secret;

public class TBAppLinkSecret {
}
