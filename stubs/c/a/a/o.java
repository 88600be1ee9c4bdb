// Stand-in for the shrunk HTTP library's response listeners
package c.a.a;

public class o {

    public interface a_2 {
        void a(t error);
    }

    public interface b_2<T> {
        void a(T response);
    }
}
