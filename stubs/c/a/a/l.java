// Stand-in for the shrunk HTTP library's error kind: network error
package c.a.a;

public class l extends t {

    public l(Throwable cause) {
        super(cause);
    }
}
