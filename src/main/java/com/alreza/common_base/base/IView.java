package com.alreza.common_base.base;

/**
 * Marker for the view side of a presenter. createView returns null everywhere.
 */
public interface IView {
}
