package app.shared.util.text;

/**
 * Joins the parts of an address in the given builder, in order.
 */
public class UrlBuilder {

    public static String buildUrl(String base, String separator, String id, StringBuilder builder) {
        builder.append(base);
        builder.append(separator);
        builder.append(id);
        return builder.toString();
    }
}
