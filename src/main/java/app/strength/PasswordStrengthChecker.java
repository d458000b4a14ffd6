/*
 * Builds a password-strength report and writes it into a binding, and also serves as a settings
 * source, a ViewModel factory and a whitespace test. The report constructor runs a matcher over
 * the password, scores the result and chooses warning and suggestion keys from the strongest
 * match. It translates those keys through a bundle picked by the device language, then fills the
 * crack-time rows, meters, guess count, entropy, per-match HTML details and character-class
 * counts. The result object is filled in steps: c and d are set before e, and all three must be
 * set before the display code reads them. The only stored state is kind, which getSetting reads to
 * choose a branch. A static helper deletes EmojiSpan ranges around a collapsed text selection.
 */
package app.strength;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spanned;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import checks.NullChecks;
import app.clipboard.BundleMessages;
import app.clipboard.MatchTypes;
import app.clipboard.ResultUtils;
import databinding.PasswordBinding;
import format.Formatter;
import matching.Matchable;
import matching.PatternType;
import util.PropertiesLoader;

import com.google.android.gms.internal.measurement.J3;
import com.google.android.gms.internal.measurement.L3;
import com.google.android.gms.internal.measurement.M3;
import com.google.android.gms.internal.measurement.f3;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.t4;
import com.google.android.gms.internal.measurement.v4;
import com.google.android.gms.internal.measurement.w4;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

public final class PasswordStrengthChecker implements ValueSource, ViewModelProvider.Factory, Matchable {
    public static PasswordStrengthChecker instance;
    /**
     * Each constructor sets this once: the report constructor sets 11, the NullChecks constructor
     * sets 10, and the int constructor takes any value. Only getSetting reads it, where 0, 1 and 2
     * each pick their own branch and every other value, 10 and 11 included, falls to the default
     * branch.
     */
    public final int kind;

    public PasswordStrengthChecker(int kind) {
        this.kind = kind;
    }

