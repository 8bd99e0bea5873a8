/*
 * Empty subclass of java.util.Observable that adds no members or behavior.
 */
package cn.brivovia.library.component.observable;

import java.util.Observable;

public class ObservableBase extends Observable {
}
