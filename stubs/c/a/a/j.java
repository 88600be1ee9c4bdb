// Stand-in for the shrunk HTTP library's error kind: no connection (a network error)
package c.a.a;

public class j extends l {

    public j(Throwable cause) {
        super(cause);
    }
}
