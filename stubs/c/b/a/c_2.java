// Stand-in for the colour picker's wheel view: only its wheel types
package c.b.a;

public class c_2 {

    public enum c_3 {
        FLOWER
    }
}
