/*
 * Declares a callback that receives one value of type Data.
 */
package cn.brivovia.library.uilib.adapter.recyclerview;

public interface DataConsumer<Data> {

    void accept(Data data);

}
