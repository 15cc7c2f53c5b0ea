/*
 * Captures standard output while random.main runs, then checks that the whole output is one line
 * of the form "a + b = ??" with both operands in 1..99.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class RandomTest {
    @Test
    public void printsOneAdditionQuestionWithOperandsFrom1To99() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            random.main(new String[0]);
        } finally {
            // Restoring in finally keeps the real console for later tests even if main throws.
            System.setOut(out);
        }
        // matches() must cover the entire buffer, so a second line or a missing line separator
        // fails, while "7 + 42 = ??" followed by one separator passes.
        Matcher m = Pattern.compile("(\\d+) \\+ (\\d+) = \\?\\?" + System.lineSeparator()).matcher(buffer.toString());
        assertTrue(buffer.toString(), m.matches());
        for (int g = 1; g <= 2; g++) {
            int operand = Integer.parseInt(m.group(g));
            assertTrue(operand >= 1 && operand <= 99);
        }
    }
}
