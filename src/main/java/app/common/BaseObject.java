package app.common;

/** Common base of the app's components; it has no members of its own. */
public class BaseObject {
}
