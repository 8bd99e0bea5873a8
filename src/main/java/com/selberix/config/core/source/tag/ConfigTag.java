/*
 * Empty final class with no members, so it holds no state and does nothing on its own.
 */
package com.selberix.config.core.source.tag;

public final class ConfigTag {
}
