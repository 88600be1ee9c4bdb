// Stand-in for the shrunk image loader's failure reason, on Universal Image Loader's
package c.e.a.b.j;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 extends FailReason {

    public b_2(FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
