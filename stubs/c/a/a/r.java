// Stand-in for the shrunk HTTP library's error kind: server error
package c.a.a;

public class r extends t {

    public r(Throwable cause) {
        super(cause);
    }
}