    /**
     * All work happens during construction, and nothing but kind is kept. password,
     * fragmentBinding and resultUtils are null-checked first. strengthInput is dereferenced at
     * once, so a null there fails before any view is touched. context is used at the latest for
     * the entropy text, so a null context fails after the time rows, warning, suggestions and
     * guess count have already been written.
     */
    public PasswordStrengthChecker(w2.j_2 strengthInput, CharSequence password, PasswordBinding fragmentBinding, Context context, ResultUtils resultUtils) {
        w2.c_2 feedback;

        this.kind = 11;
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(fragmentBinding, "fragmentBinding");
        Intrinsics.checkNotNullParameter(resultUtils, "resultUtils");

        F0.i_2 dictionary = strengthInput.a;

        List emptyList = Collections.emptyList();
        // The matcher gets the dictionary and an empty extra list. Its found matches go, together
        // with the password, into w2.f_2, whose result object carries every later value. Field a
        // is the guess count used throughout, b is shown in the guessesLog10 view, and f is the
        // match list.
        l2.b_2 matchFinder = new l2.b_2(dictionary, emptyList);
        ArrayList foundMatches = matchFinder.o(password);
        w2.h_2 matchResult = new w2.f_2(dictionary).a(password, foundMatches);
        double guessCount = matchResult.a;
        // The four rows divide the same guess count by different rates. For a guess count of 1e12,
        // b becomes 1e11, c becomes 1e8 and d becomes 100, while a comes from w2.g.b with the
        // fixed constant.
        double onlineThrottling = w2.g.b(guessCount, 0.027777777777777776d);
        double onlineNoThrottling = guessCount / 10.0d;

        w2.a_2 guesses = new w2.a_2();
        guesses.a = onlineThrottling;
        guesses.b = onlineNoThrottling;
        guesses.c = guessCount / 1.0E4d;
        guesses.d = guessCount / 1.0E10d;

        // Each row's display string is made from that row's value only. The strings are stored on
        // strengthText in the same a to d order, and later read back in that order.
        String hundredDisplay = w2.g.a(guesses.a);
        String tenDisplay = w2.g.a(guesses.b);
        String tenKDisplay = w2.g.a(guesses.c);
        String tenBDisplay = w2.g.a(guesses.d);

        B.k_2 strengthText = new B.k_2();
        strengthText.a = hundredDisplay;
        strengthText.b = tenDisplay;
        strengthText.c = tenKDisplay;
        strengthText.d = tenBDisplay;

        // Each threshold sits 5 above a power of ten. A guess count of 1004 gives score 0 and 1006
        // gives 1; 1e10 + 4 gives 3 and anything from 1e10 + 5 upward gives 4. The score is used
        // only to choose the feedback branch below.
        int score = guessCount < 1000.0d + 5.0d ? 0 : guessCount < 1000000.0d + 5.0d ? 1 : guessCount < 1.0E8d + 5.0d ? 2 : guessCount < 1.0E10d + 5.0d ? 3 : 4;
        matchResult.c = guesses;
        matchResult.d = strengthText;

        List<z2.o_2> matchList = matchResult.f;
        // With no matches the two default suggestions are used and there is no warning. With
        // matches and a score of 3 or 4, the feedback is empty: no warning and no suggestions.
        if (matchList.size() == 0) {
            feedback = new w2.c_2(null, new String[]{"feedback.default.suggestions.useFewWords", "feedback.default.suggestions.noNeedSymbols"});
        } else if (score > 2) {
            feedback = new w2.c_2(null, new String[0]);
        } else {
            // The match with the highest value decides the feedback
            z2.o_2 match = matchList.get(0);
            // Because the comparison is strict, a tie keeps the earlier match. For a() values of
            // 5, 7 and 7, the second match is chosen.
            if (matchList.size() > 1) {
                for (z2.o_2 other : matchList.subList(1, matchList.size())) {
                    if (other.a() > match.a()) {
                        match = other;
                    }
                }
            }
            // single means the whole match list is one match, not that the chosen match covers the
            // password. Dictionary warnings below depend on it.
            boolean single = matchList.size() == 1;
            switch (PatternType.ordinal(match.a)) {
                case 1: {
                    String dictionaryName = match.g;
                    boolean reversed = match.h;
                    boolean l33t = match.i;
                    String warning;
                    if ("passwords".equals(dictionaryName)) {
                        if (single && !l33t && !reversed) {
                            int rank = match.f;
                            // Only a lone, plain (not l33t, not reversed) match gets a rank
                            // warning. Rank 7 gives top10, rank 57 gives top100 and rank 500 gives
                            // veryCommon.
                            warning = rank <= 10 ? "feedback.dictionary.warning.passwords.top10"
                                    : rank <= 100 ? "feedback.dictionary.warning.passwords.top100"
                                    : "feedback.dictionary.warning.passwords.veryCommon";
                        } else if (match.A <= 4.0d) {
                            // Otherwise a passwords match warns about similarity only when the
                            // match's A value is at most 4. Above that there is no warning, though
                            // suggestions are still built.
                            warning = "feedback.dictionary.warning.passwords.similar";
                        } else {
                            warning = null;
                        }
                    } else if ("english_wikipedia".equals(dictionaryName)) {
                        warning = single ? "feedback.dictionary.warning.englishWikipedia.itself" : null;
                    } else if (Arrays.asList("surnames", "male_names", "female_names").contains(dictionaryName)) {
                        warning = single ? "feedback.dictionary.warning.etc.namesThemselves" : "feedback.dictionary.warning.etc.namesCommon";
                    } else {
                        warning = null;
                    }
                    List suggestions = new ArrayList();
                    suggestions.add("feedback.extra.suggestions.addAnotherWord");
                    CharSequence token = match.d;

                    w2.i_2 tokenCopy = w2.i_2.a(token);

                    // The first pattern wins. The all-uppercase suggestion is considered only when
                    // the first pattern finds nothing in the token, and it also needs tokenCopy to
                    // differ from the token.
                    if (x2.b_2.p.matcher(token).find()) {
                        suggestions.add("feedback.dictionary.suggestions.capitalization");
                    } else if (x2.b_2.r.matcher(token).find() && !tokenCopy.equals(token)) {
                        suggestions.add("feedback.dictionary.suggestions.allUppercase");
                    }
                    // The reversed suggestion needs both the reversed flag and an a() of at least
                    // 4. The l33t suggestion needs only its flag.
                    if (reversed && match.a() >= 4) {
                        suggestions.add("feedback.dictionary.suggestions.reversed");
                    }
                    if (l33t) {
                        suggestions.add("feedback.dictionary.suggestions.l33t");
                    }
                    tokenCopy.e();
                    String[] suggestionArray = (String[]) suggestions.toArray(new String[suggestions.size()]);
                    feedback = new w2.c_2(warning, suggestionArray);
                    break;
                }
                case 2: {
                    // A turn count s of exactly 1 selects the straight-rows warning. Any other
                    // value, 0 included, selects short keyboard patterns.
                    String warning = match.s == 1 ? "feedback.spatial.warning.straightRowsOfKeys"
                            : "feedback.spatial.warning.shortKeyboardPatterns";
                    feedback = new w2.c_2(warning, new String[]{"feedback.extra.suggestions.addAnotherWord", "feedback.spatial.suggestions.UseLongerKeyboardPattern"});
                    break;
                }
                case 3: {
                    // A one-char p gives the likeAAA warning; any other length gives
                    // likeABCABCABC.
                    String warning = match.p.length() == 1 ? "feedback.repeat.warning.likeAAA"
                            : "feedback.repeat.warning.likeABCABCABC";
                    feedback = new w2.c_2(warning, new String[]{"feedback.extra.suggestions.addAnotherWord", "feedback.repeat.suggestions.avoidRepeatedWords"});
                    break;
                }
                case 4:
                    feedback = new w2.c_2("feedback.sequence.warning.likeABCor6543", new String[]{"feedback.extra.suggestions.addAnotherWord", "feedback.sequence.suggestions.avoidSequences"});
                    break;
                case 5: {
                    // Only a regex named recent_year carries a warning. Every regex match gets the
                    // same two suggestions.
                    String warning = "recent_year".equals(match.o) ? "feedback.regex.warning.recentYears" : null;
                    feedback = new w2.c_2(warning, new String[]{"feedback.extra.suggestions.addAnotherWord", "feedback.regex.suggestions.avoidRecentYears"});
                    break;
                }
                case 6:
                    feedback = new w2.c_2("feedback.date.warning.dates", new String[]{"feedback.extra.suggestions.addAnotherWord", "feedback.date.suggestions.avoidDates"});
                    break;
                default:
                    // Pattern ordinals outside 1 to 6 get no warning and only the addAnotherWord
                    // suggestion.
                    feedback = new w2.c_2(null, new String[]{"feedback.extra.suggestions.addAnotherWord"});
                    break;
            }
        }
        // e must be set here, because the translation step below reads it back through
        // resultFeedback.
        matchResult.e = feedback;

        B.k_2 displayTexts = matchResult.d;
        w2.a_2 crackSeconds = matchResult.c;
        String tenBText = (String) displayTexts.d;
        double tenBSeconds = crackSeconds.d;
        // Seconds become milliseconds by multiplying by 1000 and truncating toward zero. For
        // example, 2.5 seconds becomes 2500 and 0.0004 seconds becomes 0. The 10B row does the
        // same conversion inline.
        long tenKMillis = (long) (crackSeconds.c * 1000.0d);
        long tenMillis = (long) (crackSeconds.b * 1000.0d);
        long hundredMillis = (long) (crackSeconds.a * 1000.0d);

        Intrinsics.checkNotNull(tenBText);
        // Each of the four rows runs translate, setText, strengthLevel and showStrength in turn,
        // in the order 10B, 10K, 10, 100. tenBLevel is kept because it later decides the fallback
        // warning.
        String tenBTranslated = resultUtils.translate(tenBText);
        fragmentBinding.tenBGuessesTime.setText(tenBTranslated);
        int tenBLevel = resultUtils.strengthLevel((long) (tenBSeconds * 1000.0d));
        LinearProgressIndicator tenBMeter = fragmentBinding.tenBGuessesStrengthMeter;
        Intrinsics.checkNotNullExpressionValue(tenBMeter, "tenBGuessesStrengthMeter");
        MaterialTextView tenBStrength = fragmentBinding.tenBGuessesStrength;
        Intrinsics.checkNotNullExpressionValue(tenBStrength, "tenBGuessesStrength");
        resultUtils.showStrength(tenBLevel, tenBMeter, tenBStrength);
        String tenKText = (String) displayTexts.c;
        Intrinsics.checkNotNull(tenKText);
        String tenKTranslated = resultUtils.translate(tenKText);
        fragmentBinding.tenKGuessesTime.setText(tenKTranslated);
        int tenKLevel = resultUtils.strengthLevel(tenKMillis);
        LinearProgressIndicator tenKMeter = fragmentBinding.tenKGuessesStrengthMeter;
        Intrinsics.checkNotNullExpressionValue(tenKMeter, "tenKGuessesStrengthMeter");
        MaterialTextView tenKStrength = fragmentBinding.tenKGuessesStrength;
        Intrinsics.checkNotNullExpressionValue(tenKStrength, "tenKGuessesStrength");
        resultUtils.showStrength(tenKLevel, tenKMeter, tenKStrength);
        String tenText = (String) displayTexts.b;
        Intrinsics.checkNotNull(tenText);
        String tenTranslated = resultUtils.translate(tenText);
        fragmentBinding.tenGuessesTime.setText(tenTranslated);
        int tenLevel = resultUtils.strengthLevel(tenMillis);
        LinearProgressIndicator tenMeter = fragmentBinding.tenGuessesStrengthMeter;
        Intrinsics.checkNotNullExpressionValue(tenMeter, "tenGuessesStrengthMeter");
        MaterialTextView tenStrength = fragmentBinding.tenGuessesStrength;
        Intrinsics.checkNotNullExpressionValue(tenStrength, "tenGuessesStrength");
        resultUtils.showStrength(tenLevel, tenMeter, tenStrength);
        String hundredText = (String) displayTexts.a;
        Intrinsics.checkNotNull(hundredText);
        String hundredTranslated = resultUtils.translate(hundredText);
        fragmentBinding.hundredGuessesTime.setText(hundredTranslated);
        int hundredLevel = resultUtils.strengthLevel(hundredMillis);
        LinearProgressIndicator hundredMeter = fragmentBinding.hundredGuessesStrengthMeter;
        Intrinsics.checkNotNullExpressionValue(hundredMeter, "hundredGuessesStrengthMeter");
        MaterialTextView hundredStrength = fragmentBinding.hundredGuessesStrength;
        Intrinsics.checkNotNullExpressionValue(hundredStrength, "hundredGuessesStrength");
        resultUtils.showStrength(hundredLevel, hundredMeter, hundredStrength);
        w2.c_2 resultFeedback = matchResult.e;
        // The device language picks the bundle. A language outside the five names uses the
        // classpath messages bundle. A language inside the set loads a raw properties resource.
        String language = Locale.getDefault().getLanguage();
        String[] names = {"fa", "pt-rBR", "sv", "tr", "zh"};
        int capacity = MapsKt.mapCapacity(5);
        LinkedHashSet translatedLanguages = new LinkedHashSet(capacity);
        for (int index = 0; index < 5; index++) {
            translatedLanguages.add(names[index]);
        }
        ResourceBundle bundle;
        if (!translatedLanguages.contains(language)) {
            bundle = ResourceBundle.getBundle("com/nulabinc/zxcvbn/messages");
            Intrinsics.checkNotNull(bundle);
        } else {
            Properties properties;
            if (language != null) {
                // Each case label is the String.hashCode of the name it then checks with equals,
                // so a colliding string still falls back to the default English resource. "zh" has
                // no case of its own, so it also loads the default English resource.
                switch (language.hashCode()) {
                    case -979921671:
                        if (language.equals("pt-rBR")) {
                            properties = PropertiesLoader.load(context, R.raw.zxcvbn_pt_br);
                            break;
                        }
                        properties = PropertiesLoader.load(context, R.raw.zxcvbn_default_eng);
                        break;
                    case 3259:
                        if (language.equals("fa")) {
                            properties = PropertiesLoader.load(context, R.raw.zxcvbn_fa);
                            break;
                        }
                        properties = PropertiesLoader.load(context, R.raw.zxcvbn_default_eng);
                        break;
                    case 3683:
                        if (language.equals("sv")) {
                            properties = PropertiesLoader.load(context, R.raw.zxcvbn_sv);
                            break;
                        }
                        properties = PropertiesLoader.load(context, R.raw.zxcvbn_default_eng);
                        break;
                    case 3710:
                        if (language.equals("tr")) {
                            properties = PropertiesLoader.load(context, R.raw.zxcvbn_tr);
                            break;
                        }
                        properties = PropertiesLoader.load(context, R.raw.zxcvbn_default_eng);
                        break;
                    default:
                        properties = PropertiesLoader.load(context, R.raw.zxcvbn_default_eng);
                        break;
                }
            } else {
                properties = PropertiesLoader.load(context, R.raw.zxcvbn_default_eng);
            }
            // BundleMessages wraps the loaded properties so the lookups below can use the same
            // ResourceBundle calls as the classpath branch.
            bundle = new BundleMessages(properties);
        }
        String warningKey = resultFeedback.a;
        String[] suggestionKeys = resultFeedback.b;
        w2.b_2 feedbackMessages = new w2.b_2(warningKey, suggestionKeys);
        feedbackMessages.d = bundle;
        String warningText;
        // A null warning key becomes an empty string. A non-null key is looked up with getString,
        // which throws MissingResourceException when the bundle has no such key.
        if (warningKey == null) {
            warningText = "";
        } else {
            ResourceBundle resourceBundle = feedbackMessages.d;
            warningText = resourceBundle != null ? resourceBundle.getString(warningKey) : warningKey;
        }

        int warningLength = warningText.length();
        String defaultText = resultUtils.defaultText;
        // An empty warning is replaced by text for the 10B level. Level 1, 2 or 3 picks its own
        // text; any other level, or no level at all, uses defaultText. For example, no warning
        // with tenBLevel 2 shows levelTwoText.
        if (warningLength == 0) {
            if (tenBLevel != 1) {
                if (tenBLevel != 2) {
                    if (tenBLevel != 3) {
                        warningText = defaultText;
                    } else warningText = resultUtils.levelThreeText;
                } else warningText = resultUtils.levelTwoText;
            } else warningText = resultUtils.levelOneText;
        }

        fragmentBinding.warning.setText(warningText);

        StringBuilder suggestionsText = new StringBuilder();
        List translatedSuggestions = new ArrayList(suggestionKeys.length);
        ResourceBundle suggestionBundle = feedbackMessages.d;
        // Every suggestion key is translated in order, with the same missing-key rule as the
        // warning. When the bundle is null, the raw key is shown instead.
        for (String suggestion : suggestionKeys) {
            if (suggestionBundle != null) {
                suggestion = suggestionBundle.getString(suggestion);
            }
            translatedSuggestions.add(suggestion);
        }

        // The suggestions are joined with newlines, with no prefix, no suffix and a limit of -1,
        // so none are cut. An empty key array leaves the builder empty, and defaultText is shown.
        CollectionsKt.joinTo(translatedSuggestions, suggestionsText, "\n", "", "", -1, "...", Object::toString);
        if (suggestionsText.length() == 0) suggestionsText.append(defaultText);
        String suggestionsString = suggestionsText.toString();
        fragmentBinding.suggestions.setText(suggestionsString);

        double totalGuesses = matchResult.a;
        // String.valueOf uses E notation for doubles from 1e7 upward. Those values take the
        // superscript branch and smaller ones are formatted plainly.
        String guessesString = String.valueOf(totalGuesses);
        CharSequence guessesText;
        if (StringsKt.contains(guessesString, "E", false)) {
            // Example: 1.2345678E9 splits into "1.2345678" and "9", the mantissa is formatted as
            // "1.23", and the HTML becomes "1.23 x 10<sup><small>9</small></sup>".
            List parts = StringsKt.split(guessesString, new String[]{"E"}, false, 0);
            double mantissa = Double.parseDouble((String) parts.get(0));
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
            String formatted = decimalFormat.format(mantissa);
            Intrinsics.checkNotNull(formatted);
            if (formatted.endsWith(".00")) {
                formatted = formatted.substring(0, formatted.length() - 3);
                Intrinsics.checkNotNullExpressionValue(formatted, "substring(...)");
            }
            Object exponent = parts.get(1);
            String connectedSpan = formatted + " x 10<sup><small>" + exponent + "</small></sup>";
            // The flag-taking fromHtml exists from API 24, and older devices use the one-argument
            // form. The same split appears for the match details.
            if (Build.VERSION.SDK_INT >= 24) {
                guessesText = Html.fromHtml(connectedSpan, Html.FROM_HTML_MODE_LEGACY);
            } else guessesText = Html.fromHtml(connectedSpan);
            Intrinsics.checkNotNull(guessesText);
        } else {
            // Plain values are formatted with at most two decimals and English symbols, so 5000.0
            // shows as "5000" and 12.345 as "12.35".
            double plainGuesses = Double.parseDouble(guessesString);
            DecimalFormat decimalFormat2 = new DecimalFormat("#.##");
            decimalFormat2.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
            String formatted = decimalFormat2.format(plainGuesses);
            guessesText = formatted;
            Intrinsics.checkNotNull(guessesText);
            if (formatted.endsWith(".00")) {
                guessesText = formatted.substring(0, formatted.length() - 3);
                Intrinsics.checkNotNullExpressionValue(guessesText, "substring(...)");
            }
        }

        fragmentBinding.guesses.setText(guessesText);
        String guessesLog10Text = Formatter.format(matchResult.b);
        fragmentBinding.guessesLog10.setText(guessesLog10Text);
        // The entropy is log2 of the guess count followed by the localized unit. For example, 1024
        // guesses give 10 before Formatter.format is applied.
        String entropyText = Formatter.format(Math.log(totalGuesses) / Math.log(2.0d)) + " " + context.getString(R.string.calculator_entropy_bits);
        fragmentBinding.entropy.setText(entropyText);
        List resultMatches = matchResult.f;
        StringBuilder details = new StringBuilder();
        Intrinsics.checkNotNull(resultMatches);
        int index = 0;
        // Each match becomes a bold numbered heading with its token, then a pattern line.
        // Type-specific lines follow, and a rule line separates it from the next match.
        for (Object item : resultMatches) {
            int position = index + 1;
            // index only goes negative after wrapping past Integer.MAX_VALUE, in which case the
            // loop throws rather than printing a negative number.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            z2.o_2 detailMatch = (z2.o_2) item;
            int pattern = detailMatch.a;
            details.append("<b>" + position + ") \"" + detailMatch.d + "\"</b>");
            StringBuilder patternLine = new StringBuilder("<br>");
            patternLine.append(resultUtils.patternLabel);
            patternLine.append(": ");
            String patternName;
            // The display name uses the raw pattern number, while the extra lines below use the
            // MatchTypes mapping. Numbers outside 1 to 7 show the text "null".
            switch (pattern) {
                case 1:
                    patternName = "Bruteforce";
                    break;
                case 2:
                    patternName = "Dictionary";
                    break;
                case 3:
                    patternName = "Spatial";
                    break;
                case 4:
                    patternName = "Repeat";
                    break;
                case 5:
                    patternName = "Sequence";
                    break;
                case 6:
                    patternName = "Regex";
                    break;
                case 7:
                    patternName = "Date";
                    break;
                default:
                    patternName = "null";
                    break;
            }
            patternLine.append(patternName);
            details.append(patternLine.toString());
            // The log10 line, like the dictionary rank below, is shown only when there is more
            // than one match.
            if (resultMatches.size() > 1) {
                Number guessesLog10 = detailMatch.A;
                Intrinsics.checkNotNullExpressionValue(guessesLog10, "guessesLog10");
                double guessesLog10Value = guessesLog10.doubleValue();
                DecimalFormat decimalFormat3 = new DecimalFormat("#.##");
                decimalFormat3.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
                String formatted = decimalFormat3.format(guessesLog10Value);
                Intrinsics.checkNotNull(formatted);
                if (formatted.endsWith(".00")) {
                    formatted = formatted.substring(0, formatted.length() - 3);
                    Intrinsics.checkNotNullExpressionValue(formatted, "substring(...)");
                }
                details.append("<br>\u2022 " + resultUtils.guessesLog10Label + ": " + formatted);
            }
            // A pattern of 0 maps to -1 without indexing the table, so it gets no extra lines.
            int type = pattern == 0 ? -1 : MatchTypes.mapping[PatternType.ordinal(pattern)];
            Context resultContext = resultUtils.context;
            switch (type) {
                case 1: {
                    String dictionaryName = detailMatch.g;
                    // Only these two dictionary names are shortened for display; every other name,
                    // male_names and surnames included, is shown as it is.
                    if (Intrinsics.areEqual(dictionaryName, "english_wikipedia")) {
                        dictionaryName = "wikipedia";
                    } else if (Intrinsics.areEqual(dictionaryName, "female_names")) {
                        dictionaryName = "names";
                    }
                    details.append("<br>" + resultUtils.dictionaryNameLabel + ": " + dictionaryName);
                    if (resultMatches.size() > 1) {
                        details.append("<br>" + resultUtils.rankLabel + ": " + detailMatch.f);
                    }
                    details.append("<br>" + resultUtils.reversedLabel + ": " + detailMatch.h);
                    if (detailMatch.i) {
                        String subDisplay = detailMatch.k;
                        Intrinsics.checkNotNullExpressionValue(subDisplay, "subDisplay");
                        // A substitution text wrapped in square brackets loses them, so "[a -> 4]"
                        // shows as "a -> 4". A text shorter than 2 chars, or one without both
                        // brackets, is left as it is.
                        if (subDisplay.length() >= 2 && StringsKt.startsWith(subDisplay, "[", false) && subDisplay.endsWith("]")) {
                            subDisplay = subDisplay.substring(1, subDisplay.length() - 1);
                            Intrinsics.checkNotNullExpressionValue(subDisplay, "substring(...)");
                        }
                        details.append("<br>" + resultUtils.substitutionsLabel + ": " + subDisplay);
                    }
                    break;
                }
                case 2:
                    details.append("<br>" + resultUtils.baseTokenLabel + ": " + detailMatch.p);
                    details.append("<br>" + resultContext.getString(R.string.calculator_no_word_count, String.valueOf(detailMatch.q)));
                    break;
                case 3:
                    details.append("<br>" + resultUtils.sequenceNameLabel + ": " + detailMatch.l);
                    details.append("<br>" + resultUtils.sequenceSpaceLabel + ": " + detailMatch.m);
                    details.append("<br>" + resultUtils.ascendingLabel + ": " + detailMatch.n);
                    break;
                case 4: {
                    details.append("<br>" + resultUtils.yearLabel + ": " + detailMatch.x);
                    details.append("<br>" + resultUtils.monthLabel + ": " + detailMatch.w);
                    details.append("<br>" + resultUtils.dayLabel + ": " + detailMatch.v);
                    String separator = detailMatch.u;
                    Intrinsics.checkNotNull(separator);
                    // An empty separator becomes null, so the separator line appears only for a
                    // date that has one.
                    if (separator.length() <= 0) separator = null;
                    if (separator != null) details.append("<br>" + resultUtils.separatorLabel + ": " + separator);
                    break;
                }
                case 5:
                    details.append("<br>" + resultUtils.graphLabel + ": " + detailMatch.r);
                    details.append("<br>" + resultUtils.turnsLabel + ": " + detailMatch.s);
                    details.append("<br>" + resultContext.getString(R.string.calculator_ascending, detailMatch.t.toString()));
                    break;
                case 6:
                    details.append("<br>" + resultUtils.regexNameLabel + ": " + detailMatch.o);
                    break;
                default:
                    break;
            }
            // The rule line is added after every match except the last, so a single match has no
            // trailing rule.
            if (index != CollectionsKt.getLastIndex(resultMatches)) {
                details.append("<br>__________________________<br><br>");
            }
            index = position;
        }

        String detailsHtml = details.toString();
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= 24) spanned = Html.fromHtml(detailsHtml, Html.FROM_HTML_MODE_LEGACY);
        else spanned = Html.fromHtml(detailsHtml);

        Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(...)");
        fragmentBinding.matchDetails.setText(spanned);
        // The counts work on UTF-16 chars. A surrogate pair such as an emoji adds 2 to the length,
        // and neither half counts as upper, lower, digit or space.
        int length = password.length();
        int upperCount = 0;
        for (int i = 0; i < password.length(); i++) {
            if (Character.isUpperCase(password.charAt(i))) {
                upperCount++;
            }
        }
        int lowerCount = 0;
        for (int i = 0; i < password.length(); i++) {
            if (Character.isLowerCase(password.charAt(i))) {
                lowerCount++;
            }
        }
        int digitCount = 0;
        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) {
                digitCount++;
            }
        }
        int spaceCount = 0;
        for (int i = 0; i < password.length(); i++) {
            char current = password.charAt(i);
            // A char that is both whitespace and a space char is counted once, thanks to the ||. A
            // non-breaking space counts through isSpaceChar.
            if (Character.isWhitespace(current) || Character.isSpaceChar(current)) {
                spaceCount++;
            }
        }
        // Symbols are whatever is left after the other classes are removed. For "Ab1 !" the length
        // is 5, with 1 upper, 1 lower, 1 digit and 1 space, which leaves 1 symbol.
        Integer[] counts = {Integer.valueOf(length), Integer.valueOf(upperCount), Integer.valueOf(lowerCount), Integer.valueOf(digitCount), Integer.valueOf(length - upperCount - lowerCount - digitCount - spaceCount), Integer.valueOf(spaceCount)};
        // These counts are formatted with the device locale, unlike the guess values above, which
        // always use English symbols.
        String lengthText = String.format(Locale.getDefault(), "%d", Arrays.copyOf(new Object[]{counts[0]}, 1));
        fragmentBinding.lengthCount.setText(lengthText);
        String upperText = String.format(Locale.getDefault(), "%d", Arrays.copyOf(new Object[]{counts[1]}, 1));
        fragmentBinding.uppercaseCount.setText(upperText);
        String lowerText = String.format(Locale.getDefault(), "%d", Arrays.copyOf(new Object[]{counts[2]}, 1));
        fragmentBinding.lowercaseCount.setText(lowerText);
        String digitText = String.format(Locale.getDefault(), "%d", Arrays.copyOf(new Object[]{counts[3]}, 1));
        fragmentBinding.digitCount.setText(digitText);
        String symbolText = String.format(Locale.getDefault(), "%d", Arrays.copyOf(new Object[]{counts[4]}, 1));
        fragmentBinding.symbolCount.setText(symbolText);
        String spaceText = String.format(Locale.getDefault(), "%d", Arrays.copyOf(new Object[]{counts[5]}, 1));
        fragmentBinding.spaceCount.setText(spaceText);
    }

    /**
     * Calling getClass on each argument makes a null argument throw NullPointerException before
     * the constructor returns. The arguments are not kept.
     */
    public PasswordStrengthChecker(NullChecks nullChecks, NullChecks nullChecks2) {
        this.kind = 10;
        nullChecks.getClass();

        nullChecks2.getClass();
    }

    /**
     * Deletes the spans of type EmojiSpan touching the text around a collapsed selection,
     * counting the surrounding length in chars or in code points.
     */
    public static boolean deleteSpanAndSurrounding(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        // Returns true only when at least one EmojiSpan span lies in the range, and then deletes that
        // range. With no such span nothing is deleted, not even the surrounding text. Null
        // arguments, a negative length, no selection or a non-collapsed selection also return
        // false.
        boolean deleted = false;
        // A null argument or a negative length skips everything and returns false, without
        // starting a batch edit.
        if (editable != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // A missing selection (-1) or a range selection leaves deleted as false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                if (inCodePoints) {
                    // Walk back by code points; -1 marks a broken surrogate pair
                    int remainingBefore = Math.max(beforeLength, 0);
                    int length = editable.length();
                    backwardScan:
                    {
                        // The backward walk counts code points. A lone char uses up one count, and
                        // a low surrogate uses one only together with the high surrogate before
                        // it. For "ab" plus an emoji, with the cursor at 4 and beforeLength 1, the
                        // start steps to 3 (low), then 2 (high), and stops at 2.
                        if (selectionStart >= 0 && length >= selectionStart && remainingBefore >= 0) {
                            backwardLoop:
                            while (true) {
                                boolean pendingLowSurrogate = false;
                                while (true) {
                                    if (remainingBefore == 0) {
                                        break backwardScan;
                                    }
                                    // Running past the start of the text with nothing pending
                                    // clamps the start to 0. A low surrogate with no high
                                    // surrogate before it counts as broken.
                                    if (--selectionStart < 0) {
                                        if (pendingLowSurrogate) {
                                            break backwardLoop;
                                        }
                                        selectionStart = 0;
                                        break backwardScan;
                                    }
                                    char ch = editable.charAt(selectionStart);
                                    if (pendingLowSurrogate) {
                                        if (!Character.isHighSurrogate(ch)) {
                                            break backwardLoop;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(ch)) {
                                        // A high surrogate met without a pending low one is an
                                        // unpaired half, so the start becomes -1.
                                        break backwardLoop;
                                    }
                                    pendingLowSurrogate = true;
                                }
                            }
                        }
                        selectionStart = -1;
                    }

                    // Walk forward by code points; -1 marks a broken surrogate pair
                    int remainingAfter = Math.max(afterLength, 0);
                    end = editable.length();
                    forwardScan:
                    {
                        // The forward walk mirrors the backward one. A high surrogate moves
                        // selectionEnd past itself and must be followed by a low surrogate before
                        // the count drops.
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            forwardLoop:
                            while (true) {
                                boolean pendingHighSurrogate = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        // When the count is used up, the range ends at the current
                                        // position. Reaching the text end first leaves end at the
                                        // text length, which is the same place.
                                        end = selectionEnd;
                                        break forwardScan;
                                    }
                                    if (selectionEnd >= end) {
                                        if (pendingHighSurrogate) {
                                            break forwardLoop;
                                        }
                                        break forwardScan;
                                    }
                                    char ch = editable.charAt(selectionEnd);
                                    if (pendingHighSurrogate) {
                                        if (!Character.isLowSurrogate(ch)) {
                                            break forwardLoop;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(ch)) {
                                        // A low surrogate with no high surrogate before it is
                                        // unpaired, so end becomes -1.
                                        break forwardLoop;
                                    }
                                    selectionEnd++;
                                    pendingHighSurrogate = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    // Either walk hitting a broken pair makes the method return false, without
                    // looking for spans.
                    if (selectionStart == -1 || end == -1) return deleted;
                } else {
                    // The char-count mode just clamps. For example, cursor 3, beforeLength 5 and
                    // afterLength 2 in a 4-char text give the range 0 to 4.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                EmojiSpan[] spans = editable.getSpans(selectionStart, end, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // The range grows to cover every span it touches, so a span that only
                        // overlaps the edge is deleted whole, along with any text between it and
                        // the cursor.
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    // The batch edit groups the deletion into one update on the InputConnection.
                    // The deletion bounds are clamped again to stay within the text.
                    inputConnection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    inputConnection.endBatchEdit();
                    deleted = true;
                }
            }
        }
        return deleted;
    }

    @Override
    public Object getSetting() {
        // Each branch reads a different flag object and casts the result to the type it expects.
        // The int branch narrows a Long, so values outside the int range keep only their low 32
        // bits.
        switch (this.kind) {
            case 0:
                ((v4) ((w4) t4.p.get())).getClass();
                return (Boolean) v4.d.a();
            case 1:

                ((h3_2) ((i3_2) f3.p.get())).getClass();
                return (String) h3_2.E.a();
            case 2:

                ((h3_2) ((i3_2) f3.p.get())).getClass();
                return Integer.valueOf((int) ((Long) h3_2.Z.a()).longValue());
            default:

                ((L3) ((M3) J3.p.get())).getClass();
                return (Boolean) L3.a.a();
        }
    }

    @Override
    public boolean isSpace(char c) {
        // Only isWhitespace is used here. A non-breaking space therefore returns false, even
        // though the report constructor counts it as a space through isSpaceChar.
        return Character.isWhitespace(c);
    }

    @Override
    public ViewModel create(Class modelClass) {
        // The requested class is ignored: every create call, whatever its arguments, returns a new
        // StrengthViewModel.
        return new StrengthViewModel();
    }

    @Override
    public ViewModel create(KClass modelClass, CreationExtras extras) {
        // The KClass form turns into a Java Class, goes to the two-argument form, and ends in the
        // one-argument form; the extras are never read.
        return create(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        return create(modelClass);
    }
}
