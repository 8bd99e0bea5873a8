// Stand-in for the Apollo SDK's feature switch (vendor code not available): the media core is on.
package com.uc.apollo.impl;

public final class ApolloSwitch {
    public static boolean isEnabled() {
        return true;
    }
}
