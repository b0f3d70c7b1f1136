/*
 * Builds style expressions in Java and serialises them to the style language's nested JSON arrays.
 * Static factories compose Expression trees. toArray walks a tree, putting the operator first and
 * then each argument: a Literal argument is inlined as its raw value, and any other argument
 * recurses into its own array. toString hands that array to Gson, and equals and hashCode both use
 * that JSON text, so two expressions are equal exactly when they serialise alike. interpolate and
 * step flatten Stop pairs into alternating input and output arguments.
 */
package cn.renrevan.api.style.expressions;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A style expression as a value: an operator and its arguments, written out as the JSON array
 * the style language uses, e.g. ["==", ["get", "id"], "1"].
 */
public class Expression {

    private final String operator;
    /**
     * Filled from the constructor's varargs; it is empty for operators with no arguments, so
     * zoom() gives ["zoom"].
     */
    private final Expression[] arguments;

    Expression(String operator, Expression... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public Expression[] getArguments() {
        return arguments;
    }

    /** The expression as nested arrays: the operator, then each argument's own form. */
    public Object[] toArray() {
        List<Object> array = new ArrayList<>();
        array.add(operator);
        for (Expression argument : arguments) {
            // Inlining makes get("id") become ["get", "id"] rather than ["get", ["literal",
            // "id"]]. Literal's own two-element form appears only when toArray is called on the
            // Literal itself.
            array.add(argument instanceof Literal ? ((Literal) argument).toValue() : argument.toArray());
        }
        return array.toArray();
    }

    @Override
    public String toString() {
        // Numbers come out as Gson writes them, so literal(1) and literal(1.0) serialise as 1 and
        // 1.0 and are not equal.
        return new Gson().toJson(toArray());
    }

    @Override
    public boolean equals(Object o) {
        // Compares toString output rather than classes or fields, so any two Expression objects
        // with the same text are equal. hashCode hashes the same text to stay consistent with
        // this.
        return o instanceof Expression && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public static Expression literal(Number number) {
        return new Literal(number);
    }

    public static Expression literal(String string) {
        return new Literal(string);
    }

    public static Expression literal(boolean bool) {
        return new Literal(bool);
    }

    public static Expression literal(Object[] array) {
        // The array goes inside an explicit literal operator, and the inner Literal is inlined,
        // giving ["literal", [1, 2]] for {1, 2}.
        return new Expression("literal", new Literal(array));
    }

    public static Expression get(String key) {
        return new Expression("get", literal(key));
    }

    public static Expression zoom() {
        return new Expression("zoom");
    }

    public static Expression heatmapDensity() {
        return new Expression("heatmap-density");
    }

    public static Expression all(Expression... input) {
        return new Expression("all", input);
    }

    public static Expression any(Expression... input) {
        return new Expression("any", input);
    }

    public static Expression not(Expression input) {
        return new Expression("!", input);
    }

    public static Expression eq(Expression compareOne, Expression compareTwo) {
        return new Expression("==", compareOne, compareTwo);
    }

    public static Expression eq(Expression compareOne, String compareTwo) {
        return eq(compareOne, literal(compareTwo));
    }

    public static Expression eq(Expression compareOne, Number compareTwo) {
        return eq(compareOne, literal(compareTwo));
    }

    public static Expression neq(Expression compareOne, Expression compareTwo) {
        return new Expression("!=", compareOne, compareTwo);
    }

    public static Expression neq(Expression compareOne, String compareTwo) {
        return neq(compareOne, literal(compareTwo));
    }

    public static Expression neq(Expression compareOne, Number compareTwo) {
        return neq(compareOne, literal(compareTwo));
    }

    public static Expression gt(Expression compareOne, Number compareTwo) {
        return new Expression(">", compareOne, literal(compareTwo));
    }

    /** ["match", input, label, output, ..., fallback]. */
    public static Expression match(Expression... input) {
        return new Expression("match", input);
    }

    public static Expression rgb(Number red, Number green, Number blue) {
        return new Expression("rgb", literal(red), literal(green), literal(blue));
    }

    public static Expression rgba(Number red, Number green, Number blue, Number alpha) {
        return new Expression("rgba", literal(red), literal(green), literal(blue), literal(alpha));
    }

    /** An Android colour int as an rgba expression. */
    public static Expression color(int color) {
        // Splits the ARGB int with shifts and 0xff masks; the mask also removes sign extension
        // when alpha is 0x80 or more. Alpha becomes a 0–1 float: 0x80FF0000 gives rgba 255, 0, 0,
        // 128/255 ≈ 0.502.
        return rgba((color >> 16) & 0xff, (color >> 8) & 0xff, color & 0xff, ((color >> 24) & 0xff) / 255f);
    }

    public static Interpolator linear() {
        return new Interpolator("linear");
    }

    public static Stop stop(Object input, Object output) {
        return new Stop(input, output);
    }

    /** ["interpolate", interpolator, input, stop input, stop output, ...]. */
    public static Expression interpolate(Interpolator interpolation, Expression number, Stop... stops) {
        // Example: interpolate(linear(), zoom(), stop(10, 2), stop(15, 6)) gives ["interpolate",
        // ["linear"], ["zoom"], 10, 2, 15, 6].
        List<Expression> args = new ArrayList<>(Arrays.asList(interpolation, number));
        for (Stop stop : stops) {
            args.add(toExpression(stop.input));
            args.add(toExpression(stop.output));
        }
        return new Expression("interpolate", args.toArray(new Expression[0]));
    }

    /** ["interpolate", interpolator, input, stop input, stop output, ...] with the stops inline. */
    public static Expression interpolate(Interpolator interpolation, Expression number, Expression... stops) {
        List<Expression> args = new ArrayList<>(Arrays.asList(interpolation, number));
        // The stops must already be Expressions in input, output order; nothing checks that their
        // count is even.
        args.addAll(Arrays.asList(stops));
        return new Expression("interpolate", args.toArray(new Expression[0]));
    }

    /** ["step", input, default output, stop input, stop output, ...]. */
    public static Expression step(Expression input, Expression defaultOutput, Stop... stops) {
        // The default output comes before the stops: step(zoom(), literal(1), stop(12, 3)) gives
        // ["step", ["zoom"], 1, 12, 3].
        List<Expression> args = new ArrayList<>(Arrays.asList(input, defaultOutput));
        for (Stop stop : stops) {
            args.add(toExpression(stop.input));
            args.add(toExpression(stop.output));
        }
        return new Expression("step", args.toArray(new Expression[0]));
    }

    /**
     * Values that are already Expressions pass through unchanged. Anything else, null included,
     * becomes a Literal, which toArray then inlines.
     */
    private static Expression toExpression(Object value) {
        if (value instanceof Expression) {
            return (Expression) value;
        }
        return new Literal(value);
    }

    /** A plain value inside an expression. */
    public static class Literal extends Expression {

        private final Object literal;

        Literal(Object literal) {
            // No arguments are passed; a Literal's array form comes from its own toArray override,
            // not from this operator.
            super("literal");
            this.literal = literal;
        }

        public Object toValue() {
            return literal;
        }

        @Override
        public Object[] toArray() {
            return new Object[]{"literal", literal};
        }

        @Override
        public String toString() {
            // This is what equals and hashCode see when a Literal is compared. Strings are wrapped
            // in quotes; other values go through String.valueOf in lower case, so true gives true
            // and null gives null.
            return literal instanceof String ? "\"" + literal + "\"" : String.valueOf(literal).toLowerCase(Locale.US);
        }
    }

    /** How an interpolate expression blends between stops. */
    public static class Interpolator extends Expression {

        /**
         * An interpolation type as an operator-only expression, so linear() serialises as
         * ["linear"].
         */
        Interpolator(String operator, Expression... arguments) {
            super(operator, arguments);
        }
    }

    /** An input value and the output at it, for interpolate and step. */
    public static class Stop {

        /**
         * Kept as Object so a stop can hold a number, a string or an Expression; toExpression
         * decides which form reaches the output.
         */
        private final Object input;
        private final Object output;

        public Stop(Object input, Object output) {
            this.input = input;
            this.output = output;
        }
    }
}
