// Stand-in for the shrunk HTTP library's error kind: authentication failure
package c.a.a;

public class a_2 extends t {

    public a_2(Throwable cause) {
        super(cause);
    }
}
