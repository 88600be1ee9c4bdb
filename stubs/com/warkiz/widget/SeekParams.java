// Stand-in for the IndicatorSeekBar widget's seek details
package com.warkiz.widget;

public class SeekParams {

    public boolean fromUser;

    SeekParams(boolean fromUser) {
        this.fromUser = fromUser;
    }
}
