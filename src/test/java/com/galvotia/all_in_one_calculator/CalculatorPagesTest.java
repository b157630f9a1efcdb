/*
 * Checks the calculator pages' JavaScript outside any WebView. call loads one HTML page from the
 * assets folder, evaluates its inline and linked scripts in order in a fresh Rhino scope, and
 * calls one named function. run wraps call for the pages' run function and flattens results that
 * span several lines. The table test feeds each row of a tab-separated file through run, and the
 * other two tests pin the shared input rules and the scientific keypad's evaluate function.
 */
package com.galvotia.all_in_one_calculator;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the calculator pages' own scripts with Rhino, as the WebView would, and checks what they show. Rhino
 * reads android.os.Build when it sees Android classes, so this too runs under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorPagesTest {
    static final Path ASSETS = Paths.get("src/main/assets");
    /**
     * Group 1 is the src path when the tag is written exactly as <script src="...">, and null
     * otherwise; group 2 is the inline body, matched lazily and across lines so each tag ends at
     * its own closing tag.
     */
    private static final Pattern SCRIPT = Pattern.compile("<script(?: src=\"([^\"]+)\")?>(.*?)</script>", Pattern.DOTALL);

    /** Loads a page's scripts in order and calls a function that they define (strings go in as an array). */
    static String call(String page, String function, Object argument) throws IOException {
        // Each call enters a new context and builds a new scope, so no definitions or state carry
        // over between calls; exit in finally detaches the context from the thread even when a
        // script throws.
        Context cx = Context.enter();
        try {
            Scriptable scope = cx.initStandardObjects();
            Path file = ASSETS.resolve(page + ".html");
            Matcher script = SCRIPT.matcher(Files.readString(file));
            while (script.find()) {
                // A src path is resolved next to the page file, so science/index.html loads its
                // scripts from the science folder; all scripts share one scope in document order,
                // so later ones can use earlier definitions.
                String code = script.group(1) == null ? script.group(2) : Files.readString(file.resolveSibling(script.group(1)));
                cx.evaluateString(scope, code, page, 1, null);
            }
            if (argument instanceof String[]) {
                // A String[] is copied into a plain Object[] and wrapped as a script array; any
                // other argument goes in as it is.
                argument = cx.newArray(scope, Arrays.copyOf((String[]) argument, ((String[]) argument).length, Object[].class));
            }
            // If the page defines no such name, the lookup yields no Function and the cast throws.
            return String.valueOf(((Function) scope.get(function, scope)).call(cx, scope, scope, new Object[] {argument}));
        } finally {
            Context.exit();
        }
    }

    /** What the page's result line shows for these field values, its lines joined by " / ". */
    static String run(String page, String... values) throws IOException {
        // A two-line result "A\nB" comes back as "A / B", so a whole result fits in one table
        // cell.
        return call(page, "run", values).replace("\n", " / ");
    }

    @Test
    public void everyPageComputesItsRows() throws IOException {
        // Mismatches are gathered instead of asserted one by one, so a single failure lists every
        // wrong row with what it actually showed.
        List<String> wrong = new ArrayList<>();
        for (String row : Files.readAllLines(Paths.get("src/test/resources/pages.tsv"), StandardCharsets.UTF_8)) {
            if (row.startsWith("#")) {
                continue;
            }
            // The -1 limit keeps trailing empty cells, so empty fields and an empty expected
            // result survive; for "emi\t1000\t12\t12\tX" the page is emi, the values are 1000, 12
            // and 12, and X is expected. Every non-# row needs at least two cells.
            String[] cells = row.split("\t", -1);
            String shown = run(cells[0], Arrays.copyOfRange(cells, 1, cells.length - 1));
            if (!shown.equals(cells[cells.length - 1])) {
                wrong.add(row + "\n    shows: " + shown);
            }
        }
        assertEquals("", String.join("\n", wrong));
    }

    @Test
    public void sharedRulesForEmptyFieldsNonNumbersListsAndRounding() throws IOException {
        // A blank field counts as empty, and so does a list of only separators. In the last case,
        // commas and runs of spaces both separate and empty entries are skipped, so 1, 1 and 2
        // average 4/3, shown to four places as 1.3333.
        assertEquals("Please enter Loan", run("emi", " ", "12", "12"));
        assertEquals("Please enter Numbers", run("average", " , "));
        assertEquals("Annual rate %: not a number", run("emi", "1000", "12a", "12"));
        assertEquals("Numbers: not a number", run("average", "1 2 x"));
        assertEquals("Months: not a number", run("emi", "1000", "12", "1 2"));
        assertEquals("Years: not a whole number", run("amortization", "1000", "12", "2.5"));
        assertEquals("1.3333", run("arithmetic-mean", ", 1,1  2 "));
    }

    @Test
    public void scientificCalculatorEvaluatesByPrecedenceInDegrees() throws IOException {
        // 2+3×4 multiplies first, giving 14. −2^2 is -4, so the power binds tighter than the
        // minus. 2^3^2 is 2^9 = 512, grouping from the right. sin(30) is 0.5 in degrees, and 0.5 +
        // 4 + 2 gives 6.5. An unclosed bracket and division by zero both give Error.
        assertEquals("14", call("science/index", "evaluate", "2+3×4"));
        assertEquals("-4", call("science/index", "evaluate", "−2^2"));
        assertEquals("512", call("science/index", "evaluate", "2^3^2"));
        assertEquals("6.5", call("science/index", "evaluate", "sin(30)+√(16)+log(100)"));
        assertEquals("Error", call("science/index", "evaluate", "2×(3+"));
        assertEquals("Error", call("science/index", "evaluate", "5÷0"));
    }
}
