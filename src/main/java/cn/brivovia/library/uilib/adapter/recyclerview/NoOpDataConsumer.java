/*
 * Implements DataConsumer by discarding every value it is given.
 */
package cn.brivovia.library.uilib.adapter.recyclerview;

public class NoOpDataConsumer<Data> implements DataConsumer<Data> {

    @Override
    public void accept(Data data) {
        //ignored
    }

}
