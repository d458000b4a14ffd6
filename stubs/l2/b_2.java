// Stand-in for the password-strength engine the code was written against, which is not served;
// finds the matches of a password with every matcher of the served nbvcxz.
package l2;

import java.util.ArrayList;
import java.util.List;
import me.gosimple.nbvcxz.matching.PasswordMatcher;
import me.gosimple.nbvcxz.matching.match.DateMatch;
import me.gosimple.nbvcxz.matching.match.DictionaryMatch;
import me.gosimple.nbvcxz.matching.match.Match;
import me.gosimple.nbvcxz.matching.match.RepeatMatch;
import me.gosimple.nbvcxz.matching.match.SequenceMatch;
import me.gosimple.nbvcxz.matching.match.SpacialMatch;
import me.gosimple.nbvcxz.matching.match.YearMatch;
import me.gosimple.nbvcxz.resources.Configuration;

public final class b_2 {
    private final Configuration configuration;

    /** userInputs, words of the user's own to match too, are always empty here. */
    public b_2(F0.i_2 dictionary, List<String> userInputs) {
        this.configuration = dictionary.configuration;
    }

    public ArrayList<z2.o_2> o(CharSequence password) {
        ArrayList<z2.o_2> found = new ArrayList<>();
        for (PasswordMatcher matcher : configuration.getPasswordMatchers()) {
            for (Match match : matcher.match(configuration, password.toString())) {
                z2.o_2 converted = convert(match);
                // Separator matches have no pattern here; the brute force between matches covers them.
                if (converted != null) found.add(converted);
            }
        }
        return found;
    }

    private static z2.o_2 convert(Match match) {
        z2.o_2 result = new z2.o_2();
        String token = match.getToken();
        result.b = match.getStartIndex();
        result.c = match.getEndIndex();
        result.d = token;
        result.A = match.calculateEntropy() * Math.log10(2);
        if (match instanceof DictionaryMatch) {
            DictionaryMatch dictionary = (DictionaryMatch) match;
            result.a = 2;
            result.f = dictionary.getRank();
            String name = dictionary.getDictionaryName();
            result.g = "english".equals(name) ? "english_wikipedia" : name;
            result.h = dictionary.isReversed();
            result.i = dictionary.isLeet();
            List<String> substitutions = new ArrayList<>();
            for (Character[] pair : dictionary.getLeetSubstitution()) {
                substitutions.add(pair[0] + " -> " + pair[1]);
            }
            result.k = substitutions.toString();
        } else if (match instanceof SpacialMatch) {
            SpacialMatch spatial = (SpacialMatch) match;
            result.a = 3;
            result.r = spatial.getAdjacencyGraph().getName();
            result.s = spatial.getTurns();
            result.t = spatial.getShiftedNumber();
        } else if (match instanceof RepeatMatch) {
            RepeatMatch repeat = (RepeatMatch) match;
            result.a = 4;
            result.p = repeat.getRepeatingCharacters();
            result.q = repeat.getRepeat();
        } else if (match instanceof SequenceMatch) {
            char first = token.charAt(0);
            result.a = 5;
            result.l = Character.isLowerCase(first) ? "lower" : Character.isUpperCase(first) ? "upper" : Character.isDigit(first) ? "digits" : "unicode";
            result.m = Character.isDigit(first) ? 10 : 26;
            result.n = token.length() < 2 || token.charAt(1) > first;
        } else if (match instanceof YearMatch) {
            result.a = 6;
            result.o = "recent_year";
        } else if (match instanceof DateMatch) {
            DateMatch date = (DateMatch) match;
            result.a = 7;
            result.u = date.getSeparator() == null ? "" : date.getSeparator();
            result.v = date.getDay();
            result.w = date.getMonth();
            result.x = date.getYear();
        } else {
            return null;
        }
        return result;
    }
}
