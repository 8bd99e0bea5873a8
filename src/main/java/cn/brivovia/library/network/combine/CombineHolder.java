/*
 * Empty final class with no fields, methods or constructors declared.
 */
package cn.brivovia.library.network.combine;

public final class CombineHolder {
}
