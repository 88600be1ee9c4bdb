// Stand-in for the shrunk HTTP library's error kind: timeout
package c.a.a;

public class s extends t {

    public s(Throwable cause) {
        super(cause);
    }
}
