package app.ads;

import java.util.ArrayList;

/**
 * Lets a JSON parser keep the ArrayList<String> element type at runtime.
 */
public final class StringListTypeToken extends d.g.d.d0.a_2<ArrayList<String>> {
}
