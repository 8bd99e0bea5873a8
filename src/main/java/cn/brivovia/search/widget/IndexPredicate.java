/*
 * Test on a page position; used to clear a pending check.
 */
package cn.brivovia.search.widget;

public interface IndexPredicate {
  boolean test(int position);
}
