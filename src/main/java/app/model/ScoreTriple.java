/*
 * Three public string fields with no methods or checks on them.
 */
package app.model;

public class ScoreTriple {
    public String ballNumber;
    public String commentary;
    public String eventType;
}
