/*
 * Declares an empty abstract subclass of BaseObject, usable only through subclasses.
 */
package app.core;

import app.common.BaseObject;

public abstract class ComponentBase extends BaseObject {}
