/*
 * Subclass captures ArrayList<String> for Gson, whose generic type is otherwise erased.
 */
package app.ads;

import java.util.ArrayList;

public final class StringListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<String>> {
}
