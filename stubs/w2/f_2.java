// Stand-in for the password-strength engine the code was written against, which is not served;
// scores a password by the run of matches that covers it with the fewest guesses.
package w2;

import java.util.LinkedList;
import java.util.List;
import me.gosimple.nbvcxz.matching.match.BruteForceMatch;
import me.gosimple.nbvcxz.resources.Configuration;

public final class f_2 {
    private static final double LOG10_2 = Math.log10(2);
    private final Configuration configuration;

    public f_2(F0.i_2 dictionary) {
        configuration = dictionary.configuration;
    }

    /**
     * Picks non-overlapping matches that, with brute force for the characters between them, cover
     * the password with the fewest guesses; guesses multiply, so their log10 add up.
     */
    public h_2 a(CharSequence password, List<z2.o_2> matches) {
        int length = password.length();
        double[] bruteForce = new double[length];
        // best[k]: fewest log10 guesses for the first k characters; last[k]: the match that ends
        // that cover, or null when its last character is brute force.
        double[] best = new double[length + 1];
        z2.o_2[] last = new z2.o_2[length + 1];
        for (int k = 1; k <= length; k++) {
            bruteForce[k - 1] = new BruteForceMatch(password.charAt(k - 1), configuration, k - 1).calculateEntropy() * LOG10_2;
            best[k] = best[k - 1] + bruteForce[k - 1];
            for (z2.o_2 match : matches) {
                if (match.c == k - 1 && best[match.b] + match.A < best[k]) {
                    best[k] = best[match.b] + match.A;
                    last[k] = match;
                }
            }
        }
        LinkedList<z2.o_2> run = new LinkedList<>();
        int k = length;
        int gapEnd = length;
        while (k > 0) {
            z2.o_2 match = last[k];
            if (match == null) {
                k--;
                continue;
            }
            if (gapEnd > k) run.addFirst(bruteForce(password, bruteForce, k, gapEnd));
            run.addFirst(match);
            k = match.b;
            gapEnd = k;
        }
        if (gapEnd > 0) run.addFirst(bruteForce(password, bruteForce, 0, gapEnd));
        h_2 result = new h_2();
        result.b = best[length];
        result.a = Math.pow(10, best[length]);
        result.f = run;
        return result;
    }

    private static z2.o_2 bruteForce(CharSequence password, double[] bruteForce, int start, int end) {
        z2.o_2 match = new z2.o_2();
        match.a = 1;
        match.b = start;
        match.c = end - 1;
        match.d = password.subSequence(start, end).toString();
        double guessesLog10 = 0;
        for (int index = start; index < end; index++) guessesLog10 += bruteForce[index];
        match.A = guessesLog10;
        return match;
    }
}
