package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFloatEvaluatorTest {

    @Test
    public void interpolatesBetweenNumbers() {
        NumberFloatEvaluator e = new NumberFloatEvaluator();
        assertEquals(10f, e.evaluate(0f, 10, 20.0), 0f);
        assertEquals(12.5f, e.evaluate(0.25f, 10, 20.0), 0f);
        assertEquals(5f, e.evaluate(0.5f, 10L, 0), 0f);
    }
}
