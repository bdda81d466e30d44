/*
 * Mutable holder of three int values with plain getters and setters; each value is 0 until it is
 * set.
 */
package unnamed;

public class IntTriplet {
    private int first;
    private int second;
    private int third;

    public int getThird() {
        return third;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public void setThird(int third) {
        this.third = third;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setFirst(int first) {
        this.first = first;
    }
}
