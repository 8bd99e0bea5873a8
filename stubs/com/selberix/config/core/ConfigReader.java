// Stand-in for the channel-config SDK's reader interface (vendor code not available).
package com.selberix.config.core;

public interface ConfigReader {
    ReadResult read(String location, ReadContext context);
}
