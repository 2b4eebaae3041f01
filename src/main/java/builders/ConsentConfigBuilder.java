/*
 * Groups seven untyped values as public mutable fields: one for each consent setting, plus source,
 * destination and event scope. Nothing here checks them, and each stays null until it is assigned.
 */
package builders;

/**
 * The values a consent configuration is built from; each must be set before building.
 */
public class ConsentConfigBuilder {

    public Object adStorage;
    public Object analyticsStorage;
    public Object functionality;
    public Object personalization;
    public Object source;
    public Object destination;
    public Object eventScoped;
}
